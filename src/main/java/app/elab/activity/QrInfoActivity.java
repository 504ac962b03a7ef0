/*
 * Resolves a scanned QR code through the server and sends the user to the screen for whatever the
 * code points at. onCreate reads the code from the "QrCode" extra. initItems then reduces a link
 * to its "qr" query parameter and posts it, with the user's credentials when logged in. On the
 * reply it picks the first non-null target in a fixed order. Most targets are written to ICache
 * before their view activity starts with no extras, and then this screen finishes. While the
 * request runs, the show methods switch between a spinner and a reload prompt, and a tap on the
 * prompt repeats the request.
 */
package app.elab.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.expositions.ExpositionBoothViewActivity;
import app.elab.activity.expositions.ExpositionPivotViewActivity;
import app.elab.activity.expositions.ExpositionPosterViewActivity;
import app.elab.activity.expositions.ExpositionSavePollActivity;
import app.elab.activity.expositions.ExpositionSpeechViewActivity;
import app.elab.activity.expositions.ExpositionWorkshopViewActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.ListItemsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.QrApi;
import app.elab.api.request.qr.ApiRequestQrTouch;
import app.elab.api.response.qr.ApiResponseQrTouch;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.model.Content;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrInfoActivity extends BaseActivity {



    @BindView(R.id.lyt_main)
    ViewGroup lytMain;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.txt_reload)
    TextView txtReload;
    @BindView(R.id.prb_loading)
    ProgressBar prbLoading;

    List<Item> items;
    ListItemsAdapter adapter;
    /**
     * Raw scanned text as received from the extra, kept so each reload works out the query value
     * again from the same input.
     */
    String qrCode;
    /**
     * Request code treated as the poll result; a RESULT_OK reply carrying it reruns the lookup in
     * onActivityResult.
     */
    public static final int pollRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_info);

        ButterKnife.bind(this);

        try {
            // With no extras getExtras returns null and the call on it throws; that, like a
            // missing key, lands in the catch, so the screen shows an error toast and finishes.
            Bundle extras = getIntent().getExtras();
            String qrCode = extras.getString("QrCode", null);
            this.qrCode = qrCode;
            if (qrCode == null) throw new Exception();

        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            // Returning here keeps the toolbar and request setup from running on an activity that
            // is already finishing.
            return;
        }

        initToolbar(getString(R.string.view_qr), "");
        initBackBtn();
        initItems();


    }

    private void initItems() {

        // The spinner is shown first so the offline branch below can swap it for the reload
        // prompt.
        showLoading();
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));

            showReload();
            return;
        }

        // A code that is not a link with a "qr" parameter (or not hierarchical) is sent as it is.
        String qr = null;
        try {
            // For a link whose query holds qr=AB12 this yields AB12; plain text such as AB12 has
            // no query, so the result is null and the fallback below keeps the whole text.
            qr = Uri.parse(this.qrCode).getQueryParameter("qr");
        } catch (Exception ignored) {
        }
        if (qr == null) qr = this.qrCode;

        QrApi service = ApiService.build(this).create(QrApi.class);
        ApiRequestQrTouch request = new ApiRequestQrTouch();
        // Credentials are attached only for a logged-in user; a guest request carries just the
        // code.
        if (userSession.isLoggedIn()) {

            request.username = userSession.getUsername();
            request.password = userSession.getPassword();

        }
        request.data.qr = qr;
        Call<ApiResponseQrTouch> call = service.touch(request);
        ICallBack<ApiResponseQrTouch> callBack = new ICallBack<ApiResponseQrTouch>(this, new Callback<ApiResponseQrTouch>() {
            @Override
            public void onResponse(Call<ApiResponseQrTouch> call, Response<ApiResponseQrTouch> response) {


                ApiResponseQrTouch body = response.body();

                // A missing body, a false status or a missing item all count as an unknown code,
                // so the screen shows a toast and closes.
                if (body != null && body.status && body.item != null) {

                    // Only the first non-null target in this chain is used. If the reply fills
                    // several, Organization wins over Product, Product over Vote, and so on down
                    // to Url.
                    if (body.item.Organization != null) {

                        ICache.write("currentCompany", body.item.Organization);
                        Intent intent = new Intent(QrInfoActivity.this, CompanyViewActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (body.item.Product != null) {

                        ICache.write("currentProduct", body.item.Product);
                        Intent intent = new Intent(QrInfoActivity.this, ProductViewActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (body.item.Vote != null) {

                        // A vote needs a session: a guest is sent to login instead, and the vote
                        // is not written to the cache.
                        if (!userSession.isLoggedIn()) {

                            startActivity(new Intent(QrInfoActivity.this, LoginActivity.class));

                        } else {

                            ICache.write("currentVote", body.item.Vote);
                            Intent intent = new Intent(QrInfoActivity.this, VoteViewActivity.class);
                            startActivity(intent);

                        }

                        // Either way this screen closes, leaving the login or vote screen on top.
                        finish();

                    } else if (body.item.Exposition != null) {

                        // Effectively final local, so the dialog listeners below can still read it
                        // after onResponse has returned.
                        ExpositionModel exposition=body.item.Exposition;

                        // Builds a Persian greeting that includes the exposition title, then a
                        // blank line and a question about taking part in the poll.
                        String msg = "به "+exposition.titleFa+" خوش آمدید"+"\r\n\r\n ";
                        msg += "آیا تمایل به شرکت در نظرسنجی دارید؟";

                        // Confirming opens the poll screen with the exposition's id, poll id, type
                        // "exposition" and title; declining just closes this screen. Until the
                        // user chooses, the activity stays open behind the dialog.
                        Idialog.confirm(QrInfoActivity.this, getString(R.string.app_name), msg, new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {

                                Intent intent = new Intent(QrInfoActivity.this, ExpositionSavePollActivity.class);
                                intent.putExtra("id", exposition.id);
                                intent.putExtra("pollId", exposition.pollId);
                                intent.putExtra("type", "exposition");
                                intent.putExtra("title", exposition.titleFa);
                                QrInfoActivity.this.startActivity(intent);

                                finish();

                            }
                        }, new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {

                                finish();

                            }
                        });

                    } else if (body.item.ExpositionBooth != null) {

                        ICache.write("currentBooth", body.item.ExpositionBooth);
                        Intent intent = new Intent(QrInfoActivity.this, ExpositionBoothViewActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (body.item.ExpositionWorkshop != null) {

                        ICache.write("currentWorkshop", body.item.ExpositionWorkshop);
                        Intent intent = new Intent(QrInfoActivity.this, ExpositionWorkshopViewActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (body.item.ExpositionPivot != null) {

                        ICache.write("currentPivot", body.item.ExpositionPivot);
                        Intent intent = new Intent(QrInfoActivity.this, ExpositionPivotViewActivity.class);
                        startActivity(intent);
                        finish();

                    }else if (body.item.ExpositionSpeech != null) {

                        ICache.write("currentSpeech", body.item.ExpositionSpeech);
                        Intent intent = new Intent(QrInfoActivity.this, ExpositionSpeechViewActivity.class);
                        startActivity(intent);
                        finish();

                    }else if (body.item.ExpositionPoster != null) {

                        ICache.write("currentPoster", body.item.ExpositionPoster);
                        Intent intent = new Intent(QrInfoActivity.this, ExpositionPosterViewActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (body.item.Url != null) {

                        // A plain link is handed to Content.OpenLink and this screen closes.
                        Content.OpenLink(QrInfoActivity.this, body.item.Url);
                        finish();

                    } else {

                        Itoast.show(QrInfoActivity.this, getString(R.string.error_notfonud));
                        finish();

                    }

                } else {

                    Itoast.show(QrInfoActivity.this, getString(R.string.invalid_id));
                    finish();

                }


            }

            // Left empty; the recovery path set up in this method is the error listener below,
            // which switches to the reload prompt.
            @Override
            public void onFailure(Call<ApiResponseQrTouch> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                showReload();
            }
        });

        // The request runs asynchronously, so the callbacks above fire later and nothing after
        // this line sees the result.
        call.enqueue(callBack);
    }

    /**
     * Tapping the reload prompt reruns the whole lookup, including the connectivity check.
     */
    @OnClick(R.id.txt_reload)
    void clickTxtReload() {
        initItems();
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        txtReload.setVisibility(View.GONE);
        prbLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        txtReload.setVisibility(View.GONE);
        prbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Resting state after a missing connection or an error, leaving only the prompt visible.
     */
    private void showReload() {
        lytMain.setVisibility(View.GONE);
        txtReload.setVisibility(View.VISIBLE);
        prbLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for pollRequestCode triggers a fresh lookup of the same code;
        // any other result goes only to the superclass.
        if (requestCode == pollRequestCode && resultCode == RESULT_OK) {
            initItems();
        }
    }


}
