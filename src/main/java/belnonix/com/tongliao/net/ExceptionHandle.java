/*
 * Maps any Throwable from a request to a ResponeThrowable with a numeric code and a message that
 * callers can show. handleException tests the exception type in a fixed order and keeps the
 * original as the cause. Errors the server reported keep the code and message set on the
 * ServerException. The Error constants hold the codes for the other cases.
 */
package belnonix.com.tongliao.net;

import android.net.ParseException;
import android.nfc.FormatException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 异常处理
 */

public class ExceptionHandle {

    /**
     * Checks run top to bottom and the first match wins; a null argument fails every instanceof
     * test and ends in the UNKNOWN branch with a null cause, so the result is never null.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            // Any HTTP status failure becomes HTTP_ERROR; the status code itself is not carried
            // over.
            ex = new ResponeThrowable(e, Error.HTTP_ERROR, "网络错误");
            return ex;
        } else if (e instanceof ServerException) {//服务器返回的异常
            ServerException resultException = (ServerException) e;
            // Unlike the other branches, code and message come from the ServerException, so they
            // are 0 and null if the thrower never assigned them.
            ex = new ResponeThrowable(resultException, resultException.code, resultException.message);
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and android.net parse failures all share PARSE_ERROR.
            ex = new ResponeThrowable(e, Error.PARSE_ERROR, "解析错误");
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, Error.NETWORK_ERROR, "连接失败");
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, Error.SSL_ERROR, "证书验证失败");
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            // Connect and socket timeouts both end up as TIMEOUT_ERROR with the same message.
            ex = new ResponeThrowable(e, Error.TIMEOUT_ERROR, "连接超时");
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, Error.TIMEOUT_ERROR, "连接超时");
            return ex;
        } else if (e instanceof FormatException) {
            ex = new ResponeThrowable(e, Error.FORMAT_ERROR, "类型转换错误");
            return ex;
        } else if (e instanceof NullPointerException) {
            ex = new ResponeThrowable(e, Error.NULL_POINT, "空指针异常");
            return ex;

        } else if (e instanceof UnknownHostException) {
            // An unknown host shares NETWORK_ERROR with ConnectException but gets its own message.
            ex = new ResponeThrowable(e, Error.NETWORK_ERROR, "网络异常");
            return ex;

        } else {
            ex = new ResponeThrowable(e, Error.UNKNOWN, "未知错误");
            return ex;
        }
    }


    /**
     * 约定异常
     */
    class Error {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络连接异常
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 网络请求异常
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书异常
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 链接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
        /**
         * 类型转换异常
         */
        public static final int FORMAT_ERROR = 1007;

        /**
         * 空指针异常
         */
        public static final int NULL_POINT = 1008;
    }

    /**
     * 异常
     */
    public static class ResponeThrowable extends Exception {
        /**
         * These fields shadow Throwable's message: getMessage() still returns the cause's
         * toString() from super(throwable), not this field.
         */
        public int code;
        public String message;


        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(throwable);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 服务器异常
     */
    public static class ServerException extends RuntimeException {
        public int code;
        /**
         * Only a default constructor exists, so code and message must be assigned directly before
         * throwing.
         */
        public String message;

        /**
         * Because toString returns message, a ResponeThrowable wrapping this exception reports the
         * server message from getMessage(), or null if it was never set.
         */
        public String toString() {
            return message;
        }
    }

    /**
     * http错误 约定异常
     */
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int UNAUTHORIZED = 401;

}
