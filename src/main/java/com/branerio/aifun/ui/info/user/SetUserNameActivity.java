/*
 * Lets the user change their nickname: the current name arrives as the "nickName" intent extra and
 * prefills the field, and the finish button sends the trimmed text through SettingModel. On a zero
 * result the new name is written to UserConfigCenter and the updated user is handed to
 * DistributionCenter before the screen closes. Otherwise a failure alert is shown.
 */
package com.branerio.aifun.ui.info.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.model.SettingModel;

public class SetUserNameActivity extends BaseActivity {

    private Activity activity;
    private ImageView imgBack;
    private EditText editText;
    private String nickName;
    private TextView tv_finish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class gets the layout through setContentView() below, so views can be looked up
        // right after super.onCreate.
        super.onCreate(savedInstanceState);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        editText = (EditText) findViewById(R.id.etSearch);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        activity = this;
        nickName = getIntent().getStringExtra("nickName");
        editText.setText(nickName);
        addKeyListener();
    }

    private void addKeyListener() {
        tv_finish.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                changeNickRequest();
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_set_user_name;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    private void changeNickRequest() {
        showLoading();
        final String text = editText.getText().toString().trim();
        // Results are observed on the main thread, so the Handler below is created on the main
        // looper and the alert can touch views.
        SettingModel.getInstance().changeNickRequest(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer response) throws Exception {
                        if(response == 0){
                            // The local user record is updated first, then that same user object
                            // is passed to DistributionCenter.
                            UserConfigCenter.getInstance().updateNickName(text);
                            DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());
                            // Closing is delayed by 500 ms with the loading indicator still shown,
                            // while the failure branch dismisses it at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    onBackPressed();
                                }
                            }, 500);
                        }else{
                            dismissLoading();
                            ((org.sydetix.base.core.BaseActivity)activity).showAlertDialog(getString(R.string.setFail));
                        }
                    }
                });
    }
}
