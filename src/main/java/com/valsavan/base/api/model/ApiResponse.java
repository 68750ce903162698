/*
 * Holds a response envelope with a code, message, success flag, timestamp and a typed result
 * payload. Only code and msg are set by the constructor; the others are filled through setters.
 */
package com.valsavan.base.api.model;

public class ApiResponse<T> {
    private String timestamp;
    private int code;
    private String msg;

    private boolean success;
    private T result;

    /**
     * success starts false and result and timestamp start null until their setters are called.
     */
    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The printed text leaves out the success flag and uses the label "StatusVo".
        return "StatusVo{" +
                "timestamp='" + timestamp + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
