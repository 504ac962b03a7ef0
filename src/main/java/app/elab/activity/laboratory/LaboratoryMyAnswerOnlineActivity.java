/*
 * Shows the details and result files of one online lab answer. The answer is taken from the
 * "currentAnswerOnline" cache entry, which another screen is expected to have written before this
 * one opens. onCreate reads the home info and then that answer. An exception while reading home
 * info returns before anything is shown. A null or unreadable answer shows a toast and finishes.
 * Otherwise init shows the main and confirm layouts and fills the texts. It then adds one button
 * per file that opens the file. Pressing back clears the cached answer.
 */
package app.elab.activity.laboratory;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.Utility;
import app.elab.model.Content;
import app.elab.model.laboratory.LaboratoryAnswerOnlineModel;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LaboratoryMyAnswerOnlineActivity extends BaseActivity {
    ApiResponseHomeInfo homeInfo = null;
    LaboratoryAnswerOnlineModel answerOnlineModel = null;
    @BindView(R.id.txt_confirm_laboratory)
    TextView txtConfirmLaboratory;
    @BindView(R.id.txt_confirm_user)
    TextView txtConfirmUser;
    @BindView(R.id.txt_reception_number)
    TextView txtReceptionNumber;
    @BindView(R.id.txt_confirm_name)
    TextView txtConfirmName;
    @BindView(R.id.txt_confirm_nation_id)
    TextView txtConfirmNationId;
    @BindView(R.id.txt_reception_date)
    TextView txtReceptionDate;
    @BindView(R.id.txt_answer_date)
    TextView txtAnswerDate;
    @BindView(R.id.txt_confirm_insurance)
    TextView txtConfirmInsurance;
    @BindView(R.id.txt_doctor)
    TextView txtDoctor;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_files)
    LinearLayout lytFiles;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_confirm)
    View lytConfirm;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the base context through LocaleManager before any resources load, so every string
        // and layout uses the locale it sets.
        super.attachBaseContext(LocaleManager.updateResources(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set View
        setContentView(R.layout.activity_laboratory_my_answer_online);
        ButterKnife.bind(this);

        // Init Toolbar
        initToolbar(getString(R.string.laboratory_my_answers_online), "");

        // Init Click
        initBackBtn();

        // Read Home Info cache
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ex) {
            // Returning here leaves the screen with its layout but without data, because init is
            // never reached.
            return;
        }

        // Read Current Answer Online
        try {
            answerOnlineModel = ICache.read("currentAnswerOnline", LaboratoryAnswerOnlineModel.class);

            if (answerOnlineModel == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        // Set View Data
        init();
    }

    @Override
    public void onBackPressed() {
        // Remove answerOnlineModel cache
        ICache.write("currentAnswerOnline", null);

        super.onBackPressed();
    }

    /**
     * Runs only after answerOnlineModel is known to be non-null, which setConfirmData relies on.
     */
    private void init() {
        showMain();
        showConfirm();
        setConfirmData();
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    private void showConfirm() {
        lytConfirm.setVisibility(View.VISIBLE);
    }

    void setConfirmData() {
        // Puts the name, mobile, and address into one text, separated by blank lines with CRLF
        // line breaks.
        String laboratoryInfo = answerOnlineModel.laboratory.name + "\r\n\r\nموبایل : " + answerOnlineModel.laboratory.mobile + "\r\n\r\nنشانی : \r\n" + answerOnlineModel.laboratory.address;
        txtConfirmLaboratory.setText(laboratoryInfo);
        txtConfirmUser.setText(answerOnlineModel.username);
        // The number is converted to a string first because TextView.setText(int) treats an int as
        // a string resource id.
        txtReceptionNumber.setText(Integer.toString(answerOnlineModel.receptionNumber));
        txtConfirmName.setText(answerOnlineModel.name);
        txtConfirmNationId.setText(answerOnlineModel.idNo);
        txtReceptionDate.setText(answerOnlineModel.receptionDate);
        txtAnswerDate.setText(answerOnlineModel.answerDate);
        txtConfirmInsurance.setText(answerOnlineModel.insurance);
        txtDoctor.setText(answerOnlineModel.doctor);

        // Adds one button per file in list order; an empty list leaves lytFiles without buttons.
        for (final Content file :
                answerOnlineModel.files) {
            // Converts 10dp and 5dp to pixels for the padding and margins, so spacing stays the
            // same across screen densities.
            int p10 = (int) Utility.convertDpToPixel(this, 10);
            int p5 = (int) Utility.convertDpToPixel(this, 5);

            // The button is created with the btn_green_blue style as a theme and a zero default
            // style attribute, so that style, not the normal button style attribute, sets its
            // look.
            Button btn = new Button(new ContextThemeWrapper(this, R.style.btn_green_blue), null, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(p5, p5, p5, p5);
            params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            btn.setLayoutParams(params);
            btn.setPadding(p10, p10, p10, p10);
            btn.requestLayout();
            btn.setText(file.title);
            btn.setTextDirection(View.TEXT_DIRECTION_RTL);
            btn.setGravity(Gravity.CENTER);
            Utility.setTypeFace(this, btn);
            btn.setTextColor(Color.BLACK);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is captured as a final loop variable, so each button opens its own
                    // title and link.
                    Utility.ShowPdfOrImage(LaboratoryMyAnswerOnlineActivity.this, file.title, file.fileLink);
                }
            });

            // Add button to Files
            lytFiles.addView(btn);
        }
    }
}
