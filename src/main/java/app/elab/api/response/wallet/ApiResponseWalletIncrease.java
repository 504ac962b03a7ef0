/*
 * Declares no members, so it carries only what ApiResponseBase defines.
 */
package app.elab.api.response.wallet;

import app.elab.api.response.ApiResponseBase;

public class ApiResponseWalletIncrease extends ApiResponseBase {

}
