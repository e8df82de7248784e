/*
 * Shows the current user's profile (avatar, phone, nickname, gender, email and permanent region)
 * and routes each row to its editor screen or activity. The fields are reloaded from
 * UserConfigCenter and shared preferences on every resume, so changes made in pushed fragments
 * appear on return. The avatar is also refreshed from onActivityResult. The region text updates at
 * once through an EventBus subscription that receives the Zone posted by
 * ModifyPermanentAddressFragment; the subscription starts when the view is created and ends in
 * onDestroy.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

public class PersonalInfoFragment extends BaseFragment {
    /**
     * Request code for the avatar activity, matched again in onActivityResult.
     */
    public static final int RESULT_TYPE_AVATAR = 2;
    @BindView(R.id.iv_person_icon)
    ImageView icon;
    @BindView(R.id.tv_person_phonenumber)
    TextView phoneNum;
    @BindView(R.id.tv_person_nickname)
    TextView nick;
    @BindView(R.id.tv_person_gender)
    TextView gender;
    @BindView(R.id.tv_person_email)
    TextView email;
    @BindView(R.id.tv_address)
    TextView address;

    /**
     * Last zone id read from preferences or received by event; it is passed to the address screen
     * so that the screen opens with this zone checked.
     */
    private int selectedZoneId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_personal_info, container, false);
        ButterKnife.bind(this, v);
        // The check avoids registering twice when the view is created again while the fragment is
        // still alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("MyProfile", R.string.MyProfile));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before calling the superclass.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = UserConfigCenter.getInstance().getUser();
        ChatUtils.setAvatarData(icon, user.smallAvatarUrl, R.drawable.default_user_icon);
        phoneNum.setText(user.phone);
        nick.setText(user.nickName);
        updateGender(user.gender);
        // A null or empty email shows the not-set text, which the email row later compares
        // against.
        if (TextUtils.isEmpty(user.email)) {
            email.setText(LocaleController.getString(R.string.not_set));
        } else {
            email.setText(user.email);
        }

        // Uses the same key and default that the address screen writes; ids at or past the number
        // of PZone constants fall back to 0.
        selectedZoneId = SharedpreferencesUtil.getInt(getContext(), "selectedZoneId", 0);
        if (selectedZoneId >= ModifyPermanentAddressFragment.PZone.values().length) {
            selectedZoneId = 0;
        }
        // PZone.values() is indexed by id, which relies on ids matching declaration order.
        address.setText(getString(ModifyPermanentAddressFragment.PZone.values()[selectedZoneId].stringId));
    }

    private void updateGender(int genderCode) {
        String genderStr;

        // An unset gender shows as Male; any code other than UNSET or MALE shows as Female.
        if (genderCode == Consts.UserParams.UNSET || genderCode == Consts.UserParams.MALE) {
            genderStr = LocaleController.getString("Male", R.string.Male);
        } else {
            genderStr = LocaleController.getString("Female", R.string.Female);
        }

        gender.setText(genderStr);
    }

    @OnClick({R.id.lv_personal_icon, R.id.lv_phonenumber, R.id.lv_nick,
            R.id.lv_gender, R.id.lv_address,
            R.id.lv_qr_code, R.id.lv_email})
    public void onClick(View view) {
        // Ignores a tap that CommonUtil judges to be a double click.
        if (CommonUtil.isButtonDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lv_personal_icon:
                startActivityForResult(new SGIntent("org.sydetix.dao.setting.PersonalIconActivity"), RESULT_TYPE_AVATAR);
                break;
            case R.id.lv_phonenumber:
                startActivity(new SGIntent("org.sydetix.dao.setting.ChangePhoneNumberActivity"));
                break;
            case R.id.lv_nick:
                ((BaseActivity) getActivity()).pushFragment(new ModifyNickNameFragment()
                        , ModifyNickNameFragment.class.getSimpleName());
                break;
            case R.id.lv_address:
                ((BaseActivity) getActivity()).pushFragment(ModifyPermanentAddressFragment.newInstance(selectedZoneId)
                        , ModifyPermanentAddressFragment.class.getSimpleName());
                break;
            case R.id.lv_gender:
                ((BaseActivity) getActivity()).pushFragment(new ModifyGenderFragment()
                        , ModifyGenderFragment.class.getSimpleName());
                break;
            case R.id.lv_qr_code:
                Intent qrCodeIntent = new SGIntent("org.sydetix.dao.setting.QrCodeShowActivity");
                qrCodeIntent.putExtra("QRCodeInfoParams.Page", Consts.QRCodeInfoParams.PAGE_PERSONAL);
                qrCodeIntent.putExtra("type", (byte) 2);
                startActivity(qrCodeIntent);
                break;
            case R.id.lv_email:
                // The email editor opens only when no email is set, detected by the row still
                // showing the not-set text; an existing email cannot be changed from here.
                if (TextUtils.equals(email.getText(), LocaleController.getString(R.string.not_set))) {
                    ((BaseActivity) getActivity()).pushFragment(new ModifyEmailFragment(),
                            ModifyEmailFragment.class.getSimpleName());
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; for the avatar request, the picture is reloaded
        // from the user that UserConfigCenter now holds.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RESULT_TYPE_AVATAR:
                    User user = UserConfigCenter.getInstance().getUser();
                    ChatUtils.setAvatarData(icon, user.smallAvatarUrl, R.drawable.default_user_icon);
                    break;
            }
        }
    }

    /**
     * EventBus calls this with the Zone posted when a new region is picked. With no thread mode
     * given, it runs on the posting thread, which is the main thread of the click handler.
     */
    @Subscribe
    public void updatePermanentZone(ModifyPermanentAddressFragment.Zone zone) {
        // Keeps selectedZoneId current so that a reopened address screen starts on this zone.
        selectedZoneId = zone.id;
        address.setText(getString(ModifyPermanentAddressFragment.PZone.values()[selectedZoneId].stringId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription started in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
