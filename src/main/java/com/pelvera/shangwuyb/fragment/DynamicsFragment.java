/*
 * Shows the user's subscribed columns as pages under a custom tab bar and keeps them in step with
 * subscription events on the event bus. initData loads the set from storage and initActions shows
 * it. Whenever the set is replaced, refreshSubData announces it again as a type 2 event.
 * selectPosition tracks the current page so that a rebuilt pager can return to it.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.MainPagerAdapter;
import com.pelvera.shangwuyb.data.SubscribeBean;
import com.pelvera.shangwuyb.data.SubscribeItemBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.ChangColorEvent;
import com.pelvera.shangwuyb.event.SubEvent;
import com.pelvera.shangwuyb.util.SubscribeUtil;
import com.pelvera.shangwuyb.view.MainTabView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 市场动态
 */

public class DynamicsFragment  extends BaseFragment implements ViewPager.OnPageChangeListener {
  private MainPagerAdapter adapter;
  private ViewPager mViewPager;
  private MainTabView mMainTabView;
  private SubscribeBean mData;
  /**
   * Set in onDestroy and cleared in onResume; while it is set, showPager returns early and does
   * not rebuild the pager.
   */
  private boolean isDestroy;

  private int offsetOld = 1;
  private int selectPosition;

  @Override
  public void onEvent(BaseEvent event) {
    super.onEvent(event);
    // SubEvent types: 1 = close subscription, 3 = reset subscription
    if (event instanceof SubEvent && event.type == 1) {
      manageCloseSub(((SubEvent) event).getData(), ((SubEvent) event).getPageToGo(), ((SubEvent) event).isToGo(), ((SubEvent) event).isChange());
    } else if(event instanceof SubEvent && event.type == 3){
      refreshSubData(((SubEvent) event).getData());
      showPager(((SubEvent) event).getData().getSubColumn());
    } else if(event instanceof  ChangColorEvent){
      mMainTabView.setBackgroundColor(((ChangColorEvent) event).getColor());
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_dynamics;
  }

  @Override
  public void initData(Bundle bundle) {
    mData = SubscribeUtil.getSubscribeData(mContext);
  }

  @Override
  public void initView() {
    mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
    mMainTabView = (MainTabView) findViewById(R.id.id_stickynavlayout_indicator);
  }

  @Override
  public void initActions() {
    refreshSubData(mData);
    showPager(mData.getSubColumn());
    mMainTabView.setOnTopClickListener(new MainTabView.OnTopClickListener() {
      @Override public void onClick() {

        // Tapping the top of the tab bar posts a type 0 event that carries the current
        // subscription set.
        SubEvent event = new SubEvent(0);
        event.setData(mData);
        EventBus.getDefault().post(event);
      }
    });
  }

  public void showPager(List<SubscribeItemBean> list) {
    if (isDestroy) return;
    if (list == null) return;
    // The adapter is created once and refilled after that, but it is set on the pager again each
    // time so the pager reloads its pages.
    if (adapter == null) {
      adapter = new MainPagerAdapter(getChildFragmentManager(), list);
    } else {
      adapter.refreshData(list);
    }
    mViewPager.setOffscreenPageLimit(4);
    mViewPager.addOnPageChangeListener(this);
    mViewPager.setAdapter(adapter);
    mMainTabView.setPager(mViewPager);
    // Falls back to page 0 when the new list no longer has the saved position. For example, with 3
    // columns and selectPosition 4, 3 < 5, so the pager opens at page 0.
    if(list.size() < selectPosition + 1){
      selectPosition = 0;
    }
    mViewPager.setCurrentItem(selectPosition, false);
    mMainTabView.updateTabTextColor(selectPosition);
  }

  public void refreshSubData(SubscribeBean data) {
    mData = data;
    SubEvent event = new SubEvent(2);
    event.setData(mData);
    EventBus.getDefault().post(event);
  }
  /**
   * 关闭订阅页面
   */
  private void manageCloseSub(SubscribeBean data, int pageToGo, boolean toGo, boolean isChange) {
    // When the set has changed, it is saved and copied into the existing mData lists rather than
    // replacing mData, so the object already passed out in events sees the new columns. The pager
    // is then rebuilt at the target page, or at page 0.
    if (isChange) {
      if (toGo) {
        selectPosition = pageToGo;
      } else {
        selectPosition = 0;
      }
      SubscribeUtil.saveSubscribeData(mContext, data);
      mData.getSubColumn().clear();
      mData.getNoSubColumn().clear();
      mData.getSubColumn().addAll(data.getSubColumn());
      mData.getNoSubColumn().addAll(data.getNoSubColumn());
      showPager(mData.getSubColumn());
    } else {
      // With no change, the pager only moves for a jump to a different page; a jump to the current
      // page, or no jump, leaves everything as it is.
      if (toGo) {
        if (selectPosition != pageToGo) {
          selectPosition = pageToGo;
          mViewPager.setCurrentItem(selectPosition, false);
          mMainTabView.updateTabTextColor(selectPosition);
        }
      }
    }
  }

  @Override public void onPageScrolled(int i, float v, int i1) {

  }

  @Override public void onPageSelected(int position) {
    mMainTabView.updateTabTextColor(position);
    selectPosition = position;
  }

  @Override public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onResume() {
    super.onResume();
    isDestroy = false;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    isDestroy = true;
  }
}
