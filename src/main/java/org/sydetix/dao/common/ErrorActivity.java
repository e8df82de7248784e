/*
 * Shows an error screen whose title and message come from the launching Intent. onCreate binds the
 * views, sets up the toolbar with a back icon, then fills in the texts. That order matters:
 * setupHeaderView uses the bound toolbar, and setupData writes into the title view that
 * setupHeaderView finds. A missing or empty extra falls back to a localized default.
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
import org.telegram.messenger.LocaleController;

public class ErrorActivity extends BaseActivity {
    /**
     * Not bound by ButterKnife; it is looked up inside the toolbar in setupHeaderView, so it stays
     * null until then.
     */
    private TextView mTvTitle;

    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_error_text)
    TextView mTvErrorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ButterKnife.bind(this);
        setupHeaderView();
        setupData();
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        mTvTitle = mToolbar.findViewById(R.id.tv_header_title);
        setSupportActionBar(mToolbar);
        // Hides the built-in action bar title so that only the custom title view is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    private void setupData() {
        Intent data = getIntent();
        String title = null;
        String error = null;
        if (data != null) {
            // The title is read from the "extra" key and the message from "result".
            title = data.getStringExtra("extra");
            error = data.getStringExtra("result");
        }
        if (TextUtils.isEmpty(title)) {
            title = LocaleController.getString("Tips", R.string.Tips);
        }
        mTvTitle.setText(title);

        if (TextUtils.isEmpty(error)) {
            error = LocaleController.getString("GroupMemberFull", R.string.GroupMemberFull);
        }
        mTvErrorText.setText(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's navigation icon arrives as the home item and closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
