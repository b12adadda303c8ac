/*
 * Mutable pair of a String id and an int type; both keep their defaults, null and 0, until the
 * setters are called.
 */
package com.example.coollearning.bean;

/**
 * 投屏EventBus事件: 切换的内容id和类型
 */
public class EvenBusTpString {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
