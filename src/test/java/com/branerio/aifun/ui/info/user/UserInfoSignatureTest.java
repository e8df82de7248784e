/*
 * Edits the signature from the profile. The text is entered with spaces around it and submitted,
 * and the edit screen finishes. Its result is handed back to the profile, which must then show the
 * trimmed text.
 */
package com.branerio.aifun.ui.info.user;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSignatureTest {

    /** A2-18: the signature editor sends the text; back on the profile it is read from the server. */
    @Test
    public void editsTheSignature() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800504");
        activity.findViewById(R.id.constraintLayout6).performClick();
        EditPersonDataActivity edit = MeTab.next(EditPersonDataActivity.class);
        ((EditText) edit.findViewById(R.id.etgroupIntroduce)).setText("  周末剧本杀  ");
        // Submitting must finish the edit screen once the server accepts it.
        edit.findViewById(R.id.mbtSubmit).performClick();
        await(edit::isFinishing);
        // The edit screen's result code and intent are handed back to the profile by hand, with
        // the edit screen's own intent.
        shadowOf(activity).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The surrounding spaces are gone, so the text shown is trimmed.
        await(() -> "周末剧本杀".contentEquals(MeTab.text(activity, R.id.tv_signature).getText()));
    }
}
