/*
 * Data holder for the JSON reply of the face-verification signing call. Gson writes the private
 * fields directly, so the outer class needs no setters, while DataBean offers both getters and
 * setters.
 */
package com.brivivia;

/**
 * Reply of generateSDKSign.action, read by Gson: {isSuccess, message, data{h5faceId, orderId,
 * webankAppId, sign}}.
 */
public class FddResponse {

    /**
     * Filled from the JSON key isSuccess by field name, and left false when the key is absent.
     */
    private boolean isSuccess;
    private String message;
    /**
     * Stays null when the reply has no data object, so read it only after a null check.
     */
    private DataBean data;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String h5faceId;
        private String orderId;
        private String webankAppId;
        private String sign;

        public String getH5faceId() {
            return h5faceId;
        }

        public void setH5faceId(String h5faceId) {
            this.h5faceId = h5faceId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getWebankAppId() {
            return webankAppId;
        }

        public void setWebankAppId(String webankAppId) {
            this.webankAppId = webankAppId;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
