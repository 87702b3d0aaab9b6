/*
 * Shows each complaint as a tag row with its tag text, and keeps the complaint object on the text
 * view's tag. Rows are recycled through a holder stored under the R.string.app_name key. The
 * adapter also answers OnInitSelectedPosition.
 */
package com.melratra.ucarenginner.ui.adapter.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.complains.Complains;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.widget.tag.OnInitSelectedPosition;

import java.util.List;

/**
 * 公用tag adapter
 *
 */
public class TagAdapter extends SimpleBaseAdapter<Complains> implements OnInitSelectedPosition {

    ViewTagHolder mViewTagHolder;

    public TagAdapter(List<Complains> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.activity_tag_item,parent,false);
            mViewTagHolder = new ViewTagHolder(convertView);
            convertView.setTag(R.string.app_name,mViewTagHolder);
        }else {
            mViewTagHolder = (ViewTagHolder) convertView.getTag(R.string.app_name);
        }
        Complains complain = mList.get(position);
        mViewTagHolder.tvTag.setText(complain.getTag_content());
        // The complaint is attached to the text view rather than the row, so it can be read back
        // from the tag view itself.
        mViewTagHolder.tvTag.setTag(complain);
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        //override this method,u can set your single selected item
        return false;
    }

    static class ViewTagHolder{
        @InjectView(R.id.tv_tag)
        TextView tvTag;
        ViewTagHolder(View view){ButterKnife.inject(this,view);}

    }


}
