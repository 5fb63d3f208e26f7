package model;

/**
 * A package linked to a category: a row of table_SqlCategoriesIconServerModel (pkg, id_ct_parent).
 */
public class CategoryIconModel {
    public String packageName;

    public String categoryId;

    public CategoryIconModel(String packageName, String categoryId) {
        this.packageName = packageName;
        this.categoryId = categoryId;
    }
}
