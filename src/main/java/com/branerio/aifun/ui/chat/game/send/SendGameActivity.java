/*
 * Lets the user pick a game to post into the chat named by the "dialogId" intent extra. Each
 * onResume asks the presenter for page 0 of up to 100 games for that dialog. The presenter answers
 * through groupGameListGet, which attaches a new GameAdapter to the list. Tapping a row's send
 * card turns that game's fields into a GamePacket, wraps it as a game message for the dialog,
 * hands it to SendMsgFactory and closes the screen. The add card opens SelectActivity with type
 * "game" and the same dialogId.
 */
package com.branerio.aifun.ui.chat.game.send;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.send.contract.SendGameContract;
import com.branerio.aifun.ui.chat.game.send.presenter.SendGamePresenter;
import com.branerio.aifun.ui.chat.select.SelectActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGMediaObject;

public class SendGameActivity extends BaseActivity<SendGameContract.Presenter> implements SendGameContract.View {


    private ImageView imgBack;
    private CardView cvAdd;
    private SwipeRecyclerView recyclerView;

    private GameAdapter gameAdapter;

    /**
     * Chat id from the intent, 0 when the extra is missing; it is sent to SelectActivity and, as
     * text, as the group id of every list request.
     */
    private long dialogId;

    @Override
    protected int setContentView() {
        return R.layout.activity_send_game;
    }

    @Override
    public SendGameContract.Presenter onBindPresenter() {
        return new SendGamePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogId = getIntent().getLongExtra("dialogId", 0);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        cvAdd = findViewById(R.id.cvAdd);
        // SelectActivity gets type "game" and the dialogId; when the user comes back, onResume
        // reloads the list, so changes made there show up.
        cvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SendGameActivity.this, SelectActivity.class);
                intent.putExtra("type", "game");
                intent.putExtra("dialogId", dialogId);
                startActivity(intent);
            }
        });

        // Only the layout manager is set here; the adapter is attached later, in groupGameListGet,
        // once data has arrived.
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void gameSearch() {

    }

    @Override
    public void groupGameListGet(List<SGAifunGameRpc.GameBrief> data) {
        gameAdapter = new GameAdapter(data);
        recyclerView.setAdapter(gameAdapter);
    }

    private class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

        /**
         * Holds the caller's list reference; the adapter never changes it.
         */
        private List<SGAifunGameRpc.GameBrief> mDataList;

        public GameAdapter(List<SGAifunGameRpc.GameBrief> dataList) {
            mDataList = dataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建 ViewHolder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_send, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // 绑定数据
            holder.cvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SGMediaObject.GamePacket gamePacket = new SGMediaObject.GamePacket();
                    ArrayList<LMessage> readyToSendMsg = new ArrayList<>();
                    // Reads the same extra as the dialogId field, with 0 as the default if it is
                    // missing.
                    final long dialogId = getIntent().getLongExtra("dialogId", 0);
                    gamePacket.id_p = mDataList.get(position).getId();
                    gamePacket.name = mDataList.get(position).getName();
                    gamePacket.desc = mDataList.get(position).getDesc();
                    gamePacket.iconUrl = mDataList.get(position).getIconUrl();
                    gamePacket.topUrl = mDataList.get(position).getTopUrl();
                    // createGameMsg builds one LMessage for this dialog, so the list handed to
                    // sendMessage always has exactly one entry.
                    readyToSendMsg.add(SendMsgBean.createGameMsg(dialogId, gamePacket));
                    SendMsgFactory.getInstance().sendMessage(readyToSendMsg);
                    // Closes right after handing the message off, without waiting for any send
                    // result.
                    finish();

                }
            });
            holder.tvGameName.setText(mDataList.get(position).getName());
            // Glide loads the icon URL asynchronously into the shaped image view.
            Glide.with(getContext()).load( mDataList.get(position).getIconUrl()).into(holder.sbImgGame);
        }

        @Override
        public int getItemCount() {
            // 返回数据项数量
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CardView cvSend;
            TextView tvGameName;
            ShapeableImageView sbImgGame;

            public ViewHolder(View itemView) {
                super(itemView);
                // 初始化视图
                cvSend = itemView.findViewById(R.id.cvSend);
                tvGameName = itemView.findViewById(R.id.tvGameName);
                sbImgGame = itemView.findViewById(R.id.sbImgGame);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an empty userId, the dialogId as text for groupId, page index 0 and page size 100;
        // for example dialogId 42 gives groupId "42". It runs on every resume, including the
        // first.
        getPresenter().getGroupGameList("","" + dialogId, 0, 100);
        Log.d("SendGameActivity", "onResume: ");
    }
}
