// Stands in for the shop server's garment-customising paths (the editor's material labels and icons,
// the sleeve and collar choices, the designs sent to be made), seeded from custom.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopServer.Route;
import shopserver.ShopState.Goods;
import shopserver.ShopState.User;

/**
 * The paths of the customising screens (HomeImpl's CustomizedEditImpl and CustomizedEditCreateImpl,
 * RealTimeImpl's material icons).
 * <p>
 * The garments (custom-tailor templates) are HomeRoutes': its /api/find/customtailor_info,
 * /api/find/customtailor and /api/find/personalsuccess answer them. This group adds to those
 * answers what customising needs: the material labels of the editor (its templates), the sleeve
 * and collar choices of a sleeve garment, and the design itself, which is kept for the user with
 * the images it was sent (the piece HomeRoutes makes and prices for it shows the design's image).
 * It answers /api/find/customtailor_picture itself: the icons of a label.
 */
public class CustomRoutes {

    /** An icon of the material library, under one label. */
    static class Icon {
        int id;
        String label;
        String title;
        String image;
        int width;
        int height;
    }

    /** A sleeve or collar choice (FNDetailsBean's SleeveDTO / CollarDTO). */
    static class DressChoice {
        int id;
        String position;
        String position_text;
        /** 1 made, 2 not made (the plain garment) */
        int made_status;
        String made_status_text;
        String value;
        String image;
        String mapping_image;
    }

    static class Dress {
        List<DressChoice> sleeve = new ArrayList<>();
        List<DressChoice> collar = new ArrayList<>();
    }

    /** The shape of custom.json; maps are keyed by the garment's (template's) id. */
    static class Seed {
        Map<String, List<String>> labels = new LinkedHashMap<>();
        List<Icon> icons = new ArrayList<>();
        Map<String, Dress> dress = new LinkedHashMap<>();
    }

    /** A design sent to be made: its id is that of the piece made for it (personalsuccess). */
    public static class Design {
        public int id;
        public int userId;
        public int tailorId;
        public String size;
        /** 1 made through the housekeeper, 2 not */
        public int housekeeper;
        public String price;
        /** the design as a picture: the front (upload URL, or the plain garment's image name) */
        public String image;
        /** the back, when it has one */
        public String bgImage;
        /** the icons put on the front and on the back */
        public List<String> images;
        public List<String> bgImages;
        /** the sleeve and collar chosen (their mapping images) */
        public String pictureSleeve;
        public String pictureCollar;
    }

    private static final Gson GSON = new Gson();
    private static final Map<ShopServer, CustomRoutes> GROUPS = new WeakHashMap<>();

    private final ShopServer server;
    private final Seed seed;
    private final List<Design> designs = new ArrayList<>();

    CustomRoutes(ShopServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
    }

    /** Registers after HomeRoutes, whose answers it adds to. */
    static void register(ShopServer server) {
        CustomRoutes custom = new CustomRoutes(server, load());
        synchronized (GROUPS) {
            GROUPS.put(server, custom);
        }
        Route details = server.routeOf("/api/find/customtailor_info");
        Route editor = server.routeOf("/api/find/customtailor");
        Route made = server.routeOf("/api/find/personalsuccess");
        server.route("/api/find/customtailor_info", request -> custom.withDress(request, details.handle(request)));
        server.route("/api/find/customtailor", request -> custom.withLabels(request, editor.handle(request)));
        server.route("/api/find/customtailor_picture", custom::icons);
        server.route("/api/find/personalsuccess", request -> custom.keepDesign(request, made));
    }

    /** This server's group, for tests. */
    public static CustomRoutes of(ShopServer server) {
        synchronized (GROUPS) {
            return GROUPS.get(server);
        }
    }

