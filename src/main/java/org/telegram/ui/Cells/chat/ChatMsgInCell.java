/*
 * Incoming-message cell. It inflates the incoming layout, binds its fixed views with ButterKnife
 * and applies the incoming bubble background. Optional parts (date, fire flag, status, selection
 * icon) sit in ViewStubs that are inflated on first use and cached, so hide calls never inflate
 * anything. The sender's avatar and name are looked up by the message's srcUin, and the name is
 * shown only in group chats. Status codes map to a fail icon, an unread-audio icon, nothing, or a
 * spinner.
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
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public class ChatMsgInCell extends ChatMsgIOCellImpl {

    /**
     * Layout root. Views that appear only after a stub is inflated are looked up from it.
     */
    private ChatCellRootLayout rootView;
    @BindView(R.id.layout_chat_basein_container)
    WidthLimitFrameLayout container;

    @BindView(R.id.stub_date)
    ViewStub dateStub;
    private TextView dataText;
    @BindView(R.id.image_avatar)
    ImageView avatarImage;
    @BindView(R.id.text_name)
    TextView nameText;
    @BindView(R.id.stub_fire)
    ViewStub fireStub;
    ImageView fireImage; // inflate by `fireStub`

    @BindView(R.id.stub_state)
    ViewStub stateStub;
    ProgressBar stateLoadingBar; // inflate by `stateStub`
    ImageView stateImage; // inflate by `stateStub`
    @BindView(R.id.stub_selected)
    ViewStub moreModeStub;
    /**
     * Stays null until getMoreView is first called, and hideMoreModeFlag treats null as never
     * shown.
     */
    ImageView moreImage;


    @Override
    public View getFailView() {
        // Null until the status stub has been inflated by a state update.
        return stateImage;
    }

    @Override
    public View getAvatarView() {
        return avatarImage;
    }

    @Override
    public ImageView getMoreView() {
        // A ViewStub can be inflated only once, so the cached view guards the inflate and later
        // calls reuse the same ImageView.
        if (moreImage == null) {
            moreModeStub.inflate();
            moreImage = rootView.findViewById(R.id.image_select);
        }
        return moreImage;
    }

    @Override
    public void hideMoreModeFlag() {
        // Nothing to hide if the icon was never inflated. Checking first avoids inflating a stub
        // just to hide it.
        if (moreImage != null) {
            moreImage.setVisibility(View.GONE);
        }
    }

    public View getCellContentRootView() {
        return getCellContentRootView_2();
    }

    public ChatMsgInCell(Context context, ViewGroup parentView, boolean isGroup) {
        super(context, isGroup);
        // attachToRoot is false, so the caller adds the returned root to the list. The cast
        // requires the layout's root to be a ChatCellRootLayout.
        rootView = (ChatCellRootLayout) LayoutInflater.from(context).inflate(R.layout.cell_chat_base_in, parentView, false);
        // Fills the @BindView fields. It must come before setContentDefaultBackground, which goes
        // through the bound container.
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
        avatarImage.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);

        // Stays empty when DistributionCenter has no user for srcUin. The call below still gets a
        // fallback drawable.
        String avatar = "";
        // Reads mCurrentMessage, so setMessage must have run first.
        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(mCurrentMessage.srcUin);
        if (user != null) {
            avatar = user.smallAvatarUrl;
        }

        // assistant accounts use the assistant icon as fallback
        if (mCurrentMessage.srcUin == 10000L) {
            ChatUtils.setAvatarData(avatarImage, avatar, R.drawable.icon_assistant_default);
        } else if (mCurrentMessage.srcUin == 8000000003L) {
            ChatUtils.setAvatarData(avatarImage, avatar, R.drawable.icon_assistant_default);
        } else {
            ChatUtils.setAvatarData(avatarImage, avatar, R.drawable.default_user_icon);
        }
        // In groups the display name is looked up per dialog and sender. One-to-one chats hide the
        // name entirely.
        if (isGroup) {
            String name = DistributionCenter.getInstance().getUserName(mCurrentMessage.dialogId, mCurrentMessage.srcUin);
            nameText.setText(name);
        } else {
            nameText.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAvatarAndNameView() {
        // INVISIBLE keeps the avatar's space in the layout so the bubble's position doesn't shift,
        // while GONE collapses the name line.
        avatarImage.setVisibility(View.INVISIBLE);
        nameText.setVisibility(View.GONE);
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


    /**
     * The spinner and the status icon come from the same stub, so one inflate fills both fields.
     */
    private void inflateStateLayout() {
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

    /**
     * Never inflates. If no state was ever shown there is nothing to hide.
     */
    private void hideState() {
        if (stateLoadingBar != null) {
            stateLoadingBar.setVisibility(View.GONE);
        }

        if (stateImage != null) {
            stateImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMsgState(int state) {
        // 2: failed, 1: received, otherwise still loading
        if (state == 2) {
            showImageState(R.drawable.icon_file_fail);
        } else if (state == 1) {
            if (mCurrentMessage.mediaConstructor == SGMediaObject.Audio.constructor && mCurrentMessage.readState == 2) {
                showImageState(R.drawable.icon_file_unread);
            } else {
                hideState();
            }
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
        setContentBackgroundResource(R.drawable.background_chatbubble_message_in_new);
    }
}
