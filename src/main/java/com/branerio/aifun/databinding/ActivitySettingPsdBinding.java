/*
 * Binds the views of the activity_setting_psd layout to typed final fields, so callers reach its
 * sixteen child views without repeated lookups. A caller either inflates the layout through one of
 * the inflate methods or passes an already inflated tree to bind. Both paths end in bind, which
 * resolves every child by ID before the private constructor runs. The resulting object keeps
 * references to that exact view tree and is never refreshed, so a new tree needs a new binding.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivitySettingPsdBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. It is typed as LinearLayout because bind
     * casts the view it is given to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLoginRegisterSmsNext;

    @NonNull
    public final EditText etLoginPasswordCode;

    @NonNull
    public final EditText etLoginPasswordCodeAgain;

    @NonNull
    public final EditText etLoginRegisterSmsCode;

    @NonNull
    public final EditText etLoginRegisterSmsPhone;

    @NonNull
    public final FrameLayout flPassword;

    @NonNull
    public final FrameLayout flPasswordAgain;

    @NonNull
    public final FrameLayout framGetCode;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final CheckBox switchPassword;

    @NonNull
    public final CheckBox switchPasswordAgain;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvLoginRegisterSmsCountry;

    @NonNull
    public final TextView tvLoginRegisterSmsGetcode;

    @NonNull
    public final TextView tvLoginRegisterSmsRegetcode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance. Bind calls it only after every lookup
     * has succeeded, which means no field of a constructed binding is null.
     */
    private ActivitySettingPsdBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginRegisterSmsNext,
            @NonNull EditText etLoginPasswordCode, @NonNull EditText etLoginPasswordCodeAgain,
            @NonNull EditText etLoginRegisterSmsCode, @NonNull EditText etLoginRegisterSmsPhone,
            @NonNull FrameLayout flPassword, @NonNull FrameLayout flPasswordAgain, @NonNull FrameLayout framGetCode,
            @NonNull ImageView imgBack, @NonNull CheckBox switchPassword, @NonNull CheckBox switchPasswordAgain,
            @NonNull TextView tvError, @NonNull TextView tvLoginRegisterSmsCountry,
            @NonNull TextView tvLoginRegisterSmsGetcode, @NonNull TextView tvLoginRegisterSmsRegetcode,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnLoginRegisterSmsNext = btnLoginRegisterSmsNext;
        this.etLoginPasswordCode = etLoginPasswordCode;
        this.etLoginPasswordCodeAgain = etLoginPasswordCodeAgain;
        this.etLoginRegisterSmsCode = etLoginRegisterSmsCode;
        this.etLoginRegisterSmsPhone = etLoginRegisterSmsPhone;
        this.flPassword = flPassword;
        this.flPasswordAgain = flPasswordAgain;
        this.framGetCode = framGetCode;
        this.imgBack = imgBack;
        this.switchPassword = switchPassword;
        this.switchPasswordAgain = switchPasswordAgain;
        this.tvError = tvError;
        this.tvLoginRegisterSmsCountry = tvLoginRegisterSmsCountry;
        this.tvLoginRegisterSmsGetcode = tvLoginRegisterSmsGetcode;
        this.tvLoginRegisterSmsRegetcode = tvLoginRegisterSmsRegetcode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view object that was passed to bind, not a copy or a fresh lookup.
        return rootView;
    }

    @NonNull
    public static ActivitySettingPsdBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent. The root gets no layout params from a container
        // and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot even when attaching. This makes the inflater return the
        // layout's own root rather than the parent. With a non-null parent, LayoutInflater still
        // builds matching layout params for the root.
        View root = inflater.inflate(R.layout.activity_setting_psd, parent, false);
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // directly. Attaching happens before bind, so a missing view is only reported after the
        // root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingPsdBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one aborts with its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // was just tried. The return at the end of the block is its only other exit.
        missingId: {
            // The lookup order decides which view gets reported when several are absent. For
            // example, if both img_back and tv_title are missing, the lookups run through img_back
            // first, break there, and tv_title is never checked.
            id = R.id.btn_login_register_sms_next;
            Button btnLoginRegisterSmsNext = rootView.findViewById(id);
            if (btnLoginRegisterSmsNext == null) {
                break missingId;
            }

            id = R.id.et_login_password_code;
            EditText etLoginPasswordCode = rootView.findViewById(id);
            if (etLoginPasswordCode == null) {
                break missingId;
            }

            id = R.id.et_login_password_code_again;
            EditText etLoginPasswordCodeAgain = rootView.findViewById(id);
            if (etLoginPasswordCodeAgain == null) {
                break missingId;
            }

            id = R.id.et_login_register_sms_code;
            EditText etLoginRegisterSmsCode = rootView.findViewById(id);
            if (etLoginRegisterSmsCode == null) {
                break missingId;
            }

            id = R.id.et_login_register_sms_phone;
            EditText etLoginRegisterSmsPhone = rootView.findViewById(id);
            if (etLoginRegisterSmsPhone == null) {
                break missingId;
            }

            id = R.id.fl_password;
            FrameLayout flPassword = rootView.findViewById(id);
            if (flPassword == null) {
                break missingId;
            }

            id = R.id.fl_password_again;
            FrameLayout flPasswordAgain = rootView.findViewById(id);
            if (flPasswordAgain == null) {
                break missingId;
            }

            id = R.id.fram_get_code;
            FrameLayout framGetCode = rootView.findViewById(id);
            if (framGetCode == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.switch_password;
            CheckBox switchPassword = rootView.findViewById(id);
            if (switchPassword == null) {
                break missingId;
            }

            id = R.id.switch_password_again;
            CheckBox switchPasswordAgain = rootView.findViewById(id);
            if (switchPasswordAgain == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = rootView.findViewById(id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_login_register_sms_country;
            TextView tvLoginRegisterSmsCountry = rootView.findViewById(id);
            if (tvLoginRegisterSmsCountry == null) {
                break missingId;
            }

            id = R.id.tv_login_register_sms_getcode;
            TextView tvLoginRegisterSmsGetcode = rootView.findViewById(id);
            if (tvLoginRegisterSmsGetcode == null) {
                break missingId;
            }

            id = R.id.tv_login_register_sms_regetcode;
            TextView tvLoginRegisterSmsRegetcode = rootView.findViewById(id);
            if (tvLoginRegisterSmsRegetcode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type handed to
            // bind passes all sixteen lookups and then throws ClassCastException here.
            return new ActivitySettingPsdBinding((LinearLayout) rootView, btnLoginRegisterSmsNext,
                    etLoginPasswordCode, etLoginPasswordCodeAgain, etLoginRegisterSmsCode, etLoginRegisterSmsPhone,
                    flPassword, flPasswordAgain, framGetCode, imgBack, switchPassword, switchPasswordAgain, tvError,
                    tvLoginRegisterSmsCountry, tvLoginRegisterSmsGetcode, tvLoginRegisterSmsRegetcode, tvTitle);
        }
        // getResourceName converts the integer ID into the package:type/entry form. A missing
        // tv_error view therefore yields a name ending in id/tv_error rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a caller either gets a fully populated
        // binding or gets no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
