/*
 * Binds a list of score-detail records to rows of item_mingxi_item_tab, showing a description, a
 * creation time and a signed score for each. Views are inflated only when none is recycled and are
 * cached in a ViewHolder tag. The sign comes from each record's type field.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.JiFenDetailBean;

import java.util.List;

public class MingXiAdapter extends BaseAdapter {
    private List<JiFenDetailBean.ObjBean> list;
    private Context context;
    /**
     * Holds the row most recently bound in getView and is replaced on every call.
     */
    private JiFenDetailBean.ObjBean categoryBean;
    public MingXiAdapter(Context context,List<JiFenDetailBean.ObjBean> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every position. Rows are read from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookups happen only for a new row. A recycled row reuses the holder
        // in its tag.
        if (contentView==null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_mingxi_item_tab, null);
            viewHolder.text_xi_name = (TextView) contentView.findViewById(R.id.text_xi_name);
            viewHolder.text_xi_time = (TextView) contentView.findViewById(R.id.text_xi_time);
            viewHolder.text_xi_num = (TextView) contentView.findViewById(R.id.text_xi_num);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        categoryBean = list.get(position);
        viewHolder.text_xi_name.setText(categoryBean.getDescribes());
        viewHolder.text_xi_time.setText(categoryBean.getCreate_time());
        // A type of 0 prefixes "+" and any other type prefixes "-". For example, credit_score 5
        // shows "+5" when type is 0 and "-5" when type is 1.
        if (categoryBean.getType()==0){
            viewHolder.text_xi_num.setText("+"+categoryBean.getCredit_score());
        }else{
            viewHolder.text_xi_num.setText("-"+categoryBean.getCredit_score());
        }

        return contentView;
    }
    private class ViewHolder {
        TextView  text_xi_name,text_xi_time,text_xi_num;
    }
}
