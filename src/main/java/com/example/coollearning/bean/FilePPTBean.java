/*
 * Read-only result made of a code, a message and a list of strings. getData() returns the stored
 * list itself, which may be null.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * PPT/PDF上传返回的每页图片地址
 */
public class FilePPTBean {
    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
