/*
 * Withdraw screen: reads the account id and balance from the launching Intent, prefills the amount
 * with the full balance and shows the bound bank card. Tapping the button routes to the
 * pay-password path through ARouter; when an interceptor tagged "PasswordInterceptor" stops that
 * navigation, a pay-password popup opens instead. The entered password is checked through
 * PersonalRepository, and a zero result makes the presenter submit the withdrawal. The presenter's
 * withdrawGet callback then closes the screen.
 */
package com.branerio.aifun.ui.info.withdraw;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.dialog.InputPayPasswordPopup;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.ui.info.bank.BankListActivity;
import com.branerio.aifun.ui.info.withdraw.contract.WithdrawContract;
import com.branerio.aifun.ui.info.withdraw.presenter.WithdrawPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

import kotlin.Unit;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity<WithdrawContract.Presenter> implements
        WithdrawContract.View {

    private static final String TAG = "WithdrawActivity";

    /**
     * Replaced in onCreate by the "accountId" extra, so it becomes null when the launching Intent
     * lacks that extra.
     */
    private String accountId = "";
    /**
     * Used both in the balance label and as the initial withdraw amount.
     */
    private String realBalance = "";

    private ImageView imgBack;
    private TextView tvCharge;
    private EditText editText;
    private Button btCharge;
    /**
     * Set only when the interceptor branch opens the popup; verifyPayPassword reports a wrong
     * password through it, so verification must start from that popup.
     */
    private InputPayPasswordPopup inputPayPasswordPopup;
    private ImageView imageView;
    private TextView tvCardName;

    @Override
    protected int setContentView() {
        return R.layout.activity_withdraw;
    }

    @Override
    public WithdrawContract.Presenter onBindPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView();

        accountId = getIntent().getStringExtra("accountId");
        realBalance = getIntent().getStringExtra("realBalance");
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> finish());
        tvCharge = findViewById(R.id.tvCharge);
        // MessageFormat puts the balance into {0}, so a balance of "100.00" gives a label reading
        // 当前余额100.00元，全部提现.
        tvCharge.setText(MessageFormat.format("当前余额{0}元，全部提现", realBalance));

        editText = findViewById(R.id.editText);
        // The amount starts as the full balance, so submitting without editing withdraws
        // everything.
        editText.setText(realBalance);
        imageView = findViewById(R.id.imageView);
        btCharge = findViewById(R.id.btCharge);
        btCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onFound, onLost and onArrival do nothing, so on this screen only an interrupted
                // navigation leads to a further step.
                ARouter.getInstance().build("/info/SetPayPasswordActivity")
                        .navigation(getContext(), new NavigationCallback() {
                            @Override
                            public void onFound(Postcard postcard) {
                            }

                            @Override
                            public void onLost(Postcard postcard) {
                            }

                            @Override
                            public void onArrival(Postcard postcard) {
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {
                                // Tags other than "PasswordInterceptor" match no case and nothing
                                // happens.
                                switch (postcard.getTag().toString()) {
                                    case "PasswordInterceptor":
                                        new XPopup.Builder(getContext())
                                                .asCustom(inputPayPasswordPopup = new InputPayPasswordPopup(
                                                        getContext(), payPassword -> {
                                                    verifyPayPassword(payPassword);
                                                    // The popup takes a Kotlin function returning Unit,
                                                    // so the Java lambda has to return Unit.INSTANCE.
                                                    return Unit.INSTANCE;
                                                }))
                                                .show();
                                        break;

                                }
                            }
                        });
            }
        });
        tvCardName = findViewById(R.id.tvCardName);

        // 设置当前账户信息
        new PersonalRepository().getBindBankCardInfo().subscribe(bankcard -> {
            Bank targetBankInfo = new Bank();
            // Keeps the last four characters of the card number, e.g. "6222000012345678" gives
            // "5678"; this needs a number of at least four characters.
            String bankNoLast4 = bankcard.getBankNo().substring(bankcard.getBankNo().length() - 4);
            String bankCode = bankcard.getBankCode();

            List<Bank> bankList = BankListActivity.Companion.getBankList();
            // Every bank is checked and the last one whose code appears inside bankCode wins; if
            // none match, the empty Bank created above is used.
            for (int i = 0; i < bankList.size(); i++) {
                if (bankCode.contains(bankList.get(i).getCode())) {
                    targetBankInfo = bankList.get(i);
                }
            }

            Glide.with(imageView.getContext()).load(targetBankInfo.getIcon()).into(imageView);
            // Shows the bank name followed by the last four digits, e.g. a name plus "5678"
            // becomes "name(5678)".
            tvCardName.setText(String.format("%s(%s)", targetBankInfo.getName(), bankNoLast4));
        }, throwable -> Log.e(TAG, "getBindBankCardInfo: ", throwable));

    }

    @Override
    public void withdrawGet(String respTraceNum) {
        Log.d(TAG, "withdrawGet: " + respTraceNum);
        // Reached only after the model returned a trace number, so the screen closes only on a
        // successful withdrawal.
        finish();
    }

    /**
     * 校验支付密码是否正确
     *
     * @param password 支付密码
     */
    private void verifyPayPassword(String password) {
        PersonalRepository personalRepository = new PersonalRepository();
        personalRepository.verifyPayPassword(password).compose(RxTransformer.io2Main()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer s) {
                // Zero means the password was accepted; any other value keeps the popup open and
                // shows its input error.
                if (s == 0) {
                    String cardId = "1234";
                    // The amount is read from the field at this moment as raw text, so any edit
                    // made before confirming is what gets submitted.
                    getPresenter().accountWithDraw(accountId, editText.getText().toString(), cardId);
                } else {
                    inputPayPasswordPopup.showInputError();
                }
                Log.d(TAG, "onNext: " + s);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "verifyPayPassword: ", e);
                // The toast tells the user that the pay-password check itself failed, separate
                // from a wrong-password result.
                Toast.makeText(getContext(), "校验支付密码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
