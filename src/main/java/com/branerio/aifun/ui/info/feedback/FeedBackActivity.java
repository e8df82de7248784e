/*
 * Lets the user send feedback by picking categories from a multi-select label list, writing text
 * and attaching up to nine gallery images. On submit the chosen categories become a
 * comma-separated list of 1-based indices. With no images the presenter is called at once.
 * Otherwise each image's compressed file is uploaded through Cos under an MD5-derived key, and
 * once the success count reaches the image count, the joined keys are sent with the text. The
 * presenter's result callback shows a dialog that closes the screen.
 */
package com.branerio.aifun.ui.info.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.feedback.contract.FeedBackContract;
import com.branerio.aifun.ui.info.feedback.presenter.FeedBackPresenter;
import com.branerio.aifun.ui.news.post.GlideEngine;
import com.branerio.aifun.widget.LabelsView;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.Cos;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.ui.widget.FullyGridLayoutManager;

public class FeedBackActivity extends BaseActivity<FeedBackContract.Presenter> implements FeedBackContract.View {

    EditText etIdea;
    private Button btnSubmit;
    private LabelsView labelsView;
    private GridImageAdapter mAdapter;
    /**
     * Caps both the adapter's selectable count and the gallery picker's maxSelectNum.
     */
    private int maxSelectNum = 9;
    /**
     * Counts successful uploads in the current submit; isImgUploadComplete increments it and
     * resets it.
     */
    private int time = 0;


