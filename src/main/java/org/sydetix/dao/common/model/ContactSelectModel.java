/*
 * Reads group membership from the dialog-detail cache in DistributionCenter to build the member
 * lists, admin id lists and ignore sets a contact picker needs. It also renders a name into a
 * bitmap chip span, and wraps the group and QR-code network requests as RxJava Observables. The
 * query helpers return null when no detail is cached for the dialog. Each request Observable sends
 * one request through NettyEndpoint when subscribed on the io scheduler, and emits from the
 * network callback. On success, group creation and member changes update the cached dialog and
 * detail, write them to the database and post a DialogEvent on EventBus, while admin changes
 * reload the detail instead.
 */
package org.sydetix.dao.common.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc.ScanUserQrcodeReq;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGGroupChatRpc.AddGroupChatAdminReq;
import org.telegram.sgnet.SGGroupChatRpc.AddGroupChatAdminResp;
import org.telegram.sgnet.SGGroupChatRpc.AddGroupChatUserNewReq;
import org.telegram.sgnet.SGGroupChatRpc.AddGroupChatUserNewResp;
import org.telegram.sgnet.SGGroupChatRpc.CreateGroupChatDialogReq;
import org.telegram.sgnet.SGGroupChatRpc.CreateGroupChatDialogResp;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatAdminReq;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatAdminResp;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatUserReq;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatUserResp;
import org.telegram.sgnet.SGGroupChatRpc.ScanGroupQrcodeNewReq;
import org.telegram.sgnet.SGLocalRPC.LGroupChatDialogDetail;
import org.telegram.sgnet.SGLocalRPC.LUser;
import org.telegram.sgnet.SGRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ChipSpan;

public class ContactSelectModel {

    /**
     * Returns the cached detail's own member map, keyed by member uid, rather than a clone as the
     * other helpers use, so changes made by a caller reach the cache; returns null when no detail
     * is cached.
     */
    public static HashMap<Long, GroupMember> getGroupMemberInfo(long dialogId) {
        LGroupChatDialogDetail groupChatDialogDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        if (groupChatDialogDetail != null) {
            return groupChatDialogDetail.members;
        }
        return null;
    }

    public static ArrayList<GroupMember> getAllMemberListExceptAdmin(long dialogId) {
        LGroupChatDialogDetail groupChatDialogDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        if (groupChatDialogDetail == null) {
            return null;
        }
        // A shallow clone, so removing admins below leaves the cached member map untouched.
        HashMap<Long, GroupMember> infos = (HashMap) groupChatDialogDetail.members.clone();
        ArrayList<Long> adminIdList = getAdminIdList(dialogId);
        // remove ignores admin ids that have no member entry, so an admin list that has drifted
        // from the member map cannot throw here.
        if (adminIdList != null) {
            int size = adminIdList.size();
            for (int i = 0; i < size; i++) {
                infos.remove(adminIdList.get(i));
            }
        }
        ArrayList<GroupMember> allMemberList = new ArrayList<>();
        allMemberList.addAll(infos.values());
        return allMemberList;
    }

    /**
     * Copies the admin ids into a new list, so callers may change it; this gives an empty list
     * when the detail has no admin list, and null only when no detail is cached.
     */
    public static ArrayList<Long> getAdminIdList(long dialogId) {
        LGroupChatDialogDetail groupChatDialogDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        if (groupChatDialogDetail == null) {
            return null;
        }
        ArrayList<Long> adminIdList = new ArrayList<>();
        if (groupChatDialogDetail.adminIdList != null) {
            adminIdList.addAll(groupChatDialogDetail.adminIdList);
        }
        return adminIdList;
    }

    /**
     * Works on a clone of the member map; with exceptSelf the current user's uin is dropped, e.g.
     * members {1,2,3} with self 2 gives [1,3] in HashMap order.
     */
    public static ArrayList<GroupMember> getAllMemberList(long dialogId, boolean exceptSelf) {
        LGroupChatDialogDetail groupChatDialogDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        if (groupChatDialogDetail == null) {
            return null;
        }

        HashMap<Long, GroupMember> infos = (HashMap) groupChatDialogDetail.members.clone();
        if (exceptSelf) {
            long selfId = UserConfigCenter.getInstance().getClientUserUin();
            infos.remove(selfId);
        }
        ArrayList<GroupMember> allMemberList = new ArrayList<>();
        allMemberList.addAll(infos.values());
        return allMemberList;
    }

