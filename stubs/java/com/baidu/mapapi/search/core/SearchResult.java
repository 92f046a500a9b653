// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; its route
// service is not rebuilt), written from its callers in this project:
// the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
