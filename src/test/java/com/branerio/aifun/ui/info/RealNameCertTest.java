/*
 * Drives real-name certification from the Me tab. It fills in name and ID number and submits, then
 * checks both the result screen and the identity the server stored.
 */
package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.verify.RealNameCertActivity;
import com.branerio.aifun.ui.info.verify.RealNameCertResultActivity;
import org.junit.Test;
import stubserver.AifunView;

public class RealNameCertTest extends MeTabJobs {

    /** A2-9: real-name certification sends name and ID number to the server and shows the masked result. */
    @Test
    public void certifiesTheRealName() throws Exception {
        me();
        MeTab.open().getBinding().clVerify.performClick();
        RealNameCertActivity cert = MeTab.next(RealNameCertActivity.class);
        ((EditText) cert.findViewById(R.id.etName)).setText("Ann Lee");
        ((EditText) cert.findViewById(R.id.etCardNum)).setText("110101199001011234");
        // The submit is expected to start the result screen, and next() waits for that start.
        cert.findViewById(R.id.mbtSubmit).performClick();
        RealNameCertResultActivity result = MeTab.next(RealNameCertResultActivity.class);
        assertEquals("Ann Lee", MeTab.text(result, R.id.tvUserName).getText().toString());
        // The ID number is read back from the server's record, so this proves the request reached
        // the server, not just that the UI changed.
        assertEquals("110101199001011234", AifunView.identity(MeTab.uid));
    }
}
