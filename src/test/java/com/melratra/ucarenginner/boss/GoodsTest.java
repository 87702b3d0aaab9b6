/*
 * Covers the boss tab's goods screens: bulk adding through a wheel dialog, browsing with paging,
 * filters and sorting, deleting, changing a price, and the mileage fee. Helpers supply user input
 * that Robolectric does not drive on its own. spin drags a LoopView wheel, and returnResult hands
 * a finished screen's result to its starter. confirm idles the main looper and accepts the newest
 * dialog, and pick opens a filter and clicks an option by its label. Tests sign in as 1001,
 * optionally reshape the server's "shopGoods" list or wrap an endpoint with server.on, then poll
 * with Wait.until because answers arrive asynchronously.
 */
package com.melratra.ucarenginner.boss;

import static com.melratra.ucarenginner.boss.BossTab.list;
import static com.melratra.ucarenginner.boss.BossTab.rows;
import static com.melratra.ucarenginner.boss.BossTab.tapRow;
import static com.melratra.ucarenginner.boss.BossTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.ui.bossmanage.AddCommdityActivity;
import com.melratra.ucarenginner.ui.bossmanage.CommdityEditActivity;
import com.melratra.ucarenginner.ui.bossmanage.DialogAddCommdityActivity;
import com.melratra.ucarenginner.ui.bossmanage.MileSettingActivity;
import com.melratra.ucarenginner.widget.LoopView.LoopView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** The shop's goods from the boss tab: adding in bulk, browsing, deleting, a new price, the mileage fee. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /** Drags the wheel up by steps items, slowly enough to stop there. */
    static void spin(LoopView wheel, int steps) {
        // One item's height is the wheel height divided by 7. For a 700 px wheel an item is 100
        // px, so 2 steps presses at y 200 and drags to 0.
        int item = wheel.getHeight() / 7;
        long t = SystemClock.uptimeMillis();
        // Pressing steps items down and releasing at the top moves the wheel up by that many
        // items. The 5000 ms between press and move keeps the drag slow, so the wheel settles
        // where it was released.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, steps * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        // Calls receiveResult on the starter with the child's intent, result code and result data,
        // so the starter's onActivityResult runs as it would on a device.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Checks the question of the confirm dialog on show and confirms. */
    static void confirm(String question) {
        // Idling first lets a dialog posted to the main looper appear before getLatestDialog reads
        // it. The negative-text view is the confirming button, as on the unbind dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
        dialog.findViewById(R.id.tv_negativeText).performClick();
    }

    /** The wheel dialog from the footer row: the model wheel moved by modelSteps, then the price. */
    static void addRow(AddCommdityActivity add, int modelSteps, String price) throws Exception {
        // The footer row opens the wheel dialog as its own activity. follow waits for it, and
        // idling runs pending main-looper work before the wheel is dragged.
        add.findViewById(R.id.ll_bottom).performClick();
        Activity dialog = Host.follow(5000);
        shadowOf(Looper.getMainLooper()).idle();
        spin((LoopView) dialog.findViewById(R.id.lv_model), modelSteps);
        ((EditText) dialog.findViewById(R.id.et_money)).setText(price);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        dialog.findViewById(R.id.tv_confirm).performClick();
        // After confirm, the dialog holds its result. Handing it back is what makes the add screen
        // append the row.
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(dialog, add);
    }

    /** Opens a filter of the goods list and picks the option named name. */
    static void pick(CommdityEditActivity edit, int header, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        edit.findViewById(header).performClick();
        // Brand and model options show in a grid. Stripe and sort options show in a list.
        final AdapterView<?> options = header == R.id.ll_select_brand || header == R.id.ll_select_model
                ? edit.getSelectGrid() : edit.getSelectList();
        Wait.until(() -> options.getAdapter() != null && options.isShown());
        // Each option view is built fresh from the adapter and matched by its cb_name text. The
        // first match is clicked, and a name with no match fails the test.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View option = options.getAdapter().getView(i, null, options);
            if (name.equals(((TextView) option.findViewById(R.id.cb_name)).getText().toString())) {
                options.performItemClick(option, i, 0);
                return;
            }
        }
        throw new AssertionError("no option " + name);
    }

    static CommdityEditActivity browse() throws Exception {
        return (CommdityEditActivity) BossTab.open(R.string.boss_busi_commdityedit);
    }

    static String title(Activity activity) {
        // The screen title sits in the action bar's custom view, under android.R.id.title.
        return ((TextView) activity.getActionBar().getCustomView().findViewById(android.R.id.title)).getText().toString();
    }

    static String price(ListView list, int index) {
        // index + 1 skips the list's single header row.
        return ((TextView) list.getAdapter().getView(index + 1, null, list).findViewById(R.id.tv_money)).getText().toString();
    }

    /** Adds 8 copies of tyre 6 to the 5 seeded goods: 13 tyres, two pages. */
    static void thirteenTyres(ReplacementServer server) {
        // Each copy keeps every field of goods 6, including its price, but gets a distinct id from
        // 100 to 107.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> copy = new HashMap<>(server.find("shopGoods", "id", "6"));
            copy.put("id", 100 + i);
            server.list("shopGoods").add(copy);
        }
    }

    @Test
    public void addsGoodsInBulkAndMarksTheRowsTheServerRefuses() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final AddCommdityActivity add = (AddCommdityActivity) BossTab.open(R.string.boss_busi_addcommdity);
        addRow(add, 0, "2380");   // 米其林/12R22.5/直沟花纹, which the shop sells already
        addRow(add, 2, "2400");   // 米其林/11.00R20/直沟花纹
        ListView lines = (ListView) add.findViewById(R.id.lv_list);
        // Both rows stay local until saved, and the tip counts them.
        assertEquals(2, rows(lines));
        assertEquals("已添加2件商品", text(add, R.id.tv_tip));

        add.findViewById(R.id.tv_save).performClick();
        // Saving gets the duplicate toast from the server. After idling, only row 0, the one the
        // shop already sells, shows its error icon.
        Wait.until(() -> "有重复信息".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lines.getAdapter().getView(0, null, lines).findViewById(R.id.iv_error).getVisibility());
        assertEquals(View.GONE, lines.getAdapter().getView(1, null, lines).findViewById(R.id.iv_error).getVisibility());

        // Row 0 is selected in batch-delete mode and removed, leaving the new tyre as the only row
        // to save.
        add.findViewById(R.id.tv_batchDelete).performClick();
        lines.performItemClick(null, 0, 0);
        add.findViewById(R.id.tv_delete).performClick();
        add.findViewById(R.id.tv_batchDelete).performClick();
        assertEquals(1, rows(lines));
        add.findViewById(R.id.tv_save).performClick();
        Wait.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The newest server entry is the one saved. Two model steps landed on model id 3, and the
        // price is stored with two decimals, so "2400" becomes 2400.00.
        Map<String, Object> added = server.list("shopGoods").get(server.list("shopGoods").size() - 1);
        assertEquals(Arrays.asList(1, 3, 1, "2400.00"), Arrays.asList(added.get("brandId"), added.get("modelId"),
                added.get("stripeId"), ((BigDecimal) added.get("price")).toPlainString()));
    }

    @Test
    public void theWheelDialogChecksThePrice() {
        // The dialog takes its wheel choices and the shop's existing goods as string-list extras.
        // "list" joins brand, model and stripe with slashes, and the duplicate check compares
        // against it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogAddCommdityActivity.class)
                .putStringArrayListExtra("brands", new ArrayList<>(Arrays.asList("米其林")))
                .putStringArrayListExtra("models", new ArrayList<>(Arrays.asList("12R22.5", "11.00R20")))
                .putStringArrayListExtra("stripes", new ArrayList<>(Arrays.asList("直沟花纹")))
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("米其林/12R22.5/直沟花纹")));
        Activity dialog = Robolectric.buildActivity(DialogAddCommdityActivity.class, intent).setup().get();
        EditText price = (EditText) dialog.findViewById(R.id.et_money);
        // Each pair is an input and the toast it must raise. 9999.99 passes the amount checks, but
        // with the wheel on its first model it matches the entry in "list".
        String[][] refused = {{"", "金额不能为空"}, {"0.00", "商品金额必须大于0"}, {"10000", "商品单价过大"}, {"9999.99", "不能重复添加该商品"}};
        for (String[] one : refused) {
            price.setText(one[0]);
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals(one[1], ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isFinishing());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // One step moves to the second model, which is not in "list", so the same price is
        // accepted. The result carries model index 1 and the price text unchanged.
        spin((LoopView) dialog.findViewById(R.id.lv_model), 1);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("modelItem", -1));
        assertEquals("9999.99", shadowOf(dialog).getResultIntent().getStringExtra("money"));
    }

    @Test
    public void browsesTheGoodsPageByPageFilteredAndSorted() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        thirteenTyres(server);
        final CommdityEditActivity edit = browse();
        final ListView goods = list(edit, R.id.pl_list);
        // The first page holds 10 rows, while the title already shows the server's total of 13.
        // Pulling up fetches the second page of 3.
        Wait.until(() -> rows(goods) == 10);
        assertEquals("商品编辑(13)", title(edit));
        edit.onPullUpToRefresh(edit.getListView());
        Wait.until(() -> rows(goods) == 13);

        // Changing the sort reloads from page 1, so the rows drop back to 10. The best-selling
        // order puts a 1260.00 item first.
        pick(edit, R.id.ll_select_orderby, "销量最好");
        Wait.until(() -> rows(goods) == 10 && "￥1260.00".equals(price(goods, 0)));
        // One brand matches a single goods and the other matches none. The empty view's button
        // then opens the add screen and finishes the editor.
        pick(edit, R.id.ll_select_brand, "固特异");
        Wait.until(() -> rows(goods) == 1);
        assertEquals("固特异", text(edit, R.id.tv_select_brand));
        pick(edit, R.id.ll_select_brand, "普利司通");
        Wait.until(() -> rows(goods) == 0);
        assertEquals(View.VISIBLE, goods.getEmptyView().getVisibility());
        goods.getEmptyView().findViewById(R.id.tv_empty).performClick();
        assertEquals(AddCommdityActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theFiltersSetTheParametersOfTheGoodsQuery() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Records each goodsList request body, then delegates to the original endpoint's answer,
        // so the filters' parameters can be compared.
        final List<Map<String, Object>> sent = new ArrayList<>();
        final ReplacementServer.Endpoint goodsList = server.endpoint("goods/goodsList");
        server.on("goods/goodsList", call -> {
            sent.add(call.body);
            return goodsList.answer(call);
        });
        CommdityEditActivity edit = browse();
        Wait.until(() -> sent.size() == 1);
        // Comparing toString output checks keys, values and their order in one assert.
        assertEquals("{currentPage=1, orderby=id, isGoods=1, pageSize=10}", sent.get(0).toString());
        pick(edit, R.id.ll_select_brand, "固特异");
        pick(edit, R.id.ll_select_model, "295/80R22.5");
        pick(edit, R.id.ll_select_stripe, "混合花纹");
        pick(edit, R.id.ll_select_orderby, "销量最好");
        // Each pick sends one request, so the first load plus four picks makes five. The last
        // request carries all three filter ids and orderby=price for the best-selling sort.
        Wait.until(() -> sent.size() == 5);
        assertEquals("{currentPage=1, brandId=3, modelId=2, stripeId=3, orderby=price, isGoods=1, pageSize=10}", sent.get(4).toString());
        // The all-brands option drops brandId while keeping the other filters.
        pick(edit, R.id.ll_select_brand, "全部品牌");
        Wait.until(() -> sent.size() == 6);
        assertEquals("{currentPage=1, modelId=2, stripeId=3, orderby=price, isGoods=1, pageSize=10}", sent.get(5).toString());
    }

    @Test
    public void deletesGoodsByLongPressAndInBatchAfterConfirming() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final CommdityEditActivity edit = browse();
        final ListView goods = list(edit, R.id.pl_list);
        Wait.until(() -> rows(goods) == 5);
        // Position 1 is the first data row after the header, goods 6. Deleting is soft: the server
        // keeps the entry and sets its status to 3, and the title count drops from 5 to 4.
        goods.getOnItemLongClickListener().onItemLongClick(goods, null, 1, 0);
        confirm("是否确认删除该商品?");
        Wait.until(() -> rows(goods) == 4);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("商品编辑(4)", title(edit));
        assertEquals(3, server.find("shopGoods", "id", "6").get("status"));

        // The action view enters multi-select, and two rows are tapped. Delete becomes clickable
        // only once rows are selected, which is why the wait polls isClickable.
        edit.findViewById(R.id.action).performClick();
        tapRow(goods, 0);
        tapRow(goods, 1);
        Wait.until(() -> edit.findViewById(R.id.tv_delete).isClickable());
        edit.findViewById(R.id.tv_delete).performClick();
        confirm("是否确认删除?");
        Wait.until(() -> rows(goods) == 2);
        assertEquals("商品编辑(2)", title(edit));
        assertEquals(3, server.find("shopGoods", "id", "4").get("status"));
    }

    @Test
    public void deletingFromAPageCountsFromTheServersTotal() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        thirteenTyres(server);
        final CommdityEditActivity edit = browse();
        final ListView goods = list(edit, R.id.pl_list);
        Wait.until(() -> rows(goods) == 10);
        goods.getOnItemLongClickListener().onItemLongClick(goods, null, 1, 0);
        confirm("是否确认删除该商品?");
        Wait.until(() -> rows(goods) == 9);
        // With 13 goods on the server and 10 shown, deleting one leaves 9 rows, but the title
        // reads 12 because it counts from the server's total.
        assertEquals("商品编辑(12)", title(edit));
    }

    @Test
    public void aListAnswerWithNoDataShowsNoGoods() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // A null answer gives the list a reply with no data. The screen must show the empty view,
        // count 0 in the title, and leave the batch action unclickable.
        server.on("goods/goodsList", call -> null);
        final CommdityEditActivity edit = browse();
        final ListView goods = list(edit, R.id.pl_list);
        Wait.until(() -> goods.getEmptyView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, goods.getEmptyView().getVisibility());
        assertEquals("商品编辑(0)", title(edit));
        assertFalse(edit.findViewById(R.id.action).isClickable());
    }

    @Test
    public void aNewPriceIsSavedAndShownInTheList() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final CommdityEditActivity edit = browse();
        final ListView goods = list(edit, R.id.pl_list);
        Wait.until(() -> rows(goods) == 5);
        // The first row opens its price screen prefilled with 2560.00. A lone "." is refused with
        // a toast, while 2599 is saved and, after returnResult, shows in the list and on the
        // server.
        tapRow(goods, 0);
        final Activity info = Host.follow(5000);
        assertEquals("2560.00", text(info, R.id.ed_money));
        ((EditText) info.findViewById(R.id.ed_money)).setText(".");
        info.findViewById(R.id.action).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.ed_money)).setText("2599");
        info.findViewById(R.id.action).performClick();
        Wait.until(info::isFinishing);
        returnResult(info, edit);
        assertEquals("￥2599.00", price(goods, 0));
        assertEquals(new BigDecimal("2599.00"), server.find("shopGoods", "id", "6").get("price"));
    }

    @Test
    public void theMileageFeeIsLoadedAndANewOneSaved() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final Activity mile = BossTab.open(R.string.boss_busi_more_dep);
        // The fee loads asynchronously from the price of goods 1. Saving 6.5 stores 6.50 there.
        Wait.until(() -> "5".equals(text(mile, R.id.ce_money)));
        ((EditText) mile.findViewById(R.id.ce_money)).setText("6.5");
        mile.findViewById(R.id.action).performClick();
        Wait.until(mile::isFinishing);
        assertEquals("设置里程费用成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(new BigDecimal("6.50"), server.find("shopGoods", "id", "1").get("price"));
    }

    @Test
    public void leavingTheMileageFeeBeforeItLoadsIsSafe() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // The latch holds the goodsList answer until the screen is destroyed. The answer must come
        // off the test thread, or the await would block before countDown. After release, the host
        // runs for 1000 ms, and the test passes if handling the late answer throws nothing.
        final CountDownLatch left = new CountDownLatch(1);
        final ReplacementServer.Endpoint goodsList = server.endpoint("goods/goodsList");
        server.on("goods/goodsList", call -> {
            try {
                left.await(); // a slow network: the fee comes after the user has left
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return goodsList.answer(call);
        });
        Robolectric.buildActivity(MileSettingActivity.class).setup().pause().stop().destroy();
        left.countDown();
        Host.runUntil(() -> false, 1000);
    }
}
