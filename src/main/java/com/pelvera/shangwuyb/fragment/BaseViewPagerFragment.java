/*
 * Fragment base that loads data at most once per created view, and only once the view exists and
 * the page is visible. setUserVisibleHint(true) and onResume with a visible hint both call
 * showData, which runs refreshData only while isInit is set and clears the flag first. Becoming
 * invisible calls setViewHint instead.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class BaseViewPagerFragment extends BaseFragment {
    protected abstract void refreshData();

    protected abstract void setViewHint();

    /**
     * Set true in onViewCreated and cleared by showData. A visible hint that arrives before the
     * view exists finds it false, so loading waits for onResume.
     */
    protected boolean isInit;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showData();
        } else {
            setViewHint();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        Log.d("appdebug", "onViewCreated 11111");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("appdebug", "onResume 11111");
        // The hint defaults to true unless a pager sets it, so such a fragment loads on its first
        // resume.
        if (getUserVisibleHint()) {
            Log.d("appdebug", "onResume 222222");
            showData();
        }
    }

    // Loads data only once after the view has been created
    private void showData() {
        Log.d("appdebug", "showData 111111");
        if (isInit) {
            Log.d("appdebug", "showData 2222222");
            isInit = false;
            refreshData();
        }
    }
}
