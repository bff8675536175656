/*
 * Declares lookups of stored sessions and profiles by ID, and event reporting for a session.
 */
package unnamed;

public interface StorageProvider {
    StoredItem getSession(String id);
    StoredItem getProfile(String id);
    void reportEvent(SessionInfo session, String channel, int kv, String customParamsJson, String eid);
}
