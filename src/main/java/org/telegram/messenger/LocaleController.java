package org.telegram.messenger;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.sydetix.base.core.SGApplication;

/**
 * Localized strings and the date, time, money and number formats of the app.
 * Times are epoch milliseconds unless a method says otherwise; money is in cents.
 */
public class LocaleController {

    public static boolean isRTL = false;

    private static volatile LocaleController instance;

    public ArrayList<LocaleInfo> sortedLanguages = new ArrayList<>();

    public SimpleDateFormat formatterMonthYear = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    private LocaleInfo currentLocaleInfo;

    public static class LocaleInfo {
        public String name;
        public String nameEnglish;
        public String shortName;

        public LocaleInfo(String name, String nameEnglish, String shortName) {
            this.name = name;
            this.nameEnglish = nameEnglish;
            this.shortName = shortName;
        }
    }

    public static LocaleController getInstance() {
        if (instance == null) {
            synchronized (LocaleController.class) {
                if (instance == null) {
                    instance = new LocaleController();
                }
            }
        }
        return instance;
    }

    private LocaleController() {
        // Same order as the choices of the language screen: English, simplified, traditional.
        sortedLanguages.add(new LocaleInfo("English", "English", "en"));
        sortedLanguages.add(new LocaleInfo("简体中文", "Chinese (Simplified)", "zh_CN"));
        sortedLanguages.add(new LocaleInfo("繁體中文", "Chinese (Traditional)", "zh_HK"));
    }

    public void languageChange(LocaleInfo localeInfo) {
        currentLocaleInfo = localeInfo;
    }

    /**
     * "en", "zh_CN" or "zh_HK": the chosen language, else the one of the system locale.
     */
    public String getCurrentLanguageName() {
        if (currentLocaleInfo != null) {
            return currentLocaleInfo.shortName;
        }
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return "en";
        }
        String country = locale.getCountry();
        return "HK".equals(country) || "TW".equals(country) || "MO".equals(country) ? "zh_HK" : "zh_CN";
    }

    private static Context context() {
        return SGApplication.applicationContext;
    }

    public static String getString(int res) {
        return context().getString(res);
    }

    public static String getString(int res, Object... args) {
        return context().getString(res, args);
    }

    /**
     * The text of res; key names it in the error text when res is missing.
     */
    public static String getString(String key, int res) {
        try {
            return context().getString(res);
        } catch (Exception e) {
            return "LOC_ERR:" + key;
        }
    }

    public static String formatString(String key, int res, Object... args) {
        try {
            return String.format(context().getString(res), args);
        } catch (Exception e) {
            return "LOC_ERR:" + key;
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatAllTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatAllTimeToMinute(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatMonthDayHourMinuteSecondTime(long time) {
        return format("MM-dd HH:mm:ss", time);
    }

    public static String formatHourMinuteSecond(long time) {
        return format("HH:mm:ss", time);
    }

    public static String formatHourMinute(long time) {
        return format("HH:mm", time);
    }

    public static String formatDateToDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String formatDateToMonth(long time) {
        return format("yyyy-MM", time);
    }

    /**
     * For example 2024-03-05 gives 20240305.
     */
    public static long formatYearMonthDayNum(long time) {
        return Long.parseLong(format("yyyyMMdd", time));
    }

    public static long formatYearAndMonthNum(long time) {
        return Long.parseLong(format("yyyyMM", time));
    }

    public static long formatYearNum(long time) {
        return Long.parseLong(format("yyyy", time));
    }

    /**
     * Message time, date in seconds: "HH:mm" today, "MM-dd HH:mm" this year, else with the year.
     */
    public static String formatDate(long date) {
        long time = date * 1000;
        long now = System.currentTimeMillis();
        if (formatYearMonthDayNum(time) == formatYearMonthDayNum(now)) {
            return formatHourMinute(time);
        } else if (formatYearNum(time) == formatYearNum(now)) {
            return format("MM-dd HH:mm", time);
        }
        return formatAllTimeToMinute(time);
    }

    /**
     * Date part of a receipt time: "MM-dd" this year, "yyyy-MM-dd" otherwise.
     */
    public static String getDateText(long time) {
        if (formatYearNum(time) == formatYearNum(System.currentTimeMillis())) {
            return format("MM-dd", time);
        }
        return formatDateToDay(time);
    }

    /**
     * A duration as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long duration) {
        long seconds = Math.max(duration, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A remaining time as "HH:mm", hours and minutes.
     */
    public String formatTimeHourMin(long time) {
        long minutes = Math.max(time, 0) / 60000;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * A countdown in whole seconds, e.g. 60000 gives "60".
     */
    public String getFormatTimeSecond(long time) {
        return String.valueOf(Math.max(time, 0) / 1000);
    }

    /**
     * Cents as yuan with two decimals, e.g. 12345 gives "123.45".
     */
    public static String formatPriceWithLong(long price) {
        String sign = price < 0 ? "-" : "";
        long abs = Math.abs(price);
        return String.format(Locale.US, "%s%d.%02d", sign, abs / 100, abs % 100);
    }

    public static String formatPrice(long price) {
        return formatPriceWithLong(price);
    }

    /**
     * Keeps the first and last four digits, e.g. "6222021234567890" gives "6222 **** **** 7890".
     */
    public static String formatBankCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Hides the middle of a phone number: formatPhone(3, 4, "13812345678") gives "138****5678".
     */
    public static String formatPhone(int start, int end, String phone) {
        if (phone == null || phone.length() <= start + end) {
            return phone;
        }
        StringBuilder builder = new StringBuilder(phone.substring(0, start));
        for (int i = start; i < phone.length() - end; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(phone.length() - end)).toString();
    }

    public static String getKeywordTxtFromText(String text, String keyword) {
        return getKeywordTxtFromText(text, keyword, 10);
    }

    /**
     * Cuts text to start at most before characters ahead of keyword, marking the cut with "...".
     */
    public static String getKeywordTxtFromText(String text, String keyword, int before) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        int index = text.toLowerCase(Locale.getDefault()).indexOf(keyword.toLowerCase(Locale.getDefault()));
        if (index <= before) {
            return text;
        }
        return "..." + text.substring(index - before);
    }

    /**
     * The web view's agent followed by the app's package, version and language.
     */
    public static String getWholeUserAgent() {
        String agent;
        try {
            agent = Build.VERSION.SDK_INT >= 17 ? WebSettings.getDefaultUserAgent(context()) : System.getProperty("http.agent", "");
        } catch (Exception e) {
            agent = System.getProperty("http.agent", "");
        }
        return agent + " " + context().getPackageName() + "/" + AndroidUtilities.getAppVersionName()
                + " language/" + getInstance().getCurrentLanguageName();
    }
}
