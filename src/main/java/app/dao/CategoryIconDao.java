package app.dao;

import androidx.lifecycle.LiveData;

import model.CategoryIconModel;
import model.CategoryIdModel;

import java.util.List;

/**
 * Category ids (table_SqlCategoriesIdModel) and their package links
 * (table_SqlCategoriesIconServerModel).
 */
public interface CategoryIconDao {
    /**
     * Empties both tables, then inserts ids and links, in one transaction.
     */
    void replaceAll(List<CategoryIdModel> ids, List<CategoryIconModel> icons);

    LiveData<List<CategoryIconModel>> observeIcons();
}
