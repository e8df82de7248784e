/*
 * Shows the safe-password settings screen: a master switch for the safe password and, below it, a
 * protect switch and a net-lock switch that live inside lvProtect. initData reads the stored safe
 * password from UserConfigCenter's current user, and a non-empty value turns the master switch on
 * through updateSafePsdSwitch. That method also reveals lvProtect and loads both subordinate
 * switches from the store. Turning the master switch off clears the password and both subordinate
 * flags in one step. Turning it on, or tapping the modify link, pushes SetSafePsdFragment. Each
 * subordinate switch needs a confirmation dialog to turn on but turns off at once.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.ui.Components.Switch;

public class SafePasswordFragment extends BaseFragment {
    /**
     * Holds the protect and net-lock rows; updateSafePsdSwitch shows it only while the safe
     * password is on.
     */
    @BindView(R.id.lv_protect)
    LinearLayout lvProtect;
    @BindView(R.id.switch_safe_psd)
    Switch switchSafePsd;
    @BindView(R.id.switch_safe_protect)
    Switch switchSafeProtect;
    @BindView(R.id.switch_net_lock)
    Switch switchNetLock;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_safe_password, container, false);
        // Fills the @BindView fields and attaches the @OnClick handlers through
        // SafePasswordFragment_ViewBinding, so every handler below relies on this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(getString(R.string.safe_psd));

        // TextUtils.isEmpty treats null and "" alike, so with no password the master switch and
        // lvProtect keep whatever state the layout gives them.
        String safePsd = UserConfigCenter.getInstance().getCurrentUser().getSafePassword();
        if (!TextUtils.isEmpty(safePsd)) {
            updateSafePsdSwitch(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button triggers onBackPressed, but the event still falls through to super
        // and its result is what gets returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.lv_safe_psd)
    public void onClickSafePsdSwitch() {
        // The click lands on the row, not the switch, so isChecked is still the state before the
        // tap: checked here means the user is turning the safe password off.
        if (switchSafePsd.isChecked()) {
            // Clearing the password also clears both protect flags, so no subordinate option stays
            // stored as on without a password.
            UserConfigCenter.getInstance().updateUserSafePassword("");
            UserConfigCenter.getInstance().updateUserSafeProtect(false);
            UserConfigCenter.getInstance().updateUserNetLock(false);
            // The subordinate switches are not reset visually here; hiding lvProtect is enough,
            // and the next updateSafePsdSwitch(true) reloads them from the store.
            updateSafePsdSwitch(false);
        } else {
            // The switch is not flipped on this path; it stays off until something calls
            // updateSafePsdSwitch(true).
            Bundle bundle = new Bundle();
            // Type 0 marks the entry from this off-to-on toggle, while the modify link passes 1.
            bundle.putByte("type", (byte) 0);
            SetSafePsdFragment safePsdFragment = new SetSafePsdFragment();
            safePsdFragment.setArguments(bundle);
            ((BaseActivity) getActivity()).pushFragment(safePsdFragment, SetSafePsdFragment.class.getSimpleName());
        }
    }

    @OnClick(R.id.lv_safe_protect)
    public void onClickSafeProtect() {
        // isOpen is the state the user asks for, so true means the switch is currently off.
        boolean isOpen = !switchSafeProtect.isChecked();
        if (isOpen) {
            // Cancelling only closes the dialog, so both the switch and the stored flag stay off.
            showDialog("", getString(R.string.tip_safe_protect), getString(R.string.OK), getString(R.string.Cancel), new ConfirmDialog.CancelClickListener() {
                @Override
                public void doCancel() {
                    dismissDialog();
                }
            }, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    dismissDialog();
                    // The switch and the stored flag change only after confirmation, and always
                    // together.
                    switchSafeProtect.setChecked(true);
                    UserConfigCenter.getInstance().updateUserSafeProtect(true);
                }
            });
        } else {
            // Turning off needs no confirmation; the view and the store are updated back to back.
            switchSafeProtect.setChecked(false);
            UserConfigCenter.getInstance().updateUserSafeProtect(false);
        }
    }

    @OnClick(R.id.lv_net_switch)
    public void onClickNetLock() {
        // Same pattern as onClickSafeProtect: confirm before turning on, switch off at once. Here
        // the net-lock flag is the one written.
        boolean isToOpen = !switchNetLock.isChecked();
        if (isToOpen) {
            showDialog("", getString(R.string.tip_safe_net_lock), getString(R.string.OK), getString(R.string.Cancel), new ConfirmDialog.CancelClickListener() {
                @Override
                public void doCancel() {
                    dismissDialog();
                }
            }, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    dismissDialog();
                    switchNetLock.setChecked(true);
                    UserConfigCenter.getInstance().updateUserNetLock(true);
                }
            });
        } else {
            switchNetLock.setChecked(false);
            UserConfigCenter.getInstance().updateUserNetLock(false);
        }
    }

    @OnClick(R.id.tv_modify_safe_psd)
    public void onClickSetSafePsd() {
        Bundle bundle = new Bundle();
        // Type 1 separates this modify entry from the type 0 entry used by onClickSafePsdSwitch;
        // both push the same fragment under the same tag.
        bundle.putByte("type", (byte) 1);
        SetSafePsdFragment safePsdFragment = new SetSafePsdFragment();
        safePsdFragment.setArguments(bundle);
        ((BaseActivity) getActivity()).pushFragment(safePsdFragment, SetSafePsdFragment.class.getSimpleName());
    }

    /**
     * Public, so callers outside this class can resync the screen. When opening it reads the
     * protect state and getSwitch2 from the current user; when closing it only unchecks the master
     * switch and hides lvProtect.
     */
    public void updateSafePsdSwitch(boolean isSafePsdOpen) {
        switchSafePsd.setChecked(isSafePsdOpen);
        lvProtect.setVisibility(isSafePsdOpen ? View.VISIBLE : View.GONE);
        if (isSafePsdOpen) {
            boolean isSafeProtect = UserConfigCenter.getInstance().getCurrentUser().getSafeProtectState();
            switchSafeProtect.setChecked(isSafeProtect);
            boolean isSafeNetLock = UserConfigCenter.getInstance().getCurrentUser().getSwitch2();
            switchNetLock.setChecked(isSafeNetLock);
        }
    }
}
