/*
 * Shows per-city publishing statistics for a date range. initView writes today and the first day
 * of this year into the two date fields, and those texts are the only record of the range. load
 * reads them, sends them with the user's county id to the presenter and shows the loading view.
 * Tapping a date opens a picker that overwrites that field and reloads. setData adds a header row
 * and shows the list, and netError hides the list and shows the retry view, whose callback loads
 * again.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.InfoPublishAdapter;
import com.pelvera.shangwuyb.contract.InfoPublishContract;
import com.pelvera.shangwuyb.data.InfoPublishBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.InfoPublishPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 信息统计: the articles sent, accepted and original per city of the administrator's area, within
 * a date range (from 1 January of this year to today until another is picked).
 */
public class InfoPublishActivity extends BaseActivity implements InfoPublishContract.View {

    private TitleBar titleBar;
    private TextView tvStart;
    private TextView tvEnd;
    private RecyclerView rcData;
    private NetLoadingView netLoadingView;
    private InfoPublishPresenter presenter;
    /**
     * One yyyy-MM-dd pattern both writes and parses the date fields, and the strings in those
     * fields are exactly what the presenter receives.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_info_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new InfoPublishPresenter(this, this);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvStart = findViewById(R.id.tv_start_date);
        tvEnd = findViewById(R.id.tv_end_date);
        rcData = findViewById(R.id.rc_data);
        netLoadingView = findViewById(R.id.loading_net);
        titleBar.setTitle("信息统计");
        titleBar.setRightImgGone();
        rcData.setLayoutManager(new LinearLayoutManager(this));
        Calendar calendar = Calendar.getInstance();
        // The end date is taken first, because the next line moves this same calendar to 1 January
        // of the current year while keeping the time of day.
        tvEnd.setText(format.format(calendar.getTime()));
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        tvStart.setText(format.format(calendar.getTime()));
    }

    @Override
    public void initActions() {
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                load();
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tvStart);
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tvEnd);
            }
        });
        // Loads once with the default range; later loads come from a retry or a picked date.
        load();
    }

    private void load() {
        // The list is hidden while loading so that old rows don't show beside the spinner; setData
        // makes it visible again.
        rcData.setVisibility(View.GONE);
        netLoadingView.showLoading();
        // This needs a logged-in user, because the result of getUserInfo() is dereferenced
        // directly.
        presenter.getInfoPublish(UserManager.getInstance().getUserInfo().getCountyId(),
                tvStart.getText().toString(), tvEnd.getText().toString());
    }

    /**
     * A picked date replaces the one in target and loads the statistics again.
     */
    private void pickDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The picker opens on the date already in the field; text that does not parse leaves
            // the calendar at the current moment.
            calendar.setTime(format.parse(target.getText().toString()));
        } catch (java.text.ParseException e) {
            // keeps today
        }
        // The type array turns on year, month and day and turns off hour, minute and second, so
        // only a date is picked.
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(format.format(date));
                load();
            }
        })
                .setSubmitColor(getResources().getColor(R.color._06b2ed))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setDate(calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    public static void startActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, InfoPublishActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setData(InfoPublishBean data) {
        netLoadingView.hideLoading();
        rcData.setVisibility(View.VISIBLE);
        // A null response still hides the loading view and shows the list with its previous
        // adapter. Otherwise the header is inserted into the response list itself at index 0, so
        // the adapter receives it as the first row.
        if (data != null && data.datas != null) {
            // Header row
            data.datas.add(0, new InfoPublishBean.DatasBean("地区", "总申请量", "累计原创量", "累计受理量"));
            rcData.setAdapter(new InfoPublishAdapter(data.datas, this));
        }
    }

    @Override
    public void netError() {
        // Only the error view with its retry stays visible.
        rcData.setVisibility(View.GONE);
        netLoadingView.error();
    }
}
