/*
 * Bean for the result of a manager sign-in check: two int codes, the signed-in Manager and a
 * managerFlag. code and bcode are primitives and read 0 when never set, while managerFlag stays
 * null.
 */
package com.altelio.html.login.bean;

/**
 * 功能说明：管理员登录验证结果
 *
 */
public class ReLoginDomain {
    private int code;

    private int bcode;

    private Manager manager;

    private Integer managerFlag;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getBcode() {
        return bcode;
    }

    public void setBcode(int bcode) {
        this.bcode = bcode;
    }

    public Manager getManager() {
        return manager;
    }

    public void setManager(Manager manager) {
        this.manager = manager;
    }

    public Integer getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(Integer managerFlag) {
        this.managerFlag = managerFlag;
    }
}
