/*
 * Empty request type with no fields, so its instances carry no data at all.
 */
package app.elab.api.request.discounts.discounts;

public class ApiRequestDiscountsActive {
}
