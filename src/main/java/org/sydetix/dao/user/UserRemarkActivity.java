/*
 * Edits a contact's remark, which is an alias, up to two phone numbers and a description. onCreate
 * binds the views, prefills the fields from the User passed in the "result" extra, and only then
 * attaches text watchers. The watchers mark the screen as changed and enable the Finish menu item.
 * save() checks the alias, builds the mobile list and sends an UpdateContactAliasReq through
 * NettyEndpoint on an io thread. updateContactAliasInternal handles the reply on the main thread:
 * for friends it writes the new fields into the user held by ContactsManager, posts update events
 * and returns that user as the activity result.
 */
package org.sydetix.dao.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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

public class UserRemarkActivity extends BaseActivity {
    /**
     * Values for the "operationType" intent extra, which setupData reads into currentType.
     */
    public static final int KEY_TYPE_NICKNAME = 0;
    public static final int KEY_TYPE_PHONE = 1;
    public static final int KEY_TYPE_DESCRIPTION = 2;

    /**
     * Byte limit handed to the alias cell's setMaxLengthBytes.
     */
    private static final int MAX_BYTES = 32;
    @BindView(R.id.header_bar)
    Toolbar        mToolbar;
    @BindView(R.id.ic_user_remark_alias)
    InputCell mICAlias;
    @BindView(R.id.ic_user_remark_phone1)
    InputCell                                mICPhone1;
    @BindView(R.id.line_user_remark_phone2_seperator)
    View mPhone2Seperator;
    @BindView(R.id.ic_user_remark_phone2)
    InputCell                                mICPhone2;
    @BindView(R.id.ic_user_remark_desc)
    InputCell                                mICDesc;
    @BindView(R.id.tv_user_remark_error)
    TextView                                 mTvError;

