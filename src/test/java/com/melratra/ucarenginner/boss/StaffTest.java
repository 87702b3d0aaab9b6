/*
 * Drives the boss tab's staff screens under Robolectric against the replacement server, signed in
 * as user "1001". The first test chains three screens: the staff list, the add screen its action
 * button starts, and the SMS-code screen that adding a mechanic starts. It then checks toasts,
 * list rows and the server's smsCodes and pendingMechanics. The helper row flattens one employee
 * row into four strings so that a whole row is checked with one list equality. The helper add
 * fills the form and submits it.
 */
package com.melratra.ucarenginner.boss;

import static com.melratra.ucarenginner.boss.BossTab.list;
import static com.melratra.ucarenginner.boss.BossTab.rows;
import static com.melratra.ucarenginner.boss.BossTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.employee.Employee;
import com.melratra.ucarenginner.ui.bossmanage.EmployeeAddActivity;
import com.melratra.ucarenginner.ui.bossmanage.EmployeeAuthActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** The shop's staff from the boss tab: the list, adding a mechanic and the SMS check that verifies him. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /**
     * A fresh view is built for adapter position index + 1 with no recycled view, so index 0 reads
     * the adapter's second position rather than the row shown on screen.
     */
    static List<String> row(ListView list, int index) {
        View row = list.getAdapter().getView(index + 1, null, list);
        return Arrays.asList(((TextView) row.findViewById(R.id.orderDesc)).getText().toString(),
                row.findViewById(R.id.manager).getVisibility() == View.VISIBLE ? "管理员" : "",
                ((TextView) row.findViewById(R.id.count)).getText().toString(),
                ((TextView) row.findViewById(R.id.employeeStatus)).getText().toString());
    }

    /**
     * The phone goes in exactly as typed, spaces included, as "139 0000 0009" is in the tests.
     */
    static void add(Activity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.name)).setText(name);
        ((EditText) add.findViewById(R.id.phone)).setText(phone);
        // The same id, action, is the submit button here and the add button on the staff list.
        add.findViewById(R.id.action).performClick();
    }

    @Test
    public void addsAMechanicWhomTheSmsCodeVerifies() throws Exception {
        // Every test starts from this signed-in session; the returned server is later read for the
        // codes it sent and the rows it keeps.
        ReplacementServer server = Session.signIn("1001");
        final Activity staff = BossTab.open(R.string.boss_busi_employee);
        final ListView employees = list(staff, R.id.employeeListView);
        // The list loads from the server after the screen opens, so its rows are awaited before
        // any is read.
        Wait.until(() -> rows(employees) == 2);
        assertEquals("当前员工：2", text(staff, R.id.employee_current));
        // Row 0 is the only one with the manager badge; row 1 has "" in that slot.
        assertEquals(Arrays.asList("王建国", "管理员", "接单6次", "离线"), row(employees, 0));
        assertEquals(Arrays.asList("李强", "", "接单3次", "在线"), row(employees, 1));

        // The staff screen's action button starts the add screen, and Host.follow returns the
        // activity that was started.
        staff.findViewById(R.id.action).performClick();
        final Activity adding = Host.follow(5000);
        final ListView unverified = list(adding, R.id.employeeListView);
        // One mechanic is already pending before anything is added, shown with the get-code label
        // in its last slot.
        Wait.until(() -> rows(unverified) == 1);
        assertEquals(Arrays.asList("赵磊", "", "等待认证", "获取验证码"), row(unverified, 0));
        add(adding, "孙伟", "139 0000 0009");
        Wait.until(() -> ShadowToast.showedToast("添加员工成功"));
        // Right after the add succeeds, the server holds no code for the new number yet. The code
        // is only sent once the auth screen opens, which is awaited next.
        assertNull(server.smsCodes.get("mechanic:13900000009"));
        final Activity auth = Host.follow(5000);
        Wait.until(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // One second of main-looper time lets the countdown tick once before its label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("119秒后重新获取", text(auth, R.id.reTry));

        ((EditText) auth.findViewById(R.id.code)).setText(server.smsCodes.get("mechanic:13900000009"));
        // The code typed is the one the server stored under "mechanic:" plus the digits-only
        // phone.
        auth.findViewById(R.id.ok).performClick();
        // Both lists refresh after verification: the staff list is awaited at three rows and the
        // pending list at one.
        Wait.until(() -> rows(employees) == 3 && rows(unverified) == 1);
        assertEquals("验证成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        // The verified mechanic is appended after the two existing staff, at index 2.
        assertEquals("孙伟", row(employees, 2).get(0));
    }

    /**
     * Every refused input shows its toast with no server change; a valid entry is stored on the
     * server as a pending mechanic.
     */
    @Test
    public void theFormChecksThePhoneAndTheName() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // The add screen is built on its own here rather than reached from the staff list.
        Activity adding = Robolectric.buildActivity(EmployeeAddActivity.class).setup().get();
        // The three refused cases are a 10-digit number, an 11-digit number starting with 12, and
        // a name of only a space.
        String[][] refused = {{"孙伟", "1390000000", "请核对手机号码"}, {"孙伟", "12900000009", "请核对手机号码"},
                {" ", "13900000009", "必须有名字"}};
        // Each refusal is read straight after the click with no wait, so the form's checks finish
        // within the click.
        for (String[] one : refused) {
            add(adding, one[0], one[1]);
            assertEquals(one[2], ShadowToast.getTextOfLatestToast());
        }
        add(adding, "孙伟", "139 0000 0009");
        Wait.until(() -> "添加员工成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two pending mechanics: the one already there plus the one just added.
        assertEquals(2, server.list("pendingMechanics").size());
        // The spaces typed in the phone are gone from the stored number.
        assertEquals("13900000009", server.find("pendingMechanics", "realname", "孙伟").get("phone"));
    }

    /**
     * The auth screen is opened directly with a pending Employee passed under "anzhi"; opening it
     * sends the code.
     */
    @Test
    public void theCodeNeedsSixDigitsAndAWrongOneFails() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        Employee pending = new Employee();
        pending.setId(1003);
        pending.setPhone("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeAuthActivity.class).putExtra("anzhi", pending);
        final Activity auth = Robolectric.buildActivity(EmployeeAuthActivity.class, intent).setup().get();
        Wait.until(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) auth.findViewById(R.id.code)).setText("12345");
        auth.findViewById(R.id.ok).performClick();
        // A condition that is never true makes this a fixed 500 ms run, giving any request from
        // the five-digit code time to answer.
        Host.runUntil(() -> false, 500);
        // The latest toast is still the send message, so the five-digit code drew no reply of its
        // own.
        assertEquals("验证码发送成功！", ShadowToast.getTextOfLatestToast());
        // The next line picks whichever of "000000" and "111111" differs from this sent code, so
        // the code entered is always six digits and always wrong.
        String sent = server.smsCodes.get("mechanic:13800000003");
        ((EditText) auth.findViewById(R.id.code)).setText("000000".equals(sent) ? "111111" : "000000");
        auth.findViewById(R.id.ok).performClick();
        Wait.until(() -> "验证失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed check leaves the screen open.
        assertFalse(auth.isFinishing());
    }
}
