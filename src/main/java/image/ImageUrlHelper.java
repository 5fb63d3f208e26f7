package image;

/**
 * Builds the address of a server icon: the icon path under the icon server's base URL.
 */
public class ImageUrlHelper {
    public static volatile ImageUrlHelper instance;

    public static synchronized ImageUrlHelper getInstance() {
        if (instance == null) {
            synchronized (ImageUrlHelper.class) {
                if (instance == null) {
                    instance = new ImageUrlHelper();
                }
            }
        }
        return instance;
    }

    /** The base and the path joined by exactly one slash; a null part counts as empty. */
    public String buildUrl(String path, String baseUrl) {
        String base = baseUrl == null ? "" : baseUrl;
        String name = path == null ? "" : path;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        if (name.startsWith("/")) name = name.substring(1);
        return base + "/" + name;
    }
}
