/*
 * Writes short diagnostic messages through the com.baidu.android.common.logging Log class, but
 * only while LinkState.connected is true. Each info overload passes just a subset of its arguments
 * to Log.v, joined with hyphens. The two private builders assemble a bracketed key[value] record
 * holding a formatted timestamp, epoch milliseconds, the uri, module, HostService.aid,
 * HostService.cuid, operator, cost, errno, errmsg and request.
 */
package com.baidu.waimai.link.util;

import com.baidu.android.common.logging.Log;
import com.baidu.waimai.link.HostService;
import com.baidu.waimai.link.LinkState;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogUtil {

  /**
   * One shared formatter, built once in the static initializer. Its pattern gives a two-digit year
   * followed by 24-hour time.
   */
  static SimpleDateFormat simpleDateFormat;

  static {
    simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
  }

  private static String createErrorLog(String loggerName, String operator, String operatorname,
                                       int operatorTime, int errno, String errmsg, String http,
                                       String request) {

    StringBuffer buffer = new StringBuffer();

    // The time is read from the clock twice, so the formatted time and the optime value can differ
    // by the milliseconds between the two reads.
    buffer.append("ERROR: ").append(simpleDateFormat.format(new Date(System.currentTimeMillis())))
        .append(" optime[").append(System.currentTimeMillis()).append("] ");
    buffer.append("uri[").append(loggerName).append("] ");
    buffer.append("product[blcs] subsys[blcs] module[" + http + "] ").append("appid[")
        .append(HostService.aid).append("] cuid[").append(HostService.cuid).append("] ");

    buffer.append("operator[").append(operator).append("-").append(operatorname).append("] cost[")
        .append(operatorTime).append("] errno[").append(errno).append("] errmsg[").append(errmsg)
        .append("] request[").append(request).append("] ");
    return buffer.toString();
  }

  private static String createTraceLog(String loggerName, String operator, String operatorname,
                                       int operatorTime, int errno, String errmsg, String http,
                                       String request) {
    StringBuffer buffer = new StringBuffer();

    buffer.append("TRACE: ").append(simpleDateFormat.format(new Date(System.currentTimeMillis())))
        .append(" optime[").append(System.currentTimeMillis()).append("] ");
    buffer.append("uri[").append(loggerName).append("] ");
    buffer.append("product[blcs] subsys[blcs] module[" + http + "] ").append("appid[")
        .append(HostService.aid).append("] cuid[").append(HostService.cuid).append("] ");

    buffer.append("operator[").append(operator).append("-").append(operatorname).append("] cost[")
        .append(operatorTime).append("] errno[").append(errno).append("] errmsg[").append(errmsg)
        .append("] request[").append(request).append("] ");
    return buffer.toString();
  }

  /**
   * Passes the message through unchanged, and only when LinkState.connected is set.
   */
  public static void info(String TAG, String TraceMessage) {
    if (LinkState.connected) {
      Log.v(TAG, TraceMessage);
    }
  }

  /**
   * Only operator, operatorname and errmsg reach the log, in the form
   * operator-operatorname-errmsg. The timing, errno, http and request arguments are accepted but
   * not written.
   */
  public static void info(String TAG, String operator, String operatorname,
                          int operatorTime, int errno, String errmsg, String http,
                          String request) {
    if (LinkState.connected) {
      Log.v(TAG, operator + "-" + operatorname + "-" + errmsg);
    }
  }

  /**
   * Logs errmsg and operatorResultSuccess joined by a hyphen. operatorTime and
   * operatorResultFailedMessage are not written.
   */
  public static void info(String TAG, String errmsg, int operatorTime,
                          String operatorResultSuccess, String operatorResultFailedMessage) {
    if (LinkState.connected) {
      Log.v(TAG, errmsg + "-" + operatorResultSuccess);
    }
  }

}
