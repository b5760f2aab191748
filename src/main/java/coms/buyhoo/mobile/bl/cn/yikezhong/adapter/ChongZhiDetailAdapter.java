/*
 * Lists deposit records in a ListView, one BaoZhenJinBean.ObjBean per row, each with a label, a
 * date and a signed amount. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag. It takes both the label and the sign of the amount from the record's type.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.BaoZhenJinBean;

import java.util.List;

/**
 * 保证金明细
 */
public class ChongZhiDetailAdapter extends BaseAdapter {

    private Context context;
    private List<BaoZhenJinBean.ObjBean> list;
    private BaoZhenJinBean.ObjBean categoryBean;
    private int groupPosition;

    public ChongZhiDetailAdapter(Context context, List<BaoZhenJinBean.ObjBean> list) {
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
        groupPosition = position;
        ViewHolder viewHolder;
        // Only the first bind of a row inflates the layout and looks up its three labels; later
        // binds reuse them from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cz_item_tab, null);
            viewHolder.text_type = (TextView) convertView.findViewById(R.id.text_type);
            viewHolder.text_type_date = (TextView) convertView.findViewById(R.id.text_type_date);
            viewHolder.text_type_money = (TextView) convertView.findViewById(R.id.text_type_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        categoryBean = list.get(position);

        // Type 0 is a deposit top-up (充值保证金), shown with a plus sign. Type 1 is a refund to
        // balance (退款至余额), shown with a minus sign, so an amount of "50.00" with type 1 shows
        // "-50.00". The amount is a string, so the sign is prepended text, not arithmetic.
        int type = categoryBean.getType();
        String amount = categoryBean.getAmount();
        if (type == 0) {
            viewHolder.text_type.setText("充值保证金");
            viewHolder.text_type_money.setText("+" + amount);
        } else if (type == 1) {
            viewHolder.text_type.setText("退款至余额");
            viewHolder.text_type_money.setText("-" + amount);
        }
        // The date text is set for every record, whatever its type.
        viewHolder.text_type_date.setText(categoryBean.getCerate_time());

        return convertView;
    }

    private class ViewHolder {
        TextView text_type;
        TextView text_type_date;
        TextView text_type_money;
    }

}
