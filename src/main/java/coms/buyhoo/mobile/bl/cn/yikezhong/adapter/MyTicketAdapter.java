/*
 * Binds penalty records to rows showing the penalty time, a price, the shop name and the shipping
 * address, plus two appeal buttons. Whether a record has an appeal time decides which button
 * shows. When an appeal is open, appeal_status sets the button's text and whether it is clickable.
 * Only a status-0 click calls back into the host, through the ItemOnClickListener set with
 * setmItemOnClickListener, and it passes the row position. The host must register that listener
 * before such a button can be clicked.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyFaOrderBean;

import java.util.List;

public class MyTicketAdapter extends BaseAdapter {
    private List<MyFaOrderBean.ObjBean.ListBean> list;
    private Context context;

    /**
     * Holds the row most recently bound in getView and is replaced on every call.
     */
    private MyFaOrderBean.ObjBean.ListBean categoryBean;

    public MyTicketAdapter(Context context, List<MyFaOrderBean.ObjBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every position. Callers get positions through the listener
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the callback that getView's status-0 appeal button invokes. Calling it again replaces
     * the earlier listener.
     */
    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }
    private ItemOnClickListener mItemOnClickListener;

    /**
     * position is final so that the click handler created below reports the position of the row
     * bound in this call.
     */
    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the
        // ViewHolder in its tag.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_myticket_item_tab, null);
            viewHolder.my_fa_time = (TextView) contentView.findViewById(R.id.my_fa_time);
            viewHolder.my_fa_status = (TextView) contentView.findViewById(R.id.my_fa_status);
            viewHolder.my_fa_pay = (TextView) contentView.findViewById(R.id.my_fa_pay);
            viewHolder.start_address = (TextView) contentView.findViewById(R.id.start_address);
            viewHolder.end_address = (TextView) contentView.findViewById(R.id.end_address);
            viewHolder.btn_no_shensu= (Button) contentView.findViewById(R.id.btn_no_shensu);
            viewHolder.btn_shensu = (Button) contentView.findViewById(R.id.btn_shensu);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        categoryBean = list.get(position);
        // The time is shown after the 处罚 (penalty) label, and the price is shown after the ￥ sign.
        viewHolder.my_fa_time.setText("处罚:  "+categoryBean.getPunish_time());
        viewHolder.my_fa_pay.setText("￥"+categoryBean.getRider_delivery_price());
        String shop_name = categoryBean.getShop_name();
        viewHolder.start_address.setText(shop_name);
        String shipping_address = categoryBean.getShipping_address();
        viewHolder.end_address.setText(shipping_address);

        // An appeal_time of 0 shows only btn_no_shensu. Any other value shows only btn_shensu, and
        // its text and handler then depend on appeal_status. Both visibilities are set in each
        // branch, so a recycled row always shows the right button.
        if (categoryBean.getAppeal_time()==0){
            viewHolder.btn_no_shensu.setVisibility(View.VISIBLE);
            viewHolder.btn_shensu.setVisibility(View.GONE);
        }else{
            viewHolder.btn_no_shensu.setVisibility(View.GONE);
            viewHolder.btn_shensu.setVisibility(View.VISIBLE);

            //申诉状态

            int appeal_status = categoryBean.getAppeal_status();
            // A click listener is only attached for status 0; the recycled button's listener is
            // cleared first, so a row with status 1 to 3 does not keep an earlier row's.
            viewHolder.btn_shensu.setOnClickListener(null);
            // Status 0 shows 申诉 (appeal) and makes the button clickable. Statuses 1, 2 and 3 show
            // in progress, succeeded and failed. Any other value leaves the text as it was.
            if (appeal_status==0){
                viewHolder.btn_shensu.setText("申诉");
                viewHolder.btn_shensu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the clicked button and this row's position to the host's
                        // callback.
                        mItemOnClickListener.itemOnClickListener(v, position);
                        Log.d("TAG","-----------申诉------------");

                    }
                });
            }else if (appeal_status==1){
                viewHolder.btn_shensu.setText("申诉中");
            }else  if (appeal_status==2){
                viewHolder.btn_shensu.setText("申诉成功");
            }else  if (appeal_status==3){
                viewHolder.btn_shensu.setText("申诉失败");
            }

        }

        return contentView;
    }
    /**
     * Callback for appeal clicks. It receives the clicked view and the adapter position of its
     * row.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View itemview, int position);
    }
    private class ViewHolder {
        TextView my_fa_time, my_fa_status,my_fa_pay,start_address,end_address ;
        Button btn_shensu,btn_no_shensu;
    }
}
