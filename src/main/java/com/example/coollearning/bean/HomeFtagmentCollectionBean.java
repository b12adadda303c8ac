/*
 * Read-only response holding only a code and a message, with no data payload.
 */
package com.example.coollearning.bean;

/**
 * 收藏/清空等操作的返回
 */
public class HomeFtagmentCollectionBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
