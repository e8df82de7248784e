/*
 * Lets the signed-in user edit a text introduction and save it to the server. The current text
 * arrives as the "signature" intent extra and prefills the field. A TextWatcher keeps a character
 * counter and the submit button's enabled state in step with the input. Submitting sends the
 * trimmed text with the user's uin through SettingModel, and on error code 0 the screen finishes
 * with a result for the caller.
 */
package com.branerio.aifun.ui.info.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.tgnet.Response;

public class EditPersonDataActivity extends BaseActivity {

    private Activity activity;
    private User mUser;
    private long mUin;
    private String signature;

    private EditText etgroupIntroduce;
    private Button mbtSubmit;
    private TextView textView21;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_data);
        activity = this;
        mUser = UserConfigCenter.getInstance().getUser();
        // The uin is cached here once and sent with every save request below.
        mUin = mUser.uin;
        signature = getIntent().getStringExtra("signature");

        // Views must be bound before the listener and prefill steps, which dereference them. The
        // watcher is attached before initView sets the text, so prefilling also fires
        // onTextChanged and enables the button.
        findViewById();
        addKeyListener();
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(signature)) {
            etgroupIntroduce.setText(signature);
            // The counter shows the untrimmed length, the same measure the watcher uses.
            textView21.setText(signature.length() + "");
        }
    }

    private void addKeyListener() {
        mbtSubmit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only trimmed text is checked and sent, so input made only of spaces is rejected
                // with a prompt instead of being saved.
                String groupIntroduce = etgroupIntroduce.getText().toString().trim();
                if (TextUtils.isEmpty(groupIntroduce)) {
                    ToastUtils.showShort("请输入简介");
                    return;
                }
                UpdateOrCreateUserExtInfo(groupIntroduce);
            }
        });



        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enable check uses trimmed text while the counter uses raw length: for "  hi
                // " the button is enabled and the counter reads 5.
                String groupIntroduce = etgroupIntroduce.getText().toString().trim();
                if (TextUtils.isEmpty(groupIntroduce)) {
                    mbtSubmit.setEnabled(false);
                }else{
                    textView21.setVisibility(View.VISIBLE);
                    // show the total text length, not the number of changed characters
                    textView21.setText(s.length() + "");
                    if (s.length() == 0) {
                        textView21.setVisibility(View.GONE);
                    }
                    mbtSubmit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etgroupIntroduce.addTextChangedListener(mTextWatcher);
    }

    private void findViewById() {
        etgroupIntroduce = findViewById(R.id.etgroupIntroduce);
        mbtSubmit = findViewById(R.id.mbtSubmit);
        textView21 = findViewById(R.id.textView21);
    }

    private void UpdateOrCreateUserExtInfo(String remark) {
        // The dialog is hidden at the start of the result callback, whatever the error code.
        showLoadingProgressDialog("");
        // The first argument is passed as null. bindUntilEvent disposes the subscription when the
        // activity is destroyed, so the callback cannot run on a dead screen, and results are
        // moved to the main thread for the UI work.
        SettingModel.getInstance().UpdateOrCreateUserExtInfo(null, mUin, remark)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            ToastUtils.showShort("简介编辑成功");
                            Intent intent = new Intent();
                            // -1 is Activity.RESULT_OK, which tells the opener that the
                            // introduction was saved.
                            setResult(-1, intent);
                            finish();
                        } else {
                            Toast.makeText(activity, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
