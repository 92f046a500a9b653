// Replacement servers (stubs/server, test scope): starts the sign-in stand-in, the rider API
// replacement and the link (push) server replacement on free ports of 127.0.0.1 over one shared
// state, and gives the app's debug settings (the keys RiderUtils.initDebugConfig() writes and
// VariableReceiver updates) that point the app at them.
package com.baidu.waimai.stubs.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The servers of one test or run.
 */
public class RiderServers {

    public final ServerState state;
    public final PassServer pass;
    public final RiderApiServer riderApi;
    public final LinkServer link;

    private RiderServers(ServerState state) {
        this.state = state;
        this.pass = new PassServer(state);
        this.riderApi = new RiderApiServer(state);
        this.link = new LinkServer(state);
    }

    /** Starts both servers on the seed data of stubs/server/rider-data.json. */
    public static RiderServers start() throws IOException {
        RiderServers servers = new RiderServers(ServerState.fromSeed());
        servers.pass.start();
        servers.riderApi.start();
        servers.link.start();
        return servers;
    }

    /** The debug settings that point the app at these servers (plain http on 127.0.0.1). */
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<String, String>();
        settings.put("is_online", "0");
        settings.put("skip_https", "1");
        settings.put("server_host", "127.0.0.1");
        settings.put("server_port", String.valueOf(riderApi.port()));
        settings.put("pass_protocol", "http");
        settings.put("pass_host", "127.0.0.1");
        settings.put("pass_port", String.valueOf(pass.port()));
        return settings;
    }

    public void stop() {
        pass.stop();
        riderApi.stop();
        link.stop();
    }
}
