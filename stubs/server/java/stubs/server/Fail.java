// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

/** A failed request: sent as the envelope with this code (not 0), ret false and the message. */
public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
