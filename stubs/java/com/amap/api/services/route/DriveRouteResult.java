// Stands in for AMap's search SDK (services): a driving route result (never searched here).
package com.amap.api.services.route;

public class DriveRouteResult {
}
