/*
 * Shared base for the app's screens: on creation it applies the right-to-left window layout and
 * creates the preference store and the user session that subclasses read through the protected
 * fields, and it wraps the base context with ViewPump before any view is inflated. Subclasses call
 * initToolbar after setContentView, because it looks up the toolbar views by id, and then
 * initBackBtn to wire the back button. The toolbar colour comes from the launching intent's
 * toolbarColor extra and falls back to the primary colour.
 */
package app.elab.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.elab.R;
import app.elab.helper.IPref;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected IPref pref;
    protected SessionManager userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.rtlLayout(getWindow());
        pref = new IPref(this, "ELabMarket");
        userSession = new SessionManager(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context here, before onCreate, lets ViewPump step into every inflation this
        // activity performs.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    protected void initToolbar(String title, String subTitle) {
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(title);
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(Utility.subStr(title, 40));
        ((TextView) findViewById(R.id.txt_toolbar_sub_title)).setText(Utility.subStr(subTitle, 30));
        setSupportActionBar(toolbar);
        initToolbarBackgroundColor();
    }

    protected void initBackBtn() {
        ((ImageButton) findViewById(R.id.btn_toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    protected void initBackBtn(View.OnClickListener onClick) {
        ((ImageButton) findViewById(R.id.btn_toolbar_back)).setOnClickListener(onClick);
    }

    /**
     * Any failure, such as a layout without collapsingToolbarLayout, is ignored, so screens
     * without a collapsing toolbar can still call this.
     */
    protected void initToolbarCollapsingColor(int color) {
        try {
            ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(getResources().getColor(color));
        } catch (Exception ignore) {
        }
    }

    protected void initToolbarBackgroundColor() {
        try {
            // The extra holds a colour resource id, not a colour value; getColor resolves it. Any
            // failure, such as a missing view or a bad id, is swallowed, and the toolbar keeps the
            // colour from its layout.
            initToolbarBackgroundColor(getIntent().getIntExtra("toolbarColor", R.color.colorPrimary));
        } catch (Exception ignored) {

        }
    }

    protected void initToolbarBackgroundColor(int color) {
        try {
            findViewById(R.id.toolbar_actionbar).setBackgroundColor(getResources().getColor(color));
        } catch (Exception ignored) {

        }
    }
}
