/*
 * Shows a full-size preview of one chat background and lets the user confirm or cancel it. The
 * image path arrives in the "path" argument. Set stores it through UserConfigCenter and closes the
 * whole hosting activity, while Cancel only goes back.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.messenger.LocaleController;

public class PreViewBackgroundFragment extends BaseFragment {
    @BindView(R.id.img_preview_bg)
    ImageView mPreView;
    private String path = "";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_preview_bg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        Bundle mBundle = getArguments();
        if (null != mBundle) {

            path = mBundle.getString("path");
            // Paths starting with "local" name bundled backgrounds, which ChatWidgetColorUtil
            // resolves to drawable resources; any other path, such as a picked gallery file, is
            // loaded by ImageLoader.
            if (null != path && path.startsWith("local")) {
                mPreView.setImageResource(ChatWidgetColorUtil.getChatBgByPath(path));
            } else {
                ImageLoader.getInstance().displayImageForceBitmap(getActivity(), path, mPreView, 0);
            }

        }
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.btn_set)
    public void clickSet() {
        UserConfigCenter.getInstance().updateBackground(path);
        Toast.makeText(getActivity(), LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
        // finish() ends the activity instead of popping the fragment, so the background list
        // beneath is not shown again.
        getActivity().finish();
    }
}
