/*
 * Holds an account-details response: a return code, a message and a list of ObjBean entries, each
 * with an amount and its text fields.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean

import java.io.Serializable

class AccountdetailsBean(returnCode: String, msg: String, obj: List<ObjBean>) : Serializable {
    val returnCode: String
    val msg: String
    val obj: List<ObjBean>

    /**
     * The nested entry is also Serializable, so the outer object and its list can be serialized
     * together.
     */
    class ObjBean(amount: Double, details: String, time: String, describes: String, addAndSubtract: String, status: String) : Serializable {
        val amount: Double
        val details: String
        val time: String
        val describes: String
        val addAndSubtract: String
        val status: String

        init {
            this.amount = amount
            this.details = details
            this.time = time
            this.describes = describes
            this.addAndSubtract = addAndSubtract
            this.status = status
        }
    }

    init {
        this.returnCode = returnCode
        this.msg = msg
        this.obj = obj
    }
}
