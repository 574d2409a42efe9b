/*
 * Receives a result code and its text payload.
 */
package com.meldaro.plugins;

public interface TencentCallback {
    public void callBack(int code, String content);
}
