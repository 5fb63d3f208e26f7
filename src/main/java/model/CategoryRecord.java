package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the category list (bundled asset or server file):
 * {"type": ..., "lt_ct": [{"ct": ..., "lt_pkg": [...]}, ...]}.
 */
public class CategoryRecord {
    public String type;

    @SerializedName("lt_ct")
    public List<PackageGroup> groups;

    public CategoryRecord(String type, List<PackageGroup> groups) {
        this.type = type;
        this.groups = groups;
    }
}
