package types;

/**
 * How an all-apps icon is drawn; the id is the adapter's view type.
 */
public enum IconType {
    ICO_ORIGINAL(0),
    ICO_ORIGINAL_WITH_BG_COLOR(1),
    ICO_SPECIAL_WHITE_WITH_BG_COLOR(2),
    ICO_SPECIAL_WHITE_WITH_BG_TRANSPARENT(3);

    private final int id;

    IconType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Null for an unknown id. */
    public static IconType fromId(int id) {
        for (IconType type : values()) {
            if (type.id == id) return type;
        }
        return null;
    }
}
