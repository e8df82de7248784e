/*
 * Flattens sections into one ListView, where each section takes its row count plus one header
 * slot. find turns a list position into a (section, row) pair, and getItem, isEnabled,
 * getItemViewType and getView all route through it. Every call queries getSectionCount and
 * getCountForSection again, so a lookup walks the sections from the start.
 */
package org.telegram.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter over sections: each section is a header row followed by its rows. Subclasses
 * work in (section, position) terms; headers are never recycled and never enabled.
 */
public abstract class BaseSectionsAdapter extends BaseAdapter {

    public abstract Object getItem(int section, int position);

    public abstract boolean isRowEnabled(int section, int row);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract int getItemViewType(int section, int position);

    /**
     * Section and row of a list position; row -1 is the section header.
     */
    private int[] find(int position) {
        // With sections of 2 and 3 rows (sizes 3 and 4), position 4 skips section 0 and lands on
        // {1, 0}. Position 0 gives {0, -1}, a header, and a position past the end gives {-1, -1}.
        for (int section = 0, count = getSectionCount(); section < count; section++) {
            int size = getCountForSection(section) + 1;
            if (position < size) {
                return new int[]{section, position - 1};
            }
            position -= size;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0, sections = getSectionCount(); section < sections; section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] place = find(position);
        // Headers have no item, so they yield null.
        return place[1] < 0 ? null : getItem(place[0], place[1]);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change when rows shift.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, which keeps headers
        // unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] place = find(position);
        return place[1] >= 0 && isRowEnabled(place[0], place[1]);
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = find(position);
        return place[1] < 0 ? IGNORE_ITEM_VIEW_TYPE : getItemViewType(place[0], place[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = find(position);
        if (place[1] < 0) {
            return getSectionHeaderView(place[0], convertView, parent);
        }
        return getItemView(place[0], place[1], convertView, parent);
    }
}
