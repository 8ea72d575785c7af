// Stands in for the shop server's account paths (register, password and SMS-code login, forgotten
// and changed password, my details and avatar, account cancellation), which are not to be had.
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Request;
import shopserver.ShopState.User;

/**
 * The account paths. The SMS codes they check are the ones CommonRoutes sends: a code is good
 * once, and only for the number it was sent to.
 */
public class AccountRoutes {

    static void register(ShopServer server) {
        server.route("/api/login/zhuce", AccountRoutes::register);
        server.route("/api/login/acc_pass_login", AccountRoutes::passwordLogin);
        server.route("/api/login/acc_code_login", AccountRoutes::codeLogin);
        server.route("/api/login/forget_pass", AccountRoutes::forgetPassword);
        server.route("/api/my/change_pass", AccountRoutes::changePassword);
        server.route("/api/my/my_details_upd", AccountRoutes::updateDetails);
        server.route("/api/my/avatar_upd", AccountRoutes::updateAvatar);
        server.route("/api/pub/cancel_account", AccountRoutes::cancelAccount);
    }

    /** mobile, pass, code, yaoqing_code (the inviter's code, may be empty); answers the new user's token. */
    static Reply register(Request request) {
        ShopState state = request.server.state();
        String mobile = request.param("mobile");
        String pass = request.param("pass");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (state.userByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (pass.isEmpty()) {
            return Reply.fail("请设置密码");
        }
        String invitation = request.param("yaoqing_code").trim();
        User inviter = invitation.isEmpty() ? null : state.userByCode(invitation);
        if (!invitation.isEmpty() && inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (!state.useSmsCode(mobile, request.param("code"))) {
            return Reply.fail("验证码错误");
        }
        User user = state.addUser(mobile, pass);
        if (inviter != null) {
            synchronized (state) {
                inviter.my_code_count++;
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("token", state.newSession(user));
        return Reply.ok("注册成功", content);
    }

    /** mobile, pass; answers the user's profile with a new token. */
    static Reply passwordLogin(Request request) {
        User user = request.server.state().userByMobile(request.param("mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!user.pass.equals(request.param("pass"))) {
            return Reply.fail("密码错误");
        }
        return loggedIn(request, user, "登录成功");
    }

    /** mobile, code (texted through /api/login/message_new_login). */
    static Reply codeLogin(Request request) {
        String mobile = request.param("mobile");
        User user = request.server.state().userByMobile(mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!request.server.state().useSmsCode(mobile, request.param("code"))) {
            return Reply.fail("验证码错误");
        }
        return loggedIn(request, user, "登录成功");
    }

    /** mobile, code (texted through /api/login/message_new_pass), pass: the new password; the user is then signed in. */
    static Reply forgetPassword(Request request) {
        String mobile = request.param("mobile");
        User user = request.server.state().userByMobile(mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String pass = request.param("pass");
        if (pass.isEmpty()) {
            return Reply.fail("请设置新密码");
        }
        if (!request.server.state().useSmsCode(mobile, request.param("code"))) {
            return Reply.fail("验证码错误");
        }
        synchronized (request.server.state()) {
            user.pass = pass;
        }
        return loggedIn(request, user, "密码已重置");
    }

    /** old_pass, new_pass, for the signed-in user. */
    static Reply changePassword(Request request) {
        User user = request.requireUser();
        String newPass = request.param("new_pass");
        synchronized (request.server.state()) {
            if (!user.pass.equals(request.param("old_pass"))) {
                return Reply.fail("原密码错误");
            }
            if (newPass.isEmpty()) {
                return Reply.fail("请输入新密码");
            }
            user.pass = newPass;
        }
        return Reply.ok("密码修改成功", null);
    }

    /** The fields of the my-details form (FNMyInfoActivity). */
    static Reply updateDetails(Request request) {
        User user = request.requireUser();
        String name = request.param("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入昵称");
        }
        int age = request.intParam("age");
        int height = request.intParam("height");
        int weight = request.intParam("weight");
        synchronized (request.server.state()) {
            user.name = name;
            user.age = age;
            user.height = height;
            user.weight = weight;
            user.preferred_color = request.param("preferred_color");
            user.like_season = request.param("like_season");
            user.like_brand = request.param("like_brand");
            user.bust = request.param("bust");
            user.the_waist = request.param("the_waist");
            user.hipline = request.param("hipline");
        }
        return Reply.ok("保存成功", null);
    }

    /** avatar: the URL /api/my/upload answered for the picture. */
    static Reply updateAvatar(Request request) {
        User user = request.requireUser();
        String url = request.param("avatar");
        String prefix = request.server.uploadUrl("");
        if (!url.startsWith(prefix) || request.server.state().upload(url.substring(prefix.length())) == null) {
            return Reply.fail("请先上传头像图片");
        }
        synchronized (request.server.state()) {
            user.avatar = url;
        }
        return Reply.ok("头像修改成功", null);
    }

    /** mobile, code (texted through /api/pub/message_cancel_account): the signed-in user's own number. */
    static Reply cancelAccount(Request request) {
        User user = request.requireUser();
        String mobile = request.param("mobile");
        if (!user.mobile.equals(mobile)) {
            return Reply.fail("请输入当前账号的手机号");
        }
        if (!request.server.state().useSmsCode(mobile, request.param("code"))) {
            return Reply.fail("验证码错误");
        }
        request.server.state().removeUser(user);
        return Reply.ok("账号已注销", null);
    }

    private static Reply loggedIn(Request request, User user, String msg) {
        String token = request.server.state().newSession(user);
        return Reply.ok(msg, CommonRoutes.userContent(request, user, token));
    }
}
