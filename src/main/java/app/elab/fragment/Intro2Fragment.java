/*
 * Shows the second static intro screen: onCreateView inflates fragment_intro2 unattached to
 * container, for the host to add, and the fragment holds no state or behaviour of its own.
 */
package app.elab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.elab.R;

public class Intro2Fragment extends Fragment {

    public Intro2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return (ViewGroup)inflater.inflate(
                R.layout.fragment_intro2, container, false);
    }


}
