/*
 * Supplies a fixed list of six Forecast entries, each with the same drawable, a player-count and
 * duration text, and a Weather value. get() returns a new instance on each call.
 */
package com.branerio.aifun.ui.scriptkill.store;

import com.branerio.aifun.R;

import java.util.Arrays;
import java.util.List;

public class WeatherStation {

    public static WeatherStation get() {
        return new WeatherStation();
    }

    private WeatherStation() {
    }

    public List<Forecast> getForecasts() {
        // Arrays.asList gives a fixed-size list, so calling add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(
                new Forecast("", R.drawable.constraintlayout1,"建议4-8人 120分钟", Weather.PARTLY_CLOUDY),
                new Forecast("", R.drawable.constraintlayout1,"建议2-8人 120分钟", Weather.CLEAR),
                new Forecast("", R.drawable.constraintlayout1,"建议6-8人 120分钟", Weather.MOSTLY_CLOUDY),
                new Forecast("", R.drawable.constraintlayout1,"建议5-8人 120分钟", Weather.PARTLY_CLOUDY),
                new Forecast("", R.drawable.constraintlayout1, "建议2-7人 120分钟", Weather.PERIODIC_CLOUDS),
                new Forecast("", R.drawable.constraintlayout1,"建议3-5人 120分钟", Weather.CLEAR)
        );
    }

}
