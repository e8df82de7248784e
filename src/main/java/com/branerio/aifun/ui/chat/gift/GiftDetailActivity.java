/*
 * Shows one group gift pack and lets the user buy a single unit of it with their account balance.
 * Each resume asks the presenter for the user's accounts and for the pack. accountGet keeps the id
 * and balance of the type-1 account and asks for the pack again. groupPackGet fills the views and
 * stores mPack, which the buy button waits for before it opens the pay dialog. That dialog either
 * places an order through consumes or sends the user to the wallet, and consumesGet then refreshes
 * the account and opens the success screen when the order has a row id.
 */
package com.branerio.aifun.ui.chat.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.contract.GiftContract;
import com.branerio.aifun.ui.chat.gift.presenter.GiftPresenter;
import com.branerio.aifun.ui.chat.giftsuccess.SuccessActivity;
import com.branerio.aifun.ui.info.wallet.WalletActivity;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import me.shaohui.bottomdialog.BottomDialog;

import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;

public class GiftDetailActivity extends BaseActivity<GiftContract.Presenter> implements GiftContract.View {
    private ShapeableImageView imgAvatar;
    private TextView tvGameName;
    private TextView tv2;
    private TextView tv5;
    private TextView tv7;
    private Button btnBuy;
    /**
     * Starts as "0" so the balance check in the pay dialog can parse it before any account reply
     * arrives; it holds the balance string as the server returns it.
     */
    private String balance = "0";
    private String accountId = "";
    /**
     * Stays null until groupPackGet runs, and the buy button ignores taps until then.
     */
    private SGAifunGameRpc.Pack mPack;

    private long groupId;
    private long packId;

    @Override
    protected int setContentView() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public GiftContract.Presenter onBindPresenter() {
        return new GiftPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids default to 0 when the extra is missing, and they are sent to the presenter as
        // decimal strings.
        packId = getIntent().getLongExtra("packId", 0);
        groupId = getIntent().getLongExtra("groupId", 0);
        tvGameName = findViewById(R.id.tvGameName);
        tv2 = findViewById(R.id.tv2);
        tv5 = findViewById(R.id.tv5);
        tv7 = findViewById(R.id.tv7);
        imgAvatar = findViewById(R.id.imgAvatar);

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());

        btnBuy = findViewById(R.id.btnBuy);
        btnBuy.setOnClickListener(view -> {
            if (mPack == null) {
                return;
            }
            // Each tap builds a new dialog, and the field always holds the latest one so the pay
            // handlers and consumesGet dismiss it.
            bottomDialog = BottomDialog.create(getSupportFragmentManager());
            bottomDialog.setViewListener(view1 ->
                    initBottomView(view1)
            ).setLayoutRes(R.layout.dialog_bottom_pay).show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //账户详情
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");
        getPresenter().getGroupPack(groupId + "", packId + "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");
    }

    private BottomDialog bottomDialog;

    /**
     * Runs when the dialog view is bound, so the price and balance shown are the values of mPack
     * and balance at that moment.
     */
    private void initBottomView(View v) {
        MaterialButton btn_pay = v.findViewById(R.id.btn_pay);
        ImageView imgClose = v.findViewById(R.id.imgClose);
        TextView tvPrice = v.findViewById(R.id.tvPrice);
        tvPrice.setText(MessageFormat.format("{0} AI币", mPack.getPrice()));
        TextView tvPay = v.findViewById(R.id.tvPay);
        tvPay.setText(MessageFormat.format("Ai币余额 {0}", balance));

        imgClose.setOnClickListener(view -> bottomDialog.dismiss());
        btn_pay.setOnClickListener(view -> {
            Log.d("GiftDetailActivity", "setOnClickListener: " + accountId);
            // Example: balance "50" and price "30" place an order for one unit, while balance "20"
            // opens the wallet. The dialog is dismissed in every case.
            if (balance != null && mPack.getPrice() != null) {
                if (Double.parseDouble(balance) >= Double.parseDouble(mPack.getPrice())) {
                    //下单
                    getPresenter().consumes(groupId + "", packId + "", accountId, 1);
                } else {
                    Intent intent = new Intent(GiftDetailActivity.this, WalletActivity.class);
                    startActivity(intent);
                }
            }
            bottomDialog.dismiss();
        });
    }

    @Override
    public void getPackDetailResult(SGAifunGameRpc.Pack result) {

    }

    @Override
    public void groupPackGet(SGAifunGameRpc.Pack result) {
        Log.d("GiftDetailActivity", "groupPackGet: " + new Gson().toJson(result));
        tvGameName.setText(result.getName());
        tv2.setText(result.getDesc());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        // Start time and expiry are epoch milliseconds held as strings. An empty or null expiry is
        // shown as time 0.
        tv5.setText(MessageFormat.format("{0}-{1}", TimeUtils.millis2String(Long.parseLong(result.getStartTime()), simpleDateFormat), TimeUtils.millis2String(result.getExp() == null || result.getExp().isEmpty() ? 0 : Long.parseLong(result.getExp()), simpleDateFormat)));
        tv7.setText(result.getIntro());
        Glide.with(imgAvatar.getContext()).load(result.getGameIconUrl()).into(imgAvatar);
        btnBuy.setText(String.format("立即购买（折后%s AI币）", result.getPrice()));
        // Assigned last, after the views are filled, which enables the buy button.
        mPack = result;
    }

    @Override
    public void accountGet(List<SGRpcStructure.Account> result) {
        Log.d("GiftDetailActivity", "accountGet: " + new Gson().toJson(result));
        for (int i = 0; i < result.size(); i++) {
            // Only type-1 accounts count. If several match, the last one wins, and if none match
            // the previous id and balance are kept.
            if (result.get(i).getType() == 1) {
                accountId = result.get(i).getAccountId() + "";
                balance = result.get(i).getBalance();
            }
        }
        //礼包详情
        getPresenter().getGroupPack(groupId + "", packId + "");
    }

    @Override
    public void consumesGet(SGAifunPayRpc.Consume result) {
        Log.d("GiftDetailActivity", "consumesGet: " + new Gson().toJson(result));
        //账户详情
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");
        bottomDialog.dismiss();
        // A rejected consume comes with an empty row id: nothing was bought.
        if (TextUtils.isEmpty(result.getRowId())) {
            ToastUtils.showShort("购买失败");
            return;
        }
        // The success screen gets the group id, the bought code and the pack as JSON with that
        // code set on it.
        Intent intent = new Intent(GiftDetailActivity.this, SuccessActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("packInfo", result.getPackInfo());
        intent.putExtra("pack", new Gson().toJson(mPack.toBuilder().setCode(result.getPackInfo()).build())); // the bought code, which the check page copies

        startActivity(intent);
        finish();
    }
}
