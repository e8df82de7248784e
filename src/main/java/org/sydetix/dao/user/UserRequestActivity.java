/*
 * Shows another user's profile, either as an incoming friend request or as a profile reached from
 * a group chat, private chat, search, QR code, contact card or phone book, and lets the viewer add
 * that user as a friend. onCreate binds the views, reads the launch extras into fields, then fills
 * the layout. When no display name was passed, it fetches the profile from the server and redraws
 * with the result. The add button turns the entry source into an add type and calls the contacts
 * manager: success opens the user info screen and closes this one, and a failure shows an alert.
 * Tapping the avatar opens a full image view with a shared-element transition, but only when a
 * cached avatar file exists.
 */
package org.sydetix.dao.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.AddFriendException;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.dao.user.model.UserModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.TextItemCell;

public class UserRequestActivity extends BaseActivity {

    @BindView(R.id.header_bar) Toolbar mToolbar;
    @BindView(R.id.layout_user_profile_request) View layoutRequest;
    @BindView(R.id.layout_user_profile_request_btns) View layoutRequestBtns;
    @BindView(R.id.tv_user_profile_name) TextView tvName;
    @BindView(R.id.tv_user_profile_groupalias) TextView tvExtraName;
    @BindView(R.id.iv_user_profile_icon) ImageView ivAvatar;
    @BindView(R.id.btn_user_profile_request_reply) Button btnReply;
    @BindView(R.id.btn_user_profile_request_block) Button btnBlock;
    @BindView(R.id.btn_user_profile_request_ignore) Button btnIgnore;
    @BindView(R.id.btn_user_profile_add) Button btnAdd;
    @BindView(R.id.tv_user_profile_remarks) TextView tvRemarks;
    @BindView(R.id.cell_user_profile_first) TextItemCell cellFirst;
    @BindView(R.id.cell_user_profile_from) TextItemCell cellFrom;

