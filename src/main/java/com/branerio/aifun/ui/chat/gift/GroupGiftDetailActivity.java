/*
 * Shows a gift pack in one of three modes picked by an intent extra: free claim, paid purchase, or
 * the view after a purchase. onCreate sets titles, texts and visibility for the mode. Each resume
 * fetches the user's accounts and the pack detail, and getPackDetailResult fills the views and
 * stores mPack, merging in any purchased code. The main button is handled per mode in onClick.
 * Free mode claims one unit and then copies the code. Pay mode opens a count dialog, then a pay
 * dialog that checks the balance against price times count and orders through consumes.
 * consumesGet shows a free claim in place and sends a paid order to a success or fail screen.
 */
package com.branerio.aifun.ui.chat.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.xtoast.XToast;
import com.lxj.xpopup.XPopup;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.contract.GiftContract;
import com.branerio.aifun.ui.chat.gift.presenter.GiftPresenter;
import com.branerio.aifun.ui.chat.giftsuccess.BuyGiftFailActivity;
import com.branerio.aifun.ui.chat.giftsuccess.BuyGiftSuccessActivity;
import com.branerio.aifun.ui.info.wallet.WalletActivity;
import com.branerio.aifun.widget.NumberAddSubView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import me.shaohui.bottomdialog.BottomDialog;

import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;

public class GroupGiftDetailActivity extends BaseActivity<GiftContract.Presenter> implements GiftContract.View, View.OnClickListener {

    private ShapeableImageView mImgAvatar;
    private TextView mTvGameName;
    private Button mBtnBuy;
    private String mBalance = "0";
    private String mAccountId = "";
    private SGAifunGameRpc.Pack mPack;
    /**
     * The count dialog (mBuyGiftbottomDialog) opens the pay dialog (mPayGiftbottomDialog). Each
     * field holds the latest instance so later handlers can dismiss it.
     */
    private BottomDialog mPayGiftbottomDialog, mBuyGiftbottomDialog;

    private long groupId;
    private long packId;
    /**
     * The code from a completed purchase. When it is non-empty it replaces the pack's own code in
     * getPackDetailResult.
     */
    private String packInfo;
    private ProgressBar mProgressBar;
    private TextView mTvResidual, mTvRiceBall, mTvExpTime, mTvRiceResidual, mTvDesc, mTvGetRequired, mTvUsefulLife,
            tvConsumeTime, tvRedeemCode, mTvTitle;

    /**
     * onCreate overwrites this with the intent extra, which falls back to free mode when the extra
     * is absent.
     */
    private int mPageFrom = PAGE_FORM_PAY;
    /**
     * Intent extra key whose int value is one of the three PAGE_FORM_ constants below.
     */
    public static final String GROUPGIFT_PAGE_FORM = "GroupGift";
    public static final int PAGE_FORM_FREE = 1001; //免费领取
    public static final int PAGE_FORM_PAY = 1002; //付费领取
    public static final int PAGE_FORM_PAYSUCCESS = 1003; //付费成功
    private ConstraintLayout mClBuyResults, mClRedeemCode;

    @Override
    protected int setContentView() {
        return R.layout.activity_group_gift_detail;
    }

    @Override
    public GiftContract.Presenter onBindPresenter() {
        return new GiftPresenter(this);
    }

