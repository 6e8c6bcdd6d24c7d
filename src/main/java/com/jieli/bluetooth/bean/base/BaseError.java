/*
 * Holds an error's code, sub-code, opcode and message, with setters that return the same instance
 * so calls can be chained and a toString that prints all four fields.
 */
package com.jieli.bluetooth.bean.base;

public class BaseError {
    private int code;
    private int subCode;
    private int opCode;
    private String message;

    /**
     * Leaves every number at 0 and the message null.
     */
    public BaseError() {
    }

    public BaseError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    /**
     * The two-argument form fixes code at 0; no constructor sets opCode, so it stays 0 until
     * setOpCode is called.
     */
    public BaseError(int subCode, String message) {
        this.code = 0;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public BaseError setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseError setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getOpCode() {
        return opCode;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getSubCode() {
        return subCode;
    }

    public BaseError setSubCode(int subCode) {
        this.subCode = subCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{" +
                "code=" + code +
                ", subCode=" + subCode +
                ", opCode=" + opCode +
                ", message='" + message + '\'' +
                '}';
    }
}
