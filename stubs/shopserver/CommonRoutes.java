// Stands in for the shop server's shared paths (user info, share reward, SMS codes, cart adds,
// prices, uploads, wish list, crash logs): those ResponseManager and CrashHandler post to.
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.FilePart;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopState.CartItem;
import shopserver.ShopState.Goods;
import shopserver.ShopState.User;

/**
 * The paths that ResponseManager and CrashHandler call.
 */
public class CommonRoutes {

    static void register(ShopServer server) {
        server.route("/api/my/my_information", CommonRoutes::myInformation);
        server.route("/api/my/share", CommonRoutes::share);
        // 注册、验证码登录、找回密码、注销账号的验证码
        server.route("/api/login/message_new", request -> sendSmsCode(request, false));
        server.route("/api/login/message_new_login", request -> sendSmsCode(request, true));
        server.route("/api/login/message_new_pass", request -> sendSmsCode(request, true));
        server.route("/api/pub/message_cancel_account", request -> sendSmsCode(request, true));
        server.route("/api/shop/add_goods_car", CommonRoutes::addGoodsToCart);
        server.route("/api/shop/add_goods_car_personalstyle", CommonRoutes::addPersonalstyleToCart);
        server.route("/api/shop/add_reduce_number", CommonRoutes::setCartNumber);
        server.route("/api/shop/goods_price_jifen", CommonRoutes::goodsPrice);
        server.route("/api/find/success_set_num", CommonRoutes::personalSuccessPrice);
        server.route("/api/my/upload", CommonRoutes::upload);
        server.route("/api/my/uploads", CommonRoutes::uploads);
        server.route("/api/my/wish_add", CommonRoutes::addWish);
        server.route("/api/pub/error_log", CommonRoutes::errorLog);
    }

