// Stand-in for Android-PickerView 4.1 (view.TimePickerView): a bottom dialog with date wheels, 取消 and 确定.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions options;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        final Context context = options.context;
        final DatePicker picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        final Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Only the year, month and day flags of type are read, so no hour, minute or second wheel
        // ever appears, unlike the library, which adds one for each true flag among the last
        // three.
        String[] wheels = {"year", "month", "day"};
        for (int i = 0; i < wheels.length; i++) {
            int id = Resources.getSystem().getIdentifier(wheels[i], "id", "android");
            View wheel = id == 0 ? null : picker.findViewById(id);
            if (!(wheel instanceof NumberPicker)) continue;
            NumberPicker numberPicker = (NumberPicker) wheel;
            if (!options.type[i]) numberPicker.setVisibility(View.GONE);
            // Text size and wheel colour are applied only from API 29, where NumberPicker gained
            // setTextColor and setTextSize, so older devices keep the platform look; the library
            // colours and sizes its wheels on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                numberPicker.setTextColor(options.textColorOut);
                numberPicker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent, context.getResources().getDisplayMetrics()));
            }
            for (int c = 0; c < numberPicker.getChildCount(); c++) {
                if (numberPicker.getChildAt(c) instanceof EditText) {
                    ((EditText) numberPicker.getChildAt(c)).setTextColor(options.textColorCenter);
                }
            }
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFf5f5f5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消", options.textColorCancel);
        TextView title = button(context, options.textContentTitle, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, "确定", options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(picker, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.clearFocus();
                date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                dialog.dismiss();
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(date.getTime(), null);
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        return view;
    }
}
