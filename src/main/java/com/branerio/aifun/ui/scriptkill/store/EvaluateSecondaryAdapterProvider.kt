/*
 * Creates an EvaluateSecondaryAdapter from the activity reached through the holder's adapter.
 */
package com.branerio.aifun.ui.scriptkill.store

internal val EvaluateSecondaryAdapterProvider =
    { holder: StoreDetailActivity.EvaluateAdapter.EvaluateViewHolder ->
        holder.adapter.activity.EvaluateSecondaryAdapter()
    }
