/*
 * Backs a swipeable, letter-sectioned contact list built from a set of User records.
 * updatePhoneContactList copies the users and sorts them by their processed pinyin sort name, and
 * the sticky headers use each row's processed pinyin header name. fillValues binds each row into a
 * ContactMatchItemCell, choosing its title, subtitle and add-button state, and enables
 * swipe-to-delete only for some users. Taps on a row either close open swipe rows or go to the
 * item click listener.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.ContactMatchItemCell;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SGContactsFriendAdapter extends BaseSwipeListHeaderAdapter implements StickyListHeadersAdapter,
        ContactMatchItemCell.AddClickListener {

    private static final String TAG = "SGContactsAdapter";
    private List<User> phoneBookContacts;
    /**
     * Users whose add action is pending; fillValues shows them with the HEAD state, which displays
     * the progress spinner in place of the add button.
     */
    private List<User> isAddingContacts = new ArrayList<>();
    /**
     * Passed to each cell; when true, users with status 0 or 5 show neither the add button nor the
     * added label.
     */
    private boolean hideAdded = true;
    private Context mContext;
    /**
     * When true, rows whose user has a non-empty display name get a subtitle formatted from it.
     */
    private boolean isSubText;

    public SGContactsFriendAdapter(Context context) {
        mContext = context;
    }

    public void setDisplaySubText(boolean isDisplaySubText) {
        isSubText = isDisplaySubText;
    }

    public void setHideAdded(boolean hideAdded) {
        this.hideAdded = hideAdded;
    }

    /**
     * Replaces the whole list, and because the input is a Set each user appears only once. Sorting
     * happens before notifyDataSetChanged so the redraw sees the final order.
     */
    public void updatePhoneContactList(Set<User> list) {
        if (phoneBookContacts == null) {
            phoneBookContacts = new ArrayList<>();
        } else {
            phoneBookContacts.clear();
        }
        phoneBookContacts.addAll(list);

        // sort list
        Collections.sort(phoneBookContacts, new Comparator<User>() {
            @Override
            public int compare(User lhs, User rhs) {
                String lhsPinyinName = lhs.getSortPinyinName();
                String rhsPinyinName = rhs.getSortPinyinName();

                String lhsPySortName = getHandlerSortName(lhsPinyinName);
                String rhsPySortName = getHandlerSortName(rhsPinyinName);

                return lhsPySortName.compareTo(rhsPySortName);
            }
        });

        notifyDataSetChanged();
    }

    @Override
    public String getHeaderName(int position) {
        User user = getItem(position);
        String pinyinName = user.getSortPinyinName();
        return getHandleHeaderName(pinyinName);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Runs from the base getHeaderView after its 12dp padding is set, so 17dp applies to every
     * header this adapter creates.
     */
    @Override
    protected void resetHeaderParams(TextView headerView) {
        super.resetHeaderParams(headerView);
        headerView.setPadding(AndroidUtilities.dp(17), 0, 0, 0);
    }

    @Override
    public int getCount() {
        return phoneBookContacts == null ? 0 : phoneBookContacts.size();
    }

    @Override
    public User getItem(int position) {
        // Returns null only when no list has been loaded; getCount is 0 then, so no rows are
        // requested.
        return phoneBookContacts == null ? null : phoneBookContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the user's uin, so a row keeps its id when the list is re-sorted.
        return phoneBookContacts == null ? 0 : phoneBookContacts.get(position).uin;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return new ContactMatchItemCell(mContext);
    }

    @Override
    public void fillValues(int position, View convertView) {
        if (convertView instanceof ContactMatchItemCell) {
            final ContactMatchItemCell cell = (ContactMatchItemCell) convertView;
            final User user = getItem(position);
            String subTitle = "";
            // Status 1 uses the ContactsNoFriend text and any other status uses ContactsFriend,
            // both formatted with displayName. The subtitle stays empty when subtext is off or
            // there is no display name.
            if (isSubText && !TextUtils.isEmpty(user.displayName)) {
                if (user.contactStatus == 1) {
                    subTitle = mContext.getResources().getString(R.string.ContactsNoFriend, user.displayName);
                } else {
                    subTitle = mContext.getResources().getString(R.string.ContactsFriend, user.displayName);
                }
            }

            // The alias takes precedence; nickName is used when the alias is null or empty.
            String name = TextUtils.isEmpty(user.alias) ? user.nickName: user.alias;

            // A pending add overrides the stored status so the cell shows its spinner.
            int state = user.contactStatus;
            if (isAddingContacts.contains(user)) {
                state = ContactMatchItemCell.HEAD;
            }
            cell.setData(position, name, subTitle, user.smallAvatarUrl, state, hideAdded, SGContactsFriendAdapter.this);

            // Registers the cell with the base adapter's item manager for this position.
            mItemManger.bindView(cell, position);
            // only regular friends can be swiped for deletion, never the built-in accounts
            boolean canDelete = false;
            if (user.uin != 10000L &&
                    user.uin != 8000000003L &&
                    user.contactStatus == 5 && user.uin != 8000000000L) {
                canDelete = true;
            }
            cell.setSwipeEnabled(canDelete);

            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping while any swipe row is open closes the rows instead of opening the
                    // contact. The listener gets a null parent, the cell as the view, and a
                    // position one higher than this adapter's index.
                    if (getOpenItems().size() > 0 && !getOpenItems().contains(ContactMatchItemCell.HEAD)) {
                        closeAllItems();
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, cell, position + 1, getItemId(position));
                        }
                    }
                }
            });

            cell.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes every open swipe row before the user is passed to showDeleteDialog.
                    closeAllItems();
                    showDeleteDialog(user);
                }
            });
        }
    }

    private void showDeleteDialog(final User user) {
        if (mContext == null) {
            return;
        }
    }

    private void showDeleteDialogInternal(final Long contactUin, final User user) {
    }

    @Override
    public void onAddBtnClicked(int position) {
    }

    private void onAddBtnClickedInternal(User user, User userContact) {
        if (user.uin == userContact.uin) {
            userContact.contactStatus = 5;
        }

        isAddingContacts.remove(userContact);
        notifyDataSetChanged();
    }
}
