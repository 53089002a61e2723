// Stand-in for the app maker's API server (not reachable here): a small HTTP server on 127.0.0.1
// that answers every endpoint ApiService calls. Content lists come from stubs/server/data.json,
// sign-in issues and checks its own codes (its users are never VIP), and the AI image endpoints
// compute their answer from the uploaded picture with plain pixel work.
package com.jk.ai.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.scale.AWTUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Usage: {@code StubServer server = StubServer.start(); ApiService.BASE_URL = server.baseUrl();
 * ... server.lastSmsCode(phone) ... server.stop();}
 */
public final class StubServer {

    /** Directory of data.json and the sample videos, relative to the project directory. */
    private static final File DIR = new File("stubs/server");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final String baseUrl;
    private final JsonObject data;
    private final Random random = new Random();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    /** Signed-in users by jwt. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Background ids each client has collected. */
    private final Map<String, Set<Integer>> collections = new ConcurrentHashMap<>();
    /** Pictures the AI endpoints made, served under files/gen/. */
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Feedback texts by the client id they came with ("" when signed out). */
    private final Map<String, JsonArray> feedback = new ConcurrentHashMap<>();
    /** Paths a test makes fail (e.g. "api/ai/gender"): true answers HTTP 500, false code 500 in an HTTP 200 answer. */
    public final Map<String, Boolean> failing = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Base URL ending in "/", for ApiService.BASE_URL. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The content lists as loaded from data.json; a test may change them (e.g. apk_update.code). */
    public JsonObject data() {
        return data;
    }

    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A one-time code the WeChat SDK would hand the app after the user openId agreed. */
    public String issueWxCode(String openId) {
        String code = "wx" + Integer.toHexString(random.nextInt()) + ids.incrementAndGet();
        wxCodes.put(code, openId);
        return code;
    }

