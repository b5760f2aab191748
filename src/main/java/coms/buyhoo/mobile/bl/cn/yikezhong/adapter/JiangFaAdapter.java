/*
 * Shows JiangFaListBean.ObjBean rules as a single-choice list, each row a text button with the
 * rule's name. defItem holds the selected position. setDefSelect stores a new position and calls
 * notifyDataSetChanged, so every visible row rebinds and getView styles the chosen row as checked
 * and all others as unchecked.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.JiangFaListBean;

import java.util.List;

public class JiangFaAdapter extends BaseAdapter {

    private Context context;
    private List<JiangFaListBean.ObjBean> list;
    private JiangFaListBean.ObjBean categoryBean;
    /**
     * Starts at 0, so the first row shows as selected until setDefSelect is called.
     */
    private int defItem;

    public JiangFaAdapter(Context context, List<JiangFaListBean.ObjBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        this.notifyDataSetChanged();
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
        // Rows are inflated once and their label is cached through the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jiangfa_item_tab, null);
            viewHolder.btn_fa_name = (TextView) convertView.findViewById(R.id.btn_fa_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        categoryBean = list.get(position);
        viewHolder.btn_fa_name.setText(categoryBean.getRuleName());

        // Both branches set the text colour and the background, so a recycled row that was
        // selected loses the checked style when bound to another position. For example, with
        // defItem 2 only row 2 gets white text on circle_button_checked.
        if (defItem == position) {
            viewHolder.btn_fa_name.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.btn_fa_name.setBackgroundResource(R.drawable.circle_button_checked);
        } else {
            viewHolder.btn_fa_name.setTextColor(context.getResources().getColor(R.color.shu_gang));
            viewHolder.btn_fa_name.setBackgroundResource(R.drawable.circle_button_unchecked);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView btn_fa_name;

    }

}
