/*
 * Plain bean holding a manager's Integer id and photo image path, read through getters and set
 * through setters.
 */
package com.altelio.html.login.bean;

/**
 * 功能说明：管理员
 *
 */
public class Manager {
    private Integer id;

    private String photoImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPhotoImg() {
        return photoImg;
    }

    public void setPhotoImg(String photoImg) {
        this.photoImg = photoImg;
    }
}
