/*
 * Product type that extends CategoryModel with a list of CategoryModel entries.
 */
package app.elab.model;

import java.util.List;

public class ProductTypeModel extends CategoryModel{
    public List<CategoryModel> categories;
}
