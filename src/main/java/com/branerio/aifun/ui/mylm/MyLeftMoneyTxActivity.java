/*
 * Withdraws money from the balance to the bank card passed in the Intent, showing the card's bank
 * name with its last four digits and the withdrawable amount. A tap on the button checks the
 * entered amount, then opens a pay-password popup. Entering the password starts a chain of three
 * requests: sendTxRsqStepOne verifies the SHA-256 hash of the password, and on success
 * sendTxRsqSecond submits the withdrawal of curTxNumber. On success of that, sendBankInfo
 * refetches the account, refreshes the withdrawable amount, closes the popup and sets the static
 * isShouleUpdate flag that MyLeftMoneyActivity reads in onResume. curTxNumber and
 * setPayPasswordPopup are shared between the tap handler and these later callbacks.
 */
package com.branerio.aifun.ui.mylm;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.dialog.SetPayPasswordPopup;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.utils.Utils;

import java.util.List;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

//我的余额提现界面
public class MyLeftMoneyTxActivity extends BaseActivity {
    private Activity activity;
    private Button bt_tx;
    private RelativeLayout rel;
    private TextView tv_tx;
    private ImageView img_cancel;
    /**
     * Compared literally with "0.00" and parsed as the ceiling for the entered amount; replaced by
     * the server value after a successful withdrawal.
     */
    private String withDrawedAmt; //可提现
    private EditText editTextTx;
    /**
     * The result of Utils.bankList for the card's bank code; when it is null, the bank header is
     * left unfilled.
     */
    Bank bank;
    private ImageView image_bank_head;
    private long accoutId; //银行卡 accoutId;
    private SGRpcStructure.Bankcard bankcard;//银行卡信息
    /**
     * The password exactly as the popup returned it; hashing happens only inside sendTxRsqStepOne.
     */
    private String pasOk;
    /**
     * Parsed when the button is tapped and read later by sendTxRsqSecond, so it must be set before
     * the popup opens.
     */
    private double curTxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_left_tx);
        activity = this;

        //设置状态栏为透明
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        // The extra keys match those put by MyLeftMoneyActivity: "bankcard", "withDrawedAmt" and
        // "accountId".
        bankcard = (SGRpcStructure.Bankcard) getIntent().getSerializableExtra("bankcard");
        withDrawedAmt = getIntent().getStringExtra("withDrawedAmt");
        accoutId = getIntent().getLongExtra("accountId", 0L);
        initView();
        // Runs after initView because rel is bound there.
        ImmersionBar.with(this).titleBar(rel).init();


        // This is the private no-argument overload, which binds tv_tx and img_cancel;
        // addKeyListener below needs both.
        findViewById();

        addKeyListener(); //注册监听

        bank = Utils.bankList(bankcard.getBankCode());
        // The header is filled only when the card number is non-empty and the bank code matched a
        // known bank.
        if (bankcard.getBankNo().length() > 0 && bank != null) {
            image_bank_head = findViewById(R.id.image_bank_head);
            String bankNo = bankcard.getBankNo();
            //获取银行卡尾号
            String lastBankNumber = bankNo.substring(bankcard.getBankNo().length() - 4, bankcard.getBankNo().length());
            TextView tv_bank_name = findViewById(R.id.tv_bank_name);
            tv_bank_name.setText(bank.getName() + "(" +lastBankNumber + ")");
            image_bank_head.setImageResource(bank.getIcon());
        }
    }

    private void findViewById() {
        tv_tx = findViewById(R.id.tv_tx);
        img_cancel = findViewById(R.id.img_cancel);

    }

    private void initView() {
        bt_tx = findViewById(R.id.bt_tx);
        rel = findViewById(R.id.rel1);
        editTextTx = findViewById(R.id.tv_tx_number);
        TextView tv_ktx = findViewById(R.id.tv_ktx);
        // The label is built from the raw string, so an extra of "12.50" shows "可提现 ¥12.50".
        tv_ktx.setText("可提现 ¥" + withDrawedAmt);
    }

    private void addKeyListener() {
        bt_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a withdrawable amount of exactly "0.00", an empty
                // input, a non-numeric input, then an amount above the withdrawable one; only
                // input that passes all four opens the popup.
                if (withDrawedAmt.equals("0.00")) {
                    ToastUtils.showLong("提现金额为0,不能提现");
                } else {
                    if (TextUtils.isEmpty(editTextTx.getText().toString().trim())) {
                        ToastUtils.showLong("请输入提现金额");
                    } else {
                        try {
                            // Non-numeric input such as "abc" throws NumberFormatException, which
                            // shows the same prompt as an empty field and stops here.
                            curTxNumber = Double.valueOf(editTextTx.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("请输入提现金额");
                            return;
                        }
                        // With withDrawedAmt "100.00", input "150" gives 150.0 > 100.0 and is
                        // refused, while "80" passes and opens the password popup.
                        if (curTxNumber > Double.valueOf(withDrawedAmt)) {
                            ToastUtils.showLong("输入金额不能大于提现最高金额");
                        } else {
                            setPayPasswordPopup = new SetPayPasswordPopup(MyLeftMoneyTxActivity.this);
                            setPayPasswordPopup.setClickLisetenr(new SetPayPasswordPopup.ClickLisetenr() {
                                @Override
                                public String getPasswordComplete(String pas) {
                                    // Kept in a field, then the password check starts the
                                    // withdrawal chain.
                                    pasOk = pas;
                                    //提现 第一次接口请求
                                    sendTxRsqStepOne(pasOk);
                                    return null;
                                }

                                @Override
                                public void back() {

                                }
                            });
                            // The popup stays open while the requests run; only sendBankInfo
                            // dismisses it, and only after a successful refresh.
                            new XPopup.Builder(MyLeftMoneyTxActivity.this).asCustom(setPayPasswordPopup).show();
                        }
                    }

                }

            }
        });
