/*
 * Base for list adapters that keeps rows in a List and a cached count. update copies a new list
 * in, replace adopts the caller's list, add appends and remove drops one item. Each of these ends
 * with notifyDataSetChanged, which refreshes mSize before telling the view. Subclasses supply
 * getView and read rows through getItem or mList; mInflater is ready only when the two-argument
 * constructor was used.
 */
package com.melratra.ucarenginner.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 adapter 基类
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 当前条数，每次刷新时更新
     */
    protected int mSize;

    public SimpleBaseAdapter() {
    }

    /**
     * The list is kept as given, not copied; a null list gives a count of 0, but getItem expects a
     * non-null list.
     */
    public SimpleBaseAdapter(List<T> list, Context context) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSize = list == null ? 0 : list.size();
    }

    /**
     * 用 list 的内容替换当前数据（复制一份）
     */
    public void update(List<T> list) {
        // The copy means later changes to the caller's list do not reach the adapter; null becomes
        // an empty list.
        mList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /**
     * 直接使用 list 作为数据
     */
    public void replace(List<T> list) {
        // The caller's list object itself becomes the data, so later changes to it show after the
        // next notifyDataSetChanged.
        mList = list;
        notifyDataSetChanged();
    }

    public void add(List<T> list) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        // A null list appends nothing but still notifies.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (mList != null) {
            mList.remove(item);
            notifyDataSetChanged();
        }
    }

    public List<T> getmList() {
        return mList;
    }

    @Override
    public void notifyDataSetChanged() {
        // Each mutating method here routes through this override, so mSize matches the list after
        // every change; changing getmList() directly also needs a call here.
        mSize = mList == null ? 0 : mList.size();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }
}
