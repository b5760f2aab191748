/*
 * Feeds a ListView one row per AboutListBean.ObjBean, each row a single text label showing that
 * entry's title. getCount reads the size of the list given to the constructor, and getView binds
 * the entry at the requested position. The adapter keeps the caller's list itself, not a copy, so
 * edits to that list show up once the ListView is told to refresh.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.AboutListBean;

import java.util.List;

public class AboutUsListAdapter extends BaseAdapter {

    private Context context;
    private List<AboutListBean.ObjBean> list;
    private AboutListBean.ObjBean categoryBean;

    public AboutUsListAdapter(Context context, List<AboutListBean.ObjBean> list) {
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
        // Only a new row inflates the layout and looks up its label, which is then cached in a
        // ViewHolder stored as the view's tag. A recycled row gets the holder back from the tag
        // instead of searching the view tree again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_item_tab, null);
            viewHolder.agrement_name = (TextView) convertView.findViewById(R.id.agrement_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        categoryBean = list.get(position);
        viewHolder.agrement_name.setText(categoryBean.getTitle());
        return convertView;
    }

    private class ViewHolder {
        TextView agrement_name;

    }

}
