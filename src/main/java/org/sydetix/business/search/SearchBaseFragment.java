/*
 * Base for search fragments: each one listens for searches from ChatRecordSearchActivity and, on
 * creation, turns off hiding of the header view.
 */
package org.sydetix.business.search;

import android.os.Bundle;

import org.sydetix.base.core.BaseFragment;

public abstract class SearchBaseFragment extends BaseFragment implements ChatRecordSearchActivity.SearchListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideHeaderView(false);
    }
}
