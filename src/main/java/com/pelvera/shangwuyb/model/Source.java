package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.R;

public abstract class Source {
        protected Context mContext;

        public Source(Context context) {
            mContext = context;
        }

        public String getUserUrl() {
            return mContext.getResources().getString(R.string.user_url);
        }
        public String getUserUrlIp() {
            return mContext.getResources().getString(R.string.user_url_ip);
        }
}
