/*
 * Edits up to two extra phone numbers stored on a contact and saves them to the server. onCreate
 * binds the views, reads a user id and a User from the Intent, and fills one or two swipe rows
 * from that user's alias phone list. Any text edit enables a Finish menu item. The add row reveals
 * rows, and a row is removed by opening it with its delete icon and then tapping its delete
 * button. Saving sends the trimmed, non-empty numbers together with the user's current alias and
 * description. On success it updates the cached contact, posts change events and returns the User
 * as the activity result.
 */
package org.sydetix.dao.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.event.UserEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.utils.CustomInputFilter;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.InputCell;

public class UserPhoneActivity extends BaseActivity {

    /**
     * Row 1 and row 2 each pair an input field with a swipe layout and a divider. The add layout
     * is hidden while both rows are shown.
     */
    @BindView(R.id.phone_num_1)
    InputCell phoneNum1;
    @BindView(R.id.phone_num_2)
    InputCell phoneNum2;
    @BindView(R.id.layout_add)
    LinearLayout addLayout;
    @BindView(R.id.swipe_phone_layout_1)
    SwipeLayout phoneLayout1;
    @BindView(R.id.swipe_phone_layout_2)
    SwipeLayout phoneLayout2;
    @BindView(R.id.divider_view_1)
    View dividerView1;
    @BindView(R.id.divider_view_2)
    View dividerView2;
    /**
     * Numbers loaded from the intent, compared with the current text by hasContentChanged. They
     * stay "" when nothing was loaded, so an untouched empty field counts as unchanged.
     */
    private String oldPhoneNum1 = "";
    private String oldPhoneNum2 = "";
    private User mUser;
    /**
     * 0 when the intent has no "userId" extra.
     */
    private long mUserId;
    /**
     * Null until onCreateOptionsMenu runs, which updateRightMenuItem checks for.
     */
    private MenuItem mMenuItem;

