/*
 * Exercises the rider's linked-shop screens against the stub server: the linked and blacklist
 * tabs, the map of nearby shops, the scan-result lookup and the add-by-number form. After each
 * action, relation confirms the server's record by searching its two shop lists for the shop and
 * returning its status. row inflates a fresh view for a list position through the adapter, so
 * clicks on its buttons act on that position's data without the list being laid out. Several tests
 * also destroy their activity and check that the listeners it registered are gone.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.AddShopActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.GuanLianShopActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ScanResultActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ShopAddMapActivity;

/** Linked shops: block, unblock, delete, and adding by map, QR code or number. */
public class ShopsTest extends AppTest {
    /** The rider's relation status with a shop on the server, or -1. */
    private static int relation(String shop) {
        // Types 0 and 1 are both searched and the first match wins. -1 means the shop is in
        // neither list, as after a delete.
        for (String type : new String[]{"0", "1"}) {
            JsonArray l = riderCall("/app/auth/getRiderShopList", "type=" + type).getAsJsonArray("obj");
            for (int i = 0; i < l.size(); i++) {
                String image = l.get(i).getAsJsonObject().get("shopImagePath").getAsString();
                // A shop is matched by its image path containing "shop" plus its number, so 1001
                // matches a path holding shop1001. The tests below read status 0 once linked, 1
                // once blocked and 2 while awaiting the shop.
                if (image.contains("shop" + shop)) return l.get(i).getAsJsonObject().get("status").getAsInt();
            }
        }
        return -1;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new view bound to that position's item,
        // detached from the list.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void blockingUnblockingAndDeletingRefreshBothTabs() {
        logIn();
        // A pending request for 1002 is added first, so the linked tab holds one normal and one
        // pending shop beside the single blacklisted entry.
        riderCall("/app/auth/addRiderShop", "shopUnique=1002&status=2");
        ActivityController<GuanLianShopActivity> c = Robolectric.buildActivity(GuanLianShopActivity.class).setup();
        GuanLianShopActivity g = c.get();
        ListView linked = g.findViewById(R.id.listvie_yi), black = g.findViewById(R.id.listvie_hei);
        waitUntil(() -> linked.getAdapter().getCount() == 2 && black.getAdapter().getCount() == 1);
        assertEquals("正常", text(row(linked, 0), R.id.text_state));
        assertEquals("申请中", text(row(linked, 1), R.id.text_state));
        row(linked, 1).findViewById(R.id.btn_lahei).performClick();
        // The refusal is asserted at once with no wait, so it comes from the screen itself.
        assertEquals("申请或拒绝状态不能拉黑", ShadowToast.getTextOfLatestToast());

        row(linked, 0).findViewById(R.id.btn_lahei).performClick();
        waitForToast("已拉黑");
        // Blocking moves the row across tabs, with linked going from 2 to 1 and blacklist from 1
        // to 2, and both tabs must refresh.
        waitUntil(() -> linked.getAdapter().getCount() == 1 && black.getAdapter().getCount() == 2);
        assertEquals(1, relation("1001"));

        row(black, 0).findViewById(R.id.btn_cancle_lahei).performClick();
        waitForToast("已取消拉黑");
        waitUntil(() -> linked.getAdapter().getCount() == 2 && black.getAdapter().getCount() == 1);

        // Deleting drops the row and removes the relation from the server, which relation reports
        // as -1.
        row(black, 0).findViewById(R.id.btn_delete).performClick();
        waitUntil(() -> black.getAdapter().getCount() == 0);
        // showedToast checks every toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(-1, relation("1003"));

        List<Fragment> tabs = g.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        c.pause().stop().destroy();
        // Both tab fragments must be unregistered from EventBus once the activity is destroyed.
        for (Fragment tab : tabs) assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void aNearbyShopIsAddedFromItsMarkersWindow() {
        logIn();
        // Permissions and a last-known GPS fix at the home-test coordinates are set before the map
        // screen starts, so its first fix finds nearby shops.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(HomeTest.LAT);
        here.setLongitude(HomeTest.LNG);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityController<ShopAddMapActivity> c = Robolectric.buildActivity(ShopAddMapActivity.class).setup();
        ShopAddMapActivity m = c.get();
        AMap map = ((MapView) m.findViewById(R.id.map)).getMap();
        waitUntil(() -> !map.getMapScreenMarkers().isEmpty());
        // the next fix's shops replace the markers
        ShopAddMapActivity.mapMessageBean = null;
        // The 20 s newer time makes the simulated fix differ from the last known one.
        here.setTime(here.getTime() + 20000);
        shadowOf(lm).simulateLocation(here);
        // mapMessageBean is static. It was cleared above so that only the reply to this fix sets
        // it, and the marker count must then equal that reply's shop count.
        waitUntil(() -> ShopAddMapActivity.mapMessageBean != null);
        assertEquals(ShopAddMapActivity.mapMessageBean.getObj().size(), map.getMapScreenMarkers().size());
        Marker shop = null;
        for (Marker k : map.getMapScreenMarkers()) if ("鲜果时光水果店".equals(k.getTitle())) shop = k;
        // Showing the info window inflates the shop's address and its add button inside the map
        // view.
        shop.showInfoWindow();
        assertEquals("客户地址:兰山区通达路120号", text(m.findViewById(R.id.map), R.id.info_address));
        m.findViewById(R.id.text_add).performClick();
        waitForToast("申请已提交，等待店铺审核");
        assertEquals(2, relation("1002"));
        c.pause().stop().destroy();
        // Destroying the screen must remove every location listener it registered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aScannedShopCodeIsLookedUpAndAdded() {
        logIn();
        ShopAddMapActivity m = Robolectric.setupActivity(ShopAddMapActivity.class);
        click(m, R.id.text_scaning);
        // The scanner is stood in for by answering its started-for-result intent with a scanned
        // address carrying shopUnique=1002.
        Intent scan = shadowOf(m).getNextStartedActivityForResult().intent;
        shadowOf(m).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "https://delivery.example/shop/info?shopUnique=1002"));
        ScanResultActivity s = Robolectric.buildActivity(ScanResultActivity.class,
                waitForStarted(m, ScanResultActivity.class)).setup().get();
        // The add button becomes visible only after the shop lookup answers.
        waitUntil(() -> s.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE);
        assertEquals("店铺名称:鲜果时光水果店", text(s.getWindow().getDecorView(), R.id.text_shop_name));
        click(s, R.id.btn_add);
        waitForToast("关联成功");
        assertEquals(0, relation("1002"));
        // A second add for the same shop is refused by the server as already linked.
        click(s, R.id.btn_add);
        waitForToast("该店铺已关联");

