/*
 * Read-only response with a code and a plain list of strings, with no msg.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchhHistoryBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
