/*
 * Lets the user pick local pictures from the device's media store, capped so new picks plus those
 * already in Bimp.tempSelectBitmap stay within PublicWay.num. The media query runs on an io
 * thread, and mPaths is filled on the main thread, where the grid adapter draws each path with a
 * check box taken from mChecked. Tapping toggles a pick and the action bar shows the count. Its
 * done button appends the checked paths to the shared selection list and finishes with RESULT_OK,
 * or with RESULT_CANCELED when nothing was picked. showFile is also used by GalleryActivity.
 */
package com.melratra.ucarenginner.photo.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.photo.util.Bimp;
import com.melratra.ucarenginner.photo.util.ImageItem;
import com.melratra.ucarenginner.photo.util.MySubscriber;
import com.melratra.ucarenginner.photo.util.PublicWay;
import com.melratra.ucarenginner.view.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 相册：从系统图片中选取，最多选到 PublicWay.num 张（含已选），
 * 完成时加入 Bimp.tempSelectBitmap 并以 RESULT_OK 返回
 */
public class AlbumActivity extends BaseActivity {

    /**
     * Every image path found, newest first, indexed by grid position.
     */
    private final List<String> mPaths = new ArrayList<String>();
    /**
     * Paths picked on this screen, in tap order; done appends them to the shared list in this
     * order.
     */
    private final List<String> mChecked = new ArrayList<String>();
    /**
     * How many more pictures may be picked. For example, PublicWay.num 9 with 3 already selected
     * gives 6; it is zero or negative once the shared list is full.
     */
    private int mLimit;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        onSimpleActionBar();
        // Computed once at start, so later changes to the shared list do not move the cap while
        // this screen is open.
        mLimit = PublicWay.num - Bimp.tempSelectBitmap.size();
        // Shows the done label with 0 picked before the grid is even set up.
        updateTitle();

        GridView gridView = (GridView) findViewById(R.id.album_grid);
        mAdapter = new AlbumAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPaths.get(position);
                // Unchecking is always allowed, even at the cap; only adding is limited.
                if (mChecked.contains(path)) {
                    mChecked.remove(path);
                } else if (mChecked.size() >= mLimit) {
                    mToast(getString(R.string.album_limit, PublicWay.num));
                    return;
                } else {
                    mChecked.add(path);
                }
                // Redraws the grid so the check boxes follow mChecked, then refreshes the picked
                // count in the action bar.
                mAdapter.notifyDataSetChanged();
                updateTitle();
            }
        });
        loadImages();
    }

    private void updateTitle() {
        // Rebuilds the action bar with the title, a done label showing picked and remaining
        // counts, and the done handler. Math.max keeps a negative cap from showing, so -1 shows as
        // 0.
        setSimpleActionBar(getString(R.string.album_title),
                getString(R.string.album_done, mChecked.size(), Math.max(mLimit, 0)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        done();
                    }
                });
    }

    private void done() {
        // Only the path is stored in each new ImageItem; nothing is decoded here, and existing
        // selections stay ahead of the new ones.
        for (String path : mChecked) {
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            Bimp.tempSelectBitmap.add(item);
        }
        // Lets the caller tell from RESULT_CANCELED that no picture was added.
        setResult(mChecked.isEmpty() ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    /**
     * 在 io 线程查询系统图片路径（新的在前）
     */
    private void loadImages() {
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> paths = new ArrayList<String>();
                // Only the DATA column is requested, so the path is column 0. Sorting by
                // DATE_ADDED descending puts the newest first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                // A null cursor leaves the list empty, and the grid simply shows nothing.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Skips rows whose path is null or whose file no longer exists, so the
                        // grid never points at a missing file.
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                    cursor.close();
                }
                return paths;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<String>>() {
                    @Override
                    public void next(List<String> paths) {
                        // Replaces rather than appends, so a repeated load cannot duplicate paths.
                        // It runs on the main thread because it touches the adapter.
                        mPaths.clear();
                        mPaths.addAll(paths);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 以 size 像素为上限显示本地图片
     */
    static void showFile(SimpleDraweeView view, String path, int size) {
        // ResizeOptions caps decoding at size pixels a side, so a 200-pixel grid cell does not
        // decode a full-size photo.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                .setResizeOptions(new ResizeOptions(size, size)).build();
        // Passing the old controller lets Fresco reuse it when a recycled view gets a new image.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController()).setImageRequest(request).build());
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when the grid has none to recycle.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_album, parent, false);
            }
            SimpleDraweeView image = ViewHolder.get(convertView, R.id.album_item_image);
            CheckBox check = ViewHolder.get(convertView, R.id.album_item_check);
            String path = mPaths.get(position);
            showFile(image, path, 200);
            // Set on every bind, because a recycled cell still carries the previous path's check
            // state.
            check.setChecked(mChecked.contains(path));
            return convertView;
        }
    }
}
