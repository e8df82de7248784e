/*
 * A LinearLayout that inflates view_forecast into itself and shows a forecast's weather display
 * name and temperature in two text views. All three constructors repeat the same inflate and
 * lookup, so the view works whether it is built in code or from XML. setForecast fills both texts,
 * while onScroll only requests a redraw and ignores its arguments.
 */
package com.branerio.aifun.ui.scriptkill.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branerio.aifun.R;

public class ScriptDesView extends LinearLayout {

    private TextView weatherDescription;
    private TextView weatherTemperature;

    public ScriptDesView(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_forecast, this);

        // The lookups must follow inflate, because the children exist only once the layout has
        // been added to this view.
        weatherDescription = findViewById(R.id.tv26);
        weatherTemperature = findViewById(R.id.tv27);
    }

    public ScriptDesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_forecast, this);

        weatherDescription = findViewById(R.id.tv26);
        weatherTemperature = findViewById(R.id.tv27);
    }

    public ScriptDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.view_forecast, this);

        weatherDescription = findViewById(R.id.tv26);
        weatherTemperature = findViewById(R.id.tv27);
    }

    public void setForecast(Forecast forecast) {
        // Both forecast and its getWeather() result must be non-null, since their methods are
        // called without checks.
        Weather weather = forecast.getWeather();
        weatherDescription.setText(weather.getDisplayName());
        weatherTemperature.setText(forecast.getTemperature());
        invalidate();
    }

    public void onScroll(float fraction, Forecast oldF, Forecast newF) {
        invalidate();
    }

}
