/*
 * Product search filter whose text and ordering strings default to empty and whose category and
 * type default to zero.
 */
package app.elab.model;

public class ProductsSearchModel {

    public String search = "";
    public int category = 0;
    public int type = 0;
    public String orderBy = "";
    public String orderByType = "";
}
