/*
 * Plain data holder for what a scanned QR code points to. It has a presence flag, a type string,
 * one public field for each kind of linked object (user, organization, the exposition parts,
 * product, vote) and a URL. No logic here fills or checks these fields.
 */
package app.elab.model.qr;

import app.elab.model.CompanyModel;
import app.elab.model.ProductModel;
import app.elab.model.UserModel;
import app.elab.model.VoteModel;
import app.elab.model.exposition.ExpositionBoothModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionPivotModel;
import app.elab.model.exposition.ExpositionPosterModel;
import app.elab.model.exposition.ExpositionSpeakerModel;
import app.elab.model.exposition.ExpositionSpeechModel;
import app.elab.model.exposition.ExpositionWorkshopModel;

public class QrTouchModel {

    public boolean present;
    /**
     * Type is free text, and nothing in this class ties its value to which reference field is
     * filled.
     */
    public String type;
    public UserModel User;
    public CompanyModel Organization;
    public ExpositionModel Exposition;
    public ExpositionSpeechModel ExpositionSpeech;
    public ExpositionWorkshopModel ExpositionWorkshop;
    public ExpositionBoothModel ExpositionBooth;
    public ExpositionPivotModel ExpositionPivot;
    public ExpositionPosterModel ExpositionPoster;
    public ExpositionSpeakerModel ExpositionSpeaker;
    public ProductModel Product;
    public VoteModel Vote;
    public String Url;
}
