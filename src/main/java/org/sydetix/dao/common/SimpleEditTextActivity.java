/*
 * Base screen for editing one line of text, with a Finish item in the toolbar. onCreate binds the
 * views, builds the toolbar, prefills the input from the "result" intent extra and then hands off
 * to the subclass hooks setupHeaderTitle and setupData. The Finish item is enabled or disabled by
 * whether the input is empty, unless isEmptyEnable returns true. Selecting Finish calls the
 * subclass's save, while the back arrow finishes with RESULT_CANCELED.
 */
package org.sydetix.dao.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.telegram.ui.Cells.InputCell;

public abstract class SimpleEditTextActivity extends BaseActivity {
    protected MenuItem mRightMenuItem;
    @BindView(R.id.header_bar)
    protected Toolbar mToolbar;
    @BindView(R.id.tv_simple_edittext_tips)
    protected TextView mTvTips;
    @BindView(R.id.ic_simple_edittext)
    protected InputCell mInputCell;
    @BindView(R.id.tv_simple_edittext_error)
    protected TextView mTvError;

    private static final int MAX_BYTES = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_edittext);
        // Binding must come before setupHeaderView and setupView, because both use the bound
        // fields directly.
        ButterKnife.bind(this);
        setupHeaderView();
        // setupView runs before setupData, so a subclass's setupData already sees the text
        // prefilled from the intent.
        setupView();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInputCell != null) {
            // Focus and the soft keyboard are requested 500 ms after each resume, delivered on the
            // main thread.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mInputCell.requestFocus();
                            showKeyboard(mInputCell.getWrapEditText());
                        }
                    });
        }
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.tv_header_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupHeaderTitle(tvTitle);
    }

    private void setupView() {
        mInputCell.setMaxLengthBytes(MAX_BYTES);
        mInputCell.getWrapEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mRightMenuItem stays null until onCreateOptionsMenu runs, so edits made before
                // the menu exists are ignored here. When isEmptyEnable is true the item is left in
                // whatever state the menu gave it.
                if (!isEmptyEnable() && mRightMenuItem != null) {
                    // This check does not trim, so input of only spaces enables Finish here,
                    // although onCreateOptionsMenu would treat the same text as empty.
                    if (TextUtils.isEmpty(s.toString())) {
                        mRightMenuItem.setEnabled(false);
                    } else {
                        mRightMenuItem.setEnabled(true);
                    }
                }
            }
        });
        Intent data = getIntent();
        if (data != null) {
            String defaultText = data.getStringExtra("result");
            if (!TextUtils.isEmpty(defaultText)) {
                mInputCell.setText(defaultText);
                // Puts the cursor after the last character of the prefilled text.
                mInputCell.getWrapEditText().setSelection(mInputCell.getText().length());
            }
        }
    }

    protected abstract void setupHeaderTitle(TextView tvTitle);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header_right_btn, menu);
        mRightMenuItem = menu.findItem(R.id.toolbar_right_icon);
        // Clearing the icon makes the item show its text title instead.
        mRightMenuItem.setIcon(null);
        mRightMenuItem.setTitle(R.string.Finish);
        // Trimmed text counts as empty, so with "  " the item starts enabled only if isEmptyEnable
        // allows it.
        if (TextUtils.isEmpty(mInputCell.getText().trim())) {
            mRightMenuItem.setEnabled(isEmptyEnable());
        } else {
            mRightMenuItem.setEnabled(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected abstract void setupData();

    protected void updateErrorText(String tips) {
        if (mTvError != null) {
            // A null or empty message hides the error line, and any other text shows it.
            if (TextUtils.isEmpty(tips)) {
                mTvError.setVisibility(View.GONE);
            } else {
                mTvError.setText(tips);
                mTvError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Cancels with no result data.
            this.setResult(Activity.RESULT_CANCELED,null);
            finish();
            return true;
        }else if (id == R.id.toolbar_right_icon) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 是否运行编辑框内容为空时授予保存按钮可点击状态, 默认情况下为false
     */
    protected boolean isEmptyEnable() {
        // Read both when the menu is built and after every text change.
        return false;
    }

    /**
     * This is the only thing Finish does, so setting a result and finishing is up to the subclass.
     */
    protected abstract void save();
}
