/*
 * Builds danmaku models from DanmakuEntity data and pushes them into registered parent views.
 * Parents are held as weak references in registration order, and addDanMu always sends to the
 * first one, so add must be called at least once before addDanMu, or get(0) throws. Every created
 * model is also appended to a static list shared by all instances. After release, the parent list
 * and context are null, and add and addDanMu stop registering or showing anything.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.anbetter.danmuku.view.IDanMuParent;
import com.facebook.fresco.helper.Phoenix;
import com.facebook.fresco.helper.utils.CircleBitmapTransform;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.DanmakuEntity;
import com.tencent.mars.xlog.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DanMuPlayHelper {

    /**
     * Shared static list that grows by one on each addDanMu call; release does not clear it.
     */
    public static List<DanMuModel> danMuModels = new ArrayList<>();

    private Context mContext;
    /**
     * Weak references keep this helper from holding parent views alive, and a reference whose view
     * has been collected is skipped.
     */
    private ArrayList<WeakReference<IDanMuParent>> mDanMuViewParents;

    public DanMuPlayHelper(Context context) {
        // The application context is kept so that no activity is retained; Phoenix.init still
        // receives the context that was passed in.
        mContext = context.getApplicationContext();
        mDanMuViewParents = new ArrayList<>();
        Phoenix.init(context);
    }

    /**
     * Releases every parent that is still alive, then nulls the list and context. After this,
     * addDanMu returns at once and add only clears the parent it is given.
     */
    public void release() {
        if (mDanMuViewParents != null) {
            for (WeakReference<IDanMuParent> danMuViewParentsRef : mDanMuViewParents) {
                if (danMuViewParentsRef != null) {
                    IDanMuParent danMuParent = danMuViewParentsRef.get();
                    if (danMuParent != null) {
                        danMuParent.release();
                    }
                }
            }

            mDanMuViewParents.clear();
            mDanMuViewParents = null;
        }
        mContext = null;
    }

    public void add(IDanMuParent danMuViewParent) {
        if (danMuViewParent != null) {
            // The parent is emptied before it is registered, so it starts without old items. A
            // null parent is still wrapped and stored, and the null checks in release and addDanMu
            // skip it.
            danMuViewParent.clear();
        }

        if (mDanMuViewParents != null) {
            mDanMuViewParents.add(new WeakReference<>(danMuViewParent));
        }
    }

    public void addDanMu(DanmakuEntity danmakuEntity, boolean broadcast) {
        if (mDanMuViewParents == null) {
            return;
        }

        // The first registered parent gets the new model.
        WeakReference<IDanMuParent> danMuViewParent = mDanMuViewParents.get(0);
        if (!broadcast) {
            danMuViewParent = mDanMuViewParents.get(0);
        }
        DanMuModel danMuView = createDanMuView(danmakuEntity);
        // The model is recorded even when the parent has been collected and nothing is shown.
        danMuModels.add(danMuView);
        if (danMuViewParent != null && danMuView != null && danMuViewParent.get() != null) {
            Log.e("11111111111111111111", "2222222222222222222");
            danMuViewParent.get().add(danMuView);
        }
    }

    /**
     * Returns the live shared list rather than a copy, so changes made by callers affect what
     * later callers see.
     */
    public static List<DanMuModel> getListDanMuModel() {
        return danMuModels;
    }

    private DanMuModel createDanMuView(DanmakuEntity danmakuEntity) {
        DanMuModel danMuView = new DanMuModel();
        danMuView.setDisplayType(1);
        danMuView.setPriority(50);
        // The value is 30dp converted to pixels, and it is used as the model's left margin.
        int itemMarginTop = DimensionUtil.dpToPx(mContext, 30);
        danMuView.marginLeft = itemMarginTop;
        // Only type 1 gets an avatar, text, background and touch handling; other types return a
        // model with just display type, priority and margin set.
        if (danmakuEntity.getType() == 1) {
            int avatarWidth = DimensionUtil.dpToPx(mContext, 24);
            danMuView.avatarWidth = avatarWidth;
            danMuView.avatarHeight = avatarWidth;
            String avatarImageUrl = danmakuEntity.getAvatar();
            // The avatar is a square avatarWidth on each side, and it is set only when the load
            // callback runs, cropped into a circle.
            Phoenix.with(mContext)
                    .setUrl(avatarImageUrl)
                    .setWidth(avatarWidth)
                    .setHeight(avatarWidth)
                    .setResult(bitmap -> {
                        danMuView.avatar = CircleBitmapTransform.transform(bitmap);
                    })
                    .load();

            String content = danmakuEntity.getText();
            danMuView.textSize = DimensionUtil.spToPx(mContext, 14);
            danMuView.textColor = ContextCompat.getColor(mContext, R.color.white);
            danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 4);
            danMuView.text = content;
            List<Integer> backgroundImageList = new ArrayList<>();
            backgroundImageList.add(R.drawable.corners_danmu);
            backgroundImageList.add(R.drawable.corners_danmu_85d2ff);
            backgroundImageList.add(R.drawable.corners_danmu_ffc47e);
            backgroundImageList.add(R.drawable.corners_danmu_9c9bff);
            backgroundImageList.add(R.drawable.corners_danmu_81b8ff);
            backgroundImageList.add(R.drawable.corners_danmu_aae396);
            // Picks one of the six backgrounds at random; for example, 0.83 × 6 = 4.98 truncates
            // to index 4, the fifth drawable, and the index always stays between 0 and 5.
            danMuView.textBackground = ContextCompat.getDrawable(mContext, backgroundImageList.get((int) (Math.random() * backgroundImageList.size())));
            danMuView.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 15);
            danMuView.textBackgroundPaddingTop = DimensionUtil.dpToPx(mContext, 3);
            danMuView.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);
            danMuView.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15);

            danMuView.enableTouch(true);

            // The group id and owner id are parsed only when the item is touched; Long.parseLong
            // throws NumberFormatException for null or non-numeric strings.
            danMuView.setOnTouchCallBackListener(model -> {
                ARouter.getInstance()
                        .build("/discovery/GroupIntroduceActivity")
                        .withLong("groupId", Long.parseLong(danmakuEntity.getGroupId()))
                        .withLong("groupOwnerId", Long.parseLong(danmakuEntity.getGroupOwnerId()))
                        .navigation();
            });
        }

        return danMuView;
    }
}
