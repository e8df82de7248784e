package stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.model.LoginModel;

import java.util.function.BooleanSupplier;

/** Test helper: signs a user with a profile into the app under test through its own LoginModel, as the SMS login screen does. */
public final class AppUser {

    /** Runs the main looper until the condition holds, while the socket works on its own threads; gives up after two minutes (a full run's load). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 120_000_000_000L; System.nanoTime() < end && !holds(condition); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holds(condition) || condition.getAsBoolean());
    }

    /** A read of the stand-in's state while its thread changes it is tried again. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (java.util.ConcurrentModificationException e) {
            return false;
        }
    }

    /** Logs the phone's account (made with this nickname when new) in from the given screen; returns its uid. */
    public static long login(BaseActivity activity, String phone, String nickName) throws InterruptedException {
        long uid = TestSGApplication.server.accounts.register(phone, nickName);
        LoginModel.getCode(phone, "86").subscribe();
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        LoginModel.loginByCode(activity, phone, "86", TestSGApplication.server.lastCode(phone), "").subscribe();
        await(() -> UserConfigCenter.isLogin() && UserConfigCenter.getInstance().getUser().uin == uid);
        // LoginModel then opens the main screen by an implicit intent: take it (and what the login screen started before it)
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        BooleanSupplier main = () -> { Intent i = app.peekNextStartedActivity(); return i != null && String.valueOf(i.getAction()).endsWith(".main.MainAifunActivity"); };
        await(() -> { while (app.peekNextStartedActivity() != null && !main.getAsBoolean()) app.getNextStartedActivity(); return main.getAsBoolean(); });
        while (app.getNextStartedActivity() != null) { } // the queue is a stack: what the login screen started lies under it
        return uid;
    }
}
