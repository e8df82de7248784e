/*
 * Payment screen for a skill purchase. onCreate binds the views, then wires the back arrow to an
 * abandon-payment dialog, the coupon row to a discount popup, the pay button to a password dialog,
 * and the scroll view to the title bar's background. initView must run before ImmersionBar and
 * addKeyListener, because both use fields that only initView assigns. The two dialogs are kept in
 * fields so that their own anonymous callbacks can dismiss them.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.dialog.EditBankCardSecondPopup;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.PaySuccessOrderActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.helper.OrderPayPsdDialog;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.helper.SelectDiscountPopup;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.group.DeleteGroupDialog;
import org.sydetix.foundation.utils.CommonUtil;

public class PlaySkillBuyActivity extends BaseActivity {
    private ImageView image_back;
    /**
     * rel and rel1 are both bound to R.id.rel1, so they refer to the same title-bar layout.
     */
    private RelativeLayout rel,yhq;
    private Button quick_pay;
    private ScrollView scorll ;
    private Activity activity;
    /**
     * Replaced on each showPwdPayDialog call, so it holds the dialog currently shown.
     */
    private OrderPayPsdDialog orderPayPsdDialog;
    private RelativeLayout rel1;
    private DeleteGroupDialog deleteGroupDialog;
    EditBankCardSecondPopup addBankCardPopup2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_buy_pay);
        // Kept as an explicit Context for the Intent built inside the password dialog's anonymous
        // callback, where this would be the listener.
        activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        initView();
        // Pads the title bar for the status bar, which setWindowStatusBarColor made transparent.
        ImmersionBar.with(this).titleBar(rel).init();
        addKeyListener();
    }

    /**
     * Running total of the scrollY values passed to onScrollChange, not the current scroll offset.
     */
    int distanceY = 0;

    private void initView() {
        image_back = findViewById(R.id.img_back);
        rel = findViewById(R.id.rel1);
        yhq = findViewById(R.id.yhq);
        quick_pay = findViewById(R.id.quick_pay);
        scorll = findViewById(R.id.scorll);
        rel1 = findViewById(R.id.rel1);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    private void addKeyListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCacheDialog();
            }
        });
        // PerfectClickListener delivers only onNoDoubleClick, so rapid repeat taps do not open
        // stacked popups.
        yhq.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                changeBankLogic();
            }
        });

        quick_pay.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPwdPayDialog();
            }
        });
        scorll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is already an absolute offset, so every callback adds the full position
                // again. For example, offsets 50 then 100 give 150.
                distanceY += scrollY;
                // Maps the total onto 0–255; a total of 75 gives 75/150·255 = 127.
                int percent = (int) (distanceY / 150f * 255);
                // Whatever the value of percent, the bar gets bg_color_936EFF.
                if (percent <= 255) {
                    rel1.setBackgroundColor(getColor(R.color.bg_color_936EFF));
                } else {
                    rel1.setBackgroundColor(getColor(R.color.bg_color_936EFF));
                }
                // Near the top (offset 2 or less), the background is removed again, leaving the
                // bar transparent over the content.
                if (scrollY <= 2) {
                    rel1.setBackground(null);
                }
            }
        });

    }
    public void changeBankLogic() {
        // A local variable used inside the callback, so it must be effectively final.
        SelectDiscountPopup selectDiscountPopup =new SelectDiscountPopup(this);
        selectDiscountPopup.setClickLisetenr(new SelectDiscountPopup.ClickLisetenr() {
            @Override
            public void next(Bank bank) {
                selectDiscountPopup.dismiss();
            }
        });
        new XPopup.Builder(this).asCustom(selectDiscountPopup).show();

    }
    private void showPwdPayDialog() {
        // The arguments are title (empty), prompt, error text, forgot-password label, then the
        // cancel and confirm callbacks.
        orderPayPsdDialog = new OrderPayPsdDialog(this,
                "",
                "请输入支付密码",
                "密码错误",
                "忘记密码",
                new OrderPayPsdDialog.CancelClickListener() {
                    @Override
                    public void doCancel() {
                       ToastUtils.showShort("忘记密码");
                        orderPayPsdDialog.dismiss();
                        Intent intent = new Intent(activity, PaySuccessOrderActivity.class);
                        startActivity(intent);
                    }
                },
                new OrderPayPsdDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        ToastUtils.showShort("密码错误");
                        orderPayPsdDialog.dismiss();
                    }
                });
        orderPayPsdDialog.show();
    }

    private void showCacheDialog() {
        deleteGroupDialog = new DeleteGroupDialog(this,
                "",
                "是否放弃本次付款？",
                "继续付款",
                "放弃",
                new DeleteGroupDialog.CancelClickListener() {
                    @Override
                    public void doCancel() {
                        ToastUtils.showShort("您取消了");
                        deleteGroupDialog.dismiss();
                    }
                },
                new DeleteGroupDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        ToastUtils.showShort("您确定了");
                        // finish() only schedules teardown, so the dismiss on the next line still
                        // runs on a live dialog.
                        PlaySkillBuyActivity.this.finish();
                        deleteGroupDialog.dismiss();
                    }
                });
        deleteGroupDialog.show();
    }
}
