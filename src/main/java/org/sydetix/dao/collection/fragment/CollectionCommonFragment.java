/*
 * Base detail screen for one collection entry. It inflates a shared layout with avatar, nickname
 * and time, and puts whatever initChildView returns into its frame, so subclasses supply their own
 * content there. initData reads the Collection from the data argument and fills the header.
 * CollectionAudioFragment calls super.initData() first, so collection is set before it reads it.
 */
package org.sydetix.dao.collection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;

public class CollectionCommonFragment extends BaseFragment {
	ImageView ivIcon;
	
	TextView tvNick;
	
	FrameLayout frameLayout;
	
	TextView tvTime;
	
	/**
	 * Entry read from the arguments bundle under the key data; it stays null when there are no
	 * arguments or no such entry.
	 */
	protected Collection collection;
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_collection_common, container, false);
		ivIcon = v.findViewById(R.id.icon);
		tvNick = v.findViewById(R.id.tv_nick);
		frameLayout = v.findViewById(R.id.f_layout);
		tvTime = v.findViewById(R.id.tv_time);
		// The child is inflated with the frame as its parent but attached here; a null child, as
		// in this class, leaves the frame empty.
		View child = initChildView(inflater, frameLayout);
		if (child != null) {
			frameLayout.addView(child);
		}
		return v;
	}
	
	@Override
	public void initData() {
		setupHeaderView(LocaleController.getString("Detail", R.string.Detail));
		Bundle bundle = getArguments();
		if (bundle != null) {
			collection = (Collection) bundle.getParcelable("data");
		}
		if (collection != null) {
			showCommonInfo(collection);
		}
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home item triggers back navigation, and every item is still passed on to the
		// superclass.
		if (id == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void showCommonInfo(Collection collection) {
		tvTime.setText(getString(R.string.collection_by) + LocaleController.formatDateToDay(collection.createTime));
		// The time line is always set. The avatar and name are filled only when a user is found
		// for the entry's srcId.
		SGLocalRPC.LUser luser = DistributionCenter.getInstance().getUser(collection.srcId);
		if (luser == null) {
			return;
		}
		String smallAvatarUrl = luser.smallAvatarUrl;
		ChatUtils.setAvatarData(ivIcon, smallAvatarUrl, R.drawable.default_user_icon);
		tvNick.setText(luser.name);
	}
	
	protected View initChildView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}
}
