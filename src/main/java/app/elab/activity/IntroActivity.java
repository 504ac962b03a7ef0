/*
 * Shows the four intro fragments in a ViewPager through MyPagerAdapter and highlights the dot of
 * the selected page. The enter button records that the intro was seen, opens MainActivity and
 * finishes.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.elab.R;
import app.elab.adapter.MyPagerAdapter;
import app.elab.fragment.Intro1Fragment;
import app.elab.fragment.Intro2Fragment;
import app.elab.fragment.Intro3Fragment;
import app.elab.fragment.Intro4Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run intro: four static pages with dots, then the main screen. Entering clears the
 * "first_time" flag, so the splash opens the main screen from then on.
 */
public class IntroActivity extends BaseActivity {
    /**
     * Index i of this array is the dot for page i, so its length must match the number of pages.
     */
    private final int[] dots = {R.id.intro1, R.id.intro2, R.id.intro3, R.id.intro4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        List<Fragment> pages = new ArrayList<>();
        pages.add(new Intro1Fragment());
        pages.add(new Intro2Fragment());
        pages.add(new Intro3Fragment());
        pages.add(new Intro4Fragment());

        ViewPager pager = findViewById(R.id.intro_pager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every dot is reset on each change. Example: selecting page 2 gives dots[2] the
                // selected drawable and the other three the default one.
                for (int i = 0; i < dots.length; i++)
                    findViewById(dots[i]).setBackgroundResource(i == position ? R.drawable.intro_dot_selected : R.drawable.intro_dot_default);
            }
        });

        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pref.write("first_time", false);
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                // finish removes the intro from the back stack, so back from the main screen does
                // not return here.
                finish();
            }
        });
    }
}
