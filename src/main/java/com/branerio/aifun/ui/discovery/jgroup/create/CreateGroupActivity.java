/*
 * Runs the form for creating a group. Users enter a title, avatar, tags, an optional introduction
 * and an optional list of linked games, and the form submits them through the presenter. onCreate
 * registers with EventBus, wires the views and asks the presenter for the user's accounts.
 * accountGet stores those accounts, and the game-link click uses them to decide between opening
 * the game picker and prompting for certification. Tags come back through onActivityResult, and
 * games arrive as a GroupGameEvent. Submit checks the required fields before calling createGroup,
 * and groupCreate then opens the new group's chat.
 */
package com.branerio.aifun.ui.discovery.jgroup.create;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.qw.photo.CoCo;
import com.qw.photo.Utils;
import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.PickResult;
import com.qw.photo.pojo.TakeResult;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.discovery.jgroup.create.contract.CreateGroupContract;
import com.branerio.aifun.ui.discovery.jgroup.create.presenter.CreateGroupPresenter;
import com.branerio.aifun.ui.discovery.jgroup.game.GroupGameActivity;
import com.branerio.aifun.ui.discovery.jgroup.game.GroupGameEvent;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.group.GroupBQTipsActivity;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGRpcStructure;

public class CreateGroupActivity extends BaseActivity<CreateGroupContract.Presenter> implements CreateGroupContract.View {

    private BottomDialog dialog;
    /**
     * Starts as "" rather than null, so the equals("") checks in the submit handler never meet
     * null.
     */
    private String title = "";
    /**
     * smallAvatarUrl and originalAvatarUrl are always set together to the same local file path, by
     * both the album pick and the camera capture.
     */
    String smallAvatarUrl = "";
    String originalAvatarUrl = "";
    /**
     * Null until the tag picker returns. Afterwards it holds the comma-separated "tags" extra.
     */
    private String groupTags;
    private ImageView imgBack;
    private EditText edTitle;
    private ConstraintLayout clCamera;
    private ConstraintLayout clGroupGame;
    private Button mbtSubmit;
    ShapeableImageView sbImgAuthor;
    private TextView tvCount;
    private TextView selectedGroupTags;
    private TextView tvGroupAssociation;
    /**
     * Starts empty, so createGroup gets an empty list when no GroupGameEvent has arrived. Each
     * event replaces the whole list.
     */
    private List<Long> gameList = new ArrayList<>();
    /**
     * Null until accountGet sees an account whose type is 2.
     */
    private SGRpcStructure.Account mOwnerAccount;//领主账户
    private SGRpcStructure.Account mUserAccount;//个人账户

    @Override
    protected int setContentView() {
        return R.layout.activity_create_group;
    }

    private EditText mGroupIntroduce;

