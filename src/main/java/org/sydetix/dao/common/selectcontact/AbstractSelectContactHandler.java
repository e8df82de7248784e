/*
 * Base for select-contact handlers that supplies the ISelectContactHandler defaults: no list
 * header, no admin tag, unchanged header names and header views, and no-op result and checked-data
 * hooks. Subclasses still provide the data, search, menu text and completion. updateMenuText puts
 * the selection count in the menu title, and singleOperationCompleteDefault returns one picked
 * item to the calling activity.
 */
package org.sydetix.dao.common.selectcontact;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;

public abstract class AbstractSelectContactHandler implements ISelectContactHandler {
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public long mDialogId;

    public Set<Long> mIgnoreIds;

    public AbstractSelectContactHandler() {

    }


    public AbstractSelectContactHandler(long dialogId) {
        mDialogId = dialogId;
    }


    @Override
    public boolean isMenuEmptyEnable() {
        return false;
    }

    @Override
    public void updateMenuText(MenuItem menu, int selectCount) {
        if (menu == null) {
            return;
        }

        // With nothing selected the plain title is shown and the item is enabled only if
        // isMenuEmptyEnable allows it, which is false by default. With 2 selected the title
        // becomes getMenuText() + "(2)" and the item is always enabled.
        if (selectCount == 0) {
            menu.setTitle(getMenuText());
            menu.setEnabled(isMenuEmptyEnable());
        } else {
            menu.setTitle(getMenuText() + "(" + selectCount + ")");
            menu.setEnabled(true);
        }
    }

    @Override
    public View getListHeaderView(BaseActivity activity) {
        return null;
    }

    @Override
    public boolean isAdminTagEnable() {
        return false;
    }

    @Override
    public String resetHeaderName(String sortLatter, Object data) {
        return sortLatter;
    }

    @Override
    public View resetAdapterHeaderView(TextView txtView, Object data) {
        return txtView;
    }

    @Override
    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setupCheckedData(Intent intent, Set<Long> selectIgnores, List<Object> checkedList) {
    }

    /**
     * data must be a User when isUserOperation is true and a GroupMember otherwise, or the cast
     * throws ClassCastException. The item is put under "result", RESULT_OK is set, and the
     * activity is finished.
     */
    public void singleOperationCompleteDefault(BaseActivity activity, Object data) {
        Intent intent = new Intent();
        if (isUserOperation()) {
            intent.putExtra("result", (User) data);
        } else {
            intent.putExtra("result", (GroupMember) data);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