    static Seed load() {
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(ShopServer.seedFile().resolveSibling("custom.json")), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("custom.json could not be read", e);
        }
    }

    // ---- the garment's customising choices ----

    /** A sleeve garment's details get its sleeve and collar choices (custom_dress). */
    Reply withDress(Request request, Reply reply) {
        Dress dress = seed.dress.get(request.param("goods_id").trim());
        if (reply.code != ShopServer.CODE_OK || dress == null) {
            return reply;
        }
        JsonObject content = GSON.toJsonTree(reply.content).getAsJsonObject();
        int goodsId = request.intParam("goods_id");
        JsonObject customDress = new JsonObject();
        customDress.add("sleeve", dressChoices(dress.sleeve, goodsId));
        customDress.add("collar", dressChoices(dress.collar, goodsId));
        content.add("custom_dress", customDress);
        return Reply.ok(reply.msg, content);
    }

    private JsonArray dressChoices(List<DressChoice> choices, int goodsId) {
        JsonArray array = new JsonArray();
        for (DressChoice choice : choices) {
            JsonObject o = GSON.toJsonTree(choice).getAsJsonObject();
            o.addProperty("image_url", server.imageUrl(choice.image));
            o.addProperty("mapping_image_url", server.imageUrl(choice.mapping_image));
            o.addProperty("goods_id", goodsId);
            array.add(o);
        }
        return array;
    }

    /** The editor's choices get the garment's material labels, unless they already have some. */
    Reply withLabels(Request request, Reply reply) {
        List<String> labels = seed.labels.get(request.param("goods_id").trim());
        if (reply.code != ShopServer.CODE_OK || labels == null) {
            return reply;
        }
        JsonElement tree = GSON.toJsonTree(reply.content);
        JsonObject content = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        if (content.has("label")) {
            return reply;
        }
        JsonObject label = new JsonObject();
        label.addProperty("id", 1);
        label.addProperty("pid", 0);
        label.addProperty("title", "素材");
        label.addProperty("groupname", "label");
        JsonArray children = new JsonArray();
        for (int i = 0; i < labels.size(); i++) {
            JsonObject child = new JsonObject();
            child.addProperty("id", i + 2);
            child.addProperty("pid", 1);
            child.addProperty("title", labels.get(i));
            child.addProperty("groupname", "label");
            children.add(child);
        }
        label.add("childlist", children);
        content.add("label", label);
        return Reply.ok(reply.msg, content);
    }

    /** The icons of one of the garment's labels (label_title), or of all of them when it is empty. */
    Reply icons(Request request) {
        int goodsId = request.intParam("goods_id");
        List<String> labels = seed.labels.get(String.valueOf(goodsId));
        if (labels == null) {
            return Reply.fail("该商品暂无定制素材");
        }
        String title = request.param("label_title");
        if (!title.isEmpty() && !labels.contains(title)) {
            return Reply.fail("素材分类不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Icon icon : seed.icons) {
            if (title.isEmpty() ? labels.contains(icon.label) : icon.label.equals(title)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", icon.id);
                row.put("groupname", icon.label);
                row.put("title", icon.title);
                row.put("image", icon.image);
                row.put("image_url", server.imageUrl(icon.image));
                row.put("goods_id", goodsId);
                row.put("width", icon.width);
                row.put("height", icon.height);
                list.add(row);
            }
        }
        return Reply.ok("获取成功", list);
    }

    // ---- designs ----

    /**
     * The piece is made and priced by HomeRoutes; the design it is made from is kept for the user,
     * and the piece shows the design's picture. A sleeve or collar must be one of the garment's.
     */
    Reply keepDesign(Request request, Route made) {
        User user = request.requireUser();
        Dress dress = seed.dress.get(request.param("goods_id").trim());
        String sleeve = request.param("picture_sleeve");
        String collar = request.param("picture_collar");
        if (!sleeve.isEmpty() && (dress == null || !hasMapping(dress.sleeve, sleeve))) {
            return Reply.fail("袖子款式不存在");
        }
        if (!collar.isEmpty() && (dress == null || !hasMapping(dress.collar, collar))) {
            return Reply.fail("领口款式不存在");
        }
        Reply reply = made.handle(request);
        if (reply.code != ShopServer.CODE_OK) {
            return reply;
        }
        int id = GSON.toJsonTree(reply.content).getAsJsonObject().get("id").getAsInt();
        Goods piece = server.state().personalsuccess(id);
        Design design = new Design();
        design.id = id;
        design.userId = user.id;
        design.tailorId = request.intParam("goods_id");
        design.size = request.param("size");
        design.housekeeper = "1".equals(request.param("housekeeper")) ? 1 : 2;
        design.price = piece.price;
        design.image = request.param("image");
        design.bgImage = request.param("bg_image");
        design.images = split(request.param("images"));
        design.bgImages = split(request.param("bg_images"));
        design.pictureSleeve = sleeve;
        design.pictureCollar = collar;
        synchronized (this) {
            designs.add(design);
        }
        if (!design.image.isEmpty()) {
            piece.image = design.image;
        }
        return reply;
    }

    private static boolean hasMapping(List<DressChoice> choices, String mappingImage) {
        for (DressChoice choice : choices) {
            if (choice.mapping_image.equals(mappingImage)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> split(String joined) {
        return joined.isEmpty() ? Collections.<String>emptyList() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    /** The user's designs, oldest first. */
    public synchronized List<Design> designsOf(User user) {
        List<Design> mine = new ArrayList<>();
        for (Design design : designs) {
            if (design.userId == user.id) {
                mine.add(design);
            }
        }
        return mine;
    }
}
