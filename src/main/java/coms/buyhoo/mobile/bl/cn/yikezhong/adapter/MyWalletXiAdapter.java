/*
 * Binds account detail records to rows. It reuses the item_mywallet_item_tab layout and view ids,
 * and appends each record's status in parentheses to its description. The rows show details text,
 * an amount preceded by its getAddAndSubtract value, and a time. Views are inflated once per new
 * row and are cached in a ViewHolder tag. setDefSelect stores a position and asks the widget to
 * rebind.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.AccountdetailsBean;

import java.util.List;

public class MyWalletXiAdapter extends BaseAdapter {
    private List<AccountdetailsBean.ObjBean> list;
    private Context context;
    private int defItem;
    /**
     * Holds the row most recently bound in getView and is replaced on every call.
     */
    private AccountdetailsBean.ObjBean categoryBean;

    public MyWalletXiAdapter(Context context, List<AccountdetailsBean.ObjBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Saves the position and calls notifyDataSetChanged, which makes the widget rebind its visible
     * rows.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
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
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored in its tag.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_mywallet_item_tab, null);
            viewHolder.income_type = (TextView) contentView.findViewById(R.id.income_type);

            viewHolder.order_num = (TextView) contentView.findViewById(R.id.order_num);
            viewHolder.income_num = (TextView) contentView.findViewById(R.id.income_num);
            viewHolder.income_time= (TextView) contentView.findViewById(R.id.income_time);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        categoryBean = list.get(position);
        // The status goes in parentheses after the description. For example, describes "A" with
        // status 2 shows "A(2)".
        viewHolder.income_type.setText(categoryBean.getDescribes()+"("+categoryBean.getStatus()+")");
        viewHolder.order_num.setText(categoryBean.getDetails());
        viewHolder.income_num.setText(categoryBean.getAddAndSubtract()+categoryBean.getAmount());
        viewHolder.income_time.setText(categoryBean.getTime());
        return contentView;
    }
    private class ViewHolder {
        TextView income_type, order_num,income_num,income_time ;
    }
}
