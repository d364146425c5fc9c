// 桩（stand-in）：laser 框架的控制器基类，日志按代码记一条
package com.yqbsoft.laser.html.springmvc;

import java.util.logging.Logger;

public abstract class SpringmvcController {

    protected final Log logger = new Log();

    protected class Log {

        public void info(String code, Object message) {
            Logger.getLogger(SpringmvcController.this.getClass().getName()).info(code + " " + message);
        }
    }
}
