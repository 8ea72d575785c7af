// Stands in for the shop server's paths of the shop bag, checking out, paying and orders (the
// cart lines themselves live in ShopState and are added through CommonRoutes). Seeded from
// cart.json: the giveaway activity and a few orders of the first user.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopState.Address;
import shopserver.ShopState.CartItem;
import shopserver.ShopState.Goods;
import shopserver.ShopState.User;

/**
 * The shop bag (list, prices, sizes, deleting, the giveaway activity), making orders (from the
 * cart, from one goods, from a customised design), paying them and the user's orders (lists,
 * details, address, receipt, logistics, re-uploading a refused design, hiding, cancelling).
 * <p>
 * Order statuses as the app reads them: 0 unpaid, 1 paid (is_fahuo 0 until it is shipped, then 1),
 * 2 completed (received), 3 cancelled. A payment through WeChat or Alipay is made only when the
 * payment platform tells the server so; here a test does that with {@link #paid(int)}.
 */
public class CartRoutes {

    /** A piece of the giveaway activity: the user picks sizes of these, free of charge. */
    static class GiveawayGoods {
        int id;
        String name_zh;
        String price;
        String image;
        int is_child;
        List<String> size_names = new ArrayList<>();
        List<String> size_names_adult = new ArrayList<>();
    }

    /** Every {@code every} pieces bought give one piece of {@code goods}. */
    static class Giveaway {
        int every;
        String tip;
        List<GiveawayGoods> goods = new ArrayList<>();
    }

    /** One step of a parcel's way. */
    static class Trace {
        String time;
        String context;
    }

    /** One product of an order. */
    public static class Line {
        public int id;
        public int goods_id;
        public int personalstyle_id;
        /** 1 paid with money, 2 with points */
        public int payment_method_user = 1;
        public String name;
        /** image name (a placeholder PNG) or a URL */
        public String image;
        public String bg_image;
        /** what a tap opens (FNStartUtils.openDetailsByType) */
        public int act;
        public int param;
        public int goods_num;
        public String price_one = "0.00";
        public int jifen_one;
        public String size = "";
        public int housekeeper = 2;
        /** making progress: 10 received, 11..69 being made, 70 made, 80 delivered */
        public int custom_status = 10;
        /** review of a graffiti design: 0 waiting, 1 passed, 2 refused */
        public int graffiti_audit_status;
    }

    /** A free piece of the giveaway activity in an order. */
    public static class Gift {
        public int goods_id;
        public int goods_num;
        public String size;
        public String name;
        public String image;
        public String price;
    }

    /** An order. */
    public static class Order {
        public int id;
        public int user_id;
        public String order_number;
        public int status;
        public int is_fahuo;
        /** 0 not paid, 1 WeChat, 2 Alipay, 4 points */
        public int pay_type;
        public long createtime;
        public long pay_time;
        public String notes = "";
        public String name;
        public String mobile;
        public String pro_name;
        public String city_name;
        public String area_name;
        public String addressdetail;
        public String kuaidi_com = "";
        public String kuaidi_number = "";
        public boolean hidden;
        List<Trace> traces = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();
        public List<Gift> gifts = new ArrayList<>();

