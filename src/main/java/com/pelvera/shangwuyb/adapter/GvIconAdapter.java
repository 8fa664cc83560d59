/*
 * Shows four avatar images in a grid and frames the one at selection with the primary colour
 * behind its padding. setSeclection only stores the index, so the frame moves once the grid
 * redraws its cells.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.util.PhoneUtil;

/**
 * The four avatars of the chooser grid; the selected one is framed.
 */
public class GvIconAdapter extends android.widget.BaseAdapter {

    private static final int[] ICONS = {R.drawable.icon_my_login_one, R.drawable.icon_my_login_two,
            R.drawable.icon_my_login_three, R.drawable.icon_my_login_four};

    private final Context context;
    /**
     * -1 means nothing is selected, so no cell is framed at first.
     */
    private int selection = -1;

    public GvIconAdapter(Context context) {
        this.context = context;
    }

    public void setSeclection(int position) {
        selection = position;
    }

    @Override
    public int getCount() {
        return ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        return ICONS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise an ImageView is built
        // in code, with no layout file.
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int pad = PhoneUtil.dip2px(context, 4);
        // The 4 dp padding lets the background colour show as a frame around the image.
        icon.setPadding(pad, pad, pad, pad);
        icon.setImageResource(ICONS[position]);
        // Every cell sets its background, so a recycled cell loses an old frame.
        icon.setBackgroundResource(position == selection ? R.color.colorPrimary : android.R.color.transparent);
        return icon;
    }
}
