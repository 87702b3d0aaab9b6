/*
 * Builds the guide pager from one TextView page per string resource in PAGES, collected in order
 * into a list that ManPageAdapter receives together with the hosting activity.
 */
package com.melratra.ucarenginner.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.ui.adapter.ManPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide added by WelcomeActivity. ManPageAdapter serves the pages; a tap on the last one
 * stores the guide as seen and opens LoginActivity.
 */
public class ManPageFragment extends Fragment {

    /**
     * Array order is page order, so adding a string id here adds a page at that position.
     */
    private static final int[] PAGES = {R.string.man_page_1, R.string.man_page_2, R.string.man_page_3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_man_page, container, false);
        ViewPager vp_man = (ViewPager) view.findViewById(R.id.vp_man);
        List<View> items = new ArrayList<>();
        for (int text : PAGES) {
            // Inflated with the pager as parent so its layout params fit a pager child, but not
            // attached; the view only goes into the list here.
            TextView page = (TextView) inflater.inflate(R.layout.item_man_page, vp_man, false);
            page.setText(text);
            items.add(page);
        }
        vp_man.setAdapter(new ManPageAdapter(items, getActivity()));
        return view;
    }
}
