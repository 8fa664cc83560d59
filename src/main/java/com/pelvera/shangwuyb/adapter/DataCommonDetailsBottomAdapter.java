/*
 * Renders the rows of a data table with up to seven text columns and gives odd positions a tinted
 * background. The number of visible leading columns comes from setColNum. convert unboxes colNum
 * on every bind, so setColNum must be called before any row is bound.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.DataCommonDetailsBean;

public class DataCommonDetailsBottomAdapter extends BaseQuickAdapter<DataCommonDetailsBean.DataDetailsBean, BaseViewHolder> {
    /**
     * Number of leading columns to show. A value of 0 skips all column handling in convert.
     */
    private Integer colNum;

    public DataCommonDetailsBottomAdapter(Context mContext) {
        super(R.layout.item_data_common);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataCommonDetailsBean.DataDetailsBean item) {

        //背景交替
        if (helper.getAdapterPosition() % 2 != 0) {
            // Odd adapter positions get the tint and even ones white. Because both branches set a
            // color, a recycled row never keeps its old stripe.
            helper.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color._f5fcff));
        } else {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
        // When colNum is 0, the columns keep whatever visibility and text the layout or a recycled
        // bind left on them.
        if (colNum != 0) {
            View itemView = helper.itemView;
            // All seven columns are hidden first so a recycled row that showed more columns drops
            // them. Then the first colNum are filled in. For example, 3 shows col1 to col3 and
            // hides col4 to col7, and any value above 7 shows all seven.
            itemView.findViewById(R.id.column_col1).setVisibility(View.GONE);
            itemView.findViewById(R.id.column_col2).setVisibility(View.GONE);
            itemView.findViewById(R.id.column_col3).setVisibility(View.GONE);
            itemView.findViewById(R.id.column_col4).setVisibility(View.GONE);
            itemView.findViewById(R.id.column_col5).setVisibility(View.GONE);
            itemView.findViewById(R.id.column_col6).setVisibility(View.GONE);
            itemView.findViewById(R.id.column_col7).setVisibility(View.GONE);
            if (colNum >= 1) {
                helper.setText(R.id.column_col1, formatStr(item.col1));
                helper.setVisible(R.id.column_col1,true);
            }
            if (colNum >= 2) {
                helper.setText(R.id.column_col2, formatStr(item.col2));
                helper.setVisible(R.id.column_col2,true);
            }
            if (colNum >= 3) {
                helper.setText(R.id.column_col3, formatStr(item.col3));
                helper.setVisible(R.id.column_col3,true);
            }
            if (colNum >= 4) {
                helper.setText(R.id.column_col4, formatStr(item.col4));
                helper.setVisible(R.id.column_col4,true);
            }
            if (colNum >= 5) {
                helper.setText(R.id.column_col5, formatStr(item.col5));
                helper.setVisible(R.id.column_col5,true);
            }
            if (colNum >= 6) {
                helper.setText(R.id.column_col6, formatStr(item.col6));
                helper.setVisible(R.id.column_col6,true);
            }
            if (colNum >= 7) {
                helper.setText(R.id.column_col7, formatStr(item.col7));
                helper.setVisible(R.id.column_col7,true);
            }
        }
    }

    public String formatStr(String str){
        // Null or empty values become "", so setText never receives null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * The value is read at bind time, so rows already on screen keep their old column count until
     * they are bound again.
     */
    public void setColNum(Integer colNum) {
        this.colNum = colNum;
    }
}
