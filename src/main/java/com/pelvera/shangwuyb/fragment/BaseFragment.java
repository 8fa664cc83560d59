/*
 * Ties each page's lifetime to its view: onAttach keeps the context, onCreateView registers the
 * fragment with EventBus before the init hooks run, and onDestroyView unregisters it, so events
 * arrive only while the view exists.
 */
package com.pelvera.shangwuyb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates and binds the layout, registers with EventBus, then calls
 * initData (with the arguments), initView and initActions in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private View mRootView;

    public abstract int getContentLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initView();

    public abstract void initActions();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        // EventBus throws when a subscriber that is already registered registers again, so this
        // check guards repeated onCreateView calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(getArguments());
        initView();
        initActions();
        return mRootView;
    }

    /**
     * Works only after onCreateView has set mRootView; if called earlier, it throws
     * NullPointerException.
     */
    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
