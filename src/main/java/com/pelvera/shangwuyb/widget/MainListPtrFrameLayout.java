/*
 * A refresh frame that builds a MainListHeader in code, installs it as the header and registers it
 * for UI callbacks. Every instance, whether created in code or inflated from XML, therefore has
 * the same header, which getHeader exposes.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MainListPtrFrameLayout extends PtrFrameLayout {

    private MainListHeader mainListHeader;

    public MainListPtrFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public MainListPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainListPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        mainListHeader = new MainListHeader(getContext());
        setHeaderView(mainListHeader);
        // setHeaderView only places the view. This registration is what delivers the state
        // callbacks that switch its children.
        addPtrUIHandler(mainListHeader);
    }

    public MainListHeader getHeader() {
        return mainListHeader;
    }
}
