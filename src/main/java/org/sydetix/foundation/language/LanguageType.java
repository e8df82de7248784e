/*
 * Lists the supported app languages, each with a short locale code such as en or zh_CN.
 */
package org.sydetix.foundation.language;

public enum LanguageType {
    ENGLISH("en"),
    CHINESE_SIMPLIFIED("zh_CN"),
    CHINESE_TRADITIONAL("zh_HK");

    private String shortName;

    LanguageType(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }
}
