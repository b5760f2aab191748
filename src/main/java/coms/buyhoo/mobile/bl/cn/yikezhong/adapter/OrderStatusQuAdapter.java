/*
 * Binds the orders the rider is picking up into list rows. Each row shows the shop and destination
 * distances, the addresses, the fee, a masked contact name, a due time, and an action button whose
 * label follows the delivery status. Cancel, navigate and submit taps all go to one
 * ItemOnClickListener with the row position and a flag. Submit sends 2 while the status is 1
 * (confirm arrival at the shop) and 1 while the status is 2 (confirm pickup), so the caller drives
 * the two-step flow.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PickUpBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;

import java.util.List;

public class OrderStatusQuAdapter extends BaseAdapter {
    private List<PickUpBean.ObjBean> list;
    private Context context;
    private PickUpBean.ObjBean categoryBean;
    private int groupPosition;
    private ItemOnClickListener mItemOnClickListener;

    public OrderStatusQuAdapter(Context context, List<PickUpBean.ObjBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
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
        groupPosition = position;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_order_item_sh_tab, null);
            holder.text_payfor = view.findViewById(R.id.text_payfor);
            holder.in_time = view.findViewById(R.id.in_time);
            holder.text_shop_far = view.findViewById(R.id.text_shop_far);
            holder.text_dao_far = view.findViewById(R.id.text_dao_far);
            holder.text_shop_name = view.findViewById(R.id.text_shop_name);
            holder.text_shop_address = view.findViewById(R.id.text_shop_address);
            holder.text_dao_detail = view.findViewById(R.id.text_dao_detail);
            holder.lin_cancle_order = view.findViewById(R.id.lin_cancle_order);
            holder.lin_submit_order = view.findViewById(R.id.lin_submit_order);
            holder.lin_daohang = view.findViewById(R.id.lin_daohang);
            holder.text_state_name = view.findViewById(R.id.text_state_name);
            holder.text_address = view.findViewById(R.id.text_address);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        categoryBean = list.get(position);
        float diserS = categoryBean.getRider_shop_distance();
        // Above 999 metres the distance is shown in kilometres to two decimals, so 2500 shows
        // "2.50km"; otherwise the float is concatenated, so 300 shows "300.0m".
        if (diserS > 999) {
            float distance = diserS / (float) 1000;
            String floatD = String.format("%.2f", distance);
            holder.text_shop_far.setText(floatD + "km");
        } else {
            holder.text_shop_far.setText(diserS + "m");
        }
        float diser = categoryBean.getDistance();
        if (diser > 999) {
            float distance = diser / (float) 1000;
            String floatD = String.format("%.2f", distance);
            holder.text_dao_far.setText(floatD + "km");
        } else {
            holder.text_dao_far.setText(diser + "m");
        }
        holder.text_shop_name.setText(categoryBean.getShop_name());
        holder.text_shop_address.setText(categoryBean.getShop_address());
        holder.text_dao_detail.setText(categoryBean.getShipping_address());
        holder.text_payfor.setText("￥" + categoryBean.getRider_delivery_price());
        String contact_name = categoryBean.getContact_name();
        // An empty contact name shows only "**".
        String substring = contact_name.isEmpty() ? "" : contact_name.substring(0, 1);
        holder.text_address.setText(substring + "**");
        // Negative surplus time shows no due time, also on a reused row.
        if (categoryBean.getSurplus_time() >= 0) {
            // The string from Util.getDate is split on the space and its second token on ':'; the
            // first two time fields are shown, so a token 14:30:05 appears as 14点30分.
            String date = Util.getDate(categoryBean.getSurplus_time());
            String[] split = date.split(" ");
            String[] split1 = split[1].split(":");
            holder.in_time.setText(split1[0] + "点" + split1[1] + "分");
        } else {
            holder.in_time.setText("");
        }
        // The status is captured as final at bind time, so the submit tap acts on the status this
        // row was bound with.
        final int delivery_order_status = categoryBean.getDelivery_order_status();
        if (delivery_order_status == 1) {//前往店铺->确认到店
            holder.text_state_name.setText("确认到店");
        } else if (delivery_order_status == 2) {//取货中 -》确认取货
            // At the pickup stage the rider is taken to be at the shop, so the shop distance
            // written above is replaced by 0.0km.
            holder.text_shop_far.setText("0.0km");
            holder.text_state_name.setText("确认取货");
        }
        int surplus_time = categoryBean.getSurplus_time() / 60;
        // The caller receives flag 0 for cancel and 3 for navigate; the listener must be set
        // before any tap, as it is used without a null check.
        holder.lin_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(v, position, 0);//退单
            }
        });
        holder.lin_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(v, position, 3);//导航
            }
        });

        holder.lin_submit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//先确认到店，然后确认取货
                // A status other than 1 or 2 makes the submit tap do nothing.
                if (delivery_order_status == 1) {//前往店铺->确认到店
                    mItemOnClickListener.itemOnClickListener(v, position, 2);//确认到店
                } else if (delivery_order_status == 2) {//取货中 -》确认取货
                    mItemOnClickListener.itemOnClickListener(v, position, 1);//确认取货
                }
            }
        });

        return view;
    }

    private class ViewHolder {
        TextView text_shop_far, text_dao_far, text_address, text_dao_detail, text_shop_name, text_shop_address,
                text_payfor, text_phone_num;
        TextView in_time, text_state_name;
        ImageView image_qu, image_my;
        LinearLayout lin_cancle_order, lin_submit_order, lin_daohang;
    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    /**
     * flag tells which button was tapped and which step to run, with the values set by the click
     * handlers in getView.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int index, int flag);
    }
}
