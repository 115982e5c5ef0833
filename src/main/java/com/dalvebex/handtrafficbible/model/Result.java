package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 请求结果: 结果码和提示信息
 */
public class Result implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
