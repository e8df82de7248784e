/*
 * Shows the code of a gift pack the user has obtained and offers actions on it: copy the code to
 * the clipboard, open CheckGiftActivity for the pack, or close the screen. The code text and the
 * pack arrive as intent extras. The pack is JSON that is parsed once in onCreate and serialized
 * again when it is handed on.
 */
package com.branerio.aifun.ui.chat.giftsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.check.CheckGiftActivity;

import org.telegram.sgnet.SGAifunGameRpc;

public class SuccessActivity extends BaseActivity {
    private static final String TAG = "SuccessActivity";
    private ImageView imgBack;
    private Button btnCheckGift;
    private Button btnBackGroup;
    private Button btnCtrlC;
    private TextView tv4;
    /**
     * Shown in tv4, copied by btnCtrlC and forwarded to CheckGiftActivity; it is null when the
     * packInfo extra is missing.
     */
    private String packInfo;
    private SGAifunGameRpc.Pack pack;
    private Long groupId;

    @Override
    protected int setContentView() {
        return R.layout.activity_success;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        packInfo = intent.getStringExtra("packInfo");
        groupId = intent.getLongExtra("groupId", 0);
        // Gson returns null when the pack extra is absent, and the check button would then forward
        // the JSON text null.
        pack = new Gson().fromJson(getIntent().getStringExtra("pack"), SGAifunGameRpc.Pack.class);
        tv4 = findViewById(R.id.tv4);
        tv4.setText(packInfo);

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener((v) -> this.finish());

        btnCheckGift = findViewById(R.id.btnCheckGift);
        btnCheckGift.setOnClickListener((v) -> {
            Intent checkGiftIntent = new Intent(this, CheckGiftActivity.class);
            checkGiftIntent.putExtra("pack", new Gson().toJson(pack));
            checkGiftIntent.putExtra("packInfo", packInfo);
            startActivity(checkGiftIntent);
        });

        btnBackGroup = findViewById(R.id.btnBackGroup);
        // Closes this screen exactly as the back icon does and starts no other activity.
        btnBackGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCtrlC = findViewById(R.id.btnCtrlC);
        btnCtrlC.setOnClickListener((v) -> {
            ClipboardUtils.copyText(packInfo);
            ToastUtils.showLong("复制激活码成功！");
        });
    }
}
