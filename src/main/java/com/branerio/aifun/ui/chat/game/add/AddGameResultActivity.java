/*
 * Displays a game's detail page from a GameBrief passed as JSON in the "GameBrief" extra. It loads
 * banner and icon images with Glide and shows the name, tags and description as text. The image
 * strip is given a horizontal layout manager, and no presenter is bound.
 */
package com.branerio.aifun.ui.chat.game.add;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.search.game.presenter.GamePresenter;

import org.telegram.sgnet.SGAifunGameRpc;

public class AddGameResultActivity extends BaseActivity {

    private static final String TAG = "AddGameResultActivity";
    private RecyclerView rvGameImg;
    private ImageView imgGameBg;
    private ImageView imgGameThumbnail;
    private TextView tvGameName;
    private TextView tvGameType;
    private TextView tvGameSummaryContent;
    private SGAifunGameRpc.GameBrief gameBrief;

    @Override
    protected int setContentView() {
        return R.layout.activity_add_game_result;
    }

    @Override
    public GamePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("GameBrief");
        // The caller must supply the brief as Gson JSON; every setter below dereferences
        // gameBrief.
        gameBrief = new Gson().fromJson(json, SGAifunGameRpc.GameBrief.class);
        rvGameImg = findViewById(R.id.rvGameImg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGameImg.setLayoutManager(layoutManager);
        imgGameBg = findViewById(R.id.imgGameBg);
        // Glide.with(this) ties both image loads to this activity's lifecycle, so they stop when
        // it is destroyed.
        Glide.with(this).load(gameBrief.getTopUrl()).into(imgGameBg);
        imgGameThumbnail = findViewById(R.id.imgGameThumbnail);
        Glide.with(this).load(gameBrief.getIconUrl()).into(imgGameThumbnail);
        tvGameName = findViewById(R.id.tvGameName);
        tvGameName.setText(gameBrief.getName());
        tvGameType = findViewById(R.id.tvGameType);
        // Tags are shown as the single string the brief carries.
        tvGameType.setText(gameBrief.getTags());
        tvGameSummaryContent = findViewById(R.id.tvGameSummaryContent);
        tvGameSummaryContent.setText(gameBrief.getDesc());
        // Logs the raw extra rather than the parsed object, so the log shows exactly what the
        // caller sent.
        Log.d(TAG, "onCreate: " + getIntent().getStringExtra("GameBrief"));

    }
}
