/*
 * Mutable result of a server call. The constructor sets the success flag, retCode and errorCode,
 * while failMsg is only filled through its setter.
 */
package com.drasabex.app.news.mrkw.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServerCallbackResp {
    private boolean success;
    private int retCode;
    private int errorCode;
    /**
     * Null until setFailMsg is called, since the constructor never sets it.
     */
    @Nullable
    private String failMsg;

    public ServerCallbackResp(boolean success, int retCode, int errorCode) {
        this.success = success;
        this.retCode = retCode;
        this.errorCode = errorCode;
    }


    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    @Nullable
    public final String getFailMsg() {
        return this.failMsg;
    }

    public final void setFailMsg(@Nullable String failMsg) {
        this.failMsg = failMsg;
    }

    public final int getRetCode() {
        return this.retCode;
    }

    public final void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Named getSuccess, not isSuccess, for the boolean field.
     */
    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    @NotNull
    public String toString() {
        // For new ServerCallbackResp(true, 0, 0) this gives ServerCallbackResp(success=true,
        // retCode=0, errorCode=0, failMsg=null).
        return "ServerCallbackResp(success=" + this.success + ", retCode=" + this.retCode + ", errorCode=" + this.errorCode + ", failMsg=" + this.failMsg + ")";
    }
}
