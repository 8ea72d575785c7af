// Stands in for the shop server's graffiti paths (garments to print a design on, illustrations,
// our designs, a user's uploaded designs with their price, list and deletion), seeded from graffiti.json.
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopState.Goods;
import shopserver.ShopState.User;

/**
 * The paths of the graffiti screens (HomeImpl's IllustrationImpl, OurDesignImpl, DownloadImpl,
 * GrafiitiClothesImpl, GraffitiUploadImpl and MineImpl's GraffitiImpl).
 * <p>
 * A garment ("mold", e.g. T恤) is printed with a user's design: its sizes and price are those of
 * its customised style (ShopState's personalstyle). A design uploaded for a garment and size is
 * kept for the user, listed in "my graffiti" and can be deleted; it also becomes a customised
 * product (personalsuccess) that can be ordered.
 */
public class GraffitiRoutes {

    /** A garment a design is printed on. */
    static class Mold {
        int id;
        String title;
        String image;
        int personalstyle_id;
        /** pictures of the blank garment, one page each on the garment screen */
        List<String> templates = new ArrayList<>();
    }

    /** One garment an illustration is shown printed on. */
    static class Style {
        String image;
        String style_name;
    }

    static class Illustration {
        int id;
        String image;
        List<Style> styles = new ArrayList<>();
    }

    /** A user's design. image is as sent by the app (an upload URL) or, when seeded, an image name. */
    static class Graffiti {
        int id;
        int user_id;
        String image;
        String mold;
        String size;
        int personalsuccess_id;
    }

    /** The shape of graffiti.json. */
    static class Seed {
        List<Mold> molds = new ArrayList<>();
        List<Illustration> illustrations = new ArrayList<>();
        List<String> designs = new ArrayList<>();
        Map<String, String> backgrounds = new LinkedHashMap<>();
        List<Graffiti> graffiti = new ArrayList<>();
    }

    /** Title of the request for the sizes of all garments (competition mode). */
    static final String ALL = "所有";
    static final int PER_PAGE = 10;

    private final ShopServer server;
    private final Seed seed;
    /** the users' designs, oldest first */
    private final List<Graffiti> graffiti = new ArrayList<>();
    private int nextId = 1;

    GraffitiRoutes(ShopServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        for (Graffiti g : seed.graffiti) {
            graffiti.add(g);
            nextId = Math.max(nextId, g.id + 1);
        }
    }

    static void register(ShopServer server) {
        GraffitiRoutes routes = new GraffitiRoutes(server, load());
        server.route("/api/shop/graffiti_template", request -> routes.illustrations());
        server.route("/api/shop/graffiti_template_info", routes::templateInfo);
        server.route("/api/find/graffiti_design", request -> routes.designs());
        server.route("/api/home/background", routes::background);
        server.route("/api/find/customtailor_graffiti", routes::molds);
        server.route("/api/find/graffiti_price", routes::price);
        server.route("/api/find/graffiti", routes::create);
        server.route("/api/find/graffiti_list", routes::list);
        server.route("/api/find/graffiti_del", routes::delete);
    }

