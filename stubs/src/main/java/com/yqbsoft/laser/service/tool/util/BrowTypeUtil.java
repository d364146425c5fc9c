// 桩（stand-in）：laser 框架的终端类型工具
package com.yqbsoft.laser.service.tool.util;

public class BrowTypeUtil {

    public static String getBrowType(String userAgent) {
        return null != userAgent && userAgent.contains("Mobile") ? "mobile" : "pc";
    }
}
