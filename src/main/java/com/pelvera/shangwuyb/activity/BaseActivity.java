/*
 * Gives every screen one start-up order and EventBus lifetime. Subclasses supply a layout id and
 * three init hooks, and they receive BaseEvent posts on the main thread through onEvent from
 * onCreate until onDestroy.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelvera.shangwuyb.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets and binds the layout, registers with EventBus, then calls
 * initData (with the intent's extras), initView and initActions in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Bundle savedInstanceState;

    public abstract int getContentLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initView();

    public abstract void initActions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(getContentLayoutId());
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Registering needs a @Subscribe method on the class; onEvent below supplies one for every
        // subclass, which override it to react.
        EventBus.getDefault().register(this);
        // getExtras() is null when the intent carries no extras, so subclasses that read the
        // bundle directly need extras on their intent.
        initData(getIntent().getExtras());
        initView();
        initActions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register in onCreate; without it the default bus keeps a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
