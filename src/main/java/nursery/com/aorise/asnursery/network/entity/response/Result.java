package nursery.com.aorise.asnursery.network.entity.response;

/**
 * Envelope of every server answer. The server sends both code and ret, and both message and msg;
 * callers check whichever one they were written against.
 */
public class Result<T> {

    private int code;
    private String message;
    private String msg;
    private boolean ret;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", msg='" + msg + '\'' +
                ", ret=" + ret +
                ", data=" + data +
                '}';
    }
}
