/*
 * Empty subclass; all of its content comes from ApiResponseBase.
 */
package app.elab.api.response.address;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseAddressUpdate extends ApiResponseBase {
}
