/*
 * Binds delivery orders to rows of item_order_item_tab. Each row shows the delivery and
 * rider-to-shop distances, the shop, a masked contact name, the phone number, the shipping
 * address, the price, and either a time taken from Util.getDate or an overdue duration with any
 * deduction. Row views are created once and cached in a ViewHolder tag, and the overdue fields are
 * reset on every bind before the surplus_time branch sets them. Three views call the host's
 * ItemOnClickListener with the row position and a code: 0 for the phone, 3 for lin_daohang and 1
 * for text_state_name. The host must register the listener before any of these views is clicked.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PickUpBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {
    private List<PickUpBean.ObjBean> list;
    private Context context;

    /**
     * Holds the row most recently bound in getView and is replaced on every call.
     */
    private PickUpBean.ObjBean categoryBean;
    /**
     * Records the position passed to the latest getView call.
     */
    private int groupPosition;

    public OrderStatusAdapter(Context context, List<PickUpBean.ObjBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every position. Rows are reached through the position given to
        // the listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the callback that the three click handlers in getView call. Setting it again replaces
     * the previous one.
     */
    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }
    private ItemOnClickListener mItemOnClickListener;

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        // position is final so that the click handlers created below report this row's position.
        groupPosition = position;
        ViewHolder viewHolder;
        // A new row is inflated and all of its views are looked up once. A recycled row reuses its
        // tagged ViewHolder.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_order_item_tab, null);
            viewHolder.text_MoneyLabelTv = (TextView) contentView.findViewById(R.id.ongoingGainingMoneyLabelTv);
            viewHolder.text_payfor = (TextView) contentView.findViewById(R.id.text_payfor);
            viewHolder.text_payfor_lease= (TextView) contentView.findViewById(R.id.text_payfor_lease);
            viewHolder.text_yu_time = (TextView) contentView.findViewById(R.id.in_time);
            viewHolder.text_shop_far = (TextView) contentView.findViewById(R.id.text_shop_far);
            viewHolder.text_dao_far = (TextView) contentView.findViewById(R.id.text_dao_far);
            viewHolder.text_shop_name = (TextView) contentView.findViewById(R.id.text_shop_name);
            viewHolder.text_shop_address = (TextView) contentView.findViewById(R.id.text_shop_address);
            viewHolder.text_dao_detail = (TextView) contentView.findViewById(R.id.text_dao_detail);
            viewHolder.text_state_name= (TextView) contentView.findViewById(R.id.text_state_name);
            viewHolder.lin_daohang= (TextView) contentView.findViewById(R.id.lin_daohang);
            viewHolder.text_phone_num= (TextView) contentView.findViewById(R.id.text_phone_num);
            viewHolder.text_address= (TextView) contentView.findViewById(R.id.text_address);
            viewHolder.time_destil= (TextView) contentView.findViewById(R.id.time_destil);
            viewHolder.before= (TextView) contentView.findViewById(R.id.before);

            viewHolder.lin_ongoingIncome= (LinearLayout) contentView.findViewById(R.id.ongoingIncomeLin);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        categoryBean = list.get(position);
        int delivery_type = categoryBean.getDelivery_type();
        float distance = categoryBean.getDistance();
        // Distances above 999 are shown in kilometres with two decimals, and smaller ones in
        // metres as the raw float. For example, 1234 shows "1.23km" and 850 shows "850.0m".
        // String.format uses the default locale, so the decimal separator follows it.
        if(distance>999){
        String format = String.format("%.2f", distance/1000);
        viewHolder.text_dao_far.setText(""+format+"km");
        }else{
            viewHolder.text_dao_far.setText(""+distance+"m");
        }
        String shop_name = categoryBean.getShop_name();

        viewHolder.text_shop_name.setText(shop_name);
        // The income block is made visible on every bind, whatever the recycled row had.
        viewHolder.lin_ongoingIncome.setVisibility(View.VISIBLE);
        // Only the first character of the contact name is shown; an empty name shows only "**".
        String substring = categoryBean.getContact_name().isEmpty() ? "" : categoryBean.getContact_name().substring(0, 1);
        viewHolder.text_address.setText(substring+"**");
        // The phone text size is fixed at 11 on every bind.
        viewHolder.text_phone_num.setTextSize(11f);
        viewHolder.text_phone_num.setText(categoryBean.getContact_phone());
        viewHolder.text_dao_detail.setText(categoryBean.getShipping_address());
        int surplus_time = categoryBean.getSurplus_time();
        // A recycled row may come from an overdue order, so the overdue label, the deduction and
        // the "before" label are reset first.
        viewHolder.time_destil.setText("");
        viewHolder.before.setVisibility(View.VISIBLE);
        viewHolder.text_payfor_lease.setVisibility(View.GONE);
        // A surplus_time of 0 or more is passed to Util.getDate. The parsing needs a space
        // followed by a colon-separated time in that result. If the part after the space is
        // 14:05:30, the label reads 14点05分, which keeps only the hour and minute.
        if (surplus_time>=0){
            String s = Util.getDate(surplus_time);
            String[] split = s.split(" ");
            String[] parts = split[1].split(":");
            viewHolder.text_yu_time.setText(parts[0]+"点"+parts[1]+"分");
        }else{
            viewHolder.time_destil.setText("已超时");
            viewHolder.before.setVisibility(View.GONE);
            // A non-zero deduction is shown, so 2.5 reads " - ￥2.5". A zero deduction leaves the
            // label hidden by the reset above.
            float deductAccount = categoryBean.getDeductAccount();
            if (deductAccount!=0){
                viewHolder.text_payfor_lease.setVisibility(View.VISIBLE);
                viewHolder.text_payfor_lease.setText(" - ￥"+deductAccount);
            }

            // The negated surplus_time goes to Util.ms2HMS. Its result must have at least three
            // colon-separated fields, and leading "00" fields are dropped. For example, "01:02:03"
            // becomes 01时02分03秒, "00:05:09" becomes 05分09秒, and "00:00:07" becomes 07秒.
            String s = Util.ms2HMS(-surplus_time);
            String[] split = s.split(":");

            if (!split[0].equals("00")){//时
                s = split[0]+"时"+split[1]+"分"+split[2]+"秒";

            }else if (!split[1].equals("00")){//分
                s = split[1]+"分"+split[2]+"秒";
            }else{
                s = split[2]+"秒";
            }
            viewHolder.text_yu_time.setText(s);
        }


        viewHolder.text_payfor.setText("￥"+categoryBean.getRider_delivery_price());
        viewHolder.text_shop_address.setText(categoryBean.getShop_address());
        float rider_shop_distance = categoryBean.getRider_shop_distance();
        // The rider-to-shop distance uses the same rule: above 999 in kilometres with two
        // decimals, otherwise in metres.
        if(rider_shop_distance>999){
            String format = String.format("%.2f", rider_shop_distance/1000);
            viewHolder.text_shop_far.setText(""+format+"km");
        }else{
            viewHolder.text_shop_far.setText(""+rider_shop_distance+"m");
        }

        // Listeners are replaced on every bind, so a recycled row reports its current position.
        // Codes 0, 3 and 1 tell the host whether the phone number, lin_daohang or text_state_name
        // was clicked.
        viewHolder.text_phone_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(v, position,0);
            }
        });

            viewHolder.lin_daohang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemOnClickListener.itemOnClickListener(v, position,3);
                }
            });

            viewHolder.text_state_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemOnClickListener.itemOnClickListener(v, position,1);
                }
            });

        return contentView;
    }
    /**
     * Callback for row clicks. The status argument is 0 for the phone number, 1 for the state
     * label and 3 for lin_daohang.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View itemview, int position,int status);
    }
    private class ViewHolder {
        TextView before,text_phone_num,text_MoneyLabelTv, text_payfor,text_payfor_lease,text_yu_time,text_shop_far,text_dao_far,text_shop_name,text_shop_address,text_dao_detail,text_state_name,lin_daohang,text_address,time_destil;
        LinearLayout  lin_ongoingIncome;
    }
}
