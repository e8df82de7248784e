/*
 * Supplies sticky letter headers for a list adapter whose subclasses only provide getHeaderName
 * for each row. getHeaderView shows the uppercased first character of that name in a styled
 * TextView. getHeaderId groups rows by that same first character, and getPositionForSection maps a
 * section letter or '#' back to the first matching row. Subclasses can restyle headers through the
 * two hooks and use the sort and header name helpers to order their data so that rows with the
 * same header stay together.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.common.model.NameSortUtils;
import org.sydetix.dao.utils.ColorUtil;
import org.telegram.messenger.AndroidUtilities;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class BaseListHeaderAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Reused by every getLetterChars call, so callers always receive the same list instance,
     * refilled each time.
     */
    private List<String> letterChars = new ArrayList<>();

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Styling is applied only when a new header view is built; recycled views keep it and only
        // get new text. The header name must have at least one character, or substring throws.
        if (convertView == null) {
            TextView tv = new TextView(parent.getContext());
            tv.setTextColor(getTableTextColor(parent.getContext()));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_F0F0F0));
            tv.setPadding(AndroidUtilities.dp(12), 0, 0, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(30)));
            resetHeaderParams(tv);
            convertView = tv;
        }
        TextView tv = ((TextView) convertView);
        tv.setText(getHeaderName(position).substring(0, 1).toUpperCase());
        return convertView;
    }

    protected int getTableTextColor(Context context) {
        return ColorUtil.getAttrColor(context, R.attr.mainThemeColor);
    }

    /**
     * Collects each distinct uppercased header name in first-seen order; the linear contains check
     * makes this quadratic in the row count.
     */
    public List<String> getLetterChars() {
        letterChars.clear();

        for (int i = 0; i < getCount(); i++) {
            String letterChar = getHeaderName(i).toUpperCase();

            if (!letterChars.contains(letterChar)) {
                letterChars.add(letterChar);
            }
        }

        return letterChars;
    }

    /**
     * Example: the name "Bob" gives 'B', which is 66. Case is kept here, so "bob" and "Bob" get
     * different ids even though both headers display "B".
     */
    public long getHeaderId(int position) {
        String headerName = getHeaderName(position);

        // return the first character of the header name as ID because this is what
        // headers are based upon; a blank name is grouped under '#'
        if (headerName.equals(" ")) {
            return "#".charAt(0);
        }

        return headerName.substring(0, 1).charAt(0);
    }

    /**
     * Whitespace-only strings count as empty; str must be non-null because trim is called first.
     */
    protected boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str.trim())) {
            return true;
        }

        return false;
    }

    protected String getHandlerSortName(String name) {
        String nameSort = NameSortUtils.getHandlerSortName(name);

        return nameSort;
    }

    protected String getHandleHeaderName(String name) {
        String nameHeader = NameSortUtils.getHandleHeaderName(name);

        return nameHeader;
    }

    protected abstract String getHeaderName(int position);

    protected void resetHeaderParams(TextView headerView) {

    }

    /**
     * Scans rows in order and returns the first whose header id, uppercased and with anything
     * outside A to Z folded to '#', equals section. For example, id 'b' becomes 'B' and matches
     * section 66. Returns -1 when no row matches.
     */
    public int getPositionForSection(int section) {

        for (int i = 0; i < getCount(); i++) {
            char c = (char) (int) getHeaderId(i);
            c = Character.toUpperCase(c);
            if (c > 'Z' || c < 'A') {
                c = '#';
            }

            if (c == section) {
                return i;
            }
        }

        return -1;
    }
}
