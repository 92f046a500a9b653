// Replacement servers (stubs/server, test scope): the rider API endpoint of the push messages:
// /messageRead marks a message that the link server sent to the rider read (params id and type,
// the push's id and type as the app's push dialogs report them).
package com.baidu.waimai.stubs.server;

/**
 * The push endpoints of the rider API.
 */
public final class PushApi {

    public static final int ERRNO_NO_MESSAGE = 1011;

    private PushApi() {
    }

    public static void register(RiderApiServer server, ServerState state) {
        server.riderRoute("/messageRead", (request, rider) -> {
            if (!state.link.markRead(rider.userid, request.param("id"))) {
                throw new ApiError(ERRNO_NO_MESSAGE, "消息不存在");
            }
            return "";
        });
    }
}
