/*
 * Lists questions with two row layouts chosen from each question's type string. An empty type, "1"
 * or "2" gets the list layout with QuestionListViewHolder, and "3" gets the text layout with
 * QuestionTextViewHolder.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.QuestionBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.viewholder.QuestionListViewHolder;
import com.pelvera.shangwuyb.viewholder.QuestionTextViewHolder;

public class QuestionAdapter extends BaseAdapter<QuestionBean.QuestionsBean> {
    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId(int viewType) {
        // Only view type 1 picks the text layout; 0 and any other value, including whatever the
        // base class returns, fall to the list layout.
        if (viewType!=1){
            return R.layout.item_layout_question_list;
        }else {
            return R.layout.item_layout_question_text;
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        if (viewType !=1){
            return new QuestionListViewHolder(view);
        }else {
            return new QuestionTextViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(mData.get(position).getType())){
            return 0;
        }
        switch (mData.get(position).getType()){
            case "1":
            case "2":
                return 0;
            case "3":
                return 1;
        }
        // Any other type string falls back to the base class's view type.
        return super.getItemViewType(position);
    }

}
