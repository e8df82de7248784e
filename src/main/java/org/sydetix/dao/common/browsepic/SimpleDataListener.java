package org.sydetix.dao.common.browsepic;

import android.view.View;

import java.util.ArrayList;

import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;

/**
 * 加载图片列表
 */

public class SimpleDataListener<T> implements DragViewActivity.OnDataListener {
    private ArrayList<T> dataList;
    private ArrayList<View> viewList;
    private ArrayList<Class> classList;

    public SimpleDataListener(ArrayList<T> dataList) {
        this.dataList = dataList;
        classList = new ArrayList<>();
        // Big images use ImageBigFragment, others ImageDragFragment. Items that are not ImageInfo add
        // no entry, so classList lines up with dataList only when every item is an ImageInfo.
        for (T data : dataList) {
            if (data instanceof ImageInfo) {
                classList.add(((ImageInfo) data).isBigImage() ? ImageBigFragment.class : ImageDragFragment.class);
            }
        }
    }

    @Override
    public ArrayList<View> getListView() {
        return viewList;
    }

    @Override
    public ArrayList<T> getListData() {
        return dataList;
    }

    @Override
    public ArrayList<Class> getListFragmentClass() {
        return classList;
    }

    @Override
    public void onPageSelected(int index) {
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void init() {
    }
}
