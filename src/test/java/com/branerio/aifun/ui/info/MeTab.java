package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.info.user.UserInfoActivity;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.tgnet.Response;
import org.telegram.sgnet.SGRpcStructure;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import stubserver.AppUser;
import stubserver.Screen;

/** Test helper: a user logged in on the main screen's Me tab, and the screens its entries start. */
public final class MeTab {
    public static long uid;

    /** Logs the phone's user in (permissions the main screen asks for granted). */
    public static void login(String phone) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "Ann");
    }

    /** Opens the main screen on the Me tab, its accounts loaded. */
    public static PersonalFragment open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class,
                new Intent(app, MainAifunActivity.class).putExtra("key.lockScreen", true)).setup().get();
        main.findViewById(R.id.clMine).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                await(() -> ((PersonalFragment) f).getAccountId() != 0);
                return (PersonalFragment) f;
            }
        }
        throw new AssertionError("Me tab not shown");
    }

    /** Waits until a screen of this type is started (by any screen or route) and starts it with its intent. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> {
            for (Intent i; started[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The logged-in user's account of this type (1 coins, 2 cash), as the app's wallet model reads it. */
    public static SGRpcStructure.Account account(int type) throws InterruptedException {
        List<SGRpcStructure.Account> all = get(new WalletModel().getAccount("" + uid));
        return all.get(0).getType() == type ? all.get(0) : all.get(1);
    }

    /** Lays the list out at phone size, scrolled to the row (rows often fill the list: match_parent). */
    private static RecyclerView lay(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** The texts of all of a list's rows. */
    public static String rows(View list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; ((RecyclerView) list).getAdapter() != null && i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            text.append(Screen.text(lay(list, i)));
        }
        return text.toString();
    }

    /** The row showing the text, scrolled into view. */
    public static View row(View list, String text) {
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            RecyclerView rv = lay(list, i);
            for (int c = 0; c < rv.getChildCount(); c++) {
                if (Screen.withText(rv.getChildAt(c), text) != null) {
                    return rv.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view showing the text in its row. */
    public static void tap(View list, String text) {
        Screen.withText(row(list, text), text).performClick();
    }

    /** Taps the row at the position. */
    public static void tapRow(View list, int position) {
        lay(list, position).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The list (R.id.recyclerView) of the screen's page of this type. */
    public static View list(FragmentActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** The user's cash account holds the sum, the pay password is set and a card bound, through the app's own models. */
    public static String cashAndCard(String phone, String sum) throws InterruptedException {
        String cash = "" + account(2).getAccountId();
        get(new WalletModel().accountCharge(cash, sum, ""));
        assertEquals(0, (int) get(new PersonalRepository().setPayPassword("135790", 1, "", "", "")));
        SPUtils.getInstance().put("setPayPassword" + uid, true); // as the app records a set pay password (SetPayPasswordActivity)
        Response<SGAifunPayRpc.BindBankCardResp> bind = get(new PersonalRepository()
                .bindBankCard(cash, "110101199001011234", "6222020000001234", "01020000", phone, "Ann"));
        assertEquals(0, (int) get(new PersonalRepository().bindBankCardSMS(phone,
                TestSGApplication.server.lastCode(phone), bind.resp.getTraceNum())));
        return cash;
    }

    /** The view of the latest popup (or dialog) once it shows. */
    public static View popup(int id) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The profile editor, reached from the Me tab's edit button. */
    public static UserInfoActivity profile(String phone) throws InterruptedException {
        login(phone);
        open().getBinding().ivEditInfo.performClick();
        return next(UserInfoActivity.class);
    }

    public static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps the row of the bottom sheet the screen shows. */
    public static void sheet(FragmentActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first value the app's own request gives, waited for. */
    public static <T> T get(Observable<T> request) throws InterruptedException {
        Object[] value = new Object[1];
        request.subscribe(v -> value[0] = v);
        await(() -> value[0] != null);
        assertNotNull(value[0]);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }
}
