package org.sydetix.dao.dialogs.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows a shared location. No map SDK is available, so the screen lists the place's title,
 * address and the "latitude"/"longitude" extras as text.
 */
public class BaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        String title = getIntent().getStringExtra("title");
        String address = getIntent().getStringExtra("address");
        textView.setText((title == null ? "" : title + "\n") + (address == null ? "" : address + "\n")
                + getIntent().getDoubleExtra("latitude", 0) + ", " + getIntent().getDoubleExtra("longitude", 0));
        setContentView(textView);
    }
}