    @Override
    public CreateGroupContract.Presenter onBindPresenter() {
        return new CreateGroupPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check stops a second registration if onCreate runs again on the same instance.
        // onDestroy unregisters with the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        imgBack = findViewById(R.id.imgBack);
        edTitle = findViewById(R.id.edTitle);

        sbImgAuthor = findViewById(R.id.sbImgAuthor);

        imgBack.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // One BottomDialog is reused. Each camera click resets its view listener and layout before
        // showing it, so initBottomView binds fresh click handlers each time.
        dialog = BottomDialog.create(getSupportFragmentManager());
        clCamera = findViewById(R.id.clCamera);
        clCamera.setOnClickListener(view ->
                dialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initBottomView(v);
                    }
                }).setLayoutRes(R.layout.dialog_bottom_perfect_info)
                        .show());

        tvGroupAssociation = findViewById(R.id.tvGroupAssociation);
        clGroupGame = findViewById(R.id.clGroupGame);
        // The uin is sent as a string. Until the result reaches accountGet, mOwnerAccount is null
        // and a game-link click shows the certification prompt.
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");
        // The game picker opens only when the owner account exists and its bank card number is
        // non-empty. Both other cases show the same confirm dialog, whose confirm action opens
        // GroupOwnCertActivity.
        clGroupGame.setOnClickListener(view -> {
            if (mOwnerAccount != null) {
                if (!TextUtils.isEmpty(mOwnerAccount.getBankcard().getBankNo())) {
                    startActivity(new Intent(CreateGroupActivity.this, GroupGameActivity.class));
                } else {
                    new XPopup.Builder(this).dismissOnBackPressed(true)
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asConfirm("提示", "领地游戏会产生相关收益，\n" +
                                    "关联游戏需先进行领主认证。",
                                    "取消", "前往",
                                    () -> {
                                        startActivity(new Intent(CreateGroupActivity.this, GroupOwnCertActivity.class));
                                    }, null, false).show();
                }
            } else {
                new XPopup.Builder(this).dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", "领地游戏会产生相关收益，\n" +
                                "关联游戏需先进行领主认证。",
                                "取消", "前往",
                                () -> {
                                    startActivity(new Intent(CreateGroupActivity.this, GroupOwnCertActivity.class));
                                }, null, false).show();
            }

        });
        mGroupIntroduce = findViewById(R.id.etgroupIntroduce);
        tvCount = findViewById(R.id.tvCount);
        mbtSubmit = findViewById(R.id.mbtSubmit);
        // Checks run in order: title, avatar, then tags. The first missing field shows a toast and
        // stops the submit. The introduction and the game list are not required.
        mbtSubmit.setOnClickListener(view -> {
            title = edTitle.getText().toString();

            if (title.equals("")) {
                toast("请填写群名称");
            } else if (smallAvatarUrl.equals("")) {
                toast("请选择群头像");
            } else if (TextUtils.isEmpty(groupTags)) {
                toast("请选择关联领地标签");
            } else {
                getPresenter().createGroup(title, smallAvatarUrl, originalAvatarUrl, groupTags, mGroupIntroduce.getText().toString(), gameList);
            }
        });

        selectedGroupTags = (TextView) findViewById(R.id.selectedGroupTags);
        // Opens the tag picker with type 3 under request code 2000, which onActivityResult
        // matches.
        findViewById(R.id.mGroupTagCl).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type",3);
            intent.setClass(CreateGroupActivity.this, GroupBQTipsActivity.class);
            startActivityForResult(intent, 2000);
        });

        // One watcher serves both the title and the introduction, so editing either field
        // recomputes the remaining count and the button state.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The introduction is cut back to 900 characters once it passes that. tvCount shows what
                // is left, e.g. 880 after 20 characters.
                if (mGroupIntroduce.length() > 900) {
                    // setText calls onTextChanged again. On that second pass the length is exactly
                    // 900, so the else branch runs. Pasting text up to 905 characters leaves 900
                    // characters, puts the cursor at the end and shows 0.
                    mGroupIntroduce.setText(mGroupIntroduce.getText().subSequence(0, 900));
                    mGroupIntroduce.setSelection(900);

                } else {
                    mGroupIntroduce.setEnabled(true);

                }
                tvCount.setText("" + (900 - mGroupIntroduce.length()));
                // This local variable hides the field. Because it is trimmed, a title of only
                // spaces disables the submit button.
                String title = edTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    mbtSubmit.setEnabled(false);
                } else {
                    mbtSubmit.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        edTitle.addTextChangedListener(watcher);
        mGroupIntroduce.addTextChangedListener(watcher);

    }


    private void initBottomView(View v) {
        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
        mCancelTv.setOnClickListener(view -> dialog.dismiss());

        TextView mAlbumTv = v.findViewById(R.id.mAlbumTv);
        mAlbumTv.setOnClickListener(view -> {
            dialog.dismiss();

            // The picker starts in onResult whatever allGranted says, so it also runs when
            // permissions are denied.
            PermissionRequestManager.request(CreateGroupActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).toSetting(
                    LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting)
            ).request(new PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                    CoCo.with(CreateGroupActivity.this).pick().start(new CoCoCallBack<PickResult>() {
                        @Override
                        public void onSuccess(PickResult pickResult) {
                            // Both URLs are filled with the same local path, resolved from the
                            // picked image's original URI.
                            smallAvatarUrl = Utils.INSTANCE.uriToImagePath(mContext, pickResult.getOriginUri());
                            LogUtil.e(smallAvatarUrl);
                            originalAvatarUrl = Utils.INSTANCE.uriToImagePath(mContext, pickResult.getOriginUri());
                            Glide.with(CreateGroupActivity.this).load(smallAvatarUrl).into(sbImgAuthor);
                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    });
                }
            });
        });

        TextView mTakePhotosTv = v.findViewById(R.id.mTakePhotosTv);
        mTakePhotosTv.setOnClickListener(v1 -> {
            dialog.dismiss();
            // The capture is saved to the file made by createSDCardFile, which is null if the file
            // could not be created.
            CoCo.with(CreateGroupActivity.this).take(createSDCardFile()).start(new CoCoCallBack<TakeResult>() {
                @Override
                public void onSuccess(TakeResult takeResult) {
                    smallAvatarUrl = takeResult.getSavedFile().getAbsolutePath();
                    originalAvatarUrl = takeResult.getSavedFile().getAbsolutePath();
                    LogUtil.e(smallAvatarUrl);
                    // Sends the path through RxTransformer.io2Main before Glide loads it into the
                    // avatar view.
                    Observable.just(smallAvatarUrl).compose(RxTransformer.io2Main(CreateGroupActivity.this)).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Throwable {
                            Glide.with(CreateGroupActivity.this).load(smallAvatarUrl).into(sbImgAuthor);
                        }
                    });

                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        });

    }

    @Override
    public void accountGet(List<SGRpcStructure.Account> accounts) {
        // Type 2 goes to mOwnerAccount and every other type goes to mUserAccount. If several
        // accounts match, the last one wins. A null or empty list leaves both fields as they were.
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getType() == 2) {
                    mOwnerAccount = accounts.get(i);
                } else {
                    mUserAccount = accounts.get(i);

                }
            }
        }
    }

    public File createSDCardFile() {
        // The yyyyMMdd_HHmmss stamp names both the directory and the file prefix, so captures
        // taken in different seconds get separate directories.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = new File(getExternalCacheDir() + "/" + timeStamp);
        if (!storageDir.exists()) {
            // mkdir creates only the last level and its result is not checked. A failure then
            // surfaces as the IOException below.
            storageDir.mkdir();
        }

        File tmpFile;
        try {
            // createTempFile inserts a generated part between the prefix and ".jpg", so names do
            // not collide inside the directory. An IOException makes the method return null.
            tmpFile = File.createTempFile("JPEG_" + timeStamp + "_demo", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return tmpFile;
    }

    @Override
    public void groupCreate(Long groupId) {
        // Passes the new group's id as the "dialogId" extra. finish() then closes the form, so
        // Back does not return to it.
        Intent intent = new Intent(CreateGroupActivity.this, SGChatActivity.class);
        intent.putExtra("dialogId", groupId);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GroupGameEvent event) {
        // The event's list replaces gameList, and the label shows its size. For example, three
        // games gives "您已成功关联3款游戏".
        gameList = event.getGameList();
        tvGroupAssociation.setText("您已成功关联" + gameList.size() + "款游戏");
        LogUtils.e(gameList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 with non-null data is used. The count comes from splitting on
        // commas, so "a,b,c" gives 3 and an empty string still counts as 1.
        if(requestCode == 2000 && resultCode == 2001 && data != null){
            groupTags = data.getStringExtra("tags");
            String[] tagArray = groupTags.split(",");
            selectedGroupTags.setText(MessageFormat.format("已关联{0}个标签",tagArray.length));
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI. If the query returns a null cursor, it falls
     * back to the URI's own path, and the finally block closes any cursor it opened.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if(cursor == null){
                return contentUri.getPath();
            }
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
