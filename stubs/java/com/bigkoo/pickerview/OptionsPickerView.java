// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView), which no
// registry serves. Written from this app's callers: one wheel, or two linked wheels.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks from a list (one wheel) or from a list and, for each of its items, a second list (two
 * wheels; the second follows the first). Items show as their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.submitColor, builder.cancelColor, builder.titleColor,
                builder.textColorCenter, builder.contentTextSize);
        this.listener = builder.listener;
        first = addWheel();
        second = addWheel();
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, 0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** options2Items.get(i) is the second wheel's list while item i of the first is selected. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1 = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2 = options2Items;
        setValues(first, texts(options1), 0);
        second.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        fillSecond(0, 0);
    }

    private void fillSecond(int firstIndex, int selected) {
        if (options2 != null) {
            List<T> items = firstIndex < options2.size() ? options2.get(firstIndex) : null;
            setValues(second, texts(items), selected);
        }
    }

    private String[] texts(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    /** Hands on the selected indices (the third is always 0); nothing when the list is empty. */
    @Override
    protected void onSubmit(View clickView) {
        if (options1.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(first.getValue(), options2 == null ? 0 : second.getValue(), 0, clickView);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int titleColor = Color.BLACK;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** NumberPicker's divider keeps its theme colour. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** There are no labels here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
