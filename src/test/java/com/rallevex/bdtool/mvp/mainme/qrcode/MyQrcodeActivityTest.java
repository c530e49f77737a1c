/*
 * Seeds the user and renames the level of their first role, opens the Me tab, taps the card cell
 * and follows the activity it starts. The test expects the card to show the name and the level
 * held on the server, and the QR image view to hold a bitmap 225 pixels wide.
 */
package com.rallevex.bdtool.mvp.mainme.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.mainme.MeRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** My card: the me cell opens the card with the name and level the server holds and a QR code. */
@RunWith(RobolectricTestRunner.class)
public class MyQrcodeActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        // the level shown is that of the role in use
        account.roles.get(0).put("roleName", "高级BD");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void cardShowsNameLevelAndQrCode() {
        MainActivity main = MeRun.openMe();
        MeRun.tapCell(main, "我的名片");
        // Picks up the activity started by the tap. The card text is read at once, with no wait.
        MyQrcodeActivity card = AppRun.follow(main, MyQrcodeActivity.class);
        String text = AppRun.visibleText(card);
        assertTrue(text, text.contains("张三"));
        assertTrue(text, text.contains("高级BD"));
        // The cast requires the image view to hold a BitmapDrawable, and assertNotNull covers an
        // empty image view.
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) card.findViewById(R.id.qrcode_iv_qrcode)).getDrawable();
        assertNotNull(qr);
        assertEquals(225, qr.getBitmap().getWidth());
    }
}
