/*
 * Shows the current number and lets the user pick a country code and type a new number. It then
 * checks the number and requests an SMS code. clickBtnNext rejects a number equal to the stored
 * phone. Otherwise checkNewPhoneIsRegistered sends IsRegisteredByPhoneNumReq on the io scheduler,
 * and only an unregistered number moves on to sendSmsCode. sendSmsCode calls requestSmsCode with
 * mLangCode and pushes ChangePhoneNumberSmsFragment with the phone, lang code and timeout.
 * mLangCode is set by the country picker result and read by the SMS request. Both subscriptions go
 * into mDisposables, which is cleared on destroy.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.login.CountryActivity;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.InputCell;

public class ChangePhoneNumberNewPhoneFragment extends BaseFragment {

    /**
     * Matched in onActivityResult to recognise the country picker's reply.
     */
    private final static int REQUEST_CODE_COUNTRY = 1;
    @BindView(R.id.tv_changephonenumber_newphone_currentphone)
    TextView tvCurrentPhoneNumber;

    @BindView(R.id.tv_changephonenumber_newphone_country)
    TextView tvCountry;

    @BindView(R.id.tv_changephonenumber_newphone_error)
    TextView tvError;

    @BindView(R.id.ic_changephonenumber_newphone_input)
    InputCell icInput;

    @BindView(R.id.btn_changephonenumber_newphone_next)
    Button btnNext;

    /**
     * Starts as "86" and changes only when the country picker returns RESULT_OK; it is sent with
     * the SMS request and passed on in the next fragment's arguments.
     */
    private String mLangCode = "86";

    /**
     * Holds both request subscriptions; clearing them disposes pending ones so their consumers no
     * longer update views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_changephonenumber_newphone, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume, including a return from the country
        // picker.
        icInput.getWrapEditText().requestFocus();
        ((BaseActivity) getActivity()).showKeyboard(icInput.getWrapEditText());
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions before super.onDestroy, so no reply is handled after teardown
        // starts.
        mDisposables.clear();
        super.onDestroy();
        ((BaseActivity) getActivity()).hideKeyboard(icInput.getWrapEditText());
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("EnterNewPhone", R.string.EnterNewPhone));

        // 当前手机号
        UserConfig user = UserConfigCenter.getInstance().getCurrentUser();
        // For example, langCode "1" and phone "5550100" give "+1 5550100".
        StringBuffer phone = new StringBuffer();
        phone.append("+");
        phone.append(user.getLangCode());
        phone.append(" ");
        phone.append(user.getPhone());
        tvCurrentPhoneNumber.setText(phone.toString());

        // Input is capped at 18 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(18)};
        icInput.getWrapEditText().setFilters(filters);
        // 15dp is converted to pixels and used as padding on the left and right.
        int hpadding = CommonUtil.dip2px(getContext(), 15);
        icInput.setPadding(hpadding, 0, hpadding, 0);
        icInput.getWrapEditText().setHint(R.string.PleaseEnterNewPhoneNumber);
        // The phone input type brings up a numeric keypad.
        icInput.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        icInput.getWrapEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables Next, so a click never starts with no text.
                if (TextUtils.isEmpty(s.toString())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }

                // Any edit clears the previous error message.
                ChatWidgetColorUtil.updateErrorText(tvError, "");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pops only this fragment, which returns to the password step.
        if (item.getItemId() == android.R.id.home) {
            ((BaseActivity) getActivity()).popFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_changephonenumber_newphone_next)
    public void clickBtnNext() {
        // Only the digits are compared, without the country code: if the stored phone is
        // "5550100", typing "5550100" is rejected whichever country is picked.
        String newPhone = icInput.getText();
        if (newPhone.equals(UserConfigCenter.getInstance().getCurrentUser().getPhone())) {
            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("SamePhoneNumber", R.string.SamePhoneNumber));
            return;
        }
        // 判断新手机号是否已绑定
        checkNewPhoneIsRegistered(newPhone);
    }

    /**
     * 判断新手机号是否已绑定
     */
    private void checkNewPhoneIsRegistered(final String phone) {
        // This dialog stays up through the SMS request when the number is free; every other branch
        // hides it here.
        showLoadingProgressDialog("");
        mDisposables.add(Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                // The registration query carries only the number, not mLangCode.
                SGUserRpc.IsRegisteredByPhoneNumReq.Builder req = SGUserRpc.IsRegisteredByPhoneNumReq.newBuilder();
                req.setPhoneNum(phone);
                // The emitter pushes each callback response and is never completed here; it ends
                // when mDisposables is cleared.
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // Any nonzero code, whatever its cause, is shown as the RequestTimeout
                        // message.
                        if (response.errorCode == 0) {
                            SGUserRpc.IsRegisteredByPhoneNumResp resp = (SGUserRpc.IsRegisteredByPhoneNumResp) response.resp;
                            if (resp.getIsRegisteredFlag()) {
                                hideLoadingProgressDialog();
                                // 手机号已被注册
                                ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("ExchangePhoneNumberError", R.string.ExchangePhoneNumberError));
                            } else {
                                // 可以发送短信验证码
                                sendSmsCode();
                            }
                        } else {
                            hideLoadingProgressDialog();
                            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                        }
                    }
                }));

    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Reads the input field again instead of taking the number already checked.
        final String phone = icInput.getText();
        mDisposables.add(SettingModel.getInstance().requestSmsCode(mLangCode, phone).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // Hides the dialog shown by checkNewPhoneIsRegistered before handling
                        // either outcome.
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            Toast.makeText(getActivity(), R.string.SmsSendCode, Toast.LENGTH_SHORT).show();
                            // The timeout from the reply is passed to the SMS fragment under
                            // "extra".
                            SGUserRpc.SendCodeWithSignInStatusResp resp = (SGUserRpc.SendCodeWithSignInStatusResp) response.resp;
                            BaseFragment fragment = new ChangePhoneNumberSmsFragment();
                            Bundle args = new Bundle();
                            // These keys are plain strings, and the receiving fragment has to read
                            // the same ones.
                            args.putString("USER.KEY_PHONE", phone);
                            args.putString("USER.KEY_LANGCODE", mLangCode);
                            args.putInt("extra", resp.getTimeout());
                            fragment.setArguments(args);

                            ((BaseActivity) getActivity()).pushFragment(fragment, ChangePhoneNumberSmsFragment.class.getSimpleName());
                        } else {
                            // An invalid-number code is shown inline as a country-code error;
                            // other failures show a toast instead.
                            if (ErrorCode.ERR_INVALID_PHONE_NUMBER.getErrorCode() == response.errorCode) {
                                ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("LoginErrorLangcode", R.string.LoginErrorLangcode));
                            } else {
                                // 网络请求失败
                                Toast.makeText(getActivity(), R.string.network_req_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }));
    }

    @OnClick(R.id.tv_changephonenumber_newphone_country)
    public void clickTvCountry() {
        // The picked country comes back in onActivityResult under REQUEST_CODE_COUNTRY.
        Intent intent = new Intent(getActivity(), CountryActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the label and mLangCode unchanged.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // The "result" extra must be a serializable Country.
            SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
            // If the views are already unbound, both the label and mLangCode stay as they were.
            // Native name N, English name E and code 33 give "N(E)(+33)".
            if (tvCountry != null) {
                String nativeName = country.getNativeName();
                String englishName = country.getEnglishName();
                String langCode = country.getLangCode();
                tvCountry.setText(nativeName + "(" + englishName + ")" + "(+" + langCode + ")");
                mLangCode = country.getLangCode();
            }
        }
    }
}
