/*
 * Shows the first static intro screen: onCreateView inflates fragment_intro1 without attaching it
 * to container, leaving the host to add it, and the fragment keeps no state or logic.
 */
package app.elab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.elab.R;

public class Intro1Fragment extends Fragment {

    public Intro1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return (ViewGroup) inflater.inflate(R.layout.fragment_intro1, container, false);


    }

}
