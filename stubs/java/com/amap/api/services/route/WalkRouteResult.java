// Stands in for AMap's search SDK (services): a walking route result (never searched here).
package com.amap.api.services.route;

public class WalkRouteResult {
}