        ScanResultActivity unknown = Robolectric.buildActivity(ScanResultActivity.class, new Intent()
                .putExtra("result", "https://delivery.example/shop/info?shopUnique=9999")).setup().get();
        waitForToast("店铺不存在");
        // An unknown number shows the not-found toast and keeps the add button hidden.
        assertEquals(View.GONE, unknown.findViewById(R.id.btn_add).getVisibility());
        // no reply leaves a thread of the scan screen waiting
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains(ScanResultActivity.class.getName())));

        // An address without shopUnique and a bare number both fail the same way. The reset
        // between them lets the second wait see a new toast and not the first one.
        Robolectric.buildActivity(ScanResultActivity.class, new Intent()
                .putExtra("result", "https://delivery.example/shop/none")).setup();
        waitForToast("数据加载失败");
        ShadowToast.reset();
        Robolectric.buildActivity(ScanResultActivity.class, new Intent().putExtra("result", "1002")).setup();
        waitForToast("数据加载失败");
    }

    @Test
    public void aShopIsAddedByItsNumberAndName() {
        logIn();
        AddShopActivity a = Robolectric.setupActivity(AddShopActivity.class);
        // The number is checked before the name, both locally and at once.
        click(a, R.id.btn_add);
        assertEquals("编号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_shopunique, "1004");
        click(a, R.id.btn_add);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_shopname, "店");
        // 9999 with a name passes the local checks and reaches the server, which does not know it.
        type(a, R.id.edit_shopunique, "9999");
        click(a, R.id.btn_add);
        waitForToast("店铺不存在");
        type(a, R.id.edit_shopunique, "1004");
        click(a, R.id.btn_add);
        waitForToast("成功");
        // Success closes the form, and the server then lists 1004 as linked with status 0.
        assertTrue(a.isFinishing());
        assertEquals(0, relation("1004"));
    }
}
