/*
 * Extends ApiResponseBase with a single ProductModel item, which is null until it is assigned.
 */
package app.elab.api.response.product;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.ProductModel;

/**
 * Base response for product.
 * <p>
 */
public class ApiResponseProductProduct extends ApiResponseBase
{

    public ProductModel item;

    public ApiResponseProductProduct()
    {
    }

}
