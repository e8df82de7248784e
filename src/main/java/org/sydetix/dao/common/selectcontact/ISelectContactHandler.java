/*
 * Strategy contract for a contact-selection screen: it supplies the list data as Observables, the
 * ids to leave out, keyword search, toolbar and list header setup, and the menu title and its
 * enabled state for a given selection count. It also sets single or multiple selection and a
 * selection cap with its tip, and finishes through complete. AbstractSelectContactHandler provides
 * defaults for most of the display hooks.
 */
package org.sydetix.dao.common.selectcontact;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import org.sydetix.base.core.BaseActivity;

public interface ISelectContactHandler {
    Observable<List> getListData();

    Set<Long> getIgnoreListData();

    /**
     * Filters a list the caller already holds by key and emits the matches asynchronously.
     */
    Observable<List> search(final List contactList, final String key);

    void setupHeaderView(BaseActivity activity, Toolbar toolBar, TextView tvTitle);

    /**
     * Called with the current selection count so the menu title and enabled state can follow it.
     */
    void updateMenuText(MenuItem menuItem, int selectCount);

    View getListHeaderView(BaseActivity activity);

    boolean isMenuEmptyEnable();

    void complete(BaseActivity activity, Object data);

    boolean isMultOperation();

    /**
     * Chooses whether selected items are User objects or GroupMember objects.
     */
    boolean isUserOperation();

    String getMenuText();

    int getMaxOperationCount();

    String getOverMaxOperationCountTip();

    boolean isAdminTagEnable();

    //名字显示处理
    String resetHeaderName(String sortLatter, Object data);

    View resetAdapterHeaderView(TextView txtView, Object data);

    void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * Called with the launching intent so an implementation can preselect items or add ids to
     * selectIgnores.
     */
    void setupCheckedData(Intent intent, Set<Long> selectIgnores, List<Object> checkedList);
}
