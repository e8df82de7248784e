package org.sydetix.dao.setting.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;

/**
 * Shows a small transient dialog with one message and one icon, both given as resource ids in the
 * constructor. The ids are stored first and resolved only in onCreate, when the layout is inflated
 * and bound, so the views exist before the text and image are set.
 */
public class ToastDialog extends Dialog {
    private Context context;
    int strId;
    int drawableId;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    public ToastDialog(Context context, int strId ,int drawableId) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        this.strId = strId;
        this.drawableId = drawableId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before initView calls setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_success, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // strId must name a string resource and drawableId a drawable. A wrong id makes getString
        // or setImageResource fail when the dialog is created.
        tvDes.setText(context.getString(strId));
        imgIcon.setImageResource(drawableId);
    }

}
