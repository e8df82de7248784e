/*
 * Builds a list-style dialog with an optional title and up to four tappable text rows. Callers
 * configure the Builder with a title and, for each slot, either a string resource id plus click
 * listener or plain text, then call create(). create() inflates one layout, shows the title and
 * each row only when its text is non-empty, and hides the rest. Each visible row's text view is
 * tagged with its stored resource id, so a shared listener can tell the rows apart. The returned
 * object is a plain Dialog in the share dialog style, cancelable by touching outside.
 */
package org.sydetix.dao.dialogs.location;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.sydetix.R;

public class CustomListDialog extends AlertDialog {

    public CustomListDialog(Context context) {
        super(context);
    }

    public CustomListDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds configuration only; nothing is inflated until create(), so the setters may be called
     * in any order before it.
     */
    public static class Builder {
        private Context context;
        private String title;
        private View contentView;
        private View.OnClickListener itemlistener1;
        private View.OnClickListener itemlistener2;
        private View.OnClickListener itemlistener3;
        private View.OnClickListener itemlistener4;
        private String item1;
        private String item2;
        private String item3;
        private String item4;
        private int item1Res;
        private int item2Res;
        private int item3Res;
        private int item4Res;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the resource id at once; the resources lookup throws if the id does not exist.
         */
        public Builder setTitle(int title) {
            this.title = context.getResources().getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * An id of 0 means no item and leaves any earlier values unchanged. Otherwise the text,
         * the id and the listener are stored together, and the id later becomes the row's view
         * tag. Unlike the title setters this returns nothing, so it cannot be chained.
         */
        public void setItem1(int item1, View.OnClickListener itemlistener1) {
            if (item1 == 0) {
                return;
            }
            this.item1 = context.getResources().getString(item1);
            this.item1Res = item1;
            this.itemlistener1 = itemlistener1;
        }

        public void setItem2(int item2, View.OnClickListener itemlistener2) {
            if (item2 == 0) {
                return;
            }
            this.item2 = context.getResources().getString(item2);
            this.item2Res = item2;
            this.itemlistener2 = itemlistener2;
        }

        public void setItem3(int item3, View.OnClickListener itemlistener3) {
            if (item3 == 0) {
                return;
            }
            this.item3 = context.getResources().getString(item3);
            this.item3Res = item3;
            this.itemlistener3 = itemlistener3;
        }

        public void setItem4(int item4, View.OnClickListener itemlistener4) {
            if (item4 == 0) {
                return;
            }
            this.item4 = context.getResources().getString(item4);
            this.item4Res = item4;
            this.itemlistener4 = itemlistener4;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Sets the text only. The listener and resource id stay as setItem1 left them, or null and
         * 0 if it was never called. A row shown from this text alone therefore has no click
         * handler and a tag of 0.
         */
        public void setItem1Text(String item1) {
            this.item1 = item1;
        }

        public void setItem2Text(String item2) {
            this.item2 = item2;
        }

        public void setItem3Text(String item3) {
            this.item3 = item3;
        }

        public void setItem4Text(String item4) {
            this.item4 = item4;
        }

        public Dialog create() {
            Dialog dialog = new Dialog(context, R.style.share_dialog_style);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_list_dialog, null);
            dialog.addContentView(
                    layout,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            LinearLayout ll_top_item_one = (LinearLayout) layout.findViewById(R.id.ll_top_item_one);
            LinearLayout ll_top_item_two = (LinearLayout) layout.findViewById(R.id.ll_top_item_two);
            LinearLayout ll_top_item_three = (LinearLayout) layout.findViewById(R.id.ll_top_item_three);
            LinearLayout ll_top_item_four = (LinearLayout) layout.findViewById(R.id.ll_top_item_four);
            // TextUtils.isEmpty covers both null and empty text, so an unset title hides the title
            // view entirely; a shown title is drawn in fake bold through its Paint.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
                tv_title.getPaint().setFakeBoldText(true);
            } else {
                tv_title.setVisibility(View.GONE);
            }
            // The same rule holds for each of the four rows: a row appears only if its text is
            // non-empty. Example: setItem1(0, l) leaves item1 null, so ll_top_item_one becomes
            // GONE, while setItem1Text("Copy") alone would show the row with no listener.
            if (!TextUtils.isEmpty(item1)) {
                ll_top_item_one.setVisibility(View.VISIBLE);
                TextView tv_item_one = (TextView) layout.findViewById(R.id.tv_item_one);
                tv_item_one.setText(item1);
                tv_item_one.setOnClickListener(itemlistener1);
                // The tag is the boxed resource id, so one listener passed for several rows can
                // compare v.getTag() against string ids.
                tv_item_one.setTag(item1Res);
            } else {
                ll_top_item_one.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item2)) {
                ll_top_item_two.setVisibility(View.VISIBLE);
                TextView tv_item_two = (TextView) layout.findViewById(R.id.tv_item_two);
                tv_item_two.setText(item2);
                tv_item_two.setOnClickListener(itemlistener2);
                tv_item_two.setTag(item2Res);
            } else {
                ll_top_item_two.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item3)) {
                ll_top_item_three.setVisibility(View.VISIBLE);
                TextView tv_item_three = (TextView) layout.findViewById(R.id.tv_item_three);
                tv_item_three.setText(item3);
                tv_item_three.setOnClickListener(itemlistener3);
                tv_item_three.setTag(item3Res);
            } else {
                ll_top_item_three.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item4)) {
                ll_top_item_four.setVisibility(View.VISIBLE);
                TextView tv_item_four = (TextView) layout.findViewById(R.id.tv_item_four);
                tv_item_four.setText(item4);
                tv_item_four.setOnClickListener(itemlistener4);
                tv_item_four.setTag(item4Res);
            } else {
                ll_top_item_four.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
