/*
 * Fetches contacts page by page through OrderAPI.queryContacts with a JSON Page body and feeds
 * them to a ContactAdapter, with currentPage as the only paging state. Loading starts from
 * onCreateView, because initListViewFragment does not start it. Both pull handlers go through
 * findPage, which replaces the rows for page 1 and appends only non-empty later pages. Each
 * request's onFinish closes the refresh indicator. A tapped row passes its contact's user id as a
 * Driver under the "anzhi" key.
 */
package com.melratra.ucarenginner.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseFragment;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.order.contact.Contact;
import com.melratra.ucarenginner.bean.order.contact.ContactBean;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.home.ContactAdapter;
import com.melratra.ucarenginner.ui.order.OrderHistroyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts tab of MainActivity: a paged list of the drivers this mechanic has dealt with. Pull down
 * reloads page 1, pull up asks for the next page, and a row opens that driver's order history.
 */
public class ContactFragment extends BaseFragment<MainActivity> implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Rows asked for per request.
     */
    private static final int PAGE_SIZE = 10;

    private PullToRefreshListView pl_list;
    private ContactAdapter adapter;
    /**
     * Last page actually shown; page 1 replaces the list, later pages are appended.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        pl_list = (PullToRefreshListView) view.findViewById(R.id.pl_list);
        adapter = new ContactAdapter(new ArrayList<Contact>(), getActivity());
        MyUtils.initListViewFragment(pl_list, adapter, this);
        pl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ContactAdapter tags each row view with its Contact.
                if (view.getTag() instanceof Contact) {
                    Contact contact = (Contact) view.getTag();
                    Driver driver = new Driver();
                    driver.setId(contact.getUserId());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("anzhi", driver);
                    openActivity(OrderHistroyActivity.class, bundle);
                }
            }
        });
        // First load, run on each view creation since the list setup does not start one.
        findPage(1);
        return view;
    }

    @Override
    public String getSimleName() {
        return getResources().getString(R.string.chat_page);
    }

    private void findPage(final int pageNo) {
        OrderAPI.queryContacts(JsonUtils.toJson(new Page(pageNo, PAGE_SIZE)), new BaseUICallBack<ContactBean>(ContactBean.class) {
            @Override
            public void success(ContactBean body) {
                // A missing data block is treated the same as no rows.
                List<Contact> rows = body.getData() == null ? null : body.getData().getRows();
                if (pageNo == 1) {
                    currentPage = 1;
                    // Page 1 always replaces, even with no rows, so a reload clears old contacts.
                    adapter.update(rows == null ? new ArrayList<Contact>() : rows);
                } else if (rows != null && rows.size() > 0) {
                    currentPage = pageNo;
                    adapter.add(rows);
                } else {
                    // An empty later page changes nothing, so currentPage stays where it was.
                    mToast("没有更多数据了");
                }
            }

            @Override
            public void onFinish() {
                if (pl_list != null) {
                    MyUtils.closeRefresh(pl_list);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        findPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: with currentPage 2, pull up asks for page 3; rows move currentPage to 3, an
        // empty page keeps it at 2, so the next pull asks for page 3 again.
        findPage(currentPage + 1);
    }
}
