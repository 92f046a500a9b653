// Replacement servers (stubs/server, test scope): a refused request, answered as
// {"errno": errno, "errmsg": errmsg, "data": data} with HTTP 200, as the app's clients parse it.
package com.baidu.waimai.stubs.server;

/**
 * Thrown by a handler to refuse a request with an error number and a readable message.
 */
public class ApiError extends RuntimeException {

    final int errno;
    final Object data;

    public ApiError(int errno, String errmsg) {
        this(errno, errmsg, "");
    }

    public ApiError(int errno, String errmsg, Object data) {
        super(errmsg);
        this.errno = errno;
        this.data = data;
    }
}
