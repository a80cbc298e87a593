// Stands in for the app's back end (REST API, H5 pages, Qiniu upload host, contract image, Face++ liveness): in-memory HTTP on loopback.
package server;

/*
 * START: in-process  StubServer s = StubServer.start(0); int port = s.port(); ... s.stop();
 *        command line java -cp <classes>:stubs:gson-2.8.5.jar server.StubServer [port]   (default port 8090; port 0 = free port)
 * Seed data: classpath resource /server/seed.json (stubs/server/seed.json). Every value below is computed from it and
 * from what was sent; nothing is canned.
 *
 * SETTINGS THE APP POINTS AT THIS SERVER (all on http://127.0.0.1:<port>, never written into code):
 *   API base URL (Retrofit)  = http://127.0.0.1:<port>/          paths are the ApiService paths, served from the root
 *   H5 base URL              = http://127.0.0.1:<port>/h5/       any GET /h5/<path>?userId=&token=&companyId=&... -> plain HTML page
 *   image base URL           = http://127.0.0.1:<port>/files/    GET /files/<key> -> stored Qiniu upload (house/<id>.jpg -> rendered image)
 *   Qiniu upload host        = 127.0.0.1:<port>                  POST / (multipart token,key?,file,crc32?) -> {"hash":..,"key":..}
 *                              zone query (AutoZone ucServer)    GET /v2/query?ak=&bucket= -> {"ttl":..,"up":{"acc":{"main":[host]},...}}
 *   Face++ base              = http://127.0.0.1:<port>/          POST /faceid/v3/sdk/get_biz_token, POST /faceid/v3/sdk/verify
 *   contract image           = http://127.0.0.1:<port>/contract/view?code=<contractId>   (+ "&ct=jpg" -> image/jpeg, ct=png -> png, none -> HTML)
 *
 * OAUTH: POST uaa/oauth/token?scope=..&client_id=..  form username, password | code+type, grant_type, client_secret, companyId.
 *   client_id/client_secret must be a seed "clients" pair (seed: app-client / app-secret); grant_type must be "password";
 *   a non-empty `code` field means SMS login (code from the stand-in SMS gateway, `type` is not checked), else password login.
 * TOKEN: header  Authorization: Bearer <access_token>  (the "Bearer " prefix is optional). Needed by: user info, every
 *   message path (count, notice_list, read, del, umeng/regist), every bank path (incl. OCR), qiniu token, contracts, repairs,
 *   feedback, housekeepers/managers, compareLiveness; a missing or unknown token there gives 401
 *   {"status":false,"err":{"msg":"登录已过期，请重新登录"}}. Public: oauth, SMS send/verify, register (+code), reset password,
 *   houses, tags, H5, /files, contract view; the upload host checks its own upload token, Face++ its own sign (HMAC-SHA1 made
 *   with seed facepp apiKey/apiSecret = stub-facepp-key/stub-facepp-secret, not expired; idcard_number must carry a valid
 *   check digit). The acting user is the token's user; {userId}/{personnelId} path parts are not trusted (the app sometimes
 *   sends ""); a device registration keeps the one it was sent under.
 * ERRORS: {"status":false,"err":{"msg":"…"}} with the HTTP status (400 bad input, 401 token, 404 not found).
 * SMS GATEWAY: every code sent (login, register, bank reserve phone) is kept per phone, 6 digits, valid 10 minutes.
 *   GET /stub/sms?phone=138..  -> {"phone":..,"code":"123456","sentAt":<ms>,"used":false}  (404 when none was sent)
 * TEST HOOKS: POST /stub/expire?phone=..  revokes that user's tokens (session expiry -> 401);
 *   POST /stub/message?phone=&type=SYSTEM|CONTRACT|BILL|ACTIVITY&title=&content=  adds a message (as a push would);
 *   GET /stub/user?phone=..  dumps that user's stored state (devices, cards, auto-pay, feedback, repairs, contracts).
 *
 * JSON SHAPES (Gson field names = JSON names; a getter getX reads field x). "page<T>" is
 *   {"content":[T],"last":bool,"first":bool,"totalElements":int,"totalPages":int,"number":int,"size":int,"numberOfElements":int}
 *   with pageNo 0-based and pageSize default 15.
 * Response beans (com.client.lib.event):
 *   UserInfoBean          {access_token, token_type, scope, companyId, userId, userName, realName, headImgUrl, password,
 *                          verified:bool, mobile, idCard}   (12 fields in this order, 10th boolean; only the oauth answer has
 *                          access_token/token_type/scope; companyId is the one sent at the last login)
 *   UserInfoResBean       {status:bool, data:{userInfo:UserInfoBean}}          (no access_token inside)
 *   UserRegisterResBean   {status, data:{userId, userName}, err:{msg}}         err only on failure
 *   ResetPwdResBean       {status, err:ResetPwdResErrBean{msg}}                err only on failure
 *   IndentifyCodeBean     {status}
 *   BaseStatusResBean     {status}            ApiResponse {status}
 *   ResErrorNormalBean    {status:false, err:NormalErrBean{msg}}
 *   QiNiuBean             {status, data:{token}}
 *   MainResourceResBean   {status, data:{entireRents:[ResourceInfo], subletRents:[ResourceInfo]}}
 *   ResourceListResBean   {status, data:page<ResourceInfo>}                    (getData().getContent(), getData().getLast())
 *   ResourceInfo          {idType ("HOUSE"|"ROOM"), idValue (house id), title, url (image key, relative to image base),
 *                          userAddress, price:int, area:int, rentType ("entireRent"|"subletRent"), townName, subway,
 *                          tags:[tag name], lat, lon, distance:int metres (only when lat/lon were sent)}
 *   TagListResBean        {status, data:[ResourceTag{field, name}]}
 *   MsgNoReadResBean      {status, data:MsgNoReadCountBean}
 *   MsgNoReadCountBean    {TOTAL, SYSTEM, CONTRACT, BILL, ACTIVITY (unread counts, int), systemMessages, contractMessages,
 *                          billMessages, activityMessages (MessageBean: latest message of the type, absent when none)}
 *   MessageListResBean    {status, data:MessageListBean}   MessageListBean = page<MessageBean>, newest first
 *   MessageBean           {id, type, title, content, coverImg (usually absent), createDate "yyyy-MM-dd HH:mm:ss", read:bool}
 *   BankInfoListBean      {status, data:[BankCardInfoBean]}
 *   BankCardInfoBean      {id, bankCardNo, bankCode (BankUtils short code, e.g. ICBC), bankName, cardType, mobile, name}
 *   AddBankCardResBean    {status, data:BankCardInfoBean}   step 1: card not yet bound, code sent to the reserve phone
 *   BankCardBindingResBean{status, data:BankCardInfoBean}   step 2: card bound
 *   BankCardOcrResBean    {status, data:{bankCardNo, bankCode, bankName, cardType}}
 *   BankAutoInfoBean      {status, data:{enable:bool, card:BankCardInfoBean}}  card is {} (id null) when none
 *   ContractInfoResBean   {status, data:[ContractInfoBean]}
 *   ContractInfoBean      {id, houseId, address, name, mobile, startDate, endDate, rent:int, living:bool}
 *   RepairListResBean     {status, data:RepairListBean}    RepairListBean = page<RepairInfoBean>, newest first
 *   RepairInfoBean        {id, contractId, address, name, mobile, orderDate, orderTime, faultArea ("PUBLIC"|"PRIVATE"), content,
 *                          repairType, repairSubType, status ("REPAIRING" when created), createDate}
 *   OwnManagerUserResBean {status, data:[UserManagerInfoBean{houseKeeperName, houseKeeperPhone, houseAddr:[address]}]}
 *   OwnManagerLoadLandResBean {status, data:OwnManagerListBean}  OwnManagerListBean = page<HouseManagerInfoBean>
 *   HouseManagerInfoBean  {houseKeeperName, houseKeeperPhone, address ("a,b": the landlord's houses that keeper manages)}
 *   LivenessDataBean      {biz_token, request_id, time_used}       (Face++ get_biz_token)
 *   LivenessResultBean    {result_code:1000, result_message:"SUCCESS", images:{image_best:<base64 of meglive_data>}, request_id}
 *   Face++ errors: HTTP 400/403 {"error_message":"…"}. Qiniu upload errors: HTTP 401/400/406 {"error":"…"}.
 * Request bodies the app sends (JSON unless said; these are the names the server reads):
 *   IndentifyRequestBodyBean {phone, type?}        -> POST interior/api/v1/message/verification/code   (any valid phone)
 *   CodeRegisterBean         {phone}               -> POST interior/api/v1/customer/register/code      (phone must be new)
 *   CodeVerifyDTO            {code, phone, type?}  -> POST interior/api/v1/message/verification/code/verify -> UserInfoBean
 *                            {userId (if registered), userName}; does not use up the code; marks the phone verified
 *                            for 10 minutes (needed by a reset without oldPassword)
 *   RegisterBean             {userName (phone), password (>= 6), code}   -> POST interior/api/v1/customer/register
 *   ResetPwdBean             {userName, password (>= 6), oldPassword?}   -> PUT uaa/api/v1/user; with oldPassword it must
 *                            match; without (null or "") the phone must have been verified by code
 *   bank step 1              {bankCardNo, mobile (reserve phone), name?}   -> POST finance/.../bank/card
 *   bank step 2              {cardId (id from step 1) or bankCardNo, code}        -> POST finance/.../bank/card/binding
 *   enablePayCard            {cardId}   -> POST (open) / DELETE (close) finance/.../bank/card/auto
 *   repair dto               {contractId, name, mobile, orderDate, orderTime, faultArea, content, repairType?, repairSubType}
 *   feedback dto             {contractId, content, imgs:[uploaded keys, at most 3]}
 *   bankOcr path / compareLiveness bestImgUrl: an uploaded key or an image-base URL of it. OCR reads the card number as the
 *   first run of 16-19 ASCII digits in the stored upload's bytes, and the bank from the seed BIN table.
 * City codes are GB/T 2260 (110100 Beijing, 310100 Shanghai, 330100 Hangzhou); codes compare with trailing "00"s
 * dropped, so "1101" and "110100" are the same city. tagList: quoted fields ("A""B" or "A","B") or A,B; all must match.
 */

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public final class StubServer {
    static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");
    static final long CODE_TTL = 10 * 60 * 1000L;
    static final String[] MSG_TYPES = {"SYSTEM", "CONTRACT", "BILL", "ACTIVITY"};

    @Retention(RetentionPolicy.RUNTIME) @interface In {}  // stored, never sent

    static final class Seed {
        List<Map<String, String>> clients; Map<String, String> facepp, qiniu;
        List<Tag> tags; List<Bank> banks; List<Keeper> keepers; List<User> users; List<House> houses;
        List<Contract> contracts; List<Card> cards; List<Msg> messages;
    }
    static final class Tag { String field, name; }
    static final class Bank { String bin, bankCode, bankName; }
    static final class Keeper { String id, name, phone; }
    static final class User {
        String id, phone, password, realName, idCard, headImgUrl, companyId;
        boolean autoPay; String autoPayCard; List<Map<String, Object>> devices = new ArrayList<>();
    }
    static final class House {
        String id, idType, title, address, town, rentType, provinceCode, cityCode, townCode, subway, landlord, keeper;
        int price, area; double lat, lon; List<String> tags = new ArrayList<>();
    }
    static final class Contract {
        String id, houseId, address, name, mobile, startDate, endDate; int rent; boolean living;
        @In String tenant; @In String livingImg;
    }
    static final class Card { String id, bankCardNo, bankCode, bankName, cardType, mobile, name; @In String owner; @In boolean bound = true; }
    static final class Msg { String id, type, title, content, coverImg, createDate; boolean read; @In String owner; @In long seq; }
    static final class Repair {
        String id, contractId, address, name, mobile, orderDate, orderTime, faultArea, content, repairType, repairSubType, status, createDate;
        @In String owner; @In long seq;
    }
    static final class Sms { String code; long at; boolean used; }
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int s, String m) { super(m); status = s; }
    }
    static final class Raw {
        final int status; final String type; final byte[] bytes; final Map<String, String> headers = new HashMap<>();
        Raw(int s, String t, byte[] b) { status = s; type = t; bytes = b; }
    }
    interface H { Object run(Req r) throws Exception; }
    static final class Route { String method; Pattern p; boolean auth; H h; }

    final class Req {
        String method, path, host; Matcher m; Map<String, String> query; byte[] body; String contentType; User user;
        String q(String k) { return query.get(k); }
        String g(int i) { return m.group(i); }
        JsonObject json() throws Fail {
            String s = new String(body, UTF8).trim();
            if (s.isEmpty()) return new JsonObject();
            try { return new JsonParser().parse(s).getAsJsonObject(); } catch (RuntimeException e) { throw new Fail(400, "请求格式错误"); }
        }
        Map<String, String> form() { return parseQuery(new String(body, UTF8)); }
        Map<String, byte[]> parts() throws Fail { return multipart(body, contentType); }
    }

    private final Gson in = new Gson();
    private final Gson out = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(In.class) != null; }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Random rnd = new Random();
    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<>();          // by phone
    private final Map<String, String> tokens = new HashMap<>();             // access token -> phone
    private final Map<String, Sms> sms = new HashMap<>();                   // phone -> last code
    private final Map<String, Long> verified = new HashMap<>();             // phone -> time a code was verified
    private final Map<String, byte[]> files = new HashMap<>();              // Qiniu key -> bytes
    private final Map<String, String[]> bizTokens = new HashMap<>();        // Face++ biz_token -> {name, idcard, used}
    private final Map<String, House> houses = new LinkedHashMap<>();
    private final Map<String, Contract> contracts = new LinkedHashMap<>();
    private final Map<String, Keeper> keepers = new HashMap<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Repair> repairs = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private long seq = 1;

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server listening on http://" + s.http.getAddress().getAddress().getHostAddress() + ":" + s.port() + "/");
    }

    private StubServer(int port) throws IOException {
        InputStream is = StubServer.class.getResourceAsStream("/server/seed.json");
        if (is == null) throw new IOException("classpath resource /server/seed.json not found");
        try (InputStreamReader r = new InputStreamReader(is, UTF8)) { seed = in.fromJson(r, Seed.class); }
        for (User u : seed.users) users.put(u.phone, u);
        for (Keeper k : seed.keepers) keepers.put(k.id, k);
        for (House h : seed.houses) houses.put(h.id, h);
        for (Contract c : seed.contracts) { c.address = houses.get(c.houseId).address; contracts.put(c.id, c); }
        cards.addAll(seed.cards);
        for (Msg m : seed.messages) { m.seq = seq++; m.id = "m" + m.seq; msgs.add(m); }
        routes();
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        pool = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // ------------------------------------------------------------------ routes
    private void on(String method, String regex, boolean auth, H h) {
        Route r = new Route(); r.method = method; r.p = Pattern.compile(regex); r.auth = auth; r.h = h; routes.add(r);
    }

    private void routes() {
        // --- account
        on("POST", "/uaa/oauth/token", false, r -> {
            Map<String, String> f = r.form();
            String clientId = r.q("client_id") != null ? r.q("client_id") : f.get("client_id");
            boolean client = false;
            for (Map<String, String> c : seed.clients)
                client |= c.get("clientId").equals(clientId) && c.get("clientSecret").equals(f.get("client_secret"));
            if (!client) throw new Fail(400, "客户端认证失败");
            if (!"password".equals(f.get("grant_type"))) throw new Fail(400, "不支持的授权类型");
            User u = users.get(f.get("username"));
            if (!empty(f.get("code"))) {
                if (u == null) throw new Fail(400, "该手机号未注册");
                checkCode(u.phone, f.get("code"), true);
            } else if (u == null || !u.password.equals(f.get("password"))) throw new Fail(400, "用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.phone);
            u.companyId = f.get("companyId");
            Map<String, Object> m = userInfo(u);
            m.put("access_token", token); m.put("token_type", "bearer"); m.put("scope", r.q("scope"));
            return m;
        });
        on("POST", "/interior/api/v1/message/verification/code", false, r -> { sendCode(str(r.json(), "phone")); return ok(); });
        on("POST", "/interior/api/v1/customer/register/code", false, r -> {
            String phone = str(r.json(), "phone");
            if (users.containsKey(phone)) throw new Fail(400, "该手机号已注册");
            sendCode(phone);
            return ok();
        });
        on("POST", "/interior/api/v1/message/verification/code/verify", false, r -> {
            JsonObject j = r.json();
            String phone = str(j, "phone");
            checkCode(phone, str(j, "code"), false);
            verified.put(phone, System.currentTimeMillis());
            User u = users.get(phone);
            return map("userId", u == null ? null : u.id, "userName", phone);
        });
        on("POST", "/interior/api/v1/customer/register", false, r -> {
            JsonObject j = r.json();
            String phone = str(j, "userName"), pwd = str(j, "password");
            checkPhone(phone);
            if (users.containsKey(phone)) throw new Fail(400, "该手机号已注册");
            checkPassword(pwd);
            checkCode(phone, str(j, "code"), true);
            verified.remove(phone);
            User u = new User();
            u.id = String.valueOf(1000 + users.size() + 1); u.phone = phone; u.password = pwd;
            users.put(phone, u);
            message(phone, "SYSTEM", "注册成功", "欢迎注册，祝您租住愉快。");
            return map("status", true, "data", map("userId", u.id, "userName", phone));
        });
        on("PUT", "/uaa/api/v1/user", false, r -> {
            JsonObject j = r.json();
            User u = users.get(str(j, "userName"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            String pwd = str(j, "password"), old = str(j, "oldPassword");
            checkPassword(pwd);
            if (!empty(old)) {
                if (!u.password.equals(old)) throw new Fail(400, "原密码错误");
            } else {
                Long at = verified.remove(u.phone);
                if (at == null || System.currentTimeMillis() - at > CODE_TTL) throw new Fail(400, "请先验证手机号");
            }
            u.password = pwd;
            return ok();
        });
        on("GET", "/interior/api/v1/user/([^/]*)", true, r -> map("status", true, "data", map("userInfo", userInfo(r.user))));

        // --- houses
        on("GET", "/house/api/v1/personal/appHouse/tagsList", false, r -> map("status", true, "data", seed.tags));
        on("GET", "/search/api/v1/personal/appHouse/user/houseList", false, r -> {
            Double lat = dbl(r.q("lat")), lon = dbl(r.q("lon"));
            List<Object> entire = new ArrayList<>(), sublet = new ArrayList<>();
            for (House h : sorted(housesIn(r.q("cityCode")), lat, lon)) {
                List<Object> l = "subletRent".equals(h.rentType) ? sublet : entire;
                if (l.size() < 10) l.add(resource(h, lat, lon));
            }
            return map("status", true, "data", map("entireRents", entire, "subletRents", sublet));
        });
        on("GET", "/search/api/v1/personal/appHouse/houseList", false, r -> {
            Double lat = dbl(r.q("lat")), lon = dbl(r.q("lon")), dist = dbl(r.q("distance"));
            Integer min = integer(r.q("minPrice")), max = integer(r.q("maxPrice"));
            List<String> tags = tagList(r.q("tagList"));
            List<Object> found = new ArrayList<>();
            for (House h : sorted(housesIn(r.q("cityCode")), lat, lon)) {
                if (!sameCode(r.q("provinceCode"), h.provinceCode) || !sameCode(r.q("townCode"), h.townCode)) continue;
                if (!empty(r.q("rentType")) && !r.q("rentType").equalsIgnoreCase(h.rentType)) continue;
                if (min != null && h.price < min || max != null && max > 0 && h.price > max) continue;
                if (!h.tags.containsAll(tags)) continue;
                if (!allWords(r.q("address"), h.title + " " + h.address + " " + h.town + " " + h.subway)) continue;
                if (!allWords(r.q("subway"), h.subway)) continue;
                if (located(lat, lon) && dist != null && dist > 0 && metres(lat, lon, h) > dist) continue;
                found.add(resource(h, lat, lon));
            }
            return map("status", true, "data", page(found, r.q("pageNo"), r.q("pageSize")));
        });

        // --- messages
        String msg = "/message/api/v1/products/([^/]*)/channels/([^/]*)/user/([^/]*)";
        on("GET", msg + "/count", true, r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            int total = 0;
            for (String t : MSG_TYPES) {
                int n = 0; Msg latest = null;
                for (Msg m : messagesOf(r.user, t)) { if (!m.read) n++; if (latest == null) latest = m; }
                d.put(t, n); d.put(t.toLowerCase() + "Messages", latest); total += n;
            }
            d.put("TOTAL", total);
            return map("status", true, "data", d);
        });
        on("GET", msg + "/notice_list", true, r ->
                map("status", true, "data", page(messagesOf(r.user, r.q("type")), r.q("pageNo"), r.q("pageSize"))));
        on("GET", msg + "/read", true, r -> { for (Msg m : messagesOf(r.user, r.q("type"))) m.read = true; return ok(); });
        on("GET", msg + "/del", true, r -> {
            List<Msg> mine = messagesOf(r.user, r.q("type"));
            if ("true".equals(r.q("isAll"))) { msgs.removeAll(mine); return ok(); }
            for (Msg m : mine) if (m.id.equals(r.q("id"))) { msgs.remove(m); return ok(); }
            throw new Fail(404, "消息不存在");
        });
        on("POST", msg + "/umeng/regist", true, r -> {
            if (empty(r.q("deviceType"))) throw new Fail(400, "缺少设备类型");
            for (Iterator<Map<String, Object>> it = r.user.devices.iterator(); it.hasNext(); )
                if (r.q("deviceType").equals(it.next().get("deviceType"))) it.remove();
            r.user.devices.add(map("deviceType", r.q("deviceType"), "userId", r.g(3), "productId", r.g(1), "channelId", r.g(2),
                    "registeredAt", System.currentTimeMillis()));
            return ok();
        });

        // --- bank cards (auto routes before {cardId})
        String bank = "/finance/api/v1/personnel/([^/]*)/bank/card";
        on("GET", bank + "/auto", true, r -> autoPay(r.user));
        on("POST", bank + "/auto", true, r -> {
            Card c = boundCard(r.user, str(r.json(), "cardId"));
            if (c == null) throw new Fail(400, "请选择已绑定的银行卡");
            r.user.autoPay = true; r.user.autoPayCard = c.id;
            message(r.user.phone, "BILL", "自助缴费已开通", "自助缴费已开通，扣款银行卡尾号" + tail(c.bankCardNo) + "。");
            return autoPay(r.user);
        });
        on("DELETE", bank + "/auto", true, r -> {
            if (!r.user.autoPay) throw new Fail(400, "未开通自助缴费");
            r.user.autoPay = false; r.user.autoPayCard = null;
            message(r.user.phone, "BILL", "自助缴费已关闭", "自助缴费已关闭。");
            return ok();
        });
        on("GET", bank, true, r -> {
            List<Card> l = new ArrayList<>();
            for (Card c : cards) if (c.bound && c.owner.equals(r.user.phone) && (empty(r.q("cardId")) || c.id.equals(r.q("cardId")))) l.add(c);
            return map("status", true, "data", l);
        });
        on("POST", bank, true, r -> {
            JsonObject j = r.json();
            String no = str(j, "bankCardNo") == null ? null : str(j, "bankCardNo").replaceAll("\\s", "");
            if (no == null || !no.matches("\\d{12,19}")) throw new Fail(400, "银行卡号不正确");
            String mobile = str(j, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(400, "预留手机号不正确");
            Bank b = bankOf(no);
            if (b == null) throw new Fail(400, "暂不支持该银行的银行卡");
            for (Iterator<Card> it = cards.iterator(); it.hasNext(); ) {
                Card c = it.next();
                if (c.owner.equals(r.user.phone) && c.bankCardNo.equals(no)) {
                    if (c.bound) throw new Fail(400, "该银行卡已绑定");
                    it.remove();
                }
            }
            Card c = new Card();
            c.id = "card" + (seq++); c.owner = r.user.phone; c.bound = false; c.bankCardNo = no; c.bankCode = b.bankCode;
            c.bankName = b.bankName; c.cardType = "储蓄卡"; c.mobile = mobile;
            c.name = str(j, "name") != null ? str(j, "name") : r.user.realName;
            cards.add(c);
            sendCode(mobile);
            return map("status", true, "data", c);
        });
        on("POST", bank + "/binding", true, r -> {
            JsonObject j = r.json();
            Card c = null;
            for (Card x : cards)
                if (!x.bound && x.owner.equals(r.user.phone) && (x.id.equals(str(j, "cardId")) || x.bankCardNo.equals(str(j, "bankCardNo")))) c = x;
            if (c == null) throw new Fail(400, "请先提交银行卡信息");
            checkCode(c.mobile, str(j, "code"), true);
            c.bound = true;
            message(r.user.phone, "SYSTEM", "银行卡绑定成功", c.bankName + "尾号" + tail(c.bankCardNo) + "的银行卡已绑定。");
            return map("status", true, "data", c);
        });
        on("DELETE", bank + "/([^/]*)", true, r -> {
            Card c = boundCard(r.user, r.g(2));
            if (c == null) throw new Fail(404, "银行卡不存在");
            cards.remove(c);
            if (c.id.equals(r.user.autoPayCard)) { r.user.autoPay = false; r.user.autoPayCard = null; }
            return ok();
        });
        on("GET", "/basics/api/v1/bankCard/verify", true, r -> {
            byte[] img = files.get(keyOf(r.q("path")));
            if (img == null) throw new Fail(404, "图片不存在");
            Matcher m = Pattern.compile("(?<![0-9])[0-9]{16,19}(?![0-9])").matcher(new String(img, ISO));
            if (!m.find()) throw new Fail(400, "未识别到银行卡号，请重新拍摄");
            Bank b = bankOf(m.group());
            return map("status", true, "data", map("bankCardNo", m.group(), "bankCode", b == null ? null : b.bankCode,
                    "bankName", b == null ? null : b.bankName, "cardType", "储蓄卡"));
        });

        // --- contracts, repairs, feedback, housekeepers, liveness
        on("GET", "/search/api/v1/personal/([^/]*)/outhouse/repair", true, r -> map("status", true, "data", contractsOf(r.user)));
        on("POST", "/rear/api/v1/personnel/([^/]*)/repair", true, r -> {
            JsonObject j = r.json();
            Contract c = contractOf(r.user, str(j, "contractId"));
            Repair p = new Repair();
            p.contractId = c.id; p.address = c.address; p.name = str(j, "name"); p.mobile = str(j, "mobile");
            p.orderDate = str(j, "orderDate"); p.orderTime = str(j, "orderTime"); p.content = str(j, "content");
            p.faultArea = str(j, "faultArea") == null ? "PUBLIC" : str(j, "faultArea");
            p.repairType = str(j, "repairType"); p.repairSubType = str(j, "repairSubType");
            if (empty(p.name)) throw new Fail(400, "请输入联系人");
            if (p.mobile == null || !p.mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            if (empty(p.orderDate)) throw new Fail(400, "请选择维修时间");
            if (empty(p.repairSubType)) throw new Fail(400, "请选择维修类型");
            if (!p.faultArea.equals("PUBLIC") && !p.faultArea.equals("PRIVATE")) throw new Fail(400, "维修区域不正确");
            p.seq = seq++; p.id = "r" + p.seq; p.owner = r.user.phone; p.status = "REPAIRING"; p.createDate = now();
            repairs.add(p);
            message(r.user.phone, "SYSTEM", "报修已提交", "您在" + c.address + "的报修已提交，管家会尽快联系您。");
            return ok();
        });
        on("GET", "/rear/api/v1/personnel/([^/]*)/repair/list", true, r -> {
            List<Repair> l = new ArrayList<>();
            for (Repair p : repairs) if (p.owner.equals(r.user.phone)) l.add(0, p);
            return map("status", true, "data", page(l, r.q("pageNo"), r.q("pageSize")));
        });
        on("POST", "/rear/api/v1/personnel/([^/]*)/complain", true, r -> {
            JsonObject j = r.json();
            Contract c = contractOf(r.user, str(j, "contractId"));
            if (empty(str(j, "content"))) throw new Fail(400, "请输入提交内容");
            List<String> imgs = new ArrayList<>();
            if (j.has("imgs") && j.get("imgs").isJsonArray()) for (JsonElement e : j.getAsJsonArray("imgs")) imgs.add(keyOf(e.getAsString()));
            if (imgs.size() > 3) throw new Fail(400, "最多上传3张图片");
            for (String k : imgs) if (!files.containsKey(k)) throw new Fail(400, "图片不存在: " + k);
            feedback.add(map("id", "f" + (seq++), "owner", r.user.phone, "contractId", c.id, "address", c.address,
                    "content", str(j, "content"), "imgs", imgs, "createDate", now()));
            message(r.user.phone, "SYSTEM", "投诉已收到", "我们已收到您的反馈，会尽快处理。");
            return ok();
        });
        on("GET", "/outhouse/api/v1/outhouse/contract/([^/]*)/houseKeeper/list", true, r -> {
            Map<String, List<String>> byKeeper = new LinkedHashMap<>();
            for (Contract c : contractsOf(r.user)) {
                String k = houses.get(c.houseId).keeper;
                if (!byKeeper.containsKey(k)) byKeeper.put(k, new ArrayList<String>());
                byKeeper.get(k).add(c.address);
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byKeeper.entrySet())
                l.add(map("houseKeeperName", keepers.get(e.getKey()).name, "houseKeeperPhone", keepers.get(e.getKey()).phone, "houseAddr", e.getValue()));
            return map("status", true, "data", l);
        });
        on("GET", "/inhouse/api/v1/personnel/([^/]*)/contract/houseManger", true, r -> {
            Map<String, List<String>> byKeeper = new LinkedHashMap<>();
            for (House h : houses.values()) {
                if (!r.user.phone.equals(h.landlord)) continue;
                if (!byKeeper.containsKey(h.keeper)) byKeeper.put(h.keeper, new ArrayList<String>());
                byKeeper.get(h.keeper).add(h.address);
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byKeeper.entrySet())
                l.add(map("houseKeeperName", keepers.get(e.getKey()).name, "houseKeeperPhone", keepers.get(e.getKey()).phone,
                        "address", join(",", e.getValue())));
            return map("status", true, "data", page(l, r.q("pageNo"), r.q("pageSize")));
        });
        on("PATCH", "/outhouse/api/v1/outhouse/user/([^/]*)/contract/([^/]*)/living", true, r -> {
            Contract c = contractOf(r.user, r.g(2));
            String key = keyOf(r.q("bestImgUrl"));
            if (key == null || !files.containsKey(key)) throw new Fail(400, "活体照片不存在");
            c.living = true; c.livingImg = key;
            message(r.user.phone, "CONTRACT", "活体认证通过", "合同" + c.id + "的活体认证已通过。");
            return ok();
        });

        // --- Qiniu: token, zone query, form upload, download
        on("GET", "/basics/api/v1/qiniu/token", true, r -> {
            String policy = b64url(out.toJson(map("scope", seed.qiniu.get("bucket"), "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(UTF8));
            String token = seed.qiniu.get("accessKey") + ":" + b64url(hmac(seed.qiniu.get("secretKey"), policy.getBytes(UTF8))) + ":" + policy;
            return map("status", true, "data", map("token", token));
        });
        on("GET", "/v2/query", false, r -> {
            if (!seed.qiniu.get("accessKey").equals(r.q("ak")) || !seed.qiniu.get("bucket").equals(r.q("bucket")))
                return qiniuError(400, "no such bucket");
            // Every host role (acc, src, old_acc, old_src, io) is the Host header of this request,
            // so the uploader comes back to this server. The real Qiniu zone query answers with
            // the bucket's regional hosts instead.
            Map<String, Object> hosts = map("main", Collections.singletonList(r.host), "backup", Collections.singletonList(r.host));
            return map("ttl", 86400, "up", map("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts),
                    "io", map("src", map("main", Collections.singletonList(r.host))));
        });
        on("POST", "/", false, r -> {
            if (r.contentType == null || !r.contentType.startsWith("multipart/form-data")) return qiniuError(400, "multipart form required");
            Map<String, byte[]> p = r.parts();
            String why = qiniuTokenError(p.get("token") == null ? null : new String(p.get("token"), UTF8));
            if (why != null) return qiniuError(401, why);
            byte[] data = p.get("file");
            if (data == null) return qiniuError(400, "file is empty");
            if (p.get("crc32") != null) {
                CRC32 crc = new CRC32(); crc.update(data);
                if (!String.valueOf(crc.getValue()).equals(new String(p.get("crc32"), UTF8).trim())) return qiniuError(406, "crc32 not match");
            }
            String hash = etag(data), key = p.get("key") == null ? hash : new String(p.get("key"), UTF8);
            // An existing key is replaced silently. For a token scoped to the bucket alone, Qiniu
            // refuses to overwrite a stored file with different content (status 614).
            files.put(key, data);
            Raw res = new Raw(200, "application/json", out.toJson(map("hash", hash, "key", key)).getBytes(UTF8));
            res.headers.put("X-Reqid", UUID.randomUUID().toString());
            return res;
        });
        on("GET", "/files/(.+)", false, r -> {
            byte[] b = files.get(r.g(1));
            Matcher m = Pattern.compile("house/([^/]+)\\.jpg").matcher(r.g(1));
            if (b == null && m.matches() && houses.containsKey(m.group(1))) {
                House h = houses.get(m.group(1));
                b = render("jpg", h.title, h.price + "元/月", h.address);
            }
            if (b == null) throw new Fail(404, "文件不存在");
            return new Raw(200, mime(b), b);
        });

        // --- H5 pages and the contract image
        on("GET", "/h5(/.*)?", false, this::h5);
        on("GET", "/contract/view", false, r -> {
            Contract c = contracts.get(r.q("code"));
            if (c == null) throw new Fail(404, "合同不存在");
            House h = houses.get(c.houseId);
            String[] lines = {"房屋租赁合同 " + c.id, "房屋: " + c.address, "承租人: " + c.name + " " + c.mobile,
                    "出租方房源: " + h.title, "租期: " + c.startDate + " 至 " + c.endDate, "月租金: " + c.rent + "元",
                    "活体认证: " + (c.living ? "已完成" : "未完成")};
            String ct = r.q("ct");
            if ("jpg".equals(ct) || "png".equals(ct)) return new Raw(200, "jpg".equals(ct) ? "image/jpeg" : "image/png", render(ct, lines));
            StringBuilder b = new StringBuilder();
            for (String l : lines) b.append("<p>").append(esc(l)).append("</p>");
            return html(lines[0], b.toString());
        });

        // --- Face++ liveness
        on("POST", "/faceid/v3/sdk/get_biz_token", false, r -> {
            Map<String, String> f = r.form();
            String why = faceSignError(f.get("sign"));
            if (why != null) return faceError(403, "AUTHENTICATION_ERROR: " + why);
            // Only sign, idcard_name and idcard_number are read. sign_version, liveness_type and
            // comparison_type go unchecked, and the ID fields are always required here, whereas
            // the real get_biz_token needs them only for comparison against ID-card records.
            if (empty(f.get("idcard_name"))) return faceError(400, "MISSING_ARGUMENTS: idcard_name");
            if (!idCardValid(f.get("idcard_number"))) return faceError(400, "BAD_ARGUMENTS: idcard_number");
            String biz = UUID.randomUUID().toString();
            bizTokens.put(biz, new String[]{f.get("idcard_name"), f.get("idcard_number"), "new"});
            return map("request_id", UUID.randomUUID().toString(), "time_used", 1, "biz_token", biz);
        });
        on("POST", "/faceid/v3/sdk/verify", false, r -> {
            Map<String, byte[]> p = r.parts();
            String why = faceSignError(p.get("sign") == null ? null : new String(p.get("sign"), UTF8));
            if (why != null) return faceError(403, "AUTHENTICATION_ERROR: " + why);
            String[] biz = bizTokens.get(p.get("biz_token") == null ? "" : new String(p.get("biz_token"), UTF8));
            if (biz == null) return faceError(400, "INVALID_BIZ_TOKEN");
            if ("used".equals(biz[2])) return faceError(400, "BIZ_TOKEN_USED");
            byte[] data = p.get("meglive_data");
            if (data == null || data.length == 0) return faceError(400, "MISSING_ARGUMENTS: meglive_data");
            // Any non-empty meglive_data passes with a fixed result_code of 1000, and image_best
            // is just that data re-encoded in Base64. The real verify judges the liveness data and
            // returns an actual best frame together with comparison results.
            biz[2] = "used";
            return map("request_id", UUID.randomUUID().toString(), "time_used", 1, "result_code", 1000, "result_message", "SUCCESS",
                    "images", map("image_best", Base64.getEncoder().encodeToString(data)));
        });

        // --- test hooks
        on("GET", "/stub/sms", false, r -> {
            Sms s = sms.get(r.q("phone"));
            if (s == null) throw new Fail(404, "没有发给该手机号的短信");
            return map("phone", r.q("phone"), "code", s.code, "sentAt", s.at, "used", s.used);
        });
        on("POST", "/stub/expire", false, r -> {
            int n = 0;
            for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) if (it.next().equals(r.q("phone"))) { it.remove(); n++; }
            return map("status", true, "revoked", n);
        });
        on("POST", "/stub/message", false, r -> {
            if (!users.containsKey(r.q("phone")) || !Arrays.asList(MSG_TYPES).contains(r.q("type"))) throw new Fail(400, "phone 或 type 不正确");
            return map("status", true, "data", message(r.q("phone"), r.q("type"), r.q("title"), r.q("content")));
        });
        on("GET", "/stub/user", false, r -> {
            User u = users.get(r.q("phone"));
            if (u == null) throw new Fail(404, "用户不存在");
            List<Object> fb = new ArrayList<>(), rp = new ArrayList<>(), cs = new ArrayList<>();
            for (Map<String, Object> f : feedback) if (u.phone.equals(f.get("owner"))) fb.add(f);
            for (Repair p : repairs) if (p.owner.equals(u.phone)) rp.add(p);
            for (Card c : cards) if (c.owner.equals(u.phone)) cs.add(map("card", c, "bound", c.bound));
            List<Object> living = new ArrayList<>();
            for (Contract c : contractsOf(u)) living.add(map("contractId", c.id, "living", c.living, "livingImg", c.livingImg));
            return map("userInfo", userInfo(u), "devices", u.devices, "cards", cs, "autoPay", autoPay(u).get("data"),
                    "feedback", fb, "repairs", rp, "contracts", living);
        });
    }

    // ------------------------------------------------------------------ HTTP plumbing
    private void handle(HttpExchange ex) throws IOException {
        Raw res;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) { res = toRaw(dispatch(ex, body)); }
        } catch (Fail f) {
            res = toRaw(map("status", false, "err", map("msg", f.getMessage())));
            res = new Raw(f.status, res.type, res.bytes);
        } catch (Exception e) {
            res = toRaw(map("status", false, "err", map("msg", "服务器错误: " + e)));
            res = new Raw(500, res.type, res.bytes);
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        if (res.bytes.length > 0) ex.getResponseBody().write(res.bytes);
        ex.close();
    }

    private Object dispatch(HttpExchange ex, byte[] body) throws Exception {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        for (Route rt : routes) {
            Matcher m = rt.p.matcher(path);
            if (!rt.method.equals(method) || !m.matches()) continue;
            Req r = new Req();
            r.method = method; r.path = path; r.m = m; r.body = body; r.query = parseQuery(ex.getRequestURI().getRawQuery());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (rt.auth) {
                r.user = userOfToken(ex.getRequestHeaders().getFirst("Authorization"));
                if (r.user == null) throw new Fail(401, "登录已过期，请重新登录");
            }
            return rt.h.run(r);
        }
        throw new Fail(404, "接口不存在: " + method + " " + path);
    }

    private Raw toRaw(Object o) { return o instanceof Raw ? (Raw) o : new Raw(200, "application/json; charset=utf-8", out.toJson(o).getBytes(UTF8)); }

    private User userOfToken(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        String phone = tokens.get(t);
        return phone == null ? null : users.get(phone);
    }

    private Raw qiniuError(int status, String msg) { return new Raw(status, "application/json", out.toJson(map("error", msg)).getBytes(UTF8)); }

    private Raw faceError(int status, String msg) { return new Raw(status, "application/json", out.toJson(map("error_message", msg)).getBytes(UTF8)); }

    private Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(UTF8));
    }

    private Raw h5(Req r) {
        String path = r.g(1) == null ? "/" : r.g(1);
        StringBuilder b = new StringBuilder("<p id=\"path\">" + esc(path) + "</p>");
        String houseId = r.q("houseId");
        if (houseId != null) {
            House h = houses.get(houseId);
            b.append(h == null ? "<p id=\"house\">房源不存在</p>" : "<div id=\"house\"><h2>" + esc(h.title) + "</h2><p>" + esc(h.address)
                    + "</p><p>" + h.price + "元/月 · " + h.area + "㎡ · " + esc(h.subway) + "</p><img src=\"/files/house/" + esc(h.id) + ".jpg\"></div>");
        }
        User u = userOfToken(r.q("token"));
        if (u == null) b.append("<p id=\"user\">未登录</p>");
        else {
            b.append("<div id=\"user\"><p>").append(esc(u.realName == null ? u.phone : u.realName)).append("</p><ul id=\"contracts\">");
            for (Contract c : contractsOf(u))
                b.append("<li><a href=\"/contract/view?code=").append(esc(c.id)).append("\">").append(esc(c.address))
                        .append("</a> 月租金 ").append(c.rent).append("元 ").append(c.living ? "已认证" : "待认证").append("</li>");
            b.append("</ul><ul id=\"owned\">");
            for (House h : houses.values())
                if (u.phone.equals(h.landlord)) b.append("<li>").append(esc(h.address)).append(" ").append(h.price).append("元/月</li>");
            b.append("</ul></div>");
        }
        b.append("<ul id=\"params\">");
        for (Map.Entry<String, String> e : r.query.entrySet()) b.append("<li>").append(esc(e.getKey())).append("=").append(esc(e.getValue())).append("</li>");
        String title = path.replaceAll(".*/", "");
        return html(title.isEmpty() ? "首页" : title, b.append("</ul>").toString());
    }

    // ------------------------------------------------------------------ domain helpers
    private Map<String, Object> userInfo(User u) {
        return map("companyId", u.companyId, "userId", u.id, "userName", u.phone, "realName", u.realName, "headImgUrl", u.headImgUrl, "password", u.password,
                "verified", u.idCard != null, "mobile", u.phone, "idCard", u.idCard);
    }

    private String sendCode(String phone) throws Fail {
        checkPhone(phone);
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1000000)); s.at = System.currentTimeMillis();
        sms.put(phone, s);
        return s.code;
    }

    private void checkCode(String phone, String code, boolean use) throws Fail {
        Sms s = sms.get(phone);
        if (s == null || code == null || s.used || !s.code.equals(code.trim())) throw new Fail(400, "验证码错误");
        if (System.currentTimeMillis() - s.at > CODE_TTL) throw new Fail(400, "验证码已过期");
        s.used = use;
    }

    private static void checkPhone(String phone) throws Fail {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
    }

    private static void checkPassword(String pwd) throws Fail {
        if (pwd == null || pwd.length() < 6) throw new Fail(400, "密码长度不能少于6位");
    }

    private Msg message(String phone, String type, String title, String content) {
        Msg m = new Msg();
        m.seq = seq++; m.id = "m" + m.seq; m.owner = phone; m.type = type; m.title = title; m.content = content; m.createDate = now();
        msgs.add(m);
        return m;
    }

    private List<Msg> messagesOf(User u, String type) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : msgs) if (m.owner.equals(u.phone) && (empty(type) || type.equals(m.type))) l.add(m);
        Collections.sort(l, (a, b) -> a.createDate.equals(b.createDate) ? Long.compare(b.seq, a.seq) : b.createDate.compareTo(a.createDate));
        return l;
    }

    private List<Contract> contractsOf(User u) {
        List<Contract> l = new ArrayList<>();
        for (Contract c : contracts.values()) if (c.tenant.equals(u.phone)) l.add(c);
        return l;
    }

    private Contract contractOf(User u, String id) throws Fail {
        Contract c = contracts.get(id == null ? "" : id);
        if (c == null || !c.tenant.equals(u.phone)) throw new Fail(404, "合同不存在");
        return c;
    }

    private Card boundCard(User u, String id) {
        for (Card c : cards) if (c.bound && c.owner.equals(u.phone) && c.id.equals(id)) return c;
        return null;
    }

    private Bank bankOf(String no) {
        for (Bank b : seed.banks) if (no.startsWith(b.bin)) return b;
        return null;
    }

    private Map<String, Object> autoPay(User u) {
        Card c = u.autoPay ? boundCard(u, u.autoPayCard) : null;
        return map("status", true, "data", map("enable", u.autoPay, "card", c == null ? new HashMap<String, Object>() : c));
    }

    private List<House> housesIn(String cityCode) {
        List<House> l = new ArrayList<>();
        for (House h : houses.values()) if (sameCode(cityCode, h.cityCode)) l.add(h);
        return l;
    }

    private List<House> sorted(List<House> l, Double lat, Double lon) {
        if (located(lat, lon)) Collections.sort(l, (a, b) -> Double.compare(metres(lat, lon, a), metres(lat, lon, b)));
        return l;
    }

    private Map<String, Object> resource(House h, Double lat, Double lon) {
        List<String> names = new ArrayList<>();
        for (Tag t : seed.tags) if (h.tags.contains(t.field)) names.add(t.name);
        return map("idType", h.idType, "idValue", h.id, "title", h.title, "url", "house/" + h.id + ".jpg", "userAddress", h.address,
                "price", h.price, "area", h.area, "rentType", h.rentType, "townName", h.town, "subway", h.subway, "tags", names,
                "lat", h.lat, "lon", h.lon, "distance", located(lat, lon) ? (Object) Math.round(metres(lat, lon, h)) : null);
    }

    private static boolean located(Double lat, Double lon) { return lat != null && lon != null && (lat != 0 || lon != 0); }

    private static double metres(double lat, double lon, House h) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(h.lat), dp = p2 - p1, dl = Math.toRadians(h.lon - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean sameCode(String wanted, String have) {
        if (empty(wanted)) return true;
        return have != null && wanted.trim().replaceAll("(00)+$", "").equals(have.replaceAll("(00)+$", ""));
    }

    private static List<String> tagList(String s) {
        List<String> l = new ArrayList<>();
        if (empty(s)) return l;
        Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(s);
        while (m.find()) if (!m.group(1).trim().isEmpty()) l.add(m.group(1).trim());
        if (l.isEmpty()) for (String t : s.split("[,\\s]+")) if (!t.isEmpty()) l.add(t);
        return l;
    }

    private static boolean allWords(String words, String text) {
        if (empty(words)) return true;
        for (String w : words.trim().split("[,\\s/\\-]+")) if (!w.isEmpty() && (text == null || !text.contains(w))) return false;
        return true;
    }

    private static Map<String, Object> page(List<?> all, String pageNo, String pageSize) {
        Integer n = integer(pageNo), z = integer(pageSize);
        int no = n == null || n < 0 ? 0 : n, size = z == null || z <= 0 ? 15 : Math.min(z, 100);
        int from = Math.min(all.size(), no * size), to = Math.min(all.size(), from + size);
        return map("content", new ArrayList<Object>(all.subList(from, to)), "last", to >= all.size(), "first", no == 0,
                "totalElements", all.size(), "totalPages", (all.size() + size - 1) / size, "number", no, "size", size, "numberOfElements", to - from);
    }

    private static String keyOf(String path) {
        if (path == null) return null;
        int i = path.indexOf("/files/");
        return i >= 0 ? path.substring(i + 7) : path;
    }

    private String qiniuTokenError(String token) {
        if (token == null) return "token not specified";
        String[] p = token.split(":");
        if (p.length != 3 || !p[0].equals(seed.qiniu.get("accessKey"))) return "bad token";
        try {
            if (!b64url(hmac(seed.qiniu.get("secretKey"), p[2].getBytes(UTF8))).equals(p[1])) return "bad token";
            JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(p[2]), UTF8)).getAsJsonObject();
            if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return "expired token";
            // Only the bucket before any colon is compared, so a token scoped to bucket:key is
            // accepted here for any key. Qiniu accepts such a token only for that key.
            return seed.qiniu.get("bucket").equals(policy.get("scope").getAsString().split(":")[0]) ? null : "bad token";
        } catch (Exception e) {
            return "bad token";
        }
    }

    private String faceSignError(String sign) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(sign);
            if (b.length <= 20) return "sign";
            String raw = new String(b, 20, b.length - 20, UTF8);
            Map<String, String> p = parseQuery(raw);
            if (!seed.facepp.get("apiKey").equals(p.get("a"))) return "api_key";
            if (!Arrays.equals(hmac(seed.facepp.get("apiSecret"), raw.getBytes(UTF8)), Arrays.copyOf(b, 20))) return "sign";
            return Long.parseLong(p.get("b")) < System.currentTimeMillis() / 1000 ? "sign expired" : null;
        } catch (Exception e) {
            return "sign";
        }
    }

    private static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ------------------------------------------------------------------ small utilities
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok() { return map("status", true); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer integer(String s) {
        try { return empty(s) ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static Double dbl(String s) {
        try { return empty(s) ? null : Double.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static String tail(String no) { return no.substring(Math.max(0, no.length() - 4)); }

    static String join(String sep, List<String> l) {
        StringBuilder b = new StringBuilder();
        for (String s : l) b.append(b.length() == 0 ? "" : sep).append(s);
        return b.toString();
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, String> parseQuery(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception e) {
                m.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
            }
        }
        return m;
    }

    static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static Map<String, byte[]> multipart(byte[] body, String contentType) throws Fail {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) throw new Fail(400, "multipart boundary missing");
        byte[] delim = ("--" + bm.group(1)).getBytes(ISO), sep = "\r\n\r\n".getBytes(ISO);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start), head = indexOf(body, sep, start);
            if (next < 0 || head < 0 || head > next) break;
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, start, head - start, UTF8));
            if (nm.find()) parts.put(nm.group(1), Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] hmac(String key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(UTF8), "HmacSHA1"));
        return mac.doFinal(data);
    }

    static String b64url(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    // Qiniu etag: 0x16 + sha1(data) up to 4 MB, else 0x96 + sha1(sha1 of each 4 MB block)
    static String etag(byte[] data) throws Exception {
        int block = 4 * 1024 * 1024;
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        if (data.length <= block) {
            byte[] d = sha.digest(data), r = new byte[21];
            r[0] = 0x16; System.arraycopy(d, 0, r, 1, 20);
            return b64url(r);
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block)
            all.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
        byte[] d = sha.digest(all.toByteArray()), r = new byte[21];
        r[0] = (byte) 0x96; System.arraycopy(d, 0, r, 1, 20);
        return b64url(r);
    }

    static String mime(byte[] b) {
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    // Draws the lines on a plain card; without usable fonts the image is still produced, only without text.
    static byte[] render(String format, String... lines) throws IOException {
        BufferedImage img = new BufferedImage(720, 100 + 44 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE); g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x2E7DF6)); g.fillRect(0, 0, img.getWidth(), 48);
        try {
            g.setColor(Color.DARK_GRAY); g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
            for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 24, 96 + 44 * i);
        } catch (Throwable noFonts) {
            // headless machine without fonts: keep the blank card
        }
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg".equals(format) ? "jpeg" : "png", o);
        return o.toByteArray();
    }
}
