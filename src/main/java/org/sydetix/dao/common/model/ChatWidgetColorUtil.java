/*
 * Maps chat display values to drawable resources and theme colors: background names to background
 * drawables, file names or extensions to file-type icons, and theme attributes to the text colors
 * of incoming or outgoing messages and their reply headers. Every method is static and stateless.
 * The color methods resolve attributes against the theme of the passed view's own context, so the
 * result follows whatever theme that view was inflated with.
 */
package org.sydetix.dao.common.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.sydetix.R;

public class ChatWidgetColorUtil {

    /**
     * Matches the exact, case-sensitive name, and any other name falls back to the default
     * background. A null path throws NullPointerException because equals is called on it.
     */
    public static int getChatBgByPath(String path) {
        if (path.equals("local_background_one")) {
            return R.drawable.local_background_one;
        } else if (path.equals("local_background_two")) {
            return R.drawable.local_background_two;
        } else if (path.equals("local_background_three")) {
            return R.drawable.local_background_three;
        } else if (path.equals("local_background_four")) {
            return R.drawable.local_background_four;
        } else if (path.equals("local_background_five")) {
            return R.drawable.local_background_five;
        } else {
            return R.drawable.local_background_default;
        }
    }

    /**
     * Outgoing messages use ChatOutContentTextColor and incoming ones use ChatInContentTextColor,
     * both looked up in the theme of the TextView's context.
     */
    public static void setChatTextColor(boolean isOut, TextView textView) {
        int color;
        if (isOut) {
            TypedValue typedValue = new TypedValue();
            textView.getContext()
                    .getTheme()
                    .resolveAttribute(R.attr.ChatOutContentTextColor, typedValue, true);
            // With resolveRefs set to true, the theme follows attribute references to their end,
            // so data holds the final color when the attribute points at a plain color value.
            color = typedValue.data;
        } else {
            TypedValue typedValue = new TypedValue();
            textView.getContext()
                    .getTheme()
                    .resolveAttribute(R.attr.ChatInContentTextColor, typedValue, true);
            color = typedValue.data;
        }
        textView.setTextColor(color);
    }


    /**
     * Accepts either a bare extension such as "pdf" or a whole file name. Null or empty input
     * returns the default icon at once.
     */
    public static int getFileIconByExtension(String fileExtension) {
        if (TextUtils.isEmpty(fileExtension)) {
            return R.drawable.ic_file_default;
        }

        // Keeps only the text after the last dot and lower-cases it, so "Report.Final.PDF" becomes
        // "pdf". A name ending in a dot leaves an empty string, which matches no group below.
        // Every comparison below is an exact string match.
        if (fileExtension.contains(".")) {
            int index = fileExtension.lastIndexOf(".");
            fileExtension = fileExtension.substring(index + 1).toLowerCase();
        }

        // video 视频类型：
        if (fileExtension.equals("3gp") || fileExtension.equals("mp4")) {
            return R.drawable.ic_file_video;
        }

        // PPT file 文件类型：
        if (fileExtension.equals("ppt") || fileExtension.equals("xps")
                || fileExtension.equals("potx") || fileExtension.equals("potm")
                || fileExtension.equals("pot") || fileExtension.equals("ppsm")
                || fileExtension.equals("pps") || fileExtension.equals("ppam")
                || fileExtension.equals("ppa") || fileExtension.equals("pptx")
                || fileExtension.equals("pptm")) {
            return R.drawable.ic_file_ppt;
        }

        // EXcel file 文件类型：
        if (fileExtension.equals("xls") || fileExtension.equals("xlsx")
                || fileExtension.equals("xltx") || fileExtension.equals("xltm")
                || fileExtension.equals("xlt") || fileExtension.equals("xlam")
                || fileExtension.equals("xla") || fileExtension.equals("xlw")
                || fileExtension.equals("xlsm") || fileExtension.equals("xlsb")) {
            return R.drawable.ic_file_excel;
        }

        // word file 文件类型：
        if (fileExtension.equals("doc") || fileExtension.equals("docx")
                || fileExtension.equals("dot") || fileExtension.equals("dotx")
                || fileExtension.equals("docm") || fileExtension.equals("dotm")) {
            return R.drawable.ic_file_word;
        }

        //pdf file 文件类型
        if (fileExtension.equals("pdf")) {
            return R.drawable.ic_file_pdf;
        }

        //文本文件
        if (fileExtension.equals("txt")) {
            return R.drawable.ic_file_txt;
        }

        // 压缩文件
        if (fileExtension.equals("rar") || fileExtension.equals("zip")
                || fileExtension.equals("cab") || fileExtension.equals("arj")
                || fileExtension.equals("cab") || fileExtension.equals("lzh")
                || fileExtension.equals("ace") || fileExtension.equals("tar")
                || fileExtension.equals("7-zip") || fileExtension.equals("gzip")
                || fileExtension.equals("uue") || fileExtension.equals("bz2")
                || fileExtension.equals("iso") || fileExtension.equals("z")
                || fileExtension.equals("gz")) {
            return R.drawable.ic_file_rar;
        }

        // Reached by any extension not listed in the groups above.
        return R.drawable.ic_file_default;
    }

    /**
     * A null view is ignored. An empty or null message hides the view with INVISIBLE, which keeps
     * its layout space so the views around it do not shift. The old text stays set on the view but
     * is not shown.
     */
    public static void updateErrorText(TextView errorText, String errorMessage) {
        if (errorText != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorText.setVisibility(View.INVISIBLE);
            } else {
                errorText.setText(errorMessage);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads both colors in one obtainStyledAttributes call. Index 0 is the title color and index 1
     * the subtitle color, in array order. An attribute that does not resolve yields 0, which is a
     * fully transparent color. recycle() must come after both getColor calls, because the array
     * must not be read once it has been recycled.
     */
    public static void setChatReplyTextColor(boolean isOut, TextView title, TextView subTitle) {
        Context context = title.getContext();
        if (isOut) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.ChatReplyOutTitleTextColor, R.attr.ChatReplyOutSubTitleTextColor});
            title.setTextColor(typedArray.getColor(0, 0));
            subTitle.setTextColor(typedArray.getColor(1, 0));
            typedArray.recycle();
        } else {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.ChatReplyInTitleTextColor, R.attr.ChatReplyInSubTitleTextColor});
            title.setTextColor(typedArray.getColor(0, 0));
            subTitle.setTextColor(typedArray.getColor(1, 0));
            typedArray.recycle();
        }
    }
}