    /**
     * Shared by both fields. Any edit enables Finish, even one that restores the original text,
     * because it does not compare with the old values.
     */
    private TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRightMenuItem(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_phone);
        // Must precede initIntentData, which writes into the bound views.
        ButterKnife.bind(this);
        initTitle(LocaleController.getString(R.string.telephone_num), true);
        // Loads the saved numbers before the watcher is attached below, so filling the fields does
        // not enable Finish.
        initIntentData();
        // One filter array serves both fields: at most 20 characters, plus a CustomInputFilter
        // built from the characters 0-9, + and -.
        InputFilter[] phoneFilter = new InputFilter[]{new InputFilter.LengthFilter(20),
                new CustomInputFilter("0123456789+-")};
        phoneNum1.getWrapEditText().setFilters(phoneFilter);
        phoneNum2.getWrapEditText().setFilters(phoneFilter);
        this.phoneNum1.getWrapEditText().addTextChangedListener(this.phoneWatch);
        this.phoneNum1.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        this.phoneNum2.getWrapEditText().addTextChangedListener(this.phoneWatch);
        this.phoneNum2.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Swiping starts disabled, so a row opens only through its ib_delete icon calling open().
        // swipeListener turns swiping on while a row is open so it can be swiped shut, and off
        // again once it closes.
        phoneLayout1.setSwipeEnabled(false);
        phoneLayout2.setSwipeEnabled(false);
        phoneLayout1.addSwipeListener(swipeListener);
        phoneLayout2.addSwipeListener(swipeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (phoneLayout1.getVisibility() == View.VISIBLE) {
            // After 500 ms the timer's value is moved to the main thread, where the first field
            // takes focus and the keyboard opens. This happens only when row 1 is showing.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            phoneNum1.getWrapEditText().requestFocus();
                            showKeyboard(phoneNum1.getWrapEditText());
                        }
                    });
        }
    }

    private void initIntentData() {
        Intent data = getIntent();
        if (data != null) {
            mUserId = data.getLongExtra("userId", 0L);
            mUser = data.getParcelableExtra("result");
            // Example: a list ["123","456"] fills both rows and hides the add layout. ["123"]
            // shows row 1 only. Entries past the second are ignored.
            if (mUser != null && !TextUtils.isEmpty(mUser.aliasMobile)) {
                ArrayList<String> aliasPhoneList = mUser.getAliasMobileList();
                if (aliasPhoneList != null && !aliasPhoneList.isEmpty()) {
                    oldPhoneNum1 = aliasPhoneList.get(0);
                    phoneNum1.setText(oldPhoneNum1);
                    // Puts the cursor after the loaded text.
                    phoneNum1.getWrapEditText().setSelection(phoneNum1.getText().length());
                    phoneLayout1.setVisibility(View.VISIBLE);
                    dividerView1.setVisibility(View.VISIBLE);
                    if (aliasPhoneList.size() > 1) {
                        oldPhoneNum2 = aliasPhoneList.get(1);
                        phoneNum2.setText(oldPhoneNum2);
                        phoneNum2.getWrapEditText().setSelection(phoneNum2.getText().length());
                        phoneLayout2.setVisibility(View.VISIBLE);
                        dividerView2.setVisibility(View.VISIBLE);
                        addLayout.setVisibility(View.GONE);
                    }

                }
            }

        }
    }

    @OnClick({R.id.btn_delete_phone_1,
            R.id.btn_delete_phone_2,
            R.id.layout_add,
            R.id.ib_delete_phone_1,
            R.id.ib_delete_phone_2
    })
    public void onClick(View view) {
        // The btn_delete ids remove a row's number; the ib_delete ids only open the row to reveal
        // that button.
        int id = view.getId();
        if (id == R.id.btn_delete_phone_1) {
            phoneLayout1.close();
            // Example: rows "111" and "222" are both shown. Deleting row 1 copies "222" into it,
            // then clears and hides row 2 and shows the add layout, so the remaining rows stay
            // filled from the top.
            if (phoneLayout2.getVisibility() == View.VISIBLE) {
                phoneNum1.setText(phoneNum2.getText());
                deletePhoneNum2();
            } else {
                phoneNum1.setText("");
                phoneLayout1.setVisibility(View.GONE);
                dividerView1.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_delete_phone_2) {
            phoneLayout2.close();
            deletePhoneNum2();

        } else if (id == R.id.layout_add) {
            // Reveals the first hidden row. After revealing row 2 it hides itself, which caps the
            // list at two numbers.
            if (phoneLayout1.getVisibility() == View.GONE) {
                phoneLayout1.setVisibility(View.VISIBLE);
                dividerView1.setVisibility(View.VISIBLE);
            } else if (phoneLayout2.getVisibility() == View.GONE) {
                phoneLayout2.setVisibility(View.VISIBLE);
                dividerView2.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
            }

        } else if (id == R.id.ib_delete_phone_1) {
            phoneLayout1.open();

        } else if (id == R.id.ib_delete_phone_2) {
            phoneLayout2.open();
        }
    }

    private void deletePhoneNum2() {
        phoneNum2.setText("");
        phoneLayout2.setVisibility(View.GONE);
        dividerView2.setVisibility(View.GONE);
        addLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.header_right_btn, menu);
        this.mMenuItem = menu.findItem(R.id.toolbar_right_icon);
        // Finish starts disabled and is enabled by phoneWatch.
        this.mMenuItem.setIcon(null);
        this.mMenuItem.setTitle(R.string.Finish);
        this.mMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's back arrow closes at once when nothing changed. Otherwise it asks whether
        // to save.
        if (i == android.R.id.home) {
            if (!hasContentChanged()) {
                this.finish();
            } else {
                showConfirmAlert();
            }
            return true;
        } else if (i == R.id.toolbar_right_icon) {
            save();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private boolean hasContentChanged() {
        // True when either field differs from its loaded value. Example: old "123" and "", current
        // "123" and "9" gives true.
        return !(TextUtils.equals(oldPhoneNum1, phoneNum1.getText()) && TextUtils.equals(oldPhoneNum2, phoneNum2.getText()));
    }

    private void updateRightMenuItem(boolean isContactChanged) {
        if (isContactChanged && mMenuItem != null)
            mMenuItem.setEnabled(true);
    }

    private void showConfirmAlert() {
        // The Cancel button discards the edits and closes the screen; OK saves.
        this.showDialog("", LocaleController.getString(R.string.confirm_save_edit), LocaleController.getString(R.string.OK), LocaleController.getString(R.string.Cancel), new ConfirmDialog.CancelClickListener() {
            @Override
            public void doCancel() {
                dismissDialog();
                finish();
            }
        }, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void doConfirm() {
                dismissDialog();
                save();
            }
        });

    }

    private void save() {
        // Blank or whitespace-only fields are skipped. Example: " 123 " and "" give ["123"];
        // clearing both sends an empty list.
        final ArrayList<String> aliasMobile = new ArrayList<>();
        if(!TextUtils.isEmpty(phoneNum1.getText().trim())){
            aliasMobile.add(phoneNum1.getText().trim());
        }
        if (!TextUtils.isEmpty(phoneNum2.getText().trim())){
            aliasMobile.add(phoneNum2.getText().trim());
        }


        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));

        Observable
                .create(new ObservableOnSubscribe<Response<SGContactRpc.UpdateContactAliasResp>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Response<SGContactRpc.UpdateContactAliasResp>> e) throws Exception {
                        // The request also carries the alias and description from the intent's
                        // User, unchanged. When mUser is null, neither is set.
                        SGContactRpc.UpdateContactAliasReq.Builder req = SGContactRpc.UpdateContactAliasReq.newBuilder();
                        req.setDestId(mUserId);
                        if (mUser != null) {
                            req.setDestAlias(mUser.getAlias());
                            req.setAliasDesp(mUser.getAliasDesp());
                        }
                        req.addAllAliasMobile(aliasMobile);
                        NetCallback callback = new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                // The server's response is pushed into the stream and handled on
                                // the main thread below.
                                e.onNext(response);
                            }
                        };
                        NettyEndpoint.getInstance().sendRequest(req.build(), callback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGContactRpc.UpdateContactAliasResp>>() {
                    @Override
                    public void accept(Response<SGContactRpc.UpdateContactAliasResp> resp) throws Exception {
                        // The numbers are passed as a JSON string, the form written to
                        // User.aliasMobile. Example: ["123","456"] becomes "[\"123\",\"456\"]".
                        updateContactAliasInternal(resp, mUser != null ? mUser.getAlias() : null, mUser != null ? mUser.getAliasDesp() : null, JSON.toJSONString(aliasMobile));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error only hides the progress dialog; the screen stays open
                        // with the edits intact.
                        hideLoadingProgressDialog();
                    }
                });
    }

    private void updateContactAliasInternal(Response<SGContactRpc.UpdateContactAliasResp> resp, String alias, String aliasDesp,String aliasMobile) {
        // The dialog is hidden before every branch, including a null response.
        hideLoadingProgressDialog();
        if (resp == null) {
            return;
        } else if (resp.errorCode != 0) {
            // When this helper reports the error code as handled, the generic failure toast is
            // skipped.
            if (ChatUtils.handleTimeoutException(UserPhoneActivity.this, resp.errorCode)) {
                return;
            }

            Toast.makeText(UserPhoneActivity.this, LocaleController.getString("UpdateFail", R.string.UpdateFail), Toast.LENGTH_SHORT).show();
            return;
        }
        User contactUser = null;
        // Only friends' cached records are updated. A blocked friend is read from and written back
        // to the block list, and any other friend to the contact store. Both are then pushed to
        // DistributionCenter and announced by two events.
        boolean isFriend = ContactsManager.getInstance().isFriend(mUserId);
        if (isFriend) {
            if (ContactsManager.getInstance().isBlock(mUserId)) {
                contactUser = ContactsManager.getInstance().getBlockUser(mUserId);
                contactUser.alias = alias;
                contactUser.aliasDesp = aliasDesp;
                contactUser.aliasMobile = aliasMobile;
                ContactsManager.getInstance().putBlockUser(contactUser);
            } else {
                contactUser = ContactsManager.getInstance().getContactUserByUid(mUserId);
                contactUser.alias = alias;
                contactUser.aliasDesp = aliasDesp;
                contactUser.aliasMobile = aliasMobile;
                ContactsManager.getInstance().updateUser(contactUser);
            }
            DistributionCenter.getInstance().putLUser(contactUser);
            EventBus.getDefault().post(new SGChatEvent(mUserId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE));
            EventBus.getDefault().post(new UserEvent(mUserId, 1));
        }
        DistributionCenter.getInstance().putLUser(contactUser);
        // Returns the updated User, or null when the user is not a friend, under "result" with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("result", contactUser);
        UserPhoneActivity.this.setResult(Activity.RESULT_OK, intent);
        UserPhoneActivity.this.finish();

    }

    /**
     * Keeps each row swipeable only while it is open, as set up in onCreate.
     */
    private SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            if (layout == phoneLayout1) {
                phoneLayout1.setSwipeEnabled(true);
            } else if (layout == phoneLayout2) {
                phoneLayout2.setSwipeEnabled(true);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (layout == phoneLayout1) {
                phoneLayout1.setSwipeEnabled(false);
            } else if (layout == phoneLayout2) {
                phoneLayout2.setSwipeEnabled(false);
            }
        }

    };
}
