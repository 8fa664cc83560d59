/*
 * Maps a tab index from MainConstants to the fragment that FragmentSetUtil shows for it. Most tabs
 * get a new fragment on each call; the data tabs go through DataFragment.getInstance instead.
 */
package com.pelvera.shangwuyb.util;

import android.support.v4.app.Fragment;

import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.fragment.DataFragment;
import com.pelvera.shangwuyb.fragment.IndexFragment;
import com.pelvera.shangwuyb.fragment.JieShuoFragment;
import com.pelvera.shangwuyb.fragment.MyFragment;
import com.pelvera.shangwuyb.fragment.ReportFragment;

public class FindFragmentUtil extends FragmentSetUtil {

    @Override
    public Fragment findFragmentByIndex(int index) {

        if (index == MainConstants.DYNAMIC) {
            return new JieShuoFragment();
        } else if (index == MainConstants.DATA) {
            return DataFragment.getInstance(MainConstants.DATA);
        } else if (index == MainConstants.INDEX) {
            return new IndexFragment();
        } else if (index == MainConstants.REPORT) {
            return new ReportFragment();
        } else if (index == MainConstants.DATANEW) {
            return DataFragment.getInstance(MainConstants.DATA);
        } else {
            // Any index not matched above, including unknown values, yields MyFragment.
            return new MyFragment();
        }

    }


}
