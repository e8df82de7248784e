/*
 * Binds SecurityFragment's views the ButterKnife way. The constructor assigns six view fields by
 * id and wires five clickable views to fragment handlers through DebouncingOnClickListener.
 * lv_forbid_sms_code is both a field and a click target. lv_set_psd and tv_friend_verify share
 * onClick(View), which tells them apart by id. unbind clears the fields and listeners and throws
 * if called twice.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.Switch;

public class SecurityFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; it is the guard against a second unbind.
     */
    private SecurityFragment target;

    /**
     * Only clickable views are kept here, so unbind can detach their listeners.
     */
    private View viewForbidSmsCode;
    private View viewSetPsd;
    private View viewFriendVerify;
    private View viewForgetPwd;
    private View viewLockPsd;

    public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
        this.target = target;

        target.smsCodeSwitch = Utils.findRequiredViewAsType(source, R.id.switch_sms_code, "field 'smsCodeSwitch'", Switch.class);
        target.imgNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'imgNotify'", ImageView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_psd, "field 'tvPassword'", TextView.class);
        // Looked up once as a plain View and then cast, because the same view fills lvSmsSwitch
        // and receives the enableLoginBySms click.
        viewForbidSmsCode = Utils.findRequiredView(source, R.id.lv_forbid_sms_code, "field 'lvSmsSwitch' and method 'enableLoginBySms'");
        // castView throws if lv_forbid_sms_code is not a LinearLayout, naming the field in the
        // message.
        target.lvSmsSwitch = Utils.castView(viewForbidSmsCode, R.id.lv_forbid_sms_code, "field 'lvSmsSwitch'", LinearLayout.class);
        viewForbidSmsCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enableLoginBySms();
            }
        });
        target.tvSmsTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_tip, "field 'tvSmsTip'", TextView.class);
        target.mTvSafePsd = Utils.findRequiredViewAsType(source, R.id.tv_safe_psd_state, "field 'mTvSafePsd'", TextView.class);
        viewSetPsd = Utils.findRequiredView(source, R.id.lv_set_psd, "method 'onClick'");
        viewSetPsd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets SecurityFragment.onClick switch on the clicked id;
                // tv_friend_verify below uses the same route.
                target.onClick(p0);
            }
        });
        viewFriendVerify = Utils.findRequiredView(source, R.id.tv_friend_verify, "method 'onClick'");
        viewFriendVerify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Example: tapping tv_forget_pwd calls clickForgetPwd, which shows an alert when no login
        // password was seen at the last resume.
        viewForgetPwd = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
        viewForgetPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForgetPwd();
            }
        });
        viewLockPsd = Utils.findRequiredView(source, R.id.lv_lock_psd, "method 'onClickSafePsd'");
        viewLockPsd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSafePsd();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first, so any later unbind fails with
        // IllegalStateException.
        SecurityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All six fields that the constructor set are cleared, including lvSmsSwitch, which shares
        // its view with viewForbidSmsCode.
        target.smsCodeSwitch = null;
        target.imgNotify = null;
        target.tvPassword = null;
        target.lvSmsSwitch = null;
        target.tvSmsTip = null;
        target.mTvSafePsd = null;

        // Detaching each listener frees the fragment reference captured by the anonymous click
        // handler.
        viewForbidSmsCode.setOnClickListener(null);
        viewForbidSmsCode = null;
        viewSetPsd.setOnClickListener(null);
        viewSetPsd = null;
        viewFriendVerify.setOnClickListener(null);
        viewFriendVerify = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLockPsd.setOnClickListener(null);
        viewLockPsd = null;
    }
}
