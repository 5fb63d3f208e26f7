package model;

/**
 * A category id: a row of table_SqlCategoriesIdModel (ct).
 */
public class CategoryIdModel {
    public String id;

    public CategoryIdModel(String id) {
        this.id = id;
    }
}
