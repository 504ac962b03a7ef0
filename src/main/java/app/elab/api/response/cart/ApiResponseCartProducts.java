/*
 * Response holding a list of CartModel entries; items is null until assigned.
 */
package app.elab.api.response.cart;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.CartModel;

import java.util.ArrayList;

public class ApiResponseCartProducts extends ApiResponseBase {
    public ArrayList<CartModel> items;
}
