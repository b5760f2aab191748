/*
 * Lists GuanLianShopBean.ObjBean shops in a ListView, each row showing a Glide-loaded image, the
 * name, the address, a status label and three buttons. getView binds the row, then uses the shop's
 * status to decide which of btn_lahei and btn_cancle_lahei is visible. Button clicks go to the
 * ItemOnClickListener given to setmItemOnClickListener, with the row position and a number naming
 * the button. That listener has to be set before any row button is clicked, because the handlers
 * call it without a check.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.GuanLianShopBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;

import java.util.List;

public class GuanLianAdapter extends BaseAdapter {
    private Context context;
    private List<GuanLianShopBean.ObjBean> list;
    private GuanLianShopBean.ObjBean categoryBean;
    private GuanLianAdapter.OnClickListenerEditOrDelete onClickListenerEditOrDelete;
    private ItemOnClickListener mItemOnClickListener;

    public GuanLianAdapter(Context context, List<GuanLianShopBean.ObjBean> list) {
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
        // The first bind of a row inflates it and caches its seven views in a ViewHolder tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_item_guanlian_tab, null);
            viewHolder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
            viewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.shop_address = (TextView) convertView.findViewById(R.id.shop_address);
            viewHolder.btn_lahei = (Button) convertView.findViewById(R.id.btn_lahei);
            viewHolder.btn_cancle_lahei = (Button) convertView.findViewById(R.id.btn_cancle_lahei);
            viewHolder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            viewHolder.text_state = (TextView) convertView.findViewById(R.id.text_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        categoryBean = list.get(position);

        String shopImgUrl = categoryBean.getShopImagePath();
        // Glide clears any load still pending on a reused ImageView before starting this one, so a
        // recycled row ends up with this shop's image, not an earlier row's.
        Glide.with(context).load(shopImgUrl).into(viewHolder.shop_img);

        viewHolder.shop_name.setText(categoryBean.getShopName());
        viewHolder.shop_address.setText(categoryBean.getShopAddressDetail());

        // Status 0 shows the block button and status 1 shows the unblock button. Statuses 2 and 3
        // show the block button, which refuses them, as a new row does.
        int status = categoryBean.getStatus();
        // The status label reads 正常 (normal) for 0, 拉黑 (blocked) for 1, 申请中 (pending) for 2 and 拒绝
        // (refused) for 3.
        if (status == 0) {
            viewHolder.btn_lahei.setVisibility(View.VISIBLE);
            viewHolder.btn_cancle_lahei.setVisibility(View.GONE);
            viewHolder.text_state.setText("正常");
        } else if (status == 1) {
            viewHolder.btn_lahei.setVisibility(View.GONE);
            viewHolder.btn_cancle_lahei.setVisibility(View.VISIBLE);
            viewHolder.text_state.setText("拉黑");
        } else if (status == 2) {
            viewHolder.btn_lahei.setVisibility(View.VISIBLE);
            viewHolder.btn_cancle_lahei.setVisibility(View.GONE);
            viewHolder.text_state.setText("申请中");
        } else if (status == 3) {
            viewHolder.btn_lahei.setVisibility(View.VISIBLE);
            viewHolder.btn_cancle_lahei.setVisibility(View.GONE);
            viewHolder.text_state.setText("拒绝");
        }

        // Listeners are set again on every bind, so a recycled row's buttons report the position
        // it now shows, not the one it was first inflated for.
        viewHolder.btn_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read from the list at click time, not from categoryBean, because
                // that field holds whichever row was bound last. Status 2 or 3 stops here with a
                // toast saying pending or refused shops cannot be blocked; any other status sends
                // num 1 to the listener.
                int status = list.get(position).getStatus();
                if (status == 2||status==3) {
                    ToastUtil.show(context, "申请或拒绝状态不能拉黑");
                    return;
                }
                mItemOnClickListener.itemOnClickListener(view, position, 1);
            }
        });

        viewHolder.btn_cancle_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends num 0 whatever the status.
                mItemOnClickListener.itemOnClickListener(view, position, 0);
            }
        });

        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends num 2 whatever the status.
                mItemOnClickListener.itemOnClickListener(view, position, 2);
            }
        });
        return convertView;
    }


    private class ViewHolder {
        ImageView shop_img;
        TextView shop_name;
        TextView shop_address;
        Button btn_lahei;
        TextView text_state;
        Button btn_cancle_lahei;
        Button btn_delete;
    }

    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    public void setOnClickListenerEditOrDelete(GuanLianAdapter.OnClickListenerEditOrDelete onClickListenerEditOrDelete) {
        this.onClickListenerEditOrDelete = onClickListenerEditOrDelete;
    }

    /**
     * Receives every row button click. position is the index into the adapter's list, and num is 1
     * from btn_lahei, 0 from btn_cancle_lahei and 2 from btn_delete.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int position, int num);
    }

    public interface OnClickListenerEditOrDelete {
        void OnClickListenerEdit(int position);

        void OnClickListenerDelete(int position);
    }
}
