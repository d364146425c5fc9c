/*
 * Spring MVC controller that answers the mlogin login check: ifLogin screens the request's
 * captcha, passes the credentials, browser type and application name to the login repository, and
 * on a business code of 1 copies the manager's details into the HTTP session, returning an int
 * status to the caller.
 */
package com.altelio.html.mlogin.controller;

import com.altelio.html.login.bean.ReLoginDomain;
import com.altelio.html.login.repository.OsLoginRepository;
import com.altelio.html.random.repository.RdrandomRepository;
import com.yqbsoft.laser.html.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.point.ServletMain;
import com.yqbsoft.laser.service.tool.util.BrowTypeUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 功能说明：登录控制类
 *
 */
@Controller
@RequestMapping(value = "/web/mi/mlogin")
public class MloginCon extends SpringmvcController {
    /**
     * Prefix for the log tag, giving "mi.mlogin.con.ifLogin".
     */
    private static String CODE = "mi.mlogin.con";


    @Autowired
    private RdrandomRepository rdrandomRepository;

    @Autowired
    private OsLoginRepository loginRepository;


    protected String getContext() {
        return "mlogin";
    }

    /**
     * 功能描述: 登录验证
     * @params [request, name, password, code, patchaFlag]
     * @return int
     */
    @RequestMapping(value = "iflogin")
    @ResponseBody
    public int ifLogin(HttpServletRequest request, String name, String password, String code, String patchaFlag) {
        // A patchaFlag of "1" rejects at once with -1, before any captcha or credential check.
        if ("1".equals(patchaFlag)) {
            return -1;
        }
        Object patchca = request.getSession().getAttribute("PATCHCA");
        // If the session holds no captcha this check is skipped; otherwise the match ignores case,
        // so "AbC" passes against "abc".
        if (null != patchca && !patchca.toString().equalsIgnoreCase(code)) {
            return -1;
        }
        if (null != name) {
            logger.info(CODE + ".ifLogin", "管理员【" + name + "】登陆");
        }
        // An empty tenant code is always passed to the repository.
        String tenantCode = "";
        String browType = BrowTypeUtil.getBrowType(request.getHeader("User-Agent"));
        ReLoginDomain reLoginDomain = loginRepository.dologin(name, password, browType, ServletMain.getAppName(), tenantCode);
        // No result, or a result without a manager, returns 0.
        if (null == reLoginDomain || null == reLoginDomain.getManager()) {
            return 0;
        }
        if (1 == reLoginDomain.getBcode()) {
            request.getSession().setAttribute("name", name);
            request.getSession().setAttribute("loginUserId", reLoginDomain.getManager().getId());
            request.getSession().setAttribute("photoImg", reLoginDomain.getManager().getPhotoImg());
            request.getSession().setAttribute("managerFlag", reLoginDomain.getManagerFlag());
            // The captcha is removed only after a successful login, so the same value cannot be
            // reused.
            request.getSession().removeAttribute("PATCHCA");
        }
        // Returns getCode, not getBcode, so the caller receives the repository's code.
        return reLoginDomain.getCode();
    }
}
