package com.melratra.ucarenginner.boss;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.main.BossManageItem;
import com.melratra.ucarenginner.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import stub.host.Host;

/** For the boss tests: the signed-in admin's MainActivity on its boss tab, its grid, and a screen's texts. */
final class BossTab {

    private BossTab() {
    }

    static MainActivity show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_boss).performClick();
        return main;
    }

    /** The grid's items, in order. */
    static List<View> cells(MainActivity main) {
        List<View> cells = new ArrayList<>();
        ViewGroup table = (ViewGroup) main.findViewById(R.id.tl_context);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (row.getChildAt(c).getTag() instanceof BossManageItem) {
                    cells.add(row.getChildAt(c));
                }
            }
        }
        return cells;
    }

    /** Taps the grid item labelled label on the boss tab and returns the screen it opened. */
    static Activity open(int label) throws Exception {
        for (View cell : cells(show())) {
            if (((BossManageItem) cell.getTag()).getStringRes() == label) {
                cell.performClick();
            }
        }
        return Host.follow(5000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Taps the list's row at index (of the adapter) as a user would. */
    static void tapRow(ListView list, int index) {
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        list.performItemClick(row, index + list.getHeaderViewsCount(), 0);
    }

    /** The number of rows the list's adapter holds, without its headers and footers. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
