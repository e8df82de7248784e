/*
 * Screen where the user enters a six-digit verification code to help a friend, given by the
 * "userId" argument, recover their password. initData reads the id, puts the friend's display name
 * into the tips, and sets up the input. onSendClick checks the code, sends a
 * HelpFriendRecoverPasswordReq and, on errorCode 0, pushes FriendConfirmSendCodeResultFragment
 * with the name and the code. Server errors become messages in the error line through
 * updateErrorText. The mError flag it keeps lets the text watcher clear that line as soon as the
 * user edits the code.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.InputCell;

/**
 * 填写好友帮助验证输入框界面
 */
public class FriendConfirmSendCodeFragment extends BaseFragment {

    @BindView(R.id.tv_friendconfirm_sendcode_tips)
    TextView mTvTips;
    @BindView(R.id.ic_friendconfirm_sendcode_input)
    InputCell mEtCode;
    @BindView(R.id.tv_friendconfirm_sendcode_error)
    TextView mTvError;
    @BindView(R.id.btn_friendconfirm_sendcode_send)
    Button mBtnSend;

    /**
     * Friend's user id from the "userId" argument. It stays 0 when no arguments were given and is
     * sent as it is in the request.
     */
    private long mUserId;
    /**
     * True while the error line is showing. Only updateErrorText sets or clears it, and the text
     * watcher reads it so it resets the view only when an error is shown.
     */
    private boolean mError = false;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_friendconfirm_sendcode, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("SendCode", R.string.SendCode));

        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getLong("userId");
        }

        mTvTips.setText(String.format(LocaleController.getString("FriendConfirmSendCodeTips", R.string.FriendConfirmSendCodeTips), getUserName()));
        mEtCode.getWrapEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input with a six-character cap, so the filter rejects a seventh digit.
        mEtCode.getWrapEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mEtCode.getWrapEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key submits just like the button. Returning false leaves the
                // default editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSendClick();
                }
                return false;
            }
        });
        mEtCode.getWrapEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit after a failed attempt hides the old error message. Nothing happens
                // when no error is shown.
                if (mError) {
                    updateErrorText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Picks the friend's display name: the alias, else the nickname, else the masked form from
     * ChatUtils.getEncryptUin. For example, alias "" and nickname "Ann" gives "Ann". Returns ""
     * when the lookup finds no user.
     */
    private String getUserName() {
        String name = "";
        User user = ContactsManager.getInstance().getUserFormUsersOrBlock(mUserId);
        if (user != null) {
            name = user.alias;
            if (TextUtils.isEmpty(name)) {
                name = user.nickName;
                if (TextUtils.isEmpty(name)) {
                    name = ChatUtils.getEncryptUin(user.uin);
                }
            }
        }
        return name;
    }

    /**
     * Returns true when the code may be sent. An empty code shows the PassCodeEmpty message and
     * returns false. Only emptiness is checked, so a short code such as "123" goes on to the
     * server.
     */
    private boolean checkCodeInvalid(String password) {
        if (TextUtils.isEmpty(password)) {
            updateErrorText(LocaleController.getString("PassCodeEmpty", R.string.PassCodeEmpty));
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_friendconfirm_sendcode_send)
    public void onSendClick() {
        ((BaseActivity) getActivity()).hideKeyboard(mEtCode.getWrapEditText());
        // Trimmed, so " 123 " is sent as "123", and a code made only of spaces counts as empty.
        final String code = mEtCode.getText().toString().trim();
        boolean isValid = checkCodeInvalid(code);
        if (!isValid) {
            return;
        }

        showLoadingProgressDialog("");
        // Turns the callback-style request into an Observable. The request runs on the io
        // scheduler and the response is handled on the main thread, where views may be touched.
        // The subscription ends at DESTROY, so a late response is dropped once the screen is left.
        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.HelpFriendRecoverPasswordResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.HelpFriendRecoverPasswordResp>> e) throws Exception {
                SGUserRpc.HelpFriendRecoverPasswordReq.Builder req = SGUserRpc.HelpFriendRecoverPasswordReq.newBuilder();
                req.setFriendUserId(mUserId);
                req.setVerificationCode(code);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Response<SGUserRpc.HelpFriendRecoverPasswordResp>>() {
            @Override
            public void accept(Response<SGUserRpc.HelpFriendRecoverPasswordResp> response) throws Exception {
                // The loading dialog is hidden before any branch, so failures dismiss it too.
                hideLoadingProgressDialog();
                if (response.errorCode == 0) {
                    //成功
                    Bundle bundle = new Bundle();
                    bundle.putString("name", getUserName());
                    bundle.putString("result", code);
                    FriendConfirmSendCodeResultFragment sendCodeResultFragment = new FriendConfirmSendCodeResultFragment();
                    sendCodeResultFragment.setArguments(bundle);
                    ((BaseActivity) getActivity()).pushFragment(sendCodeResultFragment, FriendConfirmSendCodeResultFragment.class.getSimpleName());
                } else {
                    // When handleTimeoutException returns true for this code, nothing more is
                    // shown and the error line stays as it was.
                    if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                        return;
                    }
                    // Each known server error maps to one message in the error line. Any other
                    // nonzero code only hides the dialog.
                    if (response.errorCode == ErrorCode.ERR_USER_NOT_EXIST.getErrorCode()) {
                        updateErrorText(LocaleController.getString("AccountInexist", R.string.AccountInexist));
                    } else if (response.errorCode == ErrorCode.ERR_USER_CONTACT_TIME_NOT_ENOUGH.getErrorCode()) {
                        updateErrorText(LocaleController.getString("FriendConfirmOver7Day", R.string.FriendConfirmOver7Day));
                    } else if (response.errorCode == ErrorCode.ERR_USER_ALREADY_HELP.getErrorCode()) {
                        updateErrorText(LocaleController.getString("FriendConfirmHelped", R.string.FriendConfirmHelped));
                    } else if (response.errorCode == ErrorCode.ERR_USER_HELP_TIMES_USED_UP.getErrorCode()) {
                        updateErrorText(LocaleController.getString("FriendConfirmHelpOutOfLimit", R.string.FriendConfirmHelpOutOfLimit));
                    } else if (response.errorCode == ErrorCode.ERR_PASSCODE_INVALID.getErrorCode()) {
                        updateErrorText(LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                    } else if (response.errorCode == ErrorCode.ERR_VERIFY_CODE_WRONG.getErrorCode()) {
                        updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                    }
                }
            }
        });
    }

    /**
     * Shows value in the error line and sets mError. An empty value hides the line with INVISIBLE,
     * which keeps its layout space so the views below stay put, and clears mError. Does nothing
     * while mTvError is null, as it is after unbind.
     */
    private void updateErrorText(String value) {
        if (mTvError != null) {
            if (!TextUtils.isEmpty(value)) {
                mTvError.setText(value);
                mTvError.setVisibility(View.VISIBLE);
                mError = true;
            } else {
                mTvError.setVisibility(View.INVISIBLE);
                mError = false;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes back like the system back key, and the call is still passed
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
