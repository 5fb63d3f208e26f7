package model;

/**
 * A server icon link for a package pattern: a row of table_IconServerModel (lic, pkg), read from
 * the JSON objects {"lic": ..., "pkg": ...}.
 */
public class IconItem {
    public String lic;

    public String pkg;

    public IconItem(String lic, String pkg) {
        this.lic = lic;
        this.pkg = pkg;
    }
}
