package model;

import java.util.Objects;

/**
 * A popular app with its click count: a row of table_PopularAppsUseModel (pkg, total_clicked).
 */
public class PopularItem {
    public String packageName;

    public int count;

    public PopularItem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PopularItem && Objects.equals(packageName, ((PopularItem) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
