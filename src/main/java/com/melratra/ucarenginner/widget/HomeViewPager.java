/*
 * A page carousel with a row of indicator dots beneath it. The two-argument constructor inflates
 * the layout and registers itself as the pager's page listener. initImage then builds one page
 * view and one dot per data entry and hands both the views and the data to HomePagerAdapter. When
 * the selected page changes, updateDoc highlights the matching dot and imageIndex records the
 * position.
 */
package com.melratra.ucarenginner.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.HomeCountItem;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.HomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPager extends RelativeLayout implements
        ViewPager.OnPageChangeListener {

    private ViewPager vp;
    private LinearLayout ll_image; //  添加点的

    private List<View> viewList;

    /**
     * Position of the currently selected page; initImage resets it to 0 and onPageSelected updates
     * it.
     */
    private int imageIndex = 0;
    private View[] dots;
    /**
     * Two drawable ids: index 0 is the selected-dot background and index 1 the unselected one, so
     * the array needs at least two entries.
     */
    private int[] dotArray;

    public HomeViewPager(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout; after the one-argument constructor, vp and
     * ll_image stay null and the other methods cannot be used.
     */
    public HomeViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.home_pager, this);
        ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
        vp = (ViewPager) view.findViewById(R.id.vp_pager);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // while swiping.
        vp.setOffscreenPageLimit(2);  // 设置预加载个数
        vp.setOnPageChangeListener(this);

    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setCurrentItem(int index) {
        vp.setCurrentItem(index);
    }

    /**
     * Returns null without building anything when activity is null. Otherwise it returns the page
     * views in list order, and page i matches mList entry i and dot i.
     */
    public List<View> initImage(List<HomeCountItem[]> mList,
                                final Activity activity, int[] dotArray) {

        if (activity == null)
            return null;

        this.dotArray = dotArray;
        imageIndex = 0;
        viewList = new ArrayList<View>();
        // Dots are 8 dp square, converted to pixels for this screen.
        int width = MyUtils.dip2px(activity, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        // Left and top margins are 4 raw pixels; the right and bottom margins are 8 dp.
        params.setMargins(4, 4, MyUtils.dip2px(activity, 8), width);
        dots = new View[mList.size()];

        for (int i = 0; i < mList.size(); i++) {
            LinearLayout view = null;
            View dot = new View(activity);
            dot.setLayoutParams(params);
            dots[i] = dot;
            if (i == 0)
                dots[i].setBackgroundResource(dotArray[0]);
            else
                dots[i].setBackgroundResource(dotArray[1]);

            // Every page inflates the same layout; filling it with the entry's data is left to the
            // adapter, which receives mList.
            view = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.activity_main_home_personal, null);
            viewList.add(view);
            ll_image.addView(dots[i]);
        }
        HomePagerAdapter imageAdapter = new HomePagerAdapter(viewList,
                mList, activity);
        vp.setAdapter(imageAdapter);
        // A single page needs no indicator, so the dot row is hidden. With an empty list, no dots
        // are added and the row stays visible but blank.
        if (mList.size() == 1) {
            ll_image.setVisibility(View.GONE);
        }
        return viewList;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Repaints the dots for the new position before recording it as imageIndex.
        updateDoc(position);
        imageIndex = position;
    }

    /**
     * position must lie within the dots array built by initImage. With 3 dots and position 1, dot
     * 1 gets dotArray[0] and dots 0 and 2 get dotArray[1].
     */
    public void updateDoc(int position) {
        for (int i = 0; i < dots.length; i++) {
            dots[position].setBackgroundResource(dotArray[0]);
            if (position != i) {
                dots[i].setBackgroundResource(dotArray[1]);
            }
        }
    }
}
