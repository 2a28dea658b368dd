// Stand-in for the app's HTTP API (test-only): a group of endpoints, one file per area.
package apiserver;

public interface Area {
    void register(ApiServer server);
}
