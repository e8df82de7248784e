/*
 * Builds the search back end for contacts, dialogs and group chats. Each public method turns a
 * query string into an RxJava Observable that, once subscribed on the io scheduler, emits one
 * ArrayList of SearchResultBean mixing users, dialogs and group records. Blank or whitespace-only
 * queries go to searchEmptyQueryText, which emits an empty list. Local searches copy lists from
 * ContactsManager, DistributionCenter and DBOperationCenter, lowercase the trimmed query and test
 * fields in a fixed priority, adding at most one result per user, dialog or group. searchContact
 * and searchGroupChat run a dialog pass first and record matched ids in a set so the second pass
 * skips them, while searchFromGroup and searchFromUser hold the shared matching rules.
 */
package org.sydetix.dao.contacts;

import android.text.TextUtils;
import android.util.AndroidException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.search.SearchResultBean;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * 所有模块的搜索集中在这个地方，返回一个Observable，其中有一个数组对象，数组中有不同种类的对象
 */


public class SearchModel {

    /**
     * 传入的String为空时，返回空列表；
     */
    private static Observable<ArrayList<SearchResultBean>> searchEmptyQueryText() {
        // Subscribing runs on an io thread like every other search here and pushes one fresh empty
        // list through onNext.
        Observable<ArrayList<SearchResultBean>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<SearchResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchResultBean>> e) throws Exception {
                ArrayList<SearchResultBean> list = new ArrayList<>();
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }


    /*****************************使用服务器****************************/
    public static Observable<ArrayList<SearchResultBean>> searchUserServer(final String query, int pageNo, int pageSize) {
        // TextUtils.isEmpty is true for null or zero length, so a null query or one such as "   "
        // returns the empty-list stream and no request is built.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return searchEmptyQueryText();
        }