    /**
     * Builds the set of member ids the current user may not remove; the current user is never in
     * it. An admin gets an empty set. Anyone else is blocked from every admin and from every
     * member whose referenceUid is not their own uin. Example: self 1, admins {2}, members 1, 2, 3
     * (referenceUid 1) and 4 (referenceUid 5) gives {2, 4}.
     */
    public static Set<Long> getDeleteIgnoreList(long dialogId) {
        LGroupChatDialogDetail groupChatDialogDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        if (groupChatDialogDetail == null) {
            return null;
        }
        long selfId = UserConfigCenter.getInstance().getClientUserUin();
        HashMap<Long, GroupMember> infos = (HashMap) groupChatDialogDetail.members.clone();
        infos.remove(selfId);
        Set<Long> ignoreList = new HashSet<>();
        // When the current user is an admin, nothing is ignored, so every other member stays
        // selectable.
        if ((groupChatDialogDetail.adminIdList != null) && (groupChatDialogDetail.adminIdList.contains(selfId))) {
            return ignoreList;
        } else {
            // Iterates a copy of the keys, and every key comes from infos, so infos.get(key) below
            // always finds a member.
            Set<Long> keys = new HashSet<>();
            keys.addAll(infos.keySet());
            Iterator<Long> iterator = keys.iterator();
            while (iterator.hasNext()) {
                long key = iterator.next();
                if ((groupChatDialogDetail.adminIdList != null) && (groupChatDialogDetail.adminIdList.contains(key))) {
                    ignoreList.add(key);
                } else if (infos.get(key).referenceUid != selfId) {
                    ignoreList.add(key);
                }
            }
            return ignoreList;
        }
    }

    /**
     * For a one-to-one dialog the set holds the dialogId and the current user's uin; for a group
     * it holds every cached member id, or stays empty when no detail is cached.
     */
    public static Set<Long> getIgnoreList(long dialogId, boolean groupFlag) {
        Set<Long> idList = new HashSet<Long>();
        if (!groupFlag) {
            idList.add(dialogId);
            idList.add(UserConfigCenter.getInstance().getClientUserUin());
        } else {
            LGroupChatDialogDetail groupChatDialogDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
            if (groupChatDialogDetail != null) {
                idList.addAll(groupChatDialogDetail.members.keySet());
            }
        }
        return idList;
    }

    /**
     * Turns a name into a span image: it inflates the bubble layout, sets "name, " as its text,
     * measures it at its natural size, lays it out, draws it into a bitmap and wraps that bitmap
     * in a ChipSpan.
     */
    public static ChipSpan createChipForUser(String userName, long uin) {
        LayoutInflater lf = (LayoutInflater) SGApplication.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textView = lf.inflate(R.layout.group_create_bubble, null);

        TextView text = (TextView) textView.findViewById(R.id.bubble_text_view);
        String name = userName;
        text.setText(name + ", ");
        // An UNSPECIFIED spec of size 0 lets the view take whatever width and height its content
        // needs.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

        // getWidth and getHeight are only non-zero after the layout call above; without it
        // createBitmap would get a zero size and throw.
        Bitmap b = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.translate(-textView.getScrollX(), -textView.getScrollY());
        textView.draw(canvas);
        textView.setDrawingCacheEnabled(true);
        textView.destroyDrawingCache();

        // Bounds must match the bitmap so the span reserves exactly the drawn size.
        BitmapDrawable bmpDrawable = new BitmapDrawable(b);
        bmpDrawable.setBounds(0, 0, b.getWidth(), b.getHeight());
        return new ChipSpan(bmpDrawable, 1);
    }

