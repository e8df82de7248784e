/*
 * Shows and edits the detail screen of one chat dialog, either a group or a one-to-one chat,
 * chosen by the groupFlag and dialogId intent extras. onCreate reads the cached dialog and detail
 * objects from DistributionCenter, builds the header, fills a five-column avatar grid and the
 * settings rows, then requests basic group info over NettyEndpoint and asks DistributionCenter to
 * load the detail. Later DialogEvent and UserEvent posts on EventBus refresh the same cached
 * fields and rows, and edits made in child screens come back through onActivityResult. Toggles
 * flip local flags first and then persist them, while leaving, clearing and message lifetime
 * changes go through confirmation dialogs.
 */
package org.sydetix.dao.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.event.UserEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.group.DeleteGroupDialog;
import org.sydetix.dao.dialogs.group.GroupDataActivity;
import org.sydetix.dao.dialogs.model.AvatarAdapter;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.FullyGridLayoutManager;
import org.sydetix.foundation.ui.widget.SpaceItemDecoration;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextItemCell;

/**
 * Activity holding the dialog's cached state in mDialog and mChatDetail; most row updaters cast
 * mChatDetail to the group detail type, so they run only when mGroupFlag is true, except the
 * sticky and mute rows, which read mDialog alone.
 */
public class ChatDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.finds)
    RecyclerView mAvatarList;
    @BindView(R.id.layout_all_member)
    RelativeLayout mLayoutAllMember;
    @BindView(R.id.tv_all_member)
    TextView mTvAllMember;
    @BindView(R.id.layout_group_operation)
    LinearLayout mLayoutGroupOperation;
    @BindView(R.id.group_name)
    TextItemCell mGroupName;
    @BindView(R.id.group_alias)
    TextItemCell mGroupAlias;
    @BindView(R.id.group_qrcode)
    TextItemCell mGroupQrCode;
    @BindView(R.id.group_notice)
    TextItemCell mGroupNotice;
    @BindView(R.id.group_manage)
    TextItemCell mGroupManage;
    @BindView(R.id.findchat_record)
    TextItemCell mFindChatRecord;
    @BindView(R.id.clear_history)
    TextItemCell mClearHistory;
    @BindView(R.id.report)
    TextItemCell mReport;
    /**
     * Not bound by ButterKnife; setupHeaderView looks it up inside the toolbar, so it is null
     * until that method runs.
     */
    TextView mHeadTitleView;
    /**
     * Also looked up inside the toolbar by setupHeaderView rather than bound.
     */
    ImageView mImageShare;
    @BindView(R.id.stick_on_top)
    TextCheckCell mStickOnTop;
    @BindView(R.id.mute)
    TextCheckCell mMute;
    @BindView(R.id.save_to_contact)
    TextCheckCell mSaveToContact;
    @BindView(R.id.tv_delete_exit)
    TextView mTvDeleteExit;
    @BindView(R.id.group_msg_lifetime)
    TextCheckCell mGroupMsgLifetime;

    @BindView(R.id.rela_group_data)
    RelativeLayout relaGroupData;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    TextView tvIntroduce;
    @BindView(R.id.img_group_photo)
    ImageView imgGroupPhoto;
    /**
     * Found by hand in onCreate; setupView shows it for groups and hides it for one-to-one chats.
     */
    LinearLayout line_group_member;

    private static final int REQUEST_CODE_GROUPNAME = 1;    //群名称修改
    private static final int REQUEST_CODE_GROUPALIAS = 2;    //群别名修改
    private static final int REQUEST_CODE_GROUPNOTICE = 3;    //群公告修改

    /**
     * Cached dialog from DistributionCenter, replaced whenever a DialogEvent for this dialog
     * arrives; sticky and mute flags are flipped on this object directly.
     */
    private LDialog mDialog;
    /**
     * Taken from the dialogId intent extra, and 0 when that extra is absent; every event handler
     * drops events whose dialog id differs from it.
     */
    private long mDialogId;
    /**
     * True for a group chat; decides which rows are shown and whether casts to the group detail
     * type are made.
     */
    private boolean mGroupFlag;
    /**
     * Null until DistributionCenter has a detail for this dialog; for groups it is cast to
     * LGroupChatDialogDetail, and many click handlers return early while it is null.
     */
    private SGLocalRPC.LBaseChatDialogDetail mChatDetail;

    private AvatarAdapter mAvatarAdapter;
    /**
     * The same list object is handed to AvatarAdapter, so it is cleared and refilled in place and
     * then the adapter is notified; replacing the list would leave the adapter showing the old
     * one.
     */
    private ArrayList<Object> mAvatarData = new ArrayList<>();
    private String groupName = ""; //群名称
    private String groupPhoto = ""; //群头像

    /**
     * Filled by the getGroupDetail callback and passed to GroupDataActivity; until the response
     * arrives these keep 0 and empty strings.
     */
    private long groupCreateTime = 0;
    private String groupIntro = "";
    private String groupTags = "";

    /**
     * Written only by getMySelfMemeberType, which onCreate calls before setupView so the exit
     * button text and dialog match the user's role.
     */
    private int memberType = 0;  //0 群成员  1是群管  2 群主
    /**
     * Kept in a field so the listeners created with it can dismiss the same dialog instance.
     */
    DeleteGroupDialog deleteGroupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatdetail);
        // Binding must come before any use of the annotated views, since setupHeaderView and
        // setupData touch them right after.
        ButterKnife.bind(this);
        tvIntroduce = findViewById(R.id.tv_introduce);
        line_group_member = findViewById(R.id.line_group_member);
        // Order matters: readConfig sets mGroupFlag, mDialogId, mChatDetail and mDialog, which
        // every later step reads, and getGroupDetail needs mDialog for its request.
        readConfig();
        setupHeaderView();
        setupData();
        getGroupDetail();
        // The isRegistered check keeps a second register call from being made for the same
        // instance; registering before loadDialogDetail lets DialogEvent posts made after the
        // request reach handleEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DistributionCenter.getInstance().loadDialogDetail(mDialog);

        // Run before setupView because setupView reads memberType when choosing the exit button's
        // text and confirm dialog.
        int type = getMySelfMemeberType();

        setupView();

        Log.e("type==",""+type);

    }

    /**
     * Always returns 0 for one-to-one dialogs. For groups it returns 2 for the author and 1 for an
     * admin, checking the author first, so an author who is also an admin gets 2. The result is
     * also stored in memberType. It returns 0, leaving memberType unchanged, when no detail is
     * cached for mDialogId or the current user is not among its members.
     */
    public int getMySelfMemeberType(){

        if(!mGroupFlag){
            return 0;
        }

        SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().
                getDialogDetail(mDialogId);
        int isAdmin ;
        isAdmin = 0;

        long id = UserConfigCenter.getInstance().getClientUserUin();

        if (dialogDetail == null || dialogDetail.members == null) {
            return 0;
        }
        GroupMember member = dialogDetail.members.get(id);
        if (member == null) {
            return 0;
        }
        if(member.isAuthor){
            isAdmin = 2;
        }else if(member.admin) {
            isAdmin = 1;
        }

        memberType = isAdmin;

        return isAdmin;

    }

    /**
     * Fetches basic group info for mDialog and stores create time, tags and intro in fields. The
     * network callback may not run on the main thread, so the view changes go through
     * runOnUiThread while the fields are written directly. Called from onCreate, from onResume and
     * after request code 2000, so a first start sends two requests.
     */
    public void getGroupDetail(){

        SGAifunGroupRpc.GetGroupBasicInfoReq.Builder builder = SGAifunGroupRpc.GetGroupBasicInfoReq.newBuilder();

        builder.setGroupId(mDialog.getDialogId());

        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {

                // A null response is ignored, leaving the previous field values in place.
                if(response != null) {

                    Log.d("devlog===", "callback: "+response.resp);
                    SGAifunGroupRpc.GetGroupBasicInfoResp getGroupIntroResp = (SGAifunGroupRpc.GetGroupBasicInfoResp) response.resp;

                    if(getGroupIntroResp.getGroupBasicInfo()!=null) {
                        groupCreateTime = getGroupIntroResp.getGroupBasicInfo().getCreateTime();
                        groupTags = getGroupIntroResp.getGroupBasicInfo().getGroupTags();
                        groupIntro = getGroupIntroResp.getGroupBasicInfo().getIntro();
                        final String gName = getGroupIntroResp.getGroupBasicInfo().getGroupTitle();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The name and intro views are updated only for groups; for
                                // one-to-one chats fetchUsersFromChatDetail sets the name from the
                                // contact instead.
                                if (mGroupFlag) {
                                    tvGroupName.setText(gName);
                                    tvIntroduce.setText(groupIntro);
                                }
                            }
                        });
                    }

                }

            }
        });

    }
    /**
     * Wraps the same basic info request in an Observable: the request is sent on an io thread,
     * each response from the callback is emitted with onNext and observed on the main thread. The
     * emitter never calls onComplete or onError, and the observer only logs, so no state changes
     * come of it.
     */
    public void getGroupBasicInfo(final long id){

        Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.GetGroupBasicInfoResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGAifunGroupRpc.GetGroupBasicInfoResp>> emitter) throws Exception {

                SGAifunGroupRpc.GetGroupBasicInfoReq.Builder req = SGAifunGroupRpc.GetGroupBasicInfoReq.newBuilder();

                req.setGroupId(id);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {

                        emitter.onNext(response);

                    }
                });

            }
        }).
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SGAifunGroupRpc.GetGroupBasicInfoResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SGAifunGroupRpc.GetGroupBasicInfoResp> getGroupBasicInfoRespResponse) {
                        Log.d("devlog====", "onNext:asdfasdf ");


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sets up the custom toolbar; the default title is turned off so that only the toolbar's own
     * tv_header_title text shows, which setupView later fills.
     */
    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        mHeadTitleView = (TextView) mToolbar.findViewById(R.id.tv_header_title);
        mImageShare = (ImageView) mToolbar.findViewById(R.id.img_share);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        updateBarTitle();

        // The share icon's only action is a short toast that reads "share succeeded".
        mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("分享成功");

            }
        });

    }

    /**
     * Opens the profile screen that fits the dialog. Nothing happens while mChatDetail is null.
     * Assistant ids go to the assistant page; groups open GroupDataActivity only if the current
     * user is a member; one-to-one chats open the user info page for a friend, a blocked user or
     * oneself, else the request page.
     */
    @OnClick(R.id.rela_group_data)
    public void clickGroupData() {

        if (mChatDetail == null) {
            return;
        }

        if (ContactsManager.getInstance().isAssistantId(mDialogId)) {
            Intent intent = new SGIntent("org.sydetix.dao.user.AssistantInfoActivity");
            intent.putExtra("id", mDialogId);
            startActivity(intent);
        } else if (mGroupFlag) {

            SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
            if (dialogDetail.members == null || !dialogDetail.members.containsKey(UserConfigCenter.getInstance().getClientUserUin())) {
                return;
            }

            Intent intent = new Intent(this, GroupDataActivity.class);
            intent.putExtra("dialogId", mDialogId);
            intent.putExtra("QRCodeInfoParams.Page", Consts.QRCodeInfoParams.PAGE_GROUP);
            intent.putExtra("QRCodeInfoParams.Avatar.Url", mDialog.smallAvatarUrl);
            intent.putExtra("QRCodeInfoParams.Name", mChatDetail.dialogTitle);
            intent.putExtra("QRCodeInfoParams.Qrcode.Str", mChatDetail.qrcodeString);

            // These come from getGroupDetail; if its response has not arrived yet,
            // GroupDataActivity gets 0 and empty strings.
            intent.putExtra("groupCreateTime", groupCreateTime);
            intent.putExtra("groupIntro", groupIntro);
            intent.putExtra("groupTags", groupTags);

            intent.putExtra("groupId", mDialog.getDialogId());
            startActivity(intent);

        } else {

            // Chatting with oneself counts as a friend here, so one's own dialog opens
            // UserInfoActivity rather than the request page.
            boolean isFriend = ContactsManager.getInstance().isFriendOrBlockUser(mDialogId) || UserConfigCenter.getInstance().getClientUserUin() == mDialogId;

            Intent intent = new SGIntent();
            intent.putExtra("userId", mDialogId);
            if (isFriend) {
                intent.setAction("org.sydetix.dao.user.UserInfoActivity");

                startActivity(intent);
            } else {
                // The request page is given the avatar and title from mDialog because a non-friend
                // may have no cached user record.
                intent.putExtra("from_where", Consts.UserProfileParams.FROM_PRIVATECHAT);
                intent.putExtra("USER.KEY_AVATAR", mDialog.smallAvatarUrl);
                intent.putExtra("USER.KEY_NAME", mDialog.dialogTitle);
                intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                startActivity(intent);
            }
        }

    }

    /**
     * Builds the localized "Details" text and, for groups, appends the member count, preferring
     * the detail's totalMemberNumber over mDialog's. For example a group of 12 gives
     * "Details(12)"; a count of 0 adds nothing. The string ends in a local variable.
     */
    private void updateBarTitle() {
        String title = LocaleController.getString("Details", R.string.Details);
        if (mGroupFlag) {
            int count = 0;
            if (mChatDetail != null) {
                count = ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).totalMemberNumber;
            } else if (mDialog != null) {
                count = mDialog.totalMemberNumber;
            }
            if (count != 0) {
                title += "(" + count + ")";
            }
        }
    }

    /**
     * Without an intent it returns at once, leaving mGroupFlag false, mDialogId 0 and both cached
     * objects null.
     */
    private void readConfig() {
        Intent data = getIntent();
        if (data == null) {
            return;
        }
        mGroupFlag = data.getBooleanExtra("groupFlag", false);
        mDialogId = data.getLongExtra("dialogId", 0);
        mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);
        mDialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);

    }

    /**
     * Asks the server to delete and leave this group. Only a non-null response with errorCode 0
     * closes this screen and, if one is open, the static SGChatActivity instance; any other result
     * leaves both open with no message.
     */
    public void sendQuitGroup() {
        SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.Builder builder = SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.newBuilder();
        builder.setGroupId(mDialog.getDialogId());
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response != null) {
                    if (response.errorCode == 0) {
                        finish();
                        if (SGChatActivity.sgChatActivityInstance != null)
                            SGChatActivity.sgChatActivityInstance.finish();
                    }
                }
            }
        });
    }

    /**
     * Shows the group-only rows for groups and hides them for one-to-one chats. The all-members
     * row appears only above 23 members, so 24 shows it and 23 does not. Exit button text reads
     * "quit this group" for memberType 0 or 1 and "dissolve group chat" for 2.
     */
    private void setupView() {
        if (mGroupFlag) {
            if (mDialog.totalMemberNumber > 23) {
                mLayoutAllMember.setVisibility(View.VISIBLE);
                updateAllMemberInfo();
            }
            mLayoutGroupOperation.setVisibility(View.VISIBLE);
            mGroupNotice.setVisibility(View.VISIBLE);
            mTvDeleteExit.setVisibility(View.VISIBLE);
            if (memberType == 0)
                mTvDeleteExit.setText("退出该群");
            else if (memberType == 1)
                mTvDeleteExit.setText("退出该群");
            else mTvDeleteExit.setText("解散群聊");

            // A View keeps one click listener, so this one replaces the ButterKnife binding to
            // clickDeleteAndExit for group dialogs.
            mTvDeleteExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Members and admins get a quit confirmation whose confirm button calls
                    // sendQuitGroup; the owner gets a delete confirmation whose confirm button
                    // only shows a toast and dismisses.
                    if (memberType == 0 || memberType == 1) {

                        deleteGroupDialog = new DeleteGroupDialog(ChatDetailActivity.this,
                                "提示", "确定退出群聊？", "退出", "取消", new DeleteGroupDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {

                                ToastUtils.showShort("您取消了");
                                deleteGroupDialog.dismiss();

                            }
                        }, new DeleteGroupDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {

                                ToastUtils.showShort("您确定了");
                                deleteGroupDialog.dismiss();
                                sendQuitGroup();
                            }
                        });

                        deleteGroupDialog.show();

                    } else {

                        deleteGroupDialog = new DeleteGroupDialog(ChatDetailActivity.this,
                                "提示", "确定删除群聊？", "删除", "取消", new DeleteGroupDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {

                                ToastUtils.showShort("您取消了");
                                deleteGroupDialog.dismiss();

                            }
                        }, new DeleteGroupDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                ToastUtils.showShort("您确定了");
                                deleteGroupDialog.dismiss();
                            }
                        });

                        deleteGroupDialog.show();
                    }

                }
            });
            // Save-to-contacts is hidden on the group branch; the else branch leaves its
            // visibility as the layout sets it.
            mSaveToContact.setVisibility(View.GONE);

            if (mChatDetail != null) {
                SGLocalRPC.LGroupChatDialogDetail chatDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;

                long id = UserConfigCenter.getInstance().getClientUserUin();

                // The manage row and the notice separator appear only when the current user's uin
                // is in adminIdList; a null list shows neither.
                if (chatDetail.adminIdList != null && chatDetail.adminIdList.contains(id)) {
                    mGroupNotice.setSeperatorEnable(true);
                    mGroupManage.setVisibility(View.VISIBLE);
                }

            }

            line_group_member.setVisibility(View.VISIBLE);

            mHeadTitleView.setText("群信息");

        } else {
            mGroupMsgLifetime.setVisibility(View.GONE);

            line_group_member.setVisibility(View.GONE);

            mHeadTitleView.setText("聊天详情");
        }
    }

    /**
     * Builds the avatar grid: five columns with 19dp spacing, converted to pixels for the current
     * screen density. Cached detail fills the avatars and rows at once; without it they wait for a
     * DialogEvent. The groupname and groupphoto extras then set the header, the name only for
     * groups, the photo for both kinds.
     */
    private void setupData() {
        mAvatarAdapter = new AvatarAdapter(this, mGroupFlag, mDialogId, mAvatarData);
        mAvatarList.setAdapter(mAvatarAdapter);
        int space = CommonUtil.dip2px(this, 19.0f);
        mAvatarList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, space));
        mAvatarList.setLayoutManager(new FullyGridLayoutManager(this, 5, 0, 0, 0, space));

        if (mChatDetail != null) {
            fetchUsersFromChatDetail();
            updateAllConfigData();
        }

        groupName = getIntent().getStringExtra("groupname");
        groupPhoto = getIntent().getStringExtra("groupphoto");

        if (mGroupFlag)
            tvGroupName.setText(groupName);
        ChatUtils.setNewAvatarData(imgGroupPhoto, groupPhoto);


    }

    /**
     * Refills mAvatarData in place. For a group detail it takes the list sorted by
     * DetailModel.sortMemberInfo and keeps at most the first 4, so 10 members yield 4 avatars and
     * 3 yield 3. Otherwise it adds the contact, or failing that the user known to
     * DistributionCenter, and adds nothing when neither exists.
     */
    private void fetchUsersFromChatDetail() {
        if (mChatDetail instanceof SGLocalRPC.LGroupChatDialogDetail) {
            SGLocalRPC.LGroupChatDialogDetail groupChatDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
            mAvatarData.clear();
            List<GroupMember> members = DetailModel.sortMemberInfo(groupChatDetail);
            int count = (members == null) ? 0 : members.size();
            if (count > 4) {
                members = members.subList(0, 4);
            }
            mAvatarData.addAll(members);
            LogUtil.e("mAvatarData : " + mAvatarData.size());
        } else {
            mAvatarData.clear();
            User user = ContactsManager.getInstance().getUserFormUsersOrBlock(mDialogId);
            SGLocalRPC.LUser assistant;
            if (user != null) {
                mAvatarData.add(user);

                // For a known contact the header shows the contact's nickname and the intro line
                // is hidden.
                tvGroupName.setText(user.getNickName());

                tvIntroduce.setVisibility(View.GONE);

            } else if ((assistant = DistributionCenter.getInstance().getUser(mDialogId)) != null) {
                mAvatarData.add(assistant);
            }
        }
        // A full refresh is used because the list may have shrunk or changed kind.
        mAvatarAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.findchat_record)
    public void clickFindChatRecord() {
        Intent intent = new SGIntent("org.sydetix.business.search.ChatRecordSearchActivity");
        intent.putExtra("dialogId", mDialogId);
        startActivity(intent);
    }

    @OnClick(R.id.layout_all_member)
    public void clickAllMember() {
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.group.MemberManageActivity");
        intent.putExtra("dialogId", mDialogId);
        intent.putExtra("groupFlag", mGroupFlag);
        startActivity(intent);
    }

    /**
     * Opens the group name editor seeded with the current name; an untitled group is seeded with
     * an empty string, and without a detail the dialog title is used. The result comes back under
     * REQUEST_CODE_GROUPNAME.
     */
    @OnClick(R.id.group_name)
    public void clickGroupName() {
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.GroupNameActivity");
        String name = "";
        if (mChatDetail != null) {
            SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
            if (!groupDetail.isUntitled) {
                name = mChatDetail.dialogTitle;
            }
        } else if (mDialog != null) {
            name = mDialog.dialogTitle;
        }
        intent.putExtra("result", name);
        intent.putExtra("dialogId", mDialogId);
        startActivityForResult(intent, REQUEST_CODE_GROUPNAME);
    }

    /**
     * Opens the alias editor seeded with the user's own alias, then their member name when the
     * alias is empty, then their account nickname when there is no detail or no member entry.
     */
    @OnClick(R.id.group_alias)
    public void clickGroupAlias() {
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.GroupAliasActivity");
        String name = "";
        if (mChatDetail == null) {
            name = UserConfigCenter.getInstance().getCurrentUser().nickName;
        } else {
            SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
            GroupMember member = groupDetail.members.get(UserConfigCenter.getInstance().getClientUserUin());
            if (member == null) {
                name = UserConfigCenter.getInstance().getCurrentUser().nickName;
            } else {
                name = member.memberAlias;
                if (TextUtils.isEmpty(name)) {
                    name = member.memberName;
                }
            }
        }
        intent.putExtra("result", name);
        intent.putExtra("dialogId", mDialogId);
        startActivityForResult(intent, REQUEST_CODE_GROUPALIAS);
    }

    /**
     * Opens the group QR code page only when a detail exists and the current user is listed among
     * its members; otherwise the tap does nothing.
     */
    @OnClick(R.id.group_qrcode)
    public void clickGroupQrCode() {
        if (mChatDetail == null) {
            return;
        }
        SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
        if (dialogDetail.members == null || !dialogDetail.members.containsKey(UserConfigCenter.getInstance().getClientUserUin())) {
            return;
        }

        Intent intent = new SGIntent("org.sydetix.dao.setting.QrCodeShowActivity");
        intent.putExtra("dialogId", mDialogId);
        intent.putExtra("QRCodeInfoParams.Page", Consts.QRCodeInfoParams.PAGE_GROUP);
        intent.putExtra("QRCodeInfoParams.Avatar.Url", mDialog.smallAvatarUrl);
        intent.putExtra("QRCodeInfoParams.Name", mChatDetail.dialogTitle);
        intent.putExtra("QRCodeInfoParams.Qrcode.Str", mChatDetail.qrcodeString);

        startActivity(intent);
    }

    /**
     * A cast of null stays null, so the null check after the cast covers a missing detail. The
     * editor is told whether the user is an admin and gets the notice with its poster's time, uin
     * and avatar; its result reloads the notice.
     */
    @OnClick(R.id.group_notice)
    public void clickGroupNotice() {
        SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
        if (dialogDetail == null) {
            return;
        }
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.GroupNoticeActivity");
        intent.putExtra("isAdmin", dialogDetail.adminIdList != null
                && dialogDetail.adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin()));
        intent.putExtra("dialogId", mDialogId);
        intent.putExtra("notice", dialogDetail.notice);
        intent.putExtra("notice.postTime", dialogDetail.noticePostTime);
        intent.putExtra("notice.postUin", dialogDetail.noticePostUin);
        intent.putExtra("notice.postAvatar", dialogDetail.noticePostUserAvatar);
        startActivityForResult(intent, REQUEST_CODE_GROUPNOTICE);
    }

    @OnClick(R.id.group_manage)
    public void clickGroupManage() {
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.GroupManageActivity");
        intent.putExtra("dialogId", mDialogId);
        startActivity(intent);
    }

    /**
     * Flips the sticky flag on the cached dialog, mirrors it in the switch, then persists it
     * through DistributionCenter without waiting for a reply.
     */
    @OnClick(R.id.stick_on_top)
    public void clickStickOnTop() {
        mDialog.stickyFlag = !mDialog.stickyFlag;
        mStickOnTop.setChecked(mDialog.stickyFlag);
        DistributionCenter.getInstance().updateDialogStickyConfig(mDialog, mDialog.stickyFlag);
    }

    /**
     * Same pattern as sticky: flip, mirror in the switch, then persist through DetailModel.
     */
    @OnClick(R.id.mute)
    public void clickMute() {
        mDialog.muteFlag = !mDialog.muteFlag;
        mMute.setChecked(mDialog.muteFlag);
        DetailModel.updateDialogMuteConfig(mDialogId, mDialog.muteFlag);
    }

    /**
     * The switch's current state picks the action: checked removes the group from contacts,
     * unchecked saves it; the switch is then flipped locally without waiting for a result.
     */
    @OnClick(R.id.save_to_contact)
    public void clickSaveToContact() {
        boolean checked = mSaveToContact.isChecked();
        if (checked) {
            DetailModel.removeGroupChatToContact(mDialogId);
        } else {
            DetailModel.saveGroupChatToContact(mDialogId);
        }
        mSaveToContact.setChecked(!checked);
    }

    /**
     * Only group admins may change the message lifetime; others get an alert. Turning the feature
     * off starts at once, while turning it on first shows a confirmation stating the lifetime in
     * hours.
     */
    @OnClick(R.id.group_msg_lifetime)
    public void clickMsgLifetime() {
        if (!mGroupFlag || mChatDetail == null) {
            return;
        }
        SGLocalRPC.LGroupChatDialogDetail groupChatDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
        if (!groupChatDetail.adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin())) {
            showAlertDialog(LocaleController.getString("OnlyGroupAdminCanSwitchMsgLifetime", R.string.OnlyGroupAdminCanSwitchMsgLifetime));
            return;
        }

        final SGLocalRPC.LGroupChatDialogDetail chatDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
        if (mGroupMsgLifetime.isChecked()) {
            // 进入关闭开关的逻辑
            String msg = LocaleController.getString("ClosingBurnAfterMsgLifetime", R.string.ClosingBurnAfterMsgLifetime);
            switchMsgLifetime(msg, false);
        } else {
            String msg = LocaleController.getString("OpeningMsgLifetimeTextTips", R.string.OpeningMsgLifetimeTextTips);
            // The lifetime is held in milliseconds and divided by 3,600,000 with truncation;
            // 7,200,000 gives 2 hours, 5,400,000 gives 1, and 0 shows 36.
            int stopLifetimeHour = chatDetail.msgLifetime == 0
                    ? 36
                    : (int) (chatDetail.msgLifetime / (60 * 60 * 1_000));
            msg = String.format(msg, stopLifetimeHour);
            showDialog("", msg, getString(R.string.OK), getString(R.string.text_cancel), null, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    dismissDialog();
                    String loadingMsg = LocaleController.getString("OpeningMsgLifetimeTips", R.string.OpeningMsgLifetimeTips);
                    showLoadingProgressDialog(loadingMsg);
                    switchMsgLifetime(loadingMsg, true);
                }
            });
        }
    }

    /**
     * Shows progress, then sends the new setting through DetailModel; bindUntilEvent drops the
     * result if the activity is destroyed first, and the result is handled on the main thread.
     */
    private void switchMsgLifetime(String toastMsg, final boolean open) {
        showLoadingProgressDialog(toastMsg);
        DetailModel.updateChatDialogMsgLifetimeConfig(mDialogId, open)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        switchMsgLifetimeInternal(isSuccess, open);
                    }
                });
    }

    /**
     * Whether the progress dialog was still showing is read before hiding it, so a timeout message
     * appears only on failure while progress was visible. On success the detail is re-read from
     * DistributionCenter before the switch and subtitle are redrawn.
     */
    private void switchMsgLifetimeInternal(Boolean isSuccess, boolean open) {
        boolean showProgressFail = isProgressDialogShowing();
        hideLoadingProgressDialog();
        if (isSuccess) {
            mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);
            updateGroupMsgLifetime();
        } else if (showProgressFail) {
            ChatUtils.handleTimeoutException(this, ErrorCode.SEND_TIMEOUT_ERR.getErrorCode());
        }
    }

    /**
     * Builds a report page address whose query carries the dialog kind (group or user), the
     * current language name and the sender and target uins, then opens it in the web view screen
     * with its menu hidden.
     */
    @OnClick(R.id.report)
    public void clickReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://complaints.example/html/IM_H5/complaint-list.html");
        sb.append("?");
        sb.append("type=").append(mGroupFlag ? "group" : "user");
        sb.append("&language=").append(LocaleController.getInstance().getCurrentLanguageName());
        sb.append("&fromUin=").append(String.valueOf(UserConfigCenter.getInstance().getClientUserUin()));
        sb.append("&toUin=").append(mDialogId);

        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("key.page", Consts.WebViewActivity.PAGE_REPORT);
        intent.putExtra("key.url", sb.toString());
        intent.putExtra("showMenu", false);
        intent.putExtra("title", LocaleController.getString("Report", R.string.Report));
        startActivity(intent);
    }

    /**
     * After confirmation, deletes this dialog's history through DistributionCenter and posts an
     * SGChatEvent clear event so subscribers for this dialog can react.
     */
    @OnClick(R.id.clear_history)
    public void clickClearHistory() {
        showDialog(null, LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory),
                LocaleController.getString("OK", R.string.OK), LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        DistributionCenter.getInstance().deleteDialog(mDialogId, 2);
                        EventBus.getDefault().post(new SGChatEvent(mDialogId, SGChatEvent.EVENT_SGCHAT_CLEAR));
                    }
                });
    }

    /**
     * After confirmation, sends delete-and-leave through DetailModel with a progress dialog. Error
     * codes 0 and 6 both return to the main screen; CLEAR_TOP with SINGLE_TOP reuses an existing
     * main activity and closes those above it. Other codes show a timeout message, or the network
     * busy toast when handleTimeoutException returns false.
     */
    @OnClick(R.id.tv_delete_exit)
    public void clickDeleteAndExit() {
        showDialog(null, LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit),
                LocaleController.getString("OK", R.string.OK), LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        showLoadingProgressDialog();
                        DetailModel.deleteAndLeaveDialog(mDialogId)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer errorCode) throws Exception {
                                        // A finishing activity skips all UI work in the callback.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        hideLoadingProgressDialog();
                                        if (errorCode == 0 || errorCode == 6) {
                                            Intent intent = new SGIntent(".main.MainAifunActivity");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                        } else {
                                            if (!ChatUtils.handleTimeoutException(ChatDetailActivity.this, errorCode)) {
                                                Toast.makeText(ChatDetailActivity.this, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Group-only rows are refreshed first; sticky and mute apply to every dialog kind and read
     * only mDialog.
     */
    private void updateAllConfigData() {
        if (mGroupFlag) {
            updateAllMemberInfo();
            updateGroupName();
            updateGroupAlias();
            updateSaveToContacts();
            updateGroupNotice();
            updateGroupMsgLifetime();
        }
        updateStickyOnTop();
        updateMuteNotification();
    }

    private void updateSaveToContacts() {
        if (mSaveToContact != null) {
            // Reads groupContactFlag from the detail and unchecks the switch when no detail is
            // cached.
            boolean isCheck = mChatDetail != null ? ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).groupContactFlag : false;
            mSaveToContact.setChecked(isCheck);
        }
    }

    private void updateMuteNotification() {
        if (mMute != null) {
            boolean isCheck = mDialog != null && mDialog.muteFlag;
            mMute.setChecked(isCheck);
        }
    }

    private void updateStickyOnTop() {
        if (mStickOnTop != null) {
            boolean isCheck = mDialog != null && mDialog.stickyFlag;
            mStickOnTop.setChecked(isCheck);
        }
    }

    /**
     * A non-empty first argument, such as the alias returned by the editor, is shown as is; with
     * no argument or an empty one it falls back to the alias, member name and nickname chain used
     * by clickGroupAlias.
     */
    private void updateGroupAlias(String... name) {
        if (mGroupAlias != null) {
            String showName = "";
            if (name == null || name.length <= 0 || TextUtils.isEmpty(name[0])) {
                if (mChatDetail == null) {
                    showName = UserConfigCenter.getInstance().getCurrentUser().nickName;
                } else {
                    SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
                    GroupMember member = groupDetail.members.get(UserConfigCenter.getInstance().getClientUserUin());
                    if (member == null) {
                        showName = UserConfigCenter.getInstance().getCurrentUser().nickName;
                    } else {
                        showName = member.memberAlias;
                        if (TextUtils.isEmpty(showName)) {
                            showName = member.memberName;
                        }
                    }
                }
            } else {
                showName = name[0];
            }

            mGroupAlias.setTextValueText(showName);
        }
    }

    /**
     * The count shown is mDialog's totalMemberNumber only once a detail exists; before that it
     * shows 0, so the row reads "0人" (0 people) until a DialogEvent arrives.
     */
    private void updateAllMemberInfo() {
        if (mDialog != null && mDialog.totalMemberNumber > 23) {
            mLayoutAllMember.setVisibility(View.VISIBLE);
        }
        if (mTvAllMember != null) {
            int count = mChatDetail != null ? mDialog.totalMemberNumber : 0;
            mTvAllMember.setText(count + "人");
        }
    }

    /**
     * Sets the switch from msgLifetimeFlag and the subtitle from the lifetime in hours, using the
     * same millisecond-to-hour conversion and 36 default as clickMsgLifetime.
     */
    private void updateGroupMsgLifetime() {
        if (mChatDetail != null) {
            SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
            mGroupMsgLifetime.setChecked(dialogDetail.msgLifetimeFlag);

            String msg = LocaleController.getString("MsgLiftTimeSwitchTips", R.string.MsgLiftTimeSwitchTips);
            int stopLifetimeHour = dialogDetail.msgLifetime == 0
                    ? 36
                    : (int) (dialogDetail.msgLifetime / (60 * 60 * 1_000));
            msg = String.format(msg, stopLifetimeHour);

            mGroupMsgLifetime.setSubTitle(msg);
        }
    }

    /**
     * A non-empty argument wins; otherwise an untitled group shows the localized "Untitled" text
     * and anything else shows mDialog's title.
     */
    private void updateGroupName(String... name) {
        if (mGroupName != null) {
            String showName = "";
            if (name == null || name.length <= 0 || TextUtils.isEmpty(name[0])) {
                if (mChatDetail != null && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).isUntitled) {
                    showName = LocaleController.getString("Untitled", R.string.Untitled);
                } else {
                    showName = mDialog.dialogTitle;
                }
            } else {
                showName = name[0];
            }
            mGroupName.setTextValueText(showName);
        }
    }

    /**
     * Reads the detail afresh from DistributionCenter rather than mChatDetail, so an edit made in
     * the notice editor shows on return. An empty notice shows "Unset" and also sets the
     * find-record row's value; otherwise the trimmed notice becomes the subtitle.
     */
    private void updateGroupNotice() {
        SGLocalRPC.LGroupChatDialogDetail chatDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        if (chatDetail != null) {
            if (TextUtils.isEmpty(chatDetail.notice)) {
                mGroupNotice.hideSubTitleText();
                mGroupNotice.setTextValueText(LocaleController.getString("Unset", R.string.Unset));
                mFindChatRecord.setTextValueText(LocaleController.getString("PicVideo", R.string.PicVideo));
            } else {
                mGroupNotice.hideValueText();
                mGroupNotice.setSubTitleText(chatDetail.notice.trim());
            }
        }
    }

    /**
     * The toolbar's home arrow closes this screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled edit, change nothing.
        if (RESULT_OK == resultCode) {
            if (REQUEST_CODE_GROUPNAME == requestCode) {
                String name = data.getStringExtra("result");
                updateGroupName(name);
            } else if (REQUEST_CODE_GROUPALIAS == requestCode) {
                String name = data.getStringExtra("result");
                updateGroupAlias(name);

                updateMyMemberInfoAlias(name);
            } else if (REQUEST_CODE_GROUPNOTICE == requestCode) {
                updateGroupNotice();
            } else if (2000 == requestCode) {
                getGroupDetail();
            }
        }
    }

    /**
     * Updates the current user's alias in the shown avatars and redraws only that row, stopping at
     * the first match. Every entry is cast to GroupMember, and only the up to four shown members
     * are searched, so a user outside them sees no change here.
     */
    private void updateMyMemberInfoAlias(String name) {
        for (int i = 0, size = mAvatarData.size(); i < size; i++) {
            GroupMember member = (GroupMember) mAvatarData.get(i);
            if (member.memberUid == UserConfigCenter.getInstance().getClientUserUin()) {
                member.memberAlias = name;
                mAvatarAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Unregisters from EventBus so events no longer reach this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reacts only to detail and member-update events for this dialog: it re-reads both cached
     * objects, then refreshes the avatars, the rows and the title, in that order, since the
     * updaters read the fresh fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(DialogEvent event) {
        long dialogId = event.getDialogId();
        if (dialogId != mDialogId) {
            return;
        }
        int actionType = event.getActionType();
        if (actionType == DialogEvent.EVENT_DIALOG_DETAIL || actionType == DialogEvent.EVENT_DIALOG_DETAIL_MEMBER_UPDATE) {
            mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);
            mDialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
            fetchUsersFromChatDetail();
            updateAllConfigData();
            updateBarTitle();
        }
    }

    /**
     * Action type 1 for a user redraws the avatars when that user is a member of this group, or is
     * the peer of this one-to-one chat; other users and actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        if (event.getActionType() == 1) {
            long userId = event.getUserId();
            if (mGroupFlag) {
                if (mChatDetail != null) {
                    SGLocalRPC.LGroupChatDialogDetail chatDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
                    if (chatDetail.members != null && chatDetail.members.containsKey(userId)) {
                        mAvatarAdapter.notifyDataSetChanged();
                    }
                }
            } else if (userId == mDialogId) {
                mAvatarAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refetches the basic group info on each resume, so an intro or name changed elsewhere shows
     * when returning to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGroupDetail();
    }
}
