// Stand-in for the app's HTTP API (test-only): one endpoint of the replacement server.
package apiserver;

/**
 * Answers one path. The returned value becomes "data" of the envelope
 * {"errno":0,"errmsg":"ok","time":…,"data":…}; a byte[] is sent as it is.
 */
public interface Handler {
    Object handle(ApiRequest request, Store store) throws Exception;

    /** An answer with a non-zero errno (HTTP 200), as the API reports a refused request. */
    class Refused extends Exception {
        public final int errno;

        public Refused(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }
}
