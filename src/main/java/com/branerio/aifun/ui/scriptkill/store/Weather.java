package com.branerio.aifun.ui.scriptkill.store;

/**
 * The kinds a Forecast can carry, each with the name shown for it.
 */
public enum Weather {
    PERIODIC_CLOUDS("Periodic Clouds"),
    CLEAR("Clear"),
    MOSTLY_CLOUDY("Mostly Cloudy"),
    PARTLY_CLOUDY("Partly Cloudy");

    private final String displayName;

    Weather(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
