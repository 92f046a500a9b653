// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; a map renderer
// and its services are not rebuilt), written from its callers in this project:
// something put on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
