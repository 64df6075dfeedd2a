/*
 * Binds a list of AboutUsBean items to an AdapterView, one TextView per item showing its title.
 * Each row is a recycled view or a fresh inflation of the layout passed in.
 */
package com.mireren.wenan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.wenan.moudel.AboutUsBean;

import java.util.List;

/**
 * The about-us grid: one cell of the given layout, showing its title, per item.
 */
public class AboutUsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AboutUsBean> mList;
    private final int mLayout;

    public AboutUsAdapter(Context context, List<AboutUsBean> list, int layout) {
        this.mContext = context;
        // The list is held by reference, so later changes to it show only after
        // notifyDataSetChanged.
        this.mList = list;
        this.mLayout = layout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and either view is cast to TextView, so the layout's
        // root must be one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayout, parent, false));
        view.setText(mList.get(position).getTitle());
        return view;
    }
}
