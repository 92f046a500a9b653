/*
 * Event posted on the EventBus by EventHub. It carries an integer code and a message, both fixed
 * at construction, plus an optional payload that stays null when the two-argument constructor is
 * used.
 */
package com.baidu.waimai.rider.base.dialog;

public final class BusEvent {

    private final int code;

    private final String message;

    private Object payload;

    public BusEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public BusEvent(int code, String message, Object payload) {
        this.code = code;
        this.message = message;
        this.payload = payload;
    }

    public final int getCode() {
        return this.code;
    }

    public final Object getPayload() {
        return payload;
    }

    public final String getMessage() {
        return this.message;
    }
}
