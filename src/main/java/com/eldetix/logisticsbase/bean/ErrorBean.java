/*
 * Plain holder for an error response body, filled by Gson from JSON. AuthInterceptor reads status
 * and message from it, and both are Strings, so they are compared with text such as "500" and
 * "401".
 */
package com.eldetix.logisticsbase.bean;

/**
 * 错误
 */
public class ErrorBean {
    private String timestamp;
    private String status;
    private String error;
    private String message;
    private String path;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