    @Override
    protected int setContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedBackContract.Presenter onBindPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.imgBack).setOnClickListener(view -> finish());
        etIdea = findViewById(R.id.etIdea);
        etIdea.addTextChangedListener(mTextWatcher);
        labelsView = findViewById(R.id.labels);
        // Six fixed categories; each one's position in this list plus one is the type code sent on
        // submit.
        ArrayList<String> labelList = new ArrayList<>();
        labelList.add("体验问题");
        labelList.add("订单问题");
        labelList.add("交易问题");
        labelList.add("支付问题");
        labelList.add("新功能建议");
        labelList.add("其它");
        labelsView.setSelectType(LabelsView.SelectType.MULTI);
        // The provider returns each item itself, so the label text shown is the string from
        // labelList.
        labelsView.setLabels(labelList, (label, position, data) -> {
            return data;
        });
        // Starts with nothing selected, so submit is refused until at least one category is
        // picked.
        labelsView.clearAllSelect();


        //图片
        RecyclerView mRecyclerView = findViewById(R.id.rvPostPhoto);
        // Four columns, matching the span count given to GridSpacingItemDecoration below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);

        // Restores the images that onSaveInstanceState stored under the same "selectorList" key,
        // for example after a configuration change.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);


        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> {
            String sFeedbackType = "";
            StringBuilder feedbackType = new StringBuilder();
            List<Integer> selectLabels = labelsView.getSelectLabels();
            // Example: selecting the first and fourth labels (indices 0 and 3) builds "1,4,", and
            // the trailing comma is dropped below, giving "1,4".
            for (int i = 0; i < selectLabels.size(); i++) {
                int integer = selectLabels.get(i);
                feedbackType.append(integer + 1).append(",");
            }
            if (feedbackType.length() > 0) {
                sFeedbackType = feedbackType.deleteCharAt(feedbackType.length() - 1).toString();
            }
            if (TextUtils.isEmpty(sFeedbackType)) {
                ToastUtils.showShort("请选择所属分类");
                return;
            } else {


                List<LocalMedia> data = mAdapter.getData();
                List<String> remoteThumbnailImageList = new ArrayList<>();
                StringBuilder pkeys = new StringBuilder();
                if (data != null && data.size() != 0) {
                    // Reset so each submit counts its own uploads from zero.
                    time = 0;
                    for (LocalMedia localMedia : data) {
                        String finalFeedbackType = sFeedbackType;
                        // One Observable per image, each subscribed at once. They share pkeys,
                        // data and time, and only the one whose success brings time up to
                        // data.size() completes and sends the feedback.
                        Observable.<Map<String, String>>create(emitter -> {
                            Uri thumbnailUrl = UriUtils.file2Uri(FileUtils.getFileByPath(localMedia.getCompressPath()));
                            // The upload key is the MD5 of the user's uin, the file URI and the
                            // device model, so the same file from the same user and device gets
                            // the same key.
                            String thumbnailCosPath = EncryptUtils.encryptMD5ToString("" + UserConfigCenter.getInstance().getClientUserUin() + thumbnailUrl + DeviceUtils.getModel());
                            // Keys are appended in image order as each upload starts, because
                            // create runs synchronously on subscribe, not when each upload
                            // finishes.
                            pkeys.append(thumbnailCosPath);
                            pkeys.append(",");
                            COSXMLUploadTask thumbnailImageCos = new Cos(this).uploadMomentThumbnailPic(thumbnailUrl, thumbnailCosPath);
                            thumbnailImageCos.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                                    Map<String, String> imageMap = new HashMap<>();
                                    imageMap.put("thumbnailCosPath", thumbnailCosPath);
                                    emitter.onNext(imageMap);
                                    remoteThumbnailImageList.add(thumbnailCosPath);
                                    // Uploads may finish in any order; whichever success is
                                    // counted last completes its own stream.
                                    if (isImgUploadComplete(data.size())) {
                                        //回调
                                        emitter.onComplete();
                                    }
                                }

                                @Override
                                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                                    // Passes on whichever exception the listener supplied, the
                                    // client one first.
                                    emitter.onError(e != null ? e : e1);
                                }
                            });
                        }).subscribeWith(new Observer<Map<String, String>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Map<String, String> stringStringHashMap) {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed upload only shows a toast; the feedback is not sent
                                // from this stream.
                                ToastUtils.showShort("图片上传失败，请重试");
                            }

                            @Override
                            public void onComplete() {
                                String sImage = "";
                                if (pkeys != null && pkeys.length() > 0) {
                                    // Drops the trailing comma, so "a,b," becomes "a,b", then
                                    // sends the category list, trimmed text and image keys
                                    // together.
                                    sImage = pkeys.deleteCharAt(pkeys.length() - 1).toString();
                                }
                                getPresenter().sendUserFeedback(finalFeedbackType, etIdea.getText().toString().trim(), sImage);
                            }
                        });

                    }
                } else {
                    // Without images the feedback goes out at once with an empty image string.
                    getPresenter().sendUserFeedback(sFeedbackType, etIdea.getText().toString().trim(), "");
                }
            }
        });


    }

    /**
     * Called once per successful upload; with three images it returns false, false, then true on
     * the third call, resetting time to 0.
     */
    final Boolean isImgUploadComplete(int DataSum) {
        time++;
        if (time == DataSum) {
            time = 0;
            return true;
        }
        return false;
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is enabled only while the trimmed text is non-empty, so whitespace alone
            // keeps it disabled.
            String sEtIdea = etIdea.getText().toString().trim();
            if (TextUtils.isEmpty(sEtIdea)) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // The picked images arrive in onActivityResult under PictureConfig.CHOOSE_REQUEST; their
        // compressed paths are what the submit step uploads.
        @Override
        public void onAddPicClick() {
            //图片选择
            PictureSelector.create(FeedBackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(maxSelectNum)
                    .isPreviewEggs(true)
                    .isCompress(true)//压缩
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The new selection replaces the adapter's whole list rather than adding to it.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null && mAdapter.getData() != null) {
            // Copies the current images into an ArrayList so they can be stored as parcelables and
            // restored in onCreate.
            outState.putParcelableArrayList("selectorList", new ArrayList<LocalMedia>(mAdapter.getData()));
        }
    }

    @Override
    public void sendUserFeedbackResult() {
        // Confirm-only dialog whose button finishes the activity; touching outside does not
        // dismiss it, but the back button does.
        ConfirmPopupView popupConfirm = new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asConfirm("", "非常感谢您的反馈和建议，我们会尽快处理哦～", "", "确定", () -> {
                    finish();
                }, null, true);
        popupConfirm.show();

    }
}
