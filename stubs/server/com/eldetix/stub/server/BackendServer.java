/*
 * Stand-in for the app's backend, a remote service that no test or local run can reach. A small
 * HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that answers the paths the app's clients call,
 * with the envelope {"code","msg","data"}, the "token" header and the Spring-style expiry body.
 * Every reply is computed from in-memory state, seeded from seed.json (class path "/seed.json",
 * else stubs/server/seed.json). SMS codes are "sent" by writing them to System.out.
 */
package com.eldetix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {

    private static final String OK = "200";
    private static final String FAIL = "500";
    private static final long SMS_TTL_MS = 5 * 60 * 1000L;
    /** Where FddScanFace asks for a face check's signature (below the host the page names). */
    private static final String FACE_SIGN = "fddAuthenticationService/v2/sdk/generateSDKSign.action";
    /** Goods fields the owner sends (AddGoodsSrcParamVo) and the lists echo back. */
    private static final String[] GOODS_FIELDS = {"startAddress", "startAddressDetail", "startProvinceCode",
            "startCityCode", "startCountyCode", "startAddressLatitude", "startAddressLongitude", "endAddress",
            "endAddressDetail", "endProvinceCode", "endCityCode", "endCountyCode", "endAddressLatitude",
            "endAddressLongitude", "goodsName", "cargoWeight", "cargoVolume", "hangdingMode", "packageType",
            "loadingTime", "unloadTime", "vehicleLength", "vehicleType", "remark", "shipmentRequire", "sysSource"};
    private static final String[] COMPANY_FIELDS = {"companyName", "legalPerson", "legalPersonId", "creditCode",
            "businessLicensePic", "idcardFrontPic", "idcardObversePic", "userPic"};
    private static final String[] DIGITS = {"01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private static volatile BackendServer current;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();
    private final Map<String, JsonObject> goodCollections = new LinkedHashMap<>();
    private final Map<String, JsonObject> truckCollects = new LinkedHashMap<>();
    private final Map<String, JsonObject> contracts = new LinkedHashMap<>();
    private final Map<String, JsonObject> verifications = new LinkedHashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> images = new ArrayList<>();
    private final List<JsonObject> ideas = new ArrayList<>();
    private final Set<String> inviteCodes = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String lastCaptcha;
    private int seq;

    private interface Route {
        Object run(Call c) throws IOException;
    }

    /** One request: its parameters (query, form, JSON or multipart fields merged), files and user. */
    private static final class Call {
        HttpExchange ex;
        String path;
        String base;
        JsonObject p = new JsonObject();
        List<Part> parts = new ArrayList<>();
        JsonObject user;
        String token;
        boolean written;

        String s(String key) {
            return str(p, key);
        }
    }

    private static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** A business error: code other than "200", the message shown to the user, optional data. */
    private static final class Biz extends RuntimeException {
        final String code;
        final JsonElement data;

        Biz(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static Biz biz(String msg) {
        return new Biz(FAIL, msg, JsonNull.INSTANCE);
    }

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        // account
        open("sys/createCode", this::captcha);
        open("app/user/sendMobileCode", this::sendSms);
        open("app/user/login", this::login);
        open("app/getVersion", this::version);
        route("sys/loginOut", this::logout);
        route("user/loginOutUser", this::cancelAccount);
        route("user/driver/upRegistrationId", this::registrationId);
        route("user/company/getInfo", c -> company(c.user));
        route("user/company/add", c -> saveCompany(c, false));
        route("user/company/update", c -> saveCompany(c, true));
        route("user/company/updateHeadImage", this::headImage);
        route("file/upload", this::upload);
        route("idea/insertIdea", this::idea);
        // reference data
        route("city/list", c -> seed.get("cities"));
        route("system/dict/data/getDictByType", c -> dict(c.s("dictType")));
        route("banner/getBannerData", this::banners);
        route("wlGoods/getRequire", c -> seed.get("goodsRequire"));
        // goods
        route("wlGoods/add", c -> addGoods(c, null));
        route("wlGoods/edit", this::editGoods);
        route("wlGoods/copy", this::copyGoods);
        route("wlGoods/cancel", this::cancelGoods);
        route("wlGoods/getWlGoodsList", c -> goodsPage(c, true));
        route("wlGoods/history/query", c -> goodsPage(c, false));
        route("wlGoods/getAppFindWlGoodsDetails", c -> goodsDetail(ownGoods(c)));
        route("wlGoods/getOftenAddress", this::oftenAddress);
        route("wlGoods/getContactDriver", this::contactDrivers);
        route("goodCollection/add", this::collect);
        route("goodCollection/list", this::collections);
        route("goodCollection/cancel", this::uncollect);
        // offers and orders
        route("wlGoods/price/getWlGoodsPriceList", this::offerPage);
        route("wlGoods/price/getWlGoodsPriceDetails", c -> offerRecord(offerOf(ownGoods(c), c.s("priceId"))));
        route("wlGoods/price/cancel", this::rejectOffer);
        route("myWlOrder/getWaitSignList", c -> orderPage(c, "wait"));
        route("myWlOrder/getTransitList", c -> orderPage(c, "transit"));
        route("myWlOrder/getFinishList", c -> orderPage(c, "finish"));
        route("myWlOrder/getCancelList", c -> orderPage(c, "cancel"));
        route("myWlOrder/getGoodsDetails", c -> goodsDetail(ownGoods(c)));
        route("myWlOrder/signInform", this::signInform);
        route("myWlOrder/cancelSignInform", this::cancelSignInform);
        route("myWlOrder/confirmShipment", c -> confirm(c, "3", "4", "confirmShipmentTime", "1"));
        route("myWlOrder/confirmUnload", c -> confirm(c, "4", "5", "confirmUnloadTime", "2"));
        route("myWlOrder/applyCancelOrder", this::applyCancel);
        route("myWlOrder/acceptCancelOrder", this::acceptCancel);
        route("myWlOrder/getCancelOrder", this::cancelInfo);
        route("wlGoods/exception/add", this::addException);
        route("wlGoods/exception/getDetails", this::exceptionInfo);
        route("wlGoods/exception/cancel", this::cancelException);
        route("iamge/list", this::imageList);
        // drivers
        route("truckCollect/list", this::truckCollectList);
        route("truckCollect/add", this::truckCollectAdd);
        route("truckCollect/delete", this::truckCollectDelete);
        route("gpsLogCollect/getNaverCarlist", this::nearbyCars);
        // wallet
        route("wxPay/createOrder", this::payCreate);
        route("wxPay/queryPayStatus", this::payQuery);
        // e-sign
        route("fdd/register", this::fddRegister);
        route("fdd/getUserInfo", c -> requireCompany(c.user));
        route("fdd/personVerify", c -> fddVerify(c, false));
        route("fdd/companyVerify", c -> fddVerify(c, true));
        route("fdd/findVerifyInfo", this::fddVerifyResult);
        route("fdd/generateContract", this::fddContract);
        route("fdd/extSign", this::fddSignUrl);
        route("fdd/autoAuthSign", this::fddAutoAuth);
        route("fdd/extSignCompanyAuto", this::fddAutoSign);
        route("fdd/findSignResult", this::fddSignResult);
        reset();
    }

    // ---------------------------------------------------------------- life cycle and test access

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            current = server;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9002);
        System.out.println(server.baseUrl());
    }

    /** The server started last, or null. */
    public static BackendServer current() {
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        if (current == this) {
            current = null;
        }
    }

    /** The last SMS code sent to the phone by the server started last, or null. */
    public static String lastSmsCode(String phone) {
        BackendServer s = current;
        if (s == null) {
            return null;
        }
        synchronized (s) {
            return s.lastSms.get(phone);
        }
    }

    /** The text of the captcha picture issued last by the server started last, or null. */
    public static String lastCaptchaCode() {
        BackendServer s = current;
        if (s == null) {
            return null;
        }
        synchronized (s) {
            return s.lastCaptcha;
        }
    }

    /** Every token issued so far stops being valid; later calls get the expiry body. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /**
     * A new release of the owner app (appType "2") replaces the current one; its package is served
     * under file/ unless fileServed is false (a release whose download fails).
     */
    public synchronized void publishVersion(int versionCode, int versionCodeMin, String isCoerce, boolean fileServed) {
        String name = "owner-" + versionCode + ".apk";
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if ("2".equals(str(v, "appType"))) {
                v.addProperty("versionCode", versionCode);
                v.addProperty("versionCodeMin", versionCodeMin);
                v.addProperty("versionName", "1." + versionCode);
                v.addProperty("isCoerce", isCoerce);
                v.addProperty("describe", "版本 1." + versionCode);
                v.addProperty("appUrl", "file/" + name);
            }
        }
        if (fileServed) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionCode=" + versionCode).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(name, out.toByteArray());
        }
    }

    /** The back office's review of a user's company: its auditStatus becomes the given one. */
    public synchronized void review(String phone, String auditStatus) {
        JsonObject u = userByPhone(phone);
        if (u == null || !u.has("company")) {
            throw new IllegalStateException("no company for " + phone);
        }
        u.getAsJsonObject("company").addProperty("auditStatus", auditStatus);
    }

    /** The registration id that the user with this phone sent last, or null. */
    public synchronized String registrationId(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null || !u.has("registrationId") ? null : str(u, "registrationId");
    }

    /** The driver of the offer the owner signed signs too: the order moves from "2" to "3". */
    public synchronized void driverSign(String goodsId) {
        JsonObject g = goods.get(goodsId);
        if (g == null || !"2".equals(str(g, "status"))) {
            throw new IllegalStateException("goods " + goodsId + " is not waiting for the driver");
        }
        driverSigns(g);
    }

    /** The driver of an order asks to cancel it; the owner answers through acceptCancelOrder. */
    public synchronized void driverApplyCancel(String goodsId, String reason) {
        JsonObject g = goods.get(goodsId);
        if (g == null || !in(str(g, "status"), "3", "4") || "1".equals(str(g, "cancelStatus"))) {
            throw new IllegalStateException("goods " + goodsId + " has no order to cancel");
        }
        askCancel(g, "02", reason);
    }

    /** A seeded driver (by phone) makes an offer on a goods; returns the new priceId. */
    public synchronized String driverOffer(String goodsId, String driverPhone, String amount) {
        JsonObject g = goods.get(goodsId);
        JsonObject d = driverByPhone(driverPhone);
        if (g == null || d == null || !in(str(g, "status"), "0", "1")) {
            throw new IllegalStateException("no open goods " + goodsId + " or driver " + driverPhone);
        }
        JsonObject o = makeOffer(g, d);
        o.addProperty("amount", amount);
        return str(o, "priceId");
    }

    /** Sets a user's e-sign account: registered or not, identity verified, auto-sign authorised. */
    public synchronized void fddAccount(String phone, boolean registered, boolean verified, boolean autoAuth) {
        JsonObject u = userByPhone(phone);
        u.remove("fdd");
        if (registered) {
            JsonObject f = fdd(u);
            f.addProperty("customerId", "FDD" + str(u, "userId"));
            f.addProperty("verified", verified);
            f.addProperty("autoAuth", autoAuth);
        }
    }

    /** How many requests reached the path (as the app calls it, e.g. "fdd/findSignResult"). */
    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The driver of an open offer withdraws it: it leaves the quotes and joins the withdrawn ones. */
    public synchronized void driverWithdraw(String priceId) {
        JsonObject o = offers.get(priceId);
        if (o == null || !"0".equals(str(o, "status"))) {
            throw new IllegalStateException("no open offer " + priceId);
        }
        cancelOffer(o, "02");
        refreshOpen(goods.get(str(o, "goodsId")));
    }

    /**
     * The live record of a WeChat pay order, or null. Its "paid" flag is never set here: WeChat's
     * payment notice can't reach this machine, so only a test sets it.
     */
    public synchronized JsonObject payOrder(String outTradeNo) {
        return payments.get(outTradeNo);
    }

    /** A copy of the WeChat pay order created last (out_trade_no, prepay_id, v3_key, ...), or null. */
    public synchronized JsonObject lastPayOrder() {
        JsonObject last = null;
        for (JsonObject pay : payments.values()) {
            last = pay;
        }
        return last == null ? null : last.deepCopy();
    }

    /** Whether the token still opens the account it was issued for (not logged out or deleted). */
    public synchronized boolean tokenValid(String token) {
        return tokens.containsKey(token);
    }

    /** Back to the seed state: seeded data only, no tokens, codes, uploads or new records. */
    public synchronized void reset() {
        seed = gson.fromJson(readSeed(), JsonObject.class);
        users.clear();
        drivers.clear();
        goods.clear();
        offers.clear();
        goodCollections.clear();
        truckCollects.clear();
        contracts.clear();
        verifications.clear();
        calls.clear();
        payments.clear();
        contacts.clear();
        images.clear();
        ideas.clear();
        inviteCodes.clear();
        tokens.clear();
        captchas.clear();
        smsCodes.clear();
        smsTimes.clear();
        lastSms.clear();
        files.clear();
        lastCaptcha = null;
        seq = 100000;
        index(seed, "users", "userId", users);
        index(seed, "drivers", "driverId", drivers);
        index(seed, "goods", "goodsId", goods);
        index(seed, "offers", "priceId", offers);
        index(seed, "goodCollections", "goodsCollectionId", goodCollections);
        index(seed, "truckCollects", "truckCollectId", truckCollects);
        for (JsonElement e : seed.getAsJsonArray("contacts")) {
            contacts.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("inviteCodes")) {
            inviteCodes.add(e.getAsString());
        }
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            files.put("banner" + (++n) + ".png", bannerPng(Color.decode(str(e.getAsJsonObject(), "color"))));
        }
    }

    private static void index(JsonObject seed, String key, String idField, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(str(o, idField), o);
        }
    }

    private static String readSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String name : new String[]{"stubs/server/seed.json", "seed.json"}) {
            File f = new File(name);
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    return new String(readAll(in), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found on the class path or in stubs/server");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void route(String path, Route r) {
        routes.put(path, r);
    }

    private void open(String path, Route r) {
        routes.put(path, r);
        open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            Call c = new Call();
            c.ex = ex;
            c.path = path;
            String host = ex.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            readParams(c);
            synchronized (this) {
                calls.merge(path, 1, Integer::sum);
                if (path.startsWith("fdd/page/")) {
                    page(c);
                } else if (path.equals(FACE_SIGN)) {
                    faceSign(c);
                } else if (path.startsWith("file/") && !path.equals("file/upload")) {
                    serveFile(c);
                } else if (!routes.containsKey(path)) {
                    reply(ex, 404, envelope("404", "接口不存在", JsonNull.INSTANCE), "application/json");
                } else {
                    c.token = ex.getRequestHeaders().getFirst("token");
                    String uid = c.token == null ? null : tokens.get(c.token);
                    c.user = uid == null ? null : users.get(uid);
                    if (c.user == null && !open.contains(path)) {
                        expired(c);
                    } else {
                        dispatch(c, routes.get(path));
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reply(ex, 500, envelope(FAIL, "服务器内部错误", JsonNull.INSTANCE), "application/json");
        } finally {
            ex.close();
        }
    }

    private void dispatch(Call c, Route r) throws IOException {
        String code = OK;
        String msg = "操作成功";
        Object data;
        try {
            data = r.run(c);
        } catch (Biz b) {
            code = b.code;
            msg = b.getMessage();
            data = b.data;
        }
        System.out.println("[backend] " + c.ex.getRequestMethod() + " /" + c.path + " -> " + code
                + (OK.equals(code) ? "" : " " + msg));
        if (!c.written) {
            reply(c.ex, 200, envelope(code, msg, data), "application/json");
        }
    }

    private void expired(Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("timestamp", now());
        // The expiry body gives its status as the string "500". Spring Boot's default error body
        // gives the status as a JSON number instead.
        body.addProperty("status", "500");
        body.addProperty("error", "Internal Server Error");
        body.addProperty("message", "401");
        body.addProperty("path", "/" + c.path);
        System.out.println("[backend] " + c.ex.getRequestMethod() + " /" + c.path + " -> token invalid");
        reply(c.ex, 500, gson.toJson(body), "application/json");
    }

    /** Keeps "data" present even when null: the raw presenters read it with getString("data"). */
    private String envelope(String code, String msg, Object data) {
        JsonElement d = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        return "{\"code\":" + gson.toJson(code) + ",\"msg\":" + gson.toJson(msg) + ",\"data\":"
                + (d.isJsonNull() ? "null" : gson.toJson(d)) + "}";
    }

    private static void reply(HttpExchange ex, int status, String body, String type) throws IOException {
        reply(ex, status, body.getBytes(StandardCharsets.UTF_8), type + ";charset=UTF-8");
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static void readParams(Call c) throws IOException {
        String query = c.ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, c.p);
        }
        byte[] body = readAll(c.ex.getRequestBody());
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), c);
            }
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject json = new Gson().fromJson(text, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                c.p.add(e.getKey(), e.getValue());
            }
        } else if (!text.isEmpty() && !text.startsWith("[")) {
            form(text, c.p);
        }
    }

    private static void form(String text, JsonObject into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.addProperty(k, v);
        }
    }

    private static void multipart(byte[] body, String boundary, Call c) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            Matcher name = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Part part = new Part();
            part.name = name.find() ? name.group(1) : "";
            part.filename = file.find() ? file.group(1) : null;
            part.data = data;
            if (part.filename != null) {
                c.parts.add(part);
            } else {
                c.p.addProperty(part.name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- account

    private Object captcha(Call c) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(random.nextInt(10));
        }
        captchas.put(clientKey(c), code.toString());
        lastCaptcha = code.toString();
        System.out.println("[backend] captcha for " + clientKey(c) + ": " + code);
        c.ex.getResponseHeaders().set("Cache-Control", "no-store");
        reply(c.ex, 200, captchaPng(code.toString()), "image/png");
        c.written = true;
        return null;
    }

    /** The app sends no key with the captcha, so the caller's address (or an explicit key) ties it. */
    private static String clientKey(Call c) {
        for (String k : new String[]{"key", "uuid"}) {
            if (!c.s(k).isEmpty()) {
                return c.s(k);
            }
        }
        return c.ex.getRemoteAddress().getAddress().getHostAddress();
    }

    private Object sendSms(Call c) {
        String phone = c.s("userName");
        if (!phone.matches("1\\d{10}")) {
            throw biz("手机号码格式不正确");
        }
        String key = clientKey(c);
        String expected = captchas.get(key);
        if (expected == null) {
            throw biz("请先获取图片验证码");
        }
        if (!expected.equalsIgnoreCase(c.s("verCode").trim())) {
            throw biz("图片验证码错误");
        }
        captchas.remove(key);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsTimes.put(phone, System.currentTimeMillis());
        lastSms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code + " (验证码，5分钟内有效)");
        return "验证码已发送";
    }

    private Object login(Call c) {
        String phone = c.s("userName");
        String invite = c.s("inviteCode").trim();
        boolean register = "0".equals(c.s("loginType"));
        if (!phone.matches("1\\d{10}")) {
            throw biz("手机号码格式不正确");
        }
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(c.s("verCode").trim())) {
            throw biz("短信验证码错误");
        }
        if (System.currentTimeMillis() - smsTimes.get(phone) > SMS_TTL_MS) {
            throw biz("短信验证码已过期，请重新获取");
        }
        JsonObject u = userByPhone(phone);
        if (register) {
            if (u != null) {
                throw biz("该手机号已注册，请直接登录");
            }
            if (!invite.isEmpty() && !invite.matches("\\d{6}")) {
                throw biz("请输入6位的邀请码");
            }
            if (!invite.isEmpty() && !inviteCodes.contains(invite) && userByInvite(invite) == null) {
                throw biz("邀请码不存在");
            }
            u = new JsonObject();
            u.addProperty("userId", id());
            u.addProperty("userName", phone);
            u.addProperty("nickName", "用户" + phone.substring(7));
            u.addProperty("avatar", "");
            String own;
            do {
                own = String.format("%06d", random.nextInt(1000000));
            } while (inviteCodes.contains(own) || userByInvite(own) != null);
            u.addProperty("inviteCode", own);
            u.addProperty("invitedBy", invite);
            u.addProperty("createTime", now());
            users.put(str(u, "userId"), u);
        } else if (u == null) {
            throw biz("该手机号未注册，请先注册");
        }
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "userId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("token", token);
        JsonObject sys = new JsonObject();
        for (String k : new String[]{"userId", "userName", "nickName", "avatar", "inviteCode"}) {
            sys.addProperty(k, str(u, k));
        }
        sys.addProperty("userType", "01");
        sys.addProperty("phonenumber", phone);
        vo.add("sysUser", sys);
        if (u.has("company")) {
            JsonObject co = new JsonObject();
            for (String k : new String[]{"companyId", "companyName", "legalPerson", "legalPersonId", "creditCode",
                    "userPic", "auditStatus"}) {
                co.addProperty(k, str(u.getAsJsonObject("company"), k));
            }
            vo.add("company", co);
        }
        return vo;
    }

    private Object version(Call c) {
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            if (str(e.getAsJsonObject(), "appType").equals(c.s("appType"))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                if (!str(v, "appUrl").isEmpty()) {
                    v.addProperty("appUrl", c.base + str(v, "appUrl"));
                }
                return v;
            }
        }
        throw biz("未找到版本信息");
    }

    private Object logout(Call c) {
        tokens.remove(c.token);
        return "退出成功";
    }

    private Object cancelAccount(Call c) {
        String uid = str(c.user, "userId");
        tokens.values().removeIf(uid::equals);
        users.remove(uid);
        return "注销成功";
    }

    private Object registrationId(Call c) {
        c.user.addProperty("registrationId", c.s("registrationId"));
        return "更新成功";
    }

    /** The user's company; before any submission a blank record (empty auditStatus), as the callers read it. */
    private Object company(JsonObject u) {
        if (u.has("company")) {
            return u.getAsJsonObject("company");
        }
        JsonObject blank = new JsonObject();
        blank.addProperty("userId", str(u, "userId"));
        for (String k : COMPANY_FIELDS) {
            blank.addProperty(k, "");
        }
        blank.addProperty("auditStatus", "");
        return blank;
    }

    private JsonObject requireCompany(JsonObject u) {
        if (!u.has("company")) {
            throw biz("请先完成实名认证");
        }
        return u.getAsJsonObject("company");
    }

    private Object saveCompany(Call c, boolean update) {
        JsonObject co = c.user.has("company") ? c.user.getAsJsonObject("company") : null;
        if (!update && co != null) {
            throw biz("认证资料已提交，请勿重复提交");
        }
        if (update && co == null) {
            throw biz("请先提交认证资料");
        }
        if (update && !"3".equals(str(co, "auditStatus"))) {
            throw biz("认证资料审核通过后不能修改");
        }
        String[][] required = {{"legalPerson", "请输入姓名"}, {"legalPersonId", "请输入身份证号"},
                {"userPic", "请上传头像"}, {"idcardFrontPic", "请上传身份证正面照"}, {"idcardObversePic", "请上传身份证反面照"}};
        for (String[] r : required) {
            if (c.s(r[0]).isEmpty()) {
                throw biz(r[1]);
            }
        }
        if (co == null) {
            co = new JsonObject();
            co.addProperty("companyId", id());
            co.addProperty("userId", str(c.user, "userId"));
            co.addProperty("createTime", now());
        }
        for (String k : COMPANY_FIELDS) {
            co.addProperty(k, c.s(k));
        }
        // The review: a valid ID number, and an 18-character credit code when one is given.
        boolean pass = validIdNumber(c.s("legalPersonId"))
                && (c.s("creditCode").isEmpty() || c.s("creditCode").matches("[0-9A-Z]{18}"));
        co.addProperty("auditStatus", pass ? "2" : "3");
        co.addProperty("auditTime", now());
        co.addProperty("shipperTypeNote", pass ? "审核通过" : "身份证号或统一社会信用代码有误");
        c.user.add("company", co);
        if (str(c.user, "avatar").isEmpty()) {
            c.user.addProperty("avatar", c.s("userPic"));
        }
        return "提交成功";
    }

    private static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object headImage(Call c) {
        if (!str(c.user, "userId").equals(c.s("userId"))) {
            throw biz("只能修改自己的头像");
        }
        if (c.s("headUrl").isEmpty()) {
            throw biz("请上传头像");
        }
        c.user.addProperty("avatar", c.s("headUrl"));
        if (c.user.has("company")) {
            c.user.getAsJsonObject("company").addProperty("userPic", c.s("headUrl"));
        }
        return "修改成功";
    }

    private Object upload(Call c) {
        if (c.parts.isEmpty()) {
            throw biz("请选择要上传的文件");
        }
        JsonArray list = new JsonArray();
        for (Part part : c.parts) {
            String ext = part.filename.lastIndexOf('.') >= 0
                    ? part.filename.substring(part.filename.lastIndexOf('.')).toLowerCase() : "";
            String name = id() + ext;
            files.put(name, part.data);
            JsonObject vo = new JsonObject();
            vo.addProperty("path", c.base + "file/" + name);
            vo.addProperty("name", part.filename);
            vo.addProperty("size", part.data.length);
            list.add(vo);
        }
        return list;
    }

    private void serveFile(Call c) throws IOException {
        String name = c.path.substring("file/".length());
        byte[] data = files.get(name);
        if (data == null) {
            reply(c.ex, 404, new byte[0], "application/octet-stream");
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg"
                : ext.equals("gif") ? "image/gif" : ext.equals("webp") ? "image/webp"
                : ext.equals("pdf") ? "application/pdf" : "application/octet-stream";
        reply(c.ex, 200, data, type);
    }

    private Object idea(Call c) {
        JsonObject idea = new JsonObject();
        boolean any = false;
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            idea.add(e.getKey(), e.getValue());
            any |= e.getValue().isJsonPrimitive() && !e.getValue().getAsString().trim().isEmpty();
        }
        if (!any) {
            throw biz("请填写反馈内容");
        }
        idea.addProperty("ideaId", id());
        idea.addProperty("userId", str(c.user, "userId"));
        idea.addProperty("createTime", now());
        ideas.add(idea);
        return str(idea, "ideaId");
    }

    // ---------------------------------------------------------------- reference data

    private JsonArray dict(String type) {
        JsonArray out = new JsonArray();
        JsonElement list = seed.getAsJsonObject("dicts").get(type);
        if (list != null) {
            int sort = 0;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("dictType", type);
                d.addProperty("dictSort", ++sort);
                out.add(d);
            }
        }
        return out;
    }

    private Object banners(Call c) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = new JsonObject();
            b.addProperty("bannerId", String.valueOf(++n));
            b.addProperty("title", str(e.getAsJsonObject(), "title"));
            b.addProperty("bannerUrl", c.base + "file/banner" + n + ".png");
            b.addProperty("sort", n);
            out.add(b);
        }
        return out;
    }

    /** Dictionary labels for comma-separated values; a value not in the dictionary stays as it is. */
    private String labels(String type, String values) {
        if (values.isEmpty()) {
            return "";
        }
        List<String> out = new ArrayList<>();
        for (String v : values.split(",")) {
            String label = v;
            for (JsonElement e : dict(type)) {
                if (str(e.getAsJsonObject(), "dictValue").equals(v)) {
                    label = str(e.getAsJsonObject(), "dictLabel");
                }
            }
            out.add(label);
        }
        return String.join(",", out);
    }

    private boolean inDict(String type, String value) {
        for (JsonElement e : dict(type)) {
            if (str(e.getAsJsonObject(), "dictValue").equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** "Province-city-county" names for the deepest of the codes found in the city tree, or "". */
    private String cityPath(String province, String city, String county) {
        String best = "";
        for (JsonElement p : seed.getAsJsonArray("cities")) {
            JsonObject po = p.getAsJsonObject();
            if (str(po, "code").equals(province) && best.isEmpty()) {
                best = str(po, "name");
            }
            for (JsonElement ci : po.getAsJsonArray("children")) {
                JsonObject co = ci.getAsJsonObject();
                String cityName = str(po, "name") + "-" + str(co, "name");
                if (str(co, "code").equals(city) && best.indexOf('-') < 0) {
                    best = cityName;
                }
                for (JsonElement d : co.getAsJsonArray("children")) {
                    if (str(d.getAsJsonObject(), "code").equals(county)) {
                        return cityName + "-" + str(d.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return best;
    }

    /** The code itself and the codes of the city and province above it. */
    private Set<String> regionCodes(String county) {
        Set<String> out = new HashSet<>();
        for (JsonElement p : seed.getAsJsonArray("cities")) {
            for (JsonElement ci : p.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement co : ci.getAsJsonObject().getAsJsonArray("children")) {
                    if (str(co.getAsJsonObject(), "code").equals(county)) {
                        out.add(county);
                        out.add(str(ci.getAsJsonObject(), "code"));
                        out.add(str(p.getAsJsonObject(), "code"));
                    }
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- goods

    private JsonObject ownGoods(Call c) {
        JsonObject g = goods.get(c.s("goodsId"));
        if (g == null || !str(g, "ownerUserId").equals(str(c.user, "userId"))) {
            throw biz("货源不存在");
        }
        return g;
    }

    private Object addGoods(Call c, JsonObject from) {
        JsonObject company = c.user.getAsJsonObject("company");
        if (company == null || !"2".equals(str(company, "auditStatus"))) {
            throw biz("请先完成实名认证");
        }
        JsonObject g = new JsonObject();
        for (String k : GOODS_FIELDS) {
            g.addProperty(k, from != null ? str(from, k) : c.s(k));
        }
        if (from == null) {
            checkGoods(g);
        }
        g.addProperty("goodsId", id());
        g.addProperty("ownerUserId", str(c.user, "userId"));
        g.addProperty("ownerCompanyId", str(company, "companyId"));
        g.addProperty("status", "0");
        g.addProperty("createTime", now());
        g.addProperty("publishTime", now());
        goods.put(str(g, "goodsId"), g);
        publish(g);
        return str(g, "goodsId");
    }

    private void checkGoods(JsonObject g) {
        String[][] required = {{"startAddress", "请选择装货地"}, {"startAddressDetail", "请输入装货地详细地址"},
                {"endAddress", "请选择卸货地"}, {"endAddressDetail", "请输入卸货地详细地址"},
                {"goodsName", "请填写货源名称"}, {"packageType", "请输入包装方式"}};
        for (String[] r : required) {
            if (str(g, r[0]).isEmpty()) {
                throw biz(r[1]);
            }
        }
        if (str(g, "cargoVolume").isEmpty() && str(g, "cargoWeight").isEmpty()) {
            throw biz("货物体积，货物重量二选一必填");
        }
        for (String k : new String[]{"cargoVolume", "cargoWeight"}) {
            if (!str(g, k).isEmpty() && !str(g, k).matches("\\d+(\\.\\d+)?")) {
                throw biz("货物体积或重量格式不正确");
            }
        }
        String[][] more = {{"vehicleLength", "请选择车长"}, {"vehicleType", "请选择车型"},
                {"hangdingMode", "请选择装卸方式"}, {"loadingTime", "请选择装车时间"}, {"unloadTime", "请选择卸车时间"}};
        for (String[] r : more) {
            if (str(g, r[0]).isEmpty()) {
                throw biz(r[1]);
            }
        }
        for (String side : new String[]{"start", "end"}) {
            String county = str(g, side + "CountyCode");
            if (!county.isEmpty() && regionCodes(county).isEmpty()) {
                throw biz("地区编码不存在：" + county);
            }
        }
    }

    /** Seeded drivers with a matching truck see new goods: all contact the owner, some offer. */
    private void publish(JsonObject g) {
        List<String> lengths = list(g, "vehicleLength");
        List<String> types = list(g, "vehicleType");
        for (JsonObject d : drivers.values()) {
            if (lengths.contains(str(d, "vehicleLength")) || types.contains(str(d, "vehicleType"))) {
                if (bool(d, "autoOffer")) {
                    makeOffer(g, d);
                } else {
                    JsonObject ct = new JsonObject();
                    ct.addProperty("goodsId", str(g, "goodsId"));
                    ct.addProperty("driverId", str(d, "driverId"));
                    ct.addProperty("createTime", now());
                    contacts.add(ct);
                }
            }
        }
    }

    private JsonObject makeOffer(JsonObject g, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("priceId", id());
        o.addProperty("goodsId", str(g, "goodsId"));
        o.addProperty("driverId", str(d, "driverId"));
        o.addProperty("status", "0");
        for (String k : new String[]{"amount", "otherAmount", "oilAmount"}) {
            o.addProperty(k, str(d, k).isEmpty() ? "0" : str(d, k));
        }
        o.addProperty("createTime", now());
        offers.put(str(o, "priceId"), o);
        refreshOpen(g);
        return o;
    }

    private Object editGoods(Call c) {
        JsonObject g = ownGoods(c);
        if (!in(str(g, "status"), "0", "1")) {
            throw biz("货源已签约或已下架，不能修改");
        }
        JsonObject edited = new JsonObject();
        for (String k : GOODS_FIELDS) {
            edited.addProperty(k, c.s(k));
        }
        checkGoods(edited);
        for (String k : GOODS_FIELDS) {
            g.addProperty(k, str(edited, k));
        }
        g.addProperty("updateTime", now());
        return str(g, "goodsId");
    }

    private Object copyGoods(Call c) {
        return addGoods(c, ownGoods(c));
    }

    private Object cancelGoods(Call c) {
        JsonObject g = ownGoods(c);
        if ("2".equals(str(g, "status"))) {
            throw biz("货源已发起签约，请先撤销签约");
        }
        if (!in(str(g, "status"), "0", "1")) {
            throw biz("货源已成交或已下架，不能撤销");
        }
        for (JsonObject o : offersOf(g)) {
            if (in(str(o, "status"), "0", "8")) {
                cancelOffer(o, "00");
            }
        }
        g.addProperty("status", "6");
        g.addProperty("cancelTime", now());
        return str(g, "goodsId");
    }

    private Object goodsPage(Call c, boolean sending) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : ownGoodsList(c.user)) {
            if (sending == in(str(g, "status"), "0", "1", "2")) {
                out.add(goodsRecord(g));
            }
        }
        return page(c, out);
    }

    private List<JsonObject> ownGoodsList(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (str(g, "ownerUserId").equals(str(user, "userId"))) {
                out.add(g);
            }
        }
        out.sort(newestFirst("publishTime", "goodsId"));
        return out;
    }

    /** A goods as the lists and details show it: stored fields plus names, labels and counts. */
    private JsonObject goodsRecord(JsonObject g) {
        JsonObject r = new JsonObject();
        for (String k : GOODS_FIELDS) {
            r.addProperty(k, str(g, k));
        }
        for (Map.Entry<String, JsonElement> e : g.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"priceId", "publishTime", "createTime", "updateTime", "confirmShipmentTime",
                "confirmUnloadTime", "cancelStatus", "cancelObject", "exceptionStatus", "exceptionType",
                "exceptionExplain", "exceptionUesrName", "exceptionCreateTime"}) {
            r.addProperty(k, str(g, k));
        }
        if (str(g, "cancelStatus").isEmpty()) {
            r.addProperty("cancelStatus", "0");
        }
        if (str(g, "exceptionStatus").isEmpty()) {
            r.addProperty("exceptionStatus", "0");
        }
        JsonObject owner = users.get(str(g, "ownerUserId"));
        JsonObject company = owner == null || !owner.has("company") ? new JsonObject() : owner.getAsJsonObject("company");
        r.addProperty("businessType", "1");
        r.addProperty("operatorId", str(g, "ownerUserId"));
        r.addProperty("deliveryUser", str(company, "legalPerson"));
        r.addProperty("deliveryMobile", owner == null ? "" : str(owner, "userName"));
        r.addProperty("startCityName", cityPath(str(g, "startProvinceCode"), str(g, "startCityCode"), str(g, "startCountyCode")));
        r.addProperty("endCityName", cityPath(str(g, "endProvinceCode"), str(g, "endCityCode"), str(g, "endCountyCode")));
        r.addProperty("mapStartAddress", str(g, "startAddress") + str(g, "startAddressDetail"));
        r.addProperty("mapEndAddress", str(g, "endAddress") + str(g, "endAddressDetail"));
        r.addProperty("vehicleLengthDesc", labels("car_length", str(g, "vehicleLength")));
        r.addProperty("vehicleTypeDesc", labels("vehicle_type", str(g, "vehicleType")));
        r.addProperty("goodsNameDesc", labels("goods_type", str(g, "goodsName")));
        r.addProperty("packageTypeDesc", labels("pakage_type", str(g, "packageType")));
        r.addProperty("hangdingModeDesc", labels("load_type", str(g, "hangdingMode")));
        int active = 0;
        for (JsonObject o : offersOf(g)) {
            active += "9".equals(str(o, "status")) ? 0 : 1;
        }
        int contacted = 0;
        for (JsonObject ct : contacts) {
            contacted += str(ct, "goodsId").equals(str(g, "goodsId")) ? 1 : 0;
        }
        r.addProperty("priceCount", String.valueOf(active));
        r.addProperty("contactNumber", contacted);
        r.addProperty("viewNumber", contacted + offersOf(g).size());
        r.addProperty("mileage", distanceKm(str(g, "startAddressLatitude"), str(g, "startAddressLongitude"),
                str(g, "endAddressLatitude"), str(g, "endAddressLongitude")));
        JsonObject contract = contractOf(g);
        r.addProperty("pdfUrl", contract == null ? "" : str(contract, "viewpdf_url"));
        return r;
    }

    private Object goodsDetail(JsonObject g) {
        return goodsRecord(g);
    }

    private Object oftenAddress(Call c) {
        String side = "2".equals(c.s("addressType")) ? "end" : "start";
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject g : ownGoodsList(c.user)) {
            boolean match = true;
            for (String level : new String[]{"ProvinceCode", "CityCode", "CountyCode"}) {
                String want = c.s(side + level);
                match &= want.isEmpty() || want.equals(str(g, side + level));
            }
            if (match && !str(g, side + "AddressDetail").isEmpty()) {
                out.add(str(g, side + "AddressDetail"));
            }
        }
        JsonArray arr = new JsonArray();
        for (String s : out) {
            arr.add(s);
        }
        return arr;
    }

    private Object contactDrivers(Call c) {
        JsonObject g = ownGoods(c);
        JsonArray out = new JsonArray();
        for (JsonObject ct : contacts) {
            JsonObject d = drivers.get(str(ct, "driverId"));
            if (str(ct, "goodsId").equals(str(g, "goodsId")) && d != null) {
                JsonObject r = new JsonObject();
                r.addProperty("goodsId", str(g, "goodsId"));
                r.addProperty("realName", str(d, "driverName"));
                r.addProperty("phoneNumber", str(d, "phone"));
                r.addProperty("truckNo", str(d, "truckNo"));
                r.addProperty("truckLength", labels("car_length", str(d, "vehicleLength")));
                r.addProperty("carModel", labels("vehicle_type", str(d, "vehicleType")));
                r.addProperty("cooperateNum", String.valueOf(cooperation(d, str(c.user, "userId"))));
                r.addProperty("papersUrl", str(d, "imageUrl"));
                r.addProperty("createTime", str(ct, "createTime"));
                out.add(r);
            }
        }
        return out;
    }

    private Object collect(Call c) {
        JsonObject g = ownGoods(c);
        return saveOnce(goodCollections, "goodsCollectionId", c, "goodsId", str(g, "goodsId"), "该货源已在常发货源中");
    }

    /** A user's saved link to a record (a goods, a driver), at most one per record; returns its id. */
    private String saveOnce(Map<String, JsonObject> links, String idKey, Call c, String refKey, String refId, String taken) {
        for (JsonObject link : links.values()) {
            if (str(link, refKey).equals(refId) && str(link, "userId").equals(str(c.user, "userId"))) {
                throw biz(taken);
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty(idKey, id());
        link.addProperty("userId", str(c.user, "userId"));
        link.addProperty(refKey, refId);
        link.addProperty("createTime", now());
        links.put(str(link, idKey), link);
        return str(link, idKey);
    }

    private Object collections(Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject gc : goodCollections.values()) {
            if (str(gc, "userId").equals(str(c.user, "userId")) && goods.containsKey(str(gc, "goodsId"))) {
                mine.add(gc);
            }
        }
        mine.sort(newestFirst("createTime", "goodsCollectionId"));
        for (JsonObject gc : mine) {
            JsonObject r = goodsRecord(goods.get(str(gc, "goodsId")));
            r.addProperty("goodsCollectionId", str(gc, "goodsCollectionId"));
            out.add(r);
        }
        return page(c, out);
    }

    private Object uncollect(Call c) {
        JsonObject gc = goodCollections.get(c.s("goodsCollectionId"));
        if (gc == null || !str(gc, "userId").equals(str(c.user, "userId"))) {
            throw biz("常发货源不存在");
        }
        goodCollections.remove(c.s("goodsCollectionId"));
        return c.s("goodsCollectionId");
    }

    // ---------------------------------------------------------------- offers and orders
    // Goods status: 0 published, 1 has offers, 2 owner signed (waiting for the driver), 3 both
    // signed (waiting to load), 4 loaded (in transit), 5 unloaded (finished), 6 cancelled.
    // Offer status: 0 open, 1 owner signed, 2 both signed, 8 greyed (another was chosen), 9 cancelled
    // (cancelObject 00 goods withdrawn, 01 by the owner, 02 by the driver).

    private List<JsonObject> offersOf(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers.values()) {
            if (str(o, "goodsId").equals(str(g, "goodsId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject offerOf(JsonObject g, String priceId) {
        JsonObject o = offers.get(priceId);
        if (o == null || !str(o, "goodsId").equals(str(g, "goodsId"))) {
            throw biz("报价不存在");
        }
        return o;
    }

    private void refreshOpen(JsonObject g) {
        if (in(str(g, "status"), "0", "1")) {
            int open = 0;
            for (JsonObject o : offersOf(g)) {
                open += "0".equals(str(o, "status")) ? 1 : 0;
            }
            g.addProperty("status", open > 0 ? "1" : "0");
        }
    }

    private void cancelOffer(JsonObject o, String who) {
        o.addProperty("status", "9");
        o.addProperty("cancelObject", who);
        o.addProperty("cancelTime", now());
    }

    private JsonObject offerRecord(JsonObject o) {
        JsonObject d = drivers.get(str(o, "driverId"));
        JsonObject g = goods.get(str(o, "goodsId"));
        JsonObject r = new JsonObject();
        r.addProperty("goodsId", str(o, "goodsId"));
        r.addProperty("priceId", str(o, "priceId"));
        r.addProperty("status", str(o, "status"));
        r.addProperty("userName", str(d, "driverName"));
        r.addProperty("driverName", str(d, "driverName"));
        r.addProperty("driverPhone", str(d, "phone"));
        r.addProperty("truckNo", str(d, "truckNo"));
        r.addProperty("truckLength", labels("car_length", str(d, "vehicleLength")));
        r.addProperty("carModel", labels("vehicle_type", str(d, "vehicleType")));
        r.addProperty("cooperateNum", String.valueOf(cooperation(d, str(g, "ownerUserId"))));
        r.addProperty("papersUrl", str(d, "imageUrl"));
        for (String k : new String[]{"amount", "otherAmount", "oilAmount"}) {
            r.addProperty(k, str(o, k).isEmpty() ? "0" : str(o, k));
        }
        r.addProperty("createTime", str(o, "createTime"));
        r.addProperty("cancelObject", str(o, "cancelObject"));
        return r;
    }

    private Object offerPage(Call c) {
        JsonObject g = ownGoods(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offersOf(g)) {
            if (!"9".equals(str(o, "status")) && (c.s("priceId").isEmpty() || c.s("priceId").equals(str(o, "priceId")))) {
                out.add(offerRecord(o));
            }
        }
        return page(c, out);
    }

    private Object rejectOffer(Call c) {
        JsonObject g = ownGoods(c);
        JsonObject o = offerOf(g, c.s("priceId"));
        if (in(str(o, "status"), "1", "2")) {
            throw biz("该报价已签约，请先撤销签约");
        }
        if ("9".equals(str(o, "status"))) {
            throw biz("该报价已撤销");
        }
        cancelOffer(o, "01");
        refreshOpen(g);
        return str(o, "priceId");
    }

    /** MyOrderBean: the goods, the offer's driver and the order's state. */
    private JsonObject orderRecord(JsonObject g, JsonObject o, String status, String offerStatus) {
        JsonObject r = goodsRecord(g);
        JsonObject d = o == null ? new JsonObject() : drivers.get(str(o, "driverId"));
        JsonObject owner = users.get(str(g, "ownerUserId"));
        JsonObject company = owner == null || !owner.has("company") ? new JsonObject() : owner.getAsJsonObject("company");
        r.addProperty("priceId", str(o, "priceId"));
        r.addProperty("status", status);
        r.addProperty("offerStatus", offerStatus);
        r.addProperty("companyName", str(company, "companyName"));
        r.addProperty("phoneNumber", str(d, "phone"));
        r.addProperty("portraitUrl", str(d, "imageUrl"));
        r.addProperty("realName", str(d, "driverName"));
        r.addProperty("truckNo", str(d, "truckNo"));
        r.addProperty("truckLength", labels("car_length", str(d, "vehicleLength")));
        r.addProperty("carModel", labels("vehicle_type", str(d, "vehicleType")));
        r.addProperty("cooperateNum", String.valueOf(cooperation(d, str(g, "ownerUserId"))));
        r.addProperty("papersUrl", str(d, "imageUrl"));
        for (String k : new String[]{"amount", "otherAmount", "oilAmount"}) {
            r.addProperty(k, str(o, k).isEmpty() ? "0" : str(o, k));
        }
        return r;
    }

    private Object orderPage(Call c, String list) {
        List<JsonObject> out = new ArrayList<>();
        String goodsId = c.s("goodsId");
        String priceId = c.s("priceId");
        for (JsonObject g : ownGoodsList(c.user)) {
            if (!goodsId.isEmpty() && !goodsId.equals(str(g, "goodsId"))) {
                continue;
            }
            String st = str(g, "status");
            JsonObject chosen = offers.get(str(g, "priceId"));
            List<JsonObject> rows = new ArrayList<>();
            if ("wait".equals(list) && "1".equals(st)) {
                for (JsonObject o : offersOf(g)) {
                    if ("0".equals(str(o, "status"))) {
                        rows.add(orderRecord(g, o, "1", "1"));
                    }
                }
            } else if ("wait".equals(list) && "2".equals(st)
                    || "transit".equals(list) && in(st, "3", "4")
                    || "finish".equals(list) && "5".equals(st)) {
                rows.add(orderRecord(g, chosen, st, st));
            } else if ("cancel".equals(list)) {
                for (JsonObject o : offersOf(g)) {
                    if ("9".equals(str(o, "status"))) {
                        JsonObject r = orderRecord(g, o, "6", str(o, "cancelObject"));
                        r.addProperty("cancelObject", str(o, "cancelObject"));
                        r.addProperty("cancelTime", str(o, "cancelTime"));
                        rows.add(r);
                    }
                }
            }
            for (JsonObject r : rows) {
                if (priceId.isEmpty() || priceId.equals(str(r, "priceId"))) {
                    out.add(r);
                }
            }
        }
        if ("cancel".equals(list)) {
            out.sort(newestFirst("cancelTime", "priceId"));
        }
        return page(c, out);
    }

    private Object signInform(Call c) {
        JsonObject g = ownGoods(c);
        JsonObject o = offerOf(g, c.s("priceId"));
        if ("2".equals(str(g, "status")) && str(g, "priceId").equals(str(o, "priceId"))) {
            throw biz("已发起签约，请等待司机签约");
        }
        if (!in(str(g, "status"), "0", "1") || !"0".equals(str(o, "status"))) {
            throw biz("该报价当前不能签约");
        }
        for (JsonObject other : offersOf(g)) {
            if ("0".equals(str(other, "status"))) {
                other.addProperty("status", "8");
            }
        }
        o.addProperty("status", "1");
        g.addProperty("status", "2");
        g.addProperty("priceId", str(o, "priceId"));
        g.addProperty("ownerSignTime", now());
        if (bool(drivers.get(str(o, "driverId")), "autoSign")) {
            driverSigns(g);
        }
        return str(g, "status");
    }

    private void driverSigns(JsonObject g) {
        offers.get(str(g, "priceId")).addProperty("status", "2");
        g.addProperty("status", "3");
        g.addProperty("driverSignTime", now());
    }

    private Object cancelSignInform(Call c) {
        JsonObject g = ownGoods(c);
        JsonObject o = offerOf(g, c.s("priceId"));
        if (in(str(g, "status"), "3", "4", "5")) {
            throw biz("司机已签约，请申请取消订单");
        }
        if (in(str(g, "status"), "0", "1") && "0".equals(str(o, "status"))) {
            // An offer the owner has not signed yet (待货主签约): cancelling drops it.
            cancelOffer(o, "01");
            refreshOpen(g);
            return str(g, "status");
        }
        if (!"2".equals(str(g, "status")) || !str(g, "priceId").equals(str(o, "priceId"))) {
            throw biz("该报价未发起签约");
        }
        cancelOffer(o, "01");
        for (JsonObject other : offersOf(g)) {
            if ("8".equals(str(other, "status"))) {
                other.addProperty("status", "0");
            }
        }
        g.addProperty("status", "1");
        g.addProperty("priceId", "");
        refreshOpen(g);
        contracts.values().removeIf(k -> str(k, "goodsId").equals(str(g, "goodsId")));
        return str(g, "status");
    }

    private Object confirm(Call c, String from, String to, String timeField, String imageType) {
        JsonObject g = ownGoods(c);
        if (!c.s("priceId").isEmpty() && !c.s("priceId").equals(str(g, "priceId"))) {
            throw biz("报价不存在");
        }
        if ("1".equals(str(g, "cancelStatus"))) {
            throw biz("订单取消申请处理中");
        }
        if (!from.equals(str(g, "status"))) {
            throw biz("4".equals(to) ? "当前订单状态不能确认装货" : "当前订单状态不能确认卸货");
        }
        g.addProperty("status", to);
        g.addProperty(timeField, c.s("shipmentDate").isEmpty() ? now() : c.s("shipmentDate"));
        addImages(g, c.p.get("images"), imageType);
        return str(g, "status");
    }

    private void addImages(JsonObject g, JsonElement list, String type) {
        if (list == null || !list.isJsonArray()) {
            return;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            String url = e.isJsonObject() ? str(e.getAsJsonObject(), "url") : e.getAsString();
            if (!url.isEmpty()) {
                JsonObject img = new JsonObject();
                img.addProperty("imageId", id());
                img.addProperty("goodsId", str(g, "goodsId"));
                img.addProperty("imageType", type);
                img.addProperty("url", url);
                img.addProperty("createTime", now());
                images.add(img);
            }
        }
    }

    private Object applyCancel(Call c) {
        JsonObject g = ownGoods(c);
        if (!in(str(g, "status"), "3", "4") || "1".equals(str(g, "cancelStatus"))) {
            throw biz("当前订单不能取消");
        }
        String reason = c.s("cancelReason").isEmpty() ? c.s("reason") : c.s("cancelReason");
        askCancel(g, "01", reason);
        if (bool(drivers.get(str(offers.get(str(g, "priceId")), "driverId")), "autoSign")) {
            cancelOrder(g);
        }
        return str(g, "cancelStatus");
    }

    private void askCancel(JsonObject g, String who, String reason) {
        g.addProperty("cancelStatus", "1");
        g.addProperty("cancelObject", who);
        g.addProperty("cancelReason", reason);
        g.addProperty("cancelApplyTime", now());
    }

    private void cancelOrder(JsonObject g) {
        cancelOffer(offers.get(str(g, "priceId")), str(g, "cancelObject"));
        g.addProperty("cancelStatus", "2");
        g.addProperty("status", "6");
        g.addProperty("cancelTime", now());
    }

    private Object acceptCancel(Call c) {
        JsonObject g = ownGoods(c);
        if (!"1".equals(str(g, "cancelStatus")) || !"02".equals(str(g, "cancelObject"))) {
            throw biz("没有待处理的取消申请");
        }
        if ("2".equals(c.s("status"))) {
            cancelOrder(g);
        } else if ("3".equals(c.s("status"))) {
            g.addProperty("cancelStatus", "3");
        } else {
            throw biz("参数错误");
        }
        return str(g, "cancelStatus");
    }

    private Object cancelInfo(Call c) {
        JsonObject g = ownGoods(c);
        if (str(g, "cancelStatus").isEmpty() || "0".equals(str(g, "cancelStatus"))) {
            throw biz("该订单没有取消申请");
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"goodsId", "priceId", "cancelStatus", "cancelObject", "cancelReason", "cancelApplyTime"}) {
            r.addProperty(k, str(g, k));
        }
        r.addProperty("reason", str(g, "cancelReason"));
        return r;
    }

    private Object addException(Call c) {
        JsonObject g = ownGoods(c);
        if (!in(str(g, "status"), "3", "4")) {
            throw biz("当前订单状态不能提交异常");
        }
        if ("1".equals(str(g, "exceptionStatus"))) {
            throw biz("该订单已有待处理的异常");
        }
        if (c.s("exceptionType").isEmpty()) {
            throw biz("请选择异常类型");
        }
        JsonObject company = c.user.has("company") ? c.user.getAsJsonObject("company") : new JsonObject();
        g.addProperty("exceptionStatus", "1");
        g.addProperty("exceptionType", c.s("exceptionType"));
        g.addProperty("exceptionExplain", c.s("exceptionExplain"));
        g.addProperty("exceptionUesrName", str(company, "legalPerson").isEmpty() ? str(c.user, "nickName")
                : str(company, "legalPerson"));
        g.addProperty("exceptionCreateTime", now());
        addImages(g, c.p.get("images"), "3");
        return str(g, "exceptionStatus");
    }

    private Object exceptionInfo(Call c) {
        JsonObject g = ownGoods(c);
        if (!in(str(g, "exceptionStatus"), "1", "2")) {
            throw biz("该订单没有异常记录");
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"goodsId", "exceptionStatus", "exceptionType", "exceptionExplain",
                "exceptionUesrName", "exceptionCreateTime"}) {
            r.addProperty(k, str(g, k));
        }
        r.add("images", imagesOf(g, "3"));
        return r;
    }

    private Object cancelException(Call c) {
        JsonObject g = ownGoods(c);
        if (!"1".equals(str(g, "exceptionStatus"))) {
            throw biz("该订单没有待处理的异常");
        }
        g.addProperty("exceptionStatus", "2");
        return str(g, "exceptionStatus");
    }

    private Object imageList(Call c) {
        return imagesOf(ownGoods(c), c.s("imageType"));
    }

    private JsonArray imagesOf(JsonObject g, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject img : images) {
            if (str(img, "goodsId").equals(str(g, "goodsId")) && (type.isEmpty() || type.equals(str(img, "imageType")))) {
                out.add(img);
            }
        }
        return out;
    }

    /** Seeded count plus the orders the owner and the driver have finished together. */
    private int cooperation(JsonObject d, String userId) {
        if (d == null) {
            return 0;
        }
        int n = d.has("cooperationTimes") ? d.get("cooperationTimes").getAsInt() : 0;
        for (JsonObject g : goods.values()) {
            JsonObject o = offers.get(str(g, "priceId"));
            if ("5".equals(str(g, "status")) && o != null && str(o, "driverId").equals(str(d, "driverId"))
                    && str(g, "ownerUserId").equals(userId)) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- drivers and trucks

    private JsonObject driverByPhone(String phone) {
        for (JsonObject d : drivers.values()) {
            if (str(d, "phone").equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /** Filter values from both lists, sorted into lengths and types by dictionary. */
    private boolean truckMatches(Call c, JsonObject d) {
        List<String> lengths = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (String key : new String[]{"vehicleLengthList", "vehicleTypeList"}) {
            for (String v : list(c.p, key)) {
                if (inDict("car_length", v)) {
                    lengths.add(v);
                } else if (inDict("vehicle_type", v)) {
                    types.add(v);
                }
            }
        }
        return (lengths.isEmpty() || lengths.contains(str(d, "vehicleLength")))
                && (types.isEmpty() || types.contains(str(d, "vehicleType")));
    }

    private Object truckCollectList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tc : truckCollects.values()) {
            JsonObject d = drivers.get(str(tc, "driverId"));
            if (!str(tc, "userId").equals(str(c.user, "userId")) || d == null || !truckMatches(c, d)) {
                continue;
            }
            String start = c.s("startCountyCode");
            String end = c.s("endCountyCode");
            if (!start.isEmpty() && !regionCodes(str(d, "startCountyCode")).contains(start)
                    || !end.isEmpty() && !regionCodes(str(d, "endCountyCode")).contains(end)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("truckCollectId", str(tc, "truckCollectId"));
            r.addProperty("driverId", str(d, "driverId"));
            r.addProperty("driverName", str(d, "driverName"));
            r.addProperty("driverPhone", str(d, "phone"));
            r.addProperty("truckNo", str(d, "truckNo"));
            r.addProperty("vehicleLength", labels("car_length", str(d, "vehicleLength")));
            r.addProperty("vehicleType", labels("vehicle_type", str(d, "vehicleType")));
            r.addProperty("imageUrl", str(d, "imageUrl"));
            r.addProperty("cooperationTimes", String.valueOf(cooperation(d, str(c.user, "userId"))));
            r.addProperty("createTime", str(tc, "createTime"));
            out.add(r);
        }
        out.sort(newestFirst("createTime", "truckCollectId"));
        return page(c, out);
    }

    private Object truckCollectAdd(Call c) {
        String phone = c.s("mobile").trim();
        if (!phone.matches("1\\d{10}")) {
            throw biz("手机号码格式不正确");
        }
        JsonObject d = driverByPhone(phone);
        if (d == null) {
            throw biz("该司机尚未注册");
        }
        return saveOnce(truckCollects, "truckCollectId", c, "driverId", str(d, "driverId"), "该司机已在熟车列表中");
    }

    private Object truckCollectDelete(Call c) {
        JsonObject tc = truckCollects.get(c.s("truckCollectId"));
        if (tc == null || !str(tc, "userId").equals(str(c.user, "userId"))) {
            throw biz("熟车记录不存在");
        }
        truckCollects.remove(c.s("truckCollectId"));
        return null; // the app reads a success with null data as done (code -9999)
    }

    private Object nearbyCars(Call c) {
        List<JsonObject> out = new ArrayList<>();
        boolean located = !c.s("latitude").isEmpty() && !c.s("longitude").isEmpty();
        for (JsonObject d : drivers.values()) {
            if (!truckMatches(c, d)) {
                continue;
            }
            JsonObject r = new JsonObject();
            String ranges = "";
            if (located) {
                double m = distanceKm(c.s("latitude"), c.s("longitude"), str(d, "latitude"), str(d, "longitude")) * 1000;
                if (intOr(c.s("ranges"), Integer.MAX_VALUE) < m) {
                    continue;
                }
                ranges = String.valueOf(Math.round(m));
            }
            r.addProperty("ranges", ranges);
            r.addProperty("driverId", str(d, "driverId"));
            r.addProperty("driverName", str(d, "driverName"));
            r.addProperty("driverPhone", str(d, "phone"));
            r.addProperty("truckNo", str(d, "truckNo"));
            r.addProperty("vehicleLength", labels("car_length", str(d, "vehicleLength")));
            r.addProperty("vehicleType", labels("vehicle_type", str(d, "vehicleType")));
            r.addProperty("imageUrl", str(d, "imageUrl"));
            r.addProperty("startAddressDetail", str(d, "address"));
            r.addProperty("latitude", str(d, "latitude"));
            r.addProperty("longitude", str(d, "longitude"));
            r.addProperty("updateTime", str(d, "gpsTime"));
            out.add(r);
        }
        if (located) {
            out.sort(Comparator.comparingDouble((JsonObject r) -> Double.parseDouble(str(r, "ranges"))));
        }
        return page(c, out);
    }

    private static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1;
            double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 100) / 100.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- wallet

    private Object payCreate(Call c) {
        if (!c.s("userId").isEmpty() && !c.s("userId").equals(str(c.user, "userId"))) {
            throw biz("用户信息不一致");
        }
        if (!c.s("amount").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(c.s("amount")) <= 0) {
            throw biz("充值金额不正确");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("out_trade_no", "P" + id());
        // The prepay_id is built here from a random UUID. In WeChat Pay, the prepay_id comes back
        // from WeChat's own order API. So this one cannot open a real payment in the WeChat
        // client.
        pay.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        pay.addProperty("v3_key", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("amount", c.s("amount"));
        pay.addProperty("businessType", c.s("businessType"));
        pay.addProperty("userId", str(c.user, "userId"));
        pay.addProperty("createTime", now());
        payments.put(str(pay, "out_trade_no"), pay);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"out_trade_no", "prepay_id", "v3_key", "amount"}) {
            r.addProperty(k, str(pay, k));
        }
        return r;
    }

    private Object payQuery(Call c) {
        String no = "";
        for (String k : new String[]{"outTradeNo", "out_trade_no", "orderNumber"}) {
            no = no.isEmpty() ? c.s(k) : no;
        }
        JsonObject pay = payments.get(no);
        if (pay == null || !str(pay, "userId").equals(str(c.user, "userId"))) {
            throw biz("支付订单不存在");
        }
        if (!bool(pay, "paid")) {
            throw new Biz(FAIL, "订单未支付", new JsonPrimitive("NOTPAY"));
        }
        return "SUCCESS";
    }

    // ---------------------------------------------------------------- e-sign

    private JsonObject fdd(JsonObject u) {
        if (!u.has("fdd")) {
            u.add("fdd", new JsonObject());
        }
        return u.getAsJsonObject("fdd");
    }

    /** The error replies whose data the app switches on. */
    private void checkFdd(JsonObject u, boolean needAutoAuth) {
        JsonObject f = fdd(u);
        if (str(f, "customerId").isEmpty()) {
            throw new Biz(FAIL, "未注册电子签章账号", new JsonPrimitive("FDD_NO_REGISTER"));
        }
        if (!bool(f, "verified")) {
            throw new Biz(FAIL, "未完成实名认证", new JsonPrimitive("FDD_NO_VERIFY"));
        }
        if (needAutoAuth && !bool(f, "autoAuth")) {
            throw new Biz(FAIL, "未授权自动签署", new JsonPrimitive("FDD_NO_AUTH"));
        }
    }

    private Object fddRegister(Call c) {
        JsonObject f = fdd(c.user);
        if (str(f, "customerId").isEmpty()) {
            f.addProperty("customerId", "FDD" + id());
            f.addProperty("customerType", c.s("customerType").isEmpty() ? "1" : c.s("customerType"));
        }
        return str(f, "customerId");
    }

    private Object fddVerify(Call c, boolean companyVerify) {
        JsonObject f = fdd(c.user);
        if (str(f, "customerId").isEmpty() || !str(f, "customerId").equals(c.s("customerId"))) {
            throw biz("电子签章账号不存在");
        }
        if (c.s("customerName").isEmpty() || c.s("idCard").isEmpty()) {
            throw biz("请填写姓名和身份证号");
        }
        if (companyVerify && (c.s("companyName").isEmpty() || c.s("creditCode").isEmpty())) {
            throw biz("请填写企业名称和统一社会信用代码");
        }
        JsonObject tx = transaction(c.user, "verify", "");
        JsonObject r = new JsonObject();
        r.addProperty("transactionNo", str(tx, "transactionNo"));
        String url = c.base + "fdd/page/verify?transactionNo=" + str(tx, "transactionNo");
        r.addProperty("url", Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
        if (!companyVerify) {
            return r;
        }
        JsonObject wrap = new JsonObject();
        wrap.add("data", r);
        return wrap;
    }

    private JsonObject transaction(JsonObject u, String kind, String goodsId) {
        JsonObject tx = new JsonObject();
        tx.addProperty("transactionNo", "T" + id());
        tx.addProperty("userId", str(u, "userId"));
        tx.addProperty("kind", kind);
        tx.addProperty("goodsId", goodsId);
        tx.addProperty("done", false);
        verifications.put(str(tx, "transactionNo"), tx);
        return tx;
    }

    private Object fddVerifyResult(Call c) {
        JsonObject tx = verifications.get(c.s("transactionNo"));
        if (tx == null || !str(tx, "userId").equals(str(c.user, "userId"))) {
            throw biz("认证记录不存在");
        }
        if (!bool(tx, "done")) {
            throw biz("认证尚未完成");
        }
        return "认证成功";
    }

    private JsonObject contractOf(JsonObject g) {
        JsonObject last = null;
        for (JsonObject k : contracts.values()) {
            if (str(k, "goodsId").equals(str(g, "goodsId"))) {
                last = k;
            }
        }
        return last;
    }

    private JsonObject contractFor(Call c, JsonObject g, JsonObject o) {
        JsonObject k = contractOf(g);
        if (k != null && str(k, "priceId").equals(str(o, "priceId"))) {
            return k;
        }
        k = new JsonObject();
        String no = "T" + id();
        k.addProperty("transactionNo", no);
        k.addProperty("contract_id", "HT" + no.substring(1));
        k.addProperty("goodsId", str(g, "goodsId"));
        k.addProperty("priceId", str(o, "priceId"));
        k.addProperty("userId", str(c.user, "userId"));
        k.addProperty("ownerSigned", false);
        k.addProperty("viewpdf_url", c.base + "fdd/page/contract?transactionNo=" + no);
        k.addProperty("download_url", c.base + "fdd/page/contract?transactionNo=" + no + "&download=1");
        k.addProperty("createTime", now());
        contracts.put(no, k);
        return k;
    }

    private JsonObject contractReply(JsonObject k) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"transactionNo", "contract_id", "viewpdf_url", "download_url"}) {
            r.addProperty(key, str(k, key));
        }
        return r;
    }

    private JsonObject signableOffer(Call c, JsonObject g) {
        JsonObject o = offerOf(g, c.s("priceId"));
        if (!in(str(o, "status"), "0", "1")) {
            throw biz("该报价当前不能签约");
        }
        return o;
    }

    private Object fddContract(Call c) {
        JsonObject g = ownGoods(c);
        checkFdd(c.user, false);
        return contractReply(contractFor(c, g, signableOffer(c, g)));
    }

    private Object fddSignUrl(Call c) {
        JsonObject k = contractOf(ownGoods(c));
        if (k == null) {
            throw biz("请先生成合同");
        }
        return c.base + "fdd/page/sign?transactionNo=" + str(k, "transactionNo");
    }

    private Object fddAutoAuth(Call c) {
        // The me tab's company authentication names no goods: the account itself is authorised.
        String goodsId = c.s("goodsId").isEmpty() ? "" : str(ownGoods(c), "goodsId");
        checkFdd(c.user, false);
        JsonObject tx = transaction(c.user, "autoAuth", goodsId);
        return c.base + "fdd/page/autoAuth?transactionNo=" + str(tx, "transactionNo");
    }

    private Object fddAutoSign(Call c) {
        JsonObject g = ownGoods(c);
        checkFdd(c.user, true);
        JsonObject k = contractFor(c, g, signableOffer(c, g));
        k.addProperty("ownerSigned", true);
        k.addProperty("signTime", now());
        return contractReply(k);
    }

    private Object fddSignResult(Call c) {
        JsonObject k = contractOf(ownGoods(c));
        if (k == null) {
            throw biz("合同不存在");
        }
        if (!bool(k, "ownerSigned")) {
            throw biz("合同尚未签署");
        }
        return "3000";
    }

    /** The pages the e-sign web view opens: verify, authorise auto-sign, sign, view the contract. */
    private void page(Call c) throws IOException {
        String name = c.path.substring("fdd/page/".length());
        String no = c.s("transactionNo");
        JsonObject tx = verifications.get(no);
        JsonObject k = contracts.get(no);
        String body;
        if (name.equals("verify") && tx != null) {
            body = "<h3>实名认证</h3><p>流水号：" + no + "</p>" + faceButton(c, users.get(str(tx, "userId")), no)
                    + "<p><a id=\"confirm\" href=\"verifyDone?transactionNo=" + no + "\">确认认证</a></p>";
        } else if (name.equals("verifyDone") && tx != null) {
            tx.addProperty("done", true);
            fdd(users.get(str(tx, "userId"))).addProperty("verified", true);
            body = "<h3>认证成功</h3><p>请返回继续操作</p>";
        } else if (name.equals("autoAuth") && tx != null) {
            body = "<h3>授权自动签署</h3><p><a id=\"confirm\" href=\"autoAuthDone?transactionNo=" + no
                    + "\">同意授权</a></p>";
        } else if (name.equals("autoAuthDone") && tx != null) {
            tx.addProperty("done", true);
            fdd(users.get(str(tx, "userId"))).addProperty("autoAuth", true);
            body = "<h3>授权成功</h3><p>请返回继续操作</p>";
        } else if (name.equals("sign") && k != null) {
            body = contractHtml(k) + faceButton(c, users.get(str(k, "userId")), no)
                    + "<p><a id=\"confirm\" href=\"signDone?transactionNo=" + no + "\">确认签署</a></p>";
        } else if (name.equals("signDone") && k != null) {
            k.addProperty("ownerSigned", true);
            k.addProperty("signTime", now());
            body = "<h3>签署成功</h3><p>请返回继续操作</p>";
        } else if (name.equals("contract") && k != null) {
            body = contractHtml(k) + (bool(k, "ownerSigned") ? "<p>货主已签署：" + str(k, "signTime") + "</p>" : "");
        } else {
            reply(c.ex, 404, "<html><body><p>页面不存在</p></body></html>", "text/html");
            return;
        }
        System.out.println("[backend] GET /" + c.path + " " + no);
        reply(c.ex, 200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>电子合同</title></head><body>" + body + "</body></html>", "text/html");
    }

    /**
     * The face check a verify or sign page starts in the app: the "scanface" bridge gets the
     * person's name and id number, the transaction as order and this server as the signing host.
     */
    private String faceButton(Call c, JsonObject u, String no) {
        JsonObject co = u.has("company") ? u.getAsJsonObject("company") : new JsonObject();
        String host = c.base.substring(0, c.base.length() - 1);
        return "<p><button id=\"face\" onclick=\"scanface.startFace('" + str(co, "legalPerson") + "','"
                + str(co, "legalPersonId") + "','" + no + "','" + host + "')\">刷脸认证</button></p>"
                + "<script>function startFaceCallback(orderId, result) {document.getElementById('face').innerText = "
                + "result == '0' ? '刷脸通过' : '刷脸未通过';}</script>";
    }

    /**
     * The face SDK's signature for a transaction of this server, issued when the form's summary is
     * what the app computes: Base64(SHA1(nonce+userId+name+idcard) + MD5(orderId+name)), hex upper.
     */
    private void faceSign(Call c) throws IOException {
        String orderId = c.s("orderId");
        String name = c.s("name");
        String summary = Base64.getEncoder().encodeToString((hex("SHA-1", c.s("nonceStr") + c.s("userId") + name
                + c.s("idcard")) + hex("MD5", orderId + name)).getBytes(StandardCharsets.UTF_8));
        JsonObject r = new JsonObject();
        if (!verifications.containsKey(orderId) && !contracts.containsKey(orderId)) {
            r.addProperty("isSuccess", false);
            r.addProperty("message", "订单不存在");
        } else if (!summary.equals(c.s("summary"))) {
            r.addProperty("isSuccess", false);
            r.addProperty("message", "签名校验失败");
        } else {
            JsonObject d = new JsonObject();
            d.addProperty("h5faceId", "F" + id());
            d.addProperty("orderId", orderId);
            d.addProperty("webankAppId", "IDA" + port());
            d.addProperty("sign", hex("SHA-1", str(d, "h5faceId") + orderId + c.s("nonceStr")));
            r.addProperty("isSuccess", true);
            r.addProperty("message", "成功");
            r.add("data", d);
        }
        reply(c.ex, 200, gson.toJson(r), "application/json");
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String contractHtml(JsonObject k) {
        JsonObject g = goodsRecord(goods.get(str(k, "goodsId")));
        JsonObject o = offerRecord(offers.get(str(k, "priceId")));
        return "<h3>货物运输合同</h3><p>合同编号：" + str(k, "contract_id") + "</p><p>运单号：" + str(g, "goodsId")
                + "</p><p>托运方：" + str(g, "deliveryUser") + "</p><p>承运方：" + str(o, "driverName") + " "
                + str(o, "truckNo") + "</p><p>线路：" + str(g, "startAddress") + " → " + str(g, "endAddress")
                + "</p><p>货物：" + str(g, "goodsName") + "</p><p>运费：¥" + str(o, "amount") + "</p>";
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject page(Call c, List<JsonObject> all) {
        int no = Math.max(1, intOr(c.s("pageNo"), 1));
        int size = Math.max(1, intOr(c.s("pageSize"), 10));
        JsonArray records = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
            records.add(all.get(i));
        }
        JsonObject pg = new JsonObject();
        pg.add("records", records);
        pg.addProperty("total", all.size());
        pg.addProperty("size", size);
        pg.addProperty("current", no);
        pg.addProperty("pages", (all.size() + size - 1) / size);
        pg.addProperty("searchCount", true);
        return pg;
    }

    /** Latest time first; records of the same second by id, the later one first. */
    private static Comparator<JsonObject> newestFirst(String time, String id) {
        return Comparator.comparing((JsonObject o) -> str(o, time))
                .thenComparingLong(o -> intOr(str(o, id), 0)).reversed();
    }

    private static int intOr(String s, int def) {
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (str(u, "userName").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByInvite(String code) {
        for (JsonObject u : users.values()) {
            if (str(u, "inviteCode").equals(code)) {
                return u;
            }
        }
        return null;
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean in(String v, String... options) {
        for (String o : options) {
            if (o.equals(v)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    /** A JSON array of strings, or one comma-separated string, as a list without empty items. */
    private static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return out;
        }
        if (o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        } else {
            Collections.addAll(out, o.get(key).getAsString().split(","));
        }
        out.removeIf(s -> s.trim().isEmpty());
        return out;
    }

    // ---------------------------------------------------------------- pictures

    private byte[] captchaPng(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 244, 248));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(160)));
            int x0 = 10 + i * 27;
            int y0 = 4 + random.nextInt(8);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph.charAt(row * 5 + col) == '1') {
                        g.fillRect(x0 + col * 4, y0 + row * 4, 4, 4);
                    }
                }
            }
        }
        g.dispose();
        return png(img);
    }

    private static byte[] bannerPng(Color color) {
        BufferedImage img = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 720, 300);
        g.setColor(color.brighter());
        g.fillOval(480, -60, 320, 320);
        g.fillOval(-80, 180, 240, 240);
        g.dispose();
        try {
            return png(img);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
