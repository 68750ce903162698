package com.eldetix.network.func;

/**
 * Envelope of every typed reply: {"code":"200","msg":"...","data":...}. Gson fills the fields by
 * name; "200" is the success code that LogisStatusFunc checks.
 */
public class LogisStatusVo<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