    /** The feedback texts clientId sent, oldest first. */
    public JsonArray feedback(String clientId) {
        return feedback.getOrDefault(clientId, new JsonArray());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath().substring(1);
            if (failing.containsKey(path)) {
                send(ex, failing.get(path) ? 500 : 200, "application/json; charset=utf-8", answer(500, "服务繁忙").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("files/")) {
                byte[] file = file(path.substring(6));
                send(ex, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
                return;
            }
            JsonElement json = route(path, r);
            if (json == null) {
                send(ex, 404, "application/json; charset=utf-8", answer(404, "not found").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String path, Req r) throws IOException {
        switch (path) {
            // content lists
            case "api/bg/category":
                return data.get("bg_categories");
            case "api/bg/list":
                return bgList(r);
            case "api/bg/collect":
                return collect(r);
            case "api/bg/collect/list":
                return collectList(r);
            case "api/template/category":
                return ok(data.get("template_categories"));
            case "api/respects/category":
                return ok(data.get("respects_categories"));
            case "api/template/list":
                return ok(paged(select("templates", "type", r.get("type")), r.num("page", 1), r.num("limit", 20)));
            case "api/video/type":
                return ok(data.get("video_types"));
            case "api/video/list":
                return ok(paged(select("videos", "type", r.get("type")), r.num("page", 1), r.num("limit", 20)));
            case "api/photo/list":
                return ok(data.get("photos"));
            case "api/hair/list":
                return hairList(r);
            case "api/sky/list":
                return ok(data.get("skies"));
            case "api/vip/price":
                return ok(data.get("vip_price"));
            case "api/app/update":
                return ok(data.get("apk_update"));
            case "api/app/agreement":
                // The same texts with real line breaks; only the protocol answer carries "\n" escapes.
                return ok(JsonParser.parseString(data.get("agreement").toString().replace("\\\\n", "\\n").replace("\\\\t", "\\t")));
            case "api/app/protocol":
                return ok(data.get("agreement"));
            case "api/album/category":
                JsonObject categories = new JsonObject();
                categories.add("categoryList", data.get("album_categories"));
                return ok(categories);
            case "api/album/recommend":
                return ok(paged(select("albums", "recommend", "1"), r.num("page", 1), r.num("limit", 20)));
            case "api/album/list":
                return ok(paged(select("albums", "category_id", r.get("category_id")), r.num("page", 1), r.num("limit", 20)));
            // sign-in
            case "api/sms/send":
                return sendSms(r);
            case "api/login/phone":
                return phoneLogin(r);
            case "api/login/wechat":
                return wechatLogin(r);
            case "api/user/bind":
                return bind(r);
            case "api/user/cancel":
                return cancel(r);
            case "api/user/free":
                return free(r);
            case "api/feedback":
                feedback.computeIfAbsent(r.get("client_id") == null ? "" : r.get("client_id"), k -> new JsonArray())
                        .add(r.get("content"));
                return answer(200, "提交成功");
            // AI image tools
            case "api/ai/matting":
                return matting(r, "foreground");
            case "api/ai/things":
                return r.get("md5") == null ? answer(400, "缺少参数md5") : matting(r, "imageBase64");
            case "api/ai/face/detect":
                return faceDetect(r);
            case "api/ai/sky":
                return sky(r);
            case "api/ai/cartoon":
                return r.get("cartoonType") == null ? answer(400, "缺少参数cartoonType") : filtered(r, "imageBase64", Filter.CARTOON);
            case "api/ai/anime":
                return filtered(r, "resultImage", Filter.ANIME);
            case "api/ai/age":
                return r.get("age") == null ? answer(400, "缺少参数age") : filtered(r, "resultImage", r.num("age", 0) >= 40 ? Filter.OLD : Filter.YOUNG);
            case "api/ai/gender":
                return r.get("sex") == null ? answer(400, "缺少参数sex") : filtered(r, "resultImage", r.num("sex", 0) == 0 ? Filter.WARM : Filter.COOL);
            case "api/ai/repair":
                return filtered(r, "resultImage", Filter.REPAIR);
            case "api/ai/erase":
                return erase(r);
            case "api/ai/idphoto":
                return idPhoto(r);
            case "api/face/photo":
                return facePhoto(r);
            case "api/face/video":
                return faceVideo(r);
            case "api/face/order":
                JsonObject order = r.get("id") == null ? null : orders.get(r.get("id"));
                return order == null ? answer(404, "订单不存在") : ok(order);
            default:
                return null;
        }
    }

    // ---- content ----

    private JsonElement bgList(Req r) {
        String client = r.get("client_id");
        Set<Integer> mine = client == null ? new HashSet<Integer>() : collections.getOrDefault(client, new HashSet<Integer>());
        JsonArray out = new JsonArray();
        for (JsonElement e : paged(select("bg_items", "category", r.get("id")), r.num("page", 1), r.num("num", 20)).getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("is_collected", mine.contains(item.get("id").getAsInt()) ? 1 : 0);
            out.add(item);
        }
        return ok(out);
    }

    private JsonElement collect(Req r) {
        String client = r.get("client_id");
        if (client == null || client.isEmpty()) {
            return answer(401, "请先登录");
        }
        if (r.get("id") == null || select("bg_items", "id", r.get("id")).size() == 0) {
            return answer(404, "背景不存在");
        }
        Set<Integer> mine = collections.computeIfAbsent(client, k -> ConcurrentHashMap.newKeySet());
        if (r.num("is_collected", 0) == 1) {
            mine.remove(r.num("id", 0));
            return answer(200, "已取消收藏");
        }
        mine.add(r.num("id", 0));
        return answer(200, "收藏成功");
    }

    private JsonElement collectList(Req r) {
        String client = r.get("client_id");
        if (client == null || client.isEmpty()) {
            return answer(401, "请先登录");
        }
        Set<Integer> mine = collections.getOrDefault(client, new HashSet<Integer>());
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bg_items")) {
            if (mine.contains(e.getAsJsonObject().get("id").getAsInt())) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("is_collected", 1);
                out.add(item);
            }
        }
        return ok(out);
    }

    private JsonElement hairList(Req r) {
        JsonObject list = new JsonObject();
        list.add("list", r.get("sex") == null ? data.get("hair_styles") : select("hair_styles", "sex", r.get("sex")));
        return ok(list);
    }

    /** Items of the named list whose key equals value (as text); all of them when value is null. */
    private JsonArray select(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (value == null || (v != null && v.getAsString().equals(value))) {
                out.add(e);
            }
        }
        return out;
    }

    /** One page (1-based) of items with the paging fields of the answers. */
    private static JsonObject paged(JsonArray items, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("current_page", page);
        out.addProperty("per_page", size);
        out.addProperty("total", items.size());
        out.addProperty("last_page", Math.max(1, (items.size() + size - 1) / size));
        out.add("data", slice);
        return out;
    }

    // ---- sign-in ----

    private JsonElement sendSms(Req r) {
        String phone = r.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return answer(400, "手机号格式不正确");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return answer(200, "验证码已发送");
    }

    /** True once when code is the one last sent to phone. */
    private boolean checkSms(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code);
    }

