/*
 * Configures the contact-selection screen for picking exactly one member of the group mDialogId.
 * It has no menu text, no list header and no ignored ids. Search runs over the member list, and
 * the picked member is handled by the base class's singleOperationCompleteDefault.
 */
package org.sydetix.dao.common.selectcontact.impl;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.selectcontact.AbstractSelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;

public class AtMemberHandler extends AbstractSelectContactHandler {

    public AtMemberHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(BaseActivity activity, final Toolbar toolbar, TextView tvTitle) {
        tvTitle.setText(R.string.SelectFriend);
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
    public View getListHeaderView(BaseActivity activity) {
        // Null here means no header view is supplied above the list.
        return null;
    }

    @Override
    public Set<Long> getIgnoreListData() {
        return null;
    }

    @Override
    public Observable<List> getListData() {
        // No id set is passed, unlike AddGroupAdminHandler, which passes the current admins.
        return SelectContactDataCenter.getMemberList(mDialogId, true, null, (byte) 1);
    }

    @Override
    public void complete(BaseActivity activity, Object obj) {
        // The base class's default single-pick completion decides what the caller receives.
        singleOperationCompleteDefault(activity, obj);
    }

    @Override
    public boolean isUserOperation() {
        return false;
    }

    @Override
    public int getMaxOperationCount() {
        // One pick at most, matching the single-selection mode, so no over-limit tip is needed.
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
