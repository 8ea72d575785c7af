// Stands in for the shop server's paths of the "mine" screens (points and membership, point
// changes, the exchange record, footprints, delivery addresses, the version check with its APK):
// those MineImpl and FNDownloadApkUtils post to. Seeded from mine.json.
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopState.Address;
import shopserver.ShopState.Footprint;
import shopserver.ShopState.Goods;
import shopserver.ShopState.PointsEntry;
import shopserver.ShopState.User;

/**
 * The paths of the mine screens. Addresses, point changes and footprints live in ShopState (the
 * order paths read addresses and spend points there); this class keeps what only these paths use:
 * each member's balance and what they have spent (their level), and the release the version check
 * offers.
 * <p>
 * Lists are paged {@link #PER_PAGE} entries a page. Points spent on goods are the exchange record;
 * points gained are the point changes the app lists.
 * Looking at goods details (HomeRoutes' /api/shop/goods_details) while signed in leaves a footprint.
 */
public class MineRoutes {

    static final int PER_PAGE = 10;
    static final String MINE_SEED = "mine.json";
    /** The levels, each reached once this much (yuan) has been spent; level 1 from the start. */
    static final int[] LEVEL_CONSUME = {0, 500, 1000, 3000, 5000};

    /** A member's money side, as mine.json seeds it. */
    static class Member {
        int user_id;
        /** balance in yuan, e.g. "58.00" */
        String yue;
        /** yuan spent so far */
        int consume;
    }

    /** The release the version check offers. */
    public static class Release {
        public String version;
        /** 1 nothing to offer, 2 an update the user may skip, 3 one the user must take */
        public String status;
        public String content;
        /** the APK's file name, served under /downloads/ */
        public String apk;
        /** the APK's size in bytes */
        public int size;
    }

    /** An address, point change or footprint seeded for a user. */
    static class SeedAddress {
        int user_id;
        String xingming;
        String mobile;
        String sheng;
        String shi;
        String qu;
        String address;
        int is_default;
    }

    static class SeedPoints {
        int user_id;
        int jifen;
        String title;
        int goods_id;
        int goods_num;
        String order_number;
    }

    static class SeedFootprint {
        int user_id;
        int act;
        int goods_id;
    }

    /** The shape of mine.json. */
    static class Seed {
        Release release;
        List<Member> members = new ArrayList<>();
        List<SeedAddress> addresses = new ArrayList<>();
        List<SeedPoints> points = new ArrayList<>();
        List<SeedFootprint> footprints = new ArrayList<>();
    }

    private static final Map<ShopServer, MineRoutes> ROUTES = new WeakHashMap<>();

    private final ShopServer server;
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private Release release;

    MineRoutes(ShopServer server, Seed seed) {
        this.server = server;
        this.release = seed.release;
        for (Member m : seed.members) {
            members.put(m.user_id, m);
        }
        ShopState state = server.state();
        for (SeedAddress s : seed.addresses) {
            User user = state.userById(s.user_id);
            if (user != null) {
                Address a = new Address();
                a.userId = user.id;
                a.xingming = s.xingming;
                a.mobile = s.mobile;
                a.sheng = s.sheng;
                a.shi = s.shi;
                a.qu = s.qu;
                a.address = s.address;
                a.isDefault = s.is_default;
                state.addAddress(a);
            }
        }
        // Seeded changes are history: the points users start with (seed.json) already hold them.
        for (SeedPoints p : seed.points) {
            User user = state.userById(p.user_id);
            if (user != null) {
                user.jifen -= p.jifen;
                state.changePoints(user, p.jifen, p.title, p.goods_id, p.goods_num, p.order_number);
            }
        }
        for (SeedFootprint f : seed.footprints) {
            User user = state.userById(f.user_id);
            if (user != null) {
                state.addFootprint(user, f.act, f.goods_id);
            }
        }
    }

