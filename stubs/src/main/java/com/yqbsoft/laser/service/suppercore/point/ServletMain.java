// 桩（stand-in）：laser 框架的应用信息，应用名取自系统属性 appName
package com.yqbsoft.laser.service.suppercore.point;

public class ServletMain {

    public static String getAppName() {
        return System.getProperty("appName", "security");
    }
}