        // The raw RPC Response is emitted first and converted to SearchResultBean items in the map
        // step below; the request is sent from subscribe, so nothing goes out until the Observable
        // is subscribed.
        Observable<ArrayList<SearchResultBean>> observable = Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.SearchUserResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.SearchUserResp>> e) throws Exception {
                SGUserRpc.SearchUserReq.Builder req = SGUserRpc.SearchUserReq.newBuilder();
                // The trimmed query is sent, while pageNo and pageSize pass through unchanged for
                // the server to page its results.
                req.setQuery(query.trim());
                req.setPageNo(pageNo);
                req.setPageSize(pageSize);

                // The result arrives through the NetCallback, so the emitter is driven from that
                // callback rather than from subscribe itself.
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // A missing response or any non-zero errorCode becomes an AndroidException
                        // error, which ends the stream without a list, so subscribers need an
                        // onError handler.
                        if (response == null || response.errorCode != 0) {
                            e.onError(new AndroidException());
                        } else {
                            e.onNext(response);
                        }
                    }
                });

            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Response<SGUserRpc.SearchUserResp>, ArrayList<SearchResultBean>>() {
                    @Override
                    public ArrayList<SearchResultBean> apply(Response<SGUserRpc.SearchUserResp> response) throws Exception {
                        if (response == null || response.errorCode != 0) {
                            return null;
                        }
                        // Entries that are null or have a uid of zero or less are dropped; each
                        // remaining server user is converted to a local User by
                        // FriendsModel.convert2User and tagged FROM_SERVER. Example: a response
                        // with uids 0, 12 and 34 yields two results.
                        ArrayList<SearchResultBean> result = new ArrayList<>();
                        SGUserRpc.SearchUserResp resp = response.resp;
                        if (resp != null && resp.getUsersList() != null && resp.getUsersList().size() > 0) {
                            for (SGRpcStructure.User item : resp.getUsersList()) {
                                if (item != null && item.getUid() > 0) {
                                    result.add(new SearchResultBean(FriendsModel.convert2User(null, item), SearchResultBean.FROM_SERVER));
                                }
                            }
                        }
                        return result;
                    }
                });
        return observable;
    }

    //常规查询，忽略某些项
    public static Observable<ArrayList<SearchResultBean>> searchUserLocal(final String query, boolean fromPhoneBook) {
        // Delegates with searchPhone false and searchPhonebookName true, so stored phone numbers
        // are not matched and phonebook display names are.
        return searchLocalUserOptional(query, false, true);
    }

    //查询字段包括：手机号码、别名、昵称、通讯录名称、附加手机号、描述
    public static Observable<ArrayList<SearchResultBean>> searchLocalUserOptional(final String query, final boolean searchPhone, final boolean searchPhonebookName) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return searchEmptyQueryText();
        }

        Observable<ArrayList<SearchResultBean>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<SearchResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchResultBean>> e) throws Exception {

                ArrayList<User> contactList = new ArrayList<>();
                // The loop walks a copy of the contact list rather than the list ContactsManager
                // returns.
                contactList.addAll(ContactsManager.getInstance().getContactsUsers());

                // The query is trimmed and lowercased once; each text field is lowercased before
                // contains(), giving case-insensitive matching, while the phone field is compared
                // as stored.
                String search = query.trim().toLowerCase();

                ArrayList<SearchResultBean> result = new ArrayList<>();
                for (int a = 0; a < contactList.size(); a++) {
                    User user = contactList.get(a);
                    String phone;
                    // Fields are tried in a fixed order: phone (only when searchPhone), alias,
                    // nickName, displayName (only when searchPhonebookName), extra mobiles, then
                    // description, and the first hit wins, so a user appears at most once.
                    // Example: with query "an", a user with alias "Anna" and nickName "Dan" gives
                    // one FROM_REMARK result carrying "Anna".
                    if (searchPhone && !TextUtils.isEmpty((phone = user.phone)) && phone.contains(search)) {
                        // The bean gets the query as passed in, not the trimmed lowercase form,
                        // together with the field text that matched.
                        result.add(new SearchResultBean(user, SearchResultBean.FROM_PHONE, query,user.phone));
                    } else {
                        String alias;
                        if (!TextUtils.isEmpty(alias = user.alias) && alias.toLowerCase().contains(search)) {
                            result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK, query,user.alias));
                        } else {
                            String nickName;
                            if (!TextUtils.isEmpty(nickName = user.nickName) && nickName.toLowerCase().contains(search)) {
                                result.add(new SearchResultBean(user, SearchResultBean.FROM_NAME, query,user.nickName));
                            } else {
                                String contactName;
                                if (searchPhonebookName && !TextUtils.isEmpty((contactName = user.displayName)) && contactName.toLowerCase().contains(search)) {
                                    result.add(new SearchResultBean(user, SearchResultBean.FROM_PHONEBOOK, query,user.displayName));
                                } else {
                                    // aliasMobile is tested for emptiness before
                                    // getAliasMobileList is used; the first extra number
                                    // containing the query is recorded and the continue skips the
                                    // description test for this user.
                                    if (!TextUtils.isEmpty(user.aliasMobile)) {
                                        ArrayList<String> mobileList = user.getAliasMobileList();
                                        if (mobileList != null && !mobileList.isEmpty()) {
                                            boolean needToContinue = false;
                                            for (String item : mobileList) {
                                                if (item.toLowerCase().contains(search)) {
                                                    result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK_PHONE, query, item));
                                                    needToContinue = true;
                                                    break;
                                                }
                                            }
                                            if (needToContinue) {
                                                continue;
                                            }
                                        }
                                    }
                                    // Reached only when no earlier field matched, including when
                                    // the extra-mobile list had no hit.
                                    if (!TextUtils.isEmpty(user.aliasDesp)) {
                                        String aliasDesp = user.aliasDesp.toLowerCase();
                                        if (aliasDesp.contains(search)) {
                                            result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK_DESP, query, user.aliasDesp));
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole result is emitted in a single onNext after the loop, so subscribers
                // receive the full list at once.
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    //只匹配通讯录中匹配到的人
    public static Observable<ArrayList<SearchResultBean>> searchMatchPhoneBook(final String query) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return searchEmptyQueryText();
        }

        Observable<ArrayList<SearchResultBean>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<SearchResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchResultBean>> e) throws Exception {

                ArrayList<User> contactList = new ArrayList<>();
                // Only users returned by getContactsMatchUsers are searched, and unlike
                // searchLocalUserOptional the phone number and display name are always checked.
                contactList.addAll(ContactsManager.getInstance().getContactsMatchUsers());

                String search = query.trim().toLowerCase();

                ArrayList<SearchResultBean> result = new ArrayList<>();
                for (int a = 0; a < contactList.size(); a++) {
                    User user = contactList.get(a);
                    String phone = user.phone;
                    // The phone test has no flag here; a digit query such as "138" matches any
                    // stored phone containing that run.
                    if (!TextUtils.isEmpty(phone) && phone.contains(search)) {
                        result.add(new SearchResultBean(user, SearchResultBean.FROM_PHONE, query,user.phone));
                    } else {
                        // Unlike searchLocalUserOptional, alias, nickName and displayName are
                        // lowercased before the emptiness test. A null value is treated as empty.
                        String alias = user.alias == null ? "" : user.alias.toLowerCase();
                        if (!TextUtils.isEmpty(alias) && alias.contains(search)) {
                            result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK, query,user.alias));
                        } else {
                            String nickName = user.nickName == null ? "" : user.nickName.toLowerCase();
                            if (!TextUtils.isEmpty(nickName) && nickName.contains(search)) {
                                result.add(new SearchResultBean(user, SearchResultBean.FROM_NAME, query,user.nickName));
                            } else {
                                String contactName = user.displayName == null ? "" : user.displayName.toLowerCase();
                                if (!TextUtils.isEmpty(contactName) && contactName.contains(search)) {
                                    result.add(new SearchResultBean(user, SearchResultBean.FROM_PHONEBOOK, query,user.displayName));
                                } else {
                                    // Same extra-mobile then description fallback as
                                    // searchLocalUserOptional, with continue after a mobile hit so
                                    // each user yields at most one result.
                                    if (!TextUtils.isEmpty(user.aliasMobile)) {
                                        ArrayList<String> mobileList = user.getAliasMobileList();
                                        if (mobileList != null && !mobileList.isEmpty()) {
                                            boolean needToContinue = false;
                                            for (String item : mobileList) {
                                                if (item.toLowerCase().contains(search)) {
                                                    result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK_PHONE, query, item));
                                                    needToContinue = true;
                                                    break;
                                                }
                                            }
                                            if (needToContinue) {
                                                continue;
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(user.aliasDesp)) {
                                        String aliasDesp = user.aliasDesp.toLowerCase();
                                        if (aliasDesp.contains(search)) {
                                            result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK_DESP, query, user.aliasDesp));
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Dialog search that also looks inside group members' names and aliases.
     */
    public static Observable<ArrayList<SearchResultBean>> searchNameCache(final String query) {
        return searchDialog(query, true);
    }

    /**
     * Each cached dialog is matched first by title; a one-to-one dialog then falls back to the
     * peer's contact alias, and a group dialog, only when searchMemberInfo is true, to its
     * members' names and aliases.
     */
    public static Observable<ArrayList<SearchResultBean>> searchDialog(final String query, final boolean searchMemberInfo) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return searchEmptyQueryText();
        }

        Observable<ArrayList<SearchResultBean>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<SearchResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchResultBean>> e) throws Exception {
                String search = query.trim().toLowerCase();
                ArrayList<SearchResultBean> result = new ArrayList<>();

                List<LDialog> cacheList = DistributionCenter.getInstance().getSgDialogs();
                // Copying the cached dialogs into a new list means a null or empty cache just
                // gives an empty loop.
                ArrayList<LDialog> dialogList = new ArrayList<>();
                if (cacheList != null && !cacheList.isEmpty()) {
                    dialogList.addAll(cacheList);
                }
                for (LDialog item : dialogList) {
                    if (item.dialogTitle != null && item.dialogTitle.toLowerCase().contains(search)) { //对话名匹配！
                        // Title hits use the three-argument constructor, carrying the dialog and
                        // its title but not the query.
                        result.add(new SearchResultBean(item, SearchResultBean.FROM_TITLE, item.dialogTitle));
                    } else {
                        if (!item.groupFlag) {
                            // For a one-to-one dialog the dialogId is used as the peer's user id;
                            // a match adds the User, not the LDialog, as the result data, tagged
                            // FROM_REMARK.
                            User user = ContactsManager.getInstance().getUserFormUsersOrBlock(item.dialogId);
                            if (user != null && !TextUtils.isEmpty(user.alias) && user.alias.toLowerCase().contains(search)) {
                                result.add(new SearchResultBean(user, SearchResultBean.FROM_REMARK, query,user.alias));
                                continue;
                            }
                        } else if (searchMemberInfo) { //对话包含某人的群昵称匹配！
                            // The detail is cast to LGroupChatDialogDetail; a group dialog with no
                            // detail or no members is skipped.
                            SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(item.dialogId);
                            if (detail == null || detail.members == null || detail.members.size() == 0) {
                                continue;
                            }
                            // Member ids are copied into a HashSet before iterating, so members
                            // are checked in the set's iteration order and, because of the break,
                            // only the first matching member is reported for the dialog.
                            Set<Long> keys = new HashSet<>();
                            keys.addAll(detail.members.keySet());
                            Iterator<Long> idIterator = keys.iterator();
                            while (idIterator.hasNext()) {
                                long memberId = idIterator.next();
                                GroupMember member = detail.members.get(memberId);
                                if (member != null) {
                                    // For each member, memberName is tried before memberAlias.
                                    if (!TextUtils.isEmpty(member.memberName) && member.memberName.toLowerCase().contains(search)) {
                                        result.add(new SearchResultBean(item, SearchResultBean.FROM_GROUPMEMBER, query,member.memberName));
                                        break;
                                    } else if (!TextUtils.isEmpty(member.memberAlias) && member.memberAlias.toLowerCase().contains(search)) {
                                        result.add(new SearchResultBean(item, SearchResultBean.FROM_GROUPMEMBER, query,member.memberAlias));
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * 搜到的联系人，搜索优先级为：
     * 1.别名
     * 2.昵称
     * 3.附加手机号码
     * 4.描述
     * 这次的搜索结果中不应该重复包含已经在对话框中匹配到的人
     *
     * @param query
     * @param containsDialog 是否同时搜索非好友的单聊对话
     * @return
     */
    public static Observable<ArrayList<SearchResultBean>> searchContact(final String query, final boolean containsDialog) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return searchEmptyQueryText();
        }

        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchResultBean>> e) throws Exception {

                String search = query.trim().toLowerCase();
                ArrayList<SearchResultBean> result = new ArrayList<>();

                //dialog中
                Set<Long> addedIdList = new HashSet<>();
                // When containsDialog is set, one-to-one dialogs with people who are not friends
                // are matched by title and their ids recorded so the contact pass does not list
                // them again; group dialogs and the two assistant ids are skipped.
                if (containsDialog) {
                    List<LDialog> cacheList = DistributionCenter.getInstance().getSgDialogs();
                    ArrayList<LDialog> dialogList = new ArrayList<>();
                    if (cacheList != null && !cacheList.isEmpty()) {
                        dialogList.addAll(cacheList);
                    }
                    int dialogSize = dialogList.size();
                    for (int i = 0; i < dialogSize; i++) {
                        LDialog dialog = dialogList.get(i);
                        if (dialog.groupFlag || dialog.dialogId == ContactsManager.UIN_ASSISTANT || dialog.dialogId == ContactsManager.MSG_ASSISTANT) {
                            continue;
                        }
                        // Friends are left to the contact pass below, where alias, nickname, extra
                        // mobiles and description are all searched.
                        if (!ContactsManager.getInstance().isFriend(dialog.dialogId)) {
                            if (TextUtils.isEmpty(dialog.dialogTitle)) {
                                continue;
                            } else {
                                String dialogTitle = dialog.dialogTitle.toLowerCase();
                                if (!TextUtils.isEmpty(dialogTitle) && dialogTitle.toLowerCase().contains(search)) {
                                    // Stored as FROM_TITLE with the LDialog as data, and the peer
                                    // id goes into addedIdList.
                                    result.add(new SearchResultBean(dialog, SearchResultBean.FROM_TITLE, query,dialog.dialogTitle));
                                    addedIdList.add(dialog.dialogId);
                                }
                            }
                        }
                    }
                }
                //联系人中，跳过已在对话中匹配到的人
                ArrayList<User> contactList = new ArrayList<>();
                contactList.addAll(ContactsManager.getInstance().getContactsUsers());
                for (int a = 0; a < contactList.size(); a++) {
                    User user = contactList.get(a);
                    // A contact is skipped if it was already added from a dialog or if its uin is
                    // one of the assistant accounts.
                    if (addedIdList.contains(user.uin) || user.uin == ContactsManager.UIN_ASSISTANT || user.uin == ContactsManager.MSG_ASSISTANT) {
                        continue;
                    }
                    // searchFromUser tries alias, nickname, extra mobiles and description with no
                    // group member, returning null on no match; it only trims its query, so
                    // passing the already lowercased search keeps matching case-insensitive.
                    SearchResultBean item = searchFromUser(user, search);
                    if (item != null) {
                        result.add(item);
                    }
                }

                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Collects group chats whose title or a member's name matches: cached dialogs first when
     * containsDialog is true, then every GroupContact loaded from the database, each judged by
     * searchFromGroup.
     */
    public static Observable<ArrayList<SearchResultBean>> searchGroupChat(final String query, final boolean containsDialog) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return searchEmptyQueryText();
        }

        return Observable.create(new ObservableOnSubscribe<ArrayList<SearchResultBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SearchResultBean>> e) throws Exception {

                ArrayList<SearchResultBean> result = new ArrayList<>();

                Set<Long> addedIdList = new HashSet<>(); //已经在dialog中，不需要在重复搜索名称

                if (containsDialog) { //同时搜索对话列表
                    List<LDialog> cacheList = DistributionCenter.getInstance().getSgDialogs();
                    ArrayList<LDialog> dialogList = new ArrayList<>();
                    if (cacheList != null && !cacheList.isEmpty()) {
                        dialogList.addAll(cacheList);
                    }
                    int dialogSize = dialogList.size();
                    for (int i = 0; i < dialogSize; i++) {
                        LDialog dialog = dialogList.get(i);
                        // Every dialog is passed, one-to-one ones included; searchFromGroup
                        // returns null for ids below MIN_GROUP_UIN, so only group dialogs can
                        // match.
                        SearchResultBean item = searchFromGroup(dialog.dialogId, dialog.dialogTitle, dialog, query);
                        if (item != null) {
                            addedIdList.add(dialog.dialogId);
                            result.add(item);
                        }
                    }
                }

                //从数据库中获取所有的群聊，跳过已在对话中匹配到的，防止重复收集
                List<GroupContact> list = DBOperationCenter.getInstance().loadGroupContact(0, Integer.MAX_VALUE);

                // loadGroupContact is asked for rows 0 to Integer.MAX_VALUE, that is all stored
                // group contacts; groups already matched through a dialog are skipped so each
                // group appears once.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GroupContact contact = list.get(i);
                    if (addedIdList.contains(contact.groupId)) {  //如果已经存在dialog中
                        continue;
                    }
                    // Here the GroupContact record, not a dialog, becomes the result data.
                    SearchResultBean item = searchFromGroup(contact.groupId, contact.groupTitle, contact, query);
                    if (item != null) {
                        result.add(item);
                    }
                }

                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the first match for one group: its title, otherwise the first member, in HashSet
     * order, matched through the friend's contact data or the member's own name or alias; the
     * result wraps the passed data object, is tagged FROM_TITLE or FROM_GROUPMEMBER, and its text
     * is built around the member's shown name.
     */
    private static SearchResultBean searchFromGroup(final long dialogId, String dialogTitle, Object data, String query) {
        // Ids below DistributionCenter.MIN_GROUP_UIN are not searched as groups, so a one-to-one
        // dialog id returns null.
        if (dialogId < DistributionCenter.MIN_GROUP_UIN) {
            return null;
        }

        SearchResultBean item;
        // The caller's query is trimmed and lowercased here for matching, while the beans still
        // carry the query as passed.
        String search = query.trim().toLowerCase();

        String title = TextUtils.isEmpty(dialogTitle) ? "" : dialogTitle.toLowerCase();

        if (!TextUtils.isEmpty(title) && title.contains(search)) {
            return new SearchResultBean(data, SearchResultBean.FROM_TITLE, query,dialogTitle);
        }

        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);

        if (detail == null || detail.members == null || detail.members.size() == 0) {
            return null;
        }

        Set<Long> keys = new HashSet<>();
        keys.addAll(detail.members.keySet());
        Iterator<Long> idIterator = keys.iterator();

        while (idIterator.hasNext()) {
            long memberId = idIterator.next();
            GroupMember member = detail.members.get(memberId);
            if (member != null) {
                // name is the name DistributionCenter reports for this member in this group, used
                // as the prefix of the shown text in several branches below.
                String name = DistributionCenter.getInstance().getUserName(dialogId, memberId, false);

                // Friends are matched first through searchFromUser with the group member attached,
                // so contact alias, group alias, nickname, extra mobiles and description are all
                // tried; if none match, the member's own name and alias are still checked below.
                if (ContactsManager.getInstance().isFriend(memberId)) {
                    User item1 = ContactsManager.getInstance().getContactUserByUid(memberId);
                    item = searchFromUser(item1, member, search);
                    if (item != null && item1 != null) {
                        // A nickname hit is shown behind the best label, the contact alias, else
                        // the group alias. Example: alias "Boss" and nickname "Tom" matched by
                        // "to" gives "Boss(Tom)"; with neither alias it is just "Tom".
                        if (item.mFrom == SearchResultBean.FROM_NAME) {  //昵称
                            String prefix = "";
                            if (!TextUtils.isEmpty(item1.alias)) {
                                prefix = item1.alias;
                            } else if (!TextUtils.isEmpty(member.memberAlias)) {
                                prefix = member.memberAlias;
                            }
                            String fromTxt;
                            if (TextUtils.isEmpty(prefix)) {
                                fromTxt = item.mFromText;
                            } else {
                                fromTxt = (prefix + "(" + item.mFromText + ")");
                            }
                            return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,fromTxt);
                        } else if (item.mFrom == SearchResultBean.FROM_GROUPMEMBER) {
                            // A group-alias hit gets the contact alias as prefix when there is
                            // one, for example "Boss(TomInGroup)", otherwise the group alias
                            // alone.
                            if (TextUtils.isEmpty(item1.alias)) {
                                return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,item.mFromText);
                            } else {
                                String fromTxt = (item1.alias + "(" + item.mFromText + ")");
                                return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,fromTxt);
                            }
                        } else if (item.mFrom == SearchResultBean.FROM_REMARK_DESP) {
                            // A description hit shows name followed, in parentheses, by the text
                            // LocaleController.getKeywordTxtFromText derives from the description
                            // and keyword with 8 as its last argument.
                            return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,name + "(" + LocaleController.getKeywordTxtFromText(item.mFromText, item.mKeyWord, 8) + ")");
                        } else if (item.mFrom == SearchResultBean.FROM_REMARK) { // 别名 则直接这样显示
                            return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,item.mFromText);
                        }
                        // The only other tag searchFromUser returns is an extra-mobile hit, shown
                        // as name(number).
                        return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,name + "(" + item.mFromText + ")");
                    }
                }
                // For non-friends, or friends with no hit, memberName is tried before memberAlias,
                // and name is prefixed only when it differs. Example: name "Tom" and memberName
                // "Tommy" give "Tom(Tommy)", while equal strings give just "Tommy".
                if (!TextUtils.isEmpty(member.memberName) && member.memberName.toLowerCase().contains(search)) {
                    String fromTxt;
                    if (!name.equals(member.memberName)) {
                        fromTxt = (name + "(" + member.memberName + ")");
                    } else {
                        fromTxt = member.memberName;
                    }
                    return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,fromTxt);
                } else if (!TextUtils.isEmpty(member.memberAlias) && member.memberAlias.toLowerCase().contains(search)) {
                    String fromTxt;
                    if (!name.equals(member.memberAlias)) {
                        fromTxt = (name + "(" + member.memberAlias + ")");
                    } else {
                        fromTxt = member.memberAlias;
                    }
                    return new SearchResultBean(data, SearchResultBean.FROM_GROUPMEMBER, query,fromTxt);
                }
            }
        }
        // Reached when neither the title nor any member matched.
        return null;
    }

    /**
     * 优先级，别名>群昵称>昵称>附加手机号码>描述
     *
     * @param user
     * @param member
     * @param query
     */
    private static SearchResultBean searchFromUser(User user, GroupMember member, String query) {
        // A null user or a blank query gives null; otherwise the first matching field decides the
        // bean's tag.
        if (user == null || TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return null;
        }

        // The query is only trimmed, not lowercased, while each field is lowercased, so matching
        // is case-insensitive only when the query is already lowercase, as it is from every caller
        // in this class.
        String s = query.trim();

        String alias;
        if (!TextUtils.isEmpty(user.alias)) {
            alias = user.alias.toLowerCase();
            if (!TextUtils.isEmpty(alias) && alias.toLowerCase().contains(s)) {
                // The bean stores the trimmed query s and the field in its original casing.
                return new SearchResultBean(user, SearchResultBean.FROM_REMARK, s,user.alias);
            }
        }
        // member is null when called through the two-argument overload, so the group-alias tier is
        // skipped for plain contact searches.
        if (member != null && !TextUtils.isEmpty(member.memberAlias)) {
            String memberAlias = member.memberAlias.toLowerCase();
            if (memberAlias.toLowerCase().contains(s)) {
                return new SearchResultBean(user, SearchResultBean.FROM_GROUPMEMBER, s,member.memberAlias);
            }
        }
        String nickName;
        if (!TextUtils.isEmpty(user.nickName)) {
            nickName = user.nickName.toLowerCase();
            if (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(s)) {
                return new SearchResultBean(user, SearchResultBean.FROM_NAME, s,user.nickName);
            }
        }
        if (!TextUtils.isEmpty(user.aliasMobile)) {
            ArrayList<String> mobileList = user.getAliasMobileList();
            if (mobileList != null && !mobileList.isEmpty()) {
                // The first extra number containing the query is returned and later numbers are
                // not examined.
                for (String item : mobileList) {
                    if (item.toLowerCase().contains(s)) {
                        return new SearchResultBean(user, SearchResultBean.FROM_REMARK_PHONE, s, item);
                    }
                }
            }
        }
        String aliasDesp;
        if (!TextUtils.isEmpty(user.aliasDesp)) {
            aliasDesp = user.aliasDesp.toLowerCase();
            if (aliasDesp.contains(s)) {
                return new SearchResultBean(user, SearchResultBean.FROM_REMARK_DESP, s, user.aliasDesp);
            }
        }
        return null;
    }

    /**
     * Contact-only form used by searchContact, passing no group member.
     */
    private static SearchResultBean searchFromUser(User user, String query) {
        return searchFromUser(user, null, query);
    }
}
