// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; its route
// service is not rebuilt), written from its callers in this project:
// the answer to a cycling route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
