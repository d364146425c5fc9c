// 桩（stand-in）：laser 框架的 repository 基类
package com.yqbsoft.laser.html.common.send;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class SupperFacade {

    @Autowired
    protected HtmlIBaseService htmlIBaseService;
}
