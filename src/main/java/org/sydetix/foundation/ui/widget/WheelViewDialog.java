/*
 * Shows a bottom-sheet picker with a confirm button, built around a WheelView filled with the
 * given strings and starting at selectedIndex. Confirm reads the wheel's current index and text
 * and passes them, with the dialog, to the confirm listener. Cancelling reports through the cancel
 * listener.
 */
package org.sydetix.foundation.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import org.sydetix.foundation.R;

public class WheelViewDialog extends BottomSheetDialog {
    private Context context;
    private String titleName;
    private List<String> data;
    private WheelView wheelView;
    private TextView tvConfirm;
    private ConfirmClickListener confirmClickListener;
    private CancelClickListener cancelClickListener;
    private int selectedIndex;
    private String selectedItem;

    public WheelViewDialog(Context context, String titleName, List<String> data, int selectedIndex, CancelClickListener cancelClickListener,ConfirmClickListener confirmClickListener) {
        super(context, R.style.TransparentBottomDialog);
        this.context = context;
        this.titleName = titleName;
        this.data = data;
        this.selectedIndex=selectedIndex;
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
        // init runs from the constructor rather than onCreate, so the wheel and the button exist
        // as soon as the dialog is constructed.
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_wheel_view_dialog, null);
        setContentView(view);
        setCancelable(false);
        wheelView = view.findViewById(R.id.wheel_view);
        tvConfirm = view.findViewById(R.id.confirm);
        tvConfirm.setOnClickListener(new clickListener());
        wheelView.setOffset(2);
        wheelView.setItems(data);
        wheelView.setSeletion(selectedIndex);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        // The dialog ends up cancelable, so back presses and outside taps cancel it.
        setCancelable(true);
        // Such a cancel reaches the caller's cancel listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelClickListener != null) {
                    cancelClickListener.doCancel();
                }
            }
        });
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With a confirm listener, the dialog stays open and the listener receives it so it
            // can dismiss it; without one, confirm just dismisses. A plain dismiss does not fire
            // the cancel listener.
            if (v == tvConfirm) {
                if (confirmClickListener != null) {
                    // The selection is read only on confirm, so these fields keep the last
                    // confirmed values.
                    selectedIndex=wheelView.getSeletedIndex();
                    selectedItem=wheelView.getSeletedItem();
                    confirmClickListener.doConfirm(WheelViewDialog.this, selectedIndex, selectedItem);
                } else {
                    dismiss();
                }
            }
        }
    }

    public interface ConfirmClickListener {
        void doConfirm(WheelViewDialog dialog,int selectedIndex,String selectedItem);
    }

    public interface CancelClickListener {
        void doCancel();
    }
}
