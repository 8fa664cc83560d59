/*
 * Shows one downloaded article in the my-download list with its title, its download date and its
 * source as a tag, and handles both opening and edit mode. When the bean's edit flag is off, a tap
 * on the row or the title opens the saved file. When it is on, the tap toggles a check mark whose
 * state is kept in the bean's del flag and reported through the select listener. The del button
 * passes just this bean to the delete callback. Both listeners come from chained setters and are
 * skipped when null.
 */
package com.pelvera.shangwuyb.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.BaseAdapter;
import com.pelvera.shangwuyb.adapter.MyCollectionAdapter;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.util.FileUtil;
import com.pelvera.shangwuyb.util.PhoneUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//我的下载item
public class MyDownloadViewHolder extends BaseViewHolder<NewsListDeatilBean.ContentBean> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.check_box)
    ImageView check;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.root_layout)
    View rootLayout;
    private MyCollectionAdapter.OnDataSelect select;
    private BaseAdapter.DelCallback delCallback;

    @BindView(R.id.tag)
    TextView tag;

    public MyDownloadViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void update(final NewsListDeatilBean.ContentBean bean) {
        title.setText(bean.getTitle());
        // The download date is turned into a Date and treated as milliseconds since the epoch,
        // then formatted with PhoneUtil's shared date formatter.
        date.setText(PhoneUtil.date.format(new Date(bean.getDownloadDate())));
        tag.setText(bean.getSource());


        // The check mark is visible only in edit mode. Its selected state is always reloaded from
        // the bean's del flag, so recycled rows show the right selection.
        if (bean.isEdit())
            check.setVisibility(View.VISIBLE);
        else
            check.setVisibility(View.GONE);

        check.setSelected(bean.isDel());

        // In edit mode, the tap toggles the selection and writes it back to the bean before
        // notifying select. Otherwise, FileUtil opens the file at the bean's saved local path with
        // the row's context.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.isEdit()) {
                    check.setSelected(!check.isSelected());
                    bean.setDel(check.isSelected());
                    if (select != null)
                        select.select();
                } else {
                 FileUtil.openFile(new File(bean.getSaveLocalPath()),itemView.getContext());
                }
            }
        });
        // A tap on the title follows the same rules as a tap on the row.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.isEdit()) {
                    check.setSelected(!check.isSelected());
                    bean.setDel(check.isSelected());
                    if (select != null)
                        select.select();
                } else {
                  FileUtil.openFile(new File(bean.getSaveLocalPath()),itemView.getContext());
                }
            }
        });

        // A single-item delete is sent as a one-element list, the same form the callback takes for
        // several entries.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delCallback != null) {
                    List<NewsListDeatilBean.ContentBean> list = new ArrayList<>();
                    list.add(bean);
                    delCallback.del(list);
                }
            }
        });

        // Clicking the check mark itself always toggles it and syncs the bean, with no edit-mode
        // test, because the mark is hidden outside edit mode.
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
     * Returns this so that setSelect can be chained on the same holder.
     */
    public MyDownloadViewHolder setDelCallback(BaseAdapter.DelCallback delCallback) {
        this.delCallback = delCallback;
        return this;
    }

    public MyDownloadViewHolder setSelect(MyCollectionAdapter.OnDataSelect select) {
        this.select = select;
        return this;
    }
}
