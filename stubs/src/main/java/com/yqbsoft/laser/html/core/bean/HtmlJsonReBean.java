// 桩（stand-in）：laser 框架的服务应答，有应答即成功
package com.yqbsoft.laser.html.core.bean;

public class HtmlJsonReBean {

    private final boolean success;

    public HtmlJsonReBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
