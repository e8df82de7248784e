/*
 * Centered popup listing roles in a horizontal RecyclerView, each with a button that locks or
 * unlocks that role. The adapter keeps a single locked position, so at most one role is locked at
 * a time; each tap updates that position and rebinds every row, which repaints the button
 * backgrounds and labels. The list has a fixed count of four rows, and the binding sets no role
 * picture, name or remark.
 */
package org.sydetix.aifun.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.sydetix.R;
import org.sydetix.dao.mall.bean.DividerItemDecoration;

public class ChooseRoleDialog extends CenterPopupView {

    public ChooseRoleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_chat_choose_role_dialog;
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup grow to the full window width instead of the default maximum.
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        RecyclerView rv = findViewById(R.id.roleListView);
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(lm);
        // Horizontal divider decoration from the project's own class, given the 32 divider
        // drawable before it is attached.
        DividerItemDecoration dd = new DividerItemDecoration(getContext(), RecyclerView.HORIZONTAL, false);
        // get divider drawable and set to divider
        dd.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_32));
        // set divider in recyclerView
        rv.addItemDecoration(dd);
        RoleItemAdapter adapter = new RoleItemAdapter(getContext());
        rv.setAdapter(adapter);

    }

    /**
     * Tracks the locked row by adapter position, with -1 meaning no role is locked.
     */
    static class RoleItemAdapter extends RecyclerView.Adapter<RoleItemAdapter.RoleItemViewHolder> {
        private Context mContext;
        private int lockingRolePosition;
        /**
         * Kept as templates; each bind makes fresh copies from their constant state.
         */
        private final Drawable lockingDrawable;
        private final Drawable unlockDrawable;

        public RoleItemAdapter(Context context) {
            lockingRolePosition = -1;
            mContext = context;
            lockingDrawable = ContextCompat.getDrawable(context, R.drawable.bg_btn_bfbfbf);
            unlockDrawable = ContextCompat.getDrawable(context, R.drawable.bg_btn_fa4e39);
        }

        @NonNull
        @Override
        public RoleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_role_list_item, parent, false);
            RoleItemViewHolder holder = new RoleItemViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RoleItemViewHolder holder, int position) {
            if (lockingRolePosition == position) {
                // newDrawable gives every button its own Drawable instance, since one Drawable
                // shared by several views would share its bounds and state between them.
                holder.clickRole.setBackground(lockingDrawable.getConstantState().newDrawable(mContext.getResources()));
                holder.clickRole.setText("取消锁定");
            } else {
                holder.clickRole.setBackground(unlockDrawable.getConstantState().newDrawable(mContext.getResources()));
                holder.clickRole.setText("锁定角色");
            }
            holder.clickRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, not captured from bind, so it stays right if
                    // rows shift. Example: with row 2 locked, tapping row 2 sets -1 (unlock all),
                    // while tapping row 1 moves the lock to 1.
                    lockingRolePosition = holder.getAdapterPosition() == lockingRolePosition
                            ? -1 : holder.getAdapterPosition();
                    // Rebinding all rows is what reverts the previously locked row's button to
                    // "锁定角色" (lock role).
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at four, independent of any data.
            return 4;
        }

        static class RoleItemViewHolder extends RecyclerView.ViewHolder {
            ImageView rolePictureView;
            TextView roleNameView;
            TextView roleRemarkView;
            Button clickRole;

            public RoleItemViewHolder(@NonNull View itemView) {
                super(itemView);

                rolePictureView = itemView.findViewById(R.id.rolePictureView);
                roleNameView = itemView.findViewById(R.id.roleNameView);
                roleRemarkView = itemView.findViewById(R.id.roleRemarkView);
                clickRole = itemView.findViewById(R.id.clickRole);
            }
        }
    }
}
