/*
 * Lists the dialogs held by DistributionCenter, opens a confirmation dialog when one is tapped,
 * and on confirmation sends mData to that dialog, choosing the send call by the runtime type of
 * mData. mMode and mData are set once in onCreate and read later by confirm and send. A list in
 * mode 7 is merged asynchronously and finishes only on success. Every other payload is sent at
 * once and finishes right away. Finishing sends the optional comment as a separate text, clears
 * the partner-app share if that was what was sent, and returns RESULT_OK.
 */
package org.sydetix.dao.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.view.DialogForwardConfirm;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.shareauth.model.ShareImageObj;
import org.sydetix.dao.shareauth.model.ShareInvitationObj;
import org.sydetix.dao.shareauth.model.ShareLinkObj;
import org.sydetix.dao.shareauth.model.ShareTextObj;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.im.sdk.SDKManager;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Cells.SGDialogCell;

/**
 * Picks a chat from the dialog list and sends "data" there after confirmation. "mode" 1 forwards
 * messages one by one, 7 merges them into one chat record; 2 and 5 send one media object. Without
 * "data" the pending partner-app share of SDKManager is sent.
 */
public class ForwardActivity extends BaseActivity {

    private int mMode;
    private Object mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        initTitle(LocaleController.getString("Forward", R.string.Forward), true);
        mMode = getIntent().getIntExtra("mode", 0);
        // "data" is read as a plain Object, so the extra can be a list or any single media object.
        // With no extras at all, mData stays null here.
        mData = getIntent().getExtras() == null ? null : getIntent().getExtras().get("data");
        // Falls back to the pending share object. This can still be null, and then confirm ignores
        // every tap.
        if (mData == null) mData = SDKManager.getInstance().getShareObj();

        // The adapter works on a copy taken now, so dialogs that DistributionCenter adds later do
        // not appear in this list.
        final List<LDialog> dialogs = new ArrayList<>(DistributionCenter.getInstance().getSgDialogs());
        RecyclerView list = findViewById(R.id.forward_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SGDialogCell cell = new SGDialogCell(ForwardActivity.this);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
                // The cell itself carries all the state.
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final LDialog dialog = dialogs.get(position);
                SGDialogCell cell = (SGDialogCell) holder.itemView;
                cell.setDialog(dialog);
                // The listener is set again on every bind because cells are recycled. It captures
                // the dialog for this position, not for the cell.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirm(dialog.dialogId);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dialogs.size();
            }
        });
    }

    private void confirm(final long dialogId) {
        // With nothing to send, a tap does nothing and the activity stays open.
        if (mData == null) return;
        DialogForwardConfirm confirm = new DialogForwardConfirm(this);
        // Only mode 7 is passed on as true, which is the same test that send uses to choose the
        // merged path.
        confirm.setData(dialogId, mMode == 7, mData, new DialogForwardConfirm.ForwardConfirmCallback() {
            @Override
            public boolean clickForwardConfirm(String content) {
                send(dialogId, content);
                return true;
            }
        });
        confirm.show();
    }

    private void send(final long dialogId, final String comment) {
        SendMsgFactory factory = SendMsgFactory.getInstance();
        // A merged forward needs both a list and mode 7. A list in any other mode falls through to
        // sendBatchForwardMsg below. The list is assumed to hold LMessage items.
        if (mData instanceof ArrayList && mMode == 7) {
            ChatModel.handleMergeForward(dialogId, (ArrayList<LMessage>) mData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SGMediaObject.ChatRecord>() {
                        @Override
                        public void accept(SGMediaObject.ChatRecord record) throws Exception {
                            SendMsgFactory.getInstance().sendChatRecordMsg(dialogId, record);
                            // Runs only after the chat record is built, so on error the activity
                            // stays open and only a stack trace is printed.
                            finishSend(dialogId, comment);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
            return;
        }
        // The first matching type wins. A payload that matches none of these branches sends
        // nothing, yet finishSend still runs and reports RESULT_OK.
        if (mData instanceof ArrayList) {
            factory.sendBatchForwardMsg(dialogId, (ArrayList<LMessage>) mData);
        } else if (mData instanceof SGMediaObject.Link) {
            factory.sendLinkMsg(dialogId, (SGMediaObject.Link) mData);
        } else if (mData instanceof SGMediaObject.ShareImage) {
            factory.sendImageMsg(dialogId, ((SGMediaObject.ShareImage) mData).imageUrl);
        } else if (mData instanceof SGMediaObject.Contact) {
            factory.sendContactMsg(dialogId, (SGMediaObject.Contact) mData);
        } else if (mData instanceof SGMediaObject.GroupInvitation) {
            factory.sendGroupInviteMsg(dialogId, (SGMediaObject.GroupInvitation) mData);
        } else if (mData instanceof SGMediaObject.SGStoreGoods) {
            factory.sendStoreGoods(dialogId, (SGMediaObject.SGStoreGoods) mData);
        } else if (mData instanceof SGMediaObject.File) {
            factory.sendFileMsg(dialogId, (SGMediaObject.File) mData);
        } else if (mData instanceof ShareLinkObj) {
            factory.sendSDKShareLink(dialogId, (ShareLinkObj) mData);
        } else if (mData instanceof ShareTextObj) {
            factory.sendSDKShareText(dialogId, ((ShareTextObj) mData).text);
        } else if (mData instanceof ShareImageObj) {
            factory.sendSDKShareImg(dialogId, (ShareImageObj) mData);
        } else if (mData instanceof ShareInvitationObj) {
            factory.sendSDKShareGame(dialogId, (ShareInvitationObj) mData);
        }
        // On these paths the finish does not wait for any result from the send calls.
        finishSend(dialogId, comment);
    }

    private void finishSend(long dialogId, String comment) {
        // The comment goes out as its own text message after the main content. Null or empty
        // comments are skipped.
        if (!TextUtils.isEmpty(comment)) {
            SendMsgFactory.getInstance().sendTextMsg(dialogId, comment, null);
        }
        // This is a reference comparison. The share object is cleared only when it is the very
        // object that was sent, so a payload that came from the "data" extra leaves a pending
        // share in place.
        if (SDKManager.getInstance().getShareObj() == mData) SDKManager.getInstance().clearShareObj();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
