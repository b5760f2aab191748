// Stands in for the Kotlin Android Extensions plugin's synthetic view properties of layout activity_express_details_layout.
package kotlinx.android.synthetic.main.activity_express_details_layout

import android.app.Activity
import android.view.View
import android.widget.TextView

import coms.buyhoo.mobile.bl.cn.yikezhong.R

/**
 * Each property calls findViewById on every read and throws through !! when the id is missing,
 * whereas the Kotlin Android Extensions plugin keeps found views in a per-activity cache.
 */
val Activity.baseTitleBack: View get() = findViewById<View>(R.id.baseTitleBack)!!
val Activity.baseTitleName: TextView get() = findViewById<TextView>(R.id.baseTitleName)!!
val Activity.expressDetailRobBtn: TextView get() = findViewById<TextView>(R.id.expressDetailRobBtn)!!
val Activity.expressDetaildoorNavBtn: View get() = findViewById<View>(R.id.expressDetaildoorNavBtn)!!
val Activity.expressDetailFeeLin: View get() = findViewById<View>(R.id.expressDetailFeeLin)!!
val Activity.expressDetailOrderGrabbTimeRel: View get() = findViewById<View>(R.id.expressDetailOrderGrabbTimeRel)!!
val Activity.expressDetailingFeeLin: View get() = findViewById<View>(R.id.expressDetailingFeeLin)!!
val Activity.expressDetailVisiTimeTv: TextView get() = findViewById<TextView>(R.id.expressDetailVisiTimeTv)!!
val Activity.expressDetailItemTypeTv: TextView get() = findViewById<TextView>(R.id.expressDetailItemTypeTv)!!
val Activity.expressDetailsMobliePhoneTv: TextView get() = findViewById<TextView>(R.id.expressDetailsMobliePhoneTv)!!
val Activity.expressDetailSendressTv: TextView get() = findViewById<TextView>(R.id.expressDetailSendressTv)!!
val Activity.expressDetailsIncomeMobliePhoneTv: TextView get() = findViewById<TextView>(R.id.expressDetailsIncomeMobliePhoneTv)!!
val Activity.expressDetailIncomeDressTv: TextView get() = findViewById<TextView>(R.id.expressDetailIncomeDressTv)!!
val Activity.expressDetailFeeTv: TextView get() = findViewById<TextView>(R.id.expressDetailFeeTv)!!
val Activity.expressDetailOrderGrabbTimeTv: TextView get() = findViewById<TextView>(R.id.expressDetailOrderGrabbTimeTv)!!
val Activity.expressDetailIncomeTv: TextView get() = findViewById<TextView>(R.id.expressDetailIncomeTv)!!
val Activity.expressDetailSenderTv: TextView get() = findViewById<TextView>(R.id.expressDetailSenderTv)!!
