/*
 * Shows one GIF chat image full screen with forward and save actions, and closes when that message
 * is recalled. onCreate reads the path, the key and the ids from the intent, shows the GIF either
 * directly or through a decrypting CryptoImage, and registers on EventBus until onDestroy. The
 * header menu opens a bottom sheet whose positions map to forward and save. Saving writes a
 * decrypted copy to the save directory and asks the media scanner to index it.
 */
package org.sydetix.dao.common.browsepic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.CommonEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.ui.Components.ActionBottomDialog;

public class ImageGifActivity extends BaseActivity {
    private boolean isThirdImg = false;
    /**
     * Stays 0 when no id was passed, and forwarding is then skipped.
     */
    private long localMsgId = 0;
    /**
     * Lets handleEvent ignore events from other dialogs.
     */
    private long dialogId = 0;
    private String path;
    private String encryptKey;
    private boolean burnAfterReadingFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gif);
        setSwipeBackEnable(false);
        initTitle("", true);

        ImageView mImageView = findViewById(R.id.img_gif);

        // The extras are read once; missing flags default to false and missing ids to 0.
        isThirdImg = getIntent().getBooleanExtra("isThirdImg", false);
        encryptKey = getIntent().getStringExtra("encryptKey");
        path = getIntent().getStringExtra("path");
        localMsgId = getIntent().getLongExtra("localId", 0l);
        dialogId = getIntent().getLongExtra("dialogId", 0l);
        burnAfterReadingFlag = getIntent().getBooleanExtra("burnAfterReadingFlag", false);
        // A third-party image is a plain file shown with icon_default as placeholder; any other
        // image is decrypted with encryptKey as it loads.
        if (isThirdImg) {
            ImageLoader.getInstance().displayGifImage(this, path, mImageView, R.drawable.icon_default);
        } else {
            CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(path, encryptKey);
            ImageLoader.getInstance().displayGifImage(this, imageMode, mImageView, 0, null);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A burn-after-read image gets no menu, so neither forward nor save can be reached.
        if (!burnAfterReadingFlag) {
            getMenuInflater().inflate(R.menu.header_right_btn, menu);
            MenuItem item = menu.findItem(R.id.toolbar_right_icon);
            item.setIcon(org.sydetix.R.drawable.icon_settings_spot_dark);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.toolbar_right_icon:
                createMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createMenu() {
        // Forward always sits at position 0; Save is added at position 1 only for images that are
        // not third-party, so position 1 exists only then.
        ArrayList<CharSequence> mDialogItem = new ArrayList<>();
        mDialogItem.add(LocaleController.getString("Forward", R.string.Forward));
        if (!isThirdImg) {
            mDialogItem.add(LocaleController.getString("Save", R.string.Save));
        }
        ActionBottomDialog actionDialog = new ActionBottomDialog(this);
        actionDialog.show();
        actionDialog.setActionList(mDialogItem);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                // Forwarding reads the stored message synchronously by local id and passes it to
                // the forward screen in mode 1 as a one-item list.
                if (position == 0 && 0 != localMsgId) {
                    LMessage message = DBOperationCenter.getInstance().getMessageByLocalId(localMsgId);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mode", 1);
                    ArrayList<LMessage> list = new ArrayList<>();
                    list.add(message);
                    bundle.putParcelableArrayList("data", list);
                    Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (position == 1) {
                    saveImage();
                }
            }
        });
    }

    /**
     * Copies path to a new random UUID file ending in .gif in the save directory, decrypting with
     * encryptKey, and handles the result on the main thread.
     */
    public void saveImage() {
        // 7: picture directory
        String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID() + ".gif";
        SGFileLoader.getInstance().copyFileAndDecrypt(path, destPath, encryptKey).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) throws Exception {
                // Only a successful copy is sent to the media scanner; either way a toast reports
                // the outcome.
                if (isSuccess) {
                    updateSystemAlbum(destPath);
                    Toast.makeText(ImageGifActivity.this, LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ImageGifActivity.this, LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateSystemAlbum(String destPath) {
        // The scan broadcast lets the system media store index the new file so it shows in the
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(destPath));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the registration made in onCreate, so no events arrive after the
        // activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(CommonEvent event) {
        // Events from other dialogs are ignored.
        if (dialogId != event.getDialogId()) {
            return;
        }

        // 1: message removed
        if (CommonEvent.EVENT_MSG_RECALL == event.getActionType()) {
            LMessage msg = (LMessage) event.getObj();
            // Only a recall of this exact message shows the notice, and confirming it dismisses
            // the dialog and finishes the activity.
            if (msg.localId == localMsgId) {
                showDialogOnlyConfirm("", LocaleController.getString("MsgWasRecalled", R.string.MsgWasRecalled), LocaleController.getString("OK", R.string.OK), new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        finish();
                    }
                }, false, false);
            }
        }
    }
}
