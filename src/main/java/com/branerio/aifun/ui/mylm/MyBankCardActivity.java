/*
 * Shows the user's bank card, or an empty state with an add button, and runs the popup flow that
 * binds a new card or changes the current one. The card first comes from the launching Intent, and
 * onResume reloads it from the pay service whenever the static isShouldUpdata flag is raised,
 * which BankBindSucessfulActivity does on leaving. changeBankLogic chains bank choice, card number
 * and holder details, then, for a new bind, an SMS code, and each stage's back() reopens the one
 * before it. isChangeCard, set by initView, decides whether the details go out as a change or a
 * bind.
 */
package com.branerio.aifun.ui.mylm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.dialog.AddBankCardPopup;
import com.branerio.aifun.ui.dialog.BindChangeBankCardPopup;
import com.branerio.aifun.ui.dialog.ChangeBankCard;
import com.branerio.aifun.ui.dialog.EditBankCardPopup;
import com.branerio.aifun.ui.dialog.EditBankCardSecondPopup;
import com.branerio.aifun.ui.dialog.EditBankCardThirdPopup;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.utils.Utils;
import com.tencent.mars.xlog.Log;

import java.util.List;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class MyBankCardActivity extends BaseActivity {


    private Activity activity;
    private TextView textBankName, textBankCode;
    /**
     * Becomes true once initView has seen a card, and initView never clears it, so after any card
     * has been shown the details popup sends a change request instead of a bind.
     */
    private boolean isChangeCard;
    /**
     * Kept in a field so the bind callback and the SMS popup's back() can dismiss or reshow it
     * after changeBankLogic has returned.
     */
    EditBankCardSecondPopup addBankCardPopup2 = null;
    EditBankCardThirdPopup addBankCardPopup3;
    private Button bt_addBank;
    private ImageView imageChangeBank;
    /**
     * Starts as the Intent's bank code and is replaced by the bank picked in the first popup; it
     * goes into both the change and the bind requests.
     */
    private String bankCode;
    /**
     * Comes from the Intent and is 0 when the extra is absent; it is sent as a decimal string in
     * the bind and SMS requests.
     */
    private long accountId;
    /**
     * Static so another screen can ask for a reload; onResume clears it and calls sendBankInfo
     * once for each time it is raised.
     */
    public static boolean isShouldUpdata;
    /**
     * Null means there is no card, and initView chooses between the card layout and the empty
     * state from this.
     */
    private SGRpcStructure.Bankcard bankCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);

        activity = this;

        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        // Read under the key "backcard"; a launcher that omits it leaves the screen in its empty
        // state until a reload finds a card.
        bankCard = (SGRpcStructure.Bankcard) getIntent().getSerializableExtra("backcard");
        accountId = getIntent().getLongExtra("accountId", 0);
        bankCode = getIntent().getStringExtra("bankCode");

        // initView must come before addKeyListener, which attaches listeners to the
        // imageChangeBank and bt_addBank views looked up there.
        initView();

        addKeyListener();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (isShouldUpdata) {
            // Cleared before the request goes out, so a second resume before the reply does not
            // send it again.
            isShouldUpdata = false;
            sendBankInfo();
        }

    }


    //    获取账号
    public void sendBankInfo() {
        // Asks the pay service for the current user's accounts and, when an account carries a bank
        // card, redraws the card area on the UI thread.
        SGAifunPayRpc.GetAccountReq.Builder req = SGAifunPayRpc.GetAccountReq.newBuilder();
        req.setUserId("" + UserConfigCenter.getInstance().getClientUserUin());

        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback<SGAifunPayRpc.GetAccountResp>() {
            @Override
            public void callback(Response<SGAifunPayRpc.GetAccountResp> response) {

                // An errorCode of 0 means success; any other value shows the server's error
                // message as a long toast.
                if (response.errorCode == 0) {
                    List<SGRpcStructure.Account> records = response.getResp().getRecordsList();

                    // Each record overwrites bankCard, so with two accounts the second account's
                    // card, or null, is what remains; initView is queued only for records that had
                    // a card.
                    for (int i = 0; i < records.size(); i++) {

                        SGRpcStructure.Account accountInfo = records.get(i);

                        bankCard = accountInfo.hasBankcard() ? accountInfo.getBankcard() : null;

                        if (bankCard != null) {
                            // Views are changed inside runOnUiThread rather than directly in the
                            // network callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    initView();
                                }
                            });
                        }
                    }
                } else {
                    SGAifunPayRpc.GetAccountResp getAccountResp = response.getResp();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong("" + getAccountResp.getErrorMessage());
                        }
                    });
                }
            }
        });

    }

    /**
     * Called from onCreate and again after each reload. It looks up the views each time and only
     * shows or hides them and sets text, so repeated calls just redraw the screen.
     */
    private void initView() {

        imageChangeBank = findViewById(R.id.tv_mx);
        bt_addBank = findViewById(R.id.bt_add_bank);

        if (bankCard != null) {
            findViewById(R.id.ll_nodata).setVisibility(View.GONE);
            bt_addBank.setVisibility(View.GONE);
            findViewById(R.id.rel_bank).setVisibility(View.VISIBLE);
            // isChangeCard is only ever set to true here; the else branch leaves it as it was.
            isChangeCard = true;
        } else {
            findViewById(R.id.ll_nodata).setVisibility(View.VISIBLE);
            findViewById(R.id.rel_bank).setVisibility(View.GONE);
            bt_addBank.setVisibility(View.VISIBLE);
        }

        if (bankCard != null) {

            textBankName = findViewById(R.id.tv_bank_name);
            textBankName.setText("" + bankCard.getBankName());
            textBankCode = findViewById(R.id.tv_bank_code);

            // Shows only the last four characters, so a card number of 6222020012345678 displays
            // as 5678; an empty number leaves the previous text in place.
            if (bankCard.getBankNo().length() > 0) {
                textBankCode.setText("" + bankCard.getBankNo().substring(bankCard.getBankNo().length() - 4));
            }
        }
    }

    //    选银行的逻辑
    public void changeBankLogic() {

        // The first two stages are built up front so that later stages' back() can reopen them.
        // The details and SMS popups are built when their stage is reached, because they need the
        // card number or phone number entered earlier.
        AddBankCardPopup addBankCardPopup = new AddBankCardPopup(MyBankCardActivity.this);
        EditBankCardPopup addBankCardPopup1 = new EditBankCardPopup(MyBankCardActivity.this);
        addBankCardPopup.setClickLisetenr(new AddBankCardPopup.ClickLisetenr() {
            @Override
            public void next(Bank _bank) {

                addBankCardPopup.dismiss();
                // The chosen bank's code replaces any code from the Intent and is used by
                // whichever request is sent at the end.
                bankCode = _bank.getCode();

                new XPopup.Builder(MyBankCardActivity.this)
                        .asCustom(addBankCardPopup1).show();
            }
        });

        addBankCardPopup1.setClickLisetenr(new EditBankCardPopup.ClickLisetenr() {
            @Override
            public void next(String _bankNumber) {

                addBankCardPopup1.dismiss();
                // A new details popup is made on every pass and stored in the field, so the
                // callbacks below dismiss the one showing now.
                addBankCardPopup2 = new EditBankCardSecondPopup(MyBankCardActivity.this, _bankNumber);
                addBankCardPopup2.setClickLisetenr(new EditBankCardSecondPopup.ClickLisetenr() {
                    @Override
                    public void next(String name, String bankCard, String IDcard, String phoneNumber) {

                        // The request type is chosen when the details are submitted, from
                        // isChangeCard as initView last left it.
                        if (isChangeCard) {  //更换银行卡
                            SGAifunPayRpc.ChangeCardReq.Builder req = SGAifunPayRpc.ChangeCardReq.newBuilder();
                            req.setIDname(name);
                            req.setBankCard(bankCard);
                            req.setIDCard(IDcard);
                            req.setMobile(phoneNumber);
                            req.setBankCode(bankCode);
                            // On success the details popup is closed and the success screen is
                            // opened; this path has no SMS step.
                            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                                @Override
                                public void callback(Response response) {
                                    Log.e("response", "" + response);
                                    if (response.errorCode == 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addBankCardPopup2.dismiss();
                                                Intent intent = new Intent();
                                                intent.setClass(MyBankCardActivity.this, BankBindSucessfulActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        // The raw Response returns getResp() as Object here, so it
                                        // is cast to ChangeCardResp to read the error message.
                                        Utils.showErrorMsg(MyBankCardActivity.this, ((SGAifunPayRpc.ChangeCardResp) response.getResp()).getErrorMessage());
                                    }
                                }
                            });
                        } else {
                            SGAifunPayRpc.BindBankCardReq.Builder req = SGAifunPayRpc.BindBankCardReq.newBuilder();
                            // accountId and bankCode become strings by concatenation, so a null
                            // bankCode would be sent as the text null.
                            req.setAccountId(accountId + "");
                            req.setBankCode(bankCode + "");
                            req.setIDCard(IDcard);
                            req.setBankCard(bankCard);
                            req.setMobile(phoneNumber);
                            req.setIDname(name);
                            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback<SGAifunPayRpc.BindBankCardResp>() {
                                @Override
                                public void callback(Response<SGAifunPayRpc.BindBankCardResp> response) {
                                    Log.e("response", "" + response);
                                    // Success opens the SMS code popup for phoneNumber, and the
                                    // SMS request below completes the bind.
                                    if (response.errorCode == 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addBankCardPopup2.dismiss();

                                                // The phone number from the details stage is passed
                                                // in here and reused in the SMS request.
                                                addBankCardPopup3 = new EditBankCardThirdPopup(MyBankCardActivity.this, phoneNumber);
                                                addBankCardPopup3.setClickLisetenr(new EditBankCardThirdPopup.ClickLisetenr() {
                                                    @Override
                                                    public void next(String _smsCode) {

                                                        SGAifunPayRpc.BindBankCardSMSReq.Builder req = SGAifunPayRpc.BindBankCardSMSReq.newBuilder();
                                                        req.setAccountId(accountId + "");
                                                        req.setMobile(phoneNumber);
                                                        req.setSmsCode(_smsCode);
                                                        // The trace number comes from the outer bind
                                                        // response captured by this closure, which links the
                                                        // SMS code to that bind.
                                                        req.setTraceNum(((SGAifunPayRpc.BindBankCardResp) response.getResp()).getTraceNum());
                                                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                                                            @Override
                                                            public void callback(Response response) {

                                                                // On success the success screen is opened, and
                                                                // leaving it raises isShouldUpdata so this screen
                                                                // reloads the card.
                                                                if (response.errorCode == 0) {
                                                                    Intent intent = new Intent();
                                                                    intent.setClass(MyBankCardActivity.this, BankBindSucessfulActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    SGAifunPayRpc.BindBankCardSMSResp bindBankCardSMSReq = (SGAifunPayRpc.BindBankCardSMSResp) response.getResp();
                                                                    Utils.showErrorMsg(MyBankCardActivity.this, bindBankCardSMSReq.getErrorMessage());
                                                                }
                                                            }
                                                        });
                                                    }

                                                    // Back from the SMS stage hides it and reshows the
                                                    // stored details popup.
                                                    @Override
                                                    public void back() {
                                                        addBankCardPopup3.dismiss();
                                                        addBankCardPopup2.show();
                                                    }
                                                });
                                                new XPopup.Builder(MyBankCardActivity.this)
                                                        .asCustom(addBankCardPopup3).show();
                                            }
                                        });
                                    } else {
                                        Utils.showErrorMsg(MyBankCardActivity.this, response.getResp().getErrorMessage());
                                    }
                                }
                            });
                        }
                    }

                    // Back from the details stage returns to the card number popup.
                    @Override
                    public void back() {
                        addBankCardPopup2.dismiss();
                        addBankCardPopup1.show();
                    }
                });
                new XPopup.Builder(MyBankCardActivity.this)
                        .asCustom(addBankCardPopup2).show();

            }

            // Back from the card number stage returns to the bank chooser.
            @Override
            public void back() {
                addBankCardPopup1.dismiss();
                addBankCardPopup.show();
            }
        });

        // Only the bank chooser is shown here; each later stage is opened from the next() of the
        // stage before it.
        new XPopup.Builder(MyBankCardActivity.this)
                .asCustom(addBankCardPopup).show();
    }

    private void addKeyListener() {

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Changing a card passes two confirmations, ChangeBankCard and then
        // BindChangeBankCardPopup, before changeBankLogic starts the flow.
        imageChangeBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeBankCard _chanBankCard = new ChangeBankCard(MyBankCardActivity.this);
                _chanBankCard.setclickEventListern(new ChangeBankCard.ClickEventListern() {
                    @Override
                    public void change() {

                        BindChangeBankCardPopup bindChangeBankCardPopup = new BindChangeBankCardPopup(MyBankCardActivity.this);
                        bindChangeBankCardPopup.setClickLisetenr(new BindChangeBankCardPopup.ClickLisetenr() {
                            @Override
                            public void next() {

                                changeBankLogic();//更改银行卡
                            }
                        });
                        new XPopup.Builder(MyBankCardActivity.this)
                                .asCustom(bindChangeBankCardPopup).show();
                    }
                });
                new XPopup.Builder(MyBankCardActivity.this)
                        .asCustom(_chanBankCard).show();
            }
        });

        // The add button is shown only when there is no card, and it starts the same flow; while
        // isChangeCard is false, the flow ends in the bind and SMS path.
        bt_addBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeBankLogic();
            }
        });
    }
}
