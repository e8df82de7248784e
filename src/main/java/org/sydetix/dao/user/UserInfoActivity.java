/*
 * Shows the profile of one user, picked by the "userId" intent extra, and offers actions on that
 * user: editing the remark or phones, dialing a number, opening a chat, starting a voice call,
 * sending a contact card, blocking or unblocking, and deleting the friend. onCreate reads the
 * intent, fills the views from a locally cached User, then asks the server for a fresh profile and
 * fills them again when it arrives. Every render goes through setupData, which reads the shared
 * mUser field. Results from the remark and phone editors, server replies, and block or delete
 * outcomes all replace mUser or adjust the views in place.
 */
package org.sydetix.dao.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.MainActivity;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.dao.user.model.UserModel;
import org.sydetix.dao.videocall.controller.VoiceCallController;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.TextItemCell;
import org.telegram.ui.Components.ActionBottomDialog;

/**
 * Profile screen whose views are bound by ButterKnife in onCreate, so no bound field may be used
 * before that bind call.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.layout_description)
    View mLayoutDescription;
    @BindView(R.id.layout_remark_info)
    View mLayoutRemarkInfo;
    @BindView(R.id.layout_phone)
    View mLayoutPhone;
    @BindView(R.id.line_description_seperator)
    View mLineDescriptionSeperator;
    @BindView(R.id.line_phone2_seperator)
    View mLinePhone2Seperator;

    @BindView(R.id.remark)
    TextItemCell mRemark;
    @BindView(R.id.block)
    TextItemCell mBlock;
    @BindView(R.id.delete)
    TextItemCell mDelete;
    @BindView(R.id.send_contact_card)
    TextItemCell mSendContactCard;
    @BindView(R.id.btn_sendMsg)
    Button mSendMsg;
    @BindView(R.id.btn_voice)
    Button mVoiceCall;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_alias_name)
    TextView mTvGroupAlias;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_userinfo_phone1)
    TextView mTvPhone1;
    @BindView(R.id.tv_userinfo_phone2)
    TextView mTvPhone2;

    /**
     * Used for both the remark editor and the phone editor, so onActivityResult handles their
     * results the same way.
     */
    private final int REQUEST_CODE_REMARK = 100;

    /**
     * Prefix modes accepted by getPrefix; any other value gets an empty prefix.
     */
    private final byte MODE_GROUPALIAS = 0x01;
    private final byte MODE_NICKNAME = 0x2;
    /**
     * Set in readParam and read by setupView, so readParam must run first.
     */
    private boolean mIsSelf = false;

    /**
     * Stays 0 when the intent carries no "userId" extra.
     */
    private long mUserId;
    private User mUser;
    /**
     * Optional name the user has inside a group, passed in by the caller; setupData shows it only
     * when it is non-empty.
     */
    private String mGroupAlias;
    private SGAlertDialog mPhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound first, readParam sets mUserId, mIsSelf and mUser
        // before setupView and setupData read them, and the server request runs last so its reply
        // re-renders over the cached data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        setupHeaderView();
        readParam();
        setupView();
        setupData();
        requestUserInfo();
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(LocaleController.getString("Info", R.string.Info));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void readParam() {
        Intent data = getIntent();
        // When the intent is null, mUserId keeps its default of 0 and mGroupAlias stays null.
        if (data != null) {
            mUserId = data.getLongExtra("userId", 0);
            mGroupAlias = data.getStringExtra("UserParams.GroupAlias");
        }
        // The signed-in user's own record comes from UserConfigCenter; any other user is looked up
        // through ContactsManager and may be null, in which case setupData draws nothing.
        if (UserConfigCenter.getInstance().getClientUserUin() == mUserId) {
            mIsSelf = true;
            mUser = UserConfigCenter.getInstance().getUser();
        } else {
            mUser = ContactsManager.getInstance().getUserFormUsersOrBlock(mUserId);
        }
    }

    private void setupView() {
        // own profile: no remark, block, delete or voice call
        if (mIsSelf) {
            mLayoutRemarkInfo.setVisibility(View.GONE);
            mBlock.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
            mVoiceCall.setVisibility(View.GONE);
            mSendContactCard.setSeperatorEnable(false);
        }
    }

    private void setupData() {
        // With no cached user, the screen keeps its layout defaults until requestUserInfo or a
        // result from an editor supplies one.
        if (mUser == null) {
            return;
        }
        ChatUtils.setAvatarData(mIvAvatar, mUser.smallAvatarUrl, R.drawable.default_user_icon);

        // Name priority is remark alias, then group alias, then nickname. For example, alias "A",
        // group alias "G" and nickname "N" give the title "A" with the lines "GroupAlias：G" and
        // "Name：N". With no alias but group alias "G", the title is "G" with "Name：N". With
        // neither, the title is "N" and the extra lines are hidden.
        if (!TextUtils.isEmpty(mUser.alias)) {
            mTvName.setText(mUser.alias);
            mRemark.setTextValueText(mUser.alias);
            if (!TextUtils.isEmpty(mGroupAlias)) {
                mTvGroupAlias.setText(getPrefix(MODE_GROUPALIAS) + mGroupAlias);
                mTvGroupAlias.setVisibility(View.VISIBLE);
            }
            mTvNickName.setText(getPrefix(MODE_NICKNAME) + mUser.nickName);
            mTvNickName.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(mGroupAlias)) {
                mTvName.setText(mGroupAlias);
                mTvGroupAlias.setVisibility(View.GONE);
                mTvNickName.setText(getPrefix(MODE_NICKNAME) + mUser.nickName);
                mTvNickName.setVisibility(View.VISIBLE);
            } else {
                mTvName.setText(mUser.nickName);
                mTvNickName.setVisibility(View.GONE);
            }
        }

        // Genders 0 and 1 get the boy icon and 2 gets the girl icon. Any other value leaves the
        // drawable as it was, which may be the one set by an earlier call of this method.
        if (mUser.gender == (byte) 0 || (byte) 1 == mUser.gender) {
            mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_contact_boy, 0);
        } else if ((byte) 2 == mUser.gender) {
            mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_contact_girl, 0);
        }

        // A blocked user can be unblocked but not deleted, so the delete row is hidden while the
        // block is in place.
        if (ContactsManager.getInstance().isBlock(mUserId)) {
            mBlock.setText(LocaleController.getString("UnblockUser", R.string.UnblockUser), false, false);
            mDelete.setVisibility(View.GONE);
        } else {
            mBlock.setText(LocaleController.getString("BlockUser", R.string.BlockUser), false, false);
        }

        // At most two alias phone numbers are shown. For example, a list of ["111", "222"] shows
        // both with the separator between them, ["111"] hides the second row and its separator,
        // and an empty or null list hides both rows.
        if (!TextUtils.isEmpty(mUser.aliasMobile)) {
            ArrayList<String> mobileList = mUser.getAliasMobileList();
            if (mobileList != null && !mobileList.isEmpty()) {
                mTvPhone1.setVisibility(View.VISIBLE);
                mTvPhone1.setText(mobileList.get(0));
                if (mobileList.size() > 1) {
                    mLinePhone2Seperator.setVisibility(View.VISIBLE);
                    mTvPhone2.setVisibility(View.VISIBLE);
                    mTvPhone2.setText(mobileList.get(1));
                } else {
                    mLinePhone2Seperator.setVisibility(View.GONE);
                    mTvPhone2.setVisibility(View.GONE);
                }
            } else {
                mLinePhone2Seperator.setVisibility(View.GONE);
                mTvPhone2.setVisibility(View.GONE);
                mTvPhone1.setVisibility(View.GONE);
            }
        } else {
            mLinePhone2Seperator.setVisibility(View.GONE);
            mTvPhone2.setVisibility(View.GONE);
            mTvPhone1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mUser.aliasDesp)) {
            mRemark.setSeperatorEnable(true);
            mLayoutDescription.setVisibility(View.VISIBLE);
            // This method never changes mLayoutPhone's visibility, so the separator above the
            // description follows whatever state that layout already has.
            if (mLayoutPhone.getVisibility() == View.VISIBLE) {
                mLineDescriptionSeperator.setVisibility(View.VISIBLE);
            } else {
                mLineDescriptionSeperator.setVisibility(View.GONE);
            }
            mTvDescription.setText(mUser.aliasDesp);
        } else {
            mLineDescriptionSeperator.setVisibility(View.GONE);
            mLayoutDescription.setVisibility(View.GONE);
        }
    }

    private void requestUserInfo() {
        // Runs on the main thread because the reply updates views.
        UserModel.getUserInfoByUid(mUserId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<SGUserRpc.GetUserProfilesByUidsResp>>() {
            @Override
            public void accept(Response<SGUserRpc.GetUserProfilesByUidsResp> response) throws Exception {
                // Drops the reply once the screen is finishing, so a late response does not redraw
                // a closing activity.
                if (UserInfoActivity.this == null || UserInfoActivity.this.isFinishing()) {
                    return;
                }

                if (response.errorCode == 0) {
                    SGUserRpc.GetUserProfilesByUidsResp resp = response.resp;
                    List<SGRpcStructure.User> userList = resp.getUserList();
                    // Only the first profile in the reply is used.
                    if (userList != null && !userList.isEmpty()) {
                        SGRpcStructure.User user = userList.get(0);
                        // The fresh profile is merged into the cached User only when one already
                        // exists. Without a cached record the reply is ignored and the screen
                        // keeps what it showed.
                        User old = ContactsManager.getInstance().getUserFormUsersOrBlock(user.getUid());
                        if (old != null) {
                            old.nickName = user.getNickName();
                            old.phone = user.getPhone();
                            old.langCode = user.getLangCode();
                            old.smallAvatarUrl = user.getSmallAvatarUrl();
                            old.originalAvatarUrl = user.getOriginalAvatarUrl();
                            old.contactStatus = (byte) user.getContactStatus();
                            old.alias = user.getAlias();
                            old.email = user.getEmail();
                            old.gender = (byte) user.getGender();
                            old.qrcodeString = user.getQrcodeString();
                            // The merged record is saved through ContactsManager and handed to
                            // DistributionCenter, then becomes mUser so that setupData redraws
                            // from it.
                            ContactsManager.getInstance().updateUser(old);
                            DistributionCenter.getInstance().putLUser(old);
                            mUser = old;
                            setupData();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.layout_description, R.id.remark})
    protected void clickRemark(View v) {//别名
        // The current User is sent under "result", and the editor is expected to return the edited
        // User under the same key to onActivityResult.
        Intent intent = new SGIntent("org.sydetix.dao.user.UserRemarkActivity");
        intent.putExtra("userId", mUserId);
        intent.putExtra("result", mUser);
        startActivityForResult(intent, REQUEST_CODE_REMARK);
    }

    @OnClick(R.id.layout_phone)
    protected void clickPhoneLayout(View v) {
        Intent intent = new SGIntent("org.sydetix.dao.user.UserPhoneActivity");
        intent.putExtra("userId", mUserId);
        intent.putExtra("result", mUser);
        startActivityForResult(intent, REQUEST_CODE_REMARK);
    }

    /**
     * The number is read back from the visible text and trimmed, so an empty or hidden row opens
     * no dialog.
     */
    @OnClick({R.id.tv_userinfo_phone1, R.id.tv_userinfo_phone2})
    protected void clickPhone(View v) {
        String dialNumber = null;
        int i = v.getId();
        if (i == R.id.tv_userinfo_phone1) {
            dialNumber = mTvPhone1.getText().toString().trim();
        } else if (i == R.id.tv_userinfo_phone2) {
            dialNumber = mTvPhone2.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(dialNumber)) {
            List<CharSequence> items = new ArrayList<>();
            items.add(dialNumber);

            ActionBottomDialog actionDialog = new ActionBottomDialog(this);
            actionDialog.show();
            actionDialog.setMessage(LocaleController.getString(R.string.call_up));
            actionDialog.setActionList(items);
            final String finalDialNumber = dialNumber;
            // The sheet holds a single item, so any click position dials that number. ACTION_DIAL
            // opens the dialer with the number filled in and does not place the call.
            actionDialog.setActionClickListener(position -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalDialNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        }
    }

    @OnClick(R.id.btn_sendMsg)
    protected void clickSendMsg() {//发起消息
        // Opens the chat whose dialog id is this user's id. CLEAR_TOP reuses an existing chat
        // screen, and finish removes this profile screen from the back stack.
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
        intent.putExtra("dialogId", mUserId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_voice)
    protected void clickVoiceChat() {     //发起音视频
        // The microphone permission is requested first, and the two localized texts are passed for
        // the settings prompt.
        PermissionRequestManager
                .request(this, Manifest.permission.RECORD_AUDIO)
                .toSetting(getLocalString(R.string.PermissionNoAudio), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // A call starts only when every requested permission is granted, the
                        // device is online and the user is still a friend. In each other case the
                        // user sees a toast, or nothing at all when permission is denied.
                        if (allGranted) {
                            if (!CommonUtil.isNetworkOnline(UserInfoActivity.this)) {
                                Toast.makeText(UserInfoActivity.this, LocaleController.getString("NetworkDisableTitle", R.string.NetworkDisableTitle), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (ContactsManager.getInstance().isFriend(mUserId)) {
                                VoiceCallController.startVoiceCall(mUserId);
                                // Replaces the default transition with a slide-in from the bottom
                                // for the call screen.
                                overridePendingTransition(org.sydetix.foundation.R.anim.slide_bottom_in, 0);
                            } else {
                                Toast.makeText(UserInfoActivity.this, LocaleController.getString("OtherAlreadyReject", R.string.OtherAlreadyReject), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.send_contact_card)
    protected void clickSendContactCard() {
        // Sends nothing until a User has been loaded.
        if (mUser == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The card fields are copied from mUser and passed to ForwardActivity as a serializable
        // Contact under "data", with mode 2.
        bundle.putInt("mode", 2);
        SGMediaObject.Contact contact = new SGMediaObject.Contact();
        contact.uid = mUser.uin;
        contact.langcode = mUser.langCode;
        contact.phoneNumber = mUser.phone;
        contact.smallAvatarUrl = mUser.smallAvatarUrl;
        contact.nickname = mUser.nickName;
        contact.gender = mUser.gender;
        bundle.putSerializable("data", contact);
        Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");//发送名片
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.block)
    protected void clickBlock() {
        showLoadingProgressDialog();
        if (!ContactsManager.getInstance().isBlock(mUserId)) {
            UserModel.blockUser(mUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer errorCode) throws Exception {
                            UserInfoActivity.this.hideLoadingProgressDialog();
                            // On a successful block, an existing chat with this user is marked
                            // deleted (flag 1) and a delete event is posted so chat lists drop it.
                            // The button then changes to "unblock" and the delete row is hidden,
                            // matching setupData.
                            if (errorCode == 0) {
                                LDialog dialog = DBOperationCenter.getInstance().getDialogFormDB(mUserId);
                                if (dialog != null) {
                                    DBOperationCenter.getInstance().updateDialogDeleteFlag(1, mUserId);
                                    EventBus.getDefault().post(new DialogEvent(mUserId, DialogEvent.EVENT_DIALOG_DELETE, dialog));
                                }
                                mBlock.setTitleText(LocaleController.getString("UnblockUser", R.string.UnblockUser));
                                mDelete.setVisibility(View.GONE);
                            } else if (!ChatUtils.handleTimeoutException(UserInfoActivity.this, errorCode)) {
                                showAlertDialog(LocaleController.getString("BlockFail", R.string.BlockFail));
                            }
                        }
                    });
        } else {
            UserModel.unblockUser(mUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer errorCode) throws Exception {
                            UserInfoActivity.this.hideLoadingProgressDialog();
                            // On a successful unblock, the chat is fetched or created, its details
                            // are loaded, its delete flag is reset to 0 and an add event is posted
                            // so it shows up in chat lists again.
                            if (errorCode == 0) {
                                mBlock.setTitleText(LocaleController.getString("BlockUser", R.string.BlockUser));
                                mDelete.setVisibility(View.VISIBLE);
                                LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mUserId);
                                DistributionCenter.getInstance().loadDialogDetail(dialog);
                                if (dialog != null) {
                                    DBOperationCenter.getInstance().updateDialogDeleteFlag(0, mUserId);
                                    EventBus.getDefault().post(new DialogEvent(mUserId, DialogEvent.EVENT_DIALOG_ADD, dialog));
                                }
                            } else if (!ChatUtils.handleTimeoutException(UserInfoActivity.this, errorCode)) {
                                showAlertDialog(LocaleController.getString("UnblockFail", R.string.UnblockFail));
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.delete)
    protected void clickDelete() {
        // Confirmation sheet with one action, tinted red across its whole length, that deletes the
        // friend when clicked.
        ActionBottomDialog actionDialog = new ActionBottomDialog(this);
        actionDialog.show();
        actionDialog.setMessage(LocaleController.getString("deleteFriendHint", R.string.deleteFriendHint));
        SpannableString deleteFriend = new SpannableString(LocaleController.getString(R.string.deleteFriend));
        final int colorRed = ContextCompat.getColor(this, R.color.red);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorRed);
        deleteFriend.setSpan(colorSpan, 0, deleteFriend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        List<CharSequence> items = Collections.singletonList(deleteFriend);
        actionDialog.setActionList(items);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                showLoadingProgressDialog();
                // The observable emits a uin, and deletion counts as done only when it equals the
                // shown user's uin; any other value shows a network-error toast.
                ContactsManager.getInstance().deleteFriend(mUser)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long uin) throws Exception {
                                hideLoadingProgressDialog();
                                if (mUser.uin == uin) {
                                    // After deletion the chat is removed (with argument 3),
                                    // listeners are told the contacts list changed, and CLEAR_TOP
                                    // with SINGLE_TOP returns to the existing MainActivity,
                                    // closing every screen above it.
                                    DistributionCenter.getInstance().deleteDialog(mUser.uin, 3);
                                    ContactEvent.post(ContactEvent.Id.ContactsLoaded);
                                    Intent intent = new Intent(UserInfoActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(UserInfoActivity.this, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Returns the localized label followed by a full-width colon, for example "Name：". An unknown
     * mode returns an empty string.
     */
    private String getPrefix(byte prefixMode) {
        String prefix = "";
        if (MODE_GROUPALIAS == prefixMode) {
            prefix = LocaleController.getString("GroupAlias", R.string.GroupAlias) + "：";
        } else if (MODE_NICKNAME == prefixMode) {
            prefix = LocaleController.getString("Name", R.string.Name) + "：";
        }
        return prefix;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow comes through as android.R.id.home and closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only results that were confirmed, that come from the remark or phone editor, and
        // that carry data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REMARK && data != null) {
            User localUser = data.getParcelableExtra("result");
            // The returned User replaces mUser only when one was already loaded, so a screen
            // opened without a cached user ignores editor results.
            if (mUser != null && localUser != null) {
                mUser = localUser;
                setupData();
            }
        }
    }

    @OnClick(R.id.iv_avatar)
    public void clickAvatar() {
        // Opens the full avatar view only when a small avatar URL exists. A shared-element
        // transition named "avatar" animates mIvAvatar into the new screen.
        if (mUser != null && !TextUtils.isEmpty(mUser.smallAvatarUrl)) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mIvAvatar, "avatar");
            Intent intent = new Intent(this, UserImageActivity.class);
            // Passes the local path of the small avatar for an immediate preview, along with the
            // original avatar key.
            intent.putExtra("smallAvatarUrl", SGFileLoader.getInstance().getAvatarPath(UserInfoActivity.this.mUser.smallAvatarUrl));
            intent.putExtra("originalAvatarKey", mUser.originalAvatarUrl);
            ActivityCompat.startActivity(this, intent, options.toBundle());
        }
    }
}
