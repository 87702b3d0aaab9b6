/*
 * Lets the user submit a complaint about an order received as an intent extra. onCreate builds the
 * request parameters from the order's driver, repair and id, and sets up the title bar and a
 * 200-character counter on the text box. It also fetches the selectable complaint tags for the
 * order type. Selecting tags flips flags on the shared list, and the submit click joins the
 * selected tag ids with commas into the parameters before sending. A successful submit posts the
 * order on EventBus and closes the screen.
 */
package com.melratra.ucarenginner.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.ComplaintsAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.complains.Complains;
import com.melratra.ucarenginner.bean.order.complains.ComplainsParam;
import com.melratra.ucarenginner.bean.order.complains.ComplaintsTagBean;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.ui.adapter.tag.TagAdapter;
import com.melratra.ucarenginner.widget.tag.FlowTagLayout;
import com.melratra.ucarenginner.widget.tag.OnTagSelectListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Desc：投诉
 */
public class ComplainsActivity extends BaseActivity implements View.OnClickListener{
    /*
     * Layout
     */
    @InjectView(android.R.id.home)
    TextView home;
    @InjectView(android.R.id.title)
    TextView title;
    @InjectView(R.id.action)
    TextView action;
    @InjectView(R.id.flowTagLayout) FlowTagLayout flowTagLayout;
    @InjectView(R.id.edt_comlaints_content)            //投诉内容
    EditText edtComlaintsContent;
    @InjectView(R.id.btn_complaints)                  //投诉
    Button btnComplaints;
    @InjectView(R.id.tv_comlaints_number) //用于记录 投诉 内容的剩下字数
    TextView tv_comlaints_number;

    /*
     * Logic
     */
    ComplainsParam mComplainsParam;
    OrderDetails orderDetails;
    /**
     * Set only when the tag request returns a non-empty list and stays null otherwise; the submit
     * path then leaves the labels unset. Its items also hold the selection state.
     */
    List<Complains> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code below assumes the extra is present with driver and repair set; otherwise
        // building the parameters throws NullPointerException.
        orderDetails = this.getIntent().getParcelableExtra("anzhi");
        setContentView(R.layout.activity_complain);
        ButterKnife.inject(this);
        // Content and labels are filled in later by the submit click; the repair id becomes a
        // string by concatenation.
        mComplainsParam = new ComplainsParam(orderDetails.getDriver().getId(),orderDetails.getRepair().getId()+"",orderDetails.getId());
        /*
         * 填充UI数据
         * 填充标签页数据
         */
        onUI();
        onData();
    }

    /**
     * ui
     */
    private void onUI() {
        action.setVisibility(View.INVISIBLE);
        home.setOnClickListener(this);
        btnComplaints.setOnClickListener(this);
        title.setText(R.string.complain);
        edtComlaintsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces do not use up the 200
                // characters.
                int letterNumber = s.toString().trim().length();
                if (letterNumber <= 200){
                    // Shows the remaining count: 150 characters give 50, and exactly 200 gives 0
                    // through the second branch of the conditional.
                    tv_comlaints_number.setText(200 - letterNumber > 0 ? (200 - letterNumber)+"" : "0");
                } else {
                    // Over 200, e.g. 205, the code warns and pins the counter at 0 without cutting
                    // the text; the submit click rejects such text later.
                    mToast("输入内容过多！");
                    tv_comlaints_number.setText("0");
                }
                // The background only signals state; the button stays clickable, and the click
                // handler does its own empty check.
                if (letterNumber > 0){
                    btnComplaints.setBackgroundResource(R.drawable.shape_corners_blue_6dp);
                }else {
                    btnComplaints.setBackgroundResource(R.drawable.shape_corners_bg_gray);
                }

            }
        });
    }

    private void onData() {
        getComplainsTag();
    }

    //@formatter:off
    /**
     * lifecycle
     */
    @Override protected void onStart() { super.onStart(); }
    @Override protected void onResume() { super.onResume(); }
    @Override protected void onRestart() { super.onRestart(); }
    @Override protected void onPause() { super.onPause(); }
    @Override protected void onStop() { super.onStop(); }
    @Override protected void onDestroy() { super.onDestroy(); }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.btn_complaints:
                // The checks use the trimmed text, matching the counter.
                String content = edtComlaintsContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mToast("请填写投诉内容");
                    break;
                }
                if (content.length() > 200 ) {
                    mToast("输入内容过多，无法提交！");
                    break;
                }
                mComplainsParam.setContent(content);
                if (list!=null && list.size()>0) {
                    // Joins the ids of selected items with commas in list order, e.g. selected ids
                    // 3 and 7 give "3,7"; the first id goes in without a comma.
                    StringBuffer tags = new StringBuffer();
                    for (Complains complains : list) {
                        if (complains.isSelected()) {
                            if (tags.toString().isEmpty()) {
                                tags.append(complains.getTag_id());
                                continue;
                            }
                            tags.append(",");
                            tags.append(complains.getTag_id());
                        }
                    }
                    // Overwrites any earlier labels, so a repeated submit reflects the current
                    // selection.
                    mComplainsParam.setComplainLabels(tags.toString());
                }
                complains(mComplainsParam);
                break;
        }
    }

    //@formatter:on

    /*
     * 投诉
     */
    private void complains(ComplainsParam complainsParam) {
        ComplaintsAPI.complains(complainsParam.toString(), new BaseUICallBack<BaseResponse> (BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                // Sends the order object to subscribers of its type before the screen closes.
                EventBus.getDefault().post(orderDetails);
                mToast("提交成功!");
                finish();
            }
        });
    }

    /**
     *  标签
     */
    private void getComplainsTag() {
        ComplaintsAPI.tag(new BaseUICallBack<ComplaintsTagBean> (ComplaintsTagBean.class) {
            @Override
            public void success(ComplaintsTagBean body) {
                // Missing or empty data leaves the tag area empty and list null.
                if (body != null && body.getData() != null && body.getData() != null && body.getData().size() >0 ) {
                    initTags(body.getData());
                }
            }
        },orderDetails.getOrderType());
    }

    /**
     * flowTag
     * @param list
     */
    private void initTags(List<Complains> list) {
        this.list = list;
        final TagAdapter mTagAdapter = new TagAdapter(list,this);
        // Multi mode lets several tags be checked at once.
        flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI); // 多选模式
        flowTagLayout.setAdapter(mTagAdapter);
        flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int i, boolean isChecked) {
                // The index points into the same list the adapter shows, so the flag set here is
                // what the submit click reads.
                Complains item = list.get(i);
                if (isChecked) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        });
        mTagAdapter.replace(list);
    }
}
