package constants;

/**
 * The home pager's pages, in pager order.
 */
public enum ViewIndex {
    LEFT_VIEW(0),
    CENTER_VIEW(1),
    RIGHT_VIEW(2);

    private final int index;

    ViewIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
