/*
 * Shows the current user's avatar and nickname and sends taps on the profile rows to the settings,
 * collection, mall, about and share screens. ButterKnife binds the views in initView. initData
 * then sets up the header menu, whose scan action asks for the camera permission and opens the
 * scanner only once access is granted. onResume refreshes the user info each time the fragment
 * comes back. Notification badges are made visible from outside through the view…Notify methods
 * and are hidden again when their row is tapped, with MainActivity told through hideAccountNotify.
 */
package org.sydetix.base.fragment;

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

import java.util.List;

import org.sydetix.R;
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

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_general_notify)
    ImageView ivGeneralNotify;
    @BindView(R.id.iv_about_notify)
    ImageView ivAboutNotify;
    @BindView(R.id.iv_security_notify)
    ImageView ivSecurityNotify;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.icon)
    ImageView icon;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills every @BindView field from the inflated view; the fields stay null until this
        // runs, which is why the badge methods check for null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The header background comes from a theme attribute, not a fixed color, and the title
        // text is blanked.
        mHeaderView.setBackgroundColor(ColorUtil.getAttrColor(getContext(), R.attr.mainThemeLightBackgroundColor));
        ((TextView) mHeaderView.findViewById(R.id.tv_header_title)).setText("");
        mHeaderView.inflateMenu(R.menu.header_mine_menu);
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the scan action is handled; the listener returns false for every item, so
                // the click is reported as not consumed.
                if (item.getItemId() == R.id.toolbar_scan_action) {
                    PermissionRequestManager.request(MineFragment.this, Manifest.permission.CAMERA)
                            .toSetting(getLocalString(R.string.PermissionCamera), getLocalString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    // The scanner opens only when every requested permission was
                                    // granted; after a denial nothing further happens here.
                                    if (allGranted) {
                                        permissionGranted();
                                    }
                                }
                            });
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so an avatar or nickname changed on another screen shows as
        // soon as the user returns.
        updateUserInfo();
    }

    public void viewIvPrivacyNotify() {
        // The field is null until initView has bound the views, so a call made before that does
        // nothing.
        if (ivSecurityNotify != null) {
            ivSecurityNotify.setVisibility(View.VISIBLE);
        }
    }

    //通用设置  已废弃
    @Deprecated
    public void viewIvGeneralNotify() {
        if (ivGeneralNotify != null) {
            ivGeneralNotify.setVisibility(View.VISIBLE);
        }
    }

    public void viewIvAboutNotify() {
        if (ivAboutNotify != null) {
            ivAboutNotify.setVisibility(View.VISIBLE);
        }
    }

    private void updateUserInfo() {
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        // With no current user, the avatar and nickname already shown stay as they were;
        // default_user_icon is passed along with the small avatar URL.
        if (userConfig != null) {
            ChatUtils.setAvatarData(icon, userConfig.smallAvatarUrl, R.drawable.default_user_icon);
            nick.setText(userConfig.nickName);
        }
    }

    /**
     * ButterKnife routes clicks on all nine listed views here; each id in this list needs its own
     * case below, or its click falls to the default branch.
     */
    @OnClick({R.id.layout_mine_macau, R.id.lv_personal_info, R.id.lv_notify, R.id.lv_security, R.id.lv_privacy, R.id.lv_common, R.id.lv_collection, R.id.lv_about, R.id.lv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            //个人资料下的详细信息
            case R.id.lv_personal_info:
                // The number is sent as the GeneralActivity extra: personal info 1, notify 2,
                // privacy 3, security 4, common 5.
                toGeneralActivity(1);
                break;
            case R.id.lv_notify:
                toGeneralActivity(2);
                break;
            case R.id.lv_security:
                toGeneralActivity(4);
                // The badge is cleared only if it is still visible. The cast requires this
                // fragment to be hosted by MainActivity, and the security and general badges are
                // the pair passed on.
                if (ivSecurityNotify.getVisibility() == View.VISIBLE) {
                    ivSecurityNotify.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).hideAccountNotify(ivSecurityNotify, ivGeneralNotify);
                }
                break;
            case R.id.lv_privacy:
                toGeneralActivity(3);
                break;
            case R.id.lv_common:
                toGeneralActivity(5);
                break;
            case R.id.lv_collection:
                startActivity(new SGIntent(".dao.collection.CollectionActivity"));
                break;
            case R.id.layout_mine_macau:
                startActivity(new Intent(getActivity(), MallMainActivity.class));
                break;
            case R.id.lv_about:
                startActivity(AboutActivity.newIntent());
                // This follows the security row, except that the security and about badges are the
                // pair passed on.
                if (ivAboutNotify.getVisibility() == View.VISIBLE) {
                    ivAboutNotify.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).hideAccountNotify(ivSecurityNotify, ivAboutNotify);
                }
                break;
            case R.id.lv_share:
                // The localized shareText goes in the message body and the fixed title string goes
                // in the subject.
                shareWebSiteIntent(LocaleController.getString("shareText", R.string.shareText), "Sydetix");
                break;
            default:
                break;
        }
    }

    private void toGeneralActivity(int choice) {
        Intent intent = new SGIntent("org.sydetix.dao.setting.GeneralActivity");
        // The choice travels under the key "GeneralActivity", so the receiving screen must read
        // that same key.
        intent.putExtra("GeneralActivity", choice);
        startActivity(intent);
    }

    // share
    private void shareWebSiteIntent(String text, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        startActivity(Intent.createChooser(intent, LocaleController.getString("", R.string.share_to)));
    }

    public void permissionGranted() {
        // This is called from the permission callback only after the camera is granted.
        startActivity(new SGIntent("org.sydetix.dao.common.ScanCodeActivity"));
    }
}
