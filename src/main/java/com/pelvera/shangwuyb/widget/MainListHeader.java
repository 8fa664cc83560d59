/*
 * A pull-to-refresh header that switches among three child views as the frame reports its state:
 * the first_root group, the second_view image and an animated loading view. Preparing a pull shows
 * first_root. Crossing the refresh offset under a finger swaps it for second_view. Beginning the
 * refresh shows only the loader, and completion hides all three. It inflates its layout into
 * itself and gets these callbacks through PtrUIHandler once MainListPtrFrameLayout registers it.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvera.shangwuyb.R;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MainListHeader extends FrameLayout implements PtrUIHandler {

    private MainListLoadingView loadingView;
    private LinearLayout first_root;
    private ImageView second_view;

    public MainListHeader(Context context) {
        super(context);
        initViews();
    }

    public MainListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainListHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        // Inflating with this as the root attaches the layout, so the returned view is this header
        // and the lookups search its new children.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_list_head, this);
        first_root = header.findViewById(R.id.first_root);
        second_view = header.findViewById(R.id.second_view);
        loadingView = header.findViewById(R.id.loading_view);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset leaves second_view as the previous callback set it.
        first_root.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
        // Sets the image source. The animation that MainListLoadingView starts and stops runs on
        // its background.
        loadingView.setImageResource(R.drawable.main_list_loading);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        first_root.setVisibility(VISIBLE);
        second_view.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        first_root.setVisibility(INVISIBLE);
        second_view.setVisibility(INVISIBLE);
        // Making the loading view visible also starts its animation through its setVisibility
        // override.
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        first_root.setVisibility(INVISIBLE);
        second_view.setVisibility(INVISIBLE);
        // INVISIBLE stops the loading animation as well as hiding it.
        loadingView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Acts only on the move that crosses the offset downward. With offset 100, a move from 95
        // to 105 swaps the views, and the next move from 105 to 110 changes nothing.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: pull-to-refresh prepare state
        if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Also requires a finger on screen, so crossing the offset without touch leaves
            // first_root showing. Nothing here swaps back if the pull returns above the offset.
            if (isUnderTouch && status == 2) {
                first_root.setVisibility(INVISIBLE);
                second_view.setVisibility(VISIBLE);
            }
        }
    }
}