    /**
     * The immersion bar is set up in onCreate instead.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initImmersionBar is left empty, so the bar is set up here against the toolbar.
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();

        mPageFrom = getIntent().getIntExtra(GROUPGIFT_PAGE_FORM, PAGE_FORM_FREE);
        packId = getIntent().getLongExtra("packId", 0);
        groupId = getIntent().getLongExtra("groupId", 0);
        // After a purchase the success screen hands on the bought pack and its code (packInfo).
        packInfo = getIntent().getStringExtra("packInfo");
        if (getIntent().hasExtra("pack")) {
            // When a pack JSON extra is present, only its packId is used, and it overrides the
            // packId extra.
            packId = new Gson().fromJson(getIntent().getStringExtra("pack"), SGAifunGameRpc.Pack.class).getPackId();
        }
        LogUtil.e("GroupGiftDetail", "packId = " + packId);

        findViewById(R.id.toolbarBack).setOnClickListener(view -> finish());
        mTvTitle = findViewById(R.id.tvTitle);
        mImgAvatar = findViewById(R.id.imgAvatar);
        mTvGameName = findViewById(R.id.tvGameName);
        mProgressBar = findViewById(R.id.progressBar);
        mTvResidual = findViewById(R.id.tvResidual);
        mTvRiceBall = findViewById(R.id.tv_rice_ball);
        mTvExpTime = findViewById(R.id.tvExpTime);
        mTvRiceResidual = findViewById(R.id.tv_rice_residual);
        mTvDesc = findViewById(R.id.tvDesc);
        mTvGetRequired = findViewById(R.id.tvGetRequired);
        mTvUsefulLife = findViewById(R.id.tvUsefulLife);

        mClBuyResults = findViewById(R.id.cl_buy_results);
        mClRedeemCode = findViewById(R.id.cl_redeem_code);
        tvConsumeTime = findViewById(R.id.tvConsumeTime);
        tvRedeemCode = findViewById(R.id.tvRedeemCode);

        mBtnBuy = findViewById(R.id.btnBuy);

        // A mode value matching none of the cases leaves the layout as inflated. onClick likewise
        // does nothing for it.
        switch (mPageFrom) {
            case PAGE_FORM_FREE:
                mTvTitle.setText("入群礼包");
                mTvGetRequired.setText("免费领取。\n一个号仅限领取一次。");
                mBtnBuy.setText("领取礼包");
                mTvResidual.setVisibility(View.VISIBLE);
                mTvRiceBall.setVisibility(View.GONE);
                mTvExpTime.setVisibility(View.VISIBLE);
                mTvRiceResidual.setVisibility(View.GONE);
                mClBuyResults.setVisibility(View.GONE);
                mClRedeemCode.setVisibility(View.GONE);
                break;
            case PAGE_FORM_PAY:
                mTvTitle.setText("礼包");
                mTvGetRequired.setText("付费领取\n一个号可购买多次。");
                mBtnBuy.setText("立即购买");
                mTvResidual.setVisibility(View.GONE);
                mTvRiceBall.setVisibility(View.VISIBLE);
                mTvExpTime.setVisibility(View.GONE);
                mTvRiceResidual.setVisibility(View.VISIBLE);
                mClBuyResults.setVisibility(View.GONE);
                mClRedeemCode.setVisibility(View.GONE);
                break;
            case PAGE_FORM_PAYSUCCESS:
                mTvTitle.setText("礼包");
                mTvGetRequired.setText("付费领取\n一个号可购买多次。");
                mBtnBuy.setText("复制兑换码");
                mProgressBar.setVisibility(View.GONE);
                mTvResidual.setVisibility(View.GONE);
                mTvRiceBall.setVisibility(View.VISIBLE);
                mTvExpTime.setVisibility(View.GONE);
                mTvRiceResidual.setVisibility(View.GONE);
                mClBuyResults.setVisibility(View.VISIBLE);
                mClRedeemCode.setVisibility(View.VISIBLE);
                break;
        }
        mBtnBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (mPageFrom) {
            case PAGE_FORM_FREE:
                // In free mode the first tap claims the pack (a consume of one, answered in
                // consumesGet, which reveals the code panel). Later taps copy the code.
                if (mClRedeemCode.getVisibility() == View.GONE) {
                    getPresenter().consumes(groupId + "", packId + "", mAccountId, 1);
                } else {
                    // mPack gets this code from getPackDetailResult or, after a claim, from
                    // consumesGet. The code panel only becomes visible after one of those has run.
                    ClipboardUtils.copyText(mPack.getCode());
                    XToast xToast = new XToast(this);
                    xToast.setDuration(2000)
                            .setView(R.layout.toast_hint)
                            .setText(android.R.id.message, "兑换码复制成功")
                            .show();
                }
                break;
            case PAGE_FORM_PAY:
                // Opens a fresh count dialog on every tap. Building its view reads mPack, so it
                // relies on the pack detail having arrived.
                mBuyGiftbottomDialog = BottomDialog.create(getSupportFragmentManager());
                mBuyGiftbottomDialog.setViewListener(view -> initBuyGiftBottomView(view)).setLayoutRes(R.layout.dialog_bottom_pay_count).show();
                break;
            case PAGE_FORM_PAYSUCCESS:
                // Before the pack detail arrives there is no code to copy, so the tap is ignored.
                if (mPack == null) {
                    break;
                }
                ClipboardUtils.copyText(mPack.getCode());
                XToast xToast = new XToast(this);
                xToast.setDuration(2000)
                        .setView(R.layout.toast_hint)
                        .setText(android.R.id.message, "兑换码复制成功")
                        .show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //账户详情
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");
        //礼包详情
        getPresenter().getPackDetail(packId);
    }

    @Override
    public void accountGet(List<SGRpcStructure.Account> result) {
        Log.d("GiftDetailActivity", "accountGet: " + new Gson().toJson(result));
        // Keeps the last type-1 account. If none match, the previous id and balance stay.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getType() == 1) {
                mAccountId = result.get(i).getAccountId() + "";
                mBalance = result.get(i).getBalance();
            }
        }
    }

    @Override
    public void getPackDetailResult(SGAifunGameRpc.Pack result) {
        Glide.with(this).load(result.getGameIconUrl()).into(mImgAvatar);
        mTvGameName.setText(result.getName());
        mTvRiceBall.setText(result.getPrice());
        // Remaining is amount minus sales, cut to an int. For example, amount 100 and sales 37
        // show 63.
        mTvResidual.setText("剩余：" + (int)(result.getAmount() - result.getSales()));
        mTvRiceResidual.setText("剩余：" + (int)(result.getAmount() - result.getSales()));
        // Sold share as a percentage: 37 * 1.0 / 100 * 100 gives 37. Multiplying by 1.0 forces
        // floating division, so the result is not truncated to 0.
        mProgressBar.setProgress((int) ((result.getSales() * 1.0 / result.getAmount()) * 100));
        mTvDesc.setText(result.getDesc());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        // The expiry is shown twice in different date styles, dots here and slashes for the second
        // view. An empty expiry becomes time 0.
        mTvExpTime.setText("有效期：" + MessageFormat.format("{0}", TimeUtils.millis2String(result.getExp() == null || result.getExp().isEmpty() ? 0 : Long.parseLong(result.getExp()), simpleDateFormat)));

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        mTvUsefulLife.setText("有效期：" + MessageFormat.format("{0}", TimeUtils.millis2String(result.getExp() == null || result.getExp().isEmpty() ? 0 : Long.parseLong(result.getExp()), simpleDateFormat2)));
        tvConsumeTime.setText(result.getConsumeTime());
        if (!TextUtils.isEmpty(packInfo)) {
            // The purchased code passed in by intent replaces whatever code the server returned.
            result = result.toBuilder().setCode(packInfo).build();
        }
        if (!TextUtils.isEmpty(result.getCode())) {
            tvRedeemCode.setText(result.getCode());
        }
        // Stored after the merge, so copying the code and building the purchase screens use the
        // purchased code.
        mPack = result;
    }

    @Override
    public void groupPackGet(SGAifunGameRpc.Pack result) {

    }

    @Override
    public void consumesGet(SGAifunPayRpc.Consume result) {
        Log.d("GiftDetailActivity", "consumesGet: " + new Gson().toJson(result));
        //账户详情
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");
        if (mPageFrom == PAGE_FORM_FREE) { // the free claim: its code shows here
            // A null result or an empty row id means nothing was claimed. The code panel stays
            // hidden, so the next tap tries the claim again.
            if (result == null || TextUtils.isEmpty(result.getRowId())) {
                new XToast(this).setDuration(2000)
                        .setView(R.layout.toast_hint)
                        .setText(android.R.id.message, "礼包领取失败")
                        .show();
                return;
            }
            // Saving the claimed code into mPack lets later taps copy it, now that the panel is
            // visible.
            mPack = mPack.toBuilder().setCode(result.getPackInfo()).build();
            tvRedeemCode.setText(result.getPackInfo());
            XToast xToast = new XToast(this);
            xToast.setDuration(2000)
                    .setView(R.layout.toast_hint)
                    .setText(android.R.id.message, "礼包领取成功！")
                    .show();
            mClRedeemCode.setVisibility(View.VISIBLE);
            mBtnBuy.setText("复制兑换码");
            return;
        }
        // Reached only for paid orders, after the pay dialog has been created. A non-empty row id
        // picks the success screen and anything else picks the fail screen.
        mPayGiftbottomDialog.dismiss();
        Intent intent;
        if (result != null && !TextUtils.isEmpty(result.getRowId())) {
            intent = new Intent(GroupGiftDetailActivity.this, BuyGiftSuccessActivity.class);
        } else {
            intent = new Intent(GroupGiftDetailActivity.this, BuyGiftFailActivity.class);
        }
        intent.putExtra("groupId", groupId);
        // With a null result the fail screen receives a null code.
        intent.putExtra("packInfo", result != null ? result.getPackInfo() : null);
        intent.putExtra("pack", new Gson().toJson(mPack));

        startActivity(intent);
        finish();
    }

    /**
     * Builds the count dialog: pack icon, name, unit price, remaining stock and a number picker.
     * Its pay button checks the picked count against the stock.
     */
    private void initBuyGiftBottomView(View v) {
        ImageView imgClose = v.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> {
            mBuyGiftbottomDialog.dismiss();
        });

