/*
 * Lists PeiSongOrderList.ObjBean delivery orders in a ListView. Each row shows the shop, the
 * shipping address, the fee, a masked contact, the remaining time and actions picked by the
 * order's status (1, 2 or 3). Action clicks go to the ItemOnClickListener set through
 * setmItemOnClickListener as a position plus a numeric code, so that listener must be set before
 * rows are clicked. The navigation button instead writes a destination into the static endLatlng
 * and starts RideRouteCalculateActivity. ms2HMS is a standalone static formatter.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PeiSongOrderList;
import coms.buyhoo.mobile.bl.cn.yikezhong.map.RideRouteCalculateActivity;

import java.util.List;

public class MapStatusAdapter extends BaseAdapter {

    private Context context;
    private List<PeiSongOrderList.ObjBean> list;
    private PeiSongOrderList.ObjBean categoryBean;
    private int groupPosition;
    private MapStatusAdapter.ItemOnClickListener mItemOnClickListener;
    /**
     * Static, so every instance shares it and it keeps the last destination written by any
     * navigation button; it is set just before RideRouteCalculateActivity is started.
     */
    public static NaviLatLng endLatlng = new NaviLatLng();

    public MapStatusAdapter(Context context, List<PeiSongOrderList.ObjBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        groupPosition = position;
        ViewHolder viewHolder;
        // Only a newly inflated row looks up its fourteen views; recycled rows get the holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_item_map, null);
            viewHolder.text_shop_far = (TextView) convertView.findViewById(R.id.text_shop_far);
            viewHolder.text_dao_far = (TextView) convertView.findViewById(R.id.text_dao_far);
            viewHolder.text_shop_name = (TextView) convertView.findViewById(R.id.text_shop_name);
            viewHolder.text_shop_address = (TextView) convertView.findViewById(R.id.text_shop_address);
            viewHolder.text_dao_detail = (TextView) convertView.findViewById(R.id.text_dao_detail);
            viewHolder.text_payfor = (TextView) convertView.findViewById(R.id.text_payfor);
            viewHolder.text_yu_time = (TextView) convertView.findViewById(R.id.text_yu_time);
            viewHolder.lin_cancle_order = (LinearLayout) convertView.findViewById(R.id.lin_cancle_order);
            viewHolder.lin_submit_order = (LinearLayout) convertView.findViewById(R.id.lin_submit_order);
            viewHolder.text_phone_num = (TextView) convertView.findViewById(R.id.text_phone_num);
            viewHolder.text_address = (TextView) convertView.findViewById(R.id.text_address);
            viewHolder.lin_phone_order = (LinearLayout) convertView.findViewById(R.id.lin_phone_order);
            viewHolder.text_state = (TextView) convertView.findViewById(R.id.text_state);
            viewHolder.btn_navigation = (Button) convertView.findViewById(R.id.btn_navigation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        categoryBean = list.get(position);

        viewHolder.text_shop_name.setText(categoryBean.getShop_name());
        viewHolder.text_shop_address.setText(categoryBean.getShop_address());
        viewHolder.text_dao_detail.setText(categoryBean.getShipping_address());
        // Prefixes the fee with 配送费:￥ (delivery fee in yuan), so a price of "8" shows as 配送费:￥8.
        viewHolder.text_payfor.setText("配送费:￥" + categoryBean.getRider_delivery_price());

        int delivery_order_status = categoryBean.getDelivery_order_status();
        // Status 3 swaps the cancel action for the phone action, and every other status shows
        // cancel and hides phone. Both visibilities are set on each bind, so a recycled row never
        // shows both.
        if (delivery_order_status == 3) {
            viewHolder.lin_phone_order.setVisibility(View.VISIBLE);
            viewHolder.lin_cancle_order.setVisibility(View.GONE);
        } else {
            viewHolder.lin_phone_order.setVisibility(View.GONE);
            viewHolder.lin_cancle_order.setVisibility(View.VISIBLE);
        }
        // The submit label follows the status: 1 reads 确认到店 (confirm arrival at shop), 2 reads
        // 确认取货 (confirm pickup) and 3 reads 确认送达 (confirm delivery).
        if (delivery_order_status == 1) {
            viewHolder.text_state.setText("确认到店");
        } else if (delivery_order_status == 2) {
            viewHolder.text_state.setText("确认取货");
        } else if (delivery_order_status == 3) {
            viewHolder.text_state.setText("确认送达");
        }
        viewHolder.btn_navigation.setOnClickListener(view -> {
            double longitude = 0, latitude = 0;
            // The status is read from the list at click time, not from categoryBean, which holds
            // the last row bound. Status 3 routes to the shipping coordinates, and any other
            // status to the shop's.
            if (list.get(position).getDelivery_order_status() == 3) {
                longitude = list.get(position).getShipping_longitude();
                latitude = list.get(position).getShipping_latitude();
            } else {
                longitude = list.get(position).getShop_longitude();
                latitude = list.get(position).getShop_latitude();
            }

            endLatlng.setLatitude(latitude);
            endLatlng.setLongitude(longitude);
            Intent gpsroute = new Intent(context, RideRouteCalculateActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            gpsroute.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(gpsroute);

        });
        // Shows only the first character of the contact name followed by **; substring(0, 1) needs
        // a name of at least one character.
        String substring = categoryBean.getContact_name().substring(0, 1);
        viewHolder.text_address.setText(substring + "**");
        viewHolder.text_phone_num.setText(categoryBean.getContact_phone());
        int surplus_time = categoryBean.getSurplus_time();

        // surplus_time is treated as seconds and cut down to whole minutes. 150 gives 2 and shows
        // 2分钟, while anything under 60, including zero or a negative value, gives 0 or less and
        // shows 已超时 (timed out).
        int minutes = surplus_time / 60;
        if (minutes > 0) {
            viewHolder.text_yu_time.setText(minutes + "分钟");
        } else {
            viewHolder.text_yu_time.setText("已超时");
        }

        viewHolder.lin_phone_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemOnClickListener.itemOnClickListener(view, position, 0);
            }
        });
        viewHolder.lin_submit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit turns the status read at click time into a code: status 3 sends 1, 2
                // sends 3 and 1 sends 4, and any other status sends nothing. Cancel below sends 2,
                // and phone above sends 0.
                int delivery_order_status = list.get(position).getDelivery_order_status();
                if (delivery_order_status == 3) {
                    mItemOnClickListener.itemOnClickListener(view, position, 1);
                } else if (delivery_order_status == 2) {
                    mItemOnClickListener.itemOnClickListener(view, position, 3);
                } else if (delivery_order_status == 1) {
                    mItemOnClickListener.itemOnClickListener(view, position, 4);
                }
            }
        });
        viewHolder.lin_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemOnClickListener.itemOnClickListener(view, position, 2);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView text_shop_far;
        TextView text_dao_far;
        TextView text_shop_name;
        TextView text_shop_address;
        TextView text_dao_detail;
        TextView text_payfor;
        TextView text_yu_time;
        LinearLayout lin_cancle_order;
        LinearLayout lin_submit_order;
        TextView text_phone_num;
        TextView text_address;
        LinearLayout lin_phone_order;
        Button btn_navigation;
        TextView text_state;
    }

    public void setmItemOnClickListener(MapStatusAdapter.ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    /**
     * Formats a millisecond count as zero-padded hours:minutes:seconds and drops leftover
     * milliseconds. For example, 3,725,999 becomes 3725 s, which is hour 1, minute 2 and second 5,
     * giving "01:02:05". Hours are not capped, so 100 hours or more prints three hour digits.
     */
    public static String ms2HMS(int _ms) {
        String HMS = "";
        int ms = _ms / 1000;
        int hour = ms / 3600;
        int minute = (ms % 3600) / 60;
        int second = ms % 60;
        String strHour = String.valueOf(hour);
        if (hour < 10) {
            strHour = "0" + strHour;
        }
        String strMinute = String.valueOf(minute);
        if (minute < 10) {
            strMinute = "0" + strMinute;
        }
        String strSecond = String.valueOf(second);
        if (second < 10) {
            strSecond = "0" + strSecond;
        }
        HMS = strHour + ":" + strMinute + ":" + strSecond;
        return HMS;
    }

    /**
     * num is 0 from the phone action and 2 from cancel; from submit it is 4, 3 or 1 for status 1,
     * 2 or 3. position indexes the adapter's list.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int position, int num);
    }
}
