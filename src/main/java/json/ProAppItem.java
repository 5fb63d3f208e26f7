package json;

/**
 * An app inside a pro-apps category: {"name": label, "value": package name, "detail": text}.
 */
public class ProAppItem {
    public String name;
    public String value;
    public String detail;
}
