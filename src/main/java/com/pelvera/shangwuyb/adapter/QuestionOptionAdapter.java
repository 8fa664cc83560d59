/*
 * Lists a question's answer options in one row layout, and each QuestionOptionViewHolder receives
 * a reference to this adapter when it is created.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.QuestionBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.viewholder.QuestionOptionViewHolder;

public class QuestionOptionAdapter extends BaseAdapter<QuestionBean.QuestionsBean.OptionsBean> {
    public QuestionOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_question_option;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        // setAdapter hands back the holder, so creating it stays a single chained expression.
        return new QuestionOptionViewHolder(view).setAdapter(this);
    }
}
