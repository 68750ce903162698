package com.eldetix.network.func;

/**
 * Envelope whose payload is under "repData", unwrapped by VerifycationStatusFunc.
 */
public class VerifycationStatusVo<T> {

    private T repData;

    public T getRepData() {
        return repData;
    }
}
