/*
 * Extends ApiResponseBase with a List of ProductModel items; the list is null until it is
 * assigned.
 */
package app.elab.api.response.product;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.ProductModel;

import java.util.List;

/**
 * Base response for compare products.
 * <p>
 */
public class ApiResponseProductCompare extends ApiResponseBase
{

    public List<ProductModel> items;

    public ApiResponseProductCompare()
    {
    }

}
