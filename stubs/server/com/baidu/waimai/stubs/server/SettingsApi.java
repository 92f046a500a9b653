// Replacement servers (stubs/server, test scope): the rider API endpoints of the settings and
// feedback screens (work city, vehicle, feedback), the upload of the operation logs that the log
// library stand-in (stubs/java woodylibrary) sends, the update file that /checkversion points at,
// and the captcha pair the app's captcha dialog asks the account service for. Written from the
// app's client code; answers come from ServerState and the request.
package com.baidu.waimai.stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Registers its routes on the rider API server (and the captcha pair on the account server).
 */
public class SettingsApi {

    /** Where the update file is served; /checkversion's url names this path on the same server. */
    public static final String UPDATE_PATH = "/download/rider.apk";
    /** Where the log library stand-in posts a log package (form: name, file = base64 of the zip). */
    public static final String WOODY_UPLOAD_PATH = "/uploadwoody";
    /** The longest feedback the screen lets a rider type. */
    public static final int FEEDBACK_MAX_LENGTH = 300;

    private final ServerState state;

    public SettingsApi(RiderApiServer server, ServerState state) {
        this.state = state;
        server.riderRoute("/modifyaccountcity", this::modifyCity);
        server.riderRoute("/modifyvehicle", this::modifyVehicle);
        server.riderRoute("/addfeedback", this::addFeedback);
        server.route(WOODY_UPLOAD_PATH, this::uploadLogs);
        server.route(UPDATE_PATH, (request, reply) -> {
            reply.raw(updateFile(state), "application/vnd.android.package-archive");
            return null;
        });
    }

    /** The captcha pair of the account service: a new token and the address of its image. */
    public static void captchaPair(PassServer pass, ServerState state) {
        pass.route("/wmpass/openservice/captchapair", (request, reply) -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("token", state.newCaptchaToken());
            data.put("url", "http://127.0.0.1:" + pass.port() + "/api/getcaptcha");
            return data;
        });
    }

    /** A download path of the seed becomes an address on this server; a full address stays. */
    public static String updateUrl(RiderApiServer server, String url) {
        return url.startsWith("/") ? "http://127.0.0.1:" + server.port() + url : url;
    }

    /** The size of the update file in MB, one decimal, as the app shows it after its own "M". */
    public static String updateSize(ServerState state) {
        return String.format(java.util.Locale.US, "%.1f", updateFile(state).length / 1048576.0);
    }

    /** The log library stand-in's upload address on this server. */
    public static String woodyUploadUrl(RiderApiServer server) {
        return "http://127.0.0.1:" + server.port() + WOODY_UPLOAD_PATH;
    }

    private static byte[] updateFile(ServerState state) {
        return state.settings.updateFile(state.latestVersion().getOrDefault("version", ""));
    }

    private Object modifyCity(HttpRequest request, ServerState.Account rider) {
        String name = state.missions().cityName(request.param("cityid"));
        if (name == null) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请选择工作城市");
        }
        rider.city = name;
        return "";
    }

    private Object modifyVehicle(HttpRequest request, ServerState.Account rider) {
        String name = state.missions().vehicleName(request.param("vehicle_type"));
        if (name == null) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请选择交通工具");
        }
        rider.vehicle = name;
        return "";
    }

    /** type 1 is about an order of the rider (id), type 3 is general advice. */
    private Object addFeedback(HttpRequest request, ServerState.Account rider) {
        String content = request.param("content");
        if (content.trim().isEmpty()) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请输入要反馈的详细内容");
        }
        if (content.length() > FEEDBACK_MAX_LENGTH) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "反馈内容不能超过" + FEEDBACK_MAX_LENGTH + "字");
        }
        String orderId = request.param("id");
        if ("1".equals(request.param("type")) && state.orders().find(orderId) == null) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "订单不存在");
        }
        SettingsRecords.Feedback feedback = new SettingsRecords.Feedback();
        feedback.userid = rider.userid;
        feedback.orderId = orderId;
        feedback.type = request.param("type");
        feedback.content = content;
        state.settings.addFeedback(feedback);
        return "";
    }

    /** Unpacks the posted zip and keeps the name and size of each log file in it. */
    private Object uploadLogs(HttpRequest request, JsonServer.Reply reply) {
        SettingsRecords.LogUpload upload = new SettingsRecords.LogUpload();
        upload.name = request.param("name");
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(request.param("file"))))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                long size = 0;
                int n;
                while ((n = zip.read(buffer)) > 0) {
                    size += n;
                }
                upload.files.put(entry.getName(), size);
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "日志文件无法读取");
        }
        if (upload.files.isEmpty()) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "日志为空");
        }
        state.settings.addUpload(upload);
        return "";
    }
}
