/*
 * Shows one delivery order's details and lets a rider act on it, with the mode chosen by a string
 * flag in the launching Intent. onCreate reads the Intent extras and the stored rider code, token
 * and position. Flag "0" then loads the order through IndexSubscribe, and the action button grabs
 * it. Flag "3" loads it through PersonalCenterSubscribe, and the buttons open the solicitation and
 * navigation screens. Each request shows a loading dialog kept in mDetailDialog and closes it in
 * both callbacks, and a login or timeout failure wipes the stored preferences and sends the rider
 * to LoginActivity.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import coms.buyhoo.mobile.bl.cn.yikezhong.R
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.OrderDetailBean
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SingleOrderDetailBean
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils

import kotlinx.android.synthetic.main.activity_express_details_layout.*

import org.greenrobot.eventbus.EventBus

class ExpressDetailsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Order code from the Intent; it is sent as the order id in all three requests and handed to
     * ExpressSolicitationActivity.
     */
    var expressDetailId: String? = null
    /**
     * Rider position as "longitude,latitude", built once in initData; only the flag "0" detail
     * request sends it.
     */
    var myLocations: String? = null
    /**
     * Rider position parsed from preferences; it stays null when no preferences object is
     * available.
     */
    var mLongitude: Double? = null
    var mLatitude: Double? = null
    var loginToken: String? = null
    var riderCode: String? = null
    /**
     * Loading dialog of the request started last; it is assigned just before each request and
     * closed in that request's callbacks.
     */
    lateinit var mDetailDialog: Dialog

    /**
     * Time estimate taken from the flag "0" detail reply; it stays null until that reply arrives,
     * and getsingle sends whatever it holds when the button is tapped.
     */
    var timePrediction: String? = null
    /**
     * Shop coordinates from the Intent, passed to PickExpressNavActivity by the navigation button.
     */
    var sLatitude: Double? = null
    var sLongitude: Double? = null
    var mRobButtonTitle: String? = null
    /**
     * Screen mode: "0" is a grabbable order and "3" is an order assigned to the rider; any other
     * value loads nothing and leaves both buttons without an action.
     */
    var mFlag: String? = null

    var sharedPreferences: SharedPreferences? = null

    /**
     * The order matters: initData sets mFlag, and initListener reads it to decide whether to wire
     * the navigation button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_express_details_layout)
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        val expressDetailTitle = intent.getStringExtra(CONSTANT_EXPRESS_DETAILS_TITLE)
        expressDetailId = intent.getStringExtra(CONSTANT_EXPRESS_ORDER_CODE)
        mFlag = intent.getStringExtra(CONSTANT_EXPRESS_DETAILS_FLAG)
        mRobButtonTitle = intent.getStringExtra(CONSTANT_EXPRESS_ROB_BUTTON)
        // These are the coordinates the launcher passed in; the numeric fallbacks apply only when
        // the extra is absent.
        sLatitude = intent.getDoubleExtra(CONSTANT_EXPRESS_SHOP_LATITUDE, 35.08129199)
        sLongitude = intent.getDoubleExtra(CONSTANT_EXPRESS_SHOP_LONGITUDE, 118.34853117)
        sharedPreferences = SharedPrefManager.getSystemSharedPref(this)
        if (sharedPreferences != null) {
            riderCode = sharedPreferences!!.getString("riderCode", "")!!
            loginToken = sharedPreferences!!.getString("loginToken", "")!!
            val longitude = sharedPreferences!!.getString("longitude", "0.0")!!
            val latitude = sharedPreferences!!.getString("latitude", "0.0")!!
            mLongitude = longitude.toDouble()
            mLatitude = latitude.toDouble()
        }
        // Longitude comes first, e.g. mLongitude 1.5 and mLatitude 2.5 give "1.5,2.5".
        myLocations = "$mLongitude,$mLatitude"
        baseTitleName.setText(expressDetailTitle)
        expressDetailRobBtn.text = mRobButtonTitle
        // Flag "0" reveals the pickup fee row; flag "3" reveals the grab-time row, the delivery
        // fee row and the door navigation button, which otherwise keep the visibility set in the
        // layout.
        if (mFlag == "0") {    //抢单详情
            gainExpressDetail()
            //显示接单费
            expressDetailFeeLin.visibility = View.VISIBLE
        } else if (mFlag == "3") {    //派给我的单详情
            getOrderDetail()
            expressDetailOrderGrabbTimeRel.visibility = View.VISIBLE
            expressDetailingFeeLin.visibility = View.VISIBLE
            expressDetaildoorNavBtn.visibility = View.VISIBLE
        }

    }

    private fun initListener() {
        baseTitleBack.setOnClickListener(this)
        expressDetailRobBtn.setOnClickListener(this)
        // The navigation button gets a listener only in flag "3" mode, the same mode in which
        // initData makes it visible.
        if ("3" == mFlag) {
            expressDetaildoorNavBtn.setOnClickListener(this)
        }
    }

    private fun initView() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.baseTitleBack -> finish()
            R.id.expressDetailRobBtn -> {
                // When Tools.isFastClick reports a repeat tap, only a toast is shown and no
                // request or screen change follows.
                if (Tools.isFastClick()) {
                    ToastUtil.show(this, getString(R.string.button_repeated_click))
                    return
                }
                if (mFlag == "0") {
                    getsingle()
                } else if (mFlag == "3") {
                    ExpressSolicitationActivity.toExpressSolicitationActivity(this, expressDetailId)
                }
            }
            R.id.expressDetaildoorNavBtn -> {
                // getDoubleExtra returns a plain double, so both coordinates are non-null once
                // initData has run.
                PickExpressNavActivity.toPickExpressNavActivity(this, sLatitude!!, sLongitude!!)
            }
        }
    }


    /**
     * 获取包裹详情
     */
    private fun gainExpressDetail() {
        // When Util.netCheck returns true, the method returns before creating a dialog or sending
        // anything.
        if (Util.netCheck(this))
            return
        mDetailDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...")
        IndexSubscribe.getsingledetail(expressDetailId, myLocations, riderCode,loginToken,
            OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
                override fun onSuccess(result: String) {
                    WeiboDialogUtils.closeDialog(mDetailDialog)
                    // If the body parses to null, the returnCode is not "SUCCESS" or obj is null,
                    // the screen is left unchanged and no message is shown.
                    val bean = Gson().fromJson(result, SingleOrderDetailBean::class.java)
                    if (bean == null)
                            return
                    val returnCode = bean.returnCode
                    val obj = bean.obj
                    if ("SUCCESS" == returnCode && obj != null) {

                        expressDetailVisiTimeTv.text = obj.take_time
                        expressDetailItemTypeTv.text = obj.item_type
                        expressDetailsMobliePhoneTv.text = obj.shop_phone
                        expressDetailSendressTv.text = obj.shop_address
                        expressDetailsIncomeMobliePhoneTv.text = obj.contact_phone
                        expressDetailIncomeDressTv.text = obj.shipping_address
                        expressDetailFeeTv.text = obj.pay_price.toString()

                        // Names are masked to their first character plus two asterisks, e.g. "abc"
                        // becomes "a**"; a null or empty name leaves the view's existing text.
                        val shipName = bean.obj.contact_name
                        val shopName = obj.shop_name
                        if (shipName != null && shipName.isNotEmpty()) {
                            expressDetailIncomeTv.text = shipName.substring(0, 1) + "**"
                        }
                        if (shopName != null && shopName.isNotEmpty()) {
                            expressDetailSenderTv.text = shopName.substring(0, 1) + "**"
                        }
                            // Kept so that getsingle can send it back with the grab request.
                            timePrediction = obj.time_prediction
                        }

                     }


                override fun onFault(errorMsg: String) {
                    WeiboDialogUtils.closeDialog(mDetailDialog)
                    // The error text is parsed as a SuccessBean so its msg can be toasted; a
                    // returnCode of "LOGINERROE" or "TIMEOUT" clears all stored preferences, opens
                    // LoginActivity and closes this screen.
                    val bean = Gson().fromJson(errorMsg, SuccessBean::class.java)
                    val returnCode = bean.returnCode
                    val msg = bean.msg
                    ToastUtil.show(this@ExpressDetailsActivity, msg)
                    if ("LOGINERROE" == returnCode || "TIMEOUT" == returnCode){
                        if (sharedPreferences != null)
                            SharedPrefManager.clearSharedPref(sharedPreferences!!)
                        LoginActivity.toLoginActivity(this@ExpressDetailsActivity)
                        finish()
                    }
                }

            })
        )
    }

    /**
     * 抢单
     */
    private fun getsingle() {
        if (Util.netCheck(this))
            return
        mDetailDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.express_detail_Snatching_the_order))
        // Longitude and latitude are sent as two separate strings, longitude first, along with the
        // time estimate from the detail reply.
        IndexSubscribe.getsingleorder(expressDetailId, riderCode, timePrediction, mLongitude.toString(), mLatitude.toString(),loginToken,
            OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
                override fun onSuccess(result: String) {
                    WeiboDialogUtils.closeDialog(mDetailDialog)
                    val bean = Gson().fromJson(result, SuccessBean::class.java)
                    // The server message is toasted whatever the returnCode is.
                    val msg = bean.msg
                    ToastUtil.show(this@ExpressDetailsActivity, msg)
                    val returnCode = bean.returnCode

                    // On success a sound plays and its player is released when playback ends, then
                    // two FirstEvent messages are posted on the default EventBus; this screen
                    // stays open.
                    if ("SUCCESS" == returnCode) {
                        val mp = MediaPlayer.create(this@ExpressDetailsActivity, R.raw.qiangdan)// 抢单提示音
                        mp.setOnCompletionListener { it.release() }
                        mp.start()// 开始播放
                        EventBus.getDefault().post(FirstEvent("refresh_singlefragment"))
                        EventBus.getDefault().post(FirstEvent("distri"))
                    }
                }

                // Failure handling matches gainExpressDetail's onFault.
                override fun onFault(errorMsg: String) {
                    WeiboDialogUtils.closeDialog(mDetailDialog)
                    val bean = Gson().fromJson(errorMsg, SuccessBean::class.java)
                    val returnCode = bean.returnCode
                    val msg = bean.msg
                    ToastUtil.show(this@ExpressDetailsActivity, msg)
                    if ("LOGINERROE" == returnCode || "TIMEOUT" == returnCode){
                        if (sharedPreferences != null)
                            SharedPrefManager.clearSharedPref(sharedPreferences!!)
                        LoginActivity.toLoginActivity(this@ExpressDetailsActivity)
                        finish()
                    }

                }
            })
        )
    }


    /**
     * 获取包裹详情
     */
    private fun getOrderDetail() {
        if (Util.netCheck(this))
            return
        mDetailDialog = WeiboDialogUtils.createLoadingDialog(this, "")
        // Unlike the flag "0" request, this one sends no position, only the rider code, order code
        // and token, in that order.
        PersonalCenterSubscribe.getorderdetail(riderCode, expressDetailId,loginToken,
            OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
                override fun onSuccess(result: String) {
                    if (mDetailDialog != null)
                        WeiboDialogUtils.closeDialog(mDetailDialog)
                    // An empty body stops here through the elvis return; the fields filled match
                    // gainExpressDetail plus the grab time, and no time estimate is kept.
                    val bean = Gson().fromJson(result, OrderDetailBean::class.java) ?: return
                    val returnCode = bean.returnCode
                    val obj = bean.obj
                    if (obj != null && "SUCCESS" == returnCode) {
                        expressDetailVisiTimeTv.text = obj.take_time
                        expressDetailItemTypeTv.text = obj.item_type
                        expressDetailsMobliePhoneTv.text = obj.shop_phone
                        expressDetailSendressTv.text = obj.shop_address
                        expressDetailsIncomeMobliePhoneTv.text = obj.contact_phone
                        expressDetailIncomeDressTv.text = obj.shipping_address
                        expressDetailFeeTv.text = obj.pay_price.toString()
                        expressDetailOrderGrabbTimeTv.text = obj.order_time

                        val shipName = obj.contact_name
                        val shopName = obj.shop_name
                        if (shipName != null && !shipName.isEmpty()) {
                            expressDetailIncomeTv.text = shipName.substring(0, 1) + "**"
                        }
                        if (shopName != null && !shopName.isEmpty()) {
                            expressDetailSenderTv.text = shopName.substring(0, 1) + "**"
                        }
                    }
                }

                override fun onFault(errorMsg: String) {
                    if (mDetailDialog != null)
                        WeiboDialogUtils.closeDialog(mDetailDialog)
                    // An error body that parses to null returns before any toast or session check.
                    val bean = Gson().fromJson(errorMsg, SuccessBean::class.java) ?: return
                    val returnCode = bean.returnCode
                    val msg = bean.msg
                    // The toast uses the application context, and the session is cleared on the
                    // same two returnCodes as in the other requests.
                    ToastUtil.show(applicationContext, msg)
                    if ("LOGINERROE" == returnCode || "TIMEOUT" == returnCode) {
                        SharedPrefManager.clearSharedPref(sharedPreferences!!)
                        LoginActivity.toLoginActivity(this@ExpressDetailsActivity)
                        finish()
                    }
                }

            })
        )
    }

    companion object {
        /**
         * Intent extra keys shared by toExpressDetailsActivity and initData; both sides must use
         * the same constant for each value.
         */
        const val CONSTANT_EXPRESS_DETAILS_TITLE = "expressDetailsTitle"
        const val CONSTANT_EXPRESS_ORDER_CODE = "orderCode"
        const val CONSTANT_EXPRESS_DETAILS_FLAG = "expressDetailsFlag"
        const val CONSTANT_EXPRESS_ROB_BUTTON = "robButton"
        const val CONSTANT_EXPRESS_SHOP_LATITUDE = "myLatitude"
        const val CONSTANT_EXPRESS_SHOP_LONGITUDE = "myLongitude"
        const val CONSTANT_EXPRESS_MY_LOCATIONS = "myLocations"
        /**
         * Starts this screen from another activity; the flag must be "0" or "3" for data to load,
         * and the two coordinates are read back as the shop position used for navigation.
         */
        fun toExpressDetailsActivity(
            activity: AppCompatActivity,
            expressDetailTitle: String,
            ordernum: String,
            sLatitude: Double,
            sLongitude: Double,
            expressDetailRobButton: String,
            flag: String
        ) {
            val intent = Intent(activity, ExpressDetailsActivity::class.java)
            intent.putExtra(CONSTANT_EXPRESS_DETAILS_TITLE, expressDetailTitle)
            intent.putExtra(CONSTANT_EXPRESS_ORDER_CODE, ordernum)
            intent.putExtra(CONSTANT_EXPRESS_SHOP_LATITUDE, sLatitude)
            intent.putExtra(CONSTANT_EXPRESS_SHOP_LONGITUDE, sLongitude)
            intent.putExtra(CONSTANT_EXPRESS_ROB_BUTTON, expressDetailRobButton)
            intent.putExtra(CONSTANT_EXPRESS_DETAILS_FLAG, flag)

            activity.startActivity(intent)
        }
    }
}
