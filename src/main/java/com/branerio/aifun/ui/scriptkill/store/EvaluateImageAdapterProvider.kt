/*
 * Builds a MomentImageAdapter for an evaluate view holder and fills it with the image data from
 * the activity's view model.
 */
package com.branerio.aifun.ui.scriptkill.store

import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.MomentImageAdapter

internal val EvaluateImageAdapterProvider =
    { holder: StoreDetailActivity.EvaluateAdapter.EvaluateViewHolder ->
        MomentImageAdapter().apply {
            setImageData(holder.adapter.activity.viewModel.getEvaluateImageData())
        }
    }