    static Seed load() {
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(ShopServer.seedFile().resolveSibling("graffiti.json")), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("graffiti.json could not be read", e);
        }
    }

    // ---- illustrations, our designs, backgrounds ----

    synchronized Reply illustrations() {
        List<Map<String, Object>> content = new ArrayList<>();
        for (Illustration ill : seed.illustrations) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", ill.id);
            item.put("image", server.imageUrl(ill.image));
            content.add(item);
        }
        return Reply.ok("获取成功", content);
    }

    /**
     * With an id, the illustration shown on each garment; with only a mold, the pictures of that
     * blank garment.
     */
    synchronized Reply templateInfo(Request request) {
        Map<String, Object> content = new LinkedHashMap<>();
        List<Map<String, Object>> styles = new ArrayList<>();
        if (!request.param("id").isEmpty()) {
            int id = request.intParam("id");
            Illustration ill = null;
            for (Illustration i : seed.illustrations) {
                if (i.id == id) {
                    ill = i;
                }
            }
            if (ill == null) {
                return Reply.fail("插画不存在");
            }
            for (Style style : ill.styles) {
                styles.add(style(server.imageUrl(style.image), style.style_name));
            }
        } else {
            Mold mold = mold(request.param("mold"));
            if (mold == null) {
                return Reply.fail("款式不存在");
            }
            for (String template : mold.templates) {
                styles.add(style(server.imageUrl(template), mold.title));
            }
        }
        content.put("styles", styles);
        return Reply.ok("获取成功", content);
    }

    private static Map<String, Object> style(String image, String styleName) {
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("image", image);
        style.put("style_name", styleName);
        return style;
    }

    synchronized Reply designs() {
        List<Map<String, Object>> content = new ArrayList<>();
        for (String design : seed.designs) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("image", server.imageUrl(design));
            content.add(item);
        }
        return Reply.ok("获取成功", content);
    }

    /** The background picture of a screen, by its type; "" for a type that has none. */
    synchronized Reply background(Request request) {
        String image = seed.backgrounds.get(String.valueOf(request.intParam("type")));
        return Reply.ok("获取成功", image == null ? "" : server.imageUrl(image));
    }

    // ---- garments, sizes and price ----

    private Mold mold(String title) {
        for (Mold m : seed.molds) {
            if (m.title.equals(title)) {
                return m;
            }
        }
        return null;
    }

    private List<String> sizes(Mold mold) {
        Goods style = server.state().personalstyle(mold.personalstyle_id);
        return style == null || style.sizes == null ? new ArrayList<String>() : style.sizes;
    }

    /**
     * Without graffiti_title, the garments; with a garment's title (or "所有" for every garment),
     * its sizes as one group whose entries are the sizes.
     */
    synchronized Reply molds(Request request) {
        String title = request.param("graffiti_title");
        List<Map<String, Object>> content = new ArrayList<>();
        if (title.isEmpty()) {
            for (Mold m : seed.molds) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m.id);
                item.put("title", m.title);
                item.put("image_url", server.imageUrl(m.image));
                content.add(item);
            }
            return Reply.ok("获取成功", content);
        }
        Set<String> sizes = new LinkedHashSet<>();
        if (ALL.equals(title)) {
            for (Mold m : seed.molds) {
                sizes.addAll(sizes(m));
            }
        } else {
            Mold mold = mold(title);
            if (mold != null) {
                sizes.addAll(sizes(mold));
            }
        }
        if (!sizes.isEmpty()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", 1);
            group.put("title", "尺码");
            List<Map<String, Object>> children = new ArrayList<>();
            int id = 100;
            for (String size : sizes) {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("id", ++id);
                child.put("title", size);
                children.add(child);
            }
            group.put("childlist", children);
            content.add(group);
        }
        return Reply.ok("获取成功", content);
    }

    /** The price of printing a design on the garment: that of its customised style. */
    synchronized Reply price(Request request) {
        Mold mold = requireMold(request.param("mold"));
        Goods style = server.state().personalstyle(mold.personalstyle_id);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("personalstyle_id", String.valueOf(style.id));
        content.put("price", style.price);
        return Reply.ok("获取成功", content);
    }

    private Mold requireMold(String title) {
        if (title.isEmpty()) {
            throw new ApiError("请选择款式");
        }
        Mold mold = mold(title);
        if (mold == null) {
            throw new ApiError("款式不存在");
        }
        return mold;
    }

    // ---- a user's designs ----

    /**
     * Keeps the uploaded design (image, an upload URL) for the garment and size, and makes it a
     * customised product, in that one size, that can be ordered.
     */
    synchronized Reply create(Request request) {
        User user = request.requireUser();
        String image = request.param("image");
        String prefix = server.uploadUrl("");
        if (!image.startsWith(prefix) || server.state().upload(image.substring(prefix.length())) == null) {
            return Reply.fail("请先上传涂鸦图片");
        }
        Mold mold = requireMold(request.param("mold"));
        String size = request.param("size");
        if (!sizes(mold).contains(size)) {
            return Reply.fail("请选择尺码");
        }
        Goods style = server.state().personalstyle(mold.personalstyle_id);
        Goods success = new Goods();
        success.name = "涂鸦" + mold.title;
        success.price = style.price;
        success.image = image;
        success.sizes = Collections.singletonList(size);
        server.state().addPersonalsuccess(success);

        Graffiti g = new Graffiti();
        g.id = nextId++;
        g.user_id = user.id;
        g.image = image;
        g.mold = mold.title;
        g.size = size;
        g.personalsuccess_id = success.id;
        graffiti.add(g);

        Map<String, Object> content = new LinkedHashMap<>();
        content.put("id", g.id);
        content.put("image", image);
        content.put("personalstyle_id", style.id);
        content.put("personalsuccess_id", success.id);
        return Reply.ok("上传成功", content);
    }

    /** The user's designs, newest first, PER_PAGE a page. */
    synchronized Reply list(Request request) {
        User user = request.requireUser();
        int page = request.param("page").isEmpty() ? 1 : request.intParam("page");
        List<Graffiti> mine = mine(user);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i >= 0 && i < mine.size() && i < page * PER_PAGE; i++) {
            Graffiti g = mine.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", g.id);
            item.put("image_url", g.image.startsWith("http") ? g.image : server.imageUrl(g.image));
            Map<String, Object> val = new LinkedHashMap<>();
            val.put("size", g.size);
            val.put("mold", g.mold);
            item.put("customtailor_val", val);
            data.add(item);
        }
        // a page past the last is empty: the app then stops asking for more
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("data", data);
        return Reply.ok("获取成功", content);
    }

    private List<Graffiti> mine(User user) {
        List<Graffiti> mine = new ArrayList<>();
        for (int i = graffiti.size() - 1; i >= 0; i--) {
            if (graffiti.get(i).user_id == user.id) {
                mine.add(graffiti.get(i));
            }
        }
        return mine;
    }

    /** Deletes the user's designs named in graffiti_ids ("3,5"); none is deleted if one isn't theirs. */
    synchronized Reply delete(Request request) {
        User user = request.requireUser();
        List<Graffiti> gone = new ArrayList<>();
        for (String part : request.param("graffiti_ids").split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            Graffiti found = null;
            for (Graffiti g : graffiti) {
                if (String.valueOf(g.id).equals(part.trim()) && g.user_id == user.id) {
                    found = g;
                }
            }
            if (found == null) {
                return Reply.fail("涂鸦不存在");
            }
            gone.add(found);
        }
        if (gone.isEmpty()) {
            return Reply.fail("请选择要删除的涂鸦");
        }
        graffiti.removeAll(gone);
        return Reply.ok("删除成功", null);
    }
}
