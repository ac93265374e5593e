// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** A dialog listing the options; picking one reports its index as options1. */
public class OptionsPickerView {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<?> items;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking an item reports at once, with options2 and options3 always 0 and v
                // always null, unlike the library, which passes the view that was clicked.
                listener.onOptionsSelect(which, 0, 0, null);
            }
        }).show();
    }
}
