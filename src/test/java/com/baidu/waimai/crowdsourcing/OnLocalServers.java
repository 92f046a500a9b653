package com.baidu.waimai.crowdsourcing;

import com.baidu.waimai.stubs.server.RiderServers;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that run against the replacement servers: started before each test, stopped after it. */
public abstract class OnLocalServers {

    protected RiderServers servers;

    @Before
    public void startServers() throws Exception {
        servers = LocalServers.start();
    }

    @After
    public void stopServers() {
        LocalServers.stop(servers);
    }
}
