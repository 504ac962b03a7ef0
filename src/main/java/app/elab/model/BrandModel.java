/*
 * Brand entry that links a company record to a position number.
 */
package app.elab.model;

public class BrandModel {
    public int id;
    public int position;
    public CompanyModel organization;
}
