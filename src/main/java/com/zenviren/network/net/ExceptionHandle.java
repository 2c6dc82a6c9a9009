/*
 * Maps a request's throwable to a ResponseThrowable holding a numeric code and a Chinese message.
 * HTTP errors keep their status code, the known timeout, connection and parse failures get fixed
 * codes from 1001 to 1003, and anything else gets 1000.
 */
package com.zenviren.network.net;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request's throwable into a code and a message that can be shown.
 */
public class ExceptionHandle {
    /**
     * The fixed codes start at 1000, above the HTTP status range, so they never collide with codes
     * taken from HttpException.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            // A 404 response, for example, yields code 404 with the generic network message.
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof com.fasterxml.jackson.core.JsonProcessingException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络错误");
        }
        // A null throwable matches no branch and lands here with a null cause.
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * Holds the same text passed to super, so this field and getMessage agree.
         */
        public String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
