/*
 * Runtime exception carrying one of three payloads, each set by its own constructor: a numeric
 * code, a detail message or the whole status object. The other two keep their defaults, 0.0 or
 * null.
 */
package com.eldetix.network.func;

public class LogisApiException extends RuntimeException {

    private double resultCode;
    private LogisStatusVo logisStatusVo;
    private String detailMessage;
    public LogisApiException(double resultCode){
        this.resultCode = resultCode;
    }

    public LogisApiException(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public LogisApiException(LogisStatusVo logisStatusVo){
        this.logisStatusVo = logisStatusVo;
    }

    public double getCode(){
        return resultCode;
    }

    public LogisStatusVo getLogisStatusVo() {
        return logisStatusVo;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
