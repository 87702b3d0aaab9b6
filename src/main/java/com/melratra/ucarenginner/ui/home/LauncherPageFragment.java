/*
 * Supplies the splash page's view: it inflates a layout whose root must be an ImageView and puts
 * the logo drawable into it.
 */
package com.melratra.ucarenginner.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melratra.ucarenginner.R;

/**
 * Splash page shown by WelcomeActivity while it checks for updates: a full-screen logo.
 */
public class LauncherPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the layout's root is not an ImageView;
        // attachToRoot false leaves attaching the view to the fragment.
        ImageView view = (ImageView) inflater.inflate(R.layout.fragment_launcher_page, container, false);
        view.setImageResource(R.drawable.logo);
        return view;
    }
}
