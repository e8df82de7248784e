/*
 * Builds the lists behind a contact picker as RxJava Observables: the user's friends sorted by
 * display name, a group's members with chosen ids removed and optionally admins first, and text
 * filtering over either list. Every name comparison uses a key made by passing the name through
 * HanziToPinyin and then NameSortUtils. getIgnoreList gathers dialog-related user ids into a
 * Set<Long> of the same form that getMemberList takes for exclusion. The search methods cast each
 * element, so searchUser needs a list of User and searchGroupMember a list of GroupMember.
 */
package org.sydetix.dao.common.selectcontact;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.NameSortUtils;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.HanziToPinyin;
import org.telegram.sgnet.SGLocalRPC;

public class SelectContactDataCenter {
    /**
     * Sort modes read by getMemberList. Any value other than the two admin modes sorts by name
     * only.
     */
    public static final byte SORT_DEFAULT = 1;
    public static final byte SORT_ADMIN_FIRST = 2; //管理员在前
    public static final byte SORT_ADMIN_OWNER_FIRST = 3; //管理员和群主在前

    /**
     * Ids above DistributionCenter.MIN_GROUP_UIN count as group dialogs. For a private dialog the
     * set holds the peer's id and the client user's id, which is one entry if they are equal. For
     * a group it holds every member uid from the cached dialog detail, or stays empty when no
     * detail is returned.
     */
    public static Set<Long> getIgnoreList(long dialogId) {
        boolean groupFlag = (dialogId > DistributionCenter.MIN_GROUP_UIN);
        Set<Long> idList = new HashSet<>();
        if (!groupFlag) {
            idList.add(dialogId);
            idList.add(UserConfigCenter.getInstance().getClientUserUin());
        } else {
            // The cast assumes that any dialog id above the group threshold yields an
            // LGroupChatDialogDetail.
            SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
            if (detail != null) {
                idList.addAll(detail.members.keySet());
            }
        }
        return idList;
    }

