/*
 * Name and value pair describing one product attribute.
 */
package app.elab.model;

public class ProductAttributeModel {
    public String name;
    public String value;
}
