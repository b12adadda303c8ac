/*
 * Mutable item with an id, name, avatar and studentNumber as Strings, plus a boolean check flag.
 * It has a public implicit no-argument constructor and setters, so callers build instances
 * directly.
 */
package com.example.coollearning.bean;

/**
 * 选择班级页的班级
 */
public class SelectClassActivityBean {
    private String id;
    private String name;
    private String avatar;
    private String studentNumber;
    /**
     * check starts false on each new instance; setCheck stores the value given, and isCheck reads
     * it back.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
