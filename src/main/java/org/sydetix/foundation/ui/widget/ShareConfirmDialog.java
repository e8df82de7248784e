/*
 * Shows a title-less, non-cancelable confirmation with two text buttons: one labelled from a
 * string resource formatted with the other app's name, and one to stay. Each tap is routed by view
 * identity to its optional listener. The dialog does not dismiss itself, so the listeners must
 * close it.
 */
package org.sydetix.foundation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.sydetix.foundation.R;

public class ShareConfirmDialog extends Dialog {
    private TextView backText;
    private TextView stayText;
    private Context context;
    private String backAppName;
    private StayWeClickListener stayWeClickListener;
    private BackThirdAppClickListener backThirdAppClickListener;

    public ShareConfirmDialog(Context context, String backAppName, BackThirdAppClickListener backThirdAppClickListener, StayWeClickListener stayWeClickListener) {
        super(context);
        this.context = context;
        // The name is put into the BackThirdApp format string once, here, before any views exist;
        // init later shows the result.
        this.backAppName =context.getResources().getString(R.string.BackThirdApp,backAppName) ;
        this.stayWeClickListener = stayWeClickListener;
        this.backThirdAppClickListener = backThirdAppClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();

    }
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_share_confirm_dialog, null);
        setContentView(view);
        // Back presses and outside taps won't close the dialog, so only the two buttons lead
        // anywhere.
        setCancelable(false);
        backText =  view.findViewById(R.id.back);
        stayText = view.findViewById(R.id.stay);
        backText.setText(backAppName);
        backText.setOnClickListener(new clickListener());
        stayText.setOnClickListener(new clickListener());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 80% of the display width, for example 864 pixels on a 1080-pixel display;
        // it is applied after setContentView.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both buttons share this class, so the clicked view is compared by reference to pick
            // the listener; if that listener is missing, the tap does nothing.
            if (v == backText) {
                if (backThirdAppClickListener!=null)
                    backThirdAppClickListener.onClick();
            }else if (v==stayText){
                if (stayWeClickListener!=null)
                    stayWeClickListener.onClick();
            }
        }
    }

    public interface BackThirdAppClickListener {
        void onClick();
    }

    public interface StayWeClickListener {
        void onClick();
    }
}
