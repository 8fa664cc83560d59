/*
 * Provides a title bar with a back button and caption, a title, right-hand text, a right-hand
 * image with a caption, a red dot and a divider line, offset below the status bar. init inflates
 * the layout, finds the views and wires clicks: back goes to a set back listener, else steps a
 * linked web view back through its history, else finishes the hosting Activity. Taps on the right
 * area and on the red dot go to their listeners when set. The listeners and the web view are
 * fields read at tap time, so they can be set after construction. The other public methods change
 * visibility, text, colours and margins of the parts.
 */
package com.pelvera.shangwuyb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.TouchUtil;
import com.pelvera.shangwuyb.view.js.CommonJsWebView;

public class TitleBar extends RelativeLayout {
    ImageView back;
    TextView backWord;
    TextView mTitle;
    TextView right;
    RelativeLayout container;
    private ImageView line;
    OnClickRightListener onclickRightListener;
    OnClickRightImgListener onClickRightImgListener;
    private ImageView rightImg;
    private TextView rightImgWord;
    private RelativeLayout flRight;
    OnRedPointListener onRedPointListener;
    private ImageView redPoint;
    private RelativeLayout root;
    int paddingHeight;
    OnclickBackListener onclickBackListener;
    /**
     * Web view that back taps navigate within, set by the overload of setOnclickBackListener that
     * takes a CommonJsWebView.
     */
    CommonJsWebView mWebView;

