/*
 * Shows a text passed in the intent extras, with an optional "title" extra shortened to 30
 * characters for the toolbar. Text that looks like HTML is rendered as HTML; other text is shown
 * as it is. When extras or the "text" key are missing, it shows an error toast and closes. Sharing
 * sends the text with any markup removed.
 */
package app.elab.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.elab.R;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Pattern;

public class TextViewerActivity extends BaseActivity {
    String title ;
    String text;

    @BindView(R.id.txt_text)
    TextView txtText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_viewer);

        ButterKnife.bind(this);

        // A placeholder title that the "title" extra, when present, replaces.
        initToolbar(getString(R.string.view_pdf), "");
        initBackBtn();

        //get data from extra and init
        try {
            Bundle b = getIntent().getExtras();
            if (b == null)
                throw new Exception("");
            if (b.containsKey("title")) {
                title = b.getString("title", "");
                initToolbar(Utility.subStr(title, 30), "");
            }

            if (!b.containsKey("text"))
                throw new Exception("");
            text = b.getString("text", "");

            // Matches a lowercase tag followed later by '>': "<b>hi</b>" matches, but "a < b" and
            // "<B>" do not, since there is no case-insensitive flag.
            Pattern htmlPattern = Pattern.compile("<\\/?[a-z][\\s\\S]*>");
            if (htmlPattern.matcher(text).find()) {
                // From API 24, fromHtml takes a mode flag; compact mode uses single line breaks
                // between block elements.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    txtText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                else
                    txtText.setText(Html.fromHtml(text));
            } else {
                txtText.setText(text);
            }
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
        }
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // text stays null when onCreate failed before reading it.
        if (text == null)
            return;

        // Even plain text goes through fromHtml, so any tags are stripped from the shared string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Utility.shareTextUrl(this, null, Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString());
        else
            Utility.shareTextUrl(this, null, Html.fromHtml(text).toString());
    }
}
