/*
 * Opens the group gift detail screen for one gift when the attached view is clicked, passing a
 * price-based code plus the gift's pack and group ids.
 */
package org.sydetix.dao.dialogs;

import android.content.Intent;
import android.view.View;

import org.sydetix.aifun.bean.Gift;
import org.sydetix.dao.common.SGIntent;

class GiftDetailClickListener implements View.OnClickListener {
    final SGChatActivity activity;
    final double price;
    final Gift gift;

    GiftDetailClickListener(SGChatActivity activity, double price, Gift gift) {
        this.activity=activity;
        this.price=price;
        this.gift=gift;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new SGIntent(".ui.chat.gift.GroupGiftDetailActivity");
        // An exact-zero price picks 1001; any other value, negatives included, picks 1002.
        intent.putExtra("GroupGift", price==0 ? 1001 : 1002);
        intent.putExtra("packId", gift.getPackId());
        intent.putExtra("groupId", gift.getGroupId());
        activity.startActivity(intent);
    }
}
