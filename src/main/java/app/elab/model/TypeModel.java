/*
 * Type record with a string id, a name and a numeric type.
 */
package app.elab.model;

public class TypeModel {
    public String id;
    public String name;
    public int type;
}
