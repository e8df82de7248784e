/*
 * Lets the user join a group chat from a scanned group QR code or from an invitation link, chosen
 * by the intent's mode extra. onCreate binds views and sets up the toolbar, then readParam copies
 * the extras into fields that setupData and both request methods read later, so that order must
 * hold. setupData fills title, member count, tips and avatar, and shows either a join button or a
 * status line. A tap sends the matching request, and a main-thread subscriber either stores the
 * group dialog and opens the chat, or maps the error code to an alert or an error screen.
 */
package org.sydetix.dao.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class JoinGroupActivity extends BaseActivity {
    /**
     * These fields are filled by JoinGroupActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they stay null before that call.
     */
    @BindView(R.id.header_bar)
    protected Toolbar mToolbar;

    @BindView(R.id.iv_join_group_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_join_group_title)
    TextView tvTitle;
    @BindView(R.id.tv_join_group_membercount)
    TextView tvMemberCount;
    @BindView(R.id.tv_join_group_tips)
    TextView tvTips;
    @BindView(R.id.tv_join_group_status)
    TextView tvInvitationStatus;
    @BindView(R.id.tv_join_group_groupauthflag)
    TextView tvGroupAuthFlagTips;
    @BindView(R.id.btn_join_group_confirm)
    Button btnJoin;

    // 1: 扫描二维码加群，2: 邀请链接加群
    private byte mMode;

    // 获取群二维码相关参数
    // 二维码群号
    private long mGroupUin;
    // 二维码群名
    private String mTitle;
    // 群成员数量
    private int mMemberCount;
    // 群聊组成头像列表
    private ArrayList<String> mAvatarList;

    /**
     * Avatar key of the combined group avatar: set by setupData's avatar lookup, possibly replaced
     * after a successful QR join, and stored as the new dialog's smallAvatarUrl.
     */
    private String mAvatarKey;

    // 二维码扫描邀请者uin
    private long mInviteFromUin;
    // 二维码扫描邀请者昵称
    private String mInviteFromNickName;

    // 获取邀请加入群信息
    private SGMediaObject.GroupInvitation mGroupInvitation;
    // 邀请链接对应的状态
    private byte mInvitationStatus;
    // 群是否开启验证
    private boolean mGroupAuthFlag = false;

    /**
     * Holds the join-request subscriptions so onDestroy can dispose them and no reply reaches a
     * destroyed activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group);
        // Views must be bound before setupHeaderView and setupData touch them.
        ButterKnife.bind(this);
        setupHeaderView();
        // readParam must run before setupData, which reads the fields it fills.
        readParam();
        setupData();
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tv = mToolbar.findViewById(R.id.tv_header_title);
        tv.setText(R.string.JoinGroupTitle);
        setSupportActionBar(mToolbar);
        // Hides the action bar's own title so only the custom title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void readParam() {
        Intent intent = getIntent();
        // Without an intent every field keeps its default value, and setupData works from those.
        if (intent == null) {
            return;
        }

        // Mode defaults to QR code when the extra is absent; the numeric QR extras below default
        // to 0.
        mMode = intent.getByteExtra("JoinGroupParams.Mode", Consts.JoinGroupParams.MODE_QRCODE);
        if (Consts.JoinGroupParams.MODE_QRCODE == mMode) {
            mGroupUin = intent.getLongExtra("JoinGroupParams.Uin", 0);
            mTitle = intent.getStringExtra("JoinGroupParams.Title");
            mMemberCount = intent.getIntExtra("JoinGroupParams.Member.Count", 0);
            mAvatarList = intent.getStringArrayListExtra("JoinGroupParams.Avatar.List");
            mInviteFromUin = intent.getLongExtra("JoinGroupParams.Invite.From.Uin", 0);
            mInviteFromNickName = intent.getStringExtra("JoinGroupParams.Invite.From.Nick.Name");
        } else if (Consts.JoinGroupParams.MODE_GROUP_INVITATION == mMode) {
            // Status defaults to STATUS_NOT_JOIN, which makes setupData show the join button.
            mInvitationStatus = intent.getByteExtra("JoinGroupParams.GroupInvitation.Status", Consts.JoinGroupParams.STATUS_NOT_JOIN);
            mGroupAuthFlag = intent.getBooleanExtra("JoinGroupParams.GroupInvitation.AuthFlag", false);
            String param = intent.getStringExtra("JoinGroupParams.Json.Data");
            // The invitation arrives as a serialized string and is rebuilt through SGMediaStore;
            // setupData and the invitation-link request read its fields directly, so this mode
            // needs it to deserialize to a non-null object.
            mGroupInvitation = (SGMediaObject.GroupInvitation) SGMediaStore.Instance().SGdeserialize(SGMediaObject.GroupInvitation.constructor, param, false);
        }
    }

    private void setupData() {
        if (Consts.JoinGroupParams.MODE_QRCODE == mMode) {
            tvTitle.setText(mTitle);
            tvMemberCount.setText(String.format(LocaleController.getString("", R.string.JoinGroupMemberCount), mMemberCount));
            tvTips.setText(LocaleController.getString("JoinGroupTips", R.string.JoinGroupTips));

            // Resolves the avatar key on an io thread: the cached dialog's small avatar URL first,
            // otherwise a group avatar generated from mAvatarList. For example, with no cached
            // dialog, or one whose smallAvatarUrl is empty, the emitted key is the generated one.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    String key = null;
                    LDialog ldialog = DistributionCenter.getInstance().getDialogFromCache(mGroupUin);
                    if (ldialog != null) {
                        // A null or empty cached URL leaves key empty, so the check below falls
                        // through to generation.
                        key = TextUtils.isEmpty(ldialog.smallAvatarUrl) ? "" : ldialog.smallAvatarUrl;
                    }
                    if (TextUtils.isEmpty(key)) {
                        key = DistributionCenter.getInstance().downloadAvatarAndGenerateGroupAvatar(mGroupUin, mAvatarList);
                    }
                    e.onNext(key);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String key) throws Exception {
                            // Only a non-empty key is remembered in mAvatarKey; otherwise
                            // setAvatar gets null and mAvatarKey keeps its earlier value.
                            if (!TextUtils.isEmpty(key)) {
                                mAvatarKey = key;
                                setAvatar(key);
                            } else {
                                setAvatar(null);
                            }
                        }
                    });
        } else if (Consts.JoinGroupParams.MODE_GROUP_INVITATION == mMode) {
            // Invitation mode takes title, count, inviter nickname and avatar key from the
            // deserialized invitation instead of the QR extras.
            tvTitle.setText(mGroupInvitation.groupTitle);
            tvMemberCount.setText(String.format(LocaleController.getString("", R.string.JoinGroupMemberCount), mGroupInvitation.totalMemberCount));
            tvTips.setText(String.format(LocaleController.getString("JoinGroupInvitationTips", R.string.JoinGroupInvitationTips), mGroupInvitation.inviteFromNickName));
            // The verification hint is only made visible here, when the intent's auth flag is
            // true.
            if (mGroupAuthFlag) {
                tvGroupAuthFlagTips.setVisibility(View.VISIBLE);
            }
            setAvatar(mGroupInvitation.groupAvatarKey);
        }

        // QR mode always offers the join button; invitation mode offers it only while the status
        // is STATUS_NOT_JOIN, and otherwise shows the status line for joined or sent.
        if (Consts.JoinGroupParams.MODE_QRCODE == mMode || Consts.JoinGroupParams.STATUS_NOT_JOIN == mInvitationStatus) {
            btnJoin.setVisibility(View.VISIBLE);
            btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is read again at click time to pick which request to send.
                    if (Consts.JoinGroupParams.MODE_QRCODE == mMode) {
                        sendJoinGroupChatByQrcodeEntryRequest();
                    } else if (Consts.JoinGroupParams.MODE_GROUP_INVITATION == mMode) {
                        sendJoinGroupChatByInvitationLinkRequest();
                    }
                }
            });
        } else {
            tvInvitationStatus.setVisibility(View.VISIBLE);
            // A status other than joined or sent leaves the status line visible with its layout
            // text.
            if (Consts.JoinGroupParams.STATUS_JOINED == mInvitationStatus) {
                tvInvitationStatus.setText(LocaleController.getString("JoinGroupInvitationJoined", R.string.JoinGroupInvitationJoined));
            } else if (Consts.JoinGroupParams.STATUS_SENT == mInvitationStatus) {
                tvInvitationStatus.setText(LocaleController.getString("JoinGroupInvitationSent", R.string.JoinGroupInvitationSent));
            }
        }
    }

    private void setAvatar(String key) {
        // Skipped when ivAvatar is null. Any exception from building the avatar path or from
        // loading falls back to the default group icon, which is also the icon handed to the
        // loader.
        if (ivAvatar != null) {
            try {
                ImageLoader.getInstance().displayImage(ivAvatar.getContext(), SGFileLoader.getInstance().getAvatarPath(key), ivAvatar, R.drawable.default_group_icon, false);
            } catch (Exception e) {
                ivAvatar.setImageResource(R.drawable.default_group_icon);
            }
        }
    }

    /**
     * Sends the QR-code join request with the scanned group and inviter uids, and handles the
     * reply on the main thread.
     */
    private void sendJoinGroupChatByQrcodeEntryRequest() {
        // Hidden in the main-thread subscriber, once a response or an error has been delivered.
        showLoadingProgressDialog();

        Observable<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>> observable = Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>> e) throws Exception {
                // The request carries the group id and the inviter uid read from the QR extras.
                SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.Builder request =
                        SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.newBuilder();
                request.setGroupId(mGroupUin);
                request.setInvitedFromUid(mInviteFromUin);
                // Each network callback is emitted as it arrives; the emitter is never completed
                // here, so the subscription ends only through disposal.
                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

        // This map runs on the thread that calls onNext from the network callback, before
        // observeOn switches to the main thread. On success with fewer than 9 member avatars, the
        // user's own small avatar is appended and a regenerated key replaces mAvatarKey. For
        // example, 8 avatars become 9 and are regenerated, while a list already holding 9 keeps
        // the key from setupData.
        mDisposables.add(observable.map(new Function<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>,
                        Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>>() {
                    @Override
                    public Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp> apply(Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp> response) throws Exception {
                        if (response != null && response.errorCode == 0
                                && mAvatarList.size() < 9) {
                            // 将自己加入到群聊组成头像列表中
                            mAvatarList.add(UserConfigCenter.getInstance().getCurrentUser().smallAvatarUrl);
                            // 组合生成群聊头像
                            mAvatarKey = DistributionCenter.getInstance().generateGroupAvatar(mGroupUin, mAvatarList);
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>>() {
                    @Override
                    public void accept(Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp> response) throws Exception {
                        // The progress dialog shown before sending is dismissed first on every
                        // path, including a null response.
                        hideLoadingProgressDialog();

                        if (response == null) {
                            return;
                        }

                        if (response.errorCode == 0) {
                            // response.resp holds the joined group's id, title and member count
                            // used for the new dialog.
                            SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp joinGroup = response.resp;

                            // 先存到数据库并添加到缓存一份
                            LDialog dialog = new LDialog();
                            dialog.dialogId = joinGroup.getGroupId();
                            dialog.groupFlag = true;
                            dialog.dialogTitle = joinGroup.getGroupTitle();
                            dialog.totalMemberNumber = joinGroup.getTotalMemberNumber();
                            dialog.topMessageSendTime = System.currentTimeMillis();
                            // 使用之前得到的群头像
                            dialog.smallAvatarUrl = mAvatarKey;
                            DistributionCenter.getInstance().putDialogAndDB(dialog);

                            Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                            intent.putExtra("dialogId", joinGroup.getGroupId());
                            // CLEAR_TOP removes activities above an existing chat screen in the
                            // task, and finish then closes this one so back does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            // When handleTimeoutException returns true for this code, nothing else
                            // is shown.
                            if (ChatUtils.handleTimeoutException(JoinGroupActivity.this, response.errorCode)) {
                                return;
                            }
                            // Each listed code maps to one reaction: the error screen with a
                            // "result" text, the error screen without one for a full group, or an
                            // alert; unlisted codes show JoinGroupFail.
                            if (response.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                                Intent intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                intent.putExtra("result", LocaleController.getString("InviterHasQuit", R.string.InviterHasQuit));
                                startActivity(intent);
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                                startActivity(new SGIntent("org.sydetix.dao.common.ErrorActivity"));
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode()) {
                                // When the group requires verification, the screen switches to the
                                // waiting state first, and the error screen then opens with the
                                // admin tip.
                                showAlreadyApplyForGroup();
                                Intent intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                intent.putExtra("result", LocaleController.getString("AdminOpenGroupAuthFlagTips", R.string.AdminOpenGroupAuthFlagTips));
                                startActivity(intent);
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_EXIST.getErrorCode()) {
                                // Already being a member, or a missing group, only shows an alert
                                // and keeps this screen open.
                                showAlertDialog(LocaleController.getString("UserAlreadyJoinGroupTips", R.string.UserAlreadyJoinGroupTips));
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                                showAlertDialog(LocaleController.getString("GroupNotAlive", R.string.GroupNotAlive));
                            } else {
                                showAlertDialog(LocaleController.getString("JoinGroupFail", R.string.JoinGroupFail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error in the chain only dismisses the progress dialog; no message is
                    // shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgressDialog();
                    }
                }));
    }

    /**
     * Sends the invitation-link join request; each tap sends a new request and adds another
     * subscription to mDisposables.
     */
    private void sendJoinGroupChatByInvitationLinkRequest() {
        showLoadingProgressDialog();

        Observable<Response<SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp>> observable = Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp>> e) throws Exception {
                SGGroupChatRpc.JoinGroupChatByInvitationLinkNewReq.Builder request =
                        SGGroupChatRpc.JoinGroupChatByInvitationLinkNewReq.newBuilder();
                // Unlike the QR request, this one also sends the invitation's creation time, and
                // all three values come from the deserialized invitation.
                request.setGroupId(mGroupInvitation.groupUin);
                request.setInvitedFromUid(mGroupInvitation.inviteFromUin);
                request.setCreateTime(mGroupInvitation.createTime);
                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

        // There is no map step here: the group avatar is not regenerated, and the stored dialog
        // gets no smallAvatarUrl.
        mDisposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp>>() {
                    @Override
                    public void accept(Response<SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp> response) throws Exception {
                        hideLoadingProgressDialog();

                        if (response == null) {
                            return;
                        }

                        // Success needs both the outer errorCode and the response body's own code
                        // to be 0; the else branch inspects only the outer errorCode.
                        if (response.errorCode == 0
                                && response.resp.getErrorCode() == 0) {
                            SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp joinGroup = response.getResp();

                            // A true auth flag means the group requires verification, so the
                            // waiting state is shown instead of storing a dialog or opening the
                            // chat.
                            if(joinGroup.getGroupAuthFlag()) {
                                showAlreadyApplyForGroup();
                                return;
                            }

                            // 先存到数据库并添加到缓存一份
                            LDialog dialog = new LDialog();
                            dialog.dialogId = joinGroup.getGroupId();
                            dialog.groupFlag = true;
                            dialog.dialogTitle = joinGroup.getGroupTitle();
                            dialog.totalMemberNumber = joinGroup.getTotalMemberNumber();
                            dialog.topMessageSendTime = System.currentTimeMillis();
                            DistributionCenter.getInstance().putDialogAndDB(dialog);

                            Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                            intent.putExtra("dialogId", joinGroup.getGroupId());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            if (ChatUtils.handleTimeoutException(JoinGroupActivity.this, response.errorCode)) {
                                return;
                            }
                            // Unlike the QR handler, the verification code only shows the waiting
                            // state, and there is no already-member case.
                            if (response.errorCode == ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode()) {
                                showAlreadyApplyForGroup();
                            } else if (response.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                                Intent intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                intent.putExtra("result", LocaleController.getString("InviterHasQuit", R.string.InviterHasQuit));
                                startActivity(intent);
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                                // A full group opens the error screen with no "result" extra.
                                startActivity(new SGIntent("org.sydetix.dao.common.ErrorActivity"));
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                                showAlertDialog(LocaleController.getString("GroupNotAlive", R.string.GroupNotAlive));
                            } else {
                                showAlertDialog(LocaleController.getString("JoinGroupFail", R.string.JoinGroupFail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgressDialog();
                    }
                }));
    }

    private void showAlreadyApplyForGroup() {
        // Replaces the join button with the status line reading the wait-for-verification text, so
        // the request cannot be sent again from this button.
        btnJoin.setVisibility(View.GONE);
        tvInvitationStatus.setVisibility(View.VISIBLE);
        tvInvitationStatus.setText(R.string.JoinGroupWaitForConfirmVerify);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending join replies from updating views or
        // starting activities afterwards.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
