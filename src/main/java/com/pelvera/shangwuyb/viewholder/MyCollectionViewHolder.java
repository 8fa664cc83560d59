/*
 * Shows one bookmarked article in the my-collection list and handles both browsing and edit mode.
 * The bean's edit flag decides what taps do. Outside edit mode, a tap on the row or the title
 * opens the article. In edit mode, the same tap toggles the row's check mark. The selection is
 * stored in the bean's del flag, so it survives rebinding, and the adapter hears about each change
 * through the select listener. The del button hands the single bean to the delete callback. Both
 * listeners are set through chained setters, and taps simply skip a listener that has not been
 * set.
 */
package com.pelvera.shangwuyb.viewholder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.BaseAdapter;
import com.pelvera.shangwuyb.adapter.MyCollectionAdapter;
import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

//我的收藏通用item
public class MyCollectionViewHolder extends BaseViewHolder<MyCollectListBean.MyCollectBean> {

    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.check_box)
    ImageView check;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.del)
    TextView del;
    /**
     * Notified after any change to this row's check state. It may be null.
     */
    private MyCollectionAdapter.OnDataSelect select;
    /**
     * Receives the entries to delete when the del button is tapped. It may be null.
     */
    private BaseAdapter.DelCallback delCallback;

    public MyCollectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void update(final MyCollectListBean.MyCollectBean bean) {
        // Rows without an image path, whether null or empty, collapse the picture. The else branch
        // restores it on a recycled row.
        if (bean.getImgPath() == null || bean.getImgPath().equals(""))
            img.setVisibility(View.GONE);
        else
            img.setVisibility(View.VISIBLE);

        img.setImageURI(bean.getImgPath());
        title.setText(bean.getTitle());
        date.setText(bean.getCreatdate());

        // The check mark shows only in edit mode, and its selected state is reloaded from the
        // bean's del flag, so a reused row reflects this bean and not its previous one.
        if (bean.isEdit())
            check.setVisibility(View.VISIBLE);
        else
            check.setVisibility(View.GONE);

        check.setSelected(bean.isDel());

        // In edit mode, the tap flips the check mark and copies the new state into the bean before
        // notifying select. Otherwise it opens the detail screen with the article id and type
        // "normal", using the row's own context.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.isEdit()) {
                    check.setSelected(!check.isSelected());
                    bean.setDel(check.isSelected());
                    if (select != null)
                        select.select();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(),NewsListDetailActivity.class);
                    intent.putExtra("id", bean.getArticle_id());
                    intent.putExtra("type","normal");
                    itemView.getContext().startActivity(intent);

                }
            }
        });

        // The title gets the same handling as the whole row, so a tap on the text behaves exactly
        // like a tap elsewhere on the row.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isEdit()) {
                    check.setSelected(!check.isSelected());
                    bean.setDel(check.isSelected());
                    if (select != null)
                        select.select();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(),NewsListDetailActivity.class);
                    intent.putExtra("id", bean.getArticle_id());
                    intent.putExtra("type","normal");
                    itemView.getContext().startActivity(intent);

                }
            }
        });

        // Deleting one entry reuses the list-taking callback by wrapping this bean in a new
        // one-element list.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delCallback != null) {
                    List<MyCollectListBean.MyCollectBean> list = new ArrayList<>();
                    list.add(bean);
                    delCallback.del(list);
                }
            }
        });

        // The check mark toggles without testing the edit flag, since it is visible only in edit
        // mode.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check.setSelected(!check.isSelected());
                bean.setDel(check.isSelected());
                if (select != null)
                    select.select();
            }
        });
    }

    /**
     * Returns this so the adapter can chain it with setSelect when creating the holder.
     */
    public MyCollectionViewHolder setDelCallback(BaseAdapter.DelCallback delCallback) {
        this.delCallback = delCallback;
        return this;
    }

    /**
     * Returns this for chaining, in the same way as setDelCallback.
     */
    public MyCollectionViewHolder setSelect(MyCollectionAdapter.OnDataSelect select) {
        this.select = select;
        return this;
    }
}
