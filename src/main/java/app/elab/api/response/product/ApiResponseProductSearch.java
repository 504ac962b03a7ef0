/*
 * Extends ApiResponseBase with a List of ProductModel items; it has no initializer, so it is null
 * until set.
 */
package app.elab.api.response.product;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.ProductModel;

import java.util.List;

/**
 * Base response for search products.
 * <p>
 */
public class ApiResponseProductSearch extends ApiResponseBase
{

    public List<ProductModel> items;

    public ApiResponseProductSearch()
    {
    }

}
