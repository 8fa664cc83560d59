/*
 * Caches the child views of one list row, so each id is looked up with findViewById only once. It
 * stores itself as the row's tag so an adapter can get it back when the row is reused.
 */
package com.pelvera.shangwuyb.viewholder;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of a ListView/GridView row (CommonAdapter): finds each view of the row once.
 */
public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public CommonViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (V) view;
    }
}
