package model;

import java.util.Objects;

/**
 * An installed launchable app: a row of table_OneAppModel (pkg_local, name_app).
 */
public class AppEntry {
    public String packageName;

    public String appName;

    public AppEntry() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppEntry && Objects.equals(packageName, ((AppEntry) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
