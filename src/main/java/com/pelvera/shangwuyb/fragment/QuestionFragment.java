/*
 * Builds a result page once from its arguments. initData reads the bean, the hasNext flag and the
 * zero-based position; initView then shows the question with its 1-based number and one inflated
 * row per option. The next button casts the host to QuestionNaireActivity, so this fragment must
 * live in that activity.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.QuestionNaireActivity;
import com.pelvera.shangwuyb.data.QuestionResultBean;

/**
 * 问卷结果: one question's result page in QuestionNaireActivity's pager, with each option's
 * count and share; "下一题" turns to the next page while there is one.
 */
public class QuestionFragment extends BaseFragment {

    private QuestionResultBean bean;
    private boolean hasNext;
    private int position;

    /**
     * The caller's Bundle must hold "bean" as a Serializable QuestionResultBean, plus "hasNext"
     * and "position", because initData reads those keys.
     */
    public static QuestionFragment getInstance(Bundle bundle) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    public void initData(Bundle bundle) {
        bean = (QuestionResultBean) bundle.getSerializable("bean");
        hasNext = bundle.getBoolean("hasNext");
        position = bundle.getInt("position");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_question)).setText((position + 1) + "." + bean.getQuestionName());
        LinearLayout options = (LinearLayout) findViewById(R.id.ll_options);
        if (bean.getOptions() != null) {
            for (QuestionResultBean.OptionsBean option : bean.getOptions()) {
                // Each row shows the count cast to int and the share, with trend read as a
                // percentage: count 12 and trend 37.46 give "12票 37.5%" and a progress of
                // Math.round(37.46) = 37.
                View row = LayoutInflater.from(mContext).inflate(R.layout.item_question_result, options, false);
                ((TextView) row.findViewById(R.id.tv_option)).setText(option.getName());
                ((TextView) row.findViewById(R.id.tv_count)).setText(String.format("%d票 %.1f%%", (int) option.count, option.trend));
                ((ProgressBar) row.findViewById(R.id.progress)).setProgress(Math.round(option.trend));
                options.addView(row);
            }
        }
        // On the last question the button is GONE, so its click listener cannot fire.
        findViewById(R.id.tv_next).setVisibility(hasNext ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initActions() {
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuestionNaireActivity) getActivity()).goNext();
            }
        });
    }
}
