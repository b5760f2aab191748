// Stands in for AMap's search SDK (services): a bus route result (never searched here).
package com.amap.api.services.route;

public class BusRouteResult {
}
