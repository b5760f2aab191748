/*
 * Models a version-update response in which every field has a default, so any instance can be
 * built with no arguments; Data carries the update package's details.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean

data class UpdateVersionModel(val `data`: Data = Data(),
                             val msg: String = "",
                             val status: Int = 1,
                             val total: Any = Any()) {

    data class Data(val update_install: Int = 0,
                    val update_url: String = "",
                    var update_version: String = "",
                    var update_id: Int = 0,//更新包id
                    var code : Int = 0 ,
                    val update_des: String = "",
                    val update_log : String = ""//更新日志
    )
}