    /** Registers the paths; goes after HomeRoutes, whose goods details it follows for footprints. */
    static void register(ShopServer server) {
        MineRoutes mine = new MineRoutes(server, load());
        synchronized (ROUTES) {
            ROUTES.put(server, mine);
        }
        server.route("/api/login/user_yue_jifen", mine::pointsAndBalance);
        server.route("/api/my/jifen_details", mine::pointsGained);
        server.route("/api/pub/exchange_record", mine::exchangeRecord);
        server.route("/api/my/footprint", mine::footprints);
        server.route("/api/my/address_list", mine::addressList);
        server.route("/api/my/address_add", mine::addAddress);
        server.route("/api/my/address_update", mine::updateAddress);
        server.route("/api/my/address_set_default", mine::setDefaultAddress);
        server.route("/api/my/address_del", mine::deleteAddress);
        server.route("/api/pub/check_upgrade", mine::checkUpgrade);
        if (mine.release != null && mine.release.apk != null) {
            server.route("/downloads/" + mine.release.apk, request -> mine.apk());
        }
        ShopServer.Route details = server.routeOf("/api/shop/goods_details");
        if (details != null) {
            server.route("/api/shop/goods_details", request -> {
                Reply reply = details.handle(request);
                User user = request.user();
                Goods goods = user == null ? null : server.state().goods(intOrZero(request.param("goods_id")));
                if (goods != null && reply.code == ShopServer.CODE_OK) {
                    server.state().addFootprint(user, HomeRoutes.ACT_GOODS, goods.id);
                }
                return reply;
            });
        }
    }

    /** This server's mine paths, for tests. */
    public static MineRoutes of(ShopServer server) {
        synchronized (ROUTES) {
            return ROUTES.get(server);
        }
    }

