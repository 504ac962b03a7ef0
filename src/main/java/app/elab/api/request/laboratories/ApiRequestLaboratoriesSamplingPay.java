/*
 * Wraps a single samplingId, 0 until set, in a Data object made by the constructor.
 */
package app.elab.api.request.laboratories;

public class ApiRequestLaboratoriesSamplingPay {

    public class Data {
        public int samplingId;
    }

    public Data data;

    public ApiRequestLaboratoriesSamplingPay() {
        data = new Data();
    }
}
