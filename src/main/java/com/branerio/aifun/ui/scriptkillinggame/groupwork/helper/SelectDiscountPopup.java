/*
 * Bottom popup that lists the banks from BankListActivity's shared list and lets the user choose
 * one. onCreate calls initView, which wires cancel and back to dismiss, clears every bank's choice
 * flag, fills the adapter and sets up single selection. The next button passes the chosen bank to
 * the registered listener, or shows a toast when no bank has been chosen.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.helper;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.ui.info.bank.BankListActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.adapter.SelectDiscountAdapter;

public class SelectDiscountPopup extends BottomPopupView {

    private VerticalRecyclerView verticalRecyclerView;
    private SelectDiscountAdapter selectDiscountAdapter;
    private Button bt_next;
    /**
     * Set by the caller before the user taps next; when it is null, next does nothing after a bank
     * is chosen.
     */
    private ClickLisetenr clickLisetenr;
    private Context context;

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface ClickLisetenr {
        void next(Bank bank);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Views are looked up only after super.onCreate() has run.
        initView();
    }

    public SelectDiscountPopup(Context context) {
        super(context);
        this.context = context;
    }


    public void initView() {
        // Both the cancel and back views only dismiss the popup and do not report any choice.
        findViewById(R.id.cacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        verticalRecyclerView = findViewById(R.id.recycler);
        selectDiscountAdapter = new SelectDiscountAdapter(context);
        bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // choiceBank stays null until a row is tapped, so this toast appears on every
                // press until then.
                if (choiceBank == null) {
                    ToastUtils.showLong("未选中银行卡");
                    return;
                }

                if (clickLisetenr != null) {
                    clickLisetenr.next(choiceBank);
                }
            }
        });

        // Flags are reset on the shared Bank objects before they reach the adapter, so every row
        // starts unselected when the popup opens.
        for (int i = 0; i < BankListActivity.Companion.getBankList().size(); i++) {
            BankListActivity.Companion.getBankList().get(i).setChoice(false);
        }
        selectDiscountAdapter.addAll(BankListActivity.Companion.getBankList());
        selectDiscountAdapter.setOnItemClickListener(new OnItemClickListener<Bank>() {
            @Override
            public void onClick(Bank data, int position) {
                // Clears every flag, then sets the tapped row's flag, so at most one bank is
                // marked. notifyDataSetChanged then rebinds all rows so their icons update.
                for (int i = 0; i < selectDiscountAdapter.getData().size(); i++) {
                    selectDiscountAdapter.getData().get(i).setChoice(false);
                }
                data.setChoice(true);
                choiceBank = data;
                selectDiscountAdapter.notifyDataSetChanged();
            }
        });
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        verticalRecyclerView.setAdapter(selectDiscountAdapter);
        selectDiscountAdapter.notifyDataSetChanged();
    }


    /**
     * Holds the last tapped bank and is read by the next button.
     */
    private Bank choiceBank;

    @Override
    protected int getImplLayoutId() {
        // The layout ids found in initView (cacel, back, recycler, bt_next) come from this layout.
        return R.layout.dialog_bottom_select_discount;
    }
}
