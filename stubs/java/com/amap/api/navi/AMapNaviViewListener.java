// Stands in for AMap's navigation SDK (navi): the navi view's listener.
package com.amap.api.navi;

/** The plain stand-in view has no buttons, so it reports nothing. */
public interface AMapNaviViewListener {
}
