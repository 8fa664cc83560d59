/*
 * Binds one NewsBean message to a row that either opens a detail screen or, while the item is in
 * edit mode, toggles its deletion mark. update() fills the texts and the check's visibility and
 * state from the bean, then installs click listeners that read the bean again when tapped, so edit
 * mode is checked at tap time, not at bind time. Tapping the row, title or check flips the check's
 * selected state, copies it into the bean's del flag and notifies the OnDataSelect listener. The
 * del view hands the bean to DelCallback; both callbacks are optional and are set through chaining
 * setters.
 */
package com.pelvera.shangwuyb.viewholder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.BaseAdapter;
import com.pelvera.shangwuyb.adapter.MyCollectionAdapter;
import com.pelvera.shangwuyb.data.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class MyMsgViewHolder extends BaseViewHolder<NewsBean> {

    @BindView(R.id.tag)
    TextView tag;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.del)
    TextView del;

    @BindView(R.id.check_box)
    ImageView check;

    @BindView(R.id.root_layout)
    View rootLayout;

    /**
     * Receives the beans to delete; while null, taps on del do nothing.
     */
    private BaseAdapter.DelCallback delCallback;

    /**
     * Told after every selection change so its owner can react; may be null.
     */
    private MyCollectionAdapter.OnDataSelect select;

    public MyMsgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void update(final NewsBean bean) {
        // The tag label is never shown in this row type.
        tag.setVisibility(View.GONE);
        title.setText(bean.getAlert());
        date.setText(bean.getCreatdate());
        if (bean.isEdit())
            check.setVisibility(View.VISIBLE);
        else
            check.setVisibility(View.GONE);

        // Restores the mark from the bean, because a recycled view keeps the selected state of the
        // item it showed before.
        check.setSelected(bean.isDel());

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isEdit()) {
                    // The check view's state is flipped first and the bean copies it, so view and
                    // bean agree after each tap.
                    check.setSelected(!check.isSelected());
                    bean.setDel(check.isSelected());
                    if (null != select)
                        select.select();
                } else {
                    // Outside edit mode the detail screen gets the content id and a fixed
                    // "circulate" type, with an empty url and the alert text as title.
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(), NewsListDetailActivity.class);
                    intent.putExtra("id", bean.getContentId());
                    intent.putExtra("type", "circulate");
                    intent.putExtra("url","");
                    intent.putExtra("title",bean.getAlert());
                    itemView.getContext().startActivity(intent);
                }
            }
        });

        // Repeats the row's handler so a tap on the title acts exactly like a tap on the rest of
        // the row.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isEdit()) {
                    check.setSelected(!check.isSelected());
                    bean.setDel(check.isSelected());
                    if (null != select)
                        select.select();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(), NewsListDetailActivity.class);
                    intent.putExtra("id", bean.getContentId());
                    intent.putExtra("type", "circulate");
                    intent.putExtra("url","");
                    intent.putExtra("title",bean.getAlert());
                    itemView.getContext().startActivity(intent);
                }
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delCallback != null) {
                    // DelCallback takes a list, so a single row's delete is passed as a
                    // one-element list.
                    List<NewsBean> list = new ArrayList<>();
                    list.add(bean);
                    delCallback.del(list);
                }
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles without checking edit mode; update() only makes the check visible in
                // edit mode.
                check.setSelected(!check.isSelected());
                bean.setDel(check.isSelected());
                if (null != select)
                    select.select();
            }
        });
    }

    /**
     * Returns this so it can be chained with setSelect.
     */
    public MyMsgViewHolder setDelCallback(BaseAdapter.DelCallback delCallback) {
        this.delCallback = delCallback;
        return this;
    }

    public MyMsgViewHolder setSelect(MyCollectionAdapter.OnDataSelect select) {
        this.select = select;
        return this;
    }

}
