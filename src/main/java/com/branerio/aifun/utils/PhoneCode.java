/*
 * Numeric edit text capped at six characters that, after every edit, tells an optional listener
 * either that the code is complete, passing its text, or that input is still partial. The length
 * filter and the completion test share CODE_LENGTH, so completion fires exactly when the sixth
 * digit lands.
 */
package com.branerio.aifun.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for a six-digit SMS code; reports every edit and the completed code.
 */
public class PhoneCode extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input past six characters is dropped, so the length never exceeds CODE_LENGTH and an
        // equality test is enough.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported, and a listener set later
                // only hears about later edits.
                if (onInputListener == null) return;
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    // Any length other than six reports partial input, so deleting from six digits
                    // to five reports onInput.
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getPhoneCode() {
        return getText().toString();
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
