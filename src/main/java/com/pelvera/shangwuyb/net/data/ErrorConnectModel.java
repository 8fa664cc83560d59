/*
 * Wraps a result code and message as a BaseModel, set directly or copied field by field from
 * another BaseModel.
 */
package com.pelvera.shangwuyb.net.data;

public class ErrorConnectModel extends BaseModel {
    public ErrorConnectModel(int code, String message) {
        setCode(code);
        setMessage(message);
    }

    public ErrorConnectModel(BaseModel baseC) {
        setCode(baseC.getCode());
        setMessage(baseC.getMessage());
    }
}