    /**
     * The signed-in user's profile, as FNLoginInfoBean.ContentDTO reads it. It carries the token,
     * which the app keeps from this answer.
     */
    static Map<String, Object> userContent(Request request, User user, String token) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("id", user.id);
        content.put("token", token);
        content.put("name", user.name);
        // an uploaded avatar (AccountRoutes) is kept as its full URL
        content.put("avatar", user.avatar == null ? "" : user.avatar.startsWith("http") ? user.avatar
                : request.server.imageUrl(user.avatar));
        content.put("age", user.age);
        content.put("height", user.height);
        content.put("weight", user.weight);
        content.put("bust", user.bust);
        content.put("the_waist", user.the_waist);
        content.put("hipline", user.hipline);
        content.put("preferred_color", user.preferred_color);
        content.put("like_season", user.like_season);
        content.put("like_brand", user.like_brand);
        content.put("jifen", user.jifen);
        content.put("my_code_count", user.my_code_count);
        return content;
    }

    static Reply myInformation(Request request) {
        User user = request.requireUser();
        return Reply.ok("获取成功", userContent(request, user, request.token));
    }

    static Reply share(Request request) {
        User user = request.requireUser();
        int points = request.server.state().shareReward(user);
        return Reply.ok("分享成功，获得" + points + "积分", null);
    }

    /**
     * Makes a code for the number; the same code is what the number must give later.
     *
     * @param registered whether the number must already belong to a user (login, password,
     *                   cancellation) or must not yet (registration)
     */
    static Reply sendSmsCode(Request request, boolean registered) {
        String mobile = request.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        boolean exists = request.server.state().userByMobile(mobile) != null;
        if (registered && !exists) {
            return Reply.fail("该手机号未注册");
        }
        if (!registered && exists) {
            return Reply.fail("该手机号已注册");
        }
        request.server.state().newSmsCode(mobile);
        return Reply.ok("验证码已发送", null);
    }

    static Reply addGoodsToCart(Request request) {
        User user = request.requireUser();
        Goods goods = request.server.state().goods(request.intParam("goods_id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        CartItem item = cartItem(request, user, goods);
        item.carType = 1;
        item.goodsId = goods.id;
        item.bgImage = request.param("bg_image");
        item.images = request.param("images");
        item.bgImages = request.param("bg_images");
        request.server.state().addToCart(item);
        return Reply.ok("加入购物车成功", null);
    }

    static Reply addPersonalstyleToCart(Request request) {
        User user = request.requireUser();
        Goods style = request.server.state().personalstyle(request.intParam("personalstyle_id"));
        if (style == null) {
            return Reply.fail("定制内容不存在");
        }
        CartItem item = cartItem(request, user, style);
        item.carType = 2;
        item.personalstyleId = style.id;
        item.mold = request.param("mold");
        request.server.state().addToCart(item);
        return Reply.ok("加入购物车成功", null);
    }

    /** The fields both cart paths take: size, count, parts, housekeeper and image. */
    private static CartItem cartItem(Request request, User user, Goods goods) {
        String size = request.param("size");
        if (goods.sizes != null && !goods.sizes.isEmpty() && !goods.sizes.contains(size)) {
            throw new ApiError("请选择尺码");
        }
        int number = request.intParam("goods_num");
        if (number < 1) {
            throw new ApiError("商品数量不能小于1");
        }
        CartItem item = new CartItem();
        item.userId = user.id;
        item.size = size;
        item.goodsNum = number;
        item.goodsPartsIds = request.param("goods_parts_ids");
        item.housekeeper = "1".equals(request.param("housekeeper")) ? 1 : 2;
        item.image = request.param("image");
        return item;
    }

    static Reply setCartNumber(Request request) {
        User user = request.requireUser();
        CartItem line = request.server.state().cartItem(user, request.intParam("goods_car_id"));
        if (line == null) {
            return Reply.fail("购物车中没有该商品");
        }
        int number = request.intParam("number");
        if (number < 1) {
            return Reply.fail("商品数量不能小于1");
        }
        request.server.state().setCartNumber(line, number);
        return Reply.ok("修改成功", null);
    }

    static Reply goodsPrice(Request request) {
        Goods goods = request.server.state().goods(request.intParam("goods_id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        return price(request, goods, null);
    }

    static Reply personalSuccessPrice(Request request) {
        Goods success = request.server.state().personalsuccess(request.intParam("personalsuccess_id"));
        if (success == null) {
            return Reply.fail("定制内容不存在");
        }
        return price(request, success, String.valueOf(success.id));
    }

    /** The price of goods_num pieces, as FNCreatePriceBean.ContentDTO reads it. */
    private static Reply price(Request request, Goods goods, String personalsuccessId) {
        int number = request.intParam("goods_num");
        if (number < 1) {
            return Reply.fail("商品数量不能小于1");
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("price", new BigDecimal(goods.price).multiply(BigDecimal.valueOf(number)).doubleValue());
        content.put("jifen", goods.jifen * number);
        if (personalsuccessId != null) {
            content.put("personalsuccess_id", personalsuccessId);
        }
        content.put("giveawayList", new ArrayList<Object>());
        content.put("giveawayNum", 0);
        return Reply.ok("获取成功", content);
    }

    /** One file in the part "file"; answers its URL. */
    static Reply upload(Request request) {
        request.requireUser();
        List<FilePart> files = request.files("file");
        if (files.isEmpty()) {
            return Reply.fail("请选择要上传的文件");
        }
        return Reply.ok("上传成功", store(request, files.get(0)));
    }

    /** Any number of files in parts named "files"; answers {"pics": [their URLs]}. */
    static Reply uploads(Request request) {
        request.requireUser();
        List<FilePart> files = request.files("files");
        if (files.isEmpty()) {
            return Reply.fail("请选择要上传的文件");
        }
        List<String> pics = new ArrayList<>();
        for (FilePart file : files) {
            pics.add(store(request, file));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("pics", pics);
        return Reply.ok("上传成功", content);
    }

    private static String store(Request request, FilePart file) {
        String name = request.server.state().addUpload(file.fileName, file.contentType, file.data);
        return request.server.uploadUrl(name);
    }

    static Reply addWish(Request request) {
        User user = request.requireUser();
        int type = request.intParam("wish_type");
        int id;
        if (type == 1) {
            id = request.intParam("goods_id");
            if (request.server.state().goods(id) == null) {
                return Reply.fail("商品不存在");
            }
        } else if (type == 2) {
            id = request.intParam("personalstyle_id");
            if (request.server.state().personalstyle(id) == null) {
                return Reply.fail("定制内容不存在");
            }
        } else {
            return Reply.fail("参数错误：wish_type");
        }
        if (!request.server.state().addWish(user, type, id)) {
            return Reply.ok("已在愿望单中", null);
        }
        return Reply.ok("已加入愿望单", null);
    }

    static Reply errorLog(Request request) {
        request.server.state().addErrorLog(request.param("content"));
        return Reply.ok("提交成功", null);
    }
}
