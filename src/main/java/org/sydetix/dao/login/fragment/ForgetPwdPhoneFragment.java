/*
 * Collects a country code and phone number for password recovery, validates them with the server
 * and, on success, opens the recovery-choice screen. initData sets up the header, input limits and
 * text watcher, then loads values passed in arguments and focuses the phone field. The selected
 * code lives in mCurrentLangCode, which arguments, a stored country name on resume, or the country
 * picker can set. Pressing Next hides the keyboard and asks for the phone-state permission; only
 * when it is granted is the request sent. The response is handled on the main thread, where a
 * non-zero code becomes an inline error or a dialog.
 */
package org.sydetix.dao.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.login.CountryActivity;
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.InputCell;

public class ForgetPwdPhoneFragment extends BaseFragment {
    /**
     * Matches the country picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_COUNTRY = 1;
    private boolean mPermissionPhoneStateEnable = false;
    @BindView(R.id.tv_forgetpwd_phone_country)
    TextView mTvCountry;
    @BindView(R.id.ic_forgetpwd_phone_phone)
    InputCell mIcPhone;
    @BindView(R.id.tv_forgetpwd_phone_error)
    TextView mTvError;
    @BindView(R.id.btn_forgetpwd_phone_next)
    Button mBtnNext;

    /**
     * Country code sent with the request and forwarded to the next screen; starts at the default
     * and is replaced by arguments, onResume or the picker.
     */
    private String mCurrentLangCode = CountryModel.getDefaultLangcode();//当前选中的国家码

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_forgetpwd_phone, container, false);
        // Fills the @BindView fields and click handlers; the fields are null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        initHeaderView();
        setupView();
        setupListener();
        // Runs after setupListener, so the phone text set from arguments fires the watcher and
        // enables Next when a number is passed in.
        readParams();
        showKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a country name is stored, each resume selects that country again, replacing the
        // code and label set earlier.
        if (!TextUtils.isEmpty(UserSPManager.getCountryName())) {
            SGLoginRpc.GetCountryListResp.Country country = CountryModel.getInstance().getCountryByCountryName(UserSPManager.getCountryName());
            String nativeName = country.getNativeName();
            String englishName = country.getEnglishName();
            String langCode = country.getLangCode();
            mCurrentLangCode = country.getLangCode();
            // Label format: native name "Deutschland", English name "Germany" and code "49" give
            // "Deutschland(Germany)(+49)".
            mTvCountry.setText(nativeName + "(" + englishName + ")(+" + langCode + ")");
        }
    }

    private void showKeyboard() {
        // Posted with a 50 ms delay instead of running at once; an exception from the lookup or
        // from the cast to BaseActivity is swallowed, leaving the keyboard hidden.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    EditText editText = mIcPhone.getWrapEditText();
                    editText.requestFocus();
                    ((BaseActivity) getActivity()).showKeyboard(editText);
                } catch (Exception ignored) {
                }
            }
        }, 50);
    }

    private void initHeaderView() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_header_title);
        tvTitle.setText(LocaleController.getString("FindPassword", R.string.FindPassword));
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the back key.
                onBackPressed();
            }
        });
    }

    private void setupView() {
        mIcPhone.setPadding(0, 0, 0, 0);
        EditText editText = mIcPhone.getWrapEditText();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Phone-type input capped at 18 characters; the LengthFilter truncates longer typed or
        // pasted text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    private void setupListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous server error.
                ChatWidgetColorUtil.updateErrorText(mTvError, "");
                String phone = mIcPhone.getText().toString().trim();
                // Next is enabled only for non-empty trimmed text, so input of just spaces keeps
                // it disabled.
                if (TextUtils.isEmpty(phone)) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mIcPhone.getWrapEditText().addTextChangedListener(watcher);
    }

    /**
     * 接口参数
     * USER.KEY_LANGCODE
     * USER.KEY_PHONE
     */
    private void readParams() {
        Bundle args = getArguments();
        // Arguments are optional; without them the default code and an empty field remain.
        if (args != null) {
            mCurrentLangCode = args.getString("USER.KEY_LANGCODE");
            mIcPhone.getWrapEditText().setText(args.getString("USER.KEY_PHONE"));
            // Puts the caret after the passed-in number.
            mIcPhone.getWrapEditText().setSelection(mIcPhone.getWrapEditText().length());
            // For the default code the label stays as laid out; any other code gets the
            // country-and-code text from CountryModel.
            if (!mCurrentLangCode.equals(CountryModel.getDefaultLangcode())) {
                String text = CountryModel.getInstance().getCountryAndLangCode(mCurrentLangCode);
                mTvCountry.setText(text);
            }
        }
    }

    @OnClick(R.id.tv_forgetpwd_phone_country)
    public void clickCountry() {
        // The chosen country comes back through onActivityResult under REQUEST_CODE_COUNTRY.
        startActivityForResult(new Intent(getActivity(), CountryActivity.class), REQUEST_CODE_COUNTRY);
    }

    @OnClick(R.id.btn_forgetpwd_phone_next)
    public void clickBtnNext() {
        ((BaseActivity) getActivity()).hideKeyboard(mIcPhone.getWrapEditText());
        // Nothing is sent until the permission check passes.
        checkPhonePermission();
    }

    private void sendRequest() {
        // The number is read and trimmed once, so the request and the next screen's arguments use
        // the same value even if the field changes meanwhile.
        final String phone = mIcPhone.getText().toString().trim();
        // Dismissed in the consumer for every response, success or error.
        showLoadingProgressDialog("");
        // The request is subscribed on the io scheduler, the stream is disposed on fragment
        // destroy, and results arrive on the main thread, so the consumer may update views.
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGLoginRpc.ValidateMobileWithForgetPasswordReq.Builder req = SGLoginRpc.ValidateMobileWithForgetPasswordReq.newBuilder();
                req.setLangCode(mCurrentLangCode);
                req.setMobile(phone);
                // Sent only after READ_PHONE_STATE has been granted.
                req.setUniqueDeviceNo(CommonUtil.getDeviceId(getActivity()));
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Each server response is passed on with onNext; the stream is never
                        // completed here.
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // Zero means success: the next screen receives the phone and code under
                        // the same keys readParams reads.
                        if (response.errorCode == 0) {
                            // OK
                            Bundle args = new Bundle();
                            args.putString("USER.KEY_PHONE", phone);
                            args.putString("USER.KEY_LANGCODE", mCurrentLangCode);
                            ForgetPwdChoiceFragment fragment = new ForgetPwdChoiceFragment();
                            fragment.setArguments(args);
                            ((BaseActivity) getActivity()).pushFragment(fragment, ForgetPwdChoiceFragment.class.getSimpleName());

                        } else if (ErrorCode.ERR_USER_NOT_EXIST.getErrorCode() == response.errorCode) {
                            // Known error codes show a message under the field instead of a
                            // dialog.
                            ChatWidgetColorUtil.updateErrorText(mTvError, LocaleController.getString("AccountInexist", R.string.AccountInexist));
                        } else if (ErrorCode.ERR_OPERATION_FREQUENT.getErrorCode() == response.errorCode) {
                            ChatWidgetColorUtil.updateErrorText(mTvError, LocaleController.getString("FrequentOperation", R.string.FrequentOperation));
                        } else if (ErrorCode.ERR_USER_MOBILE_LANGCODE.getErrorCode() == response.errorCode ||
                                ErrorCode.ERR_INVALID_PHONE_NUMBER.getErrorCode() == response.errorCode) {
                            ChatWidgetColorUtil.updateErrorText(mTvError, LocaleController.getString("LoginErrorLangcode", R.string.LoginErrorLangcode));
                        } else {
                            // Any other code shows a confirm-only dialog.
                            showDialogOnlyConfirm("", LocaleController.getString("NetworkError", R.string.NetworkError), LocaleController.getString("OK", R.string.OK), null);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker counts; a cancelled picker leaves the selection
        // unchanged.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
            // The country is applied only while the label view is still bound.
            if (mTvCountry != null) {
                mCurrentLangCode = country.getLangCode();
                String nativeName = country.getNativeName();
                String englishName = country.getEnglishName();
                String langCode = country.getLangCode();
                mTvCountry.setText(nativeName + "(" + englishName + ")(+" + langCode + ")");
            }
        }
    }

    private void checkPhonePermission() {
        // The permission callback sends the request only when every permission is granted; a
        // denial leaves the screen as it was.
        PermissionRequestManager.request(ForgetPwdPhoneFragment.this, Manifest.permission.READ_PHONE_STATE)
                .toSetting(getLocalString(R.string.PermissionLogin), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            sendRequest();
                        }
                    }
                });
    }
}