    /**
     * Stores only the web view; a back listener set through the other overload still wins, because
     * the click handler checks it first.
     */
    public void setOnclickBackListener(CommonJsWebView mWebView) {
        this.mWebView = mWebView;
    }

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.view_titlebar, this, true);
        back = findViewById(R.id.back);
        backWord = findViewById(R.id.back_word);
        mTitle = findViewById(R.id.title);
        right = findViewById(R.id.right);
        rightImg = findViewById(R.id.right_img);
        rightImgWord = findViewById(R.id.right_img_word);
        flRight = findViewById(R.id.rl_right);
        container = findViewById(R.id.container);
        root = findViewById(R.id.rl_root);
        line = findViewById(R.id.line);
        redPoint = findViewById(R.id.iv_point);
        paddingHeight = PhoneUtil.getStatusBarHeight(mContext);
        // The margin follows the API level: status bar height on 19 and up, zero below.
        setPadding();
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of choice: explicit listener, then web history, then finishing. With a web
                // view on its second page, the first tap goes back to page one and the next
                // finishes the Activity.
                if (onclickBackListener != null) {
                    onclickBackListener.onClickBack();
                } else {
                    if (mWebView != null) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            ((Activity) mContext).finish();
                        }
                    } else {
                        ((Activity) mContext).finish();
                    }
                }
            }
        });
        // The whole right area forwards taps to the image listener; with none set a tap does
        // nothing.
        flRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRightImgListener != null) {
                    onClickRightImgListener.onClickRightImg();
                }
            }
        });
        redPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRedPointListener != null) {
                    onRedPointListener.onRedPointClick();
                }
            }
        });
    }

    public void setLineGone() {
        line.setVisibility(GONE);
    }

    public void hideBack() {
        back.setVisibility(GONE);
        backWord.setVisibility(GONE);
    }

    /**
     * Enabling resets the text to black and disabling greys it, replacing any colour given to
     * setRight.
     */
    public void setRightClickable(boolean flag) {
        right.setClickable(flag);
        if (flag) {
            right.setTextColor(Color.BLACK);
        } else {
            right.setTextColor(Color.parseColor("#d9d9d9"));
        }
    }

    public void setTitle(String title) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(title);
    }

    public void setBackground(int color) {
        root.setBackgroundColor(color);
    }

    /**
     * Each call replaces the text's click listener; a colour of -1 keeps the current text colour.
     */
    public void setRight(String name, int rightColor) {
        right.setVisibility(VISIBLE);
        right.setText(name);
        setRightColor(rightColor);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclickRightListener != null) {
                    onclickRightListener.onClickRight();
                } else {
                    // the text covers the right area, whose listener the screens set
                    flRight.performClick();
                }
            }
        });
    }

    /**
     * Leaves the right area's container and the red dot as they are.
     */
    public void setRightGone() {
        right.setVisibility(GONE);
        rightImg.setVisibility(GONE);
        rightImgWord.setVisibility(GONE);
    }

    public void setRightImgGone() {
        rightImg.setVisibility(GONE);
        rightImgWord.setVisibility(GONE);
    }

    public void setLeftGone() {
        back.setVisibility(GONE);
        backWord.setVisibility(GONE);
    }

    public void setRightColor(int rightColor) {
        // -1 means keep the colour; since opaque white is also -1 as an int, white cannot be set
        // through this method.
        if (rightColor != -1) {
            right.setTextColor(rightColor);
        }
    }

    public void setLeftImage(int resid) {
        back.setImageResource(resid);
    }

    /**
     * The word beside the image says what a tap does: download, close, or else read aloud.
     */
    public void setRightImg(int resid) {
        // Visibility is not touched, so after setRightImgGone the image and its caption stay
        // hidden.
        rightImg.setImageResource(resid);
        rightImgWord.setText(resid == R.drawable.ic_download_black ? "下载"
                : resid == R.drawable.ico_close ? "关闭" : "朗读");
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * Sets the container's background, while setBackground colours the root view behind it.
     */
    public void setBg(int res) {
        container.setBackgroundResource(res);
    }

    public void setOnclickRightListener(OnClickRightListener onclickRightListener) {
        this.onclickRightListener = onclickRightListener;
    }

    public interface OnClickRightListener {
        void onClickRight();
    }

    public interface OnClickRightImgListener {
        void onClickRightImg();
    }

    public void setOnClickRightImgListener(OnClickRightImgListener onClickRightImgListener) {
        this.onClickRightImgListener = onClickRightImgListener;
    }

    public void setTitleListener(OnClickListener titlelistener) {
        if (mTitle != null) {

            // Widens the title's tap area with TouchUtil using 20, 20, 50 and 50 dp converted to
            // pixels, before the listener is attached.
            TouchUtil.createTouchDelegate(mTitle, PhoneUtil.dip2px(getContext(), 20), PhoneUtil.dip2px(getContext(), 20),
                    PhoneUtil.dip2px(getContext(), 50), PhoneUtil.dip2px(getContext(), 50));
            mTitle.setOnClickListener(titlelistener);
        }
    }

    public void setOnRedPointListener(OnRedPointListener onRedPointListener) {
        this.onRedPointListener = onRedPointListener;
    }

    public interface OnClickHearImgListener {
        void onClick();
    }

    public interface OnclickBackListener {
        void onClickBack();
    }

    public void setOnclickBackListener(OnclickBackListener onclickBackListener) {
        this.onclickBackListener = onclickBackListener;
    }

    private void setPadding() {
        LayoutParams linearParams =
                (LayoutParams) container.getLayoutParams();
        if (Build.VERSION.SDK_INT >= 19) {
            linearParams.topMargin = paddingHeight;
        } else {
            linearParams.topMargin = 0;
        }
        container.setLayoutParams(linearParams);
    }

    /**
     * Sets the margin without updating paddingHeight, so the stored status bar height is left as
     * it was.
     */
    public void changePadding(int topMargin) {
        LayoutParams linearParams =
                (LayoutParams) container.getLayoutParams();
        linearParams.topMargin = topMargin;
        container.setLayoutParams(linearParams);
    }

    public interface OnRedPointListener {
        void onRedPointClick();
    }

    public void showRedPoint() {
        redPoint.setVisibility(VISIBLE);
    }

    public void hideRedPoint() {
        redPoint.setVisibility(GONE);
    }

    /**
     * True only for VISIBLE; an INVISIBLE dot counts as not shown.
     */
    public boolean isRedPointShow() {
        return redPoint.getVisibility() == VISIBLE;
    }


}
