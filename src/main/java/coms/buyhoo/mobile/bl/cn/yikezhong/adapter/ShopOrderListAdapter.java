/*
 * Lists delivery orders as rows of contact name and shipping address, reading each row from the
 * PeiSongOrderList entries passed to the constructor. A row layout is inflated only when the list
 * view has none to recycle. Its two TextViews are cached in a ViewHolder kept as the view's tag,
 * and both are overwritten on every bind.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PeiSongOrderList;

import java.util.List;

public class ShopOrderListAdapter extends BaseAdapter {
    private List<PeiSongOrderList.ObjBean> list;
    private Context context;
    private PeiSongOrderList.ObjBean categoryBean;

    public ShopOrderListAdapter(Context context, List<PeiSongOrderList.ObjBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position and getItemId returns 0, so item lookups through the
        // adapter give no data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_shoplist_item_tab, null);
            holder.text_id_name = view.findViewById(R.id.text_id_name);
            holder.text_id_address = view.findViewById(R.id.text_id_address);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // categoryBean only holds the entry for the row being bound; it is overwritten on every
        // call.
        categoryBean = list.get(position);
        holder.text_id_name.setText(categoryBean.getContact_name());
        holder.text_id_address.setText(categoryBean.getShipping_address());
        return view;
    }

    private class ViewHolder {
        TextView text_id_name, text_id_address;
    }
}
