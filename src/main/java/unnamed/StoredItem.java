package unnamed;

/**
 * A stored record that StorageProvider looks up by id: the id and the record as JSON text.
 */
public class StoredItem {
    public final String id;
    public final String json;

    public StoredItem(String id, String json) {
        this.id = id;
        this.json = json;
    }
}
