/*
 * Binds wallet detail entries to rows of item_mywallet_item_tab, showing a description, details
 * text, an amount preceded by its getAddAndSubtract value, and a time. Views are inflated only for
 * new rows and are cached in a ViewHolder tag. setDefSelect records a position and triggers a
 * rebind of the visible rows.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyWalletBean;

import java.util.List;

public class MyWalletAdapter extends BaseAdapter {
    private List<MyWalletBean.ObjBean.DetailsListBean> list;
    private Context context;
    private int defItem;
    /**
     * Holds the row most recently bound in getView and is replaced on every call.
     */
    private MyWalletBean.ObjBean.DetailsListBean categoryBean;

    public MyWalletAdapter(Context context, List<MyWalletBean.ObjBean.DetailsListBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Stores the position in defItem and calls notifyDataSetChanged, so the widget calls getView
     * again for its visible rows.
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
        // Inflation and view lookups happen only for a new row. A recycled row reuses its tagged
        // holder.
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
        viewHolder.income_type.setText(categoryBean.getDescribes());
        viewHolder.order_num.setText(categoryBean.getDetails());
        viewHolder.income_num.setText(categoryBean.getAddAndSubtract()+categoryBean.getAmount());

        // Prefixing an empty string makes setText receive a String whatever type getTime returns.
        // An int passed to setText alone would be taken as a string resource id.
        viewHolder.income_time.setText(""+categoryBean.getTime());
        return contentView;
    }
    private class ViewHolder {
        TextView income_type, order_num,income_num,income_time ;
    }
}
