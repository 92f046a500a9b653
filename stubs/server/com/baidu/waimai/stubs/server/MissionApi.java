// Replacement servers (stubs/server, test scope): the rider API endpoints of the notice list, the
// newer missions (with the identity check upload), the work-city list and the vehicle list. Written
// from the app's client code (rider.base.net.RiderNetInterface and the models the answers are parsed
// into); answers come from ServerState's MissionState and the request.
package com.baidu.waimai.stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers its routes on the rider API server.
 */
public class MissionApi {

    private final ServerState state;

    public MissionApi(RiderApiServer server, ServerState state) {
        this.state = state;
        server.riderRoute("/getmynoticelist", this::noticeList);
        server.riderRoute("/newermissionlist", this::missionList);
        server.riderRoute("/checkidentity", this::checkIdentity);
        server.riderRoute("/getaccountcitylist", (request, rider) -> list(state.missions().cities()));
        server.riderRoute("/getvehiclelist", (request, rider) -> list(state.missions().vehicles()));
    }

    /** A page of the notices from offset (default 0, at most limit, default 20) and the total. */
    private Object noticeList(HttpRequest request, ServerState.Account rider) {
        int offset = number(request.param("offset"), 0);
        int limit = number(request.param("limit"), 20);
        if (offset < 0 || limit <= 0) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "参数错误");
        }
        Map<String, Object> data = list(state.missions().noticePage(rider, offset, limit));
        data.put("total", String.valueOf(state.missions().noticeCount()));
        return data;
    }

    /** The rider's steps; status "1" once all are done (the same value /getconfig sends). */
    private Object missionList(HttpRequest request, ServerState.Account rider) {
        Map<String, Object> data = list(state.missions().missions(rider));
        data.put("status", rider.missionStatus);
        return data;
    }

    /**
     * The identity check: name, ID number (15 or 18 characters, a final x allowed), a work city
     * and a vehicle of the lists, and the two photos whose md5 the app sends beside them. The
     * rider's record takes them and the first step is done.
     */
    private Object checkIdentity(HttpRequest request, ServerState.Account rider) {
        String name = request.param("chinese_name").trim();
        String idNumber = request.param("id_credit").trim();
        String city = state.missions().cityName(request.param("cityid"));
        String vehicle = state.missions().vehicleName(request.param("vehicle_type"));
        byte[] idPhoto = request.files.get("idcredit_pic");
        byte[] handPhoto = request.files.get("holdidcredit_photo");
        if (name.isEmpty()) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请输入姓名");
        }
        if (!idNumber.matches("[0-9]{15}|[0-9]{17}[0-9xX]")) {
            throw new ApiError(RiderApiServer.ERRNO_WRONG_INFO, "身份证号码格式错误");
        }
        if (city == null || vehicle == null) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请选择工作城市和交通工具");
        }
        if (idPhoto == null || handPhoto == null || idPhoto.length == 0 || handPhoto.length == 0
                || !md5(idPhoto).equalsIgnoreCase(request.param("md5_idcredit_pic"))
                || !md5(handPhoto).equalsIgnoreCase(request.param("md5_hand"))) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "照片上传失败，请重新选择");
        }
        rider.realname = name;
        rider.idCard = idNumber;
        rider.city = city;
        rider.vehicle = vehicle;
        state.missions().completeStep(rider, MissionState.STEP_IDENTITY);
        return "";
    }

    private static Map<String, Object> list(List<Map<String, String>> items) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", items);
        return data;
    }

    private static int number(String text, int empty) {
        if (text.isEmpty()) {
            return empty;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            return String.format("%032x", new java.math.BigInteger(1, digest.digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
