/*
 * Binds a list of message records to list rows. getCount reports the list size, and getView
 * inflates item_message_item_tab only when no row is offered for recycling, keeping the child
 * views in a ViewHolder stored as the row's tag. Each bind sets the type label from news_type, the
 * background colour from is_read, and the time and content text. The list is held by reference, so
 * changes made by the owner appear after it calls notifyDataSetChanged.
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
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MessageBean.ObjBean> list;
    private Context context;
    /**
     * Holds the row most recently bound in getView. It is overwritten on every call, so it is not
     * per-row state.
     */
    private MessageBean.ObjBean categoryBean;
    public MessageAdapter(Context context,List<MessageBean.ObjBean> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. getView reads rows from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null contentView means no row can be recycled, so a new one is inflated and its views
        // are looked up once. Otherwise the holder kept in the tag is reused.
        if (contentView==null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_message_item_tab, null);
            viewHolder.message_type = (TextView) contentView.findViewById(R.id.message_type);

            viewHolder.message_time = (TextView) contentView.findViewById(R.id.message_time);
            viewHolder.message_content = (TextView) contentView.findViewById(R.id.message_content);
            viewHolder.lin_message_content= (LinearLayout) contentView.findViewById(R.id.lin_message_content);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        categoryBean = list.get(position);
        int news_type = categoryBean.getNews_type();
        int is_read= categoryBean.getIs_read();

        // A news_type of 0 labels the row 系统通知 (system notification), and 1 labels it 订单通知 (order
        // notification).
        if (news_type==0) {
            viewHolder.message_type.setText("系统通知");
        }else if (news_type==1) {
            viewHolder.message_type.setText("订单通知");
        }
        // Both branches set a background, so a recycled row never keeps the previous row's colour.
        // is_read 1 gives white, and any other value, for example 0, gives message_Unread.
        if (is_read == 1){
            viewHolder.lin_message_content.setBackgroundResource(R.color.white);
        }else{
            viewHolder.lin_message_content.setBackgroundResource(R.color.message_Unread);
        }

        viewHolder.message_time.setText(categoryBean.getUpdate_time());
        viewHolder.message_content.setText(categoryBean.getNews_content());

        return contentView;
    }
    private class ViewHolder {
        TextView  message_type,message_time, message_content;
        LinearLayout lin_message_content;
    }
}
