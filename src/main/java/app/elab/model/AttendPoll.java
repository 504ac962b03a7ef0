/*
 * One poll answer for an option, whose number and text values default to 0 and an empty string.
 */
package app.elab.model;

import com.google.gson.annotations.SerializedName;

public class AttendPoll {
    /**
     * Gson reads and writes this field under the JSON key "poolOptionId".
     */
    @SerializedName("poolOptionId")
    public int pollOptionId;
    public int numericValue = 0;
    public String textValue = "";
}
