/*
 * Drives the boss tab's tyre screen and the price editor it opens, under Robolectric against the
 * replacement server signed in as "1001". The main test reads the loaded prices and switches,
 * flips switches and sets one price. It then reopens the screen to see what the server kept. The
 * second test opens the editor directly with a TireBean under "data" and checks that a non-numeric
 * amount is refused. on() reads a switch's checked state.
 */
package com.melratra.ucarenginner.boss;

import static com.melratra.ucarenginner.boss.BossTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.bossmanage.tire.TireBean;
import com.melratra.ucarenginner.ui.bossmanage.TireInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Tyre service prices and the brand switches, from the boss tab. */
@RunWith(RobolectricTestRunner.class)
public class TireTest {

    static boolean on(Activity tire, int id) {
        return ((CheckBox) tire.findViewById(id)).isChecked();
    }

    @Test
    public void pricesShowBySizeTheSwitchesHoldAndOnePriceIsSet() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final Activity tire = BossTab.open(R.string.boss_busi_tire);
        // Prices load after the screen opens, so one is awaited before the others are read; they
        // show two decimals and the unit.
        Wait.until(() -> "80.00元".equals(text(tire, R.id.tv_outTire_b_price)));
        assertEquals("75.00元", text(tire, R.id.tv_inTire_m_price));
        assertTrue(on(tire, R.id.cb_outTire));
        assertFalse(on(tire, R.id.cb_inTire));

        // Turning this switch on is awaited through its status label rather than the checkbox
        // alone.
        tire.findViewById(R.id.cb_inTire).performClick();
        Wait.until(() -> "打开".equals(text(tire, R.id.tv_inTire_status)));
        tire.findViewById(R.id.cb_spareTire).performClick(); // no prices yet
        // A service without a price cannot be switched on; the refusal comes as this toast.
        Wait.until(() -> "请先设置该项服务的价格".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping this price row starts the editor, whose name label reads 重卡.
        tire.findViewById(R.id.ll_spareTire_b_price).performClick();
        final Activity info = Host.follow(5000);
        assertEquals("重卡", text(info, R.id.tv_name));
        // A never-true condition makes this a plain one-second run.
        Host.runUntil(() -> false, 1000); // the screen loads the user's shop
        ((EditText) info.findViewById(R.id.ce_money)).setText("90");
        // Saving "90" shows as "90.00元" back on the tyre screen, so the list refreshes after the
        // editor saves.
        info.findViewById(R.id.action).performClick();
        Wait.until(() -> "90.00元".equals(text(tire, R.id.tv_spareTire_b_price)));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The editor closes itself after a successful save.
        assertTrue(info.isFinishing());

        // A fresh tyre screen shows what the server kept: the new price, and both switches turned
        // on earlier.
        final Activity again = BossTab.open(R.string.boss_busi_tire);
        Wait.until(() -> "90.00元".equals(text(again, R.id.tv_spareTire_b_price)));
        assertTrue(on(again, R.id.cb_outTire) && on(again, R.id.cb_inTire));
        // Setting the price did not switch the service on; the earlier refused tap left it off.
        assertFalse(on(again, R.id.cb_spareTire));
    }

    @Test
    public void aPriceThatIsNoNumberIsRefused() throws Exception {
        Session.signIn("1001");
        // The bean's two string arguments are passed as they are; the editor takes it from the
        // "data" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TireInfoActivity.class)
                .putExtra("data", new TireBean("TIRE_L_SERVICE", "TIRE_HBT"));
        Activity info = Robolectric.buildActivity(TireInfoActivity.class, intent).setup().get();
        ((EditText) info.findViewById(R.id.ce_money)).setText(".");
        // "." has no digits; it is refused at once with a toast and the editor stays open.
        info.findViewById(R.id.action).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }
}
