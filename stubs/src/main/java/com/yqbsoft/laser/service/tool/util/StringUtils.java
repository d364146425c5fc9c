// 桩（stand-in）：laser 框架的字符串工具
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {

    public static boolean isBlank(String str) {
        return null == str || str.trim().isEmpty();
    }
}