    /**
     * Emits one sorted list per subscription, built on the io scheduler. A subscriber that touches
     * views has to move to the main thread itself.
     */
    public static Observable<List> getContactList() {
        return Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) throws Exception {
                // Sorting works on this copy rather than on the collection returned by
                // ContactsManager.
                List<User> phoneBookContacts = new ArrayList<>(ContactsManager.getInstance().getFriendsWithoutAssistant());
                Collections.sort(phoneBookContacts, new Comparator<User>() {
                    @Override
                    public int compare(User l, User r) {
                        String lName;
                        String rName;
                        // A non-empty alias wins over nickName as the sort source. A user with
                        // alias "Ann" and nickName "Zed" sorts under "Ann".
                        lName = TextUtils.isEmpty(l.alias) ? l.nickName : l.alias;
                        rName = TextUtils.isEmpty(r.alias) ? r.nickName : r.alias;
                        String lUserName = NameSortUtils.getHandlerSortName(HanziToPinyin.hanziToPinyin(lName));
                        String rUserName = NameSortUtils.getHandlerSortName(HanziToPinyin.hanziToPinyin(rName));
                        // String.compareTo orders by character code, so the converted keys are
                        // compared case-sensitively.
                        return lUserName.compareTo(rUserName);
                    }
                });
                e.onNext(phoneBookContacts);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * No scheduler is set here, so the lookup and removals run on whichever thread subscribes,
     * unless the caller adds subscribeOn.
     */
    private static Observable<List> getMemberListWithoutSort(long groupId, boolean exceptionSelf, Set<Long> exceptionIdList) {
        return Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) throws Exception {
                SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(groupId);
                // A missing or empty member map emits an empty list rather than an error, and
                // getMemberList then passes it through unsorted.
                if (detail == null || detail.members == null || detail.members.isEmpty()) {
                    e.onNext(new ArrayList<GroupMember>());
                    return;
                }
                // The members map is keyed by uid. Exclusions look each id up in the map and
                // remove that value object from this copy, and ids that are not in the group are
                // ignored.
                ArrayList<GroupMember> memberList = new ArrayList<>(detail.members.values());
                if (exceptionSelf) {
                    GroupMember selfItem = detail.members.get(UserConfigCenter.getInstance().getClientUserUin());
                    if (selfItem != null) {
                        memberList.remove(selfItem);
                    }
                }
                // A null or empty exclusion set leaves the list as it is.
                if (exceptionIdList != null && !exceptionIdList.isEmpty()) {
                    Iterator<Long> iterator = exceptionIdList.iterator();
                    while (iterator.hasNext()) {
                        Long exceptId = iterator.next();
                        GroupMember exceptItem = detail.members.get(exceptId);
                        if (exceptItem != null) {
                            memberList.remove(exceptItem);
                        }
                    }
                }
                e.onNext(memberList);
            }
        });
    }

    /**
     * Sorts the emitted member list in place inside map. Because no scheduler is set, the work
     * runs on the subscribing thread.
     */
    public static Observable<List> getMemberList(long groupId, boolean exceptionSelf, Set<Long> exceptionIdList, byte sortType) {
        return getMemberListWithoutSort(groupId, exceptionSelf, exceptionIdList).map(new Function<List, List>() {
            @Override
            public List apply(List list) throws Exception {
                if (list == null || list.isEmpty()) {
                    return list;
                }
                Collections.sort(list, new Comparator<GroupMember>() {
                    @Override
                    public int compare(GroupMember lhs, GroupMember rhs) {
                        // Both admin modes first compare only the admin flag. An admin compared
                        // with a non-admin returns -1 on the admin's side, so admins come first.
                        // Two admins or two non-admins fall through to the name comparison.
                        if (SORT_ADMIN_FIRST == sortType) {
                            if (lhs.admin != rhs.admin) {
                                return lhs.admin ? -1 : 1;
                            }
                        } else if (SORT_ADMIN_OWNER_FIRST == sortType) {
                            if (lhs.admin != rhs.admin) {
                                return lhs.admin ? -1 : 1;
                            }
                        }
                        // The name source is taken in this order: the contact's alias from
                        // ContactsManager, then memberAlias, then memberName. With no contact
                        // alias, memberAlias "Bo" and memberName "Robert", the member sorts as
                        // "Bo". Two contact lookups run on every comparison.
                        User lUser = ContactsManager.getInstance().getUserFormUsersOrBlock(lhs.memberUid);
                        User rUser = ContactsManager.getInstance().getUserFormUsersOrBlock(rhs.memberUid);
                        String lUserName = lUser == null ? "" : lUser.alias;
                        String rUserName = rUser == null ? "" : rUser.alias;
                        String lname = TextUtils.isEmpty(lUserName) ? (TextUtils.isEmpty(lhs.memberAlias) ? lhs.memberName : lhs.memberAlias) : lUserName;
                        String rname = TextUtils.isEmpty(rUserName) ? (TextUtils.isEmpty(rhs.memberAlias) ? rhs.memberName : rhs.memberAlias) : rUserName;
                        String lMemberName = NameSortUtils.getHandlerSortName(HanziToPinyin.hanziToPinyin(lname));
                        String rMemberName = NameSortUtils.getHandlerSortName(HanziToPinyin.hanziToPinyin(rname));
                        return lMemberName.compareTo(rMemberName);
                    }
                });
                return list;
            }
        });
    }

    /**
     * searchTxt is lowercased before the Observable exists, so a null query throws at call time
     * rather than inside the stream.
     */
    public static Observable<List> searchUser(final List dataSource, final String searchTxt, final boolean searchPhone) {
        final String query = searchTxt.toLowerCase();
        return Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) throws Exception {
                ArrayList result = new ArrayList();
                if (dataSource != null && !dataSource.isEmpty()) {
                    int size = dataSource.size();
                    for (int i = 0; i < size; i++) {
                        User item = (User) dataSource.get(i);
                        // Fields are tried in order and the first hit adds the user once:
                        // nickName, alias, phone (only when searchPhone is true), each alias
                        // mobile, then aliasDesp. The query "li" matches the nickName "Lily"
                        // because both sides are lowercased.
                        if (!TextUtils.isEmpty(item.nickName) && item.nickName.toLowerCase().contains(query)) {
                            result.add(item);
                        } else if (!TextUtils.isEmpty(item.alias) && item.alias.toLowerCase().contains(query)) {
                            result.add(item);
                        } else if (searchPhone && !TextUtils.isEmpty(item.phone) && item.phone.toLowerCase().contains(query)) { //手机号的
                            result.add(item);
                        } else {
                            // A hit in the alias mobile list adds the user and continues to the
                            // next item, which skips the aliasDesp check so the same user is not
                            // added twice.
                            if (!TextUtils.isEmpty(item.aliasMobile)) {
                                ArrayList<String> mobileList = item.getAliasMobileList();
                                if (mobileList != null && !mobileList.isEmpty()) {
                                    boolean needToContinue = false;
                                    for (String mobileItem : mobileList) {
                                        if (mobileItem.toLowerCase().contains(query)) {
                                            result.add(item);
                                            needToContinue = true;
                                            break;
                                        }
                                    }
                                    if (needToContinue) {
                                        continue;
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(item.aliasDesp)) {
                                String aliasDesp = item.aliasDesp.toLowerCase();
                                if (aliasDesp.contains(query)) {
                                    result.add(item);
                                }
                            }
                        }
                    }
                }
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Matches in this order: the member's own memberName and memberAlias, then the alias,
     * aliasMobile and aliasDesp of the contact with that uid. aliasMobile is tested here as one
     * whole string, not split into a list as in searchUser.
     */
    public static Observable<List> searchGroupMember(final List dataSource, final String searchTxt) {
        final String query = searchTxt.toLowerCase();
        return Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) throws Exception {
                ArrayList result = new ArrayList();
                if (dataSource != null && !dataSource.isEmpty()) {
                    int size = dataSource.size();
                    for (int i = 0; i < size; i++) {
                        GroupMember item = (GroupMember) dataSource.get(i);
                        if (!TextUtils.isEmpty(item.memberName) && item.memberName.toLowerCase().contains(query)) {
                            result.add(item);
                        } else if (!TextUtils.isEmpty(item.memberAlias) && item.memberAlias.toLowerCase().contains(query)) {
                            result.add(item);
                        } else {
                            // The contact lookup runs only after both group-side names have
                            // failed. A member with no contact entry can match only through its
                            // own names.
                            User user = ContactsManager.getInstance().getContactUserByUid(item.memberUid);
                            if (user != null) {
                                if (!TextUtils.isEmpty(user.alias) && user.alias.toLowerCase().contains(query)) {
                                    result.add(item);
                                } else if (!TextUtils.isEmpty(user.aliasMobile) && user.aliasMobile.toLowerCase().contains(query)) {
                                    result.add(item);
                                } else if (!TextUtils.isEmpty(user.aliasDesp) && user.aliasDesp.toLowerCase().contains(query)) {
                                    result.add(item);
                                }
                            }
                        }
                    }
                }
                // Emits the filtered list once, in the same order as dataSource.
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
    }
}
