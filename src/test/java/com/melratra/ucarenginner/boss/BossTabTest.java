/*
 * Checks the boss tab's day totals, its staff count and its grid of nine screens, plus the today
 * lists opened from it or from a mechanic's home tab. Each test signs a user in, builds
 * MainActivity and waits for the asynchronous totals. It then clicks a view and either reads the
 * started Intent with Host.nextStarted or follows the new activity with Host.follow. Rows are
 * counted with BossTab.rows, which leaves out headers, so adapter positions are shifted by the
 * single header.
 */
package com.melratra.ucarenginner.boss;

import static com.melratra.ucarenginner.boss.BossTab.list;
import static com.melratra.ucarenginner.boss.BossTab.rows;
import static com.melratra.ucarenginner.boss.BossTab.tapRow;
import static com.melratra.ucarenginner.boss.BossTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** The boss tab of MainActivity and the today lists it (and the home tab) opens. */
@RunWith(RobolectricTestRunner.class)
public class BossTabTest {

    @Test
    public void bossTabShowsTheDayAndTheStaffAndOpensItsNineScreens() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // A copy of user 1002 under a new id adds a third staff member, which is why the expected
        // staff count is 3.
        Map<String, Object> third = new HashMap<>(server.find("users", "id", "1002"));
        third.put("id", "1009");
        server.list("users").add(third);
        final MainActivity main = BossTab.show();
        // The totals load asynchronously. todayOrders shows the count, a newline, then a label, so
        // the prefix "7\n" matches a count of exactly 7 and not 17.
        Wait.until(() -> text(main, R.id.todayOrders).startsWith("7\n") && "员工3人".equals(text(main, R.id.tv_employCount)));
        assertEquals("王师傅", text(main, R.id.tv_name));
        assertEquals("120.00元\n今日营业额", text(main, R.id.todayRMB));

        List<String> opened = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        // Each cell click starts one screen. nextStarted returns its Intent, and the regex strips
        // everything up to the last dot, leaving the simple class name.
        for (View cell : BossTab.cells(main)) {
            cell.performClick();
            intents.add(Host.nextStarted());
            opened.add(intents.get(intents.size() - 1).getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("AddCommdityActivity", "CommdityEditActivity", "TireActivity", "EmployeeActiviy",
                "InvoiceActivity", "CompanyIncomeActivity", "MyOrderActivity", "H5Activity", "MileSettingActivity"), opened);
        // Index 7 is the eighth cell, the web screen. Its H5 parcelable under "anzhi" carries the
        // report title and a URL ending in the signed-in token.
        H5 report = intents.get(7).getParcelableExtra("anzhi");
        assertEquals("报表", report.getTitle());
        assertEquals(true, report.getUrl().endsWith("monthStatistics.html?token=" + AuthManager.getToken()));
    }

    @Test
    public void todaysIncomeAndOrdersListOnlyTodaysOrders() throws Exception {
        Session.signIn("1001");
        final MainActivity main = BossTab.show();
        Wait.until(() -> text(main, R.id.todayOrders).startsWith("7\n"));

        main.findViewById(R.id.todayRMB).performClick();
        Activity income = Host.follow(5000);
        final ListView paid = list(income, R.id.todayListView);
        Wait.until(() -> rows(paid) > 0);
        assertEquals("今日营业总额￥120.00", text(income, R.id.todayDesc));
        assertEquals(1, rows(paid));
        // getItem(1) skips the list's one header. Only order 3004 counts toward today's income,
        // while all seven of today's orders appear in the next list.
        assertEquals("3004", ((HistroyOrder) paid.getAdapter().getItem(1)).getId());

        main.findViewById(R.id.todayOrders).performClick();
        Activity orders = Host.follow(5000);
        final ListView all = list(orders, R.id.todayListView);
        Wait.until(() -> rows(all) > 0);
        assertEquals("今日订单7单", text(orders, R.id.todayDesc));
        assertEquals(7, rows(all));
        // When the admin taps a staff member's order, only a toast appears and no screen starts.
        // His own order opens with the order passed under "anzhi".
        tapRow(all, 0); // order 3007, the staff's
        assertEquals("管理员只能查看订单！", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        tapRow(all, 1); // order 3001, the admin's own
        assertEquals("3001", ((HistroyOrder) Host.nextStarted().getParcelableExtra("anzhi")).getId());
    }

    @Test
    public void aMechanicsTodayOrdersFromTheHomeTabAreHisOwn() throws Exception {
        Session.signIn("1002");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab builds the total view only once data arrives, so the wait checks both that
        // the view exists and that it reads 3.
        Wait.until(() -> main.findViewById(R.id.ll_todayOrderTotal) != null && "3".equals(text(main, R.id.tv_todayOrderTotal)));
        main.findViewById(R.id.ll_todayOrderTotal).performClick();
        Activity orders = Host.follow(5000);
        final ListView mine = list(orders, R.id.todayListView);
        Wait.until(() -> rows(mine) > 0);
        assertEquals("今日订单3单", text(orders, R.id.todayDesc));
        assertEquals(3, rows(mine));
        // Index 2 is the third of the mechanic's own three orders.
        tapRow(mine, 2);
        assertEquals("3009", ((HistroyOrder) Host.nextStarted().getParcelableExtra("anzhi")).getId());
    }
}
