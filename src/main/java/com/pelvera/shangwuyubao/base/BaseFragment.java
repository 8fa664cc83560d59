/*
 * Base for fragments whose view comes from the subclass. onCreateView ignores the inflater and
 * container and returns whatever createContentView builds. The override of d calls onContentReady
 * after its super call, as an empty hook for subclasses. The activity field is assigned from q()
 * in the override of a, so createContentView implementations that read it, such as
 * MarketDataFragment, need that assignment to have run first.
 */
package com.pelvera.shangwuyubao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    public Activity activity;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        this.activity = this.q();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View contentView = createContentView();

        return contentView;
    }

    /**
     * 子类创建自己视图应该做的工作
     */
    protected abstract View createContentView();

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        onContentReady();
    }

    /**
     * 供子类覆盖的回调
     */
    protected void onContentReady() {
    }
}
