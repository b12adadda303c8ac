/*
 * Reads only a response's code and msg, with no setters.
 */
package com.example.coollearning.bean;

/**
 * 只带code和msg的通用返回
 */
public class BeanBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
