/*
 * Shows a notice that some information has expired, with a toolbar back arrow that closes the
 * screen. onCreate inflates the layout, binds the two views through ButterKnife, sets up the
 * toolbar, and only then reads the launching intent, whose non-empty "result" string replaces the
 * layout's tip text.
 */
package org.sydetix.dao.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;

/**
 * 信息已过期的提示Activity
 */

public class InfoOverdueActivity extends BaseActivity {
    @BindView(R.id.header_bar)
    protected Toolbar mToolbar;

    @BindView(R.id.tv_info_overdue_tips)
    TextView mTvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_overdue);
        ButterKnife.bind(this);
        setupHeaderView();
        setupData();
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tv = mToolbar.findViewById(R.id.tv_header_title);
        setSupportActionBar(mToolbar);
        // The toolbar's built-in title is hidden, so only the layout's own views show text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupData() {
        Intent intent = getIntent();
        if (null != intent) {
            String str = intent.getStringExtra("result");
            //  如果从外部传了tips，就使用传进来的tips，若没有就保持默认
            if (!TextUtils.isEmpty(str)) {
                mTvTips.setText(str);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar navigation arrow arrives as android.R.id.home and simply finishes this
        // activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
