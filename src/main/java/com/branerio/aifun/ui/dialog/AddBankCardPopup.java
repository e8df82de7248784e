/*
 * Bottom sheet that lists the banks kept in BankListActivity's companion list and lets the user
 * pick at most one before continuing. initView resets every bank's choice flag, fills the adapter,
 * and tracks the tapped bank in choiceBank. The next button passes that bank to the registered
 * listener, while cancel and back only dismiss.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.ui.info.bank.BankListActivity;
import com.branerio.aifun.ui.mylm.BankCardAdapter;

public class AddBankCardPopup extends BottomPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    private BankCardAdapter bankCardAdapter;
    private VerticalRecyclerView verticalRecyclerView;
    /**
     * Stays null until a row is tapped; after that it holds the same Bank object the adapter
     * marked as chosen.
     */
    private Bank choiceBank;
    private Button bt_next ;

    public AddBankCardPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public void initView(){
        findViewById(R.id.cacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        verticalRecyclerView=(VerticalRecyclerView)findViewById(R.id.recycler);
        bankCardAdapter=new BankCardAdapter(context);
        bt_next=(Button)findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no tap yet, the toast is shown and the listener is not called. The popup
                // stays open in both cases, so closing it after next is up to the listener.
                if(choiceBank==null){
                    ToastUtils.showLong("未选中银行卡");
                    return;
                }
                if(clickLisetenr!=null)clickLisetenr.next(choiceBank);
            }
        });
        // The list lives in a companion object, so flags set in an earlier popup would otherwise
        // still be set; clearing them first means no row opens as selected.
        for(int i=0;i<BankListActivity.Companion.getBankList().size();i++){
            BankListActivity.Companion.getBankList().get(i).setChoice(false);
        }
        bankCardAdapter.addAll(BankListActivity.Companion.getBankList());
        bankCardAdapter.setOnItemClickListener(new OnItemClickListener<Bank>() {
            @Override
            public void onClick(Bank item, int position) {
                // single selection: clear all, then mark the tapped bank
                for(int i=0;i<bankCardAdapter.getData().size();i++){
                    bankCardAdapter.getData().get(i).setChoice(false);
                }
                item.setChoice(true);
                // This is the value the next button later checks against null and passes on.
                choiceBank=item;
                // A full refresh is used because two rows change at once: the previously chosen
                // one loses its mark and the tapped one gains it.
                bankCardAdapter.notifyDataSetChanged();
            }
        });
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        verticalRecyclerView.setAdapter(bankCardAdapter);
        bankCardAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_add_bankcard;
    }

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void next(Bank choiceBank);
    }

}
