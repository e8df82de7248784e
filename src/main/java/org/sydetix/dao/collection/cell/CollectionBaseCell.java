/*
 * Provides the shared frame for every collection row. The constructor inflates a common layout
 * with avatar, name, time and a lazily shown selection marker, then asks the subclass for its
 * content view through onCreateView. setData stores the item and position, fills the shared header
 * and calls the subclass's onBindView. Taps and long presses on the row come here first: the cell
 * checks forward-only mode and the multi-select state before calling the overridable
 * onContentClicked and onContentLongClicked. The number of selected rows lives in
 * CollectionMoreModeHelper's static counter, which every cell updates.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.collection.CollectionActivity;
import org.sydetix.dao.collection.event.CollectionEvent;
import org.sydetix.dao.collection.util.CollectionDiaLogBuilder;
import org.sydetix.dao.collection.util.CollectionLongClickModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.bean.CollectionMoreModeHelper;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public abstract class CollectionBaseCell extends FrameLayout implements CollectionRecyclerCell, View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Filled from the stub on first use; null means the marker has never been shown.
     */
    ImageView moreImage;
    @BindView(R.id.stub_image_select)
    ViewStub moreStub;
    @BindView(R.id.container)
    WidthLimitFrameLayout container;
    /**
     * Set by setData; the click handlers read it, so setData must run before the row can be
     * tapped.
     */
    private Collection collection;
    private LinearLayout rootView;
    private int position;
    private Context context;

    public CollectionBaseCell(Context context) {
        super(context);
        this.context = context;
        // attachToRoot is false, so the layout is returned, added explicitly and then used as
        // ButterKnife's binding root.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_collection_base, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        // onCreateView runs inside this constructor, before the subclass constructor body, so
        // overrides must not rely on fields the subclass sets in its own constructor.
        View contentView = onCreateView(context, container);
        container.addView(contentView);
    }

    public void setData(Collection collection, int position) {
        this.position = position;
        this.collection = collection;
        // Both listeners go on the inner root layout, so row taps and long presses arrive at
        // onClick and onLongClick.
        rootView.setOnLongClickListener(this);
        rootView.setOnClickListener(this);
        showAvatarAndName(collection);
        onBindView(position, collection);
    }

    /**
     * 统一显示头像和用户名
     */
    public void showAvatarAndName(Collection collection) {
        // createTime is divided by 1000 before formatDate, so a stored 1500000000000 is formatted
        // as 1500000000.
        tvTime.setText(LocaleController.formatDate(collection.createTime / 1000));
        // Prefers the current user record for the sender; the avatar and nick saved with the
        // collection are used only when no user is found.
        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(collection.srcId);
        String smallAvatarUrl;
        String nick;
        if (user != null) {
            smallAvatarUrl = user.smallAvatarUrl;
            nick = user.name;
        } else {
            smallAvatarUrl = collection.smallIcon;
            nick = collection.nick;
        }
        // Null or empty values become "", so neither setAvatarData nor setText receives null.
        smallAvatarUrl = TextUtils.isEmpty(smallAvatarUrl) ? "" : smallAvatarUrl;
        nick = TextUtils.isEmpty(nick) ? "" : nick;
        ChatUtils.setAvatarData(icon, smallAvatarUrl, R.drawable.default_user_icon);
        tvNick.setText(nick);
        // Applied on every setData so a cell rebound to another item does not keep the old marker;
        // NO and any unlisted state hide it, while the other states show it with a matching image.
        switch (collection.moreModeState) {
            case NO:
                hideMoreModeFlag();
                break;
            case NORMAL:
                getMoreView().setImageResource(R.drawable.ic_choice_white);
                break;
            case SELECTED:
                getMoreView().setImageResource(R.drawable.ic_choice_pressed);
                break;
            case BAN:
                getMoreView().setImageResource(R.drawable.ic_chat_select_ban);
                break;
            default:
                hideMoreModeFlag();
                break;
        }
    }

    public void onContentClicked(Context context, int position, Collection collection) {
        // Default tap opens the detail screen with the display type and the whole parcelable item;
        // subclasses override it to open type-specific screens.
        Intent intent = new SGIntent(".dao.collection.CollectionDetailActivity");
        Bundle bundle = new Bundle();
        bundle.putInt("type", collection.displayType);
        bundle.putParcelable("data", collection);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public boolean onContentLongClicked(Context context, int position, Collection collection, CollectionDiaLogBuilder builder) {
        // Default long-press menu offers forward, delete and more; onLongClick has already
        // attached the item's click model to the builder.
        builder.addForward(null);
        builder.addDelete(null);
        builder.addMore(null);
        builder.build();
        return true;
    }

    @Override
    public void onClick(View v) {
        // In forward-only mode a tap never opens content or changes selection: audio shows a
        // refusal, and other types ask for confirmation and then post a CollectionEvent with code
        // 2 carrying the item.
        if (CollectionActivity.isIsOnlyForward()) {
            if (collection.getMediaConstructor() == SGMediaObject.Audio.constructor) {
                //语音类型的收藏不可转发
                ((BaseActivity)context).showAlertDialog(LocaleController.getString(R.string.collection_audio_cannot_forward));
            } else {
                ((BaseActivity) context).showDialog("",
                        context.getString(R.string.send_collection), LocaleController.getString(R.string.OK), LocaleController.getString(R.string.Cancel), new ConfirmDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {
                                ((BaseActivity) context).dismissDialog();
                            }
                        }, new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                ((BaseActivity) context).dismissDialog();
                                // 转发操作
                                CollectionEvent event = new CollectionEvent(2,collection);
                                EventBus.getDefault().post(event);
                            }
                        });
            }
            return;
        }
        // Outside forward-only mode a tap acts on the item's state. NO opens content. NORMAL
        // becomes SELECTED unless the selection limit is reached. SELECTED returns to NORMAL. BAN
        // matches no branch and does nothing.
        if (collection.moreModeState == MoreMode.NO) {
            onContentClicked(context, position, collection);
        } else if (collection.moreModeState == MoreMode.NORMAL) {
            if (CollectionMoreModeHelper.isSelectedLimit()) {
                ((BaseActivity) context).showDialogOnlyConfirm(null, CollectionMoreModeHelper.getSelectedLimitMsg(), LocaleController.getString("OK", R.string.OK), null);
            } else {
                collection.moreModeState = MoreMode.SELECTED;
                getMoreView().setImageResource(R.drawable.ic_choice_pressed);
                // The shared counter rises and falls with each change here, so selecting and then
                // deselecting one row leaves it at its earlier value.
                CollectionMoreModeHelper.selectedMsgCount++;
            }
        } else if (collection.moreModeState == MoreMode.SELECTED) {
            collection.moreModeState = MoreMode.NORMAL;
            getMoreView().setImageResource(R.drawable.ic_choice_white);
            CollectionMoreModeHelper.selectedMsgCount--;
        }
    }

    /**
     * Inflates the stub once and caches the image. Every call also makes the marker visible, so
     * calling it just to get the view shows it as a side effect.
     */
    public ImageView getMoreView() {
        if (moreImage == null) {
            // A ViewStub can be inflated only once; the null check on moreImage keeps this to the
            // first call.
            moreStub.inflate();
            moreImage = rootView.findViewById(R.id.image_select);
        }
        moreImage.setVisibility(VISIBLE);
        return moreImage;
    }

    public void hideMoreModeFlag() {
        // If getMoreView was never called, the stub was never inflated and there is nothing to
        // hide.
        if (this.moreImage != null) {
            moreImage.setVisibility(GONE);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (CollectionActivity.isIsOnlyForward()) {
            // Consumes the long press in forward-only mode, so no menu appears.
            return true;
        }
        CollectionDiaLogBuilder diaLogBuilder = new CollectionDiaLogBuilder(context);
        diaLogBuilder.addDiaLogItemClick(new CollectionLongClickModel(context, collection, diaLogBuilder));
        return onContentLongClicked(context, position, collection, diaLogBuilder);
    }
}
