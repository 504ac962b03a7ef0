/*
 * Category id and title, with a static getList that builds a fixed sample list.
 */
package app.elab.model;

import java.util.ArrayList;
import java.util.List;

public class ProductCategory {
    public int id;
    public String title;

    /**
     * Each call makes a new list of 14 categories with ids 1 to 14, because the loop stops before
     * 15; each title is a fixed prefix plus the id.
     */
    public static List<ProductCategory> getList() {
        List<ProductCategory> categories = new ArrayList<>();
        for (int i = 1; i < 15; i++) {
            ProductCategory category = new ProductCategory();
            category.id = i;
            category.title = "دسته " + i;
            categories.add(category);
        }
        return categories;
    }

}
