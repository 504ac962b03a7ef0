/*
 * Supplies the pages of the main pager. getItem creates a new fragment for a position when the
 * pager asks, and which fragment sits at which position depends on the page count passed in.
 * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
 * normally called only once per position.
 */
package app.elab.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.elab.fragment.ExpositionFragment;
import app.elab.fragment.HomeFragment;
import app.elab.fragment.ProfileFragment;
import app.elab.fragment.SecondhandFragment;
import app.elab.fragment.ShopFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Page count reported through getCount. getItem maps positions only for the values 3 and 5.
     */
    private int fragmentsCount;

    public MainViewPagerAdapter(FragmentManager manager , int fragmentsCount) {
        super(manager);
        this.fragmentsCount = fragmentsCount;
    }

    @Override
    public Fragment getItem(int position) {
        // With three pages, position 0 is the exposition page and position 2 is home.
        if (fragmentsCount == 3) {
            switch (position) {
                case 0:
                    return new ExpositionFragment();
                case 2:
                    return new HomeFragment();
            }
        }else if (fragmentsCount == 5) {
            // With five pages, positions 0 to 4 are exposition, profile (basket and invoices),
            // secondhand, shop and home.
            switch (position) {
                case 0:
                    return new ExpositionFragment();
                case 1:
                    return new ProfileFragment();
                case 2:
                    return new SecondhandFragment();
                case 3:
                    return new ShopFragment();
                case 4:
                    return new HomeFragment();
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragmentsCount;
    }

    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

}
