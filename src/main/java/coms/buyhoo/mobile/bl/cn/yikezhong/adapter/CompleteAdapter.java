/*
 * Shows finished delivery orders in a ListView, one MyListOrderBean.ObjBean.ListBean per row.
 * getView binds the order at the requested position through a ViewHolder kept in the recycled
 * view's tag. It picks the state label and the time line from the order's string status code, then
 * fills in the price, the shop name and the shipping address.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyListOrderBean;

import java.util.List;

public class CompleteAdapter extends BaseAdapter {

    private Context context;
    private List<MyListOrderBean.ObjBean.ListBean> list;
    private MyListOrderBean.ObjBean.ListBean categoryBean;

    public CompleteAdapter(Context context, List<MyListOrderBean.ObjBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complete_item_tab, null);
            viewHolder.text_da_time = (TextView) convertView.findViewById(R.id.text_da_time);
            viewHolder.text_state = (TextView) convertView.findViewById(R.id.text_state);
            viewHolder.text_money = (TextView) convertView.findViewById(R.id.text_money);
            viewHolder.text_qu_address = (TextView) convertView.findViewById(R.id.text_qu_address);
            viewHolder.text_dao_address = (TextView) convertView.findViewById(R.id.text_dao_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        categoryBean = list.get(position);

        // The status is a string, compared with "4".equals(...) so that a null status falls
        // through to the last branch instead of throwing. Status "4" shows 已完成 (completed) with
        // the end time followed by 送达 (delivered), so an end time T reads "T送达". Status "5" shows
        // 已取消 (cancelled) with the cancel time followed by 取消.
        String delivery_order_status = categoryBean.getDelivery_order_status();
        if ("4".equals(delivery_order_status)) {
            viewHolder.text_state.setText("已完成");
            viewHolder.text_da_time.setText(categoryBean.getEnd_time() + "送达");
        } else if ("5".equals(delivery_order_status)) {
            viewHolder.text_state.setText("已取消");
            viewHolder.text_da_time.setText(categoryBean.getCancel_time() + "取消");
        } else {
            // Other statuses clear both labels, so a reused row keeps no other order's text.
            viewHolder.text_state.setText("");
            viewHolder.text_da_time.setText("");
        }
        // Price, shop name and address are set on every bind and do not depend on the status
        // branch above.
        viewHolder.text_money.setText(categoryBean.getRider_delivery_price());
        viewHolder.text_qu_address.setText(categoryBean.getShop_name());
        viewHolder.text_dao_address.setText(categoryBean.getShipping_address());

        return convertView;
    }

    private class ViewHolder {
        TextView text_da_time;
        TextView text_state;
        TextView text_money;
        TextView text_qu_address;
        TextView text_dao_address;
    }

}
