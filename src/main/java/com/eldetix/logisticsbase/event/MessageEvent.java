/*
 * Event that carries an int type and an optional payload, both fixed at construction;
 * AuthInterceptor posts one with type 8192 and null data.
 */
package com.eldetix.logisticsbase.event;

public class MessageEvent<T> extends BaseEvent {

    private int messageType;  // 消息类型
    private T data;

    public MessageEvent(int messageType , T data) {
        this.messageType = messageType;
        this.data = data;
    }

    public int getMessageType() {
        return messageType;
    }


    public T getData() {
        return data;
    }


}
