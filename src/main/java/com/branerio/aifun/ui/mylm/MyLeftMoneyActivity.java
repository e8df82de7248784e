/*
 * Shows the user's balance screen, with the total balance, the amount waiting to be credited and
 * the amount that can be withdrawn, all read from the launching Intent together with a bank card
 * and an account id. Taps lead to a bill list, to the withdrawal screen when a card was passed in,
 * or to the bank-card screen when none was. After a withdrawal, MyLeftMoneyTxActivity sets its
 * static isShouleUpdate flag. onResume consumes that flag and calls sendBankInfo, which refetches
 * the user's accounts and rewrites the three amounts. onCreate must run loadBaseData before
 * initView, which displays the loaded strings, and initView before addKeyListener, which attaches
 * listeners to the views initView binds.
 */
package com.branerio.aifun.ui.mylm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.bilbillbank.BillBankActivity;
import com.branerio.aifun.utils.Utils;

import java.util.List;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

//我的财产
//我的余额
public class MyLeftMoneyActivity extends BaseActivity {
    /**
     * Kept so the network callback in sendBankInfo can post view updates through runOnUiThread.
     */
    private Activity activity;
    private TextView tv_mx;
    private Button bt_tx;
    private RelativeLayout rel;
    private String leftMoney; //余额
    private String leftwillbeRecAmtMoney; //待入账
    /**
     * A field rather than a local because sendBankInfo refreshes it and the withdraw button
     * forwards it; after loadBaseData it is never empty.
     */
    private String withDrawedAmt; //可提现
    /**
     * Defaults to 0 when the Intent has no "accountId" extra; it is forwarded unchanged to both
     * the bill screen and the withdrawal screen.
     */
    private long accoutId; //银行卡 accoutId;
    /**
     * Whether this is null decides where the withdraw button leads.
     */
    private SGRpcStructure.Bankcard bankcard;//银行卡信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_left_money);
        activity = this;

        //设置状态栏为透明
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        //获取数据
        loadBaseData();
        //绑定view
        initView();
        // Runs after initView because rel is bound there; ImmersionBar uses that layout as the
        // title bar under the transparent status bar.
        ImmersionBar.with(this).titleBar(rel).init();
        //设置按键监听
        addKeyListener();
    }

    private void loadBaseData() {
        Intent intent = getIntent();
        accoutId = intent.getLongExtra("accountId", 0L);
        //余额
        leftMoney = intent.getStringExtra("leftMoney");
        //待入账
        leftwillbeRecAmtMoney = intent.getStringExtra("leftwillbeRecAmtMoney");
        //银行卡
        bankcard = (SGRpcStructure.Bankcard) intent.getSerializableExtra("mBankcard");
        //银行卡
        Log.e("bankcard", bankcard + "");
        //待入账
        if (TextUtils.isEmpty(leftwillbeRecAmtMoney)) {
            leftwillbeRecAmtMoney = "0.00";
        }
        //可提现
        withDrawedAmt = intent.getStringExtra("withDrawedAmt");
        if (TextUtils.isEmpty(withDrawedAmt)) {
            withDrawedAmt = "0.00";
        }
    }

    private void initView() {
        tv_mx = findViewById(R.id.tv_mx);
        bt_tx = findViewById(R.id.bt_tx);
        rel = findViewById(R.id.rel1);
        TextView tv_money = findViewById(R.id.tv_money);
        tv_money.setText(leftMoney);
        TextView tv_money1 = findViewById(R.id.tv_money1);
        tv_money1.setText(leftwillbeRecAmtMoney);
        TextView tv_money2 = findViewById(R.id.tv_money2);
        tv_money2.setText(withDrawedAmt);
    }

    private void addKeyListener() {
        tv_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("accountId", accoutId);//accountid
                intent.setClass(MyLeftMoneyActivity.this, BillBankActivity.class);
                startActivity(intent);

            }
        });

        bt_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a card from the caller the user goes straight to withdrawing; without one
                // they are sent to the bank-card list instead.
                if (bankcard != null) {
                    //左侧菜单提现布局
                    Intent intent = new Intent();
                    intent.putExtra("bankcard", bankcard);
                    // The withdrawal screen compares this string literally with "0.00" and parses
                    // it as the upper limit for the entered amount.
                    intent.putExtra("withDrawedAmt", withDrawedAmt);//可提现
                    intent.putExtra("accountId", accoutId);//accountid
                    intent.setClass(MyLeftMoneyActivity.this, MyLeftMoneyTxActivity.class);
                    startActivity(intent);
                } else {
                    //左侧菜单绑定银行卡列表
                    Intent intent = new Intent();
                    intent.setClass(MyLeftMoneyActivity.this, MyBankCardActivity.class);
                    startActivity(intent);

                }
            }
        });

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //提现后刷新界面显示可提现金额
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes do not refetch unless another
        // withdrawal sets it again.
        if (MyLeftMoneyTxActivity.isShouleUpdate) {
            MyLeftMoneyTxActivity.isShouleUpdate = false;
            sendBankInfo();
        }
    }


    public void sendBankInfo() {
        SGAifunPayRpc.GetAccountReq.Builder req = SGAifunPayRpc.GetAccountReq.newBuilder();
        // The request carries only the current user's id, turned into a string.
        req.setUserId(UserConfigCenter.getInstance().getClientUserUin() + "");
        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback<SGAifunPayRpc.GetAccountResp>() {
            @Override
            public void callback(final Response<SGAifunPayRpc.GetAccountResp> response) {
                // Only a zero error code updates the screen; any other code shows the server's
                // error message instead.
                if (response.errorCode == 0) {

                    //需要在线程中刷新界面
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<SGRpcStructure.Account> list = response.getResp().getRecordsList();
                            for (int i = 0; i < list.size(); i++) {
                                SGRpcStructure.Account account = list.get(i);
                                // Only records of type 2 feed this screen; if several match, the
                                // last one wins, and with none the display stays as it was. For
                                // records [type 1, type 2], only the second updates the views.
                                if (account.getType() == 2) {

                                    TextView tv_money = findViewById(R.id.tv_money);
                                    tv_money.setText(account.getBalance());
                                    TextView tv_money1 = findViewById(R.id.tv_money1);
                                    tv_money1.setText(account.getWillBeRecAmt());

                                    // Updating the field as well as the view means the next
                                    // withdraw tap forwards the fresh amount, not the one from the
                                    // Intent.
                                    withDrawedAmt = account.getWithdrawalAmt();
                                    if (TextUtils.isEmpty(withDrawedAmt)) {
                                        withDrawedAmt = "0.00";
                                    }
                                    TextView tv_money2 = findViewById(R.id.tv_money2);
                                    tv_money2.setText(withDrawedAmt);

                                }

                            }

                        }
                    });
                } else {
                    Utils.showErrorMsg(MyLeftMoneyActivity.this, response.getResp().getErrorMessage());
                }
            }
        });
    }

}