    /**
     * Sends a create-group request with the given member uids; on success, map builds and stores
     * the new LDialog before passing the response through unchanged.
     */
    public static Observable<Response<CreateGroupChatDialogResp>> createGroupChatDialog(final ArrayList<Long> userIds) {
        Observable<Response<CreateGroupChatDialogResp>> observable = Observable.create(new ObservableOnSubscribe<Response<CreateGroupChatDialogResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<CreateGroupChatDialogResp>> e) throws Exception {
                final CreateGroupChatDialogReq.Builder req = CreateGroupChatDialogReq.newBuilder();
                req.addAllMemberUid(userIds);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(final Response response) {
                        // The raw response goes downstream whatever its error codes, and map
                        // decides on success.
                        e.onNext(response);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<CreateGroupChatDialogResp>, Response<CreateGroupChatDialogResp>>() {
                    @Override
                    public Response<CreateGroupChatDialogResp> apply(Response<CreateGroupChatDialogResp> response) throws Exception {
                        // Success needs all three: a transport errorCode of 0, a parsed response,
                        // and a server errorCode of 0.
                        if ((response.errorCode == 0) && (response.resp != null) && (response.resp.getErrorCode() == 0)) {
                            CreateGroupChatDialogResp resp = (CreateGroupChatDialogResp) response.resp;
                            // The creator counts as a member even when not listed; e.g. userIds
                            // [5,6] with self 1 gives 3, but [1,5,6] also gives 3.
                            int totalMemberNumber = userIds.size();
                            if (!userIds.contains(UserConfigCenter.getInstance().getClientUserUin())) {
                                totalMemberNumber = totalMemberNumber + 1;
                            }
                            LDialog dialog = new LDialog();
                            dialog.dialogId = resp.getGroupId();
                            dialog.groupFlag = true;
                            dialog.dialogTitle = resp.getGroupTitle();
                            dialog.totalMemberNumber = totalMemberNumber;
                            // The local time stands in for the top message time, so the new dialog
                            // sorts as most recent.
                            dialog.topMessageSendTime = System.currentTimeMillis();

                            ArrayList<String> avatarKeyList = new ArrayList<>();
                            int size = userIds.size();
                            // At most the first nine listed users contribute avatars; a user
                            // missing from the cache adds an empty key so the other keys keep
                            // their places.
                            if (size > 9) {
                                size = 9;
                            }
                            for (int i = 0; i < size; i++) {
                                LUser user = DistributionCenter.getInstance().getUser(userIds.get(i));
                                if (user != null) {
                                    avatarKeyList.add(user.smallAvatarUrl);
                                } else {
                                    avatarKeyList.add("");
                                }
                            }
                            // The generated key is stored as the dialog's small avatar, before the
                            // dialog is cached and written to the database.
                            String groupAvatarKey = DistributionCenter.getInstance().generateGroupAvatar(dialog.dialogId, avatarKeyList);
                            dialog.smallAvatarUrl = groupAvatarKey;

                            DistributionCenter.getInstance().putDialogAndDB(dialog);
                            //发送创建群聊成功消息
                            EventBus.getDefault().post(new DialogEvent(dialog.dialogId, DialogEvent.EVENT_DIALOG_ADD, dialog));
                        }
                        // Failures come back unchanged too, so subscribers must check the error
                        // codes themselves.
                        return response;
                    }
                });
        return observable;
    }

    /**
     * Asks the server to remove the listed members, and on success updates the cached detail and
     * dialog; it emits the transport errorCode, not the server errorCode the other helpers emit.
     */
    public static Observable<Integer> deleteGroupChatUser(final long dialogId, final ArrayList<Long> deleteIdList) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Response<DeleteGroupChatUserResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<DeleteGroupChatUserResp>> e) throws Exception {
                DeleteGroupChatUserReq.Builder request = DeleteGroupChatUserReq.newBuilder();
                request.setGroupId(dialogId);
                request.addAllMemberUid(deleteIdList);
                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<DeleteGroupChatUserResp>, Integer>() {
                    @Override
                    public Integer apply(Response<DeleteGroupChatUserResp> response) throws Exception {
                        //修改dialogDetail和dialog
                        if ((response.errorCode == 0) && (response.resp != null) && (response.resp.getErrorCode() == 0)) {
                            DeleteGroupChatUserResp resp = response.resp;
                            // Assumes the group's detail is already cached, since it is
                            // dereferenced without a null check.
                            LGroupChatDialogDetail groupDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
                            groupDetail.dialogTitle = resp.getGroupTitle();
                            // The count drops by the list size, not by how many entries were
                            // actually removed; e.g. 10 members minus [3,4] gives 8.
                            groupDetail.totalMemberNumber = groupDetail.totalMemberNumber - deleteIdList.size();
                            for (Long uin : deleteIdList) {
                                groupDetail.members.remove(uin);
                            }
                            // The detail is saved first so the dialog below can copy its new count
                            // and the same server title.
                            DistributionCenter.getInstance().putDialogDetailAndDB(groupDetail);

                            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                            dialog.dialogTitle = resp.getGroupTitle();
                            dialog.totalMemberNumber = groupDetail.totalMemberNumber;
                            DistributionCenter.getInstance().putDialogAndDB(dialog);

                            //通知界面更新
                            EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_DETAIL_MEMBER_UPDATE, groupDetail));
                        }
                        return response.errorCode;
                    }
                });

        return observable;
    }

    /**
     * Asks the server to add members; the cache update runs inside the network callback rather
     * than in a map step, and the emitted value is the server errorCode when a response was
     * parsed, otherwise the transport errorCode.
     */
    public static Observable<Integer> addGroupChatUser(final long dialogId, final List<Long> userIdList) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                AddGroupChatUserNewReq.Builder request = AddGroupChatUserNewReq.newBuilder();
                request.setGroupId(dialogId);
                request.addAllMemberUid(userIdList);

                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if ((response.errorCode == 0) && (response.resp != null) && (((AddGroupChatUserNewResp) response.resp).getErrorCode() == 0)) {
                            AddGroupChatUserNewResp resp = (AddGroupChatUserNewResp) response.resp;
                            // The cache is only patched when getGroupAuthFlag is false and a
                            // detail is already cached; otherwise nothing local changes and only
                            // the code is emitted.
                            if (!resp.getGroupAuthFlag() && (DistributionCenter.getInstance().getDialogDetail(dialogId) != null)) {
                                //已经得到群员列表,更新群详情和dialog
                                LGroupChatDialogDetail groupDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
                                groupDetail.dialogTitle = resp.getGroupTitle();
                                // The count grows by the number of returned members, e.g. 8 plus 2
                                // gives 10, while put replaces any member already stored under the
                                // same uid.
                                groupDetail.totalMemberNumber = groupDetail.totalMemberNumber + resp.getGroupMemberList().size();
                                for (SGGroupChatRpc.GroupMember groupMember : resp.getGroupMemberList()) {
                                    GroupMember member = SGRPC.convert(groupMember);
                                    groupDetail.members.put(member.memberUid, member);
                                }

                                DistributionCenter.getInstance().putDialogDetailAndDB(groupDetail);

                                LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                                dialog.dialogTitle = groupDetail.dialogTitle;
                                dialog.totalMemberNumber = groupDetail.totalMemberNumber;
                                DistributionCenter.getInstance().putDialogAndDB(dialog);

                                // The event carries the updated detail so member screens can
                                // redraw.
                                EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_DETAIL_MEMBER_UPDATE, groupDetail));
                            }
                        }
                        // The response is cast without a type check, so it assumes the callback
                        // for this request always carries an AddGroupChatUserNewResp.
                        if (response.resp != null) {
                            e.onNext(((AddGroupChatUserNewResp) response.resp).getErrorCode());
                        } else {
                            e.onNext(response.errorCode);
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Grants admin rights to the listed uins; on success it reloads the whole detail through
     * loadDialogDetail instead of editing the admin list locally, then emits the server or
     * transport code as addGroupChatUser does.
     */
    public static Observable<Integer> addGroupAdmin(final long dialogId, final List<Long> adminUinList) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                AddGroupChatAdminReq.Builder req = AddGroupChatAdminReq.newBuilder();
                req.setGroupId(dialogId);
                req.addAllMemberUid(adminUinList);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(final Response response) {
                        if ((response.errorCode == 0) && (response.resp != null)
                                && (((AddGroupChatAdminResp) response.resp).getErrorCode() == 0)) {
                            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                            // getOrCreateDialog ensures a dialog object exists to reload, even
                            // when none was cached.
                            DistributionCenter.getInstance().loadDialogDetail(dialog);
                        }
                        if (response.resp != null) {
                            e.onNext(((AddGroupChatAdminResp) response.resp).getErrorCode());
                        } else {
                            e.onNext(response.errorCode);
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * The mirror of addGroupAdmin: it revokes admin rights, reloads the detail on success and
     * emits the server errorCode, or the transport one when no response was parsed.
     */
    public static Observable<Integer> deleteGroupAdmin(final long dialogId, final List<Long> admimUinList) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                DeleteGroupChatAdminReq.Builder req = DeleteGroupChatAdminReq.newBuilder();
                req.setGroupId(dialogId);
                req.addAllMemberUid(admimUinList);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(final Response response) {
                        if ((response.errorCode == 0) && (response.resp != null)
                                && (((DeleteGroupChatAdminResp) response.resp).getErrorCode() == 0)) {
                            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                            DistributionCenter.getInstance().loadDialogDetail(dialog);
                        }
                        if (response.resp != null) {
                            e.onNext(((DeleteGroupChatAdminResp) response.resp).getErrorCode());
                        } else {
                            e.onNext(response.errorCode);
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Sends a scanned QR string as a user-code request when mode is 10, and as a group-code
     * request for any other mode. Unlike the other request helpers, it delivers the raw Response
     * on the Android main thread.
     */
    public static Observable<Response> scanQrCode(final String qrCodeResult, final byte mode) {
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                Message.Builder builder;
                // mode 10: personal QR code, otherwise group QR code
                if (10 == mode) {
                    builder = ScanUserQrcodeReq.newBuilder();
                    ((ScanUserQrcodeReq.Builder) builder).setQrcodeString(qrCodeResult);
                } else {
                    builder = ScanGroupQrcodeNewReq.newBuilder();
                    ((ScanGroupQrcodeNewReq.Builder) builder).setQrcodeString(qrCodeResult);
                }
                // Both builders share the Message.Builder type, so a single send path serves
                // either request.
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(final Response response) {
                        e.onNext(response);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
