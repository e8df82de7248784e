/*
 * Base for chat cells that show system-style notices. On first layout it inflates a shared frame,
 * binds the container and date stub through ButterKnife, caps the container at 80% of screen width
 * and puts the subclass view from onCreateView inside it. Later calls only refresh the stored
 * position and message, which the click and long-press handlers pass on. Subclasses opt in to tap
 * or long-press handling with enableContentClicked or enableContentLongClicked. The default long
 * press offers a delete dialog anchored to the container.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.ChatItemClickModel;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public abstract class NotificationBaseCellImpl extends MsgBaseCell implements View.OnLongClickListener, View.OnClickListener, WidthLimitFrameLayout.OnLongPressListener {
    private int cellMaxWidth;
    @BindView(R.id.layout_container)
    WidthLimitFrameLayout mContainer;
    @BindView(R.id.stub_date)
    ViewStub dateStub;
    private TextView dataText;
    private ViewGroup mRootLayout;
    private Context mContext;
    private int mPosition;
    private LMessage mCurrentMessage;

    /**
     * Set after the first full setup, so a recycled cell keeps its inflated views and only swaps
     * the position and message.
     */
    private boolean setupFlag = false;

    public NotificationBaseCellImpl(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public void initCellLayout(final int position, final LMessage item) {
        this.mPosition = position;
        this.mCurrentMessage = item;

        // Order matters here: bind must run before mContainer is used, and onCreateView runs after
        // the 80% cap, so a subclass that calls setMaxWidth there overrides the cap.
        if (!setupFlag) {
            this.removeAllViews();
            this.addView(mRootLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.cell_chat_base_notification, this, false));
            ButterKnife.bind(this, mRootLayout);

            double width = mContext.getResources().getDisplayMetrics().widthPixels;
            // For example, a display 1080 pixels wide gives a cap of 864 pixels.
            cellMaxWidth = (int) (width * .8);

            mContainer.setMaxWidth(cellMaxWidth);

            mContainer.addView(onCreateView(mContext, mContainer));

            setupFlag = true;
        }
    }

    @Override
    public View getCellContentRootView() {
        return mContainer;
    }

    @Override
    public void displaySendTime(String time) {
        // The stub is inflated at most once, because dataText stays non-null afterward; a ViewStub
        // that was already inflated is no longer in its parent and would reject a second inflate.
        if (dataText == null) {
            dateStub.inflate();
            dataText = mRootLayout.findViewById(R.id.text_date);
        }

        dataText.setText(time);
        dataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendTime() {
        // If no time was ever shown there is nothing to hide, so this does nothing.
        if (dataText != null)
            dataText.setVisibility(View.GONE);
    }

    @Override
    public void hideAvatarAndNameView() {

    }

    @Override
    public void updateMsgState(int state) {

    }

    @Override
    public void setMaxWidth(int width) {
        mContainer.setMaxWidth(width);
    }

    @Override
    public void setContentBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
    }

    @Override
    public void setContentBackgroundResource(int resId) {
        mContainer.setBackgroundResource(resId);
    }

    @Override
    public void setContentDefaultBackground() {

    }

    @Override
    public void onLongPress(View view, float x, float y) {
        // This fires only after enableContentLongClicked has registered this cell; x and y place
        // the dialog at the press point.
        if (view == mContainer) {
            ChatDiaLogBuilder diaLogBuilder = new ChatDiaLogBuilder(mContext, x, y);
            ChatItemClickModel clickModel = new ChatItemClickModel(mContext, mCurrentMessage, diaLogBuilder);
            diaLogBuilder.addDiaLogItemClick(clickModel);
            onContentLongClicked(mContext, mPosition, mCurrentMessage, diaLogBuilder);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == mContainer) {
            onContentClicked(mContext, mPosition, mCurrentMessage);
        }
    }

    protected void enableContentLongClicked() {
        mContainer.setOnLongPressListener(this);
    }

    protected void enableContentClicked() {
        mContainer.setOnClickListener(this);
    }

    @Override
    public boolean onContentLongClicked(Context context, final int position, final LMessage item, ChatDiaLogBuilder builder) {
        builder.addDelete().build(getCellContentRootView());
        return true;
    }

    @Override
    public void onContentClicked(Context context, final int position, final LMessage item) {

    }
}
