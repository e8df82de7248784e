/*
 * Binds the friend-confirm screen's views into the fragment's fields and clears them again. The
 * constructor looks up each view by id in the given root and stores it on the target, failing if a
 * view is absent or of the wrong type. unbind releases the target and nulls every field, and may
 * succeed only once.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ForgetPwdFriendConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ForgetPwdFriendConfirmFragment target;

    public ForgetPwdFriendConfirmFragment_ViewBinding(ForgetPwdFriendConfirmFragment target, View source) {
        this.target = target;

        // Stored as a plain View with no type cast, unlike the typed fields below.
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_forgetpwd_friendconfirm_content, "field 'mLayoutContent'");
        target.mTvConfirmTips = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_friendconfirm_tip, "field 'mTvConfirmTips'", TextView.class);
        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_friendconfirm_refresh, "field 'mTvRefresh'", TextView.class);
        target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_friendconfirm_time, "field 'mTvLeftTime'", TextView.class);
        target.mTvStep2Title = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_friendconfirm_2_title, "field 'mTvStep2Title'", TextView.class);
        target.mTvStep2Content = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_friendconfirm_2_content, "field 'mTvStep2Content'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_forgetpwd_friendconfirm_list, "field 'mListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForgetPwdFriendConfirmFragment target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding keeps no reference to the fragment afterwards.
        this.target = null;

        target.mLayoutContent = null;
        target.mTvConfirmTips = null;
        target.mTvRefresh = null;
        target.mTvLeftTime = null;
        target.mTvStep2Title = null;
        target.mTvStep2Content = null;
        target.mListView = null;
    }
}
