// Stands in for the shop server's catalogue paths (shop types, banners, goods lists, search and its
// history, filters, goods details, custom-tailor templates, "guess you like", made-to-order pieces,
// the wish list): those HomeImpl, WishImpl, LoginImpl, BrandImpl and the other presenters post
// to. Seeded from home.json and the goods of seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopState.Goods;
import shopserver.ShopState.User;

/**
 * The catalogue. Goods are those of seed.json; home.json adds the shop types (by their "class"),
 * the banners (by their "position"), the search filters and the custom-tailor templates, which
 * are listed next to the goods and opened as customised (act 2) or sleeve (act 3) details.
 * <p>
 * Search history is kept per user (the signed-out app under one shared list), newest first; a
 * goods list asked with a key word adds it.
 */
public class HomeRoutes {

    /** Goods of the list screens: ordinary goods act 1. */
    static final int ACT_GOODS = 1;
    static final int HISTORY_SIZE = 10;
    static final int WISH_PAGE_SIZE = 10;
    static final String HOME_SEED = "home.json";

    /** A custom-tailor template of home.json. */
    static class Tailor {
        int id;
        /** 2 customised, 3 sleeve */
        int act;
        String name;
        /** the catalogue goods it is made on (what the cart gets) */
        int goods_id;
        String price;
        String image;
        List<String> images;
        List<String> sizes;
        List<Integer> classes;
        String text;
        String housekeeper_price;
        String housekeeper_price_crossed;
        /** the plain garment the sleeve designs are put on */
        String base_image;
        List<TailorColor> colors;
        /** what /api/find/customtailor answers for it (the design editor's choices) */
        JsonObject editor;
    }

    static class TailorColor {
        int id;
        String color;
        String front;
        String back;
    }

    /** One filter group of home.json: its values are sent back under groupname. */
    static class Filter {
        String key;
        String groupname;
        List<FilterValue> value;
    }

    static class FilterValue {
        int id;
        String name;
        /** the price range of a price value, yuan, max excluded */
        double min;
        double max;
    }

    static class Seed {
        int page_size;
        Map<String, JsonArray> shoptype;
        Map<String, JsonObject> banners;
        List<Filter> filters;
        List<Tailor> customtailors;
    }

    /** A row of a goods list: goods or template. */
    static class Item {
        int act;
        int id;
        String name;
        String price;
        int jifen;
        String image;
        List<Integer> classes;
        List<String> colors;
        List<String> sizes;
        List<Integer> labels;
    }

    private final ShopServer server;
    private final Seed seed;
    private final Map<Integer, Tailor> tailors = new LinkedHashMap<>();
    /** user id (0 signed out) -> key words, newest first */
    private final Map<Integer, List<String>> histories = new LinkedHashMap<>();

    HomeRoutes(ShopServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        for (Tailor t : seed.customtailors) {
            tailors.put(t.id, t);
        }
    }

    static void register(ShopServer server) {
        HomeRoutes home = new HomeRoutes(server, load());
        server.route("/api/shop/shoptype", home::shopType);
        server.route("/api/pub/banner", home::banner);
        server.route("/api/shop/goods_lst", home::goodsList);
        server.route("/api/shop/search_history", home::searchHistory);
        server.route("/api/shop/search_history_del", home::clearSearchHistory);
        server.route("/api/shop/goodsattr_template", home::filters);
        server.route("/api/shop/goods_details", home::goodsDetails);
        server.route("/api/find/customtailor_info", home::tailorDetails);
        server.route("/api/find/customtailor", home::tailorEditor);
        server.route("/api/pub/guess", home::guess);
        server.route("/api/find/personalsuccess", home::makeToOrder);
        server.route("/api/my/wish_list", home::wishList);
        server.route("/api/my/wish_del", home::deleteWish);
    }

