/*
 * Shows the saved GIF expressions of "gif_category" in a four-column grid. The first cell opens
 * the image picker to add more. The Edit button toggles an edit mode in which each tile shows a
 * checkbox. Tapping a tile then flips its checkbox, the entry's flag between 0 and 1, and the
 * running deleteCount together. Delete passes flag value 1 to ExpressionManager, and saving a
 * picked image works the same way afterwards: the list the returned stream emits replaces the
 * adapter's data, edit mode ends, and that list is posted on the default EventBus.
 */
package org.sydetix.dao.expression;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;

public class ExpressionManagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ExpressionManagerActivity.class.getSimpleName();
    TextView mTitle;
    ImageView mBack;
    View mDeleteBarLayout;
    TextView mEdit;
    TextView mDelete;
    RecyclerView mRecyclerView;
    ExpressionAdapter mAdapter;
    /**
     * True while tiles show checkboxes; onBindViewHolder reads it when tiles are bound, so a
     * change only becomes visible after a rebind.
     */
    private boolean isEdit;
    /**
     * Number of tiles currently checked; tile clicks raise or lower it, and Delete does nothing
     * while it is zero or below.
     */
    private int deleteCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expression_manager);
        initView();
        initData();

    }

    private void initView() {
        mTitle =  findViewById(R.id.title);
        mBack =  findViewById(R.id.go_back);
        mEdit = findViewById(R.id.edit);
        mRecyclerView =  findViewById(R.id.recycler_view);
        mDelete =  findViewById(R.id.delete);
        mDeleteBarLayout =  findViewById(R.id.delete_bar_layout);
        mBack.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    private void initData() {
        // Four columns, matching the adapter's cell edge of a quarter of the screen width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ExpressionAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.edit:
                if (isEdit) {
                    isEdit = false;
                    mEdit.setText(R.string.Edit);
                    mDeleteBarLayout.setVisibility(View.GONE);
                } else {
                    isEdit = true;
                    mEdit.setText(R.string.Cancel);
                    mDeleteBarLayout.setVisibility(View.VISIBLE);
                }
                // Whichever way the mode flips, all flags are cleared and the counter is reset, so
                // no selection carries over. setExpressionChecked also rebinds, so the checkboxes
                // appear or vanish.
                mAdapter.setExpressionChecked(false);
                deleteCount = 0;
                break;
            case R.id.delete:
                // Nothing is checked, so no delete request is made.
                if (deleteCount <= 0) {
                    return;
                }
                // Passes the category and flag value 1, which is the value tile clicks set on
                // checked entries; the emitted list is handled on the main thread because it
                // updates views.
                ExpressionManager.getInstance().
                        deleteAllFlagExpression("gif_category", 1).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Expression>>() {
                    @Override
                    public void accept(List<Expression> expressions) throws Exception {
                        mAdapter.setExpressionData(expressions);
                        hideDeleteBarLayout();
                        // Posts the refreshed list on the default EventBus for any subscriber.
                        EventBus.getDefault().post(expressions);
                    }
                });
                break;
        }
    }

    /**
     * Leaves edit mode without clearing flags or rebinding; both callers call setExpressionData
     * first, and its notifyDataSetChanged rebinds the tiles once isEdit is already false.
     */
    private void hideDeleteBarLayout() {
        isEdit = false;
        mEdit.setText(R.string.Edit);
        mDeleteBarLayout.setVisibility(View.GONE);
        deleteCount = 0;
    }

    /**
     * Receives the images chosen in the picker and saves, with its width and height, each path not
     * yet saved for the current user in gif_category.
     */
    private ImagePicker.OnSelectResultCallback resultCallback = new ImagePicker.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<ImageItem> resultList) {
            // Set when any chosen path was already saved, so a single notice is shown after the
            // loop instead of one per image.
            boolean isSaved = false;
            for (int i = 0;i<resultList.size();i++) {
                if (ExpressionManager.getInstance().isSavedExpression(resultList.get(i).path,
                        UserConfigCenter.getInstance().getClientUserUin(), "gif_category")) {
                    isSaved = true;
                } else {
                    // Each save is its own subscription, so every emission replaces the adapter's
                    // list and leaves edit mode independently of the others.
                    ExpressionManager.getInstance().saveExpression(resultList.get(i).path,
                            null, UserConfigCenter.getInstance().getClientUserUin(),
                            "gif_category",
                            resultList.get(i).width,
                            resultList.get(i).height)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<Expression>>() {
                        @Override
                        public void accept(List<Expression> list) throws Exception {
                            mAdapter.setExpressionData(list);
                            hideDeleteBarLayout();
                            EventBus.getDefault().post(list);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "saveExpression error", throwable);
                        }
                    });
                }
            }
            if (isSaved){
                showDialogOnlyConfirm("",
                        LocaleController.getString("expressionSaved", R.string.expressionSaved), LocaleController.getString("OK", R.string.OK), null);
            }
        }

    };

    /**
     * Position 0 is the add cell and position p from 1 up shows list entry p - 1; with a null list
     * only the add cell is shown.
     */
    private class ExpressionAdapter extends RecyclerView.Adapter {

        int displayWidth;
        int size;
        List<Expression> list;
        public ExpressionAdapter() {
            DisplayMetrics dm= getResources().getDisplayMetrics();
            displayWidth = dm.widthPixels;
            // Cell edge in pixels, e.g. a 1080-pixel-wide screen gives 270; it bounds Glide's
            // decoded size.
            size = displayWidth / 4;
            // Initial data is read here; later changes arrive only through setExpressionData.
            list = ExpressionManager.getInstance().getExpressionList("gif_category");
        }

        public void setExpressionData(List<Expression> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Sets every entry's flag to 1 when checked and 0 otherwise, then rebinds; a null list is
         * left untouched.
         */
        public void setExpressionChecked(boolean isChecked) {
            if (list == null) {
                return;
            }
            for (Expression expression :list) {
                expression.flag = isChecked ? 1:0;
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.item_expression_manager, parent, false);
            // Forces square cells one quarter of the screen width on each side.
            view.setLayoutParams(new ViewGroup.LayoutParams(displayWidth / 4, displayWidth / 4));
            org.sydetix.dao.expression.ExpressionManagerActivity.ExpressionHolder holder = new org.sydetix.dao.expression.ExpressionManagerActivity.ExpressionHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            org.sydetix.dao.expression.ExpressionManagerActivity.ExpressionHolder expressionHolder = (org.sydetix.dao.expression.ExpressionManagerActivity.ExpressionHolder) holder;
            // The first cell is the "add expression" button
            if (position == 0) {
                expressionHolder.image.setImageResource(R.drawable.add_expression);
                expressionHolder.selected.setVisibility(View.GONE);
                expressionHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ImagePicker.getInstance().setOnlyImage(true);
                            ImagePicker.getInstance().setMultiMode(false);
                            ImagePicker.getInstance().setCrop(false);
                            // Open the photo picker
                            ImagePicker.getInstance().openPhoto(ExpressionManagerActivity.this, resultCallback);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "error.=", e);
                        }

                    }
                });
            } else {
                // Shifts past the add cell, so position 1 shows list entry 0.
                int index = position - 1;
                // Entries without a local file load from their url as a GIF; entries with one are
                // decoded through a CryptoImage built from the path and its encryptKey.
                if (TextUtils.isEmpty(list.get(index).localPath)) {
                    ImageLoader.getInstance().displayGifImage(ExpressionManagerActivity.this, list.get(index).url, expressionHolder.image,R.drawable.icon_default);
                } else {
                    CryptoImage mode = CryptoImageAdapter.getDefaultCryptoImage(list.get(index).localPath, list.get(index).encryptKey);
                    // DiskCacheStrategy.DATA keeps the source data in Glide's disk cache rather
                    // than the resized result.
                    Glide.with(ExpressionManagerActivity.this)
                            .load(mode)
                            .error(R.drawable.icon_default)
                            .placeholder(R.drawable.icon_default)
                            .override(size, size)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(expressionHolder.image);
                }

                // The checkbox state comes from the entry's flag, so a recycled holder shows the
                // right selection.
                if (isEdit) {
                    expressionHolder.selected.setVisibility(View.VISIBLE);
                    if (list.get(index).flag == 1) {
                        expressionHolder.selected.setChecked(true);
                    } else {
                        expressionHolder.selected.setChecked(false);
                    }
                } else {
                    expressionHolder.selected.setVisibility(View.GONE);
                }

                if (isEdit) {
                    // Flag, checkbox and deleteCount change together, which keeps the counter
                    // equal to the number of entries flagged 1 since the last reset.
                    expressionHolder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (expressionHolder.selected.isChecked()) {
                                expressionHolder.selected.setChecked(false);
                                list.get(index).flag = 0;
                                deleteCount--;
                            } else {
                                expressionHolder.selected.setChecked(true);
                                list.get(index).flag = 1;
                                deleteCount++;
                            }


                        }
                    });
                } else {
                    // Outside edit mode, tiles ignore clicks.
                    expressionHolder.root.setOnClickListener(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One more than the list size for the add cell, e.g. 5 entries give 6 items.
            return list!=null?list.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks the add cell and 1 every entry, though onCreateViewHolder inflates the
            // same layout for both.
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    /**
     * Keeps the cell root, which receives the clicks, plus the checkbox and image found in
     * item_expression_manager.
     */
    private class ExpressionHolder extends RecyclerView.ViewHolder {
        ViewGroup root;
        CheckBox selected;
        ImageView image;
        public ExpressionHolder(ViewGroup itemView) {
            super(itemView);
            root = itemView;
            selected = itemView.findViewById(R.id.selected);
            image =  itemView.findViewById(R.id.image);
        }
    }
}
