package model;

import java.util.List;

/**
 * Body of an insertMany call: where the documents go and the documents themselves.
 */
public class MongoRequest {
    public String collection;
    public String database;
    public String dataSource;
    public List<MongoDocument> documents;

    /**
     * One inserted document: a package name, {"pkg": ...}.
     */
    public static class MongoDocument {
        public String pkg;

        public MongoDocument(String pkg) {
            this.pkg = pkg;
        }
    }
}
