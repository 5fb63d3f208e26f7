package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category id with the packages that belong to it: {"ct": ..., "lt_pkg": [...]}.
 */
public class PackageGroup {
    @SerializedName("ct")
    public String categoryId;

    @SerializedName("lt_pkg")
    public List<String> packages;

    public PackageGroup(String categoryId, List<String> packages) {
        this.categoryId = categoryId;
        this.packages = packages;
    }
}
