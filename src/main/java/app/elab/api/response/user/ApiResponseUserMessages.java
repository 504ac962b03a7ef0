/*
 * Holds a list of MessageModel items; the list is null until assigned.
 */
package app.elab.api.response.user;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.MessageModel;

import java.util.ArrayList;

public class ApiResponseUserMessages extends ApiResponseBase {

    public ArrayList<MessageModel> items;
}
