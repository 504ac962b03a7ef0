/*
 * Carries a List of ProductModel items over ApiResponseBase; the field stays null until it is
 * assigned.
 */
package app.elab.api.response.product;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.ProductModel;

import java.util.List;

/**
 * Base response for products.
 * <p>
 */
public class ApiResponseProductProducts extends ApiResponseBase
{

    public List<ProductModel> items;

    public ApiResponseProductProducts()
    {
    }

}
