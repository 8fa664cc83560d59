// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView), which no registry
// serves. Written from this app's callers: wheels for the date parts chosen with setType.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Picks a date: one wheel per part (year, month, day, hour, minute, second) that setType turns on. */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    /** The date being chosen; parts without a wheel stay 0 (the start of the day). */
    private final Calendar chosen = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, builder.submitColor, builder.cancelColor, Color.BLACK, Color.BLACK, 18);
        this.listener = builder.listener;
        chosen.clear();
        Calendar start = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                chosen.set(FIELDS[i], start.get(FIELDS[i]));
            }
        }
        if (!builder.type[0]) {
            chosen.set(Calendar.YEAR, start.get(Calendar.YEAR));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int part = i;
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setPart(part, newVal);
                }
            });
        }
        refresh();
    }

    /** Sets one part from its wheel index, keeping the day within the new month. */
    private void setPart(int part, int index) {
        int value = part == 0 ? MIN_YEAR + index : part == 2 ? index + 1 : index;
        if (part == 0 || part == 1) {
            int day = chosen.get(Calendar.DAY_OF_MONTH);
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(FIELDS[part], value);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh();
        } else {
            chosen.set(FIELDS[part], value);
        }
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int first = i == 0 ? MIN_YEAR : i == 1 || i == 2 ? 1 : 0;
            int count = i == 0 ? MAX_YEAR - MIN_YEAR + 1 : i == 1 ? 12
                    : i == 2 ? chosen.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 24 : 60;
            String[] values = new String[count];
            for (int k = 0; k < count; k++) {
                values[k] = (first + k) + LABELS[i];
            }
            int current = chosen.get(FIELDS[i]);
            setValues(pickers[i], values, i == 0 ? current - MIN_YEAR : i == 2 ? current - 1 : current);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        listener.onTimeSelect(new Date(chosen.getTimeInMillis()), clickView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private Calendar date;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Labels (年, 月...) are shown with every value either way. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The date shown first; null means now. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
