package belnonix.com.tongliao.net;

/**
 * Envelope of every reply: { "code": int, "message": String, "data": ... }.
 */
public class BaseResponse<T> {

    /**
     * A reply without a "code" key leaves this 0, so isOk() is false.
     */
    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Code 1 is the only success code.
     */
    public boolean isOk() {
        return code == 1;
    }
}
