/*
 * Numeric password field limited to six digits that forwards three events to an optional listener:
 * each text change, reaching six digits, and the keyboard's action key. The length filter and both
 * length checks share PASSWORD_LENGTH, so complete means exactly six digits. resetPassword clears
 * the field through setText, which runs the text watcher, so the listener then receives a change
 * to an empty string.
 */
package com.branerio.aifun.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Six-digit hidden code field (pay password, SMS code) that reports each change, completion and the enter key.
 */
public class PasswordView extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private PasswordListener passwordListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation masks the digits while keeping a numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Gives the keyboard a done key, whose press reaches the editor action listener below.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwordListener == null) return;
                String password = s.toString();
                // Each change is reported before completion: typing the sixth digit calls
                // passwordChange and then passwordComplete.
                passwordListener.passwordChange(password);
                if (password.length() == PASSWORD_LENGTH) {
                    passwordListener.passwordComplete(password);
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (passwordListener != null) {
                String password = getText().toString();
                // The action key reports whether all six digits are in: pressing it after four
                // digits gives isComplete false.
                passwordListener.keyEnterPress(password, password.length() == PASSWORD_LENGTH);
            }
            // Returning true consumes every action, so the default done handling, which would
            // close the keyboard, does not run; hideSoftInput is there for closing it.
            return true;
        });
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public void resetPassword() {
        setText("");
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete(String password);

        void keyEnterPress(String password, boolean isComplete);
    }
}
