// Replacement for the app's backend (the real server can't be had): a small HTTP server on
// localhost (JDK HttpServer + gson) that keeps its state in memory and computes every answer from
// the request. Tourist accounts by device id, SMS codes (no SMS gateway: the code is kept here and
// printed to the log), SMS-code and WeChat-code login (sign-in service: plain), member centre,
// VIP combos from vip_combos.json, Alipay/WeChat orders (created, never paid here; membership
// follows only an order a test has set to "paid"), phone binding and check, password change, logout, unregister. Errors for a wrong code, an unknown token and
// missing fields. Start: BackendServer.start() (port chosen at runtime) and point the app at
// url(), e.g. RequestHelper.baseUrl = server.url(); or run main() and read the url it prints.
package com.telravio.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves every app path from in-memory maps, so accounts, tokens, codes and orders last only as
 * long as this object, while a real backend keeps them in storage across restarts.
 */
public final class BackendServer {

    /** Answer codes in the body ("code"); 200 is success. */
    public static final int OK = 200, MISSING = 400, BAD_TOKEN = 401, WRONG_CODE = 402, REFUSED = 403, NOT_FOUND = 404;

    private static final class Account {
        String id, deviceId, mobile, openId, nickname, headImgUrl, password;
        boolean tourist = true, deleted;
        String vipStartTime = "", vipExpireTime = "";
        boolean isVip, isForeverVip;
    }

    /** An order as created; nothing here ever pays it (only a test may set status to "paid"). */
    public static final class Order {
        public String id, accountId, comboId, channel, price, status = "unpaid";
        boolean settled;
    }

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();   // token -> account id
    private final Map<String, String> codes = new HashMap<>();    // mobile -> last code sent
    private final Map<String, Order> orders = new HashMap<>();
    private final JsonObject combos;
    private int nextId = 10000;
    private HttpServer http;

    public BackendServer() {
        combos = JsonParser.parseString(readCombos()).getAsJsonObject();
    }

