/*
 * Wraps a sticky-header list, an alphabet side bar and a floating letter label, all found inside a
 * given view. newInstance only looks up the three views. initListView must then be called with the
 * adapter, because the side bar's touch callback and setOnItemClickListener both read the stored
 * adapter. Touching a letter scrolls the list to the first position the adapter reports for that
 * letter's section.
 */
package org.sydetix.dao.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.SideBar;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.ui.Adapters.BaseListHeaderAdapter;
import org.telegram.ui.Adapters.BaseSwipeListHeaderAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class StickySidebarListViewModel {
    public StickyListHeadersListView listView;
    public SideBar sideBar;
    public TextView sideText;
    private BaseListHeaderAdapter mAdapter;

    /**
     * Becomes true once addHeaderView is called, and nothing here resets it.
     */
    public boolean hasHeaderView;

    private StickySidebarListViewModel(View v) {
        initView(v);
    }

    public static StickySidebarListViewModel newInstance(View v) {
        return new StickySidebarListViewModel(v);
    }

    private void initView(View v) {
        listView = v.findViewById(R.id.lv_contact_stickyList);
        sideBar = v.findViewById(R.id.sidebar);
        sideText = v.findViewById(R.id.side_dialog);
    }

    public void initListView(Context context, BaseListHeaderAdapter adapter) {
        mAdapter = adapter;
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
        // A 0.5 dp divider converted to pixels for the context's screen density.
        listView.setDividerHeight(CommonUtil.dip2px(context, 0.5f));
        Drawable d = ContextCompat.getDrawable(context, R.drawable.list_divider);
        listView.setDivider(d);
        listView.setFastScrollEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(mAdapter);
        // The side bar shows the letter being touched in sideText.
        sideBar.setTextView(sideText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched string is used. A result of -1 is
                // treated as no section and leaves the list where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    public void addHeaderView(View headerView) {
        listView.addHeaderView(headerView);
        hasHeaderView = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
        // The listener also goes to the adapter when it is a BaseSwipeListHeaderAdapter. If this
        // is called before initListView, mAdapter is null and only the list gets the listener.
        if (mAdapter instanceof BaseSwipeListHeaderAdapter) {
            ((BaseSwipeListHeaderAdapter) mAdapter).setOnItemClickListener(itemClickListener);
        }
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        // Long clicks go only to the list view, never to the adapter.
        listView.setOnItemLongClickListener(onItemLongClickListener);
    }
}
