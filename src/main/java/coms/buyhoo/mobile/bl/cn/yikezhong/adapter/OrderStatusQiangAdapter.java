/*
 * Binds the orders open to grab into list rows. Each row shows two distances, the shop, a masked
 * contact name, the delivery fee and a live countdown. getView reuses a recycled row's holder and
 * cancels the timer last started on that row. It then starts a one-second CountDownTimer, either
 * from the millis stored for the order or from the bean's total seconds. Running timers are kept
 * in one map keyed by the row's countdown TextView, and remaining time in another keyed by order
 * number. cancelAllTimers stops every stored timer but removes no entries.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.OrderListBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.DateUtils;

import java.util.List;

/**
 * List adapter for orders open to grab, each row running its own countdown; remaining millis are
 * kept per order so a recycled or reloaded row resumes instead of restarting.
 */
public class OrderStatusQiangAdapter extends BaseAdapter {
    private List<OrderListBean.ObjBean> list;
    private Context context;
    private OrderListBean.ObjBean categoryBean;
    private int groupPosition;
    /**
     * Holds the timer currently running per row, keyed by the hash code of that row's countdown
     * TextView, so a recycled row finds and stops the timer it showed before being rebound.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Last remaining millis per order, written on every tick and set to 0 on finish; it takes
     * precedence over the bean's total date.
     */
    private SparseArray<Long> oldTime;
    private ItemOnClickListener mItemOnClickListener;

    private Handler handlerStop;
    private int leftTime;

    /**
     * Both maps start empty, and the list is held as passed in, not copied, so later changes to it
     * show only after the caller notifies the adapter.
     */
    public OrderStatusQiangAdapter(Context context, List<OrderListBean.ObjBean> list) {
        this.list = list;
        this.context = context;
        countDownCounters = new SparseArray<>();
        oldTime = new SparseArray<>();
    }

    /**
     * 取消所有倒计时
     */
    public void cancelAllTimers() {
        // A null map means nothing to cancel.
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        // Walks the map by index and cancels each non-null timer; the entries stay in
        // countDownCounters and oldTime keeps its values, so a later getView resumes each order
        // from where it stopped.
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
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
        final ViewHolder holder;
        long total;
        groupPosition = position;
        if (convertView == null) {
            // A new row is inflated and its views looked up once; the holder is stored as the
            // view's tag so recycled rows skip the lookups.
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_order_item_dq_tab, null);
            holder.text_payfor = view.findViewById(R.id.text_payfor);
            holder.in_time = view.findViewById(R.id.in_time);
            holder.text_distance_qu = view.findViewById(R.id.text_distance_qu);
            holder.text_distance_dao = view.findViewById(R.id.text_distance_dao);
            holder.text_shop_name = view.findViewById(R.id.text_shop_name);
            holder.text_shop_address = view.findViewById(R.id.text_shop_address);
            holder.text_address = view.findViewById(R.id.text_address);
            holder.text_dao_address = view.findViewById(R.id.text_dao_detail);
            holder.lin_qiang = view.findViewById(R.id.text_state_name);
            holder.text_money_label = view.findViewById(R.id.item_order_money);
            holder.img_horn = view.findViewById(R.id.item_wait_order_horn_iv);
            holder.lin_arrive = view.findViewById(R.id.item_wait_order_arrive_Lin);
            holder.text_remaining_time = view.findViewById(R.id.item_wait_order_remaining_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        categoryBean = list.get(position);
        holder.img_horn.setVisibility(View.VISIBLE);
        holder.lin_arrive.setVisibility(View.VISIBLE);

        float myShopDistance = (float) categoryBean.getDistance();
        // Above 999 metres the distance is shown in kilometres to two decimals, so 1534 becomes
        // "1.53km"; smaller values are concatenated as a float, so 850 shows "850.0m".
        if (myShopDistance > 999) {
            float distance = myShopDistance / (float) 1000;
            String floatD = String.format("%.2f", distance);
            holder.text_distance_dao.setText(floatD + "km");
        } else {
            holder.text_distance_dao.setText(myShopDistance + "m");
        }
        holder.text_shop_name.setText(categoryBean.getShop_name());
        // Stops the timer last started on this row view, so the previous order's countdown no
        // longer writes into this TextView.
        holder.countDownTimer = countDownCounters.get(holder.in_time.hashCode());
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Keyed by the order, so progress survives the row being rebound to another item or the
        // list being reloaded.
        final int key = categoryBean.getOrder_num().hashCode();
        // A stored value wins even when it is 0, so an order whose countdown has finished stays at
        // zero after a reload instead of restarting; otherwise seconds become millis, e.g. 90
        // becomes 90000.
        if (oldTime.get(key) != null) {
            total = oldTime.get(key);
        } else {
            total = (long) (categoryBean.getTotalDate() * 1000);
        }
        if (total > 0) {
            // Ticks every 1000 ms, shows the whole remaining seconds through DateUtils, and
            // records the raw millis for this order so the next bind resumes from there.
            holder.countDownTimer = new CountDownTimer(total, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.in_time.setText(DateUtils.formatLongToTimeStr(millisUntilFinished / 1000));
                    oldTime.put(key, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    holder.in_time.setText("0秒");
                    oldTime.put(key, 0L);
                }
            }.start();
            //存CountDownTimer
            countDownCounters.put(holder.in_time.hashCode(), holder.countDownTimer);
        } else {
            // Zero or negative time starts no timer and only shows zero seconds.
            holder.in_time.setText("0秒");
        }
        String s_user = categoryBean.getContact_name();
        StringBuffer stringBuffer = new StringBuffer();
        // Only the first character is kept and "**" appended, so "Li Ming" shows "L**"; an empty
        // name shows only "**".
        if (!s_user.isEmpty()) {
            holder.text_address.setText(stringBuffer.append(s_user.substring(0, 1)).append("**").toString());
        } else {
            holder.text_address.setText("**");
        }
        holder.text_dao_address.setText(categoryBean.getShipping_address());
        float diserS = (float) categoryBean.getRider_shop_distance();
        // Same metre and kilometre split as above, here for the rider-to-shop distance, with the
        // unit written as "Km".
        if (diserS > 999) {
            float distance = diserS / (float) 1000;
            String floatD = String.format("%.2f", distance);
            holder.text_distance_qu.setText(floatD + "Km");
        } else {
            holder.text_distance_qu.setText(diserS + "m");
        }
        holder.text_shop_address.setText(categoryBean.getShop_address());
        holder.text_payfor.setText("￥" + categoryBean.getRider_delivery_price());
        holder.lin_qiang.setBackground(context.getDrawable(R.drawable.circle_button_queren_get));
        // The click reports the position captured for this bind; setmItemOnClickListener must have
        // been called before any tap, since the listener is used without a null check.
        holder.lin_qiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(v, position);
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView text_distance_qu, text_address, text_dao_address, text_shop_name, text_shop_address,
                text_payfor, text_distance_dao;
        TextView text_money, text_money_label, text_remaining_time;
        CountDownTimer countDownTimer;
        TextView in_time;
        ImageView img_horn;
        LinearLayout lin_arrive;
        Button lin_qiang;
    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    /**
     * Receives the tapped grab button and the position of its row in the list.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int index);
    }
}
