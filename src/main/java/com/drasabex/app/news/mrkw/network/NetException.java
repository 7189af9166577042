/*
 * Checked exception for network request failures, carrying one of the CODE_ constants from 1 to 5
 * plus an optional message. toString prints both fields and shows msg='null' when the one-argument
 * constructor was used.
 */
package com.drasabex.app.news.mrkw.network;

public class NetException extends Exception{

    public static final int CODE_ERROR = 1;
    public static final int CODE_TIMEOUT = 2;
    public static final int CODE_IO_ERR = 3;
    public static final int CODE_BAD_RESPONSE = 4;
    public static final int CODE_JSON_ERROR = 5;

    private int errorCode;
    private String msg;

    public NetException(int code){
        this(code, null);
    }

    public NetException(int code, String msg){
        errorCode = code;
        this.msg = msg;
    }

    public int getErrorCode(){
        return errorCode;
    }

    @Override
    public String toString() {
        return "NetException{" +
                "errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
