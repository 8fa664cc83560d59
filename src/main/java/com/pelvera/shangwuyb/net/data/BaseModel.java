package com.pelvera.shangwuyb.net.data;

import java.io.Serializable;

/**
 * Common part of every reply: the result code and a message. Beans travel in Bundles, hence
 * Serializable. The status text lives in the beans that read it (ZanBean declares its own, and
 * Gson rejects a field declared twice along one class chain).
 */
public class BaseModel implements Serializable {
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
