/*
 * A settings screen with four switches that control whether others can find or add the user by
 * phone number, group chat, QR code or contact card. On start the switches are drawn from the
 * cached current-user config. A server fetch of the phone-number setting then runs, and the
 * switches are redrawn when it succeeds. Tapping a row sends a request for the opposite of that
 * switch's current state, off the main thread. The reply is handled on the main thread, and the
 * local config and the switch change only when the server returns error code 0. Every subscription
 * is bound to the activity's DESTROY event, so replies that arrive after the screen is gone are
 * dropped.
 */
package org.sydetix.dao.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.Switch;

public class AddMeWayActivity extends BaseActivity {

    /**
     * The switches only display state; taps arrive on the enclosing rows (the lv_ ids bound in
     * clickEvent), and each switch's checked state is changed in code after a successful server
     * reply.
     */
    @BindView(R.id.iv_addmeway_phone)
    Switch mSwitchPhone;
    @BindView(R.id.iv_addmeway_groupchat)
    Switch mSwitchGroupChat;
    @BindView(R.id.iv_addmeway_qrcode)
    Switch mSwitchQrcode;
    @BindView(R.id.iv_addmeway_contactcard)
    Switch mSwitchContactCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_me_way);
        ButterKnife.bind(this);

        setupData();
    }

    /**
     * The title is set and the switches are filled from the cached config before the network call,
     * so the screen shows values at once and the server result can overwrite them later.
     */
    private void setupData() {
        initTitle(getString(R.string.AddMeWay), true);
        updateSwitch();
        getFindMeByPhoneNumberConfigFromServer();
    }
    /**
     * A loading dialog stays up until the config fetch emits an error code. On code 0 the switches
     * are re-read from whatever the current user config holds by then; on any other code the
     * dialog is hidden and the cached values remain.
     */
    private void getFindMeByPhoneNumberConfigFromServer() {
        showLoadingProgressDialog();
        ConfigCenter.getFindMeByPhoneNumberConfig()
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Integer>() {
                    @Override
                    public void onNext(Integer errorCode) {
                        hideLoadingProgressDialog();
                        if (errorCode == 0) {
                            updateSwitch();
                        }
                    }
                });
    }
    /**
     * When there is no current user, all four switches keep their layout defaults. Each getter's
     * value maps one-to-one onto the switch of the same meaning.
     */
    private void updateSwitch(){
        if ((UserConfigCenter.getInstance().getCurrentUser()) != null) {
            UserConfig config = UserConfigCenter.getInstance().getCurrentUser();

            boolean phoneEnable = config.getMEnableFindByPhone();
            mSwitchPhone.setChecked(phoneEnable);

            boolean addMeByGroupFlag = config.getAddMeByGroupFlag();
            mSwitchGroupChat.setChecked(addMeByGroupFlag);

            boolean addMeByQrcodeFlag = config.getAddMeByQrcodeFlag();
            mSwitchQrcode.setChecked(addMeByQrcodeFlag);

            boolean addMeByContactCardFlag = config.getAddMeByContactCardFlag();
            mSwitchContactCard.setChecked(addMeByContactCardFlag);
        }
    }

    /**
     * Butter Knife routes clicks on the four row containers here, and the view id picks which flag
     * is toggled.
     */
    @OnClick({R.id.lv_addmeway_phone, R.id.lv_addmeway_groupchat, R.id.lv_addmeway_qrcode, R.id.lv_addmeway_contactcard})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.lv_addmeway_phone:
                clickPhoneBtn();
                break;
            case R.id.lv_addmeway_groupchat:
                clickAddMeByGroupFlagBtn();
                break;
            case R.id.lv_addmeway_qrcode:
                clickAddMeByQrcodeFlagBtn();
                break;
            case R.id.lv_addmeway_contactcard:
                clickAddMeByContactCardFlagBtn();
                break;
        }
    }



    /**
     * The target value is the inverse of what the switch shows now. For example, if the switch is
     * checked, enable is false, and false is what the request carries.
     */
    private void clickPhoneBtn() {
        final boolean enable = !mSwitchPhone.isChecked();

        // The empty-message loading dialog is closed in updateFindMeByPhoneNumberConfigInternal,
        // whatever error code the reply carries.
        showLoadingProgressDialog("");

        // The request is built and sent on the io scheduler. The NetCallback pushes the raw
        // Response into the emitter, and observeOn moves handling to the main thread before the
        // switch is touched. The captured final enable is passed along, so the reply is applied to
        // the value that was asked for, not to the switch's state at reply time.
        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>> e) throws Exception {
                SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.Builder req = SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.newBuilder();
                req.setFindMeByPhoneNumberFlag(enable);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
                    @Override
                    public void onNext(Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp> response) {
                        updateFindMeByPhoneNumberConfigInternal(response, enable);
                    }
                });
    }

    /**
     * On code 0 both the shared user config and the switch are set to enable, which keeps
     * updateSwitch consistent with the screen. Any other code leaves the switch as it was.
     * ChatUtils.handleTimeoutException gets the first chance to react, and a toast appears only
     * when it returns false.
     */
    private void updateFindMeByPhoneNumberConfigInternal(Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp> response, boolean enable) {
        hideLoadingProgressDialog();
        if (response.errorCode == 0) {
            UserConfigCenter.getInstance().updateFindByPhoneState(enable);
            mSwitchPhone.setChecked(enable);
        } else if (!ChatUtils.handleTimeoutException(this, response.errorCode)) {
            // The server's own error message is preferred when the reply body exists and carries
            // non-empty text; otherwise the generic NetworkBusy string is shown.
            if (response.resp != null && !TextUtils.isEmpty(response.resp.getErrorMessage())) {
                Toast.makeText(this, response.resp.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as clickPhoneBtn, but for the group-chat flag: the inverse of the group switch is
     * sent as an UpdateAddMeByGroupFlagReq, and the reply goes to
     * clickAddMeByGroupFlagConfigInternal.
     */
    private void clickAddMeByGroupFlagBtn() {
        final boolean enable = !mSwitchGroupChat.isChecked();

        showLoadingProgressDialog("");

        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateAddMeByGroupFlagResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateAddMeByGroupFlagResp>> e) throws Exception {
                SGUserRpc.UpdateAddMeByGroupFlagReq.Builder req = SGUserRpc.UpdateAddMeByGroupFlagReq.newBuilder();
                req.setAddMeByGroupFlag(enable);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<Response<SGUserRpc.UpdateAddMeByGroupFlagResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Response<SGUserRpc.UpdateAddMeByGroupFlagResp>>() {
                    @Override
                    public void onNext(Response<SGUserRpc.UpdateAddMeByGroupFlagResp> response) {
                        clickAddMeByGroupFlagConfigInternal(response, enable);
                    }
                });
    }

    /**
     * On code 0 the group flag is stored through UserConfigCenter and the switch is set to match.
     * Other codes leave the switch unchanged and follow the same timeout-then-toast handling as
     * the phone flag.
     */
    private void clickAddMeByGroupFlagConfigInternal(Response<SGUserRpc.UpdateAddMeByGroupFlagResp> response, boolean enable) {
        hideLoadingProgressDialog();
        if (response.errorCode == 0) {
            UserConfigCenter.getInstance().updateAddMeByGroupFlag(enable);
            mSwitchGroupChat.setChecked(enable);
        } else if (!ChatUtils.handleTimeoutException(this, response.errorCode)) {
            if (response.resp != null && !TextUtils.isEmpty(response.resp.getErrorMessage())) {
                Toast.makeText(this, response.resp.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow for the QR-code flag: the inverse of the QR switch is sent as an
     * UpdateAddMeByQrcodeFlagReq and applied in clickAddMeByQrcodeFlagConfigInternal.
     */
    private void clickAddMeByQrcodeFlagBtn() {
        final boolean enable = !mSwitchQrcode.isChecked();

        showLoadingProgressDialog("");

        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateAddMeByQrcodeFlagResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateAddMeByQrcodeFlagResp>> e) throws Exception {
                SGUserRpc.UpdateAddMeByQrcodeFlagReq.Builder req = SGUserRpc.UpdateAddMeByQrcodeFlagReq.newBuilder();
                req.setAddMeByQrcodeFlag(enable);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<Response<SGUserRpc.UpdateAddMeByQrcodeFlagResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Response<SGUserRpc.UpdateAddMeByQrcodeFlagResp>>() {
                    @Override
                    public void onNext(Response<SGUserRpc.UpdateAddMeByQrcodeFlagResp> response) {
                        clickAddMeByQrcodeFlagConfigInternal(response, enable);
                    }
                });
    }

    /**
     * The QR flag and switch change only on code 0; failures fall to the timeout handler, then to
     * the server message or NetworkBusy.
     */
    private void clickAddMeByQrcodeFlagConfigInternal(Response<SGUserRpc.UpdateAddMeByQrcodeFlagResp> response, boolean enable) {
        hideLoadingProgressDialog();
        if (response.errorCode == 0) {
            UserConfigCenter.getInstance().updateAddMeByQrcodeFlag(enable);
            mSwitchQrcode.setChecked(enable);
        } else if (!ChatUtils.handleTimeoutException(this, response.errorCode)) {
            if (response.resp != null && !TextUtils.isEmpty(response.resp.getErrorMessage())) {
                Toast.makeText(this, response.resp.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow for the contact-card flag: the inverse of the contact-card switch is sent as an
     * UpdateAddMeByContactCardFlagReq and applied in clickAddMeByContactCardFlagConfigInternal.
     */
    private void clickAddMeByContactCardFlagBtn() {
        final boolean enable = !mSwitchContactCard.isChecked();

        showLoadingProgressDialog("");

        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateAddMeByContactCardFlagResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateAddMeByContactCardFlagResp>> e) throws Exception {
                SGUserRpc.UpdateAddMeByContactCardFlagReq.Builder req = SGUserRpc.UpdateAddMeByContactCardFlagReq.newBuilder();
                req.setAddMeByContactCardFlag(enable);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<Response<SGUserRpc.UpdateAddMeByContactCardFlagResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Response<SGUserRpc.UpdateAddMeByContactCardFlagResp>>() {
                    @Override
                    public void onNext(Response<SGUserRpc.UpdateAddMeByContactCardFlagResp> response) {
                        clickAddMeByContactCardFlagConfigInternal(response, enable);
                    }
                });
    }

    /**
     * The contact-card flag and switch change only on code 0; other codes use the shared
     * timeout-then-toast error path.
     */
    private void clickAddMeByContactCardFlagConfigInternal(Response<SGUserRpc.UpdateAddMeByContactCardFlagResp> response, boolean enable) {
        hideLoadingProgressDialog();
        if (response.errorCode == 0) {
            UserConfigCenter.getInstance().updateAddMeByContactCardFlag(enable);
            mSwitchContactCard.setChecked(enable);
        } else if (!ChatUtils.handleTimeoutException(this, response.errorCode)) {
            if (response.resp != null && !TextUtils.isEmpty(response.resp.getErrorMessage())) {
                Toast.makeText(this, response.resp.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The toolbar home arrow closes the screen and consumes the event; every other menu item goes
     * to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
