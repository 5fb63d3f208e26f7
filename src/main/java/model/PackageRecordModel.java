package model;

import java.util.Objects;

/**
 * A popular app with its click count: a row of table_PopularAppsUseModel (pkg, total_clicked).
 */
public class PackageRecordModel {
    public String packageName;

    public int count;

    public PackageRecordModel(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageRecordModel && Objects.equals(packageName, ((PackageRecordModel) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
