/*
 * Collects a review of an order: two star ratings, selectable evaluation tags, remark text and up
 * to six gallery images per pick, then passes them to EvaluationViewModel. init wires every rating
 * bar, the tag adapter and the text field to notifySubmitStatus, which turns the submit button on
 * or off. Submitting first uploads any picked images through the view model and moves on to
 * submitDataInternal only when that upload gives a non-empty result. With no images it submits
 * straight away. Images arrive through the permission check in onAddClick, the gallery picker and
 * onActivityResult, which appends them to the image adapter.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityEvaluationBinding
import com.branerio.aifun.ui.news.post.GlideEngine
import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.EvaluateImageAdapter
import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.FlexEvaluateTagAdapter
import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.FlexScriptTagAdapter
import com.branerio.aifun.ui.scriptkillinggame.evaluation.viewmodel.EvaluationViewModel
import org.sydetix.foundation.permission.PermissionCallback
import org.sydetix.foundation.permission.PermissionRequestManager
import per.wsj.library.AndRatingBar

class EvaluationActivity : KBaseActivity<ActivityEvaluationBinding, EvaluationViewModel>
    (), EvaluateImageAdapter.OnActionClickCallback {
    /**
     * Registers this activity as the adapter's callback, so the adapter's add and image actions
     * reach onAddClick and onImageClick.
     */
    private val evaluateImageAdapter: EvaluateImageAdapter by lazy {
        EvaluateImageAdapter().apply {
            setActionClickCallback(this@EvaluationActivity)
        }
    }

    /**
     * The trailing lambda lets the tag adapter call notifySubmitStatus. The adapter's checked list
     * is read again both when the button state is worked out and when the review is submitted.
     */
    private val flexEvaluateTagAdapter: FlexEvaluateTagAdapter by lazy {
        FlexEvaluateTagAdapter(context){
            notifySubmitStatus()
        }
    }
    /**
     * Read lazily from the launching intent; it is null when the ORDER_ID extra is absent.
     */
    private val orderId: String? by lazy { intent.getStringExtra(ORDER_ID); }


    companion object {
        const val ORDER_ID = "orderId";

        /**
         * Builds the launch intent carrying the order id under ORDER_ID, which the orderId
         * property reads back.
         */
        fun newIntent(context: Context, orderId: String): Intent {
            return Intent(context, EvaluationActivity::class.java).apply {
                putExtra(ORDER_ID, orderId)
            }
        }
    }

    override fun init() {
        binding.apply {
            // Script tags flow left to right and wrap onto new rows; they are loaded once from the
            // view model here and not refreshed afterwards.
            scriptTagViews.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
            val flexScriptTagAdapter = FlexScriptTagAdapter().apply {
                addDataList(viewModel.getScriptTags());
            }
            scriptTagViews.adapter = flexScriptTagAdapter;

            evaluationTagViews.layoutManager = FlexboxLayoutManager(context);
            evaluationTagViews.adapter = flexEvaluateTagAdapter;
            flexEvaluateTagAdapter.addDataList(viewModel.getEvaluateTags());

            // Picked images are shown in a three-column grid.
            imageListView.layoutManager = GridLayoutManager(context, 3);
            imageListView.adapter = evaluateImageAdapter;

            // Both rating bars recheck the submit state on every change, so dropping either one to
            // zero disables submission again.
            andRatingBar.setOnRatingChangeListener(object : AndRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(andRatingBar: AndRatingBar?, rating: Float) {
                    notifySubmitStatus()
                }
            })
            andRatingShop.setOnRatingChangeListener(object : AndRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(andRatingBar: AndRatingBar?, rating: Float) {
                    notifySubmitStatus()
                }
            })

            editEvaluationView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Only afterTextChanged is used, so the button state is rechecked once per edit,
                // after the text has changed.
                override fun afterTextChanged(s: Editable?) {
                    notifySubmitStatus()
                }
            })

            imgBack.setOnClickListener{
                onBackPressed();
            }

            submitButton.setOnClickListener{
                submitData();
            }
        }
    }

    // Submitting needs both ratings plus at least one tag or some remark text.
    private fun notifySubmitStatus() {
        // Example: with ratings 4 and 5, no checked tags and empty text, the button is disabled.
        // Typing one character enables it. A rating of 0 on either bar keeps it disabled whatever
        // the tags or text.
        binding.apply {
            val serviceRating = andRatingBar.rating;
            val shopRating = andRatingShop.rating;
            val tagCount = flexEvaluateTagAdapter.getCheckedList().size;
            val textCount = editEvaluationView.text.length;
            submitButton.isEnabled = serviceRating > 0 && shopRating > 0 && (tagCount > 0 || textCount > 0);
        }
    }

    private fun submitData() {
        binding.apply {
            val imageList = evaluateImageAdapter.getDataList();
            // When images are attached they must upload before the rating data is sent.
            if (imageList.size > 0) {
                // The observer is tied to this activity's lifecycle. An empty result is treated as
                // a failure: it only shows a toast and leaves the form open for another try.
                viewModel.uploadImage(imageList).observe(context as  LifecycleOwner, Observer {
                    if (it.isNotEmpty()) {
                        submitDataInternal();
                    } else {
                        ToastUtils.showShort("图片上传失败！")
                    }
                });
            } else {
                submitDataInternal();
            }
        }
    }

    private fun submitDataInternal() {
        binding.apply {
            val serviceRating = andRatingBar.rating;
            val shopRating = andRatingShop.rating;
            val evaluationTag = flexEvaluateTagAdapter.getCheckedList();
            val content = editEvaluationView.text.toString();

            // Checked tags are sent as one comma-joined string, so ["a","b"] becomes "a,b" and no
            // tags becomes an empty string.
            viewModel.submitData(serviceRating, shopRating, evaluationTag.joinToString(","), remark = content)
            // The done screen opens and this one closes right after submitData is called, without
            // waiting for its outcome.
            startActivity(EvaluateDoneActivity.newIntent(context))
            onBackPressed();
        }
    }

    override fun onAddClick() {
        // The gallery opens only if read-storage permission is fully granted; otherwise the tap
        // does nothing.
        PermissionRequestManager.request(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            .request( object : PermissionCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        // Up to six images per pick, with preview and compression enabled. The
                        // result comes back through onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(this@EvaluationActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(6)
                            .isPreviewEggs(true)
                            .isCompress(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                }
            });
    }

    override fun onImageClick() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // image picker request code used in onAddClick
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // New selections are appended to the adapter's existing list, so repeated picks
                // build up.
                evaluateImageAdapter.addDataList(selectList)
            }
        }
    }

}
