/*
 * Shows ten coupon rows whose look depends only on position. Even positions get the checked
 * background and the received status text. Odd ones get the normal background and the receive
 * button. Both backgrounds are loaded lazily once per adapter, and each bind makes a separate
 * drawable from their constant state. The view holder looks up its three views once, when it is
 * created.
 */
package org.sydetix.aifun.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.sydetix.R

class CouponAdapter(val context: Context) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Loaded on first use; each checked row then gets its own copy made from its constant state.
     */
    private val checkedBackground: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.background_coupon_right_checked
        )
    }
    private val normalBackground: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.background_coupon_right_normal
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false)
        return CouponViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // Example: positions 0, 2 and 4 are checked and 1, 3 and 5 are not, so the ten rows split
        // five and five.
        val isChecked = position % 2 == 0
        if (isChecked) {
            holder.couponRightLayout.background =
                checkedBackground?.constantState?.newDrawable(context.resources)
            // Both branches set both visibilities because a recycled holder still carries the
            // previous row's settings.
            holder.receiveButton.visibility = View.GONE
            holder.receivedStatusView.visibility = View.VISIBLE
        } else {
            holder.couponRightLayout.background =
                normalBackground?.constantState?.newDrawable(context.resources)
            holder.receiveButton.visibility = View.VISIBLE
            holder.receivedStatusView.visibility = View.GONE
        }
    }

    /**
     * There is no backing data, so rows differ only by their position.
     */
    override fun getItemCount(): Int {
        return 10
    }

    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val couponRightLayout: ConstraintLayout = itemView.findViewById(R.id.couponRightLayout)
        val receiveButton: Button = itemView.findViewById(R.id.receiveButton)
        val receivedStatusView: TextView = itemView.findViewById(R.id.receivedStatusView)
    }
}
