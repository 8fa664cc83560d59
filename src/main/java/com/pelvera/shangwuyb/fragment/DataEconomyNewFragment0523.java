/*
 * Shows the national economy section as five fixed item views, each given a code from 1 to 5 in
 * initActions. A floating image scrolls the surrounding ScrollView back to the top. The fragment
 * starts no request itself, and its showLoading, hideLoading and refresh methods have empty
 * bodies.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.ProducingGoodsBean;
import com.pelvera.shangwuyb.view.DataCirculatePicItemView;

/*
 *@function 统计数据-宏观经济-数据-国民经济
 */
public class DataEconomyNewFragment0523 extends BaseFragment {
    @BindView(R.id.view_hgjjgnsczz)
    DataCirculatePicItemView hgjjgnsczzView;
    @BindView(R.id.view_hgjjgysczzsd)
    DataCirculatePicItemView hgjjgysczzsdView;
    @BindView(R.id.view_hgjjgdzctz)
    DataCirculatePicItemView hgjjgdzctzView;
    @BindView(R.id.view_hgjjczsz)
    DataCirculatePicItemView hgjjczszView;
    @BindView(R.id.view_hgjjhbgyl)
    DataCirculatePicItemView hgjjhbgylView;
    @BindView(R.id.img_scroll_top)
    ImageView scrollTopImg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_economy_new;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {
        // The codes go in layout order from 1 for hgjjgnsczzView to 5 for hgjjhbgylView; each view
        // decides what its code loads.
        hgjjgnsczzView.setData(1);
        hgjjgysczzsdView.setData(2);
        hgjjgdzctzView.setData(3);
        hgjjczszView.setData(4);
        hgjjhbgylView.setData(5);
        scrollTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll(FOCUS_UP) scrolls the ScrollView to its top edge.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void refresh(ProducingGoodsBean data, int type) {     //前n项动态获取的数据
    }

}
