/*
 * Empty request type; an instance has no fields to send.
 */
package app.elab.api.request.company;

public class ApiRequestCompanyCompaniesAds {
}
