/*
 * Opens a navigation screen that routes from the position kept in the system shared preferences to
 * a sender's coordinates passed in the intent. Callers start it through toPickExpressNavActivity,
 * which packs both doubles under the companion's keys. onCreate reads those extras and the stored
 * position into mStartNavilatLng and mEndNavilatLng. The navigation callbacks then chain: when
 * navigation init succeeds, a ride route between the two points is calculated, and when that route
 * succeeds, navigation starts.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.model.NaviLatLng

import coms.buyhoo.mobile.bl.cn.yikezhong.R
import coms.buyhoo.mobile.bl.cn.yikezhong.map.BaseMapActivity
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager

class PickExpressNavActivity : BaseMapActivity() {
    companion object{
        const val CONSTANT_SENDERLAT="senderLat"
        const val CONSTANT_SENDERLNG="senderLng"

        /**
         * Both values go in as doubles, so initData must read them with getDoubleExtra under the
         * same keys.
         */
        fun toPickExpressNavActivity(activity: Activity, senderLat:Double, senderLng:Double){
            val intent = Intent(activity,PickExpressNavActivity::class.java)
            intent.putExtra(CONSTANT_SENDERLAT,senderLat)
            intent.putExtra(CONSTANT_SENDERLNG,senderLng)
            activity.startActivity(intent)
        }
    }

    var mStartNavilatLng: NaviLatLng? = null
    var mEndNavilatLng: NaviLatLng? = null
    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_navi)
        // Runs before the navi view is set up and its listener registered, so both route points
        // are filled before any navigation callback reads them.
        initData()
        findViewById<AMapNaviView>(R.id.navi_view).onCreate(savedInstanceState)
        findViewById<AMapNaviView>(R.id.navi_view).setAMapNaviViewListener(this)
    }

    private fun initData(){
        // A missing extra falls back to the same fixed coordinates used as the stored-position
        // defaults below.
        val senderLat = intent.getDoubleExtra(CONSTANT_SENDERLAT, 35.087216)
        val senderLng = intent.getDoubleExtra(CONSTANT_SENDERLNG, 118.355005)
        sharedPreferences = SharedPrefManager.getSystemSharedPref(this)
        mStartNavilatLng = NaviLatLng(sharedPreferences!!.getString("latitude", "35.087216")!!.toDouble(),sharedPreferences!!.getString("longitude", "118.355005")!!.toDouble())
        mEndNavilatLng = NaviLatLng(senderLat,senderLng)
    }

    override fun onInitNaviSuccess() {
        super.onInitNaviSuccess()
        mAMapNavi.calculateRideRoute(mStartNavilatLng,mEndNavilatLng)
    }

    override fun onCalculateRouteSuccess(ints: IntArray?) {
        super.onCalculateRouteSuccess(ints)
        mAMapNavi.startNavi(1)
    }
}
