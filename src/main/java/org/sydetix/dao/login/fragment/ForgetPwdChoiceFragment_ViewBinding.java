/*
 * Connects ForgetPwdChoiceFragment to its inflated layout. The constructor finds both
 * TextItemCells, stores them in the fragment's fields and sends their clicks to
 * clickPhoneSmsConfirm and clickFriendConfirm. It keeps its own references to the two views so
 * that unbind can later detach the listeners and clear the fragment's fields.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.TextItemCell;

public class ForgetPwdChoiceFragment_ViewBinding implements Unbinder {
    private ForgetPwdChoiceFragment target;

    private View viewPhoneSms;
    private View viewFriend;

    public ForgetPwdChoiceFragment_ViewBinding(final ForgetPwdChoiceFragment target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView fails with this description, so a missing
        // cell shows up at bind time rather than as a null field.
        view = Utils.findRequiredView(source, R.id.tic_forgetpwd_choice_phonesms, "field 'mTicPhoneSmsConfirm' and method 'clickPhoneSmsConfirm'");
        target.mTicPhoneSmsConfirm = Utils.castView(view, R.id.tic_forgetpwd_choice_phonesms, "field 'mTicPhoneSmsConfirm'", TextItemCell.class);
        viewPhoneSms = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoneSmsConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_forgetpwd_choice_friend, "field 'mTicFriendConfirm' and method 'clickFriendConfirm'");
        target.mTicFriendConfirm = Utils.castView(view, R.id.tic_forgetpwd_choice_friend, "field 'mTicFriendConfirm'", TextItemCell.class);
        viewFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFriendConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdChoiceFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTicPhoneSmsConfirm = null;
        target.mTicFriendConfirm = null;

        viewPhoneSms.setOnClickListener(null);
        viewPhoneSms = null;
        viewFriend.setOnClickListener(null);
        viewFriend = null;
    }
}
