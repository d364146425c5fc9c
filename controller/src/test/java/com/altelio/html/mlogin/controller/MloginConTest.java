/*
 * Drives the manager sign-in endpoint through MockMvc and checks the text code it returns and the
 * session attributes it leaves. The expected codes are 1 for success, 2 for a wrong password, 0
 * for a blank name and -1 for a failed captcha check. A request without an explicit session gets a
 * new one. Only the last two requests share state, through the PATCHCA value placed in their
 * session.
 */
package com.altelio.html.mlogin.controller;

import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * 功能说明：登录验证 /web/mi/mlogin/iflogin
 *
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/spring-servlet.xml")
public class MloginConTest {

    @Autowired
    private WebApplicationContext context;

    @Test
    public void ifLogin() throws Exception {
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).build();
        // On success the manager's name, id, photo path and managerFlag are expected in the
        // session, with id and flag compared as Integer 1.
        mvc.perform(post("/web/mi/mlogin/iflogin").param("name", "admin").param("password", "admin123"))
                .andExpect(content().string("1"))
                .andExpect(request().sessionAttribute("name", "admin"))
                .andExpect(request().sessionAttribute("loginUserId", 1))
                .andExpect(request().sessionAttribute("photoImg", "/img/admin.png"))
                .andExpect(request().sessionAttribute("managerFlag", 1));
        // A wrong password must leave no name in the session.
        mvc.perform(post("/web/mi/mlogin/iflogin").param("name", "admin").param("password", "wrong"))
                .andExpect(content().string("2"))
                .andExpect(request().sessionAttribute("name", nullValue()));
        mvc.perform(post("/web/mi/mlogin/iflogin").param("name", "").param("password", "admin123"))
                .andExpect(content().string("0"));
        // patchaFlag=1 with no code parameter and nothing in the session fails with -1 despite
        // correct credentials.
        mvc.perform(post("/web/mi/mlogin/iflogin").param("name", "admin").param("password", "admin123").param("patchaFlag", "1"))
                .andExpect(content().string("-1"));
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("PATCHCA", "ab12");
        // A PATCHCA value in the session brings on the check without patchaFlag, and omitting the
        // code gives -1.
        mvc.perform(post("/web/mi/mlogin/iflogin").session(session).param("name", "admin").param("password", "admin123"))
                .andExpect(content().string("-1"));
        // A code matching PATCHCA succeeds, and the value is expected to be removed from the
        // session.
        mvc.perform(post("/web/mi/mlogin/iflogin").session(session).param("name", "admin").param("password", "admin123").param("code", "ab12"))
                .andExpect(content().string("1"))
                .andExpect(request().sessionAttribute("PATCHCA", nullValue()));
    }
}
