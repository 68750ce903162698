package com.eldetix.module_fadada.callback;

/**
 * Results of the FadadaPresenter requests. Every method does nothing by default, so a caller
 * overrides only the ones its request reports.
 */
public abstract class FadadaCallback {

    /**
     * 注册成功
     *
     * @param customerId 法大大客户编号
     */
    public void registerSuccess(String customerId) {
    }

    public void registerError() {
    }

    /**
     * 获取用户信息成功
     *
     * @param json 用户信息
     */
    public void getUserInfoSuccess(String json) {
    }

    public void getUserInfoError() {
    }

    /**
     * 个人/企业认证成功
     */
    public void personVerifySuccess(String result) {
    }

    public void PersonVerifyError() {
    }

    /**
     * 生成合同成功
     */
    public void generateContractSuccess(String transactionNo) {
    }

    public void generateContractError() {
    }

    /**
     * 未注册
     */
    public void fddNotRegister() {
    }

    /**
     * 未认证
     */
    public void fddNotAuthentication() {
    }

    /**
     * 未授权自动签署
     */
    public void fddNotAutoAuth() {
    }

    public void autoAuthSignSuccess(String transactionNo) {
    }

    public void autoAuthSignError() {
    }

    public void extSignCompanyAutoSuccess(String transactionNo) {
    }

    public void extSignCompanyAutoError() {
    }

    /**
     * 电子签署
     *
     * @param url 签署页面地址
     */
    public void extSignSuccess(String url) {
    }

    public void extSignError() {
    }

    /**
     * 认证结果
     *
     * @param code 接口返回码，"200" 表示已认证
     */
    public void findVerifyInfoSuccess(String code) {
    }

    public void findVerifyInfoError() {
    }

    /**
     * 签署结果
     *
     * @param code 接口返回码
     * @param data 签署状态，"3000" 表示已签署
     */
    public void findSignResultInfoSuccess(String code, String data) {
    }

    public void findSignResultInfoError() {
    }
}
