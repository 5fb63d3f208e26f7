package model;

import java.util.List;

/**
 * Answer of an insertMany call: {"insertedIds": [...]}.
 */
public class MongoResponse {
    public List<String> insertedIds;
}
