package app.elab.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments. getItem returns the very instances of the list, so a
 * caller may cast and use them.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance. FragmentPagerAdapter calls getItem only when no
        // fragment for that position is already in the FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the list's size at each call.
        return fragments.size();
    }
}