    private JsonElement phoneLogin(Req r) {
        if (!checkSms(r.get("phone"), r.get("code"))) {
            return answer(400, "验证码错误");
        }
        return login("phone", r.get("phone"));
    }

    private JsonElement wechatLogin(Req r) {
        String openId = r.get("code") == null ? null : wxCodes.remove(r.get("code"));
        return openId == null ? answer(400, "微信授权失败") : login("wx_openid", openId);
    }

    /** Signs in the user whose key field equals value, making one if none; vip stays null. */
    private JsonElement login(String key, String value) {
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (u.has(key) && u.get(key).getAsString().equals(value)) {
                user = u;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", ids.incrementAndGet());
            user.addProperty("nickname", "用户" + user.get("id").getAsInt());
            user.addProperty("avatar", baseUrl + "files/img/avatar" + user.get("id").getAsInt() + ".png");
            user.addProperty("type", key.equals("phone") ? 1 : 2);
            user.addProperty(key, value);
        } else {
            users.values().remove(user);
        }
        String jwt = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        user.addProperty("jwt", jwt);
        users.put(jwt, user);
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"id", "nickname", "avatar", "type", "jwt"}) {
            answer.add(field, user.get(field));
        }
        return ok(answer);
    }

    private JsonElement bind(Req r) {
        JsonObject user = r.get("jwt") == null ? null : users.get(r.get("jwt"));
        if (user == null) {
            return answer(401, "请先登录");
        }
        String phone = r.get("phone");
        if (!checkSms(phone, r.get("code"))) {
            return answer(400, "验证码错误");
        }
        for (JsonObject u : users.values()) {
            if (u != user && u.has("phone") && u.get("phone").getAsString().equals(phone)) {
                return answer(400, "该手机号已绑定其他账号");
            }
        }
        user.addProperty("phone", phone);
        return answer(200, "绑定成功");
    }

    private JsonElement cancel(Req r) {
        JsonObject user = r.get("jwt") == null ? null : users.remove(r.get("jwt"));
        if (user == null) {
            return answer(401, "登录已失效");
        }
        collections.remove(user.get("id").getAsString());
        return answer(200, "注销成功");
    }

    private JsonElement free(Req r) {
        JsonObject user = r.get("jwt") == null ? null : users.get(r.get("jwt"));
        if (user == null) {
            return answer(401, "请先登录");
        }
        user.addProperty("free_" + r.get("type"), r.num("free", 0));
        return answer(200, "success");
    }

    // ---- AI image tools ----

    /** Foreground cut-out: the background colours along the border become transparent. */
    private JsonElement matting(Req r, String field) throws IOException {
        BufferedImage in = r.image();
        if (in == null) {
            return answer(400, "缺少图片");
        }
        BufferedImage out = cutOut(in);
        if (out == null) {
            return answer(500, "未识别到主体");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty(field, base64(out));
        return ok(answer);
    }

    /** Background colours are those covering a tenth of the border; pixels near one of them go. */
    private static BufferedImage cutOut(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        Map<Integer, Integer> border = new HashMap<>();
        for (int i = 0; i < 2 * (w + h); i++) {
            int p = in.getRGB(i < w ? i : i < 2 * w ? i - w : i < 2 * w + h ? 0 : w - 1,
                    i < w ? 0 : i < 2 * w ? h - 1 : (i - 2 * w) % h);
            border.merge(p & 0xE0E0E0, 1, Integer::sum);
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        boolean any = false;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in.getRGB(x, y);
                boolean background = false;
                for (Map.Entry<Integer, Integer> e : border.entrySet()) {
                    int c = e.getKey() | 0x101010;
                    background |= e.getValue() * 10 >= 2 * (w + h) && Math.abs(((p >> 16) & 255) - ((c >> 16) & 255))
                            + Math.abs(((p >> 8) & 255) - ((c >> 8) & 255)) + Math.abs((p & 255) - (c & 255)) <= 60;
                }
                if (!background) {
                    out.setRGB(x, y, p | 0xFF000000);
                    any = true;
                }
            }
        }
        return any ? out : null;
    }

    /** Face detection stand-in: a picture with any detail holds one face, its centre square. */
    private JsonElement faceDetect(Req r) throws IOException {
        BufferedImage in = r.image();
        if (in == null) {
            return answer(400, "缺少图片");
        }
        long sum = 0, sq = 0, red = 0, blue = 0;
        int w = in.getWidth(), h = in.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in.getRGB(x, y);
                int lum = (((p >> 16) & 255) * 3 + ((p >> 8) & 255) * 6 + (p & 255)) / 10;
                sum += lum;
                sq += (long) lum * lum;
                red += (p >> 16) & 255;
                blue += p & 255;
            }
        }
        long count = (long) w * h;
        double mean = (double) sum / count;
        JsonObject result = new JsonObject();
        if (Math.sqrt(Math.max(0, (double) sq / count - mean * mean)) < 8) {
            result.addProperty("errcode", 222202);
            result.addProperty("errmsg", "图片中没有人脸");
            JsonObject answer = answer(500, "图片中没有人脸");
            answer.add("data", result);
            return answer;
        }
        int side = Math.min(w, h) / 2;
        JsonObject location = new JsonObject();
        location.addProperty("left", (w - side) / 2);
        location.addProperty("top", (h - side) / 2);
        location.addProperty("width", side);
        location.addProperty("height", side);
        location.addProperty("rotation", 0);
        JsonObject gender = new JsonObject();
        gender.addProperty("type", red > blue ? "female" : "male");
        gender.addProperty("probability", 0.9);
        JsonObject face = new JsonObject();
        face.addProperty("face_token", Integer.toHexString((int) (sum ^ sq)));
        face.add("location", location);
        face.addProperty("face_probability", 1);
        face.addProperty("age", 18 + (int) (mean / 255 * 40));
        face.add("gender", gender);
        JsonArray faces = new JsonArray();
        faces.add(face);
        JsonObject list = new JsonObject();
        list.addProperty("face_num", 1);
        list.add("face_list", faces);
        result.addProperty("errcode", 0);
        result.addProperty("errmsg", "SUCCESS");
        result.add("result", list);
        return ok(result);
    }

    /** Sky segmentation: bluish bright pixels are sky; answers the mask and the picture without them. */
    private JsonElement sky(Req r) throws IOException {
        BufferedImage in = r.image();
        if (in == null) {
            return answer(400, "缺少图片");
        }
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        BufferedImage rest = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in.getRGB(x, y);
                int red = (p >> 16) & 255, green = (p >> 8) & 255, blue = p & 255;
                boolean isSky = blue > 120 && blue > red + 20 && blue >= green;
                mask.setRGB(x, y, isSky ? 0xFFFFFF : 0);
                rest.setRGB(x, y, isSky ? 0 : p | 0xFF000000);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("scoremap", base64(mask));
        answer.addProperty("final", base64(rest));
        return ok(answer);
    }

    /** Per-pixel looks of the cartoon, comic, age, gender and old-photo restoration tools. */
    private enum Filter {
        CARTOON, ANIME, OLD, YOUNG, WARM, COOL, REPAIR;

        int apply(int p) {
            int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255, a = p >>> 24;
            int lum = (r * 3 + g * 6 + b) / 10;
            switch (this) {
                case CARTOON:
                    r = r / 64 * 64 + 32;
                    g = g / 64 * 64 + 32;
                    b = b / 64 * 64 + 32;
                    break;
                case ANIME:
                    r = lum < 60 ? 20 : r / 85 * 85 + 40;
                    g = lum < 60 ? 20 : g / 85 * 85 + 40;
                    b = lum < 60 ? 20 : b / 85 * 85 + 40;
                    break;
                case OLD:
                    r = Math.min(255, lum + 40);
                    g = Math.min(255, lum + 20);
                    b = lum;
                    break;
                case YOUNG:
                    r = Math.min(255, r + 25);
                    g = Math.min(255, g + 15);
                    b = Math.min(255, b + 15);
                    break;
                case REPAIR:
                    // a faded photo gets its contrast back: stretched by half around the middle grey
                    r = Math.max(0, Math.min(255, (r - 128) * 3 / 2 + 128));
                    g = Math.max(0, Math.min(255, (g - 128) * 3 / 2 + 128));
                    b = Math.max(0, Math.min(255, (b - 128) * 3 / 2 + 128));
                    break;
                case WARM:
                    r = Math.min(255, r + 40);
                    b = Math.max(0, b - 20);
                    break;
                default:
                    b = Math.min(255, b + 40);
                    r = Math.max(0, r - 20);
            }
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    private JsonElement filtered(Req r, String field, Filter filter) throws IOException {
        BufferedImage in = r.image();
        if (in == null) {
            return answer(400, "缺少图片");
        }
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                out.setRGB(x, y, filter.apply(in.getRGB(x, y)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty(field, base64(out));
        return ok(answer);
    }

    /** Erasure: the pixels the mask marks (bright, opaque) are filled in from their neighbours. */
    private JsonElement erase(Req r) throws IOException {
        BufferedImage in = r.image();
        BufferedImage mask = decode(r.get("mask"));
        if (in == null || mask == null) {
            return answer(400, in == null ? "缺少图片" : "缺少消除区域");
        }
        int w = in.getWidth(), h = in.getHeight();
        int[] px = in.getRGB(0, 0, w, h, null, 0, w);
        boolean[] hole = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                hole[y * w + x] = (m >>> 24) > 127 && ((m >> 16) & 255) + ((m >> 8) & 255) + (m & 255) > 384;
            }
        }
        for (boolean changed = true; changed; ) {
            changed = false;
            boolean[] next = hole.clone();
            for (int i = 0; i < w * h; i++) {
                if (!hole[i]) {
                    continue;
                }
                int x = i % w, y = i / w, n = 0, rs = 0, gs = 0, bs = 0;
                for (int j : new int[]{x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1}) {
                    if (j >= 0 && !hole[j]) {
                        rs += (px[j] >> 16) & 255;
                        gs += (px[j] >> 8) & 255;
                        bs += px[j] & 255;
                        n++;
                    }
                }
                if (n > 0) {
                    px[i] = 0xFF000000 | (rs / n << 16) | (gs / n << 8) | bs / n;
                    next[i] = false;
                    changed = true;
                }
            }
            hole = next;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        JsonObject answer = new JsonObject();
        answer.addProperty("imageBase64", base64(out));
        return ok(answer);
    }

    /** ID photo: the cut-out person fitted to pxWidth x pxHeight, and a print sheet of copies. */
    private JsonElement idPhoto(Req r) throws IOException {
        BufferedImage in = r.image();
        if (in == null || r.get("md5") == null || r.num("pxWidth", 0) <= 0 || r.num("pxHeight", 0) <= 0) {
            return answer(400, in == null ? "缺少图片" : "缺少参数");
        }
        BufferedImage person = cutOut(in);
        int w = r.num("pxWidth", 0), h = r.num("pxHeight", 0);
        BufferedImage photo = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(color(r.get("bgColor"), new Color(0, true)));
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        double scale = Math.max((double) w / in.getWidth(), (double) h / in.getHeight());
        g.drawImage(person == null ? in : person, (int) (w - in.getWidth() * scale) / 2, (int) (h - in.getHeight() * scale) / 2,
                (int) (in.getWidth() * scale), (int) (in.getHeight() * scale), null);
        if (r.get("dress") != null && !r.get("dress").isEmpty()) {
            g.setColor(new Color(placeholderColour(r.get("dress"))));
            g.fillRoundRect(w / 8, h * 3 / 4, w * 3 / 4, h / 2, w / 4, h / 4);
        }
        g.dispose();
        int dpi = r.num("dpi", 300);
        int sheetW = Math.max(w, r.num("printMmWidth", 0) * dpi * 10 / 254);
        int sheetH = Math.max(h, r.num("printMmHeight", 0) * dpi * 10 / 254);
        BufferedImage sheet = new BufferedImage(sheetW, sheetH, BufferedImage.TYPE_INT_RGB);
        g = sheet.createGraphics();
        g.setColor(color(r.get("printBgColor"), Color.WHITE));
        g.fillRect(0, 0, sheetW, sheetH);
        int gap = dpi / 25, cols = Math.max(1, (sheetW - gap) / (w + gap)), rows = Math.max(1, (sheetH - gap) / (h + gap));
        for (int i = 0; i < cols * rows; i++) {
            g.drawImage(photo, gap + (i % cols) * (w + gap), gap + (i / cols) * (h + gap), null);
        }
        g.dispose();
        JsonObject answer = new JsonObject();
        answer.addProperty("idPhotoImage", store(photo));
        answer.addProperty("printLayoutImage", store(sheet));
        return ok(answer);
    }

    /** Photo face swap: the centre of the uploaded face pasted into the template picture. */
    private JsonElement facePhoto(Req r) throws IOException {
        BufferedImage in = r.image();
        JsonArray template = select("photos", "id", r.get("template_id"));
        if (in == null || r.get("template_id") == null || template.size() == 0) {
            return answer(400, in == null ? "缺少图片" : "模板不存在");
        }
        BufferedImage out = ImageIO.read(new ByteArrayInputStream(placeholder("photo" + r.get("template_id"))));
        layFace(in, out);
        JsonObject answer = new JsonObject();
        answer.addProperty("image", base64(out));
        return ok(answer);
    }

    /** The centre square of the face picture pasted into out, half out's width wide, a quarter down. */
    private static void layFace(BufferedImage in, BufferedImage out) {
        int side = Math.min(in.getWidth(), in.getHeight()) / 2, size = out.getWidth() / 2;
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, size / 2, out.getHeight() / 4, size / 2 + size, out.getHeight() / 4 + size,
                (in.getWidth() - side) / 2, (in.getHeight() - side) / 2, (in.getWidth() + side) / 2, (in.getHeight() + side) / 2, null);
        g.dispose();
    }

    /**
     * Video face swap: an order that is done at once; the result is the template's video decoded
     * frame by frame, the face laid into each frame as in the photo face swap, and encoded again.
     */
    private JsonElement faceVideo(Req r) throws IOException {
        BufferedImage in = r.image();
        JsonArray template = select("videos", "id", r.get("template_id"));
        if (in == null || r.get("template_id") == null || template.size() == 0) {
            return answer(400, in == null ? "缺少图片" : "模板不存在");
        }
        String url = template.get(0).getAsJsonObject().get("video_url").getAsString();
        byte[] video = file(url.substring((baseUrl + "files/").length()));
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(ids.incrementAndGet()));
        order.addProperty("status", 1);
        order.addProperty("resultUrl", store(swapFace(video, in), ".mp4"));
        orders.put(order.get("id").getAsString(), order);
        JsonObject answer = new JsonObject();
        answer.add("id", order.get("id"));
        return ok(answer);
    }

    /** An MP4 of video's frames, at its frame rate, each with the face laid in. */
    private static byte[] swapFace(byte[] video, BufferedImage face) throws IOException {
        File out = File.createTempFile("face", ".mp4");
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(video)));
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            int fps = (int) Math.max(1, Math.round(meta.getTotalFrames() / meta.getTotalDuration()));
            try (SeekableByteChannel channel = NIOUtils.writableChannel(out)) {
                AWTSequenceEncoder encoder = new AWTSequenceEncoder(channel, Rational.R(fps, 1));
                for (Picture frame = grab.getNativeFrame(); frame != null; frame = grab.getNativeFrame()) {
                    BufferedImage image = AWTUtil.toBufferedImage(frame);
                    layFace(face, image);
                    encoder.encodeImage(image);
                }
                encoder.finish();
            }
            return Files.readAllBytes(out.toPath());
        } catch (JCodecException e) {
            throw new IOException(e);
        } finally {
            out.delete();
        }
    }

    // ---- files ----

    /** Served files: generated results, solid placeholder pictures, zips from data.json, videos. */
    private byte[] file(String name) throws IOException {
        if (name.startsWith("gen/")) {
            return generated.get(name.substring(4));
        }
        if (name.startsWith("img/") && name.endsWith(".png")) {
            return placeholder(name.substring(4, name.length() - 4));
        }
        if (name.startsWith("zip/") && name.endsWith(".zip")) {
            JsonElement spec = data.getAsJsonObject("zips").get(name.substring(4, name.length() - 4));
            return spec == null ? null : zip(name, spec.getAsJsonObject());
        }
        if (name.startsWith("video/") && !name.contains("..")) {
            File f = new File(DIR, name);
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        }
        return null;
    }

    /** A 270x480 PNG of one colour that depends on name. */
    private static byte[] placeholder(String name) throws IOException {
        return placeholder(name, 270, 480);
    }

    private static byte[] placeholder(String name, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(placeholderColour(name)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return png(image);
    }

    private static int placeholderColour(String name) {
        // The hash is mixed so that names differing in one digit (sky601, sky602) get distinct hues.
        return Color.HSBtoRGB(((name.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.55f, 0.85f);
    }

    /** A picture of a zip: a placeholder of the size its template.json gives it, else 270x480. */
    private static byte[] layer(String name, JsonObject spec, String entry) throws IOException {
        int w = 270, h = 480;
        if (spec.has("template.json")) {
            for (JsonElement l : spec.getAsJsonArray("template.json")) {
                if (l.getAsJsonObject().get("photoName").getAsString().equals(entry)) {
                    w = l.getAsJsonObject().get("width").getAsInt();
                    h = l.getAsJsonObject().get("height").getAsInt();
                }
            }
        }
        return placeholder(name + entry, w, h);
    }

    /** Zip whose entries are spec's keys: "png" gives a placeholder picture, JSON is written as text. */
    private static byte[] zip(String name, JsonObject spec) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> e : spec.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                JsonElement v = e.getValue();
                zip.write(v.isJsonPrimitive() && v.getAsString().equals("png") ? layer(name, spec, e.getKey())
                        : (v.isJsonPrimitive() ? v.getAsString() : v.toString()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private String store(BufferedImage image) throws IOException {
        return store(png(image), ".png");
    }

    private String store(byte[] bytes, String suffix) {
        String name = ids.incrementAndGet() + suffix;
        generated.put(name, bytes);
        return baseUrl + "files/gen/" + name;
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip"
                : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = answer(200, "success");
        answer.add("data", data);
        return answer;
    }

    /** An answer of code and msg only (also used for plain successes, code 200). */
    private static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** Colour of "RRGGBB" or "AARRGGBB" text. */
    private static Color color(String hex, Color fallback) {
        if (hex == null || !hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            return fallback;
        }
        long v = Long.parseLong(hex, 16);
        return new Color((int) (hex.length() == 6 ? v | 0xFF000000L : v), true);
    }

    private static BufferedImage decode(String base64) throws IOException {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1))));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String base64(BufferedImage image) throws IOException {
        return Base64.getEncoder().encodeToString(png(image));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Parameters of a request from its query, form body or multipart body (with its file part). */
    private static final class Req {
        private final Map<String, String> params = new HashMap<>();
        private byte[] file;

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = readAll(in);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String key) {
            return params.get(key);
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The picture sent as Base64 ("image", "imageBase64" or "base64") or as the file part. */
        BufferedImage image() throws IOException {
            for (String key : new String[]{"image", "imageBase64", "base64"}) {
                if (params.get(key) != null) {
                    return decode(params.get(key));
                }
            }
            return file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        }

        private void parse(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int start = text.indexOf(delimiter);
            while (start >= 0) {
                int headersStart = start + delimiter.length() + 2;
                int headersEnd = text.indexOf("\r\n\r\n", headersStart);
                int end = text.indexOf("\r\n" + delimiter, headersStart);
                if (headersEnd < 0 || end < 0) {
                    return;
                }
                String headers = text.substring(headersStart, headersEnd);
                int nameAt = headers.indexOf("name=\"") + 6;
                String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                if (headers.contains("filename=")) {
                    file = content;
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = end + 2;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
