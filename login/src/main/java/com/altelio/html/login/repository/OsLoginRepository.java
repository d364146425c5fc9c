/*
 * Builds the remote requests behind login, logout and session changes. Each method puts its
 * arguments into a PostParamMap named by a service code and sends it through htmlIBaseService,
 * which is inherited from SupperFacade. No state is kept between calls. The password form of
 * dologin works differently from the rest: it checks its input locally, calls ml.manager.ifManager
 * and returns a ReLoginDomain. The other methods send os.oauthserver requests, some with flat
 * parameters and some with one JSON "map" parameter.
 */
package com.altelio.html.login.repository;

import com.altelio.html.login.bean.ReLoginDomain;
import com.yqbsoft.laser.html.common.send.PostParamMap;
import com.yqbsoft.laser.html.common.send.SupperFacade;
import com.yqbsoft.laser.html.core.bean.HtmlJsonReBean;
import com.yqbsoft.laser.service.suppercore.point.ServletMain;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OsLoginRepository extends SupperFacade {


    /**
     * Returns null without any remote call when userName or userPasswd is blank per
     * StringUtils.isBlank. For example, dologin("", "x", ...) yields null, so callers must handle
     * null.
     */
    public ReLoginDomain dologin(String userName, String userPasswd, String browType, String appmanageIcode, String tenantCode) {
        if(StringUtils.isBlank(userName) || StringUtils.isBlank(userPasswd)) {
            return null;
        }
        // Only the keys name and password are sent, and senReObject is asked for a ReLoginDomain
        // rather than a Map.
        PostParamMap<String, Object> pmap = new PostParamMap("ml.manager.ifManager");
        pmap.putParam("name", userName);
        pmap.putParam("password", userPasswd);
        return htmlIBaseService.senReObject(pmap, ReLoginDomain.class);
    }

    /**
     * Packs all six values into a HashMap sent as the single JSON parameter "map"; loginName and
     * passwd go out as userName and userPasswd.
     */
    public Map<String, Object> dologinAll(String loginName, String passwd, String browType, String appmanageIcode, String tenantCode, String loginType) {
        PostParamMap<String, Object> pmap = new PostParamMap("os.oauthserver.validateLoginByAll");
        Map<String,Object> map =new HashMap<>();
        map.put("userName", loginName);
        map.put("userPasswd", passwd);
        map.put("browType", browType);

        map.put("appmanageIcode", appmanageIcode);
        map.put("tenantCode", tenantCode);
        map.put("loginType", loginType);
        pmap.putParamToJson("map",map);
        return htmlIBaseService.senReObject(pmap,Map.class);
    }

    /**
     * Sends the token as oauthTokenToken; the reply from sendMesReJson is dropped.
     */
    public void loginOut(String token, String browType, String appmanageIcode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("os.oauthserver.LoginOut");
        pmap.putParam("oauthTokenToken", token);

        pmap.putParam("browType", browType);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("appmanageIcode", appmanageIcode);
        htmlIBaseService.sendMesReJson(pmap);
    }



    /**
     * Passwordless overload: app_id is taken from ServletMain.getAppName(), and the request goes
     * through sendMes.
     */
    public Map<String, Object> dologin(String userName,  String browType, String appmanageIcode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("os.oauthserver.LoginWithName");
        pmap.putParam("app_id", ServletMain.getAppName());
        pmap.putParam("browType", browType);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userName", userName);
        return htmlIBaseService.sendMes(pmap,Map.class);
    }

    /**
     * Sends fieldName as key and value as value for the session named by tokenKey; appmanageIcode
     * comes from ServletMain.getAppName().
     */
    public HtmlJsonReBean  updateLoginUserSession(String tokenKey, String fieldName,String value) {
        PostParamMap<String, Object> pmap = new PostParamMap("os.oauthserver.reLoadUserSession");
        pmap.putParam("oauthTokenToken", tokenKey);
        pmap.putParam("key", fieldName);
        pmap.putParam("value", value);
        pmap.putParam("appmanageIcode", ServletMain.getAppName());
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * Uses the keys passWord and app_id, unlike the userPasswd and appmanageIcode keys used by
     * dologinAll.
     */
    public Map<String, Object> login(String userName, String passWord, String browType, String app_id, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("os.oauthserver.Login");
        pmap.putParam("userName", userName);
        pmap.putParam("passWord", passWord);
        pmap.putParam("browType", browType);
        pmap.putParam("app_id", app_id);
        pmap.putParam("tenantCode", tenantCode);

        return htmlIBaseService.senReObject(pmap,Map.class);
    }

    /**
     * Picks the session by userName instead of a token, sends the JSON "map" through
     * sendMesReBeanInAsync and returns nothing.
     */
    public void handLoginOut(String userName, String browType, String tenantCode, String appmanageIcode) {

        Map<String,Object> param  = new HashMap<>();
        param.put("userName",userName);
        param.put("browType",browType);
        param.put("tenantCode",tenantCode);
        param.put("appmanageIcode",appmanageIcode);

        PostParamMap<String, Object> pmap = new PostParamMap("os.oauthserver.removeUserSession");
        pmap.putParamToJson("map", param);
        htmlIBaseService.sendMesReBeanInAsync(pmap);
    }
}
