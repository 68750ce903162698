/*
 * Contract for showing a short toast from a string resource or plain text.
 */
package com.valsavan.base;

public interface BaseView {

    // 显示消息提示
    void showToast(int resId);

    void showToast(String message);

}