    /**
     * User from the "result" extra; it is only used to prefill the fields.
     */
    private User mUer;
    /**
     * Set by every watcher; back and home ask for confirmation only while this is true.
     */
    private boolean mIsContentChanged = false;
    /**
     * True only while phoneWatch swaps the two phone fields, so the setText calls inside the swap
     * do not start a second swap.
     */
    private boolean mIgnorePhoneChange = false;
    /**
     * Assigned in onCreateOptionsMenu; the watchers only ever enable it.
     */
    private MenuItem mMenuItem;
    /**
     * Taken from the "userId" extra, default 0; it is the request's dest id and the key into
     * ContactsManager.
     */
    private long mUserId;
    private int currentType = KEY_TYPE_NICKNAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_remark);
        ButterKnife.bind(this);

        // setupData runs before setupListener so the prefilled text does not fire the watchers,
        // which leaves the screen unchanged and Finish disabled.
        setupHeaderView();
        setupData();
        setupListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mICAlias != null) {
            // Waits 500 ms, then on the main thread focuses the alias field and opens the
            // keyboard.
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mICAlias.requestFocus();
                            showKeyboard(mICAlias.getWrapEditText());
                        }
                    });
        }
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
         // The title is shown in the toolbar's own TextView, so the action bar's built-in title is
         // turned off.
         TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //自定义标题
        tvTitle.setText(R.string.Remark);
    }

    private void setupData() {

        mICAlias.setMaxLengthBytes(MAX_BYTES);
        mICAlias.setHint(LocaleController.getString("SetRemark", R.string.SetRemark));
        mICPhone1.setHint(LocaleController.getString(R.string.add_telephone_num));
        mICPhone2.setHint(LocaleController.getString(R.string.add_telephone_num));
        mICDesc.setHint(LocaleController.getString(R.string.add_more_description));
        // The description accepts at most 400 characters.
        mICDesc.getWrapEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        // The phone fields accept at most 20 characters and also pass through a CustomInputFilter
        // built with digits, plus and minus; both fields share one filter array.
        InputFilter[] phoneFilter = new InputFilter[]{new InputFilter.LengthFilter(20), new CustomInputFilter("0123456789+-")};
        mICPhone1.getWrapEditText().setFilters(phoneFilter);
        mICPhone2.getWrapEditText().setFilters(phoneFilter);

        mICPhone1.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mICPhone2.getWrapEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mICDesc.getWrapEditText().setSingleLine(false);
        mICDesc.getWrapEditText().setMaxLines(5);
        // Lets the multi-line description scroll inside its parent. While a finger is down the
        // parent may not intercept touches, and it may again after ACTION_UP. Returning false
        // keeps the EditText's normal touch handling.
        mICDesc.getWrapEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        Intent data = getIntent();
        if (data != null) {
            mUserId = data.getLongExtra("userId", 0);
            currentType = data.getIntExtra("operationType", KEY_TYPE_NICKNAME);
            mUer = data.getParcelableExtra("result");

            if (mUer != null) {

                String defaultText;
                // Prefills with the alias, or with the nickname when the alias is empty. For
                // example, alias "" and nickName "Ann" shows "Ann", which save() would then send
                // as the alias.
                if (TextUtils.isEmpty(mUer.alias)) {
                    defaultText = mUer.nickName;
                } else {
                    defaultText = mUer.alias;
                }
                mICAlias.setText(defaultText);
                // Puts the cursor after the prefilled text.
                mICAlias.getWrapEditText().setSelection(mICAlias.getText().length());
                if (!TextUtils.isEmpty(mUer.aliasDesp)) {
                    mICDesc.setText(mUer.aliasDesp);
                }
                if (!TextUtils.isEmpty(mUer.aliasMobile)) {
                    // Only the first two saved numbers are shown; updatePhoneView then reveals the
                    // second field.
                    ArrayList<String> aliasMobileList = mUer.getAliasMobileList();
                    if (aliasMobileList != null && !aliasMobileList.isEmpty()) {
                        mICPhone1.setText(aliasMobileList.get(0));
                        if (aliasMobileList.size() > 1) {
                            mICPhone2.setText(aliasMobileList.get(1));
                        }
                        updatePhoneView(mICPhone1.getText(), mICPhone2.getText());
                    }
                }
            }
        }
    }

    private void setupListener() {
        // Shared by the alias and description fields: any edit clears the error text and enables
        // Finish.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsContentChanged = true;
                updateErrorText("");
                updateRightMenuItem(true);
            }
        };

        // Shared by both phone fields; besides marking the change it keeps the second field's
        // visibility current and moves a lone number into the first field.
        TextWatcher phoneWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsContentChanged = true;
                updateErrorText("");
                updateRightMenuItem(true);
                // The swap below re-enters this watcher once for each setText, and those calls
                // return here after only marking the change.
                if (mIgnorePhoneChange) {
                    return;
                }
                String phone1 = mICPhone1.getText();
                String phone2 = mICPhone2.getText();
                boolean isPhone1Empty = TextUtils.isEmpty(phone1);
                boolean isPhone2Empty = TextUtils.isEmpty(phone2);

                updatePhoneView(phone1, phone2);
                // keep a lone number in the first field
                if (isPhone1Empty && !isPhone2Empty) {
                    mIgnorePhoneChange = true;
                    mICPhone1.setText(phone2);
                    mICPhone2.setText(phone1);
                    mIgnorePhoneChange = false;
                }
            }
        };

        mICAlias.getWrapEditText().addTextChangedListener(watcher);
        mICDesc.getWrapEditText().addTextChangedListener(watcher);
        mICPhone1.getWrapEditText().addTextChangedListener(phoneWatch);
        mICPhone2.getWrapEditText().addTextChangedListener(phoneWatch);
    }

    private void updatePhoneView(String phone1, String phone2) {
        // The second phone field and its separator are hidden only when both numbers are empty, so
        // typing in the first field reveals the second.
        if (TextUtils.isEmpty(phone1) && TextUtils.isEmpty(phone2)) {
            mICPhone2.setVisibility(View.GONE);
            mPhone2Seperator.setVisibility(View.GONE);
        } else {
            mICPhone2.setVisibility(View.VISIBLE);
            mPhone2Seperator.setVisibility(View.VISIBLE);
        }
    }

    private void save() {
        final String remark = mICAlias.getText();
        // A non-empty alias made only of whitespace is rejected, so "  " shows UserAliasEmpty. An
        // empty alias is allowed and is sent as "". The alias itself is sent untrimmed, while the
        // description is trimmed.
        if (!TextUtils.isEmpty(remark) && TextUtils.isEmpty(remark.trim())) {
            updateErrorText(LocaleController.getString("UserAliasEmpty", R.string.UserAliasEmpty));
            return;
        }

        final String aliasDesp = mICDesc.getText().trim();
        final ArrayList<String> aliasMobile = new ArrayList<>();
        // The mobile list comes from the phone fields; empty fields are skipped.
        String phone1 = mICPhone1.getText();
        String phone2 = mICPhone2.getText();
        // Each number is trimmed and blank ones are skipped, with field order kept, so the list
        // holds zero to two entries.
        if (!TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone1.trim())) {
            aliasMobile.add(phone1.trim());
        }
        if (!TextUtils.isEmpty(phone2) && !TextUtils.isEmpty(phone2.trim())) {
            aliasMobile.add(phone2.trim());
        }

        // The progress dialog shown here is hidden at the start of updateContactAliasInternal.
        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
        // Wraps the callback-style sendRequest in an Observable. subscribeOn(io) sends the request
        // off the main thread, bindUntilEvent(DESTROY) drops a reply that arrives after the
        // activity is destroyed, and observeOn delivers the reply to the main thread.
        Observable.create(new ObservableOnSubscribe<Response<SGContactRpc.UpdateContactAliasResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGContactRpc.UpdateContactAliasResp>> e) throws Exception {
                SGContactRpc.UpdateContactAliasReq.Builder req = SGContactRpc.UpdateContactAliasReq.newBuilder();
                req.setDestId(mUserId);
                req.setDestAlias(remark);
                req.setAliasDesp(aliasDesp);
                req.addAllAliasMobile(aliasMobile);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).compose(UserRemarkActivity.this.<Response<SGContactRpc.UpdateContactAliasResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<SGContactRpc.UpdateContactAliasResp>>() {
            @Override
            public void accept(Response<SGContactRpc.UpdateContactAliasResp> response) throws Exception {
                // The mobile list is stored on the User as a fastjson JSON string.
                updateContactAliasInternal(response, remark, aliasDesp, JSON.toJSONString(aliasMobile));
            }
        });
    }

    private void updateContactAliasInternal(Response<SGContactRpc.UpdateContactAliasResp> response, String remark, String aliasDesp, String aliasMobile) {
        hideLoadingProgressDialog();
        // errorCode 0 counts as success.
        if (response != null && response.errorCode == 0) {
            User user = null;
            // Only friends have their local copy updated. A blocked friend is updated through the
            // block store, and any other friend through the contact store.
            if (ContactsManager.getInstance().isFriend(mUserId)) {
                if (ContactsManager.getInstance().isBlock(mUserId)) {
                    user = ContactsManager.getInstance().getBlockUser(mUserId);
                    user.alias = remark;
                    user.aliasDesp = aliasDesp;
                    user.aliasMobile = aliasMobile;
                    ContactsManager.getInstance().putBlockUser(user);
                } else {
                    user = ContactsManager.getInstance().getContactUserByUid(mUserId);
                    user.alias = remark;
                    user.aliasDesp = aliasDesp;
                    user.aliasMobile = aliasMobile;
                    ContactsManager.getInstance().updateUser(user);
                }

                DistributionCenter.getInstance().putLUser(user);
                // Tells other screens that this user's chat info and user data changed.
                EventBus.getDefault().post(new SGChatEvent(mUserId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE));
                EventBus.getDefault().post(new UserEvent(mUserId, 1));
            }
            DistributionCenter.getInstance().putLUser(user);
            // The result carries the updated user; when mUserId is not a friend, user is still
            // null.
            Intent intent = new Intent();
            intent.putExtra("result", user);
            setResult(RESULT_OK, intent);
            finish();
        } else if (response != null) {
            // When handleTimeoutException returns true, the screen stays as it is with no further
            // message; other error codes show UpdateFail. A null response only hides the progress
            // dialog.
            if (ChatUtils.handleTimeoutException(this, response.errorCode)) {
                return;
            }
            updateErrorText(LocaleController.getString("UpdateFail", R.string.UpdateFail));
        }
    }

    protected void updateErrorText(String text) {
        if (mTvError != null) {
            // An empty text hides the error view, which is how every watcher clears it on edit.
            if (TextUtils.isEmpty(text)) {
                mTvError.setVisibility(View.GONE);
            } else {
                mTvError.setText(text);
                mTvError.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateRightMenuItem(boolean isContactChanged) {
        if (isContactChanged) {
            mMenuItem.setEnabled(true);
        }
    }

    /**
     * Finish is a text-only item, disabled until the first edit.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header_right_btn, menu);
        mMenuItem = menu.findItem(R.id.toolbar_right_icon);
        mMenuItem.setIcon(null);
        mMenuItem.setTitle(R.string.Finish);
        mMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's back arrow is handled like onBackPressed.
        if (itemId == android.R.id.home) {
            if (!mIsContentChanged) {
                finish();
            } else {
                showConfirmAlert();
            }
            return true;
        } else if (itemId == R.id.toolbar_right_icon) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mIsContentChanged) {
            showConfirmAlert();
        } else {
            finish();
        }
    }

    /**
     * OK saves, and the screen closes only if the save succeeds; Cancel discards the edits and
     * closes.
     */
    private void showConfirmAlert() {
        showDialog("", LocaleController.getString(R.string.confirm_save_edit),
                LocaleController.getString(R.string.OK), LocaleController.getString(R.string.Cancel),
                new ConfirmDialog.CancelClickListener() {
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
                }
        );
    }

}
