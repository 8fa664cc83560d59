/*
 * Settings screen for spoken playback: voice gender, speed, and whether downloads may use a
 * non-Wi-Fi network. The stored values live in the UserManager singleton. setDefaultConfig copies
 * gender and speed into the selected and bold state of the option views. Each click handler
 * updates those views and writes its value straight back, so there is no separate save step.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * 语音播放
 */
public class VoiceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.voice)
    TextView voice;
    @BindView(R.id.voice_women)
    TextView voiceWomen;
    @BindView(R.id.voice_men)
    TextView voiceMen;
    @BindView(R.id.read)
    TextView read;
    /**
     * Speed options. Their handlers store 30 for x07, 50 for x10, 80 for x12 and 100 for x15, and
     * after setDefaultConfig exactly one of them is selected and bold at a time.
     */
    @BindView(R.id.x15)
    TextView x15;
    @BindView(R.id.x12)
    TextView x12;
    @BindView(R.id.x10)
    TextView x10;
    @BindView(R.id.x07)
    TextView x07;
    @BindView(R.id.wifi)
    TextView wifi;
    /**
     * Toggle whose selected state mirrors the download-without-Wi-Fi flag in UserManager.
     */
    @BindView(R.id.change_wifi)
    View changeWifi;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_voice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        titleBar.setTitle("语音播报");
        titleBar.setRightGone();
        titleBar.setRightImgGone();
        // setDefaultConfig sets this pair again from the stored gender, so these values only stand
        // until it runs.
        voiceMen.setSelected(true);
        voiceWomen.setSelected(false);
    }

    @Override
    public void initActions() {
        // Restores the stored choices before any listener is attached; it only changes view state
        // and writes nothing back.
        setDefaultConfig();
        changeWifi.setSelected(UserManager.getInstance().isDownloadByNotWifi());
        changeWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the view first and then stores the result, so the saved flag always equals
                // what the toggle shows.
                changeWifi.setSelected(!changeWifi.isSelected());
                UserManager.getInstance().setDownloadByNotWifi(changeWifi.isSelected());
            }
        });
        voiceMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceMen.setSelected(true);
                voiceWomen.setSelected(false);
                // Gender is stored as a voice name: "xiaoyu" for the men option and "xiaoyan" for
                // the women option. Selecting one option always unselects the other.
                UserManager.getInstance().setPlayerGender("xiaoyu");
            }
        });
        voiceWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceMen.setSelected(false);
                voiceWomen.setSelected(true);
                UserManager.getInstance().setPlayerGender("xiaoyan");
            }
        });
        x07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each speed handler selects and bolds its own option, stores its speed and clears
                // the other three. Bold comes from the TextView's Paint, so the text weight
                // changes without swapping the typeface.
                x07.setSelected(true);
                x07.getPaint().setFakeBoldText(true);
                UserManager.getInstance().setPlaySpeed(30);
                x10.setSelected(false);
                x10.getPaint().setFakeBoldText(false);
                x12.setSelected(false);
                x12.getPaint().setFakeBoldText(false);
                x15.setSelected(false);
                x15.getPaint().setFakeBoldText(false);
            }
        });
        x10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                x07.setSelected(false);
                x07.getPaint().setFakeBoldText(false);
                x10.setSelected(true);
                x10.getPaint().setFakeBoldText(true);
                UserManager.getInstance().setPlaySpeed(50);
                x12.setSelected(false);
                x12.getPaint().setFakeBoldText(false);
                x15.setSelected(false);
                x15.getPaint().setFakeBoldText(false);
            }
        });
        x12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                x07.setSelected(false);
                x07.getPaint().setFakeBoldText(false);
                x10.setSelected(false);
                x10.getPaint().setFakeBoldText(false);
                x12.setSelected(true);
                x12.getPaint().setFakeBoldText(true);
                UserManager.getInstance().setPlaySpeed(80);
                x15.setSelected(false);
                x15.getPaint().setFakeBoldText(false);
            }
        });
        x15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                x07.setSelected(false);
                x07.getPaint().setFakeBoldText(false);
                x10.setSelected(false);
                x10.getPaint().setFakeBoldText(false);
                // Unlike the other handlers, this one stores its speed before clearing the others.
                // The order has no effect, since nothing reads the views in between.
                UserManager.getInstance().setPlaySpeed(100);
                x12.setSelected(false);
                x12.getPaint().setFakeBoldText(false);
                x15.setSelected(true);
                x15.getPaint().setFakeBoldText(true);
            }
        });
    }

    /**
     * 设置默认配置
     */
    private void setDefaultConfig() {
        // A null or empty gender, and any value other than "xiaoyan", shows the men option.
        if (!TextUtils.isEmpty(UserManager.getInstance().getPlayerGender())) {
            if (UserManager.getInstance().getPlayerGender().equals("xiaoyan")) {
                voiceMen.setSelected(false);
                voiceWomen.setSelected(true);
            } else {
                voiceMen.setSelected(true);
                voiceWomen.setSelected(false);
            }
        } else {
            voiceMen.setSelected(true);
            voiceWomen.setSelected(false);
        }
        // Each test reads the speed again: 50, 30 and 80 select x10, x07 and x12, and every other
        // value selects x15. For example, a stored 100 and a stored 65 both show x15 bold, though
        // no option writes 65.
        if (UserManager.getInstance().getPlaySpeed() == 50) {
            x07.setSelected(false);
            x07.getPaint().setFakeBoldText(false);
            x10.setSelected(true);
            x10.getPaint().setFakeBoldText(true);
            x12.setSelected(false);
            x12.getPaint().setFakeBoldText(false);
            x15.setSelected(false);
            x15.getPaint().setFakeBoldText(false);
        } else if (UserManager.getInstance().getPlaySpeed() == 30) {
            x07.setSelected(true);
            x07.getPaint().setFakeBoldText(true);
            x10.setSelected(false);
            x10.getPaint().setFakeBoldText(false);
            x12.setSelected(false);
            x12.getPaint().setFakeBoldText(false);
            x15.setSelected(false);
            x15.getPaint().setFakeBoldText(false);
        } else if (UserManager.getInstance().getPlaySpeed() == 80) {
            x07.setSelected(false);
            x07.getPaint().setFakeBoldText(false);
            x10.setSelected(false);
            x10.getPaint().setFakeBoldText(false);
            x12.setSelected(true);
            x12.getPaint().setFakeBoldText(true);
            x15.setSelected(false);
            x15.getPaint().setFakeBoldText(false);
        } else {
            x07.setSelected(false);
            x07.getPaint().setFakeBoldText(false);
            x10.setSelected(false);
            x10.getPaint().setFakeBoldText(false);
            x12.setSelected(false);
            x12.getPaint().setFakeBoldText(false);
            x15.setSelected(true);
            x15.getPaint().setFakeBoldText(true);
        }
    }
}
