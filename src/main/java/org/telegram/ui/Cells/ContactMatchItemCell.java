/*
 * Renders one contact row inside a swipe layout: an avatar, a title, an optional subtitle, and an
 * action area that shows an add button, an added label or a progress spinner depending on a status
 * code. Click and delete listeners are routed to inner views rather than to the cell itself. The
 * add button reports its position back through AddClickListener, and an optional divider is drawn
 * across the bottom after the children.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;

public class ContactMatchItemCell extends FrameLayout {
    /**
     * Status value for a pending add; for it, updateAddIcon shows only the spinner.
     */
    public static final int HEAD = -1;
    private View root;
    public ImageView ivIcon;
    public TextView tvTitle, tvSubTitle, tvAdded;
    public View layoutAdd;
    private TextView deleteChatView;
    private SwipeLayout mSwipeLayout;
    private RelativeLayout contentLayout;
    private Paint linePaint = new Paint();
    public Context mContext;
    private boolean needDivider = false;
    /**
     * 0.5dp converted to pixels, used as the divider stroke width.
     */
    private int seperatorHeight;
    public ProgressBar progressBar;
    private AddClickListener mListener;
    private boolean isAddLoading;

    public ContactMatchItemCell(Context context) {
        this(context, null);
    }

    public ContactMatchItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        seperatorHeight = CommonUtil.dip2px(context, 0.5f);
        linePaint.setStrokeWidth(seperatorHeight);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout to this cell and returns this, so
        // root is the cell itself.
        root = LayoutInflater.from(context).inflate(R.layout.cell_contact_match_layout, this);
        mSwipeLayout = (SwipeLayout) root.findViewById(R.id.swipe);
        contentLayout = (RelativeLayout) root.findViewById(R.id.layout_content);
        deleteChatView = (TextView) root.findViewById(R.id.btn_delete_chat);
        ivIcon = (ImageView) root.findViewById(R.id.avatar_icon);
        layoutAdd = root.findViewById(R.id.layout_contact_match_add);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvSubTitle = (TextView) root.findViewById(R.id.tv_subtitle);
        tvAdded = (TextView) root.findViewById(R.id.tv_added);
        progressBar = (ProgressBar) root.findViewById(R.id.progressbar);
    }

    public void setSwipeEnabled(boolean enable) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setSwipeEnabled(enable);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (contentLayout != null) {
            contentLayout.setOnClickListener(l);
        }
    }

    public void setOnDeleteClickListener(OnClickListener clickListener) {
        if (deleteChatView != null) {
            deleteChatView.setOnClickListener(clickListener);
        }
    }

    /**
     * HEAD shows only the spinner. Statuses 0 and 5 hide the add button and show the added label
     * unless hideAdded is set. Status 1 shows only the add button. Any other value changes
     * nothing, so a recycled cell keeps the previous row's visibility.
     */
    private void updateAddIcon(int status, boolean hideAdded) {
        switch (status) {
            case HEAD:
                layoutAdd.setVisibility(View.GONE);
                tvAdded.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 0:
            case 5:
                layoutAdd.setVisibility(View.GONE);
                if (hideAdded) {
                    tvAdded.setVisibility(View.GONE);
                } else {
                    tvAdded.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                break;
            case 1:
                layoutAdd.setVisibility(View.VISIBLE);
                tvAdded.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    public void setData(final int position, String title, String subTitle, String icon, int status, boolean hideAdded, final AddClickListener listener) {
        tvTitle.setText(title);
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }
        updateAddIcon(status, hideAdded);

        ChatUtils.setAvatarData(ivIcon, icon, R.drawable.default_user_icon);
        // A new listener is set on every bind so that the captured position matches the row now
        // shown.
        layoutAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddBtnClicked(position);
                }
            }
        });

        if (isAddLoading) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Invalidates the view so that draw runs again with the new flag.
     */
    public void drawDivider(boolean flag) {
        this.needDivider = flag;
        invalidate();
    }

    /**
     * Drawing after super.draw puts the divider over the children. It starts 63dp from the left
     * and sits one pixel above the bottom.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (needDivider) {
            int startPadding = AndroidUtilities.dp(63);
            canvas.drawLine(startPadding, getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, linePaint);
        }
    }

    /**
     * Receives the position passed to setData when the add button is tapped.
     */
    public interface AddClickListener {
        void onAddBtnClicked(int position);
    }
}