    static Seed load() {
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(ShopServer.seedFile().resolveSibling(MINE_SEED)), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(MINE_SEED + " could not be read", e);
        }
    }

    // ---- points and membership ----

    /** What FNIntegralBean.ContentDTO reads: points, balance, level and what the next one needs. */
    synchronized Reply pointsAndBalance(Request request) {
        User user = request.requireUser();
        Member member = member(user);
        int level = 1;
        for (int i = 0; i < LEVEL_CONSUME.length; i++) {
            if (member.consume >= LEVEL_CONSUME[i]) {
                level = i + 1;
            }
        }
        int next = Math.min(level + 1, LEVEL_CONSUME.length);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("jifen", user.jifen);
        content.put("yue", member.yue);
        content.put("level", level);
        content.put("level_next", next);
        content.put("consume_need", Math.max(0, LEVEL_CONSUME[next - 1] - member.consume));
        content.put("userhome_member_id", user.id);
        return Reply.ok("获取成功", content);
    }

    private Member member(User user) {
        Member member = members.get(user.id);
        if (member == null) {
            member = new Member();
            member.user_id = user.id;
            member.yue = "0.00";
            members.put(user.id, member);
        }
        return member;
    }

    /** The points the user gained, newest first, a page (FNRecentPointsBean). */
    Reply pointsGained(Request request) {
        User user = request.requireUser();
        List<PointsEntry> gained = new ArrayList<>();
        for (PointsEntry e : server.state().pointsOf(user)) {
            if (e.jifen > 0) {
                gained.add(e);
            }
        }
        int page = page(request);
        List<Map<String, Object>> data = new ArrayList<>();
        for (PointsEntry e : page(gained, page)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", e.title);
            item.put("jifen", String.valueOf(e.jifen));
            item.put("type", 1);
            item.put("day", day(e.time));
            item.put("createtime", time(e.time));
            data.add(item);
        }
        return Reply.ok("获取成功", pageContent(page, gained.size(), data));
    }

    /** One piece of goods taken for points. */
    static class Exchange {
        PointsEntry entry;
        int act;
        int goodsId;
        String name;
        String image;
        String price;
        int jifen;
        int num;
    }

    /**
     * The goods the user took for points, newest first, a page grouped by day (FNExchangeRecordBean):
     * points spent on a goods (ShopState.changePoints with its id), and the lines paid with points
     * of the orders whose points were taken (CartRoutes).
     */
    Reply exchangeRecord(Request request) {
        User user = request.requireUser();
        List<Exchange> exchanges = new ArrayList<>();
        for (PointsEntry e : server.state().pointsOf(user)) {
            if (e.jifen >= 0) {
                continue;
            }
            Goods goods = e.goodsId > 0 ? server.state().goods(e.goodsId) : null;
            if (goods != null) {
                exchanges.add(exchange(e, HomeRoutes.ACT_GOODS, goods.id, goods.name, goods.image, goods.price,
                        -e.jifen / Math.max(1, e.goodsNum), Math.max(1, e.goodsNum)));
            } else if (e.orderNumber != null && CartRoutes.of(server) != null) {
                for (CartRoutes.Order order : CartRoutes.of(server).ordersOf(user)) {
                    if (e.orderNumber.equals(order.order_number)) {
                        for (CartRoutes.Line line : order.lines) {
                            if (line.payment_method_user == 2) {
                                exchanges.add(exchange(e, line.act, line.goods_id, line.name, line.image, line.price_one,
                                        line.jifen_one, line.goods_num));
                            }
                        }
                    }
                }
            }
        }
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Exchange x : page(exchanges, page(request))) {
            String image = x.image == null ? "" : x.image.startsWith("http") ? x.image : server.imageUrl(x.image);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("act", x.act);
            item.put("param", x.goodsId);
            item.put("goods_id", x.goodsId);
            item.put("userhome_id", user.id);
            item.put("order_number", x.entry.orderNumber == null ? "" : x.entry.orderNumber);
            item.put("day", day(x.entry.time));
            item.put("createtime", (int) (x.entry.time / 1000));
            item.put("image_url", image);
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", x.goodsId);
            g.put("name_zh", x.num > 1 ? x.name + " ×" + x.num : x.name);
            g.put("jifen", x.jifen * x.num);
            g.put("price", x.price);
            g.put("image_url", image);
            item.put("goods", g);
            dayList(days, day(x.entry.time)).add(item);
        }
        return Reply.ok("获取成功", grouped(days));
    }

    private static Exchange exchange(PointsEntry e, int act, int goodsId, String name, String image, String price, int jifen, int num) {
        Exchange x = new Exchange();
        x.entry = e;
        x.act = act;
        x.goodsId = goodsId;
        x.name = name;
        x.image = image;
        x.price = price;
        x.jifen = jifen;
        x.num = num;
        return x;
    }

    // ---- footprints ----

    /** The goods the user looked at, latest first, a page grouped by day (FNTracksBean). */
    Reply footprints(Request request) {
        User user = request.requireUser();
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Footprint f : page(server.state().footprintsOf(user), page(request))) {
            Goods goods = server.state().goods(f.goodsId);
            if (goods == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", goods.id);
            item.put("userhome_id", user.id);
            item.put("act", String.valueOf(f.act));
            item.put("param", String.valueOf(goods.id));
            item.put("name", goods.name);
            item.put("image", server.imageUrl(goods.image));
            item.put("price", goods.price);
            item.put("jifen", goods.jifen);
            // 2: exchanged for points
            item.put("status", goods.jifen > 0 ? 2 : 1);
            item.put("day", day(f.time));
            item.put("createtime", time(f.time));
            dayList(days, day(f.time)).add(item);
        }
        return Reply.ok("获取成功", grouped(days));
    }

    // ---- addresses ----

    Reply addressList(Request request) {
        User user = request.requireUser();
        List<Address> all = server.state().addressesOf(user);
        int page = page(request);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Address a : page(all, page)) {
            data.add(address(a));
        }
        return Reply.ok("获取成功", pageContent(page, all.size(), data));
    }

    /** An address as FNAddressListBean's DataDTO reads it. */
    static Map<String, Object> address(Address a) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", a.id);
        item.put("userhome_id", a.userId);
        item.put("xingming", a.xingming);
        item.put("mobile", a.mobile);
        item.put("sheng", a.sheng);
        item.put("shi", a.shi);
        item.put("qu", a.qu);
        item.put("address", a.address);
        item.put("default", a.isDefault);
        return item;
    }

    Reply addAddress(Request request) {
        User user = request.requireUser();
        Address values = addressValues(request);
        values.userId = user.id;
        server.state().addAddress(values);
        return Reply.ok("添加成功", null);
    }

    Reply updateAddress(Request request) {
        User user = request.requireUser();
        Address address = server.state().address(user, request.intParam("address_id"));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        server.state().updateAddress(address, addressValues(request));
        return Reply.ok("修改成功", null);
    }

    Reply setDefaultAddress(Request request) {
        User user = request.requireUser();
        Address address = server.state().address(user, request.intParam("address_id"));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        server.state().setDefaultAddress(address);
        return Reply.ok("设置成功", null);
    }

    Reply deleteAddress(Request request) {
        User user = request.requireUser();
        Address address = server.state().address(user, request.intParam("address_id"));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        server.state().removeAddress(address);
        return Reply.ok("删除成功", null);
    }

    /** The fields an address is sent with; a missing name, phone, region or street is refused. */
    private static Address addressValues(Request request) {
        Address a = new Address();
        a.xingming = request.param("xingming").trim();
        a.mobile = request.param("mobile").trim();
        a.sheng = request.param("sheng").trim();
        a.shi = request.param("shi").trim();
        a.qu = request.param("qu").trim();
        a.address = request.param("address").trim();
        a.isDefault = "1".equals(request.param("default")) ? 1 : 0;
        if (a.xingming.isEmpty()) {
            throw new ShopServer.ApiError("请输入收货人姓名");
        }
        if (!a.mobile.matches("1\\d{10}")) {
            throw new ShopServer.ApiError("请输入正确的手机号");
        }
        if (a.sheng.isEmpty() || a.shi.isEmpty()) {
            throw new ShopServer.ApiError("请选择所在地区");
        }
        if (a.address.isEmpty()) {
            throw new ShopServer.ApiError("请输入详细地址");
        }
        return a;
    }

    // ---- the version check ----

    /** Offers the release when it is newer than the version the app sends; status 1 otherwise. */
    synchronized Reply checkUpgrade(Request request) {
        Map<String, Object> content = new LinkedHashMap<>();
        if (release != null && compareVersions(release.version, request.param("version")) > 0) {
            content.put("version", release.version);
            content.put("status", release.status);
            content.put("content", release.content);
            content.put("attachfile", server.baseUrl() + "downloads/" + release.apk);
        } else {
            content.put("version", request.param("version"));
            content.put("status", "1");
            content.put("content", "");
            content.put("attachfile", "");
        }
        return Reply.ok("获取成功", content);
    }

    /** For tests: the release the version check offers from now on, with its APK served. */
    public synchronized void publish(String version, String status, String content, String apk, int size) {
        Release r = new Release();
        r.version = version;
        r.status = status;
        r.content = content;
        r.apk = apk;
        r.size = size;
        release = r;
        server.route("/downloads/" + apk, request -> apk());
    }

    /** The APK's bytes: a zip's leading bytes, then filler up to its size. */
    synchronized Reply apk() {
        byte[] data = new byte[release.size];
        byte[] head = {'P', 'K', 3, 4};
        System.arraycopy(head, 0, data, 0, Math.min(head.length, data.length));
        for (int i = head.length; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        return Reply.raw(200, "application/vnd.android.package-archive", data);
    }

    /** Compares dotted versions number by number: "1.10.0" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOrZero(x[i]) : 0;
            int q = i < y.length ? intOrZero(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- paging and dates ----

    private static int page(Request request) {
        int page = intOrZero(request.param("page"));
        return page < 1 ? 1 : page;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PER_PAGE;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + PER_PAGE));
    }

    private static Map<String, Object> pageContent(int page, int total, List<?> data) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("current_page", page);
        content.put("per_page", PER_PAGE);
        content.put("total", total);
        content.put("last_page", Math.max(1, (total + PER_PAGE - 1) / PER_PAGE));
        content.put("data", data);
        return content;
    }

    private static List<Object> dayList(Map<String, List<Object>> days, String day) {
        List<Object> list = days.get(day);
        if (list == null) {
            list = new ArrayList<>();
            days.put(day, list);
        }
        return list;
    }

    /** [{"key": day, "value": [...]}, ...] in the order the days came. */
    private static List<Object> grouped(Map<String, List<Object>> days) {
        List<Object> content = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("key", e.getKey());
            group.put("value", e.getValue());
            content.add(group);
        }
        return content;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static int intOrZero(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
