// 桩（stand-in）：laser 框架的请求参数，服务的 api 代码加参数
package com.yqbsoft.laser.html.common.send;

import java.util.HashMap;

public class PostParamMap<K, V> extends HashMap<K, V> {

    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void putParam(K key, V value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        put(key, (V) HtmlIBaseService.JSON.valueToTree(value).toString());
    }
}
