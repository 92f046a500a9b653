// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; its route
// service is not rebuilt), written from its callers in this project:
// the ends of a cycling route to search.
package com.baidu.mapapi.search.route;

public final class BikingRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public BikingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
