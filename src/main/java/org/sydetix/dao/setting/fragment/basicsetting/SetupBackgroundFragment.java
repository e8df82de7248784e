/*
 * Chat background chooser that shows a three-column grid of six bundled backgrounds and an entry
 * that opens the device gallery. initData builds the list of keys and the current selection before
 * creating the adapter, because binding reads both. Tapping a tile that is not the current
 * background, or picking a gallery image, pushes PreViewBackgroundFragment with that path. The
 * choice is saved on that preview screen, not here.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.widget.SpaceItemDecoration;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;

public class SetupBackgroundFragment extends BaseFragment {

    /**
     * Background keys shown in the grid, in display order, filled by initBgList.
     */
    private ArrayList<String> mBgList;
    @BindView(R.id.rl_select_sdcard)
    RelativeLayout mLayoutSelect;
    @BindView(R.id.bg_list)
    RecyclerView mListBg;

    /**
     * Key of the user's current background, compared with each tile's key to place the check mark.
     */
    private String currentBgPath;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_setup_bg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rl_select_sdcard)
    public void clickSelect() {
        // Single image, images only and no cropping, so the callback gets one uncropped picture.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setOnlyImage(true);
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().openPhoto(getActivity(), resultCallback);
    }

    /**
     * Created along with the fragment, so it is already set when clickSelect hands it to
     * ImagePicker.
     */
    private ImagePicker.OnSelectResultCallback resultCallback = new ImagePicker.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<ImageItem> resultList) {
            PreViewBackgroundFragment fragment = new PreViewBackgroundFragment();
            Bundle args = new Bundle();
            // Takes the first result because single mode yields one item; an empty list would
            // throw IndexOutOfBoundsException here.
            args.putString("path", resultList.get(0).path);
            fragment.setArguments(args);
            ((BaseActivity) getActivity()).pushFragment(fragment, PreViewBackgroundFragment.class.getSimpleName());
        }
    };

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("ChatBackground", R.string.ChatBackground));
        // initBgList has to run before initRecyclerView, since the adapter reads mBgList and
        // currentBgPath as soon as it binds.
        initBgList();
        initRecyclerView();
    }

    private void initRecyclerView() {

        mListBg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The 5 dp gap is converted to pixels for the current screen density.
        mListBg.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(getActivity(), 5.0F)));
        BgListAdapter bgListAdapter = new BgListAdapter();
        mListBg.setAdapter(bgListAdapter);
    }

    private void initBgList() {
        currentBgPath = UserConfigCenter.getInstance().getCurrentUser().background;
        mBgList = new ArrayList<>();
        // A user with no stored background is treated as using the default key, so the first tile
        // gets the check mark.
        if (TextUtils.isEmpty(currentBgPath)) {
            currentBgPath = "local_background_default";
        }

        // Every key starts with "local", which is how the adapter and the preview screen tell
        // bundled drawables from file paths.
        mBgList.add("local_background_default");
        mBgList.add("local_background_one");
        mBgList.add("local_background_two");
        mBgList.add("local_background_three");
        mBgList.add("local_background_four");
        mBgList.add("local_background_five");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private class BgListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return mBgList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.item_chat_bg, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Views are looked up on each bind instead of being cached in Holder.
            ImageView mBgView = (ImageView) holder.itemView.findViewById(R.id.img_bg_view);
            ImageView mSelectView = (ImageView) holder.itemView.findViewById(R.id.img_bg_select);
            String path = mBgList.get(position);
            // Paths without the prefix load through ImageLoader with the default background as
            // placeholder, and they always show the mark.
            if (!path.startsWith("local")) {
                ImageLoader.getInstance().displayImage(getActivity(), path, mBgView, R.drawable.local_background_default);
                mSelectView.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set in both branches because holders are recycled; leaving one out
                // would carry a stale check mark onto another tile.
                if (currentBgPath.equals(path)) {
                    mSelectView.setVisibility(View.VISIBLE);
                } else {
                    mSelectView.setVisibility(View.INVISIBLE);
                }
                mBgView.setImageResource(ChatWidgetColorUtil.getChatBgByPath(path));
            }

            mBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mark doubles as the selected state, so tapping the current background
                    // does nothing instead of opening a preview of it.
                    if (mSelectView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    PreViewBackgroundFragment fragment = new PreViewBackgroundFragment();
                    Bundle args = new Bundle();
                    args.putString("path", path);
                    fragment.setArguments(args);
                    ((BaseActivity) getActivity()).pushFragment(fragment, PreViewBackgroundFragment.class.getSimpleName());
                }
            });
        }

        /**
         * Plain holder with no cached views.
         */
        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }

    }
}