    /** Starts a server on localhost with a port chosen at runtime. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.createContext("/api/ip", server::time);
        server.http.start();
        log("listening on " + server.url());
        return server;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this number (what an SMS would have carried), or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static String readCombos() {
        try (InputStream in = BackendServer.class.getResourceAsStream("vip_combos.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        Path file = Paths.get(System.getProperty("backend.combos", "stubs/com/telravio/server/vip_combos.json"));
        try {
            return Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("VIP combos not found: " + file.toAbsolutePath(), e);
        }
    }

    /** The time service the app asks for its service clock: {"datetime": "yyyy-MM-ddTHH:mm:ss.SSS+00:00"} in UTC. */
    private void time(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        // OffsetDateTime in ZoneOffset.UTC prints its offset as a trailing Z, and it leaves out
        // seconds or the fraction when they are zero, so the text's length and ending vary from
        // one call to the next.
        answer.addProperty("datetime", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        try {
            JsonObject body;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement parsed = JsonParser.parseReader(reader);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonElement data;
            synchronized (this) {
                data = route(path, body, token);
            }
            answer.addProperty("code", OK);
            answer.addProperty("msg", "ok");
            answer.add("data", data == null ? new JsonObject() : data);
        } catch (Fail fail) {
            answer.addProperty("code", fail.code);
            answer.addProperty("msg", fail.getMessage());
            answer.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            answer.addProperty("code", MISSING);
            answer.addProperty("msg", "bad request: " + e.getMessage());
            answer.add("data", JsonNull.INSTANCE);
        }
        log(path + " -> " + answer.get("code") + " " + answer.get("msg").getAsString());
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject body, String token) {
        switch (path) {
            case "/user/registerTourist": return loginInfo(touristFor(need(body, "deviceId")));
            case "/user/sendMobileCode":
            case "/center/sendVerifyCode": return sendCode(need(body, "mobile"));
            case "/user/mobileCodeLogin": return mobileLogin(body);
            case "/user/registerByWechat": return wechatLogin(body);
            case "/user/registerByMobile":
                need(body, "AccessToken");
                throw new Fail(REFUSED, "本机号码一键登录不可用");
            case "/user/logout": return logout(body, token);
            case "/center/centerInfo": return centerInfo(user(token));
            case "/center/checkMobileStatus": return mobileStatus(need(body, "mobile"));
            case "/center/checkMobileVerifyCode":
                checkCode(need(body, "mobile"), need(body, "verifyCode"), false);
                return null;
            case "/center/bindingMobile": return bindMobile(user(token), body);
            case "/center/updatePassword": return updatePassword(user(token), body);
            case "/center/unregister": return unregister(user(token));
            case "/vip/combos": return combos;
            case "/vip/buyAli": return order(user(token), body, "alipay");
            case "/vip/buyWechat": return order(user(token), body, "wechat");
            default: throw new Fail(NOT_FOUND, "no such path: " + path);
        }
    }

    private static String opt(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String need(JsonObject body, String key) {
        String value = opt(body, key);
        if (value.isEmpty()) throw new Fail(MISSING, "缺少参数: " + key);
        return value;
    }

    private Account user(String token) {
        String id = token == null ? null : tokens.get(token);
        Account account = id == null ? null : accounts.get(id);
        if (account == null || account.deleted) throw new Fail(BAD_TOKEN, "登录已失效，请重新登录");
        return account;
    }

    private Account newAccount(String deviceId) {
        Account account = new Account();
        account.id = String.valueOf(nextId++);
        account.deviceId = deviceId;
        account.nickname = "用户" + account.id;
        account.headImgUrl = "";
        accounts.put(account.id, account);
        return account;
    }

    private Account touristFor(String deviceId) {
        for (Account a : accounts.values()) {
            if (a.tourist && !a.deleted && deviceId.equals(a.deviceId)) return a;
        }
        return newAccount(deviceId);
    }

    private JsonObject loginInfo(Account account) {
        settle(account);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.id);
        JsonObject o = new JsonObject();
        o.addProperty("valid", "1");
        o.addProperty("id", account.id);
        o.addProperty("nickname", account.nickname);
        o.addProperty("headImgUrl", account.headImgUrl);
        o.addProperty("token", token);
        o.addProperty("mobile", account.mobile == null ? "" : account.mobile);
        o.addProperty("openId", account.openId == null ? "" : account.openId);
        o.addProperty("vipStartTime", account.vipStartTime);
        o.addProperty("vipExpireTime", account.vipExpireTime);
        o.addProperty("isForeverVip", account.isForeverVip);
        o.addProperty("isVip", account.isVip);
        return o;
    }

    private JsonElement sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(MISSING, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private void checkCode(String mobile, String code, boolean consume) {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Fail(WRONG_CODE, "验证码错误");
        if (consume) codes.remove(mobile);
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (!a.deleted && mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    private JsonElement mobileLogin(JsonObject body) {
        String mobile = need(body, "mobile");
        String code = opt(body, "Code").isEmpty() ? need(body, "code") : opt(body, "Code");
        checkCode(mobile, code, true);
        Account account = byMobile(mobile);
        if (account == null) {
            account = newAccount(opt(body, "deviceId"));
            account.mobile = mobile;
        }
        account.tourist = false;
        return loginInfo(account);
    }

    /** Sign-in service stand-in: any WeChat code is accepted and names one WeChat user. */
    private JsonElement wechatLogin(JsonObject body) {
        // The openId is built from the login code itself, so one person signing in twice with two
        // codes gets two accounts; WeChat issues a new one-time code for each sign-in and maps it
        // to one fixed openId for that user.
        String openId = "wx_" + need(body, "code");
        Account account = null;
        for (Account a : accounts.values()) {
            if (!a.deleted && openId.equals(a.openId)) account = a;
        }
        if (account == null) {
            account = newAccount(opt(body, "deviceId"));
            account.openId = openId;
            account.nickname = "微信用户" + account.id;
        }
        account.tourist = false;
        return loginInfo(account);
    }

    private JsonElement logout(JsonObject body, String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw new Fail(BAD_TOKEN, "登录已失效，请重新登录");
        tokens.remove(token);
        return loginInfo(touristFor(need(body, "deviceId")));
    }

    private JsonElement centerInfo(Account account) {
        settle(account);
        JsonObject o = new JsonObject();
        o.addProperty("userId", account.id);
        o.addProperty("nickname", account.nickname);
        o.addProperty("headImgUrl", account.headImgUrl);
        o.addProperty("mobile", account.mobile == null ? "" : account.mobile);
        o.addProperty("vipStartTime", account.vipStartTime);
        o.addProperty("vipExpireTime", account.vipExpireTime);
        o.addProperty("isForeverVip", account.isForeverVip);
        o.addProperty("isTourist", account.tourist ? "1" : "0");
        o.addProperty("isVip", account.isVip);
        o.addProperty("vipType", account.isForeverVip ? "3" : account.isVip ? "1" : "0");
        return o;
    }

    private JsonElement mobileStatus(String mobile) {
        JsonObject o = new JsonObject();
        o.addProperty("status", byMobile(mobile) == null ? "0" : "1");
        return o;
    }

    private JsonElement bindMobile(Account account, JsonObject body) {
        String mobile = need(body, "mobile");
        checkCode(mobile, need(body, "verifyCode"), true);
        Account other = byMobile(mobile);
        if (other != null && other != account) throw new Fail(REFUSED, "该手机号已注册");
        account.mobile = mobile;
        account.tourist = false;
        return null;
    }

    private JsonElement updatePassword(Account account, JsonObject body) {
        String newPassword = need(body, "newPassword");
        if (!newPassword.equals(need(body, "confirmPassword"))) throw new Fail(REFUSED, "两次密码不一致");
        String old = opt(body, "oldPassword");
        if (!old.isEmpty() && account.password != null && !account.password.equals(old)) {
            throw new Fail(REFUSED, "原密码错误");
        }
        account.password = newPassword;
        return null;
    }

    /** The account is closed; its token stays good for the logout that follows, nothing else. */
    private JsonElement unregister(Account account) {
        account.deleted = true;
        account.mobile = null;
        account.openId = null;
        return null;
    }

    /** The account's paid orders, not yet counted, extend its membership by their combo's type (1 month, 2 year, 3 forever). */
    private void settle(Account account) {
        for (Order order : orders.values()) {
            if (order.settled || !"paid".equals(order.status) || !order.accountId.equals(account.id)) continue;
            order.settled = true;
            String type = "";
            for (JsonElement e : combos.getAsJsonArray("list")) {
                if (order.comboId.equals(opt(e.getAsJsonObject(), "id"))) type = opt(e.getAsJsonObject(), "type");
            }
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime from = account.vipExpireTime.isEmpty() ? now : LocalDateTime.parse(account.vipExpireTime, format);
            if (from.isBefore(now)) from = now;
            account.isVip = true;
            if (account.vipStartTime.isEmpty()) account.vipStartTime = now.format(format);
            if ("3".equals(type)) account.isForeverVip = true;
            else account.vipExpireTime = ("2".equals(type) ? from.plusYears(1) : from.plusMonths(1)).format(format);
            log("order " + order.id + " paid: account " + account.id + " is a member");
        }
    }

    private JsonElement order(Account account, JsonObject body, String channel) {
        String comboId = need(body, "VipConfigId");
        JsonObject combo = null;
        for (JsonElement e : combos.getAsJsonArray("list")) {
            if (comboId.equals(opt(e.getAsJsonObject(), "id"))) combo = e.getAsJsonObject();
        }
        if (combo == null) throw new Fail(NOT_FOUND, "no such combo: " + comboId);
        Order order = new Order();
        order.id = "T" + System.currentTimeMillis() + (nextId++);
        order.accountId = account.id;
        order.comboId = comboId;
        order.channel = channel;
        order.price = "1".equals(opt(body, "isLimitTimePrice")) ? opt(combo, "limit_time_price") : opt(combo, "price");
        orders.put(order.id, order);
        log("order " + order.id + " (" + channel + ", " + order.price + ") created: " + order.status);
        JsonObject o = new JsonObject();
        // The orderString is plain unsigned fields, not the signed order text the Alipay SDK
        // needs, so no payment can start from it.
        if (channel.equals("alipay")) {
            o.addProperty("orderString", "out_trade_no=" + order.id + "&total_amount=" + order.price + "&status=" + order.status);
        } else {
            // appid, partnerid and sign are empty here, while the WeChat payment SDK needs real
            // ids and a valid signature, so no payment can open from these values.
            o.addProperty("appid", "");
            o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("partnerid", "");
            o.addProperty("prepayid", order.id);
            o.addProperty("sign", "");
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return o;
    }
}
