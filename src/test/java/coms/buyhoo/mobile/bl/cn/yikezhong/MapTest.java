/*
 * Exercises the map screens with a logged-in rider: the route map drawing its legs and moving a
 * grabbed order through its states, navigation from the route list and the parcel detail, the
 * my-location map's update requests, and grabbing from a parcel detail. Orders are grabbed through
 * the server first with grab, which then finds the order's delivery code in the rider's line plan.
 * status reads that order's delivery status back. fixAt grants the permissions and plants a last
 * known GPS fix, and the at helpers compare coordinates to within 1e-9 degrees. Map, list and
 * server work finish asynchronously, so the tests poll with waitUntil before asserting.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ExpressDetailsActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ExpressSolicitationActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MapActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PickExpressNavActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.RideRouteActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.map.RideRouteCalculateActivity;

public class MapTest extends AppTest {
    /** Seeded pool orders: shop 1001 at 35.0812,118.3485; the first ships to 35.085,118.352. */
    private static final String ORDER = "201901010001", ORDER2 = "201901010002";

    /**
     * Location and call permissions are granted together, so screens checking any of them go
     * ahead. The fix is stamped with the current time and set as the GPS provider's last known
     * location, which a screen can read without waiting for updates.
     */
    private static void fixAt(double lat, double lng) {
        Application app = (Application) app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Grabs a pool order for the logged-in rider and returns its delivery code. */
    private static String grab(String order) {
        // The grab sends a fixed time prediction and rider position. The delivery code is then
        // found in linePlanning by order_num, and an AssertionError is thrown if the order is not
        // listed.
        assertEquals("SUCCESS", riderCall("/app/index/robbing", "orderNum=" + order + "&timePrediction=30&longitude=118.35&latitude=35.08")
                .get("returnCode").getAsString());
        for (com.google.gson.JsonElement e : riderCall("/app/index/linePlanning", "").getAsJsonArray("obj")) {
            if (order.equals(e.getAsJsonObject().get("order_num").getAsString())) return e.getAsJsonObject().get("code").getAsString();
        }
        throw new AssertionError("not grabbed");
    }

    private static int status(String code) {
        // Returns delivery_order_status of the record found by delivery code. The tests expect 4
        // after delivery and 5 after a cancel.
        return riderCall("/app/my/getDeliveryRider", "deliveryRiderCode=" + code).getAsJsonObject("obj").get("delivery_order_status").getAsInt();
    }

    private static void at(LatLng point, double lat, double lng) {
        // A tolerance of 1e-9 degrees means the points must equal the seeded coordinates apart
        // from floating-point rounding.
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    private static void at(NaviLatLng point, double lat, double lng) {
        at(new LatLng(point.getLatitude(), point.getLongitude()), lat, lng);
    }

    private static View row(RideRouteActivity route) {
        ListView list = route.findViewById(R.id.map_listorder);
        // getView with a null convertView builds a fresh row from the adapter's current data each
        // time. Callers therefore fetch it again after every reload instead of holding on to an
        // old view.
        return list.getAdapter().getView(0, null, list);
    }

    private static void clickRow(RideRouteActivity route, int id, String toast) {
        // The wait accepts the toast if it appeared at any time, not only if it is the latest one.
        row(route).findViewById(id).performClick();
        // the list's reload may toast after it in the same loop
        waitUntil(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void routeMapDrawsEachLegAndTheListMovesTheOrderOn() {
        logIn();
        String code = grab(ORDER);
        // The fix is placed away from the shop, so the legs can be told apart: the first starts at
        // the fix, the second at the shop's point HomeTest.LAT, HomeTest.LNG.
        fixAt(35.0800, 118.3470);
        RideRouteActivity route = Robolectric.buildActivity(RideRouteActivity.class).setup().get();
        AMap map = ((MapView) route.findViewById(R.id.route_map)).getMap();
        // Two polylines mean both legs are drawn, from the fix to the shop and from the shop to
        // the customer.
        waitUntil(() -> map.getPolylines().size() == 2);
        // the start marker, then the shop (pickup) and the customer (delivery)
        assertEquals(3, map.getMapScreenMarkers().size());
        assertTrue(map.getMapScreenMarkers().stream().anyMatch(m -> Math.abs(m.getPosition().latitude - HomeTest.LAT) < 1e-9
                && Math.abs(m.getPosition().longitude - HomeTest.LNG) < 1e-9));
        LatLng[] leg1 = map.getPolylines().get(0).getPoints().toArray(new LatLng[0]);
        LatLng[] leg2 = map.getPolylines().get(1).getPoints().toArray(new LatLng[0]);
        at(leg1[0], 35.0800, 118.3470);
        at(leg2[0], HomeTest.LAT, HomeTest.LNG);
        at(leg2[leg2.length - 1], 35.085, 118.352);
        // Distinct colours separate the pickup leg from the delivery leg.
        assertTrue(map.getPolylines().get(0).getColor() != map.getPolylines().get(1).getColor());

        waitUntil(() -> route.findViewById(R.id.lin_route_order).getVisibility() == View.VISIBLE);
        // The row moves on step by step: arrival at the shop, then pickup. After that the phone
        // control shows and the cancel control is hidden.
        assertEquals("确认到店", text(row(route), R.id.text_state));
        clickRow(route, R.id.lin_submit_order, "已确认到店");
        waitUntil(() -> "确认取货".equals(text(row(route), R.id.text_state)));
        clickRow(route, R.id.lin_submit_order, "已确认取货");
        waitUntil(() -> row(route).findViewById(R.id.lin_phone_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(route).findViewById(R.id.lin_cancle_order).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        row(route).findViewById(R.id.lin_phone_order).performClick();
        // The call starts only from the dialog's positive button. Idling the main looper lets the
        // ACTION_CALL intent be started before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent dial = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        clickRow(route, R.id.lin_submit_order, "已确认送达");
        // After delivery the status reads 4. The list then has no orders left, so the screen shows
        // the no-order toast and finishes.
        assertEquals(4, status(code));
        waitForToast("还没有抢单");
        assertTrue(route.isFinishing());
    }

    @Test
    public void routeMapTakesStopsBeforeThePermissionAndWaitsForALateFix() throws Exception {
        logIn();
        grab(ORDER);
        RideRouteActivity route = Robolectric.buildActivity(RideRouteActivity.class).setup().get();
        AMap map = ((MapView) route.findViewById(R.id.route_map)).getMap();
        // the stops arrive while the location permission is still asked for
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A grant result of 0 equals PackageManager.PERMISSION_GRANTED, so the screen treats both
        // permissions as granted.
        route.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0, 0});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(500); // the map has loaded and found no fix yet
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.0800);
        fix.setLongitude(118.3470);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to registered listeners, not only as the last known
        // location, so the route must be planned from this late fix.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitUntil(() -> map.getPolylines().size() == 2);
        at(map.getPolylines().get(0).getPoints().get(0), 35.0800, 118.3470);
    }

    @Test
    public void routeIsPlannedWhenTheStopsArriveAfterTheFirstSearch() throws Exception {
        logIn();
        grab(ORDER);
        fixAt(35.0800, 118.3470);
        // Reflection reaches StubServer's private STATE object so the test can hold its monitor
        // while the screen starts. The half second spent inside lets the screen's first search run
        // before the stops are available.
        java.lang.reflect.Field state = stubserver.StubServer.class.getDeclaredField("STATE");
        state.setAccessible(true);
        RideRouteActivity route;
        synchronized (state.get(null)) { // the server answers nothing until the search was tried
            route = Robolectric.buildActivity(RideRouteActivity.class).setup().get();
            long end = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > end);
        }
        AMap map = ((MapView) route.findViewById(R.id.route_map)).getMap();
        // After the lock is released the stops arrive, and both legs must still get drawn.
        waitUntil(() -> map.getPolylines().size() == 2);
    }

    @Test
    public void routeListCancelsWithoutAskingAndAnExpiredLoginLeaves() {
        logIn();
        String code = grab(ORDER);
        fixAt(35.0800, 118.3470);
        RideRouteActivity route = Robolectric.buildActivity(RideRouteActivity.class).setup().get();
        waitUntil(() -> route.findViewById(R.id.lin_route_order).getVisibility() == View.VISIBLE);
        // Cancelling needs no dialog, since the toast follows the click directly. The status then
        // reads 5 and the empty list closes the screen.
        clickRow(route, R.id.lin_cancle_order, "订单已取消");
        assertEquals(5, status(code));
        waitForToast("还没有抢单");
        assertTrue(route.isFinishing());

        grab(ORDER);
        // After a fresh grab with an expired token, the route screen must open LoginActivity,
        // finish and clear loginToken.
        stubserver.StubServer.expireToken(RIDER);
        RideRouteActivity expired = Robolectric.buildActivity(RideRouteActivity.class).setup().get();
        waitForStarted(expired, LoginActivity.class);
        assertTrue(expired.isFinishing());
        assertEquals("", prefs().getString("loginToken", ""));
    }

    @Test
    public void rowNavigationRidesFromTheFixToTheShop() {
        logIn();
        grab(ORDER);
        fixAt(35.0800, 118.3470);
        RideRouteActivity route = Robolectric.buildActivity(RideRouteActivity.class).setup().get();
        waitUntil(() -> route.findViewById(R.id.lin_route_order).getVisibility() == View.VISIBLE);
        // startLatlng is a static field on RideRouteActivity. The test waits until it holds the
        // fix, so navigation starts from that point.
        waitUntil(() -> RideRouteActivity.startLatlng.getLatitude() == 35.0800);
        row(route).findViewById(R.id.btn_navigation).performClick();
        // The intent is read from the application's shadow and must target
        // RideRouteCalculateActivity.
        Intent nav = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(RideRouteCalculateActivity.class.getName(), nav.getComponent().getClassName());

        Robolectric.buildActivity(RideRouteCalculateActivity.class, nav).setup();
        // AMapNavi.getInstance gives the shared navigator. Its path is read only after its
        // navigation type reads 1, and it must run from the fix to the shop.
        AMapNavi navi = AMapNavi.getInstance(app());
        waitUntil(() -> navi.getNaviType() == 1);
        at(navi.getNaviPath().getStartPoint(), 35.0800, 118.3470);
        at(navi.getNaviPath().getEndPoint(), HomeTest.LAT, HomeTest.LNG);
    }

    @Test
    public void myLocationMapFollowsTheFixEveryTwoSeconds() {
        fixAt(35.0800, 118.3470);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first GPS request must use a 2000 ms interval, and taking the screen through pause,
        // stop and destroy must leave no listeners registered.
        assertEquals(2000, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        map.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void parcelDetailGrabsTheOrderOnce() throws Exception {
        logIn();
        ActivityController<MapActivity> from = Robolectric.buildActivity(MapActivity.class).setup();
        // The detail is opened through its companion helper with the grab label and "0" as its
        // last argument. It must then load the order and show the recipient's name masked.
        ExpressDetailsActivity.Companion.toExpressDetailsActivity(from.get(), "包裹详情", ORDER, HomeTest.LAT, HomeTest.LNG, "抢单", "0");
        Intent open = shadowOf(from.get()).getNextStartedActivity();
        ExpressDetailsActivity detail = Robolectric.buildActivity(ExpressDetailsActivity.class, open).setup().get();
        waitUntil(() -> "13900000001".equals(text(detail.getWindow().getDecorView(), R.id.expressDetailsIncomeMobliePhoneTv)));
        assertEquals("李**", text(detail.getWindow().getDecorView(), R.id.expressDetailIncomeTv));

        java.lang.reflect.Field last = coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // no tap of an earlier test counts as the one before
        // The media players are collected before the taps and handed to HomeTest.assertReleased
        // once the grab has gone through.
        List<ShadowMediaPlayer> sounds = HomeTest.players();
        detail.findViewById(R.id.expressDetailRobBtn).performClick();
        // A second tap right after the first is refused by the repeated-click guard, yet the first
        // tap still grabs. A linePlanning count of one shows that only one grab happened.
        detail.findViewById(R.id.expressDetailRobBtn).performClick();
        assertEquals(detail.getString(R.string.button_repeated_click), ShadowToast.getTextOfLatestToast());
        // a screen of an earlier test may toast after it
        waitUntil(() -> ShadowToast.showedToast("抢单成功"));
        HomeTest.assertReleased(sounds);
        assertEquals(1, riderCall("/app/index/linePlanning", "").getAsJsonArray("obj").size());

        // the order is gone from the pool now
        Robolectric.buildActivity(ExpressDetailsActivity.class, open).setup();
        waitUntil(() -> ShadowToast.showedToast("订单已被抢"));
    }

    @Test
    public void assignedParcelNavigatesToTheSenderAndOpensTheOrder() throws Exception {
        logIn();
        String code = grab(ORDER2);
        // The position stored in preferences must become the navigation start point.
        prefs().edit().putString("latitude", "35.0800").putString("longitude", "118.3470").commit();
        ActivityController<MapActivity> from = Robolectric.buildActivity(MapActivity.class).setup();
        // This time the grabbed order is passed by its delivery code, with the view-order label
        // and "3". The grab time shown must match the server's order_time.
        ExpressDetailsActivity.Companion.toExpressDetailsActivity(from.get(), "派单详情", code, HomeTest.LAT, HomeTest.LNG, "查看订单", "3");
        ExpressDetailsActivity detail = Robolectric.buildActivity(ExpressDetailsActivity.class,
                shadowOf(from.get()).getNextStartedActivity()).setup().get();
        JsonObject order = riderCall("/app/my/getDeliveryRider", "deliveryRiderCode=" + code).getAsJsonObject("obj");
        waitUntil(() -> order.get("order_time").getAsString().equals(text(detail.getWindow().getDecorView(), R.id.expressDetailOrderGrabbTimeTv)));

        // The door navigation button opens PickExpressNavActivity, whose path must run from the
        // stored position to the shop.
        click(detail, R.id.expressDetaildoorNavBtn);
        Intent nav = waitForStarted(detail, PickExpressNavActivity.class);
        Robolectric.buildActivity(PickExpressNavActivity.class, nav).setup();
        AMapNavi navi = AMapNavi.getInstance(app());
        waitUntil(() -> navi.getNaviType() == 1);
        at(navi.getNaviPath().getStartPoint(), 35.0800, 118.3470);
        at(navi.getNaviPath().getEndPoint(), HomeTest.LAT, HomeTest.LNG);

        Thread.sleep(1100); // past the double-tap guard
        // On this detail the same button opens ExpressSolicitationActivity, which must show the
        // order number and a visible first order panel.
        click(detail, R.id.expressDetailRobBtn);
        Intent solicit = waitForStarted(detail, ExpressSolicitationActivity.class);
        ExpressSolicitationActivity orderScreen = Robolectric.buildActivity(ExpressSolicitationActivity.class, solicit).setup().get();
        waitUntil(() -> order.get("order_num").getAsString().equals(text(orderScreen.getWindow().getDecorView(), R.id.text_order_num)));
        assertNotNull(orderScreen.findViewById(R.id.lin_order1));
        assertEquals(View.VISIBLE, orderScreen.findViewById(R.id.lin_order1).getVisibility());
    }
}
