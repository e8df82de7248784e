/*
 * Lets the user edit an email address. initView inflates a shared layout and shows its email row,
 * initData turns the header's right menu item into a text button, and a tap on that button runs
 * didPressSave. Saving checks the trimmed text locally, then sends it through SettingModel. A zero
 * result code updates the local user, pushes it to DistributionCenter, refreshes the host
 * GeneralActivity and closes the screen; any other code shows an alert.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

/**
 * Enter an email address (same layout as the nickname screen); Finish checks its form and saves it.
 */
public class ModifyEmailFragment extends BaseFragment {
    private EditText editText;
    private ImageView imgClear;
    private TextView tvEmpty;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_nick_gender_email, container, false);
        LinearLayout lvEmail = v.findViewById(R.id.lv_nick_email);
        editText = v.findViewById(R.id.et_nick_email);
        imgClear = v.findViewById(R.id.iv_clear);
        tvEmpty = v.findViewById(R.id.tv_empty_notify);
        // Only the email row is switched on here; the rest of the layout keeps the visibility the
        // layout file gives it.
        lvEmail.setVisibility(View.VISIBLE);
        // Clearing the text also hides any earlier validation message, so the error does not stay
        // over an empty field.
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                tvEmpty.setVisibility(View.GONE);
            }
        });
        return v;
    }

    @Override
    public void initData() {
        updateTitle(LocaleController.getString("set_email", R.string.set_email));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mHeaderView.inflateMenu(R.menu.header_right_btn);
        MenuItem menuItem = mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        // The menu item's icon is removed and replaced by the localized Finish title, which makes
        // it a text button.
        menuItem.setIcon(null);
        menuItem.setTitle(LocaleController.getString("Finish", R.string.Finish));
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the right-hand item triggers a save; any other menu item is ignored.
                if (item.getItemId() == R.id.toolbar_right_icon) {
                    didPressSave();
                }
                return false;
            }
        });
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume, not only the first time the screen is
        // shown.
        editText.requestFocus();
        AndroidUtilities.showKeyboard(editText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden when the view is destroyed, so it does not stay open over the
        // previous screen.
        AndroidUtilities.hideKeyboard(editText);
    }

    private void didPressSave() {
        final String email = editText.getText().toString().trim();
        // Empty text and text rejected by the platform email pattern both show the same
        // invalid-email message and stop before any request is made; "abc", for example, fails the
        // pattern.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(LocaleController.getString("email_invalid", R.string.email_invalid));
            return;
        }
        // The dialog stays up until the result code arrives on the main thread.
        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
        SettingModel.getInstance().changeEmailRequest(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        hideLoadingProgressDialog();
                        if (code.intValue() == 0) {
                            // The local user is updated before getUser is read, so
                            // DistributionCenter receives the new email; the next step casts the
                            // host to GeneralActivity.
                            UserConfigCenter.getInstance().updateEmail(email);
                            DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());
                            ((GeneralActivity) getActivity()).updateUserInfo();
                            // The screen closes only on success; on failure it stays open with the
                            // entered text kept.
                            ModifyEmailFragment.this.onBackPressed();
                        } else {
                            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.setFail));
                        }
                    }
                });
    }
}
