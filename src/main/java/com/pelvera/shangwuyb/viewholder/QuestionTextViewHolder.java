package com.pelvera.shangwuyb.viewholder;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.QuestionBean;

/**
 * A free-text question (type "3"): what is typed is written back into the bean, where
 * QuestionNaireActivity reads it with getEdit() on submit.
 */
public class QuestionTextViewHolder extends BaseViewHolder<QuestionBean.QuestionsBean> {

    private TextView name;
    private EditText answer;
    private QuestionBean.QuestionsBean bean;

    public QuestionTextViewHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.qustion_name);
        answer = itemView.findViewById(R.id.et_answer);
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (bean != null) {
                    bean.setEdit(s.toString());
                }
            }
        });
    }

    @Override
    public void update(QuestionBean.QuestionsBean bean) {
        // Cleared first, so showing the old text of a recycled row writes nothing into the new bean.
        this.bean = null;
        answer.setText(bean.getEdit());
        this.bean = bean;
        name.setText((getAdapterPosition() + 1) + "." + bean.getName());
    }
}
