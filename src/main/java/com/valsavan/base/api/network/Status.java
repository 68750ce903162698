package com.valsavan.base.api.network;

/**
 * The codes of the server's envelope.
 */
public enum Status {
    SUCCESS("200"),
    TOKEN_Invalid("401"),
    SYSTEM_ERROR("500");

    private final String code;

    Status(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
