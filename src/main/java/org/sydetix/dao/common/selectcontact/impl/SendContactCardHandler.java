/*
 * Configures the contact picker for choosing exactly one friend, for example to send as a contact
 * card. It loads the contact list with nothing ignored, allows a single pick with no menu text,
 * and passes the selection to the base class's default single-selection completion.
 */
package org.sydetix.dao.common.selectcontact.impl;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.selectcontact.AbstractSelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;

public class SendContactCardHandler extends AbstractSelectContactHandler {

    public SendContactCardHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(BaseActivity activity, Toolbar selectContactToolbar, TextView selectContactTitle) {
        selectContactTitle.setText(R.string.SelectFriend);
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
        return SelectContactDataCenter.getContactList();
    }

    @Override
    public void complete(BaseActivity activity, Object obj) {
        // With single selection, completion is left entirely to the base class default.
        singleOperationCompleteDefault(activity, obj);
    }

    @Override
    public boolean isUserOperation() {
        return true;
    }

    @Override
    public int getMaxOperationCount() {
        // The limit of 1 matches isMultOperation returning false, so the empty over-limit tip has
        // nothing to report.
        return 1;
    }

    @Override
    public String getOverMaxOperationCountTip() {
        return "";
    }

    @Override
    public Observable<List> search(List list, String search) {
        return SelectContactDataCenter.searchUser(list, search,false);
    }
}
