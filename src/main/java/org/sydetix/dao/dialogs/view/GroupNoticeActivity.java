/*
 * Hosts a GroupNoticeShowFragment in the fragment container layout and passes it the launching
 * Intent's extras, unchanged, as its arguments. With no extras the fragment gets no arguments. The
 * fragment is attached with its simple class name as its tag.
 */
package org.sydetix.dao.dialogs.view;

import android.content.Intent;
import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.view.fragment.GroupNoticeShowFragment;

public class GroupNoticeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		setupData();
	}

	private void setupData() {
		Intent intent = getIntent();
		Bundle bundle = null;
		if (intent != null) {
			bundle = intent.getExtras();
		}

		GroupNoticeShowFragment fragment = new GroupNoticeShowFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}

		initializeWithFragment(R.id.layout_fragment_container, fragment, GroupNoticeShowFragment.class.getSimpleName());
	}
}
