package org.sydetix.dao.login.model;

import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;

/**
 * Countdown before an SMS code can be asked for again: the reget view shows the seconds left, and
 * when they run out it is hidden and the get-code view comes back.
 */
public class GetCodeBean {
    private TextView mTvGetCode;
    private TextView mTvRegetCode;
    private int mSeconds;
    private Disposable mTimer;

    public GetCodeBean(TextView getCodeView, TextView regetCodeView, int seconds) {
        mTvGetCode = getCodeView;
        mTvRegetCode = regetCodeView;
        mSeconds = seconds;
    }

    /**
     * Restarts the countdown from the full period.
     */
    public void setupTimer() {
        destroy();
        mTimer = Observable.interval(1, TimeUnit.SECONDS)
                .take(mSeconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        int left = mSeconds - tick.intValue() - 1;
                        if (left > 0) {
                            mTvRegetCode.setText(String.format(LocaleController.getString("ReGetSmsCode", R.string.ReGetSmsCode), LocaleController.getInstance().getFormatTimeSecond(left * 1000)));
                        } else {
                            mTvRegetCode.setVisibility(View.GONE);
                            mTvGetCode.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void destroy() {
        if (mTimer != null) {
            mTimer.dispose();
            mTimer = null;
        }
    }
}