    static Seed load() {
        Path file = ShopServer.seedFile().resolveSibling(HOME_SEED);
        if (!Files.exists(file)) {
            file = Paths.get("stubs", "shopserver", HOME_SEED);
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    // ---- shop types and banners ----

    /** The shop types of one "class" (none: the home page's), as FNHomeTypeBean reads them. */
    Reply shopType(Request request) {
        String type = request.param("class");
        JsonArray list = seed.shoptype.get(type.isEmpty() ? "home" : type);
        return Reply.ok("获取成功", list == null ? new JsonArray() : withImageUrls(list));
    }

    /**
     * The banners of one position, each under its own key (a position may carry more than one,
     * e.g. qingshe with the parts shown next to it); none asked: the discovery tab's.
     */
    Reply banner(Request request) {
        JsonObject blocks = seed.banners.get(request.param("position"));
        return Reply.ok("获取成功", blocks == null ? new JsonObject() : withImageUrls(blocks));
    }

    // ---- goods lists, search and filters ----

    /**
     * A page of goods and templates: of a class, matching a key word, of the labels, of the
     * filter values chosen (sent under their group names), exchangeable for points, sorted by
     * price (sort_type 1 up, 2 down).
     */
    Reply goodsList(Request request) {
        String keyWord = request.param("key_word").trim();
        if (!keyWord.isEmpty()) {
            remember(request.user(), keyWord);
        }
        List<Item> items = new ArrayList<>();
        for (Item item : catalogue()) {
            if (matches(request, item, keyWord)) {
                items.add(item);
            }
        }
        String sort = request.param("sort_type");
        if ("1".equals(sort) || "2".equals(sort)) {
            Comparator<Item> byPrice = Comparator.comparing(i -> new BigDecimal(i.price));
            items.sort("1".equals(sort) ? byPrice : byPrice.reversed());
        }
        int page = request.param("page").isEmpty() ? 1 : request.intParam("page");
        int from = Math.max(0, (page - 1) * seed.page_size);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = from; i < items.size() && i < from + seed.page_size; i++) {
            data.add(listRow(items.get(i)));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("total", items.size());
        content.put("data", data);
        return Reply.ok("获取成功", content);
    }

    private boolean matches(Request request, Item item, String keyWord) {
        // one class or several ("11,18", a template's goodsclass_ids): goods of any of them
        List<Integer> classes = ids(request.param("goodsclass_id"), "goodsclass_id");
        if (!classes.isEmpty() && (item.classes == null || Collections.disjoint(classes, item.classes))) {
            return false;
        }
        if ("1".equals(request.param("exchange")) && item.jifen <= 0) {
            return false;
        }
        if (!keyWord.isEmpty() && !item.name.toLowerCase().contains(keyWord.toLowerCase())) {
            return false;
        }
        // goods with every label asked
        List<Integer> labels = ids(request.param("commodity_label_ids"), "commodity_label_ids");
        if (!labels.isEmpty() && (item.labels == null || !item.labels.containsAll(labels))) {
            return false;
        }
        for (Filter filter : seed.filters) {
            String chosen = request.param(filter.groupname);
            if (chosen.isEmpty()) {
                continue;
            }
            FilterValue value = filterValue(filter, number(chosen, filter.groupname));
            boolean ok;
            if ("color".equals(filter.groupname)) {
                ok = item.colors != null && item.colors.contains(value.name);
            } else if ("size".equals(filter.groupname)) {
                ok = item.sizes != null && item.sizes.contains(value.name);
            } else {
                double price = Double.parseDouble(item.price);
                ok = price >= value.min && price < value.max;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static FilterValue filterValue(Filter filter, int id) {
        for (FilterValue value : filter.value) {
            if (value.id == id) {
                return value;
            }
        }
        throw new ApiError("参数错误：" + filter.groupname);
    }

    /** Goods first, then templates, each in seed order. */
    private List<Item> catalogue() {
        List<Item> items = new ArrayList<>();
        for (Goods g : server.state().allGoods()) {
            Item item = new Item();
            item.act = ACT_GOODS;
            item.id = g.id;
            item.name = g.name;
            item.price = g.price;
            item.jifen = g.jifen;
            item.image = g.image;
            item.classes = g.classes;
            item.colors = g.colors;
            item.sizes = g.sizes;
            item.labels = g.labels;
            items.add(item);
        }
        for (Tailor t : tailors.values()) {
            Item item = new Item();
            item.act = t.act;
            item.id = t.id;
            item.name = t.name;
            item.price = t.price;
            item.image = t.image;
            item.classes = t.classes;
            List<String> colors = new ArrayList<>();
            for (TailorColor c : t.colors) {
                colors.add(c.color);
            }
            item.colors = colors;
            item.sizes = t.sizes;
            items.add(item);
        }
        return items;
    }

    /** A row as FNBrankBean.ContentDTO.DataDTO reads it. */
    private Map<String, Object> listRow(Item item) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("is_show", 0);
        row.put("act", item.act);
        row.put("param", item.id);
        row.put("name", item.name);
        row.put("image", url(item.image));
        row.put("price", item.price);
        row.put("jifen", item.jifen);
        return row;
    }

    /** The key words searched, newest first, as FNSearchHistoryBean reads them. */
    Reply searchHistory(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String word : history(request.user())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("key_word", word);
            list.add(row);
        }
        return Reply.ok("获取成功", list);
    }

    Reply clearSearchHistory(Request request) {
        synchronized (histories) {
            histories.remove(historyKey(request.user()));
        }
        return Reply.ok("已清空搜索记录", null);
    }

    private void remember(User user, String keyWord) {
        synchronized (histories) {
            List<String> words = histories.get(historyKey(user));
            if (words == null) {
                words = new ArrayList<>();
                histories.put(historyKey(user), words);
            }
            words.remove(keyWord);
            words.add(0, keyWord);
            while (words.size() > HISTORY_SIZE) {
                words.remove(words.size() - 1);
            }
        }
    }

    private List<String> history(User user) {
        synchronized (histories) {
            List<String> words = histories.get(historyKey(user));
            return words == null ? Collections.<String>emptyList() : new ArrayList<>(words);
        }
    }

    private static int historyKey(User user) {
        return user == null ? 0 : user.id;
    }

    /** The filter groups, as FNSearchTypeBean reads them. */
    Reply filters(Request request) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Filter filter : seed.filters) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (FilterValue v : filter.value) {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("id", v.id);
                value.put("name", v.name);
                value.put("groupname", filter.groupname);
                value.put("check", false);
                values.add(value);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("key", filter.key);
            group.put("value", values);
            groups.add(group);
        }
        return Reply.ok("获取成功", groups);
    }

    // ---- details ----

    /** Ordinary goods, as FNOrdinaryDetailsBean reads them. */
    Reply goodsDetails(Request request) {
        Goods g = server.state().goods(request.intParam("goods_id"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", g.id);
        c.put("goods_id", g.id);
        c.put("param", g.id);
        c.put("act", ACT_GOODS);
        // 2: exchanged for points
        c.put("status", g.jifen > 0 ? 2 : 1);
        c.put("name", g.name);
        c.put("price", g.price);
        c.put("jifen", g.jifen);
        c.put("image_url", url(g.image));
        c.put("images", urls(g.images != null ? g.images : Collections.singletonList(g.image)));
        c.put("color_name", g.colors == null ? new ArrayList<String>() : g.colors);
        putSizes(c, g.sizes);
        c.put("contents_text", g.text == null ? "" : g.text);
        c.put("content_size_images", urls(Collections.singletonList("size_chart.png")));
        c.put("goodsclass_ids", joined(g.classes));
        c.put("is_wish", wished(request, g.id) ? 1 : 0);
        c.put("giveawayImg", "");
        c.put("parts", new ArrayList<Object>());
        return Reply.ok("获取成功", c);
    }

    /** A custom-tailor template, as FNDetailsBean reads it. */
    Reply tailorDetails(Request request) {
        Tailor t = tailor(request);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", t.id);
        c.put("goods_id", t.goods_id);
        c.put("param", t.id);
        c.put("act", t.act);
        c.put("name", t.name);
        c.put("price", t.price);
        c.put("image", t.image);
        c.put("image_url", url(t.image));
        c.put("images_url", urls(t.images));
        putSizes(c, t.sizes);
        c.put("base_image_url", t.base_image == null ? "" : url(t.base_image));
        List<String> colorNames = new ArrayList<>();
        List<Map<String, Object>> customImages = new ArrayList<>();
        for (TailorColor color : t.colors) {
            colorNames.add(color.color);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", color.id);
            image.put("color_name", color.color);
            image.put("color_name_text", color.color);
            image.put("front_image", color.front);
            image.put("front_image_url", url(color.front));
            image.put("back_image", color.back);
            image.put("back_image_url", url(color.back));
            image.put("images_url", urls(java.util.Arrays.asList(color.front, color.back)));
            customImages.add(image);
        }
        c.put("color_name", colorNames);
        c.put("custom_image", customImages);
        c.put("content_zh_text", t.text == null ? "" : t.text);
        c.put("content_size_images", urls(Collections.singletonList("size_chart.png")));
        c.put("goodsclass_ids", joined(t.classes));
        c.put("housekeeperPrice", t.housekeeper_price == null ? "" : t.housekeeper_price);
        c.put("housekeeperPriceCrossed", t.housekeeper_price_crossed == null ? "" : t.housekeeper_price_crossed);
        // the app wishes (and carts) the goods a template is made on
        c.put("is_wish", wished(request, t.goods_id) ? 1 : 0);
        c.put("giveawayImg", "");
        c.put("parts", new ArrayList<Object>());
        return Reply.ok("获取成功", c);
    }

    /** The design editor's choices for a template (FNCustomizedBean). */
    Reply tailorEditor(Request request) {
        Tailor t = tailor(request);
        return Reply.ok("获取成功", t.editor == null ? new JsonObject() : withImageUrls(t.editor));
    }

    private Tailor tailor(Request request) {
        Tailor t = tailors.get(request.intParam("goods_id"));
        if (t == null) {
            throw new ApiError("商品不存在");
        }
        return t;
    }

    /** Size lists as the submit dialog shows them; goods without sizes come in one size. */
    private static void putSizes(Map<String, Object> c, List<String> sizes) {
        c.put("is_child", 0);
        c.put("size_names_title", "尺码");
        c.put("size_names", sizes == null || sizes.isEmpty() ? Collections.singletonList("均码") : sizes);
        c.put("size_names_adult_title", "");
        c.put("size_names_adult", new ArrayList<String>());
    }

    private boolean wished(Request request, int goodsId) {
        User user = request.user();
        if (user == null) {
            return false;
        }
        for (ShopState.Wish wish : server.state().wishesOf(user)) {
            if (wish.wishType == 1 && wish.targetId == goodsId) {
                return true;
            }
        }
        return false;
    }

    /** Up to six others of the same classes, as FNGuessLikeBean reads them. */
    Reply guess(Request request) {
        int id = request.intParam("goods_id");
        Item self = null;
        List<Item> all = catalogue();
        for (Item item : all) {
            if (item.id == id) {
                self = item;
            }
        }
        if (self == null) {
            return Reply.fail("商品不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : all) {
            if (item.id == id || list.size() >= 6 || item.classes == null || self.classes == null
                    || Collections.disjoint(item.classes, self.classes)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", item.id);
            row.put("goods_id", item.id);
            row.put("param", item.id);
            row.put("act", item.act);
            row.put("name_zh", item.name);
            row.put("image", item.image);
            row.put("image_url", url(item.image));
            row.put("price", item.price);
            row.put("jifen", item.jifen);
            list.add(row);
        }
        return Reply.ok("获取成功", list);
    }

    /**
     * Makes a piece to order from a template (goods_id) in a size, with the housekeeper service
     * (housekeeper 1) added to its price; answers its id, as FNCreateGraffitiBean reads it.
     */
    Reply makeToOrder(Request request) {
        request.requireUser();
        Tailor t = tailor(request);
        String size = request.param("size");
        if (!t.sizes.contains(size)) {
            return Reply.fail("请选择尺码");
        }
        BigDecimal price = new BigDecimal(t.price);
        if ("1".equals(request.param("housekeeper")) && t.housekeeper_price != null) {
            price = price.add(new BigDecimal(t.housekeeper_price));
        }
        Goods success = new Goods();
        success.name = t.name;
        success.price = price.setScale(2).toPlainString();
        success.image = t.image;
        success.sizes = Collections.singletonList(size);
        server.state().addPersonalsuccess(success);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", success.id);
        c.put("personalsuccess_id", success.id);
        c.put("image", request.param("image"));
        return Reply.ok("提交成功", c);
    }

    // ---- wish list (added through CommonRoutes' /api/my/wish_add) ----

    /** A page of the user's wishes, the latest first, as FNWishListBean reads them. */
    Reply wishList(Request request) {
        User user = request.requireUser();
        List<ShopState.Wish> wishes = server.state().wishesOf(user);
        Collections.reverse(wishes);
        int page = request.param("page").isEmpty() ? 1 : request.intParam("page");
        int from = Math.max(0, (page - 1) * WISH_PAGE_SIZE);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = from; i < wishes.size() && i < from + WISH_PAGE_SIZE; i++) {
            ShopState.Wish wish = wishes.get(i);
            Goods g = wish.wishType == 1 ? server.state().goods(wish.targetId) : server.state().personalstyle(wish.targetId);
            if (g == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", wish.id);
            row.put("act", wish.wishType == 1 ? ACT_GOODS : 2);
            row.put("param", g.id);
            row.put("name", g.name);
            // goods bought with points show their points instead
            row.put("price", g.jifen > 0 ? "" : g.price);
            row.put("jifen", g.jifen);
            row.put("image_url", url(g.image));
            data.add(row);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("data", data);
        return Reply.ok("获取成功", content);
    }

    Reply deleteWish(Request request) {
        User user = request.requireUser();
        if (!server.state().removeWish(user, request.intParam("wish_id"))) {
            return Reply.fail("愿望单中没有该商品");
        }
        return Reply.ok("删除成功", null);
    }

    // ---- images ----

    /** An image name as the absolute URL the server serves it under; URLs stay as they are. */
    private String url(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.contains("://") ? name : server.imageUrl(name);
    }

    private List<String> urls(List<String> names) {
        List<String> list = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                list.add(url(name));
            }
        }
        return list;
    }

    /** A copy of seeded JSON with every image name (*.png, *.jpg) made a URL. */
    private <T extends JsonElement> T withImageUrls(T element) {
        @SuppressWarnings("unchecked")
        T copy = (T) element.deepCopy();
        resolve(copy);
        return copy;
    }

    private void resolve(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (isImageName(e.getValue())) {
                    e.setValue(new JsonPrimitive(url(e.getValue().getAsString())));
                } else {
                    resolve(e.getValue());
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isImageName(array.get(i))) {
                    array.set(i, new JsonPrimitive(url(array.get(i).getAsString())));
                } else {
                    resolve(array.get(i));
                }
            }
        }
    }

    private static boolean isImageName(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return false;
        }
        String s = e.getAsString();
        return s.endsWith(".png") || s.endsWith(".jpg");
    }

    /** Comma-separated ids; none when blank (the app sends "null" for an id it does not have). */
    private static List<Integer> ids(String value, String name) {
        List<Integer> ids = new ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                ids.add(number(id.trim(), name));
            }
        }
        return ids;
    }

    private static int number(String value, String name) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误：" + name);
        }
    }

    private static String joined(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (Integer id : ids) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }
}
