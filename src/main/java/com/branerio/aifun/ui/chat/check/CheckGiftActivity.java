/*
 * Shows one gift pack passed in by the caller. It parses the "pack" extra from JSON into a Pack,
 * shows the pack's icon and name, fills four text fields, and gives a button that copies the
 * pack's code to the clipboard. "packInfo" is a separate plain-string extra shown as it is. No
 * presenter is bound, so every value on screen comes from the intent.
 */
package com.branerio.aifun.ui.chat.check;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.telegram.sgnet.SGAifunGameRpc;

public class CheckGiftActivity extends BaseActivity {

    private SGAifunGameRpc.Pack pack;
    private TextView tv2;
    private TextView tv5;
    private TextView tv7;
    private TextView tv9;
    private String packInfo;
    private Button btnCtrlC;
    private ShapeableImageView imgAvatar;
    private ImageView imgBack;
    private TextView tvGameName;

    @Override
    protected int setContentView() {
        return R.layout.activity_check_gift;
    }


    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The caller must put the Pack here as a Gson JSON string; every view set up below reads
        // from the parsed object.
        String json = intent.getStringExtra("pack");
        pack = new Gson().fromJson(json, SGAifunGameRpc.Pack.class);
        packInfo = intent.getStringExtra("packInfo");
        Log.d("CheckGiftActivity",json);
        Log.d("CheckGiftActivity", "onCreate: " + new Gson().toJson(pack));

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> finish());

        btnCtrlC = findViewById(R.id.btnCtrlC);
        btnCtrlC.setOnClickListener(v -> {
            // Copies the code from the Pack parsed in onCreate, then confirms with a long toast.
            ClipboardUtils.copyText(pack.getCode());
            ToastUtils.showLong("复制激活码成功！");
        });

        imgAvatar = findViewById(R.id.imgAvatar);
        Glide.with(imgAvatar.getContext()).load(pack.getGameIconUrl()).into(imgAvatar);

        tvGameName = findViewById(R.id.tvGameName);
        tvGameName.setText(pack.getName());
        tv2 = findViewById(R.id.tv2);
        tv5 = findViewById(R.id.tv5);
        tv7 = findViewById(R.id.tv7);
        tv9 = findViewById(R.id.tv9);

        tv2.setText(pack.getDesc());
        // The pattern gives year, month and day with Chinese unit characters, followed by 24-hour
        // time, in the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        // Builds "start-end" from two epoch-millisecond strings. An empty exp falls back to "0",
        // which formats as the epoch instant in the local time zone. startTime has no fallback, so
        // an empty or non-numeric value makes Long.parseLong throw. MessageFormat receives plain
        // strings here, so no number grouping is applied.
        tv5.setText(MessageFormat.format("{0}-{1}",TimeUtils.millis2String(Long.parseLong(pack.getStartTime()),simpleDateFormat),TimeUtils.millis2String(Long.parseLong(TextUtils.isEmpty(pack.getExp()) ? "0" : pack.getExp()),simpleDateFormat)));
        tv7.setText(pack.getIntro());
        tv9.setText(packInfo);
    }
}
