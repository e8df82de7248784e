/*
 * Turns plain strings into SpannableStrings with clickable regions. The getClickableText variants
 * mark given phrases with ConfirmClickSpan, which recolors the phrase and reports clicks to a
 * ClickCallback with the phrase and an optional id. getLinkText and getLinkTextSpan scan message
 * text with regular expressions for web addresses and phone numbers. Web-address spans open an
 * in-app web page. Phone spans show a bottom sheet for dialing, copying or saving the number, and
 * saving opens a second sheet that chooses between a new contact and an existing one. No state is
 * shared between calls; each span keeps its own context, text and color.
 */
package org.sydetix.dao.common.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.common.SGIntent;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.chat.LongClickableSpan;
import org.telegram.ui.Components.ActionBottomDialog;

public class ClickableUtil {
    /**
     * textId is whatever the span was built with. It is -1 from the overload without an id and 0
     * from the two- and three-argument overloads. In the array overloads it is also 0 when no id
     * exists for that index.
     */
    public interface ClickCallback {
        void onClick(String clickableText, long textId);
    }

    /**
     * Passes a null callback, so the phrase is styled but clicking it does nothing.
     */
    public static SpannableString getClickableText(String text, String clickableText) {
        return getClickableText(text, clickableText, null);
    }

    /* 忽略text 和clickableText
      的大小写
     */
    public static SpannableString getClickableTextIgnoreCase(String text, String clickableText) {
        // The search runs on lower-cased copies, but the span is placed on the original text and
        // keeps clickableText's own casing as its reported text. For example, "Add FRIEND now"
        // with "friend" gets a span over characters 4 to 10.
        SpannableString spString = new SpannableString(text);
        String lcText = text.toLowerCase();
        String lcClickableText = clickableText.toLowerCase();

        int clickStartIndex = lcText.indexOf(lcClickableText);
        int clickEndIndex = clickableText.length() + clickStartIndex;

        if (clickStartIndex != -1) {
            ConfirmClickSpan clickSpan = new ConfirmClickSpan(clickableText, null);
            spString.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spString;
    }


    /**
     * Only the first occurrence is marked. If the phrase is absent, the string is returned with no
     * span.
     */
    public static SpannableString getClickableText(String text, String clickableText, ClickCallback callback) {
        SpannableString spString = new SpannableString(text);
        int clickStartIndex = text.indexOf(clickableText);
        int clickEndIndex = clickableText.length() + clickStartIndex;

        if (clickStartIndex != -1) {
            ConfirmClickSpan clickSpan = new ConfirmClickSpan(clickableText, callback);
            spString.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spString;
    }

    public static SpannableString getClickableText(String text, String clickableText, int linkColor, boolean underlineText, ClickCallback callback) {
        return getClickableText(text, clickableText, -1L, linkColor, underlineText, callback);
    }

    /**
     * The caller's textId, color and underline flag are stored in the span, and textId is handed
     * back to the callback on each click.
     */
    public static SpannableString getClickableText(String text, String clickableText, long textId, int linkColor, boolean underlineText, ClickCallback callback) {
        SpannableString spString = new SpannableString(text);
        int clickStartIndex = text.indexOf(clickableText);
        int clickEndIndex = clickableText.length() + clickStartIndex;

        if (clickStartIndex != -1) {
            ConfirmClickSpan clickSpan = new ConfirmClickSpan(clickableText, textId, callback, linkColor, underlineText);
            spString.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spString;
    }

    /**
     * Phrases are searched in array order, each starting where the previous match ended, so
     * repeated phrases land on successive occurrences. For example, "a b a" with phrases ["a","a"]
     * gets spans over 0–1 and 4–5. A phrase that is not found is skipped and does not move the
     * search position.
     */
    public static SpannableString getClickableText(String text, String[] clickableText, List<Long> textId, int linkColor, boolean underlineText, ClickCallback callback) {
        SpannableString spString = new SpannableString(text);
        int lastEndIndex = 0;
        int size = clickableText.length;
        for (int i = 0; i < size; i++) {
            int clickStartIndex = text.indexOf(clickableText[i], lastEndIndex);
            int clickEndIndex = clickableText[i].length() + clickStartIndex;
            if (clickStartIndex != -1) {
                long id = 0;
                if (textId != null && textId.size() > i) {
                    id = textId.get(i);
                }
                ConfirmClickSpan clickSpan = new ConfirmClickSpan(clickableText[i], id, callback, linkColor, underlineText);
                spString.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                lastEndIndex = clickEndIndex;
            }
        }
        return spString;
    }

    /**
     * Works like the single-color version, but each found phrase takes its color from the same
     * index in linkColor. linkColor therefore needs an entry for every index whose phrase is
     * found.
     */
    public static SpannableString getClickableText(String text, String[] clickableText, List<Long> textId, int[] linkColor, boolean underlineText, ClickCallback callback) {
        SpannableString spString = new SpannableString(text);
        int lastEndIndex = 0;
        int size = clickableText.length;
        for (int i = 0; i < size; i++) {
            int clickStartIndex = text.indexOf(clickableText[i], lastEndIndex);
            int clickEndIndex = clickableText[i].length() + clickStartIndex;
            if (clickStartIndex != -1) {
                long id = 0;
                if (textId != null && textId.size() > i) {
                    id = textId.get(i);
                }
                ConfirmClickSpan clickSpan = new ConfirmClickSpan(clickableText[i], id, callback, linkColor[i], underlineText);
                spString.setSpan(clickSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                lastEndIndex = clickEndIndex;
            }
        }
        return spString;
    }

    /**
     * A span that draws in its own color, with a transparent background and an optional underline,
     * and reports clicks with its stored phrase and id.
     */
    static class ConfirmClickSpan extends LongClickableSpan {
        private ClickCallback mCallback;
        private String mText;
        private long textId;

        /**
         * This default applies only to spans made with the two-argument constructor. The
         * five-argument constructor replaces it with the caller's color.
         */
        private int mLinkColor = SGApplication.getInstance().getResources().getColor(R.color.text_assistant_addfriend_name); //设置连接字体的颜色
        private boolean mUnderlineText = false; //是否设置下划线

        public ConfirmClickSpan(String text, long id, ClickCallback callback, int linkColor, boolean underlineText) {
            mCallback = callback;
            mLinkColor = linkColor;
            mUnderlineText = underlineText;
            mText = text;
            textId = id;
        }

        public ConfirmClickSpan(String text, ClickCallback callback) {
            mCallback = callback;
            mText = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Base styling is applied first, so the color, background and underline set here
            // override it.
            super.updateDrawState(ds);
            ds.setColor(mLinkColor);
            ds.bgColor = Color.TRANSPARENT;
            ds.setUnderlineText(mUnderlineText);
        }

        @Override
        public void onClick(View widget) {
            // Spans built without a callback ignore clicks.
            if (mCallback != null) {
                mCallback.onClick(mText, textId);
            }
        }

        @Override
        public void onLongClick(View widget) {
            // A long press only clears the view's tag, if one is set.
            if (widget.getTag() != null) widget.setTag(null);

        }
    }

    //文字消息 网络地址高亮、和电话号码识别
    public static CharSequence getLinkText(Context context, String content, boolean isBurnAfterReadingFlag) {
        Pattern Url_PATTERN = Pattern.compile("([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}.|[wW][aA][pP].|[fF][tT][pP].|[fF][iI][lL][eE].)[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
        // The phone pattern's alternatives are tried left to right at each position. For
        // "010-12345678", a run of 7 to 18 digits fails after three digits, and the 3-4 digits,
        // hyphen, 7-18 digits form matches the whole string.
        Pattern Phone_PATTERN = Pattern.compile("\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}");
        SpannableString spannable = new SpannableString(content);
        // Web addresses are marked first and phone numbers second, in two independent scans. A
        // long run of digits inside a web address therefore also gets a phone span over the same
        // characters.
        Matcher url = Url_PATTERN.matcher(spannable);
        while (url.find()) {
            String urlString = url.group();
            int start = url.start();
            int color = ContextCompat.getColor(context, R.color.text_link_in);
            // The more-actions menu is shown only when the message is not burn-after-reading,
            // since the flag is negated here.
            spannable.setSpan(new ChatUrlSpan(context, urlString, color, !isBurnAfterReadingFlag), start, start + urlString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        Matcher phone = Phone_PATTERN.matcher(spannable);
        while (phone.find()) {
            String phoneStr = phone.group();
            int start = phone.start();
            int color = ContextCompat.getColor(context, R.color.text_link_in);
            spannable.setSpan(new ChatPhoneSpan(context, phoneStr, color), start, start + phoneStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    // 网络地址
    private static class ChatUrlSpan extends LongClickableSpan {

        /**
         * A span that opens its address in the in-app web page screen when tapped.
         */
        private Context context;
        private String mUrl;
        private int linkColor;
        private boolean showMoreAction;

        ChatUrlSpan(Context ctx, String url, int linkColor, boolean showMoreAction) {
            this.context = ctx;
            this.mUrl = url;
            this.linkColor = linkColor;
            this.showMoreAction = showMoreAction;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the text color; the base class's drawing update is not called.
            ds.setColor(linkColor);
        }

        @Override
        public void onClick(View widget) {
            Log.e("rd96", "url 点击事件！！！！");
            // 跳转
            Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
            intent.putExtra("title", "网页");
            intent.putExtra("key.page", Consts.WebViewActivity.PAGE_LINK);
            if (!mUrl.regionMatches(true, 0, "http", 0, 4)) {
                mUrl = "http://" + mUrl;
            }
            intent.putExtra("showMenu", showMoreAction);
            intent.putExtra("key.url", mUrl);
            context.startActivity(intent);

        }

        @Override
        public void onLongClick(View widget) {

        }
    }

    // 手机号 地址
    private static class ChatPhoneSpan extends LongClickableSpan {
        /**
         * A span that offers dial, copy and add-to-contacts actions for the matched number.
         */
        private String phoneStr;
        private int linkColor;

        ChatPhoneSpan(Context ctx, String phoneStr, int linkColor) {
            this.context = ctx;
            this.phoneStr = phoneStr;
            this.linkColor = linkColor;
        }

        private Context context;

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(linkColor);
        }

        @Override
        public void onClick(View widget) {
            Log.e("rd96", "手机号码 点击事件！！！！");

            ArrayList<CharSequence> list = new ArrayList<CharSequence>();

            // The order of these entries fixes the positions handled below: 0 dials, 1 copies, 2
            // adds to contacts.
            list.add(LocaleController.getString("call_up", R.string.call_up));
            list.add(LocaleController.getString("copy_phone", R.string.copy_phone));
            list.add(LocaleController.getString("add_to_mobile_book", R.string.add_to_mobile_book));


            ActionBottomDialog actionDialog = new ActionBottomDialog(context);
            actionDialog.show();
            actionDialog.setActionList(list);
            actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
                @Override
                public void onActionClick(int position) {
                    if (position == 0) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. FLAG_ACTIVITY_NEW_TASK lets the start succeed even when
                        // the context is not an Activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneStr));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (position == 1) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Puts the number on the clipboard as plain text, then confirms with a
                        // short toast.
                        ClipData clip = ClipData.newPlainText("label", phoneStr);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, LocaleController.getString("AlreadyCopy", R.string.AlreadyCopy), Toast.LENGTH_SHORT).show();

                    } else if (position == 2) {
                        addToContacts(context, phoneStr);

                    }
                }
            });
        }

        @Override
        public void onLongClick(View widget) {
            return;
        }
    }

    /**
     * Shows a second bottom sheet in which position 0 creates a new contact and position 1 adds
     * the number to an existing one.
     */
    private static void addToContacts(final Context context, final String phone) {
        ArrayList<CharSequence> phoneList = new ArrayList<>();
        phoneList.add(LocaleController.getString("create_new_contact", R.string.create_new_contact));
        phoneList.add(LocaleController.getString("add_exist_contact", R.string.add_exist_contact));
        ActionBottomDialog addPhoneDialog = new ActionBottomDialog(context);
        addPhoneDialog.show();
        addPhoneDialog.setActionList(phoneList);
        addPhoneDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                if (position == 0) {
                    // 创建新的联系人
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    // ACTION_INSERT on the raw_contact directory type opens a new-contact editor,
                    // with the number prefilled and typed as a work phone.
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    context.startActivity(intent);
                } else if (position == 1) {
                    // 添加到已有联系人
                    Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                    // ACTION_INSERT_OR_EDIT on a single contact item lets the user pick an
                    // existing contact, or make a new one, that receives the number.
                    intent.setType("vnd.android.cursor.item/contact");
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static SpannableString getLinkTextSpan(Context context, String text, int linkColor, boolean showMoreAction) {
        context.getResources();
        Pattern Url_PATTERN = Pattern.compile(
                "((http|https|Http|Https|http|www)://)?(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&#,!%_\\./-~-]*)?"
        );
        Pattern Phone_PATTERN = Pattern.compile("\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}");
        SpannableString spannable = new SpannableString(text);
        Matcher url = Url_PATTERN.matcher(spannable);
        while (url.find()) {
            String urlString = url.group();
            int start = url.start();
            spannable.setSpan(new ChatUrlSpan(context, urlString, linkColor, showMoreAction), start, start + urlString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The same phone pattern runs after the address scan, so the two kinds of spans can
        // overlap here as well.
        Matcher phone = Phone_PATTERN.matcher(spannable);
        while (phone.find()) {
            String phoneStr = phone.group();
            int start = phone.start();
            spannable.setSpan(new ChatPhoneSpan(context, phoneStr, linkColor), start, start + phoneStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannable;

    }

}
