/*
 * Assigns each of RegisterInfoNewFragment's seven view fields from a root view by id and expected
 * type; unbind sets the same fields back to null and drops the binder's reference to the fragment.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;

import org.sydetix.R;

public class RegisterInfoNewFragment_ViewBinding implements Unbinder {
    private RegisterInfoNewFragment target;

    /**
     * findRequiredViewAsType fails, naming the field in its message, when an id is missing or the
     * view has another type, so the layout must contain all seven views.
     */
    public RegisterInfoNewFragment_ViewBinding(RegisterInfoNewFragment target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_register_info_back, "field 'mBtnBack'", ImageView.class);
        target.sbImgAuthor = Utils.findRequiredViewAsType(source, R.id.sbImgAuthor, "field 'sbImgAuthor'", ShapeableImageView.class);
        target.tvmale = Utils.findRequiredViewAsType(source, R.id.tvmale, "field 'tvmale'", TextView.class);
        target.tvfemale = Utils.findRequiredViewAsType(source, R.id.tvfemale, "field 'tvfemale'", TextView.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'mEtUserName'", EditText.class);
        target.etbirthday = Utils.findRequiredViewAsType(source, R.id.etbirthday, "field 'etbirthday'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.mbtSubmit, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterInfoNewFragment target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.sbImgAuthor = null;
        target.tvmale = null;
        target.tvfemale = null;
        target.mEtUserName = null;
        target.etbirthday = null;
        target.mBtnNext = null;
    }
}
