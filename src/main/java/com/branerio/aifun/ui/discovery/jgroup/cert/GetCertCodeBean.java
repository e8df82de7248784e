/*
 * Drives the resend countdown for an SMS code with an Android CountDownTimer ticking once a
 * second. setupTimer starts it, each tick rewrites the resend view with the whole seconds left,
 * and the finish swaps the resend view back for the get-code view. destroy cancels a running
 * timer, and setupTimer calls it first, so a restart replaces the old timer.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Resend countdown for an SMS code: the resend view counts the seconds down, then the get-code
 * view comes back.
 */
public class GetCertCodeBean {
    private final TextView tvGetCode;
    private final TextView tvRegetCode;
    private final int seconds;
    private CountDownTimer timer;

    public GetCertCodeBean(TextView tvGetCode, TextView tvRegetCode, int seconds) {
        this.tvGetCode = tvGetCode;
        this.tvRegetCode = tvRegetCode;
        this.seconds = seconds;
    }

    public void setupTimer() {
        destroy();
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so 4,500 ms left shows 4.
                tvRegetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvRegetCode.setVisibility(View.INVISIBLE);
                tvGetCode.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
