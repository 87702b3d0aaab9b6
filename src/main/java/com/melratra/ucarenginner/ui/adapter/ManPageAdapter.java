/*
 * Pages through a fixed list of views and treats a click on the last one as the exit: it records a
 * value in shared preferences, opens the login screen and finishes the host activity. Each page
 * carries its index as a tag, so the single click listener can tell which page was tapped.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melratra.ucarenginner.ui.home.LoginActivity;

import java.util.List;

public class ManPageAdapter extends PagerAdapter implements View.OnClickListener {
    private List<View> items;
    Activity base;

    public ManPageAdapter(List<View> items, Activity base) {
        this.items = items;
        this.base = base;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(items.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View mview = items.get(position);
        mview.setOnClickListener(this);
        // The tag is the only link from a clicked view back to its page index, and onClick reads
        // it.
        mview.setTag(position);
        ((ViewPager) container).addView(mview);
        return mview;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Integer position = (Integer) v.getTag();
            if (position == items.size() - 1) {
              // Writes 32 under the key "anzhi" in the private "anzhi" preferences file; commit
              // writes synchronously before the login screen starts.
              SharedPreferences  sharedPreferences = v.getContext().getSharedPreferences("anzhi", Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt("anzhi", 32).commit();
                Intent mIntent = new Intent(v.getContext(), LoginActivity.class);
                v.getContext().startActivity(mIntent);
                base.finish();
            }
        }
    }
}
