package com.dtk.lib_base.entity;

/**
 * The server's JSON answer: a code, a message and the data asked for.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    /**
     * Null when the server answers no data, as searchOrder does for an unknown number.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
