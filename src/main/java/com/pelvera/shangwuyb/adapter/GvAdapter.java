/*
 * Fills the share grid with four cells, each a label with its icon drawn above it. NAMES and ICONS
 * are read at the same index, so the two arrays stay in the same order.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;

/**
 * The cells of the share panel, in the order ShareUtils.setShare reads the position:
 * 0 WeChat, 1 Moments, 3 QQ, any other Sina.
 */
public class GvAdapter extends android.widget.BaseAdapter {
    /**
     * Index 2 is Sina Weibo and 3 is QQ; this order is what gives the positions their meaning in
     * ShareUtils.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "新浪微博", "QQ"};
    private static final int[] ICONS = {R.drawable.share_wechat, R.drawable.share_moments,
            R.drawable.share_weibo, R.drawable.share_qq};
    private final Context context;

    public GvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when none is recycled; the text and icon below are set in
        // both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_share, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_share_name);
        name.setText(NAMES[position]);
        // The top compound drawable puts the icon above the text, and setting it on every call
        // replaces a recycled cell's old icon.
        name.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
        return convertView;
    }
}