//返回按钮
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        img_cancel.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Clearing the text fires the watcher below, which disables bt_tx and hides this
                // cancel icon.
                editTextTx.setText("");
            }
        });

        tv_tx.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Fills in the whole withdrawable amount; the watcher then enables bt_tx.
                editTextTx.setText(withDrawedAmt + "");
                img_cancel.setVisibility(View.VISIBLE);
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the trimmed input is non-empty, so input made
                // only of spaces keeps it disabled.
                if (TextUtils.isEmpty(editTextTx.getText().toString().trim())) {
                    bt_tx.setEnabled(false);
                    img_cancel.setVisibility(View.GONE);

                } else {
                    img_cancel.setVisibility(View.VISIBLE);
                    bt_tx.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextTx.addTextChangedListener(watcher);

    }


    SetPayPasswordPopup setPayPasswordPopup;
    /**
     * Static so MyLeftMoneyActivity can read it after this screen; it is set here after a refresh
     * and cleared by that reader in onResume.
     */
    public static boolean isShouleUpdate = false;

    //提现第一次接口请求
    public void sendTxRsqStepOne(String pas) {
        SGUserRpc.VerifyPayPswReq.Builder req = SGUserRpc.VerifyPayPswReq.newBuilder();
        // Only the SHA-256 digest from CryptUtils goes into the request, never the typed password.
        String pasWord = CryptUtils.EncryptBySHA256(pas);
        req.setPwd(pasWord);
        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                Log.e("response-==", response.getResp().toString());
                // The withdrawal request is sent only after the password check returns error code
                // 0; any other code shows the server's message and ends the chain.
                if (response.errorCode == 0) {
                    sendTxRsqSecond();
                } else {
                    Utils.showErrorMsg(MyLeftMoneyTxActivity.this, ((SGUserRpc.VerifyPayPswResp) response.getResp()).getErrorMessage());
                }
            }
        });
    }

    //提现第二次接口请求
    public void sendTxRsqSecond() {
        SGAifunPayRpc.AccountWithDrawReq.Builder req = SGAifunPayRpc.AccountWithDrawReq.newBuilder();
        req.setAccountId(accoutId + "");
        // The amount is the double turned into a string, so an input of "80" is sent as "80.0".
        req.setAmount(curTxNumber + "");
        // The card is identified by the bankcard's getIdCard value, alongside the account id from
        // the Intent.
        req.setCardId(bankcard.getIdCard());
        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response.errorCode == 0) {
                    ToastUtils.showLong("恭喜提现成功");

                    // After a successful withdrawal, the account is refetched so this screen and
                    // the balance screen show the reduced amount.
                    sendBankInfo();
                } else {
                    Utils.showErrorMsg(MyLeftMoneyTxActivity.this, ((SGAifunPayRpc.AccountWithDrawResp) response.getResp()).getErrorMessage());
                }
            }
        });
    }

    public void sendBankInfo() {
        SGAifunPayRpc.GetAccountReq.Builder req = SGAifunPayRpc.GetAccountReq.newBuilder();
        req.setUserId(UserConfigCenter.getInstance().getClientUserUin() + "");
        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback<SGAifunPayRpc.GetAccountResp>() {
            @Override
            public void callback(final Response<SGAifunPayRpc.GetAccountResp> response) {
                if (response.errorCode == 0) {

                    //需要在线程中刷新界面
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<SGRpcStructure.Account> list = response.getResp().getRecordsList();
                            for (int i = 0; i < list.size(); i++) {
                                SGRpcStructure.Account account = list.get(i);
                                // The same type-2 filter as the balance screen; updating
                                // withDrawedAmt means a further withdrawal here is checked against
                                // the new ceiling.
                                if (account.getType() == 2) {
                                    TextView tv_ktx = findViewById(R.id.tv_ktx);
                                    tv_ktx.setText("可提现 ¥" + account.getWithdrawalAmt());
                                    withDrawedAmt = account.getWithdrawalAmt() + "";
                                    if (TextUtils.isEmpty(withDrawedAmt)) {
                                        withDrawedAmt = "0.00";
                                    }

                                }

                            }
                            // Runs after the loop, so the popup closes and the flag is set even
                            // when no type-2 record was returned.
                            setPayPasswordPopup.dismiss();

                            isShouleUpdate = true;
                        }
                    });
                } else {
                    Utils.showErrorMsg(MyLeftMoneyTxActivity.this, response.getResp().getErrorMessage());
                }
            }
        });
    }
}
