// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * Ignored, as are the two size setters below; the library uses them for its button, title and
     * wheel text sizes.
     */
    public OptionsPickerBuilder setSubCalSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, title, listener);
    }
}
