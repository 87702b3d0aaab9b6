/*
 * Backs the company income screen. It loads monthly business-profit pages through OrderAPI into a
 * CompanyIncomeAdapter, shows the wallet's trade amount, caches bank cards, and checks whether a
 * withdrawal may start. The constructor sets the current month as the search month; setTimeData
 * swaps in another month, and findPage(1) then reloads. The page field, set by the first page,
 * drives findNext. The tradeAmount field, filled by setTotalMoney, feeds the withdrawal bundle
 * built by check. All results reach the screen through the ICompanyIncome view.
 */
package com.melratra.ucarenginner.presenter.personalcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.bean.BankResponse;
import com.melratra.ucarenginner.bean.CarInfo;
import com.melratra.ucarenginner.bean.personalcenter.IncomeResponse;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.bean.personalcenter.SmallChangeCheckBean;
import com.melratra.ucarenginner.bean.personalcenter.SmallChangeCheckResponse;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.CompanyIncomeAdapter;
import com.melratra.ucarenginner.ui.personalcenter.interfaces.ICompanyIncome;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CompanyIncomePresenter {
    /**
     * Month number 1 to 12 that the view shows next to the month's total.
     */
    private int searchMonth;
    /**
     * Month filter sent to the server as "datestr", as the year, a dash and a two-digit month.
     */
    private String searchTiem;
    private CompanyIncomeAdapter adapter;
    /**
     * Paging state from the last first-page response; null until findPage(1) returns data, and
     * later pages only update its total.
     */
    private PageBean page;
    /**
     * Withdrawable amount from the wallet info call; null until setTotalMoney succeeds.
     */
    private BigDecimal tradeAmount;
    private ICompanyIncome ife;

    public CompanyIncomePresenter(ICompanyIncome ife) {
        this.ife = ife;
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so adding one gives 1 to 12.
        searchMonth = calendar.get(Calendar.MONTH) + 1;
        // Pads single-digit months, e.g. month 3 becomes "03" while month 11 stays "11", so the
        // filter always has a two-digit month.
        searchTiem = calendar.get(Calendar.YEAR) + "-" + (searchMonth < 10 ? "0" + searchMonth : searchMonth);
        // Shows the month with a zero total until the first query returns.
        ife.setTime(searchMonth, "0.00");
    }
    /**
     * Must run before findPage, because the success handler hands rows to this adapter.
     */
    public CompanyIncomeAdapter initAdapter(Context context) {
        adapter = new CompanyIncomeAdapter(context);
        return adapter;
    }

    public void setTradeAmount(BigDecimal tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
    /**
     * Returns zero rather than null before the wallet info has arrived.
     */
    public BigDecimal getTradeAmount() {
        return tradeAmount == null ? BigDecimal.ZERO:tradeAmount;
    }

    /**
     * 查询公司收入
     */
    public void findPage(final int pageNo) {
        ife.hideLoading();
        JSONObject params = new JSONObject();

        try {
            // The page size of 10 must match the 10 that findNext passes to MyUtils.pageHasNext,
            // or paging would stop early or ask for pages past the end.
            params.put("pageSize", 10);
            params.put("currentPage", pageNo);
            params.put("datestr", searchTiem);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OrderAPI.queryBusinessProfit(params.toString(), new BaseUICallBack<IncomeResponse>(IncomeResponse.class) {
            @Override
            public void success(IncomeResponse body) {
                // Page 1 replaces the whole paging state as a reload; later pages keep it and only
                // refresh the total, leaving page bookkeeping to MyUtils.findPage.
                if (pageNo == 1) {
                    page = body.getData();
                } else if (body.getData() != null) {
                    page.setTotal(body.getData().getTotal());
                }
                // Falls back to 0 when the response has no data, so the header still shows a
                // formatted zero.
                ife.setTime(searchMonth, MyUtils.Scale(body.getData() != null ? body.getData().getTotalAmount() : 0));
                MyUtils.findPage(page, pageNo, ife.getListView(), adapter, body.getData() != null && body.getData().getRows() != null ? body.getData().getRows() : null);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the refresh indicator always stops.
                MyUtils.closeRefresh(ife.getListView());
            }
        });
    }

    /**
     * Only stores the new filter; the caller must call findPage(1) to reload with it.
     */
    public void setTimeData(String time, int month) {
        this.searchTiem = time;
        this.searchMonth = month;
    }

    public void findNext(Context context) {
        // Relies on page having been set by an earlier findPage(1), and asks for the page after
        // the last one loaded.
        if (MyUtils.pageHasNext(context, page, 10, ife.getListView())) {
            findPage(page.getCurrentPage()+1);
        }
    }

    public void setTotalMoney(final Context context, final TextView textView) {
        WalletAPI.info(new BaseUICallBack<BankResponse>(BankResponse.class) {
            @Override
            public void success(BankResponse result) {
                if (result != null && result.getData() != null) {
                    tradeAmount = result.getData().getTradeAmount();
                    // Rounds half-up to two places, e.g. 12.345 shows as 12.35.
                    textView.setText(context.getString(R.string.money, tradeAmount.setScale(2, BigDecimal.ROUND_HALF_UP)));
                    // Serialising and committing the card list runs on an IO thread, because
                    // commit writes to disk synchronously.
                    Observable
                            .just(result.getData().getCards())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<List<CarInfo>>() {
                                @Override
                                public void call(List<CarInfo> cards) {
                                    if (cards != null) {
                                        SharedPreferences sp = context.getSharedPreferences("card", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sp.edit();
                                        // Stores the cards as JSON under "cardlist" in the private
                                        // "card" preferences file, replacing any earlier list.
                                        edit.putString("cardlist", JsonUtils.toJson(cards));
                                        edit.commit();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Extras with type 1 for the next screen; check uses type 2 on its withdrawal path.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        return bundle;
    }

    public void check(final View view) {
        // Blocks repeat taps while the check request is in flight; onFinish re-enables the view.
        view.setClickable(false);
        WalletAPI.check(new BaseUICallBack<SmallChangeCheckResponse>(SmallChangeCheckResponse.class) {
            @Override
            public void success(SmallChangeCheckResponse body) {
                SmallChangeCheckBean bean = body.getData();
                // A withdrawal may go ahead only when a bank account, a cash password and
                // real-name verification all exist. Otherwise screen 1 gets the three flags so it
                // can show what is missing.
                if (bean.isAccount() && bean.isCashpassword() && bean.isRealname()) {
                    Bundle bundle = new Bundle();
                    // Uses the amount stored by setTotalMoney, so that call must have succeeded
                    // first.
                    bundle.putString("withdrawAmount", tradeAmount.toString());
                    bundle.putInt("type", 2);
                    ife.showActivity(2, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasCard", bean.isAccount());
                    bundle.putBoolean("hasId", bean.isRealname());
                    bundle.putBoolean("hasCashPwd", bean.isCashpassword());
                    ife.showActivity(1, bundle);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                view.setClickable(true);
            }
        });
    }

}
