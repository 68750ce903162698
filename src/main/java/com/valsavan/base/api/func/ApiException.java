package com.valsavan.base.api.func;

/**
 * An error of the API layer with the server's code and message.
 */
public class ApiException extends RuntimeException {

    private String code;
    private String msg;

    public ApiException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
