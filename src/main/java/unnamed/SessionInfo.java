package unnamed;

/**
 * The session an event reported through StorageProvider belongs to.
 */
public class SessionInfo {
    public final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
