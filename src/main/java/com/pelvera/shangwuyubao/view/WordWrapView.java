/*
 * Lays out children left to right and wraps them onto new rows when the next child would pass the
 * available width. onMeasure pads and measures each child without constraints, counts the rows and
 * reports the height; onLayout walks the same rows using those measured sizes, so it depends on
 * measuring having run first. Row height comes from each child's own height. Touch dispatch is
 * switched off, so children never receive touch events.
 */
package com.pelvera.shangwuyubao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;

public class WordWrapView extends ViewGroup {

	private static final int HORIZONTAL_SPACING = 10;
	private static final int VERTICAL_PADDING = 5;
	private static final int ITEM_SPACING_X = 10;//列间距
	private static final int ITEM_SPACING_Y = 10;//行间距

	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WordWrapView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 设置点击事件失效
		return false;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int maxWidth = r - l;
		int x = HORIZONTAL_SPACING;
		int y = 1;
		//复写布局方法
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			//给每一个子view设置背景选择器
			view.setBackgroundResource(R.drawable.tv_daydata_bg_selector);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			// x tracks the current child's right edge plus one gap; e.g. starting at 10, a 50-wide
			// child moves x to 70.
			x += (width + ITEM_SPACING_X);
			//超出宽度时换行，行数递增
			if (x > maxWidth) {
				x = width + ITEM_SPACING_X;
				y++;
			}
			// top is really the bottom edge: row number times (height + row spacing); e.g. height
			// 30 in row 2 gives 80.
			int top = y * (height + ITEM_SPACING_Y);
			if (i == 0) {
			// Shifting the first child left by one gap puts its left edge at 10 instead of 20.
			view.layout(x - width - ITEM_SPACING_X, top - height, x - ITEM_SPACING_X, top);
			}else {
			view.layout(x - width, top - height, x, top);
			}
						}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//获取要测量的宽
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// 默认减去左右10px padding
		widthSize -= HORIZONTAL_SPACING*2;
		int lineWidth = HORIZONTAL_SPACING;//当前行需要的容器的宽度
		int childCount = getChildCount();
		int lineHeight = 1;//行数
		int totalHeight = 0;//容器的高度，行数 * 行高
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);//循环拿view
			child.setPadding(ITEM_SPACING_X, VERTICAL_PADDING, ITEM_SPACING_X, VERTICAL_PADDING);//四周设置padding间隔
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			int childWidth = child.getMeasuredWidth();//计算宽度
			int childHeight = child.getMeasuredHeight();//计算高度
			int newLineWidth = lineWidth + childWidth + (ITEM_SPACING_X );//新的行宽
			if (newLineWidth <= widthSize) {//当新的宽度小于边界，使行宽+每个对象宽和每个对象之间间距
				lineWidth = newLineWidth;
			} else {
				lineWidth = childWidth + ITEM_SPACING_X;//换行后行宽重置为当前对象宽度加间距
				lineHeight++;//行数自增
			}
			// Only the last child's height counts, and zero children leave the height at 0.
			totalHeight = lineHeight * (childHeight + ITEM_SPACING_Y);
		}
		setMeasuredDimension(widthSize, totalHeight);
	}

}
