/*
 * Shows one question as a numbered name above a nested list of its options, which a
 * QuestionOptionAdapter built once per holder redraws on each bind.
 */
package com.pelvera.shangwuyb.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.QuestionOptionAdapter;
import com.pelvera.shangwuyb.data.QuestionBean;

public class QuestionListViewHolder extends BaseViewHolder<QuestionBean.QuestionsBean> {

    private RecyclerView list;
    private TextView name;
    private QuestionOptionAdapter adapter;

    public QuestionListViewHolder(@NonNull View itemView) {
        super(itemView);
        adapter = new QuestionOptionAdapter(itemView.getContext());
        list = itemView.findViewById(R.id.list);
        name = itemView.findViewById(R.id.qustion_name);
        // Nested scrolling and focus are off so the inner list neither scrolls on its own nor
        // takes focus inside the outer list.
        list.setNestedScrollingEnabled(false);
        list.setFocusable(false);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void update(QuestionBean.QuestionsBean bean) {
        adapter.refreshList(bean.getOptions());
        // Numbers come from the adapter position, so position 0 shows as "1."; a holder without a
        // position gets -1 and shows "0.".
        name.setText((getAdapterPosition() + 1) + "." + bean.getName());
    }
}
