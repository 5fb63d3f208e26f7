package json;

import java.util.List;

/**
 * One category of the server's pro-apps list (pro_apps_p1.json): {"name": ..., "items": [...]}.
 */
public class ProAppCategory {
    public String name;
    public List<ProAppItem> items;
}
