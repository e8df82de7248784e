/*
 * Lets the user pick one member of the group mDialogId and then opens
 * ChatMemberRecordSearchActivity for that member. It passes the group id and the member's uid as
 * the "dialogId" and "userId" extras. The member list is loaded with the second argument of
 * getMemberList set to false, where AtMemberHandler passes true. Search filters that member list.
 */
package org.sydetix.dao.common.selectcontact.impl;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.search.ChatMemberRecordSearchActivity;
import org.sydetix.dao.common.selectcontact.AbstractSelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;
import org.sydetix.foundation.db.greendao.bean.GroupMember;

public class ChatSearchSelectMemberHandler extends AbstractSelectContactHandler {
    public ChatSearchSelectMemberHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(BaseActivity activity, Toolbar toolbar, TextView tvTitle) {
        tvTitle.setText(R.string.ChatSearchSelectMember);
    }

    @Override
    public String getMenuText() {
        return "";
    }

    @Override
    public boolean isMultOperation() {
        return false;
    }

    @Override
    public Set<Long> getIgnoreListData() {
        return null;
    }

    @Override
    public Observable<List> getListData() {
        // The arguments match AtMemberHandler's except for false in second place.
        return SelectContactDataCenter.getMemberList(mDialogId, false, null, (byte) 1);
    }

    @Override
    public void complete(BaseActivity activity, Object obj) {
        // The result must be a GroupMember: null does nothing, and any other type throws
        // ClassCastException. The picker is not finished, so leaving the search screen returns to
        // it.
        GroupMember groupMember = (GroupMember) obj;
        if(groupMember != null) {
            Intent intent = new Intent(activity, ChatMemberRecordSearchActivity.class);
            intent.putExtra("dialogId", mDialogId);
            intent.putExtra("userId", groupMember.memberUid);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean isUserOperation() {
        return false;
    }

    @Override
    public int getMaxOperationCount() {
        return 1;
    }

    @Override
    public String getOverMaxOperationCountTip() {
        return "";
    }

    @Override
    public Observable<List> search(List dataSource, String searchTxt) {
        return SelectContactDataCenter.searchGroupMember(dataSource, searchTxt);
    }
}
