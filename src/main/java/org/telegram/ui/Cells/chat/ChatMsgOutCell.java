/*
 * Outgoing-message cell, built the same way as the incoming one but on the outgoing layout and
 * bubble. The avatar is also a ViewStub here. showAvatarAndName inflates it and fills it with the
 * current user's own avatar from UserConfigCenter, and no name view is used. Status codes map to a
 * fail icon, nothing once sent, or a spinner. Optional views are inflated once and cached, and
 * hide calls never inflate.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.ChatUtils;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public class ChatMsgOutCell extends ChatMsgIOCellImpl {
    private ChatCellRootLayout rootView;
    @BindView(R.id.layout_chat_baseout_container)
    WidthLimitFrameLayout container;

    @BindView(R.id.stub_date)
    ViewStub dateStub;
    private TextView dataText;
    @BindView(R.id.stub_avatar)
    ViewStub avatarStub;
    /**
     * Null until showAvatarAndName first runs, so getAvatarView returns null before that.
     */
    private ImageView avatarImage;
    @BindView(R.id.stub_fire)
    ViewStub fireStub;
    ImageView fireImage;

    @BindView(R.id.stub_state)
    ViewStub stateStub;
    ProgressBar stateLoadingBar; // inflate by `stateStub`
    ImageView stateImage; // inflate by `stateStub`
    @BindView(R.id.stub_selected)
    ViewStub moreModeStub;
    /**
     * Null until getMoreView inflates the selection stub.
     */
    ImageView moreImage;


    @Override
    public View getFailView() {
        return stateImage;
    }

    @Override
    public View getAvatarView() {
        return avatarImage;
    }

    @Override
    public ImageView getMoreView() {
        // A ViewStub inflates only once, so the cached field makes repeat calls reuse the same
        // view.
        if (moreImage == null) {
            moreModeStub.inflate();
            moreImage = rootView.findViewById(R.id.image_select);
        }
        return moreImage;
    }

    @Override
    public void hideMoreModeFlag() {
        if (moreImage != null) {
            moreImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View getCellContentRootView() {
        return getCellContentRootView_2();
    }

    public ChatMsgOutCell(Context context, ViewGroup parentView, boolean isGroup) {
        super(context, isGroup);
        // Not attached to the parent here. The cast needs the layout root to be a
        // ChatCellRootLayout.
        rootView = (ChatCellRootLayout) LayoutInflater.from(context).inflate(R.layout.cell_chat_base_out, parentView, false);
        // Must precede setContentDefaultBackground, which uses the bound container.
        ButterKnife.bind(this, rootView);
        setContentDefaultBackground();
    }

    @Override
    public ChatCellRootLayout getCellRootView() {
        return rootView;
    }


    @Override
    public WidthLimitFrameLayout getCellContentRootView_2() {
        return container;
    }

    @Override
    public TextView getSendTimeView() {
        if (dataText == null) {
            dateStub.inflate();
            dataText = (TextView) rootView.findViewById(R.id.text_date);
        }
        return dataText;
    }

    @Override
    public void showAvatarAndName() {
        // Visibility is set only on the first inflate. Later calls just refresh the image.
        if (avatarImage == null) {
            avatarStub.inflate();
            avatarImage = (ImageView) rootView.findViewById(R.id.image_avatar);
            avatarImage.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded only when both the current user and its small avatar URL exist.
        // Otherwise the image view is left untouched.
        if (UserConfigCenter.getInstance().
                getCurrentUser() != null && UserConfigCenter.getInstance().
                getCurrentUser().smallAvatarUrl != null) {
            ChatUtils.setAvatarData(avatarImage, UserConfigCenter.getInstance().getCurrentUser().smallAvatarUrl, R.drawable.default_user_icon);
        }
    }

    @Override
    public void hideAvatarAndNameView() {

    }

    @Override
    public void showFireFlag() {
        if (fireImage == null) {
            fireStub.inflate();
            fireImage = (ImageView) rootView.findViewById(R.id.image_fire);
        }
        fireImage.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideFireFlag() {
        if (fireImage != null) {
            fireImage.setVisibility(View.GONE);
        }
    }


    private void inflateStateLayout() {
        // One stub holds both the spinner and the status icon, so one inflate fills both.
        if (stateLoadingBar == null || stateImage == null) {
            stateStub.inflate();
            stateLoadingBar = (ProgressBar) rootView.findViewById(R.id.loading_state);
            stateImage = (ImageView) rootView.findViewById(R.id.image_state);
        }
    }

    private void showLoadingState() {
        inflateStateLayout();
        stateLoadingBar.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.GONE);
    }

    private void showImageState(int resId) {
        inflateStateLayout();
        stateLoadingBar.setVisibility(View.GONE);
        stateImage.setImageResource(resId);
        stateImage.setVisibility(View.VISIBLE);
    }

    private void hideState() {
        // Checks for null so that hiding never inflates the stub.
        if (stateLoadingBar != null) {
            stateLoadingBar.setVisibility(View.GONE);
        }

        if (stateImage != null) {
            stateImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMsgState(int state) {
        // 2: failed, 1: sent, otherwise still sending
        if (state == 2) {
            showImageState(R.drawable.icon_file_fail);
        } else if (state == 1) {
            hideState();
        } else {
            showLoadingState();
        }
    }

    @Override
    public void updateMsgState(LMessage lMessage) {

    }

    @Override
    public void setContentDefaultBackground() {
        // Goes through the base setter onto the bound container.
        setContentBackgroundResource(R.drawable.background_chatbubble_message_out_new);
    }


}
