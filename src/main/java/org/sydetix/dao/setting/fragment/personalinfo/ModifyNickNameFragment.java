/*
 * Lets the user edit their nickname. The field starts with the current user's nickname, and each
 * keystroke is checked so the text never grows past NICK_MAX_BYTES bytes in GBK. The header's
 * Finish item sends the trimmed name to SettingModel. A blank name is refused with a message in
 * tvEmpty, which the next edit hides again. On a result code of 0, the new name is written to
 * UserConfigCenter, the refreshed user is handed to DistributionCenter and GeneralActivity is told
 * to refresh before the screen closes; any other code shows a failure alert.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public class ModifyNickNameFragment extends BaseFragment {
    @BindView(R.id.lv_nick_email)
    LinearLayout lv_nick_email;
    @BindView(R.id.et_nick_email)
    EditText editText;
    @BindView(R.id.iv_clear)
    ImageView imgClear;
    @BindView(R.id.tv_empty_notify)
    TextView tvEmpty;
    /**
     * The limit counts GBK bytes, not characters: an ASCII character costs one byte and a Chinese
     * character two, so 32 ASCII letters or 16 Chinese characters fill it.
     */
    private final static int NICK_MAX_BYTES = 32;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_nick_gender_email, container, false);
        ButterKnife.bind(this, v);
        lv_nick_email.setVisibility(View.VISIBLE);
        imgClear.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void initData() {
        updateTitle(LocaleController.getString("set_name", R.string.set_name));
        initMenu();
        editText.setText(UserConfigCenter.getInstance().getCurrentUser().nickName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested on every resume so the user can type at once;
        // onDestroyView hides the keyboard again.
        editText.requestFocus();
        AndroidUtilities.showKeyboard(editText);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AndroidUtilities.hideKeyboard(editText);
    }

    private void initMenu() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mHeaderView.inflateMenu(R.menu.header_right_btn);
        MenuItem menuItem = mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        // Removing the icon makes the right-hand item show as the text Finish.
        menuItem.setIcon(null);
        menuItem.setTitle(LocaleController.getString("Finish", R.string.Finish));
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.toolbar_right_icon) {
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

    @OnTextChanged(value = R.id.et_nick_email, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        tvEmpty.setVisibility(View.GONE);
        // Only insertions are checked, since a deletion (count 0) can only shrink the text.
        if (s != null && count > 0) {
            // i is how many of the count newly inserted characters are kept; it starts with all of
            // them.
            int i = count;
            try {
                // 逐个删减新输入的字符，直到昵称的GBK编码不超过NICK_MAX_BYTES字节
                while (true) {
                    // Rebuilds the text from everything before the insertion, the first i inserted
                    // characters and everything after the insertion.
                    String tmp = s.toString().substring(0, start + i) +
                            s.toString().substring(start + count);
                    // The decrement sits after the length test, so i drops only while the text is
                    // still too long. Example: 30 ASCII characters, then "xyz" pasted at the end
                    // (start 30, count 3); with i at 3 the text is 33 bytes, i becomes 2, and the
                    // next try keeps "xy" at 32 bytes and stops.
                    if (tmp.getBytes("GBK").length > NICK_MAX_BYTES && i-- > 0) {
                        continue;
                    }
                    // Only a trimmed text is written back, because setText runs this watcher
                    // again; in that pass tmp equals s once the text fits, so no further write
                    // happens.
                    if (!tmp.equals(s.toString())) {
                        editText.setText(tmp);
                        // The cursor goes right after the last kept inserted character, which is
                        // 32 in the example above.
                        editText.setSelection(start + i);
                    }
                    break;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The clear icon shows only while the field holds text.
        if (TextUtils.isEmpty(s)) {
            imgClear.setVisibility(View.GONE);
        } else {
            imgClear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_clear)
    public void clearInput() {
        // Emptying the field also runs onTextChanged, which hides the error text.
        editText.setText("");
        imgClear.setVisibility(View.GONE);
    }

    private void didPressSave() {
        // Trimming means a name made only of spaces counts as empty and is refused before any
        // request.
        String currentNick = editText.getText().toString().trim();
        if (TextUtils.isEmpty(currentNick)) {
            showError(LocaleController.getString("UserNameEmpty", R.string.UserNameEmpty));
            return;
        }
        // The progress dialog stays until the response arrives and is closed in the subscriber.
        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
        changeNickRequest();
    }

    private void showError(String str) {
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(str);
    }

    private void changeNickRequest() {
        // The text is read and trimmed again here, and the same final value is later stored
        // locally, so the sent and saved names match.
        final String text = editText.getText().toString().trim();
        // Results are moved to the main thread because the callback updates views and the host
        // activity.
        SettingModel.getInstance().changeNickRequest(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        hideLoadingProgressDialog();
                        // 0 is the success code. UserConfigCenter is updated first so that
                        // DistributionCenter and GeneralActivity see the new name; this path needs
                        // the host activity to be a GeneralActivity.
                        if (code.intValue() == 0) {
                            UserConfigCenter.getInstance().updateNickName(text);
                            DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());
                            ((GeneralActivity) getActivity()).updateUserInfo();
                            ModifyNickNameFragment.this.onBackPressed();
                        } else {
                            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.setFail));
                        }
                    }
                });
    }
}
