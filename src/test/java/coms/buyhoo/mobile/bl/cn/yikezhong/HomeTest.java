package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MainActivity;

/** Home screen, its three order tabs and the order screens (J9-J23). */
public class HomeTest extends AppTest {
    /** Grants location and puts a GPS fix at the given place. */
    static void fixAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Drags a pull-to-refresh list down (refresh) or up (load more) and lets go. */
    static void pull(PullToRefreshListView v, boolean down) {
        float d = down ? 1 : -1, x = v.getWidth() / 2f, y = down ? 10 : v.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + d * 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + d * 2000, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + d * 2000, 0));
    }

    @Test
    public void explore() {
        logIn();
        fixAt(35.0812, 118.3485);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> "接单中".equals(text(main.getWindow().getDecorView(), R.id.text_shop_state)) && coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ToSingleFragment.locations != null);
        PullToRefreshListView single = main.findViewById(R.id.listview_single);
        System.out.println("JB size " + single.getWidth() + "x" + single.getHeight() + " count " + single.getRefreshableView().getAdapter().getCount());
        pull(single, true);
        waitUntil(() -> single.getRefreshableView().getAdapter().getCount() > 2);
        System.out.println("JB count " + single.getRefreshableView().getAdapter().getCount() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
