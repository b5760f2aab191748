/*
 * Shows a list of ratings, one row per PingJiaBean entry, with the order number, comment text,
 * creation time and a star score in a RatingView. getView inflates item_pj_item_tab only when no
 * row is recycled and keeps the row's views in a ViewHolder stored as its tag. Every bind sets all
 * four views, so a recycled row keeps nothing of its previous entry.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PingJiaBean;

import java.util.List;

public class PingJiaAdapter extends BaseAdapter {
    private List<PingJiaBean.ObjBean> list;
    private Context context;
    private PingJiaBean.ObjBean categoryBean;

    public PingJiaAdapter(Context context, List<PingJiaBean.ObjBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position and getItemId returns 0, so rows must be read from the
        // list passed to the constructor, not through the adapter's item lookups.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_pj_item_tab, null);
            holder.pjorder_num = view.findViewById(R.id.pjorder_num);
            holder.itempj_ratingView = view.findViewById(R.id.itempj_ratingView);
            holder.pjorder_content = view.findViewById(R.id.pjorder_content);
            holder.pjorder_time = view.findViewById(R.id.pjorder_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        categoryBean = list.get(position);
        holder.pjorder_num.setText(categoryBean.getOrder_num());
        holder.pjorder_content.setText(categoryBean.getContent());
        holder.pjorder_time.setText(categoryBean.getCreate_time());
        // The score is passed to the RatingView as given by the bean.
        holder.itempj_ratingView.setRating(categoryBean.getScore());
        return view;
    }

    private class ViewHolder {
        TextView pjorder_content, pjorder_num, pjorder_time;
        RatingView itempj_ratingView;
    }
}
