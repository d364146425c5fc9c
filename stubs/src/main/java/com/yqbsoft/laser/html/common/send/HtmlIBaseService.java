// 桩（stand-in）：laser 框架的服务调用。服务层（ml.manager、os.oauthserver）在此无从获得，
// 故在进程内应答：管理员取自 managers.json，登录会话存于内存
package com.yqbsoft.laser.html.common.send;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.html.core.bean.HtmlJsonReBean;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class HtmlIBaseService {

    static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Map<String, Map<String, Object>> managers = new HashMap<>();

    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    public HtmlIBaseService() throws IOException {
        for (Map<String, Object> manager : JSON.readValue(getClass().getResourceAsStream("/managers.json"), new TypeReference<List<Map<String, Object>>>() { })) {
            managers.put((String) manager.get("name"), manager);
        }
    }

    public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
        return sendMes(pmap, clazz);
    }

    public <T> T sendMes(PostParamMap<String, Object> pmap, Class<T> clazz) {
        return JSON.convertValue(answer(pmap), clazz);
    }

    public String sendMesReJson(PostParamMap<String, Object> pmap) {
        return JSON.valueToTree(answer(pmap)).toString();
    }

    public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
        return new HtmlJsonReBean(null != answer(pmap));
    }

    public void sendMesReBeanInAsync(PostParamMap<String, Object> pmap) {
        answer(pmap);
    }

    private Object answer(PostParamMap<String, Object> pmap) {
        Map<String, Object> param = new HashMap<>(pmap);
        Object json = param.remove("map");
        if (null != json) {
            try {
                param.putAll(JSON.readValue((String) json, new TypeReference<Map<String, Object>>() { }));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        switch (pmap.getApiCode()) {
            case "ml.manager.ifManager":
                Map<String, Object> manager = managers.get(param.get("name"));
                if (null == manager) {
                    return null;
                }
                boolean signedIn = matches(param.get("name"), param.get("password"));
                Map<String, Object> reply = new HashMap<>();
                reply.put("manager", manager);
                reply.put("managerFlag", manager.get("managerFlag"));
                reply.put("code", signedIn ? 1 : 2);
                reply.put("bcode", signedIn ? 1 : 0);
                return reply;
            case "os.oauthserver.validateLogin":
            case "os.oauthserver.validateLoginByAll":
                return open(param, matches(param.get("userName"), param.remove("userPasswd")));
            case "os.oauthserver.Login":
                return open(param, matches(param.get("userName"), param.remove("passWord")));
            case "os.oauthserver.LoginWithName":
                return open(param, managers.containsKey(param.get("userName")));
            case "os.oauthserver.reLoadUserSession":
                Map<String, Object> session = sessions.get(param.get("oauthTokenToken"));
                if (null != session) {
                    session.put((String) param.get("key"), param.get("value"));
                }
                return session;
            case "os.oauthserver.LoginOut":
                return sessions.remove(param.get("oauthTokenToken"));
            case "os.oauthserver.removeUserSession":
                sessions.values().removeIf(s -> Objects.equals(s.get("userName"), param.get("userName")));
                return null;
            default:
                throw new IllegalArgumentException("no service for api code " + pmap.getApiCode());
        }
    }

    private boolean matches(Object name, Object password) {
        Map<String, Object> manager = managers.get(name);
        return null != manager && manager.get("password").equals(password);
    }

    private Map<String, Object> open(Map<String, Object> param, boolean signedIn) {
        if (!signedIn) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        param.put("oauthTokenToken", token);
        sessions.put(token, param);
        return param;
    }
}
