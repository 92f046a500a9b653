/*
 * On each AlarmTimer tick, sends a ping over the service's current connection, and does nothing
 * when there is no connection.
 */
package com.baidu.waimai.link;

/**
 * 定时器回调，触发连接的ping
 *
 */
final class ServiceTimerListener implements AlarmTimer.TickListener {
    
    /** Outer service */
    final HostService service;
    
    /**
     * Constructor
     */
    ServiceTimerListener(HostService service) {
        this.service = service;
    }

    @Override
    public final void onTick() { 
        if (service.linkConnection != null) {
            service.linkConnection.ping();
        }
    }

}
