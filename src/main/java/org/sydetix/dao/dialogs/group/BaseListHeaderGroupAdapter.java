/*
 * Base adapter for a sticky-header list whose subclasses supply a header name for each row through
 * getHeaderName. Rows are grouped by the first character of that name, which serves as both the
 * header id and the header text. The name 领主 is the exception and gets its own combined header
 * label. getPositionForSection maps an index letter to the first row of its group, and
 * getLetterChars collects the distinct header names for such an index.
 */
package org.sydetix.dao.dialogs.group;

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

public abstract class BaseListHeaderGroupAdapter extends BaseAdapter
        implements StickyListHeadersAdapter {

    protected abstract String getHeaderName(int position);

    @Override
    public View getHeaderView(int position, View headerView, ViewGroup parent) {
        // Header views are recycled: styling happens only when a view is first created, and each
        // call only resets the text.
        if (headerView == null) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(getTableTextColor(parent.getContext()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_F0F0F0));
            textView.setPadding(AndroidUtilities.dp(12), 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(30)));
            resetHeaderParams(textView);
            headerView = textView;
        }
        TextView tv = (TextView) headerView;

        if (getHeaderName(position).equals("领主")) {
            tv.setText("领主和管理员");
        } else {
            // getHeaderName must not return an empty string here, because substring(0, 1) throws
            // on it. For example, the name "alice" shows the header "A".
            tv.setText(getHeaderName(position).substring(0, 1).toUpperCase());
        }
        return headerView;
    }

    protected int getTableTextColor(Context context) {
        return ColorUtil.getAttrColor(context, R.attr.mainThemeColor);
    }

    private List<String> letterChars = new ArrayList<>();

    public List<String> getLetterChars() {
        // The same list instance is cleared and rebuilt on each call, so an earlier returned list
        // changes when this method runs again.
        letterChars.clear();
        for (int i = 0; i < getCount(); i++) {
            String letterChar = getHeaderName(i).toUpperCase();
            // Duplicates and the 领主 name are skipped, and the list keeps first-seen order.
            if (!letterChars.contains(letterChar) & !letterChar.equals("领主")) {
                letterChars.add(letterChar);
            }
        }
        return letterChars;
    }

    @Override
    public long getHeaderId(int position) {
        String headerName = getHeaderName(position);
        // A single-space name gets the same id as '#'.
        if (headerName.equals(" ")) {
            return "#".charAt(0);
        }
        return headerName.substring(0, 1).charAt(0);
    }

    protected boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 获取section指定位置的item的position
     *
     * @param section
     * @return position，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < this.getCount(); i++) {
            char firstChar;
            // Header ids are character codes, so casting back gives the first character. For
            // example, 'b' becomes 'B', while a digit or a CJK character falls outside A to Z and
            // maps to '#'.
            firstChar = Character.toUpperCase((char) getHeaderId(i));
            if (firstChar > 'Z' || firstChar < 'A') {
                //筛选大写字母
                firstChar = '#';
            }
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    protected String getHandlerSortName(String name) {
        return NameSortUtils.getHandlerSortName(name);
    }

    protected String getHandleHeaderName(String name) {
        return NameSortUtils.getHandleHeaderName(name);
    }

    protected String getHandleHeaderGroupName(String name) {
        return "领主";
    }

    protected void resetHeaderParams(TextView textView) {

    }

}
