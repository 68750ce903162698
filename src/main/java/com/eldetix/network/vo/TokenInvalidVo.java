package com.eldetix.network.vo;

/**
 * Body of an expired-token reply: {"status":"500","message":"401",...}.
 */
public class TokenInvalidVo {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
