/*
 * Bottom sheet with the transparent dialog style that lists tickets vertically in a RecyclerView
 * and dismisses itself from its close button.
 */
package org.sydetix.aifun.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.sydetix.R;
import org.sydetix.aifun.adapter.TicketAdapter;

public class TicketSheetDialog extends BottomSheetDialog {
    public TicketSheetDialog(@NonNull Context context) {
        super(context,R.style.TransparentBottomDialog);
        // Set here so the findViewById calls in onCreate find the ticket list and close button.
        setContentView(R.layout.dialog_ticket);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView ticketListView = findViewById(R.id.ticketListView);
        ImageButton closeButton = findViewById(R.id.closeButton);

        ticketListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Unlike the coupon sheet, the adapter takes no context and no divider decoration is
        // added.
        ticketListView.setAdapter(new TicketAdapter());

        closeButton.setOnClickListener(v -> dismiss());
    }
}
