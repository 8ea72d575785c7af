// Stands in for the shop server's paths of the discovery tab, rankings, exclusive posters, design
// materials and the brand tab's show list (those RealTimeImpl and BrandImpl post to), with their
// data seeded from realtime.json.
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
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;

/**
 * Lists are answered a page at a time ({@code page} from 1, page_size items each) as
 * {"data": [...]}; a page past the end has an empty list, which the app takes as the end.
 * The banners of these screens (index1, enroll and camera of the discovery tab, paihangbang,
 * show1), the quick entries (shop types of class7), the brand tab's goods and the custom garments
 * (/api/find/customtailor*) are answered by HomeRoutes and CustomRoutes from their data.
 */
public class RealTimeRoutes {

    /** The shape of realtime.json. */
    static class Data {
        int page_size;
        List<String> posters = new ArrayList<>();
        List<Scene> scenes = new ArrayList<>();
        List<Design> design_experience = new ArrayList<>();
        List<DesignBanner> design_banners = new ArrayList<>();
        /** zixunstype_id -> articles */
        Map<String, List<Article>> articles = new LinkedHashMap<>();
        /** ranking type -> entries, best first */
        Map<String, List<RankEntry>> sign_rank = new LinkedHashMap<>();
    }

    static class Scene {
        String act;
        /** page path on the server */
        String param;
        String title;
        String image;
    }

    static class Design {
        int id;
        int act;
        int param;
        int goods_id;
        String title;
        String title2;
        String designer;
        String experien;
        String image;
        String small_image;
        /** cover image of a video entry */
        String attachfile;
        /** video file name; entries without one are pictures */
        String video;
    }

    static class DesignBanner {
        int id;
        int act;
        String param;
        String title;
        String title_sub;
        String explain;
        String image;
        String attachfile;
        String price;
        String position;
        String refreshtime_text;
    }

    static class Article {
        String title;
        String small_title;
        String image;
        /** page path on the server; empty when the article has no page yet */
        String page;
    }

    static class RankEntry {
        /** what tapping the entry opens, see FNRankingFragment.handleRankingClick */
        int type;
        String title;
        String like_number;
        String image;
    }

    private final Data data;

    RealTimeRoutes(Data data) {
        this.data = data;
    }

    static void register(ShopServer server) {
        RealTimeRoutes routes = new RealTimeRoutes(load());
        server.route("/api/pub/exclusive", routes::exclusive);
        server.route("/api/pub/exclusive_image", routes::exclusiveImage);
        server.route("/api/pub/exclusive_scene", routes::exclusiveScene);
        server.route("/api/pub/design_experience", routes::designExperience);
        server.route("/api/zixun/zixunclass_lst", routes::articles);
        server.route("/api/pub/sign_rank", routes::signRank);
    }

    /** realtime.json, next to the seed file. */
    static Data load() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(ShopServer.seedFile().resolveSibling("realtime.json")),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("realtime.json could not be read", e);
        }
    }

    /** The items of the asked page. */
    private <T> List<T> page(Request request, List<T> all) {
        int page = request.intParam("page");
        if (page < 1) {
            throw new ApiError("参数错误：page");
        }
        int from = (page - 1) * data.page_size;
        if (all == null || from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + data.page_size));
    }

    private static Reply list(List<Map<String, Object>> items) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("data", items);
        return Reply.ok("获取成功", content);
    }

    private static String url(Request request, String page) {
        return page == null || page.isEmpty() ? "" : request.server.baseUrl() + page;
    }

    private static String image(Request request, String name) {
        return name == null || name.isEmpty() ? "" : request.server.imageUrl(name);
    }

    // ---- 专属海报 ----

    /** The posters strip of the discovery tab. */
    Reply exclusive(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String poster : page(request, data.posters)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("image_url", image(request, poster));
            items.add(item);
        }
        return list(items);
    }

    /** The same posters on the poster screen, none marked. */
    Reply exclusiveImage(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String poster : page(request, data.posters)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("image_url", image(request, poster));
            item.put("check", false);
            items.add(item);
        }
        return list(items);
    }

    Reply exclusiveScene(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Scene scene : page(request, data.scenes)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("act", scene.act);
            item.put("param", url(request, scene.param));
            item.put("title", scene.title);
            item.put("image_url", image(request, scene.image));
            items.add(item);
        }
        return list(items);
    }

    // ---- 设计心得 ----

    /** A page of design experiences; the first page also carries the garments' banners. */
    Reply designExperience(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Design design : page(request, data.design_experience)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", design.id);
            item.put("act", design.act);
            item.put("param", design.param);
            item.put("goods_id", design.goods_id);
            item.put("title", design.title);
            item.put("title2", design.title2);
            item.put("designer", design.designer);
            item.put("experien", design.experien);
            item.put("image", design.image);
            item.put("image_url", image(request, design.image));
            item.put("small_image", design.small_image);
            item.put("small_image_url", image(request, design.small_image));
            item.put("attachfile", design.attachfile == null ? "" : design.attachfile);
            item.put("attachfile_url", design.video == null ? "" : request.server.baseUrl() + "videos/" + design.video);
            items.add(item);
        }
        List<Map<String, Object>> banners = new ArrayList<>();
        if (request.intParam("page") == 1) {
            for (DesignBanner banner : data.design_banners) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", banner.id);
                item.put("act", banner.act);
                item.put("param", banner.param);
                item.put("title", banner.title);
                item.put("title_sub", banner.title_sub);
                item.put("explain", banner.explain);
                item.put("image", banner.image);
                item.put("image_url", image(request, banner.image));
                item.put("attachfile", banner.attachfile);
                item.put("attachfile_url", image(request, banner.attachfile));
                item.put("price", banner.price);
                item.put("position", banner.position);
                item.put("refreshtime_text", banner.refreshtime_text);
                banners.add(item);
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("data", items);
        content.put("banner", banners);
        return Reply.ok("获取成功", content);
    }

    // ---- 资讯：设计素材(5)、秀场(6) ----

    Reply articles(Request request) {
        List<Article> all = data.articles.get(request.param("zixunstype_id"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Article article : page(request, all)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", article.title);
            item.put("small_title", article.small_title);
            item.put("image", image(request, article.image));
            item.put("content_url", url(request, article.page));
            items.add(item);
        }
        return list(items);
    }

    // ---- 排行榜 ----

    /** A page of the ranking named by "type". */
    Reply signRank(Request request) {
        List<RankEntry> all = data.sign_rank.get(request.param("type"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (RankEntry entry : page(request, all)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", entry.type);
            item.put("title", entry.title);
            item.put("like_number", entry.like_number);
            item.put("image_url", image(request, entry.image));
            items.add(item);
        }
        return list(items);
    }
}
