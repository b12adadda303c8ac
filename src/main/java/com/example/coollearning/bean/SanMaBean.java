/*
 * Holds a single token String, read-only, with no code or msg wrapper.
 */
package com.example.coollearning.bean;

/**
 * 扫码得到的投屏token
 */
public class SanMaBean {
    private String token;

    public String getToken() {
        return token;
    }
}
