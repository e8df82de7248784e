/*
 * Screen that shows the message layout and closes when the back image is tapped. It binds no
 * presenter.
 */
package com.branerio.aifun.ui.info.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;

public class MsgActivity extends BaseActivity {

	private ImageView imgBack;

	@Override
	protected int setContentView() {
		return R.layout.activity_msg;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imgBack = findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public IBasePresenter onBindPresenter() {
		// No presenter is bound, so this screen makes no presenter calls.
		return null;
	}
}
