package model;

import java.util.Objects;

/**
 * A recently launched app with its launch time: a row of table_RecentAppsModel (pkg, current_time).
 */
public class RecentItem {
    public String packageName;

    public long timestamp;

    public RecentItem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecentItem && Objects.equals(packageName, ((RecentItem) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
