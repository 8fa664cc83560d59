/*
 * Draws one answer option and applies its selection rules on tap. Multi-select options may toggle,
 * but the last selected one cannot be cleared. Single-select options act as radio buttons: every
 * option in the shared list is cleared before the tapped one is selected. Selection lives in the
 * beans, and each change redraws the whole list through notifyDataSetChanged so every row shows
 * its new state. The rules that look at sibling options need the adapter given through setAdapter.
 */
package com.pelvera.shangwuyb.viewholder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.QuestionOptionAdapter;
import com.pelvera.shangwuyb.data.QuestionBean;

public class QuestionOptionViewHolder extends BaseViewHolder<QuestionBean.QuestionsBean.OptionsBean> {

    @BindView(R.id.box)
    ImageView box;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.root_layout)
    View rootView;

    private QuestionOptionAdapter adapter;

    public QuestionOptionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void update(final QuestionBean.QuestionsBean.OptionsBean bean) {
        // The drawable depends on the mode; the selected state set below chooses how it is shown.
        if (bean.isMutlSelet())
            box.setImageResource(R.drawable.selector_my_checkbox);
        else
            box.setImageResource(R.drawable.icon_detail_select);

        if (bean.isSelect()) {
            box.setSelected(true);
            // Selected options get blue text, others grey.
            content.setTextColor(Color.parseColor("#1890ff"));
        } else {
            box.setSelected(false);
            content.setTextColor(Color.parseColor("#757575"));
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.isMutlSelet()) {
                    // keep at least one option selected in multi-select mode
                    if (bean.isSelect()) {
                        if (null != adapter) {
                            // Example: with two of three options selected the count is 2, so the
                            // tapped one clears; with only it selected the count is 1 and it stays
                            // on.
                            int selectedCount = 0;
                            for (QuestionBean.QuestionsBean.OptionsBean optionsBean : adapter.getList()) {
                                if (optionsBean.isSelect()) {
                                    selectedCount++;
                                }
                            }
                            if (selectedCount > 1)
                                bean.setSelect(false);
                        }
                    } else
                        bean.setSelect(!bean.isSelect());
                    adapter.notifyDataSetChanged();
                } else {
                    // Tapping an already selected single-select option changes nothing, so one
                    // option always stays chosen.
                    if (!bean.isSelect()) {
                        if (null != adapter) {
                            for (QuestionBean.QuestionsBean.OptionsBean optionsBean : adapter.getList()) {
                                optionsBean.setSelect(false);
                            }
                        }
                        bean.setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        content.setText(bean.getOptionName());
    }

    /**
     * Must be the adapter holding this option's siblings, because the click rules scan its list.
     */
    public QuestionOptionViewHolder setAdapter(QuestionOptionAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
