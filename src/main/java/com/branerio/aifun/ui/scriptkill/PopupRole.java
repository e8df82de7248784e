/*
 * A centred XPopup dialog that shows role cards in a horizontal list, allowed to be as wide as the
 * window. Once the pop_role layout is inflated, onCreate wires a horizontal LinearLayoutManager, a
 * divider drawable and RoleItemAdapter to the list. The adapter supplies a fixed count of item
 * views inflated from item_dialog_role.
 */
package com.branerio.aifun.ui.scriptkill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.branerio.aifun.R;

import org.sydetix.dao.mall.bean.DividerItemDecoration;

public class PopupRole extends CenterPopupView {


    public PopupRole(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_role;
    }




    /**
     * The popup's maximum width is the full window width, so the horizontal list can span the
     * screen.
     */
    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        RecyclerView roleListView = findViewById(R.id.roleListView);
        roleListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The divider uses the same horizontal orientation as the layout manager, so the
        // list_divider_32 drawable falls between cards side by side.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.HORIZONTAL, false);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_32));
        roleListView.addItemDecoration(dividerItemDecoration);
        // The adapter takes the popup's context both to inflate item views and to load its
        // drawables.
        roleListView.setAdapter(new RoleItemAdapter(getContext()));
    }



    static class RoleItemAdapter extends RecyclerView.Adapter<RoleItemAdapter.RoleItemViewHolder> {

        private int lockingRolePosition = -1;
        private Context mContext;
        private final Drawable lockingDrawable;
        private final Drawable unlockDrawable;

        public RoleItemAdapter(Context context) {
            mContext = context;
            // Both drawables are loaded once here, not on each bind.
            lockingDrawable = ContextCompat.getDrawable(context, R.drawable.bg_btn_bfbfbf);
            unlockDrawable = ContextCompat.getDrawable(context, R.drawable.bg_btn_fa4e39);
        }

        @NonNull
        @Override
        public RoleItemAdapter.RoleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the item the parent's layout
            // params, while RecyclerView does the attaching itself.
            return new RoleItemAdapter.RoleItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_role, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoleItemAdapter.RoleItemViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The count is constant, so the list always shows four items regardless of any data.
            return 4;
        }

        /**
         * Looks up the three item subviews once per inflated item, so binding need not call
         * findViewById again.
         */
        static class RoleItemViewHolder extends RecyclerView.ViewHolder {
            ImageView rolePictureView;
            TextView roleNameView;
            TextView roleRemarkView;

            public RoleItemViewHolder(@NonNull View itemView) {
                super(itemView);
                rolePictureView = itemView.findViewById(R.id.rolePictureView);
                roleNameView = itemView.findViewById(R.id.roleNameView);
                roleRemarkView = itemView.findViewById(R.id.roleRemarkView);
            }
        }


    }
}
