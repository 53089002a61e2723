// Stand-in for the pay and account module's EventBus message (module not rebuilt): a code and
// optional data, e.g. the key of a tapped "mine" button.
package com.jk.fufeicommon.event;

public class FufeiCommonEventMessage<T> {

    public enum Code {
        LOGIN_SUCCESS, LOGOUT, MINE_BUTTON_CLICK, MINE_GOVIP
    }

    private final Code code;
    private final T data;

    public FufeiCommonEventMessage(Code code, T data) {
        this.code = code;
        this.data = data;
    }

    public Code getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
