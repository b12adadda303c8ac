/*
 * Keeps only a response's code, with no setter.
 */
package com.example.coollearning.bean;

/**
 * 只读code的通用返回
 */
public class BeanBeans {
    private int code;

    public int getCode() {
        return code;
    }
}
