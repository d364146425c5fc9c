/*
 * Runs two login repositories through the same sequence inside the web application's Spring
 * context. Each signs in for a session token, checks that a bad password gives null and updates a
 * session attribute on a live token. It then signs out by token and by user name, and expects
 * later updates on those tokens to fail. Each assertion depends on the calls before it, so the
 * steps must keep their order.
 */
package com.altelio.html.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * 功能说明：两个 OsLoginRepository 经 oauth 服务登录、更新会话、登出
 *
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/spring-servlet.xml")
public class OsLoginRepositoryTest {

    @Autowired
    private OsLoginRepository loginRepository;

    @Autowired
    private com.altelio.html.login.repository.OsLoginRepository repository;

    /**
     * Reads the token from a login reply. A null reply throws NullPointerException here, so only
     * calls expected to succeed go through it.
     */
    private static String token(Map<String, Object> session) {
        return (String) session.get("oauthTokenToken");
    }

    @Test
    public void loginRepositorySignsInUpdatesAndSignsOut() {
        String token = token(loginRepository.dologin("admin", "admin123", "pc", "security", ""));
        // A second session for the same user, which the last assertion expects handLoginOut to
        // end.
        String all = token(loginRepository.dologinAll("admin", "admin123", "pc", "security", "", "0"));
        assertNull(loginRepository.dologin("admin", "wrong", "pc", "security", ""));
        assertTrue(loginRepository.updateLoginUserSession(token, "tenantCode", "t1").isSuccess());
        loginRepository.loginOut(token, "pc", "security", "");
        assertFalse(loginRepository.updateLoginUserSession(token, "tenantCode", "t1").isSuccess());
        loginRepository.handLoginOut("admin", "pc", "", "security");
        assertFalse(loginRepository.updateLoginUserSession(all, "tenantCode", "t1").isSuccess());
    }

    @Test
    public void repositorySignsInUpdatesAndSignsOut() {
        String token = token(repository.login("editor", "editor123", "pc", "security", ""));
        // This dologin takes no password and is expected to open a session from the user name
        // alone.
        String byName = token(repository.dologin("editor", "pc", "security", ""));
        // On this repository dologinAll takes a password, and a wrong one is expected to give
        // null.
        assertNull(repository.dologinAll("editor", "wrong", "pc", "security", "", "0"));
        assertTrue(repository.updateLoginUserSession(token, "tenantCode", "t1").isSuccess());
        repository.loginOut(token, "pc", "security", "");
        assertFalse(repository.updateLoginUserSession(token, "tenantCode", "t1").isSuccess());
        repository.handLoginOut("editor", "pc", "", "security");
        assertFalse(repository.updateLoginUserSession(byName, "tenantCode", "t1").isSuccess());
    }
}
