/*
 * Handles taps on two kinds of chat message cards, a shared contact card and a group-invitation
 * card, by choosing which screen to open. pressContactCard decides at once from the card's uid and
 * local contact state. verifyGroupChatInvitationLink first asks the server about the invitation
 * and picks a screen, an error screen or a toast from the reply, delivered on the Android main
 * thread. The single shared instance holds no state of its own, and each call works only with the
 * BaseActivity it is handed.
 */
package org.sydetix.dao.dialogs.model;

import android.content.Intent;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * 聊天消息点击相关处理
 */

public class ChatClickEventModel {

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded, which happens on the first
     * getInstance call, and JVM class initialisation makes that creation happen once even with
     * concurrent callers.
     */
    static class Holder {
        static final ChatClickEventModel INSTANCE = new ChatClickEventModel();
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ChatClickEventModel() {

    }

    public static ChatClickEventModel getInstance() {
        return ChatClickEventModel.Holder.INSTANCE;
    }

    /**
     * 名片的消息卡片事件
     *
     * @param mActivity
     * @param contact
     */
    public void pressContactCard(BaseActivity mActivity, SGMediaObject.Contact contact) {
        final boolean isSelf = contact.uid == UserConfigCenter.getInstance().getClientUserUin();
        // The user's own card counts as a friend card, so it opens the profile screen rather than
        // the request screen.
        final boolean isFriend = isSelf || ContactsManager.getInstance().isFriendOrBlockUser(contact.uid);
        final Intent intent = new SGIntent();
        // The assistant check runs first, so an assistant uid opens the assistant screen even when
        // it is also a friend or the user's own uid. Each branch puts the uid under the key its
        // target screen reads: "id" for the assistant, "userId" for the others.
        if (ContactsManager.getInstance().isAssistantId(contact.uid)) {
            intent.putExtra("id", contact.uid);
            intent.setAction("org.sydetix.dao.user.AssistantInfoActivity");
            mActivity.startActivity(intent);
        } else if (isFriend) {
            intent.putExtra("userId", contact.uid);
            intent.setAction("org.sydetix.dao.user.UserInfoActivity");
            mActivity.startActivity(intent);
        } else {
            // A stranger's card opens the request screen, and the nickname and avatar URL from the
            // card are passed along with the uid.
            byte fromWhere = Consts.UserProfileParams.FROM_CONTACT; // 聊天界面进入好友申请
            intent.putExtra("from_where", fromWhere);
            intent.putExtra("userId", contact.uid);
            intent.putExtra("USER.KEY_NAME", contact.nickname);
            intent.putExtra("USER.KEY_AVATAR", contact.smallAvatarUrl);
            intent.setAction("org.sydetix.dao.user.UserRequestActivity");
            mActivity.startActivity(intent);
        }
    }

    /**
     * 群聊邀请卡片
     *
     * @param invitation
     * @param dialogId
     */
    public void verifyGroupChatInvitationLink(final BaseActivity mActivity, final SGMediaObject.GroupInvitation invitation, long dialogId) {

        // The dialog is hidden only inside the result consumer, so it stays up until a response
        // arrives.
        mActivity.showLoadingProgressDialog();

        // The request is built and sent on an io-scheduler thread; the network callback pushes the
        // Response into the stream with onNext, and observeOn then hands it to the main thread for
        // the UI work below.
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {

                SGGroupChatRpc.VerifyGroupChatInvitationLinkNewReq.Builder builder = SGGroupChatRpc.VerifyGroupChatInvitationLinkNewReq.newBuilder();
                builder.setGroupId(invitation.groupUin);
                builder.setAuthorId(invitation.inviteFromUin);
                builder.setCreateTime(invitation.createTime);
                // The whole invitation also travels as its JSON string, and the reply's param
                // string is forwarded unchanged to the join screen.
                builder.setParamString(invitation.toJSONString());

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {

                // Once the activity is finishing, this return skips both hiding the dialog and
                // starting any screen.
                if (mActivity.isFinishing()) {
                    return;
                }

                mActivity.hideLoadingProgressDialog();

                if (response.errorCode == 0) {
                    SGGroupChatRpc.VerifyGroupChatInvitationLinkNewResp resp = (SGGroupChatRpc.VerifyGroupChatInvitationLinkNewResp) response.resp;

                    byte status;
                    // Order matters: a reply with both flags true yields STATUS_SENT, not
                    // STATUS_JOINED.
                    if (resp.getAuthorFlag()) {
                        status = Consts.JoinGroupParams.STATUS_SENT;
                    } else if (resp.getJoinFlag()) {
                        status = Consts.JoinGroupParams.STATUS_JOINED;
                    } else {
                        status = Consts.JoinGroupParams.STATUS_NOT_JOIN;
                    }

                    Intent intent = new SGIntent("org.sydetix.dao.common.JoinGroupActivity");
                    intent.putExtra("JoinGroupParams.Mode", Consts.JoinGroupParams.MODE_GROUP_INVITATION);
                    intent.putExtra("JoinGroupParams.GroupInvitation.Status", status);

                    intent.putExtra("JoinGroupParams.GroupInvitation.AuthFlag", resp.getGroupAuthFlag());
                    intent.putExtra("JoinGroupParams.Json.Data", resp.getParamString());
                    mActivity.startActivity(intent);

                } else if (ErrorCode.ERR_GROUPCHAT_INVITATION_LINK_EXPIRED.getErrorCode() == response.errorCode) {
                    mActivity.startActivity(new SGIntent("org.sydetix.dao.common.InfoOverdueActivity"));

                } else {
                    // When the shared timeout handler reports that it dealt with the code, no
                    // screen or toast is shown here.
                    if (ChatUtils.handleTimeoutException(mActivity, response.errorCode)) {
                        return;
                    }

                    if (response.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                        Intent intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                        intent.putExtra("result", LocaleController.getString("InviterHasQuit", R.string.InviterHasQuit));
                        mActivity.startActivity(intent);

                    }  else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                        // Unlike the other error screens, this one gets no "result" text extra.
                        mActivity.startActivity(new SGIntent("org.sydetix.dao.common.ErrorActivity"));

                    } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                        Intent intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                        intent.putExtra("result", LocaleController.getString("GroupNotAlive", R.string.GroupNotAlive));
                        mActivity.startActivity(intent);

                    } else if (response.errorCode == 6) {
                        Toast.makeText(mActivity, LocaleController.getString("UnableSendRedPacketGroup", R.string.GroupNotAlive), Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

}
