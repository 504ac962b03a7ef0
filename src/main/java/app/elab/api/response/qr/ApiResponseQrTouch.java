package app.elab.api.response.qr;

import app.elab.api.response.ApiResponseBase;
import app.elab.model.qr.QrTouchModel;

/**
 * Base response for touch qr.
 * <p>
 */
public class ApiResponseQrTouch extends ApiResponseBase
{

    /**
     * Holds the touch result; stays null until set.
     */
    public QrTouchModel item;

    public ApiResponseQrTouch()
    {
    }

}
