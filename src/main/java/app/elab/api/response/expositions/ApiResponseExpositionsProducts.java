/*
 * Response holding a list of the shared ProductModel entries; items is null until assigned.
 */
package app.elab.api.response.expositions;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.ProductModel;

import java.util.ArrayList;

public class ApiResponseExpositionsProducts extends ApiResponseBase {
    public ArrayList<ProductModel> items;
}