    /**
     * Stays 0 when the intent has no "userId" extra, and 0 stops the server lookup in
     * updateUserInfo.
     */
    private long mUserId;
    private String mUserName;
    private String mUserAvatar;
    /**
     * True selects the friend-request layout and skips the profile lookup entirely.
     */
    private boolean mRequestFlag;
    /**
     * Entry source; it decides both the text of the "From" row and the add type sent by
     * clickAddBtn.
     */
    private byte mFromWhere;
    /**
     * When non-empty it becomes the main name, and the real name moves to the secondary line.
     */
    private String mGroupAlias;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_request);
        // Binding must come before setupHeaderView, which uses mToolbar, and readParam must come
        // before setupView, which branches on mRequestFlag.
        ButterKnife.bind(this);
        setupHeaderView();
        readParam();
        setupView();
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(LocaleController.getString("Profile", R.string.Profile));
        setSupportActionBar(mToolbar);
        // The title is drawn by the toolbar's own TextView, so the action bar title is hidden to
        // keep it from showing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void readParam() {
        Intent data = getIntent();
        // With a null intent every field keeps its Java default, so mRequestFlag is false and the
        // profile path runs with id 0, which shows a placeholder name and sends no request.
        if (data != null) {
            mUserId = data.getLongExtra("userId", 0);
            mUserName = data.getStringExtra("USER.KEY_NAME");
            mUserAvatar = data.getStringExtra("USER.KEY_AVATAR");
            // A missing "from_where" extra falls back to FROM_REQUEST, so the request layout is
            // shown.
            mFromWhere = data.getByteExtra("from_where", Consts.UserProfileParams.FROM_REQUEST);
            // 4 means the screen was opened from a friend request
            mRequestFlag = (mFromWhere == Consts.UserProfileParams.FROM_REQUEST);
            mGroupAlias = data.getStringExtra("extra");
        }
    }

    private void setupView() {
        // The request branch fills only the two fixed rows and never calls updateUserInfo, so the
        // name and avatar views are not set here.
        if (mRequestFlag) {
            layoutRequest.setVisibility(View.VISIBLE);
            layoutRequestBtns.setVisibility(View.VISIBLE);
            String strWhatsUp = "What's up";
            String strBestYourself = "Best yourself";
            cellFirst.setTextAndValue(strWhatsUp, strBestYourself, false, true);
            String strFrom = "From";
            String strFriendRequest = "Friend Request";
            cellFrom.setTextAndValue(strFrom, strFriendRequest, false, false);
        } else {
            updateUserInfo(true);
        }
    }

    /**
     * Called at most twice: with true from setupView, then with false from the lookup response, so
     * an empty name from the server cannot start another request.
     */
    private void updateUserInfo(boolean sendRequestIfNull) {
        String showName = mUserName;
        String avatarKey = mUserAvatar;
        // Sources not listed below leave cellFirst and cellFrom as the layout defines them.
        if (mFromWhere == Consts.UserProfileParams.FROM_GROUPCHAT) {
            cellFirst.setVisibility(View.GONE);
            String strFrom = LocaleController.getString("From", R.string.From);
            String strGroup = LocaleController.getString("GroupChat", R.string.GroupChat);
            cellFrom.setTextAndValue(strFrom, strGroup, false, false);
        } else if (mFromWhere == Consts.UserProfileParams.FROM_PRIVATECHAT) {
            cellFirst.setVisibility(View.GONE);
            String strPrivateChat = LocaleController.getString("PrivateChat", R.string.PrivateChat);
            // Only the value text changes here; the row's label is left as it was.
            cellFrom.setTextValueText(strPrivateChat);
        } else if (mFromWhere == Consts.UserProfileParams.FROM_SEARCH) {
            cellFirst.setVisibility(View.GONE);
            String strFrom = LocaleController.getString("From", R.string.From);
            String strSearch = LocaleController.getString("Search", R.string.Search);
            cellFrom.setTextAndValue(strFrom, strSearch, false, false);
        } else if (mFromWhere == Consts.UserProfileParams.FROM_QRCODE) {
            cellFirst.setVisibility(View.GONE);
            String strFrom = LocaleController.getString("From", R.string.From);
            String strQrCode = LocaleController.getString("QrCode", R.string.QrCode);
            cellFrom.setTextAndValue(strFrom, strQrCode, false, false);
        } else if (mFromWhere == Consts.UserProfileParams.FROM_CONTACT) {
            cellFirst.setVisibility(View.GONE);
            String strFrom = LocaleController.getString("From", R.string.From);
            String strContactCard = LocaleController.getString("ContactCard", R.string.ContactCard);
            cellFrom.setTextAndValue(strFrom, strContactCard, false, false);
        } else if (mFromWhere == Consts.UserProfileParams.FROM_PHONE_BOOK) {
            cellFirst.setVisibility(View.GONE);
            String strFrom = LocaleController.getString("From", R.string.From);
            String strContacts = LocaleController.getString("Contacts", R.string.Contacts);
            cellFrom.setTextAndValue(strFrom, strContacts, false, false);
        }

        // A placeholder built from the id is shown at once while the lookup runs; the response
        // redraws the views with the fetched name.
        if (TextUtils.isEmpty(showName)) {
            showName = ChatUtils.getEncryptUin(mUserId);
            if (sendRequestIfNull && mUserId != 0) {
                sendGetUserRequest();
            }
        }

        // Example: alias "Bob (team)" with name "Robert" gives the main line "Bob (team)" and the
        // secondary line "Name：Robert", using a full-width colon.
        if (!TextUtils.isEmpty(mGroupAlias)) {
            tvName.setText(mGroupAlias);
            tvExtraName.setText(LocaleController.getString("Name", R.string.Name) + "：" + showName);
            tvExtraName.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(showName);
        }

        ChatUtils.setAvatarData(ivAvatar, avatarKey, R.drawable.default_user_icon);
    }

    /**
     * Shows the progress dialog, requests the profile by id, and disposes of the subscription when
     * the activity is destroyed. Results are delivered on the main thread so the views can be
     * updated.
     */
    private void sendGetUserRequest() {
        showLoadingProgressDialog();
        UserModel.getUserInfoByUid(mUserId)
                .compose(this.<Response<SGUserRpc.GetUserProfilesByUidsResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.GetUserProfilesByUidsResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.GetUserProfilesByUidsResp> response)
                            throws Exception {
                        // A closing screen is left alone, so no dialog or view is touched after
                        // finish has been called.
                        if (null == UserRequestActivity.this || UserRequestActivity.this.isFinishing()) {
                            return;
                        }
                        hideLoadingProgressDialog();
                        // A null response or a nonzero error code ends here and keeps the
                        // placeholder name. Timeout codes are passed to
                        // ChatUtils.handleTimeoutException first.
                        if (response == null || response.errorCode != 0) {
                            if (response != null) {
                                if (ChatUtils.handleTimeoutException(UserRequestActivity.this, response.errorCode)) {
                                    return;
                                }
                            }
                            return;
                        }

                        SGUserRpc.GetUserProfilesByUidsResp resp = response.resp;
                        // Only the first returned user is used.
                        ArrayList<SGRpcStructure.User> user = new ArrayList<>();
                        user.addAll(resp.getUserList());
                        if (user.isEmpty()) {
                            showAlertDialog(LocaleController.getString("LoadFailed", R.string.LoadFailed));
                        } else {
                            SGRpcStructure.User userItem = user.get(0);
                            // The alias is preferred, with the nickname used when the alias is
                            // empty; the avatar key is replaced by the small avatar URL.
                            mUserName = userItem.getAlias();
                            if (TextUtils.isEmpty(mUserName)) mUserName = userItem.getNickName();
                            mUserAvatar = userItem.getSmallAvatarUrl();
                        }
                        // Runs even after the LoadFailed alert, and passes false so an empty name
                        // never triggers a second lookup.
                        updateUserInfo(false);
                    }
                });
    }

    /**
     * The toolbar's back arrow closes the screen.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_user_profile_add)
    protected void clickAddBtn() {
        showLoadingProgressDialog();
        // map the entry source to the add-friend type expected by the server
        int addMeTypeValue = Consts.UserProfileParams.ADD_TYPE_DEFAULT;
        // Example: FROM_QRCODE gives ADD_TYPE_QRCODE, while FROM_PRIVATECHAT and FROM_REQUEST
        // match no branch and keep ADD_TYPE_DEFAULT.
        if (mFromWhere == Consts.UserProfileParams.FROM_GROUPCHAT) {
            addMeTypeValue = Consts.UserProfileParams.ADD_TYPE_GROUPCHAT;
        } else if (mFromWhere == Consts.UserProfileParams.FROM_QRCODE) {
            addMeTypeValue = Consts.UserProfileParams.ADD_TYPE_QRCODE;
        } else if (mFromWhere == Consts.UserProfileParams.FROM_CONTACT) {
            addMeTypeValue = Consts.UserProfileParams.ADD_TYPE_CONTACTCARD;
        } else if (mFromWhere == Consts.UserProfileParams.FROM_SEARCH) {
            addMeTypeValue = Consts.UserProfileParams.ADD_TYPE_SEARCH;
        } else if (mFromWhere == Consts.UserProfileParams.FROM_PHONE_BOOK) {
            addMeTypeValue = Consts.UserProfileParams.ADD_TYPE_CONTACT_MATCH;
        }
        // Both callbacks run on the main thread and each one hides the progress dialog shown
        // above. The subscription is dropped when the activity is destroyed.
        ContactsManager.getInstance().addFriend(mUserId, addMeTypeValue)
                .compose(this.<User>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override public void accept(User user) throws Exception {
                        clickAddBtnInternalOnNext();
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        clickAddBtnInternalOnError((AddFriendException) throwable);
                    }
                });
    }

    /**
     * Known codes map to localized messages: a send timeout shows "network busy", and refusals by
     * group, QR code or contact card each get their own text. Any other code shows the exception's
     * message.
     */
    private void clickAddBtnInternalOnError(AddFriendException throwable) {
        hideLoadingProgressDialog();
        int errorCode = throwable.getErrCode();
        if (errorCode == ErrorCode.SEND_TIMEOUT_ERR.getErrorCode()) {
            showAlertDialog(LocaleController.getString("NetworkBusy", R.string.NetworkBusy));
        } else if (errorCode == ErrorCode.ERR_CONTACT_ADD_BY_GROUP.getErrorCode()) {
            showAlertDialog(getString(R.string.add_friend_by_group_error));
        } else if (errorCode == ErrorCode.ERR_CONTACT_ADD_BY_QRCODE.getErrorCode()) {
            showAlertDialog(getString(R.string.add_friend_by_qrcode_error));
        } else if (errorCode == ErrorCode.ERR_CONTACT_ADD_BY_CONTACT_CARD.getErrorCode()) {
            showAlertDialog(getString(R.string.add_friend_by_contact_error));
        } else {
            showAlertDialog(throwable.getMessage());
        }
    }

    /**
     * Posts ContactsLoaded so contact-event listeners can refresh, then opens the user info screen
     * for the same id. Finishing means Back does not return to this screen.
     */
    private void clickAddBtnInternalOnNext() {
        hideLoadingProgressDialog();
        ContactEvent.post(ContactEvent.Id.ContactsLoaded);
        Intent intent = new SGIntent("org.sydetix.dao.user.UserInfoActivity");
        intent.putExtra("userId", mUserId);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing when there is no avatar key or when the resolved local file is missing, so the
     * viewer only opens for an avatar already on disk. ivAvatar is the shared element, under the
     * name "avatar".
     */
    @OnClick(R.id.iv_user_profile_icon) public void clickAvatar() {
        if (TextUtils.isEmpty(mUserAvatar)) {
            return;
        }
        String smallAvatarUrl = SGFileLoader.getInstance().getAvatarPath(mUserAvatar);
        if (!FileUtil.isFileExist(smallAvatarUrl)) {
            return;
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, ivAvatar, "avatar");
        Intent intent = new Intent(this, UserImageActivity.class);
        intent.putExtra("smallAvatarUrl", smallAvatarUrl);
        intent.putExtra("originalAvatarKey", "userRequest");
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }
}
