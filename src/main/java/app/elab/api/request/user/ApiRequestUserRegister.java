/*
 * Registration request with credentials and a token, plus a national code and three numeric ids
 * that are 0 when unset.
 */
package app.elab.api.request.user;

public class ApiRequestUserRegister {
    public String username;
    public String password;
    public String token;
    public String nationalCode;
    public int jobCategory;
    public int degreeId;
    public int provinceId;
}
