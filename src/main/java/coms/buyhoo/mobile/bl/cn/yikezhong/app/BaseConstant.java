/*
 * Holds one mutable static string that any code can read or overwrite.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.app;

public class BaseConstant {
	public static String TOKEN = "";
}
