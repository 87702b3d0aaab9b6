/*
 * Shows the pictures in Bimp.tempSelectBitmap one per page and lets the user delete the one on
 * screen. The pager adapter reads the shared list directly, so each removal is followed by
 * notifyDataSetChanged. The title, showing current position over total, is rebuilt on every page
 * change and deletion. After any deletion the result is RESULT_OK, and the screen closes once the
 * list is empty.
 */
package com.melratra.ucarenginner.photo.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.photo.util.Bimp;

/**
 * 查看已选图片，可删除当前一张（删除后以 RESULT_OK 返回）。
 * extra "ID" 为初始显示的下标
 */
public class GalleryActivity extends BaseActivity {

    private ViewPager mPager;
    private PagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing to show, so it closes before any layout is set, leaving the default canceled
        // result.
        if (Bimp.tempSelectBitmap.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_gallery);
        onSimpleActionBar();

        mPager = (ViewPager) findViewById(R.id.gallery_pager);
        mAdapter = new GalleryAdapter();
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(getIntent().getIntExtra("ID", 0));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // Position is shown 1-based; the second of five pictures reads 2/5.
        setSimpleActionBar((mPager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size(),
                getString(R.string.gallery_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                });
    }

    private void delete() {
        // Removes by index the picture currently on screen.
        Bimp.tempSelectBitmap.remove(mPager.getCurrentItem());
        // Keeps Bimp.max no larger than the new size; for example, 5 becomes 4 after deleting one
        // of five.
        Bimp.max = Math.min(Bimp.max, Bimp.tempSelectBitmap.size());
        // Set before the possible finish, so the caller learns of the deletion even when the last
        // picture went.
        setResult(RESULT_OK);
        if (Bimp.tempSelectBitmap.isEmpty()) {
            finish();
            return;
        }
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged. Without
            // it, deleted pictures could stay on screen or pages could keep old positions.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // Decodes each picture at most screen width on a side.
            AlbumActivity.showFile(view, Bimp.tempSelectBitmap.get(position).getImagePath(),
                    getResources().getDisplayMetrics().widthPixels);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
