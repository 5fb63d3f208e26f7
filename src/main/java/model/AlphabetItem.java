package model;

/**
 * A cell of the alphabet grid: a row of table_AlphabetModel (pkg, pos, is_sview).
 */
public class AlphabetItem {
    public String pkg;

    public int pos;

    public int isSview;

    public AlphabetItem(String pkg, int pos) {
        this.pkg = pkg;
        this.pos = pos;
    }
}
