/*
 * Shows one search result with its publish date and a title in which the first occurrence of the
 * search term is blue and the rest dark grey. The term must be set with setSearch before update
 * runs. A tap opens the detail screen with the content id and a "normal" type.
 */
package com.pelvera.shangwuyb.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.SerachBean;

public class SearchViewHolder extends BaseViewHolder<SerachBean.serachNews> {

    @BindView(R.id.tv_item_news_time)
    TextView time;

    @BindView(R.id.tv_item_news_title)
    TextView title;

    @BindView(R.id.root_layout)
    View rootLayout;

    /**
     * Term to highlight; getTitle looks it up in each title, so it must be set before update.
     */
    private String search;

    public SearchViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void update(final SerachBean.serachNews bean) {
        time.setText(bean.getPublishDate());
        title.setText(getTitle(search, bean.getTitle()));

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(itemView.getContext(), NewsListDetailActivity.class);
                intent.putExtra("id", bean.getContentId());
                intent.putExtra("type", "normal");
                itemView.getContext().startActivity(intent);
            }
        });
    }

    public SearchViewHolder setSearch(String search) {
        this.search = search;
        return this;
    }

    /**
     * Splits the title into up to three coloured spans around the first match. Example: title
     * "Trade news today" with search "news" gives index 6, so 0–6 is grey, 6–10 blue and 10–16
     * grey. With no match one grey span covers the whole title. The match is case sensitive, as
     * indexOf is.
     */
    public SpannableString getTitle(String search, String title) {
        SpannableString spannableString = new SpannableString(title);
        int index = title.indexOf(search);
        if (index < 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1995ff")), index, index + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), index + search.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
