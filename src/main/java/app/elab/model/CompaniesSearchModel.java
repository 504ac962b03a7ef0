/*
 * Company search filter whose text defaults to empty and whose type and category default to zero.
 */
package app.elab.model;

public class CompaniesSearchModel {
    public String search = "";
    public int type = 0;
    public int category = 0;
}
