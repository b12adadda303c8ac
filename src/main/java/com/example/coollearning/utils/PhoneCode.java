/*
 * Shows four bordered digit boxes and mirrors into them the text of an invisible numeric EditText,
 * which is what actually receives the keyboard input. The EditText's TextWatcher rewrites every
 * box on each change: the character at the same index goes into a box, and a box past the end of
 * the text is cleared, so deleting a digit empties the last filled box. When the text reaches
 * exactly four characters, the whole code goes to the registered listener. A tap anywhere on the
 * row focuses the hidden field and asks for the soft keyboard.
 */
package com.example.coollearning.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Code entry: a row of digit boxes fed by one hidden EditText. When all boxes are filled the
 * code goes to OnInputFinishListener.
 */
public class PhoneCode extends LinearLayout {
    /**
     * Sets both the number of boxes and the LengthFilter cap, so the text can never be longer than
     * the boxes array.
     */
    private static final int CODE_LENGTH = 4;
    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputFinishListener onInputFinishListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Because of this filter, afterTextChanged never sees more than CODE_LENGTH characters, so
        // charAt(i) stays in range and the finish check can use ==.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        // A 1 px wide field with transparent text and no background stays focusable and editable
        // but cannot be seen.
        addView(editText, new LayoutParams(1, LayoutParams.WRAP_CONTENT));
        // For example, at density 1.5 this gives 45 * 1.5 + 0.5 = 68 px per square box.
        int size = dp(45);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), Color.parseColor("#999999"));
            box.setBackground(border);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(6);
            params.rightMargin = dp(6);
            addView(box, params);
            boxes[i] = box;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires again each time the text returns to four characters, for example
                // after a deletion and a retype; input made before a listener is set is not
                // reported later.
                if (s.length() == CODE_LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
        // 点击方框时把焦点交给输入框并弹出数字键盘
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 45 dp
        // at density 1.5 gives 68.0 and becomes 68.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnInputFinish(OnInputFinishListener listener) {
        this.onInputFinishListener = listener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String code);
    }
}