        ShapeableImageView sbImgGame = v.findViewById(R.id.sbImgGame);
        Glide.with(getContext()).load(mPack.getGameIconUrl()).into(sbImgGame);

        TextView tvGameName = v.findViewById(R.id.tvGameName);
        tvGameName.setText(mPack.getName());

        TextView tvGameSummary = v.findViewById(R.id.tvGameSummary);
        tvGameSummary.setText(MessageFormat.format(" {0}饭团", mPack.getPrice()));

        TextView tvGameType = v.findViewById(R.id.tvGameType);
        // The remaining stock is captured when the dialog is built and does not follow later
        // refreshes.
        int bAmount = (int) (mPack.getAmount() - mPack.getSales());
        tvGameType.setText("剩余：" + (int)(mPack.getAmount() - mPack.getSales()));

        NumberAddSubView num_control = v.findViewById(R.id.num_control);

        Button btn_pay = v.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(view -> {
            // Example: with 3 left, picking 5 shows a shortage prompt, while picking 2 opens the
            // pay dialog for 2. The count dialog closes in both cases.
            if (num_control.getValue() > bAmount) {
                new XPopup.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", "礼包剩余数量不足", "取消", "确定", () -> {
                        }, null, true)
                        .show();
            } else {
                mPayGiftbottomDialog = BottomDialog.create(getSupportFragmentManager());
                mPayGiftbottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initBottomView(v, num_control.getValue());
                    }
                }).setLayoutRes(R.layout.dialog_bottom_pay_new) //设置dialog布局文件
                        .show();
            }
            mBuyGiftbottomDialog.dismiss();
        });
    }

    /**
     * Builds the pay dialog for the chosen count. It shows the unit price and the current balance,
     * and its button decides between placing the order and offering a top-up.
     */
    final void initBottomView(View v, int count) {
        ImageView imgBack = v.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> {
            mPayGiftbottomDialog.dismiss();
        });
        ImageView imgClose = v.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> {
            mPayGiftbottomDialog.dismiss();
        });
        TextView tvPrice = v.findViewById(R.id.tvPrice);
        tvPrice.setText(MessageFormat.format("￥{0}", mPack.getPrice()));
        TextView tvPay2 = v.findViewById(R.id.tvPay2);
        tvPay2.setText(MessageFormat.format("（余额：￥{0}）", mBalance));

        Button btn_pay = v.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(view -> {
            if (mBalance != null && mPack.getPrice() != null) {
                LogUtils.e(Double.parseDouble(mPack.getPrice()) * count);
                // The total is the unit price times count. For example, price "12.5" and count 4
                // give 50, so a balance of "60" orders 4 units, while "40" shows a prompt whose
                // confirm opens the wallet.
                if (Double.parseDouble(mBalance) >= Double.parseDouble(mPack.getPrice()) * count) {
                    //下单
                    getPresenter().consumes(groupId + "", packId + "", mAccountId, count);
                } else {
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asConfirm("提示", "您的余额不足，请前往充值。", "取消", "充值", () -> {
                                startActivity(new Intent(GroupGiftDetailActivity.this, WalletActivity.class));
                            }, null, false)
                            .show();
                }
            }
            // The pay dialog closes right after the tap whatever the outcome. A successful consume
            // also dismisses it again in consumesGet.
            mPayGiftbottomDialog.dismiss();
        });
    }
}
