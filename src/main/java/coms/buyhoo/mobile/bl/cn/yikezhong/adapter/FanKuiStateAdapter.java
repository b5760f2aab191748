package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

import java.util.List;

/**
 * One text row (item_popup_list) per name; the list is held, not copied.
 */
public class FanKuiStateAdapter extends ArrayAdapter<String> {

    public FanKuiStateAdapter(Context context, List<String> names) {
        super(context, R.layout.item_popup_list, names);
    }
}
