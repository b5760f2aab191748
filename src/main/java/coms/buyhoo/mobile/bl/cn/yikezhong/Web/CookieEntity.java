/*
 * Holds one cookie's name, value and domain as public fields, Serializable so it can be stored or
 * passed with Java serialization.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.Web;

import java.io.Serializable;

/**
 * cookie实体
 * 
 */
public class CookieEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	public String cookieName;
	public String cookieValue;
	public String cookieDomain;

	public CookieEntity() {

	}

	public CookieEntity(String cookieName, String cookieValue,
			String cookieDomain) {
		super();
		this.cookieName = cookieName;
		this.cookieValue = cookieValue;
		this.cookieDomain = cookieDomain;
	}

}
