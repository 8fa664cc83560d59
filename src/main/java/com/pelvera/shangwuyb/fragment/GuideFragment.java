/*
 * Shows one page of the onboarding guide. The position passed to getInstance is stored in the
 * arguments, read back in initData, and picks one of five background images in initView. Only
 * position 4 makes the enter button visible. Tapping it opens MainActivity and finishes the host
 * activity.
 */
package com.pelvera.shangwuyb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvera.shangwuyb.MainActivity;
import com.pelvera.shangwuyb.R;

public class GuideFragment extends BaseFragment {
    private TextView go_tv;//滑动到最后一页 进入主页面
    private ImageView iv_bg;
    private int pos;//位置

    /**
     * The position is stored under "position", the key initData reads.
     */
    public static GuideFragment getInstance(int position) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            pos = bundle.getInt("position");
        }
    }

    @Override
    public void initView() {
        go_tv = (TextView) findViewById(R.id.go_tv);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        // Positions 0 to 4 each map to one drawable. Any other value leaves iv_bg as the layout
        // defines it.
        if (pos == 0) {
            iv_bg.setImageResource(R.drawable.guide_one);
        } else if (pos == 1) {
            iv_bg.setImageResource(R.drawable.guide_two);
        } else if (pos == 2) {
            iv_bg.setImageResource(R.drawable.guide_three);
        } else if (pos == 3) {
            iv_bg.setImageResource(R.drawable.guide_four);
        } else if (pos == 4) {
            iv_bg.setImageResource(R.drawable.guide_five);
            go_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initActions() {
        go_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing the host activity means Back from the main screen does not return to
                // the guide.
                getActivity().finish();
            }
        });
    }

    /**
     * This override and the lifecycle overrides below only call through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
