/*
 * Opens the order detail screen as this subclass, putting the order code under "deliveryRiderCode"
 * and "no" under "deliveryIsShowPunish"; the screen's behavior is inherited from
 * OrderDetailActivity.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 揽件：派给我的单，按配送单号打开订单详情，在其中到店、取货、送达
 * (OrderDetailActivity_ViewBinding binds this subclass, ButterKnife looks it up by superclass)
 */
public class ExpressSolicitationActivity extends OrderDetailActivity {

    public static final void toExpressSolicitationActivity(Activity activity, String orderCode) {
        Intent intent = new Intent(activity, ExpressSolicitationActivity.class);
        intent.putExtra("deliveryRiderCode", orderCode);
        intent.putExtra("deliveryIsShowPunish", "no");
        activity.startActivity(intent);
    }
}
