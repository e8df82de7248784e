/*
 * Builds floating-comment models from DanmakuEntity data and pushes them into registered danmaku
 * views. Views are held through weak references so the helper does not keep them alive. add
 * registers a view and clears it. addDanMu creates a model, records it in danMuModels and hands it
 * to the first registered view. release releases each view that is still alive, then drops both
 * the list and the context, after which add and addDanMu do nothing. addDanMu needs at least one
 * view registered first, because it reads index 0 of the list.
 */
package com.branerio.aifun.ui.discovery;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.anbetter.danmuku.view.IDanMuParent;
import com.facebook.fresco.helper.Phoenix;
import com.facebook.fresco.helper.utils.CircleBitmapTransform;
import com.branerio.aifun.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DanMuHelper {


    /**
     * 弹幕的View
     */
    private ArrayList<WeakReference<IDanMuParent>> mDanMuViewParents;
    /**
     * Holds the application context rather than the caller's, so no activity is kept alive; it is
     * set to null on release.
     */
    private Context mContext;

    /**
     * Every model created by addDanMu is appended here, whether or not a view received it, and
     * this class never trims the list.
     */
    public List<DanMuModel> danMuModels = new ArrayList<DanMuModel>();;

    public DanMuHelper(final Context context) {
        this.mContext = context.getApplicationContext();
        this.mDanMuViewParents = new ArrayList<>();
        Phoenix.init(context);
    }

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
            // Nulling the list is what makes later add and addDanMu calls skip their work.
            mDanMuViewParents = null;
        }
        mContext = null;
    }


    /**
     * Clears the view's existing danmaku before registering it; a null argument is still wrapped
     * and stored.
     */
    public void add(IDanMuParent danMuViewParent) {
        if (danMuViewParent != null) {
            danMuViewParent.clear();
        }

        if (mDanMuViewParents != null) {
            mDanMuViewParents.add(new WeakReference<IDanMuParent>(danMuViewParent));
        }
    }

    public void addDanMu(DanmakuEntity danmakuEntity, boolean broadcast) {
        if (mDanMuViewParents != null) {
            WeakReference<IDanMuParent> danMuViewParentRef = mDanMuViewParents.get(0);

            // Both branches take the first view, so broadcast does not change which view receives
            // the model.
            if (!broadcast) {
                danMuViewParentRef = mDanMuViewParents.get(0);
            }

            DanMuModel danMuView = createDanMuView(danmakuEntity);

            danMuModels.add(danMuView);

            // The view may have been garbage-collected since it was registered; in that case the
            // model is kept only in danMuModels.
            if (danMuViewParentRef != null && danMuView != null && danMuViewParentRef.get() != null) {
                danMuViewParentRef.get().add(danMuView);
            }
        }
    }


    public List<DanMuModel> getListDanMuModel() {
        return danMuModels;
    }

    /**
     * Only type 1 entities get an avatar, text, a background and touch handling; any other type
     * returns a model with just the display type, priority and left margin set.
     */
    private DanMuModel createDanMuView(DanmakuEntity danmakuData) {
        DanMuModel danMuView = new DanMuModel();

        danMuView.setDisplayType(1);
        danMuView.setPriority(50);

        danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 30);

        if (danmakuData.getType() == 1) {
            int avatarSize = DimensionUtil.dpToPx(mContext, 24);
            danMuView.avatarWidth = avatarSize;
            danMuView.avatarHeight = avatarSize;
            String avatarImageUrl = danmakuData.getAvatar();
            // The avatar loads asynchronously, and the circular bitmap is set on the model when
            // the callback fires, which can be after the model was already added to a view.
            Phoenix.with(mContext)
                    .setUrl(avatarImageUrl)
                    .setWidth(avatarSize)
                    .setHeight(avatarSize)
                    .setResult(bitmap -> {
                        danMuView.avatar = CircleBitmapTransform.transform(bitmap);
                    })
                    .load();

            String content = danmakuData.getText();

            danMuView.textSize = DimensionUtil.spToPx(mContext, 14);
            danMuView.textColor = ContextCompat.getColor(mContext, R.color.white);
            danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 4);
            danMuView.text = content;

            // The index is Math.random() in [0,1) times 6, truncated to 0–5; for example, 0.9
            // gives 5.4, which becomes index 5, the last drawable.
            List<Integer> backgroundImageList = new ArrayList<>();
            backgroundImageList.add(R.drawable.corners_danmu);
            backgroundImageList.add(R.drawable.corners_danmu_85d2ff);
            backgroundImageList.add(R.drawable.corners_danmu_ffc47e);
            backgroundImageList.add(R.drawable.corners_danmu_9c9bff);
            backgroundImageList.add(R.drawable.corners_danmu_81b8ff);
            backgroundImageList.add(R.drawable.corners_danmu_aae396);

            //随机抽取一个背景色
            danMuView.textBackground = ContextCompat.getDrawable(mContext, backgroundImageList.get((int) (backgroundImageList.size() * Math.random())));
            danMuView.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 15);//背景色距离左边距
            danMuView.textBackgroundPaddingTop = DimensionUtil.dpToPx(mContext, 3);//背景上内边距
            danMuView.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);//背景下内边距
            danMuView.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15);//背景右内边距
            danMuView.enableTouch(true);
            // A tap opens the group introduction route with the group ID and owner ID parsed to
            // long; a non-numeric ID makes Long.parseLong throw NumberFormatException at tap time.
            danMuView.setOnTouchCallBackListener(danMuViewNew -> {
                ARouter.getInstance().build("/discovery/GroupIntroduceActivity")
                        .withLong("groupId", Long.parseLong(danmakuData.getGroupId()))
                        .withLong("groupOwnerId", Long.parseLong(danmakuData.getGroupOwnerId()))
                        .navigation();
            });
        }
        return danMuView;
    }


}
