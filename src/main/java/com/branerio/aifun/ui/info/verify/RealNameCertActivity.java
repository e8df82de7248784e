/*
 * Collects a name and a card number for real-name certification, sends them through the presenter,
 * and moves to a result screen once the presenter reports success. onCreate wires three things:
 * the back image calls finish(), submit clicks become presenter calls via RxView, and one
 * TextWatcher on both fields decides whether submit is enabled. The presenter calls
 * userIdentityAuthResult only after the request succeeds. That method reads both fields again and
 * routes to the result activity.
 */
package com.branerio.aifun.ui.info.verify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.verify.contract.RealNameCertContract;
import com.branerio.aifun.ui.info.verify.presenter.RealNameCertPresenter;
import com.branerio.aifun.widget.ClearEditText;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

public class RealNameCertActivity extends BaseActivity<RealNameCertContract.Presenter> implements RealNameCertContract.View{

    /**
     * Assigned in onCreate after super.onCreate. The watcher, the click observer and
     * userIdentityAuthResult all read them, so they must not be used before onCreate has run.
     */
    private ClearEditText etName,etCardNum;
    private Button mbtSubmit;
    @Override
    protected int setContentView() {
        return R.layout.activity_real_name_cert;
    }

    @Override
    public RealNameCertContract.Presenter onBindPresenter() {
        return new RealNameCertPresenter(this);
    }

    private ImageView imgBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etName = findViewById(R.id.etName);
        etCardNum = findViewById(R.id.etCardNum);
        mbtSubmit = findViewById(R.id.mbtSubmit);
        // Each click reads both fields at that moment and trims surrounding whitespace. It then
        // submits them with a fixed cerType string of "01".
        RxView.clicks(mbtSubmit).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                getPresenter().userIdentityAuth(etName.getText().toString().trim(),"01",etCardNum.getText().toString().trim());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        // Submit is enabled only when both name and card number are filled in
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming first means a field holding only spaces counts as empty and keeps
                // submit disabled. The name is checked before the card number, and either empty
                // field returns early.
                if(TextUtils.isEmpty(etName.getText().toString().trim())){
                    mbtSubmit.setEnabled(false);
                    return;
                }
                if(TextUtils.isEmpty(etCardNum.getText().toString().trim())){
                    mbtSubmit.setEnabled(false);
                    return;
                }
                mbtSubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        // The same watcher instance listens on both fields, so typing in either one checks both
        // again.
        etName.addTextChangedListener(watcher);
        etCardNum.addTextChangedListener(watcher);
    }

    @Override
    public void userIdentityAuthResult() {
        // The values are read from the fields rather than passed in, so they are whatever the
        // fields hold when the reply arrives. finish() follows navigation, so going back from the
        // result screen skips this form.
        ARouter.getInstance().build("/info/RealNameCertResultActivity")
                .withString("userName", etName.getText().toString().trim())
                .withString("cerNum", etCardNum.getText().toString().trim())
                .navigation();
        finish();
    }
}
