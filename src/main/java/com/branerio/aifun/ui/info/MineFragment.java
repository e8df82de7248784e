/*
 * Keeps a profile tab whose user info and notification dots follow the fragment's lifecycle and
 * the host activity. initView inflates fragment_mine and binds the ButterKnife fields and the
 * onClick handler. initData then sets up mHeaderView's menu, whose scan action opens
 * ScanCodeActivity once camera permission is granted. onResume reloads the avatar and nickname
 * from UserConfigCenter each time the tab returns. Rows route either to GeneralActivity with a
 * numeric index or to other screens, and tapping security or about clears its dot and calls
 * MainActivity.hideAccountNotify.
 */
package com.branerio.aifun.ui.info;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branerio.aifun.R;

import java.util.List;

import org.sydetix.base.MainActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.mall.MallMainActivity;
import org.sydetix.dao.setting.AboutActivity;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;

/**
 * Profile tab built on the sydetix BaseFragment with ButterKnife bindings. The header toolbar
 * carries a scan menu.
 */
public class MineFragment extends BaseFragment {

    /**
     * ButterKnife.bind fills these fields in initView. Until then they are null, which is why the
     * viewIv methods check for null.
     */
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.iv_security_notify)
    ImageView ivSecurityNotify;
    @BindView(R.id.iv_general_notify)
    ImageView ivGeneralNotify;
    @BindView(R.id.iv_about_notify)
    ImageView ivAboutNotify;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View inflate = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding after inflation attaches these fields and the @OnClick handler to the freshly
        // inflated layout.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void initData() {
        mHeaderView.setBackgroundColor(ColorUtil.getAttrColor(getContext(), R.attr.mainThemeLightBackgroundColor));
        TextView titleView = mHeaderView.findViewById(R.id.tv_header_title);
        titleView.setText("");
        // Items are added each time initData runs, so it should run once per header view or the
        // menu gains duplicate entries.
        mHeaderView.inflateMenu(R.menu.header_mine_menu);
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbar_scan_action) {
                    // Asks for CAMERA and passes the two localized strings to toSetting. The
                    // callback opens the scanner only when allGranted is true and does nothing on
                    // denial.
                    PermissionRequestManager.request(MineFragment.this, Manifest.permission.CAMERA)
                            .toSetting(MineFragment.this.getLocalString(R.string.PermissionCamera), MineFragment.this.getLocalString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        permissionGranted();
                                    }
                                }
                            });
                }

                // Every item, the scan action included, is reported as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in other screens show when the user comes back.
        updateUserInfo();
    }

    /**
     * Does nothing while the view is unbound, since the field is null then.
     */
    public void viewIvPrivacyNotify() {
        if (ivSecurityNotify != null)
            ivSecurityNotify.setVisibility(View.VISIBLE);
    }

    @Deprecated
    public void viewIvGeneralNotify() {
        if (ivGeneralNotify != null)
            ivGeneralNotify.setVisibility(View.VISIBLE);
    }

    public void viewIvAboutNotify() {
        if (ivAboutNotify != null)
            ivAboutNotify.setVisibility(View.VISIBLE);
    }

    private void updateUserInfo() {
        UserConfig currentUser = UserConfigCenter.getInstance().getCurrentUser();
        // With no current user, icon and nick keep whatever they showed before.
        if (currentUser != null) {
            ChatUtils.setAvatarData(icon, currentUser.smallAvatarUrl, R.drawable.default_user_icon);
            nick.setText(currentUser.nickName);
        }
    }


    @OnClick({R.id.lv_personal_info, R.id.lv_notify, R.id.lv_security, R.id.lv_privacy, R.id.lv_common, R.id.lv_collection,
            R.id.layout_mine_macau, R.id.lv_about, R.id.lv_share})
    public void onClick(View view) {
        int id = view.getId();
        // GeneralActivity indexes are: personal info 1, notify 2, privacy 3, security 4, common 5.
        // For example, tapping lv_security starts it with extra 4.
        if (id == R.id.lv_personal_info) {
            toGeneralActivity(1);
        } else if (id == R.id.lv_notify) {
            toGeneralActivity(2);
        } else if (id == R.id.lv_security) {
            toGeneralActivity(4);
            // Only a tap while the dot is visible hides it and calls hideAccountNotify. The cast
            // requires the host activity to be MainActivity.
            if (ivSecurityNotify.getVisibility() == View.VISIBLE) {
                ivSecurityNotify.setVisibility(View.GONE);
                ((MainActivity) getActivity()).hideAccountNotify(ivSecurityNotify, ivGeneralNotify);
            }
        } else if (id == R.id.lv_privacy) {
            toGeneralActivity(3);
        } else if (id == R.id.lv_common) {
            toGeneralActivity(5);
        } else if (id == R.id.lv_collection) {
            //收藏
            startActivity(new SGIntent(".dao.collection.CollectionActivity"));
        } else if (id == R.id.layout_mine_macau) {
            startActivity(new Intent(getActivity(), MallMainActivity.class));
        } else if (id == R.id.lv_about) {
            startActivity(AboutActivity.newIntent());
            // Same pattern as the security row, but this call passes ivSecurityNotify together
            // with ivAboutNotify.
            if (ivAboutNotify.getVisibility() == View.VISIBLE) {
                ivAboutNotify.setVisibility(View.GONE);
                ((MainActivity) getActivity()).hideAccountNotify(ivSecurityNotify, ivAboutNotify);
            }
        } else if (id == R.id.lv_share) {
            shareWebSiteIntent(LocaleController.getString("shareText", R.string.shareText), "Sydetix");
        }
    }


    private void toGeneralActivity(int index) {
        // The index is stored under the extra key "GeneralActivity", so the receiving screen must
        // read that same key.
        Intent intent = new SGIntent("org.sydetix.dao.setting.GeneralActivity");
        intent.putExtra("GeneralActivity", index);
        startActivity(intent);

    }

    //分享
    private void shareWebSiteIntent(String text, String subject) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Sends the text and subject as a plain ACTION_SEND, shown through a chooser titled with
        // R.string.share_to.
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(shareIntent, LocaleController.getString("", R.string.share_to)));
    }

    /**
     * Reached from the scan menu's permission callback once CAMERA has been granted.
     */
    public void permissionGranted() {

        startActivity(new SGIntent("org.sydetix.dao.common.ScanCodeActivity"));
    }

}
