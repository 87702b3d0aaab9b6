/*
 * Lists invoices under two tabs, pending and done, each with its own adapter, page tracker and
 * request parameters. Both tabs share one pull-to-refresh list whose adapter is swapped on tab
 * change. pos holds the selected tab's index into title; pull-down and pull-up use it to choose
 * which parameter set to reload or page forward. onData sends the request and routes the rows by
 * the parameter's status. An EventInvoice event asks for confirmation and then sends a done or
 * delete action, removing the invoice from the matching adapter on success. Tapping a row opens
 * its details.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.InvoiceAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.invoice.Invoice;
import com.melratra.ucarenginner.bean.invoice.InvoiceBean;
import com.melratra.ucarenginner.bean.invoice.InvoiceListParam;
import com.melratra.ucarenginner.bean.invoice.InvoiceParam;
import com.melratra.ucarenginner.bean.invoice.InvoiceStatus;
import com.melratra.ucarenginner.bean.invoice.InvoiceStatusType;
import com.melratra.ucarenginner.bean.invoice.event.EventInvoice;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.Invoice.InvoiceAdapter;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.pl_list)
    PullToRefreshListView plList;
    /**
     * Both adapters are built in onCreate before any callback can use them.
     */
    InvoiceAdapter undoInvoiceAdapter, doneInvoiceAdapter;

    /**
     * Tabs are added in this array's order, so a tab's position indexes its title, and the title
     * id decides which list a callback works on.
     */
    int[] title = {R.string.invoice_doing, R.string.invoice_done};

    /**
     * Holds the last page that actually loaded. It is set only in onDataUndoUI and onDataDoneUI,
     * and pull-up asks for this page plus one.
     */
    Page undoPage = new Page();

    Page donePage = new Page();

    InvoiceListParam undoInvoiceListParam = new InvoiceListParam();

    InvoiceListParam doneInvoiceListParam = new InvoiceListParam();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        undoInvoiceAdapter = new InvoiceAdapter(new ArrayList<Invoice>(), this);
        doneInvoiceAdapter = new InvoiceAdapter(new ArrayList<Invoice>(), this);
        undoInvoiceListParam.setStatus(InvoiceStatusType.UNDO);
        doneInvoiceListParam.setStatus(InvoiceStatusType.DONE);
        setContentView(R.layout.activity_invoice);
        ButterKnife.inject(this);
        // The pending adapter is shown first, matching tab 0 and the initial pos of 0.
        plList.setAdapter(undoInvoiceAdapter);
        MyUtils.initTitle(this, getResources().getString(R.string.boss_busi_invoice), getString(R.string.invoice_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(InvoiceSettingActivity.class);
            }
        });
        initUI();
        // The first load happens here because initUI registers the tab listener only after the
        // tabs are added, so adding them does not call onTabSelected.
        onData(undoInvoiceListParam);
    }

    private void initUI() {
        for (int i : title) {
            tabLayout.addTab(tabLayout.newTab().setText(i));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(this);
        plList.setOnRefreshListener(this);
        View emptyView = MyUtils.initEmptyView(this, R.drawable.morendaifu, getString(R.string.invoice_empty));
        plList.setEmptyView(emptyView);
        plList.setOnItemClickListener(this);
    }

    private void onData(InvoiceListParam invoiceListParam) {
        // Both branches send the same request; they differ only in which UI method receives the
        // rows. A status that is neither UNDO nor DONE sends nothing, so the refresh indicator is
        // never completed.
        if (invoiceListParam.getStatus() == InvoiceStatusType.UNDO) {
            InvoiceAPI.invoiceList(invoiceListParam.toString(), new BaseUICallBack<InvoiceBean>(InvoiceBean.class) {
                @Override
                public void success(InvoiceBean body) {
                    // A null body, data or row list leaves the list as it was.
                    if (body != null && body.getData() != null && body.getData().getRows() != null)
                        onDataUndoUI(body.getData().getRows());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the pull indicator for both pull directions.
                    plList.onRefreshComplete();
                }
            });
        } else if (invoiceListParam.getStatus() == InvoiceStatusType.DONE) {
            InvoiceAPI.invoiceList(invoiceListParam.toString(), new BaseUICallBack<InvoiceBean>(InvoiceBean.class) {
                @Override
                public void success(InvoiceBean body) {
                    if (body != null && body.getData() != null && body.getData().getRows() != null)
                        onDataDoneUI(body.getData().getRows());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    plList.onRefreshComplete();
                }
            });
        }
    }

    private void onDataUndoUI(List<Invoice> invocieList) {
        // The page counter moves only after a successful response, so a failed pull-up asks for
        // the same page next time. Example: with undoPage at 2, a pull-up requests 3; on success
        // undoPage becomes 3 and the page-3 rows are appended. A page-1 response instead replaces
        // the whole list.
        undoPage.setCurrentPage(undoInvoiceListParam.getCurrentPage());
        if (undoInvoiceListParam.getCurrentPage() == 1)
            undoInvoiceAdapter.update(invocieList);
        else {
            undoInvoiceAdapter.add(invocieList);
        }
    }

    private void onDataDoneUI(List<Invoice> invocieList) {
        // The done tab follows the same rule: page 1 replaces the list, and later pages append.
        donePage.setCurrentPage(doneInvoiceListParam.getCurrentPage());
        if (doneInvoiceListParam.getCurrentPage() == 1)
            doneInvoiceAdapter.update(invocieList);
        else {
            doneInvoiceAdapter.add(invocieList);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts the selected tab at page 1, which the UI methods treat as a full
        // replacement.
        if (title[pos] == R.string.invoice_doing) {
            undoInvoiceListParam.setCurrentPage(1);
            onData(undoInvoiceListParam);
        } else if (title[pos] == R.string.invoice_done) {
            doneInvoiceListParam.setCurrentPage(1);
            onData(doneInvoiceListParam);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (title[pos] == R.string.invoice_doing) {
            // Builds on the last loaded page, not on the parameter, which may still hold the page
            // number of a request that failed.
            undoInvoiceListParam.setCurrentPage(undoPage.getCurrentPage() + 1);
            onData(undoInvoiceListParam);
        } else if (title[pos] == R.string.invoice_done) {
            doneInvoiceListParam.setCurrentPage(donePage.getCurrentPage() + 1);
            onData(doneInvoiceListParam);
        }
    }

    int pos = 0;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Updated first, because the pull handlers choose their list through pos.
        pos = tab.getPosition();
        switch (title[pos]) {
            case R.string.invoice_doing:
                if (undoInvoiceAdapter == null)
                    undoInvoiceAdapter = new InvoiceAdapter(new ArrayList<Invoice>(), this);
                plList.setAdapter(undoInvoiceAdapter);
                // Refetches only a tab still at page 1. A tab paged further keeps its rows until
                // pulled down, so switching back does not lose loaded pages.
                if (undoInvoiceListParam.getCurrentPage() == 1)
                    onData(undoInvoiceListParam);
                break;
            case R.string.invoice_done:
                if (doneInvoiceAdapter == null)
                    doneInvoiceAdapter = new InvoiceAdapter(new ArrayList<Invoice>(), this);
                plList.setAdapter(doneInvoiceAdapter);
                if (doneInvoiceListParam.getCurrentPage() == 1)
                    onData(doneInvoiceListParam);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final EventInvoice eventInvoice) {
        final Invoice invoice = eventInvoice.getInvoice();
        if (invoice != null) {
            String content = "";
            // Any other action leaves content empty, but the dialog still opens and its listener
            // still calls doingInvoice.
            if (eventInvoice.getAction() == InvoiceStatus.done) {
                content = "确认已经开具发票？";
            } else if (eventInvoice.getAction() == InvoiceStatus.del) {
                content = "确认删除发票记录？";
            }
            showConfirm(content, "确认", "取消", new ConfirmDialog.OnNegativeListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    // The invoice's current status is passed along so the success handler knows
                    // which tab's adapter holds it.
                    doingInvoice(invoice.getId(), eventInvoice.getAction(), invoice.getStatus());
                }
            });
        }
    }

    private void doingInvoice(long id, int action, final int status) {
        // The toast is picked by comparing getStatus with the done and del action codes.
        final InvoiceParam invoiceParam = new InvoiceParam(id, action);
        InvoiceAPI.invoiceAction(invoiceParam.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                if (invoiceParam.getStatus() == InvoiceStatus.done) {
                    mToast("处理成功！");
                } else if (invoiceParam.getStatus() == InvoiceStatus.del) {
                    mToast("删除成功！");
                }
                // A fresh Invoice holding only the id serves as the key for the adapter's remove.
                Invoice invoice = new Invoice();
                invoice.setId(invoiceParam.getId());
                // The adapter is chosen by the status captured before the request, not by the tab
                // shown now.
                if (status == InvoiceStatusType.UNDO) {
                    undoInvoiceAdapter.remove(invoice);
                } else if (status == InvoiceStatusType.DONE) {
                    doneInvoiceAdapter.remove(invoice);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's Invoice is read from the view tag, so this depends on the adapter tagging each
        // row view. It is sent under the same "anzhi" key that EmployeeAuthActivity reads its
        // extra from.
        Invoice invoice = (Invoice) view.getTag();
        bundle.putParcelable("anzhi", invoice);
        openActivity(InvoiceDetailsActivity.class, bundle);
    }
}