        /** The money to pay, e.g. "178.00". */
        public String money() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Line line : lines) {
                if (line.payment_method_user != 2) {
                    sum = sum.add(new BigDecimal(line.price_one).multiply(BigDecimal.valueOf(line.goods_num)));
                }
            }
            return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }

        /** The points to pay. */
        public int points() {
            int sum = 0;
            for (Line line : lines) {
                if (line.payment_method_user == 2) {
                    sum += line.jifen_one * line.goods_num;
                }
            }
            return sum;
        }

        public int pieces() {
            int sum = 0;
            for (Line line : lines) {
                sum += line.goods_num;
            }
            return sum;
        }
    }

    /** The shape of cart.json. */
    static class Seed {
        int page_size = 10;
        Giveaway giveaway = new Giveaway();
        List<Order> orders = new ArrayList<>();
    }

    private static final Map<ShopServer, CartRoutes> ALL = new WeakHashMap<>();
    private static final Gson GSON = new Gson();

    private final ShopServer server;
    private final ShopState state;
    private final Seed seed;
    private final List<Order> orders = new ArrayList<>();
    private int nextOrderId = 1001;
    private int nextLineId = 5001;

    CartRoutes(ShopServer server, Seed seed) {
        this.server = server;
        this.state = server.state();
        this.seed = seed;
        for (Order order : seed.orders) {
            if (order.order_number == null) {
                order.order_number = orderNumber(order.createtime, order.id);
            }
            for (Line line : order.lines) {
                line.id = nextLineId++;
            }
            orders.add(order);
            nextOrderId = Math.max(nextOrderId, order.id + 1);
        }
    }

    static void register(ShopServer server) {
        CartRoutes routes = new CartRoutes(server, load());
        synchronized (ALL) {
            ALL.put(server, routes);
        }
        server.route("/api/shop/goods_car_lst", routes::cartList);
        server.route("/api/shop/goods_car_price_jifen", routes::cartPrice);
        server.route("/api/shop/goods_car_del", routes::cartDelete);
        server.route("/api/pub/goods_car_size", routes::cartSizes);
        server.route("/api/pub/goods_car_set_size", routes::cartSetSize);
        server.route("/api/pub/goods_car_giveaway", routes::cartGiveaway);
        server.route("/api/shop/goods_car_buy", routes::buyCart);
        server.route("/api/find/goodssuccess", routes::buyGoods);
        server.route("/api/find/xiadan", routes::buyPersonalsuccess);
        server.route("/api/shop/zhifu", routes::pay);
        server.route("/api/find/find_personalsuccess_lst", routes::orderList);
        server.route("/api/find/find_personalsuccess_details", routes::orderDetails);
        server.route("/api/find/find_personalsuccess_change_address", routes::changeAddress);
        server.route("/api/find/find_qure_shouhuo", routes::confirmReceipt);
        server.route("/api/find/find_quxiao_order", routes::cancel);
        server.route("/api/find/find_wuliu", routes::logistics);
        server.route("/api/pub/graffiti_up_image", routes::reupload);
        server.route("/api/pub/order_hide", routes::hide);
    }

    /** The routes of this server, for tests. */
    public static CartRoutes of(ShopServer server) {
        synchronized (ALL) {
            return ALL.get(server);
        }
    }

    static Seed load() {
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(ShopServer.seedFile().resolveSibling("cart.json")), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cart.json could not be read", e);
        }
    }

    // ---- for tests: what the payment platforms and the shop's staff do ----

    /**
     * The payment platform's notice that the order was paid (WeChat's or Alipay's call to the
     * server): the order is paid, and the points it needs are taken.
     */
    public synchronized void paid(int orderId) {
        Order order = order(orderId);
        if (order.status == 0) {
            markPaid(order, order.pay_type == 0 ? 2 : order.pay_type);
        }
    }

    /** The shop sends the order: it is shipped with this carrier and tracking number. */
    public synchronized void ship(int orderId, String carrier, String number) {
        Order order = order(orderId);
        order.is_fahuo = 1;
        order.kuaidi_com = carrier;
        order.kuaidi_number = number;
        Trace trace = new Trace();
        trace.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        trace.context = "【" + carrier + "】快件已揽收";
        order.traces.add(trace);
    }

    /** The order with this id, or null. */
    public synchronized Order order(int orderId) {
        for (Order order : orders) {
            if (order.id == orderId) {
                return order;
            }
        }
        return null;
    }

    /** The user's orders, the newest first, hidden ones too. */
    public synchronized List<Order> ordersOf(User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user_id == user.id) {
                list.add(order);
            }
        }
        list.sort((a, b) -> a.createtime != b.createtime ? Long.compare(b.createtime, a.createtime) : b.id - a.id);
        return list;
    }

    // ---- the shop bag ----

    synchronized Reply cartList(Request request) {
        User user = request.requireUser();
        List<CartItem> lines = state.cartOf(user);
        Collections.reverse(lines);
        int page = pageOf(request);
        List<Map<String, Object>> content = new ArrayList<>();
        for (int i = (page - 1) * seed.page_size; i < lines.size() && i < page * seed.page_size; i++) {
            content.add(cartLine(lines.get(i)));
        }
        return Reply.ok("获取成功", content);
    }

    /** A cart line as FNCarListBean.ContentDTO reads it. */
    private Map<String, Object> cartLine(CartItem line) {
        Goods goods = goodsOf(line);
        boolean points = boughtWithPoints(goods);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", line.id);
        item.put("goods_id", line.carType == 2 ? line.personalstyleId : line.goodsId);
        item.put("personalstyle_id", line.personalstyleId);
        item.put("name", goods.name);
        String image = isEmpty(line.image) ? server.imageUrl(goods.image) : url(line.image);
        item.put("image", image);
        item.put("image_url", image);
        item.put("bg_image_url", isEmpty(line.bgImage) ? "" : url(line.bgImage));
        item.put("price_one", goods.price);
        item.put("jifen_one", goods.jifen);
        item.put("price", money(new BigDecimal(goods.price).multiply(BigDecimal.valueOf(line.goodsNum))));
        item.put("jifen", goods.jifen * line.goodsNum);
        item.put("goods_num", line.goodsNum);
        // the app's car_type: 2 bought with points, 1 with money
        item.put("car_type", points ? 2 : 1);
        item.put("goods_status", 1);
        item.put("status", actOf(line));
        item.put("act", actOf(line));
        item.put("param", line.carType == 2 ? line.personalstyleId : line.goodsId);
        item.put("size", line.size == null ? "" : line.size);
        item.put("housekeeper", line.housekeeper);
        item.put("goodsspecs_ids", line.goodsPartsIds == null ? "" : line.goodsPartsIds);
        item.put("parts_list", new ArrayList<Object>());
        item.put("shuxings", new ArrayList<Object>());
        return item;
    }

    synchronized Reply cartPrice(Request request) {
        User user = request.requireUser();
        List<CartItem> lines = cartLines(request, user);
        BigDecimal price = BigDecimal.ZERO;
        int jifen = 0;
        for (CartItem line : lines) {
            Goods goods = goodsOf(line);
            if (boughtWithPoints(goods)) {
                jifen += goods.jifen * line.goodsNum;
            } else {
                price = price.add(new BigDecimal(goods.price).multiply(BigDecimal.valueOf(line.goodsNum)));
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("price", money(price));
        content.put("jifen", String.valueOf(jifen));
        content.put("image_url", "");
        return Reply.ok("获取成功", content);
    }

    synchronized Reply cartDelete(Request request) {
        User user = request.requireUser();
        for (CartItem line : cartLines(request, user)) {
            state.removeFromCart(line);
        }
        return Reply.ok("删除成功", null);
    }

    synchronized Reply cartSizes(Request request) {
        User user = request.requireUser();
        CartItem line = state.cartItem(user, request.intParam("goods_car_id"));
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        Goods goods = goodsOf(line);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("size_names", goods.sizes == null ? new ArrayList<String>() : goods.sizes);
        return Reply.ok("获取成功", content);
    }

    synchronized Reply cartSetSize(Request request) {
        User user = request.requireUser();
        CartItem line = state.cartItem(user, request.intParam("goods_car_id"));
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        String size = request.param("size");
        Goods goods = goodsOf(line);
        if (goods.sizes == null || !goods.sizes.contains(size)) {
            return Reply.fail("该商品没有这个尺码");
        }
        synchronized (state) {
            line.size = size;
        }
        return Reply.ok("尺码已修改为" + size, null);
    }

    synchronized Reply cartGiveaway(Request request) {
        User user = request.requireUser();
        // pieces bought with money count for the activity, exchanges for points don't
        int pieces = 0;
        for (CartItem line : cartLines(request, user)) {
            if (!boughtWithPoints(goodsOf(line))) {
                pieces += line.goodsNum;
            }
        }
        return Reply.ok("获取成功", giveawayOffer(pieces));
    }

    /** The giveaway for this many pieces, as FNCarGiveBean.ContentDTO reads it. */
    private Map<String, Object> giveawayOffer(int pieces) {
        Giveaway rule = seed.giveaway;
        int number = rule.every > 0 ? pieces / rule.every : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        if (number > 0) {
            for (GiveawayGoods g : rule.goods) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.id);
                item.put("image", server.imageUrl(g.image));
                item.put("image_url", server.imageUrl(g.image));
                item.put("base_image_url", server.imageUrl(g.image));
                List<String> images = new ArrayList<>();
                images.add(server.imageUrl(g.image));
                item.put("images_url", images);
                item.put("images_url_array", images);
                item.put("name_zh", g.name_zh);
                item.put("price", g.price);
                item.put("size_names", g.size_names);
                item.put("size_names_adult", g.size_names_adult);
                item.put("is_child", g.is_child);
                list.add(item);
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("giveawayNum", number);
        content.put("giveawayList", list);
        content.put("tip", number > 0 ? rule.tip : "");
        return content;
    }

    // ---- making orders ----

    /** An order of the chosen cart lines; they leave the cart. */
    synchronized Reply buyCart(Request request) {
        User user = request.requireUser();
        List<CartItem> cartLines = cartLines(request, user);
        if (cartLines.isEmpty()) {
            return Reply.fail("请选择商品");
        }
        Order order = newOrder(request, user);
        for (CartItem cartLine : cartLines) {
            Goods goods = goodsOf(cartLine);
            Line line = line(goods, cartLine.goodsNum, cartLine.size);
            line.act = actOf(cartLine);
            line.param = cartLine.carType == 2 ? cartLine.personalstyleId : cartLine.goodsId;
            line.goods_id = line.param;
            line.personalstyle_id = cartLine.personalstyleId;
            line.housekeeper = cartLine.housekeeper;
            if (!isEmpty(cartLine.image)) {
                line.image = cartLine.image;
            }
            line.bg_image = cartLine.bgImage;
            order.lines.add(line);
        }
        addGifts(request, order);
        for (CartItem cartLine : cartLines) {
            state.removeFromCart(cartLine);
        }
        return created(order);
    }

    /** An order of one goods ("buy now"). */
    synchronized Reply buyGoods(Request request) {
        User user = request.requireUser();
        Goods goods = state.goods(request.intParam("goods_id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        Line line = line(goods, number(request), size(request, goods));
        line.act = 1;
        line.param = goods.id;
        line.goods_id = goods.id;
        Order order = newOrder(request, user);
        order.lines.add(line);
        addGifts(request, order);
        return created(order);
    }

    /** An order of one customised design. */
    synchronized Reply buyPersonalsuccess(Request request) {
        User user = request.requireUser();
        Goods success = state.personalsuccess(request.intParam("personalsuccess_id"));
        if (success == null) {
            return Reply.fail("定制内容不存在");
        }
        // a piece made for the user has its size; a piece offered in several sizes names none
        Line line = line(success, number(request), success.sizes != null && success.sizes.size() == 1 ? success.sizes.get(0) : "");
        line.act = 2;
        line.param = success.id;
        line.goods_id = success.id;
        line.personalstyle_id = success.id;
        Order order = newOrder(request, user);
        order.lines.add(line);
        addGifts(request, order);
        return created(order);
    }

    private Order newOrder(Request request, User user) {
        int addressId;
        try {
            addressId = Integer.parseInt(request.param("address_id").trim());
        } catch (NumberFormatException e) {
            addressId = 0;
        }
        Address address = state.address(user, addressId);
        if (address == null) {
            throw new ApiError("请添加收货地址");
        }
        Order order = new Order();
        order.id = nextOrderId;
        order.user_id = user.id;
        order.createtime = System.currentTimeMillis() / 1000;
        order.order_number = orderNumber(order.createtime, order.id);
        order.notes = request.param("notes");
        setAddress(order, address);
        return order;
    }

    private Line line(Goods goods, int number, String size) {
        Line line = new Line();
        line.id = 0;
        line.name = goods.name;
        line.image = goods.image;
        line.goods_num = number;
        line.price_one = goods.price;
        line.jifen_one = goods.jifen;
        line.payment_method_user = boughtWithPoints(goods) ? 2 : 1;
        line.size = size == null ? "" : size;
        return line;
    }

    /** The giveaway pieces the user picked: no more than the activity gives for the order. */
    private void addGifts(Request request, Order order) {
        String json = request.param("giveaway");
        if (isEmpty(json)) {
            return;
        }
        List<Gift> picked;
        try {
            picked = GSON.fromJson(json, new TypeToken<List<Gift>>() {
            }.getType());
        } catch (JsonParseException e) {
            throw new ApiError("参数错误：giveaway");
        }
        int bought = 0;
        for (Line line : order.lines) {
            if (line.payment_method_user != 2) {
                bought += line.goods_num;
            }
        }
        int allowed = seed.giveaway.every > 0 ? bought / seed.giveaway.every : 0;
        int count = 0;
        for (Gift gift : picked) {
            GiveawayGoods goods = giveawayGoods(gift.goods_id);
            if (goods == null) {
                throw new ApiError("赠品不存在");
            }
            if (!goods.size_names.contains(gift.size) && !goods.size_names_adult.contains(gift.size)) {
                throw new ApiError("请选择赠品尺码");
            }
            gift.name = goods.name_zh;
            gift.image = goods.image;
            gift.price = goods.price;
            count += gift.goods_num;
        }
        if (count > allowed) {
            throw new ApiError("赠品最多可选" + allowed + "件");
        }
        order.gifts.addAll(picked);
    }

    /** Keeps the order (its lines get their ids) and answers as FNCreateOrderBean reads it. */
    private Reply created(Order order) {
        nextOrderId++;
        for (Line line : order.lines) {
            line.id = nextLineId++;
        }
        orders.add(order);
        boolean free = new BigDecimal(order.money()).signum() == 0 && order.points() == 0;
        if (free) {
            markPaid(order, 0);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("order_id", String.valueOf(order.id));
        content.put("is_pay", free ? 1 : 0);
        return Reply.ok("下单成功", content);
    }

    // ---- paying ----

    synchronized Reply pay(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        if (order.status != 0) {
            return Reply.fail(order.status == 3 ? "订单已取消" : "订单已支付");
        }
        int type = request.intParam("pay_type");
        boolean noMoney = new BigDecimal(order.money()).signum() == 0;
        if (type == 4) {
            if (!noMoney) {
                return Reply.fail("该订单需在线支付");
            }
            if (order.points() > user.jifen) {
                return Reply.fail("积分不足，您当前的积分为" + user.jifen);
            }
            markPaid(order, 4);
            return Reply.ok("支付成功", null);
        }
        if (type != 1 && type != 2) {
            return Reply.fail("请选择支付方式");
        }
        if (noMoney) {
            return Reply.fail("该订单无需在线支付");
        }
        order.pay_type = type;
        Map<String, Object> content = new LinkedHashMap<>();
        if (type == 1) {
            // WeChat's prepay parameters, signed as WeChat asks (MD5 of the sorted fields and a key)
            Map<String, String> fields = new java.util.TreeMap<>();
            fields.put("appid", "wxf1a2b3c4d5e6f708");
            fields.put("partnerid", "1900000109");
            // The prepayid is built here from the order number, while in WeChat's app payment a
            // prepay id is one that WeChat's unified order call returns to the merchant server, so
            // no order exists on WeChat's side for this id.
            fields.put("prepayid", "wx" + order.order_number);
            fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            fields.put("package", "Sign=WXPay");
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            text.append("key=shop-stand-in");
            content.putAll(fields);
            content.put("timestamp", Long.parseLong(fields.get("timestamp")));
            content.put("sign", md5(text.toString()).toUpperCase(Locale.ROOT));
        } else {
            // Alipay's order string for PayTask.payV2
            String biz = "{\"out_trade_no\":\"" + order.order_number + "\",\"total_amount\":\"" + order.money()
                    + "\",\"subject\":\"花九订单" + order.order_number + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String info = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + server.baseUrl() + "api/pay/alipay_notify&sign_type=RSA2&version=1.0";
            content.put("order_id", String.valueOf(order.id));
            // The sign here is the lowercase MD5 hex of the whole unencoded string. Alipay, when
            // sign_type is RSA2, expects a base64 SHA256withRSA signature made with the merchant's
            // private key over the sorted parameters, and URL-encoded values in the order string.
            content.put("response", info + "&sign=" + md5(info));
        }
        return Reply.ok("获取成功", content);
    }

    private void markPaid(Order order, int payType) {
        int points = order.points();
        if (points > 0) {
            User user = state.userById(order.user_id);
            if (state.changePoints(user, -points, "订单支付", 0, 0, order.order_number) == null) {
                throw new ApiError("积分不足，您当前的积分为" + user.jifen);
            }
        }
        order.status = 1;
        order.pay_type = payType;
        order.pay_time = System.currentTimeMillis() / 1000;
    }

    // ---- orders ----

    synchronized Reply orderList(Request request) {
        User user = request.requireUser();
        String status = request.param("status");
        List<Order> list = new ArrayList<>();
        for (Order order : ordersOf(user)) {
            if (!order.hidden && (status.isEmpty() || status.equals(String.valueOf(order.status)))) {
                list.add(order);
            }
        }
        int page = pageOf(request);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * seed.page_size; i < list.size() && i < page * seed.page_size; i++) {
            data.add(orderItem(list.get(i)));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("total", list.size());
        content.put("per_page", seed.page_size);
        content.put("current_page", page);
        content.put("last_page", Math.max(1, (list.size() + seed.page_size - 1) / seed.page_size));
        content.put("data", data);
        return Reply.ok("获取成功", content);
    }

    /** An order as FNOrderBean.ContentDTO.DataDTO reads it. */
    private Map<String, Object> orderItem(Order order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", order.id);
        item.put("order_number", order.order_number);
        item.put("status", order.status);
        item.put("status_text", statusText(order.status));
        item.put("goods_num", order.pieces());
        item.put("summoney", order.money());
        item.put("shifumoney", order.money());
        item.put("should_jifen", order.points());
        item.put("actual_jifen", order.status == 0 || order.status == 3 ? 0 : order.points());
        item.put("createtime", order.createtime);
        item.put("day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(order.createtime * 1000)));
        item.put("graffiti_audit_status", refused(order) ? 2 : 0);
        item.put("graffiti_audit_status_text", refused(order) ? "审核失败" : "");
        item.put("custom_status", order.lines.isEmpty() ? 10 : order.lines.get(0).custom_status);
        item.put("custom_status_text", "");
        item.put("is_fahuo", order.is_fahuo);
        item.put("is_fahuo_text", order.is_fahuo == 1 ? "已发货" : "未发货");
        item.put("is_pay_text", order.pay_time > 0 ? "已支付" : "未支付");
        item.put("pay_type", order.pay_type);
        item.put("pay_type_text", payTypeText(order.pay_type));
        item.put("pay_time_text", payTimeText(order));
        item.put("pay_source", 0);
        item.put("is_shouhou", 0);
        item.put("shengyu_time", 0);
        item.put("userhome_id", order.user_id);
        item.put("tuihuo_name", "");
        item.put("tuihuo_mobile", "");
        item.put("tuihuo_address", "");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Line line : order.lines) {
            lines.add(orderLine(order, line));
        }
        item.put("personalsuccess", lines);
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Gift gift : order.gifts) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", gift.goods_id);
            g.put("goods_id", gift.goods_id);
            g.put("goods_num", gift.goods_num);
            g.put("size", gift.size);
            g.put("name", gift.name);
            g.put("image", server.imageUrl(gift.image));
            g.put("image_url", server.imageUrl(gift.image));
            g.put("price", gift.price);
            g.put("act", 1);
            g.put("param", gift.goods_id);
            g.put("order_number", order.order_number);
            g.put("userhome_id", order.user_id);
            gifts.add(g);
        }
        item.put("OrderGiveaway", gifts);
        return item;
    }

    /** A product of an order as PersonalsuccessDTO reads it (list and details). */
    private Map<String, Object> orderLine(Order order, Line line) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", line.id);
        item.put("order_number", order.order_number);
        item.put("goods_id", line.goods_id);
        item.put("personalstyle_id", line.personalstyle_id);
        item.put("name", line.name);
        item.put("image", url(line.image));
        item.put("image_url", url(line.image));
        item.put("bg_image_url", isEmpty(line.bg_image) ? "" : url(line.bg_image));
        item.put("act", line.act);
        item.put("param", line.param);
        item.put("car_type", line.payment_method_user);
        item.put("goods_num", line.goods_num);
        item.put("price_one", line.price_one);
        item.put("jifen_one", line.jifen_one);
        item.put("payment_method", line.payment_method_user);
        item.put("payment_method_user", line.payment_method_user);
        item.put("housekeeper", line.housekeeper);
        item.put("custom_status", line.custom_status);
        item.put("custom_status_text", "");
        List<String> steps = new ArrayList<>();
        steps.add("已接单");
        steps.add("定制中");
        steps.add("制作完成");
        steps.add("已发货");
        item.put("custom_status_array", steps);
        item.put("graffiti_audit_status", line.graffiti_audit_status);
        Map<String, Object> val = new LinkedHashMap<>();
        val.put("size", line.size);
        item.put("customtailor_val", val);
        item.put("parts_list", new ArrayList<Object>());
        item.put("userhome_id", order.user_id);
        return item;
    }

    synchronized Reply orderDetails(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("id", order.id);
        content.put("order_number", order.order_number);
        content.put("status", order.status);
        content.put("status_text", statusText(order.status));
        content.put("createtime", order.createtime);
        content.put("is_pay", order.pay_time > 0 ? 1 : 0);
        content.put("is_pay_text", order.pay_time > 0 ? "已支付" : "未支付");
        content.put("pay_time", order.pay_time);
        content.put("pay_time_text", payTimeText(order));
        content.put("pay_type", order.pay_type);
        content.put("pay_type_text", payTypeText(order.pay_type));
        content.put("is_fahuo", order.is_fahuo);
        content.put("is_fahuo_text", order.is_fahuo == 1 ? "已发货" : "未发货");
        content.put("kuaidi_com", order.kuaidi_com);
        content.put("kuaidi_number", order.kuaidi_number);
        content.put("name", order.name);
        content.put("mobile", order.mobile);
        content.put("pro_name", order.pro_name);
        content.put("city_name", order.city_name);
        content.put("area_name", order.area_name);
        content.put("addressdetail", order.addressdetail);
        content.put("notes", order.notes);
        content.put("goods_num", order.pieces());
        content.put("goods_sum", order.money());
        content.put("summoney", order.money());
        content.put("shifumoney", order.money());
        content.put("freightmoney", "0.00");
        content.put("should_jifen", order.points());
        content.put("actual_jifen", order.status == 0 || order.status == 3 ? 0 : order.points());
        boolean housekeeper = false;
        for (Line line : order.lines) {
            housekeeper |= line.housekeeper == 1;
        }
        content.put("housekeeper", housekeeper ? 1 : 2);
        content.put("housekeeperPrice", "0.00");
        content.put("housekeeperPriceCrossed", "0.00");
        content.put("graffiti_audit_status", refused(order) ? 2 : 0);
        content.put("userhome_id", order.user_id);
        content.put("is_shouhou", 0);
        content.put("shengyu_time", 0);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Line line : order.lines) {
            lines.add(orderLine(order, line));
        }
        content.put("personalsuccess", lines);
        content.put("OrderGiveaway", new ArrayList<Object>());
        return Reply.ok("获取成功", content);
    }

    synchronized Reply changeAddress(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        if (order.status == 2 || order.status == 3 || order.is_fahuo == 1) {
            return Reply.fail("订单已发货，不能修改收货地址");
        }
        Address address = state.address(user, request.intParam("address_id"));
        if (address == null) {
            return Reply.fail("收货地址不存在");
        }
        setAddress(order, address);
        return Reply.ok("收货地址已修改", null);
    }

    synchronized Reply confirmReceipt(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        if (order.status != 1) {
            return Reply.fail("该订单不能确认收货");
        }
        if (order.is_fahuo != 1) {
            return Reply.fail("订单还未发货");
        }
        order.status = 2;
        for (Line line : order.lines) {
            line.custom_status = 80;
        }
        return Reply.ok("已确认收货", null);
    }

    synchronized Reply cancel(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        if (order.status != 0) {
            return Reply.fail("只能取消待付款的订单");
        }
        order.status = 3;
        return Reply.ok("订单已取消", null);
    }

    synchronized Reply logistics(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        if (order.is_fahuo != 1) {
            // not shipped: no logistics (the app shows the tracking row empty)
            return Reply.ok("暂无物流信息", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = order.traces.size() - 1; i >= 0; i--) {
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("time", order.traces.get(i).time);
            step.put("context", order.traces.get(i).context);
            data.add(step);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("name", order.name);
        content.put("mobile", order.mobile);
        content.put("address", order.pro_name + order.city_name + order.area_name + order.addressdetail);
        content.put("num", order.kuaidi_com + " " + order.kuaidi_number);
        content.put("data", data);
        return Reply.ok("获取成功", content);
    }

    /**
     * A new image for a design refused in review; it waits for review again. The id is the
     * order product's, or the order's (its refused product then).
     */
    synchronized Reply reupload(Request request) {
        User user = request.requireUser();
        int id = request.intParam("personalsuccess_id");
        String image = request.param("image");
        if (isEmpty(image)) {
            return Reply.fail("请上传图片");
        }
        for (Order order : ordersOf(user)) {
            for (Line line : order.lines) {
                if ((line.id == id || order.id == id) && line.graffiti_audit_status == 2) {
                    line.image = image;
                    line.graffiti_audit_status = 0;
                    return Reply.ok("上传成功，请等待审核", null);
                }
            }
        }
        return Reply.fail("没有需要重新上传的设计");
    }

    synchronized Reply hide(Request request) {
        User user = request.requireUser();
        Order order = userOrder(request, user);
        if (order.status == 1) {
            return Reply.fail("订单进行中，不能删除");
        }
        order.hidden = true;
        return Reply.ok("订单已删除", null);
    }

    // ---- helpers ----

    private Order userOrder(Request request, User user) {
        Order order = order(request.intParam("order_id"));
        if (order == null || order.user_id != user.id || order.hidden) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** The user's cart lines named in goods_car_ids ("3,5"); a refused request if one is not in the cart. */
    private List<CartItem> cartLines(Request request, User user) {
        List<CartItem> lines = new ArrayList<>();
        for (String id : request.param("goods_car_ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            CartItem line;
            try {
                line = state.cartItem(user, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                line = null;
            }
            if (line == null) {
                throw new ApiError("购物车中没有该商品");
            }
            lines.add(line);
        }
        return lines;
    }

    private Goods goodsOf(CartItem line) {
        return line.carType == 2 ? state.personalstyle(line.personalstyleId) : state.goods(line.goodsId);
    }

    /** Goods exchanged for points have no money price. */
    private static boolean boughtWithPoints(Goods goods) {
        return goods.jifen > 0 && new BigDecimal(goods.price).signum() == 0;
    }

    /** The act of a cart line: 1 goods, 2 a customised style. */
    private static int actOf(CartItem line) {
        return line.carType == 2 ? 2 : 1;
    }

    private GiveawayGoods giveawayGoods(int id) {
        for (GiveawayGoods g : seed.giveaway.goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private static void setAddress(Order order, Address address) {
        order.name = address.xingming;
        order.mobile = address.mobile;
        order.pro_name = address.sheng;
        order.city_name = address.shi;
        order.area_name = address.qu;
        order.addressdetail = address.address;
    }

    private static boolean refused(Order order) {
        for (Line line : order.lines) {
            if (line.graffiti_audit_status == 2) {
                return true;
            }
        }
        return false;
    }

    private static int number(Request request) {
        int number = request.intParam("goods_num");
        if (number < 1) {
            throw new ApiError("商品数量不能小于1");
        }
        return number;
    }

    private static String size(Request request, Goods goods) {
        String size = request.param("size");
        if (goods.sizes != null && !goods.sizes.isEmpty() && !goods.sizes.contains(size)) {
            throw new ApiError("请选择尺码");
        }
        return size;
    }

    private static int pageOf(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.param("page").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String statusText(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "已发货";
            case 2:
                return "已完成";
            case 3:
                return "已取消";
            default:
                return "";
        }
    }

    private static String payTypeText(int payType) {
        switch (payType) {
            case 1:
                return "微信支付";
            case 2:
                return "支付宝支付";
            case 4:
                return "积分支付";
            default:
                return "";
        }
    }

    private static String payTimeText(Order order) {
        return order.pay_time > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(order.pay_time * 1000)) : "";
    }

    private static String orderNumber(long createtime, int id) {
        return "FN" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(createtime * 1000)) + id;
    }

    private String url(String image) {
        return image.startsWith("http://") || image.startsWith("https://") ? image : server.imageUrl(image);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
