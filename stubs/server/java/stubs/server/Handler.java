// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

/** One route of the stand-in server: returns the envelope's data, or throws a Fail. */
public interface Handler {
    Object handle(Req r) throws Exception;
}
