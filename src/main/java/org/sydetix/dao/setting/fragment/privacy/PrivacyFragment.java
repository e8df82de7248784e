/*
 * Privacy settings screen with two switches, for read receipts and online status, plus links to
 * the add-me-way activity and BlackListFragment. Switch positions come from the current user's
 * stored UserConfig: from the local copy at start, again after ConfigCenter.getPrivacyConfig
 * reports errorCode 0, and for receipts on each resume. Tapping a switch row sends the opposite of
 * its shown state through SettingModel. The switch moves and the stored config changes only when
 * the server answers with errorCode 0; otherwise a toast shows the failure.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.Switch;

public class PrivacyFragment extends BaseFragment {

    @BindView(R.id.switch_receipt)
    Switch mSwitchReceipt;
    @BindView(R.id.switch_onlinestatus)
    Switch mSwitchOnlineStatus;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("Privacy", R.string.Privacy));
        updateReceiptStateView();
        updateOnlineStatusView();

        // Stored values are shown first, then refreshed once the privacy config request succeeds.
        // Results arrive on the main thread before the switches are touched, and the subscription
        // ends at DESTROY.
        ConfigCenter.getPrivacyConfig().compose(bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerObserver<Integer>() {
            @Override
            public void onNext(Integer errorCode) {
                if (errorCode == 0) {
                    updateReceiptStateView();
                    updateOnlineStatusView();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the receipt state is re-read on each return to the screen; the online-status switch
        // is not refreshed here.
        updateReceiptStateView();
    }

    /**
     * Both rows share this handler, which tells them apart by view id. The first opens an activity
     * by name through SGIntent; the second pushes BlackListFragment onto the host activity.
     */
    @OnClick({R.id.tv_privacy_addmeway, R.id.tv_black_list})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_privacy_addmeway) {
            startActivity(new SGIntent(".dao.setting.AddMeWayActivity"));
        } else if (id == R.id.tv_black_list) {
            ((BaseActivity) getActivity()).pushFragment(new BlackListFragment(), BlackListFragment.class.getSimpleName());
        }
    }

    @OnClick(R.id.lv_receipt)
    public void clickReadReceiptState() {
        showLoadingProgressDialog("");
        // The target state is the inverse of what the switch shows, so a checked switch sends
        // false. The switch itself stays unchanged until the server confirms.
        final boolean enable = !mSwitchReceipt.isChecked();
        SettingModel.getInstance().changeReceiptState(enable).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                hideLoadingProgressDialog();
                if (response != null && response.errorCode == 0) {
                    // On success both the switch and the stored UserConfig are updated, so later
                    // calls to updateReceiptStateView show the new value.
                    mSwitchReceipt.setChecked(enable);
                    UserConfigCenter.getInstance().updateUserReceiptState(enable);
                } else {
                    // Consts.NETWORK_TIMEOUT gets a timeout message, and every other failure code
                    // gets a generic request-failed message.
                    if (response.errorCode == Consts.NETWORK_TIMEOUT) {
                        Toast.makeText(getActivity(), LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), LocaleController.getString("network_req_fail", R.string.network_req_fail), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @OnClick(R.id.lv_onlinestatus)
    public void clickOnlineStatus() {
        showLoadingProgressDialog("");
        // Same flow as clickReadReceiptState, applied to the online-status switch and
        // UserConfigCenter.updateOnlineStatusState.
        final boolean enable = !mSwitchOnlineStatus.isChecked();
        SettingModel.getInstance().updateOnlineStatus(enable).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                hideLoadingProgressDialog();
                if (response != null && response.errorCode == 0) {
                    mSwitchOnlineStatus.setChecked(enable);
                    UserConfigCenter.getInstance().updateOnlineStatusState(enable);
                } else {
                    if (response.errorCode == Consts.NETWORK_TIMEOUT) {
                        Toast.makeText(getActivity(), LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), LocaleController.getString("network_req_fail", R.string.network_req_fail), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Sets the receipt switch from the current user's stored config, defaulting to on when there
     * is no config.
     */
    private void updateReceiptStateView() {
        boolean reEnable = true;
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig != null) {
            reEnable = userConfig.getUserReceiptState();
        }
        mSwitchReceipt.setChecked(reEnable);
    }

    /**
     * Same as updateReceiptStateView but for online status, which also defaults to on.
     */
    private void updateOnlineStatusView() {
        boolean onEnable = true;
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig != null) {
            onEnable = userConfig.getOnlineStatusState();
        }
        mSwitchOnlineStatus.setChecked(onEnable);
    }

}
