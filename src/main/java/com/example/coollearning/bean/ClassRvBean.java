/*
 * Holds one student row for the class-details screen, with the same five fields as
 * ClassDetailsBean's ListBean plus aBoolean. Every field has a setter, so a row can be built field
 * by field. successNumber and aBoolean have setters but no getters.
 */
package com.example.coollearning.bean;

/**
 * 班级详情页的学生
 */
public class ClassRvBean {
    private String id;
    private String userId;
    private String name;
    private String avatar;
    private String successNumber;
    private boolean aBoolean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSuccessNumber(String successNumber) {
        this.successNumber = successNumber;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
