/*
 * A write-only command object: callers fill it through setters, including an optional nested
 * DetailBean, and a serializer reads the private fields. It has no getters.
 */
package com.example.coollearning.model;

/**
 * 投屏指令, 用Gson转成JSON后作为action参数发给/api/link/sendAction
 * actionType: "6" 连接, "4" 下课; loginStatus: "1" 连接中, "0" 断开; msgID: 时间戳
 */
public class Jsonmodel {
    private String actionType;
    private String loginStatus;
    private String msgID;
    private DetailBean detail;

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * 投屏的内容: id, 页码, 类型, 封面
     */
    public static class DetailBean {
        private String id;
        /**
         * The page is kept as a String like every other field here, so a caller converts a number
         * to text before setting it.
         */
        private String page;
        private String type;
        private String coverUrl;

        public void setId(String id) {
            this.id = id;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
