/*
 * Tests the boss tab's invoice screen: paging, issuing a pending request, deleting a done one, the
 * details screen and the invoice setting. It also covers the adapter's buttons for each status and
 * the details of a request without content. Seeded invoice maps sit in the server's "invoices"
 * list, and the asserts read their status: 1 after issuing, 2 after deleting. A tab layout
 * switches the same list between pending (tab 0) and done (tab 1) requests, and one header shifts
 * adapter positions by 1.
 */
package com.melratra.ucarenginner.boss;

import static com.melratra.ucarenginner.boss.BossTab.list;
import static com.melratra.ucarenginner.boss.BossTab.rows;
import static com.melratra.ucarenginner.boss.BossTab.tapRow;
import static com.melratra.ucarenginner.boss.BossTab.text;
import static com.melratra.ucarenginner.boss.GoodsTest.confirm;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.invoice.Invoice;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.ui.adapter.Invoice.InvoiceAdapter;
import com.melratra.ucarenginner.ui.bossmanage.InvoiceActivity;
import com.melratra.ucarenginner.ui.bossmanage.InvoiceDetailsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** The drivers' invoice requests, from the boss tab. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * Builds the row view at index + 1 to skip the header and returns its child with the given id.
     * Clicking that child acts on the row's invoice.
     */
    static View button(ListView list, int index, int id) {
        return list.getAdapter().getView(index + 1, null, list).findViewById(id);
    }

    @Test
    public void requestsArePagedIssuedDeletedDetailedAndTheSettingSaved() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Ten copies of invoice 1 get new ids and invoice numbers, so the pending list pages as 10
        // and then 2.
        for (int i = 0; i < 10; i++) { // 12 pending, two pages
            Map<String, Object> copy = new HashMap<>(server.find("invoices", "id", "1"));
            copy.put("id", 100 + i);
            copy.put("invoiceid", "INV3000" + i);
            server.list("invoices").add(copy);
        }
        final InvoiceActivity invoices = (InvoiceActivity) BossTab.open(R.string.boss_busi_invoice);
        final ListView requests = list(invoices, R.id.pl_list);
        Wait.until(() -> rows(requests) == 10);
        invoices.onPullUpToRefresh(null);
        Wait.until(() -> rows(requests) == 12);

        // Issuing a request sets its status to 1 on the server and drops it from the pending list,
        // leaving 11 rows.
        button(requests, 11, R.id.tv_confirm).performClick(); // the oldest, INV20001
        confirm("确认已经开具发票？");
        Wait.until(() -> rows(requests) == 11);
        assertEquals("处理成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.find("invoices", "id", "1").get("status"));

        ((TabLayout) invoices.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the second tab reloads the list with the two done requests.
        Wait.until(() -> rows(requests) == 2);
        // Deleting keeps the entry on the server and sets its status to 2.
        button(requests, 1, R.id.tv_delete).performClick(); // INV20003, done before
        confirm("确认删除发票记录？");
        Wait.until(() -> rows(requests) == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.find("invoices", "id", "3").get("status"));

        // The remaining done row opens its details, which load asynchronously, so the wait polls
        // the group text.
        tapRow(requests, 0);
        final Activity details = Host.follow(5000);
        Wait.until(() -> text(details, R.id.group).endsWith("杭州顺达物流有限公司"));
        assertEquals("处理状态：已处理", text(details, R.id.status));
        assertEquals("纳税人识别号：91330106MA27XK1234", text(details, R.id.number));
        assertEquals("收件人：张伟", text(details, R.id.profile));

        // The action view opens the invoice setting. Toggling the checkbox saves at once, raises
        // the success toast and sets user 1002's invoice field to 0.
        invoices.findViewById(R.id.action).performClick();
        final Activity setting = Host.follow(5000);
        setting.findViewById(R.id.cb_invoice).performClick();
        Wait.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.find("users", "id", "1002").get("invoice"));
    }

    @Test
    public void aPendingRequestOffersIssueAndDeleteADoneOneOnlyDelete() {
        // A bare Activity supplies the context, and the adapter is exercised directly on two
        // invoices parsed from JSON with status 0 and status 1.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceAdapter adapter = new InvoiceAdapter(Arrays.asList(
                ObjectMapperManager.readValue("{\"status\":0,\"content\":\"\",\"orderid\":\"\"}", Invoice.class),
                ObjectMapperManager.readValue("{\"status\":1,\"content\":\"\",\"orderid\":\"\"}", Invoice.class)), activity);
        FrameLayout parent = new FrameLayout(activity);
        View pending = adapter.getView(0, null, parent);
        View done = adapter.getView(1, null, parent);
        // A pending request shows both buttons. A done one hides issue with INVISIBLE, which keeps
        // its space, and still shows delete.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(
                pending.findViewById(R.id.tv_confirm).getVisibility(), pending.findViewById(R.id.tv_delete).getVisibility()));
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE), Arrays.asList(
                done.findViewById(R.id.tv_confirm).getVisibility(), done.findViewById(R.id.tv_delete).getVisibility()));
    }

    @Test
    public void aRequestWithNoContentShowsItsDetails() throws Exception {
        Session.signIn("1001");
        // The details screen takes its invoice as a parcelable under "anzhi". With no content
        // field, the trade-info label shows only its prefix, and the group text still loads from
        // the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailsActivity.class).putExtra("anzhi",
                ObjectMapperManager.readValue("{\"invoiceid\":\"INV20001\",\"status\":0,\"orderid\":\"DD1001\",\"amount\":2380.00}", Invoice.class));
        final Activity details = Robolectric.buildActivity(InvoiceDetailsActivity.class, intent).setup().get();
        assertEquals("交易信息：", text(details, R.id.tradeInfo));
        Wait.until(() -> text(details, R.id.group).endsWith("杭州顺达物流有限公司"));
    }
}
