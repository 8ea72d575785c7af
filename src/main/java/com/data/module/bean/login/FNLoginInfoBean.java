/*
 * Builds the request for three account actions and maps the server's reply. getUrl(type) picks the
 * endpoint path and getParams(type, …) builds the form fields for that same type, so both must be
 * called with the same type value. The reply has an envelope of code, msg and time, and a
 * ContentDTO with the user's profile, measurements, account and balance values, and a token. Gson
 * fills everything through @SerializedName keys, and absent keys leave boxed fields null.
 */
package com.data.module.bean.login;

import com.data.module.OkFactoryUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Serves both as the Gson target for the reply and as a static helper for the matching request.
 * The two static methods share no state with instances.
 */
public class FNLoginInfoBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("content")
    private ContentDTO content;
    @SerializedName("msg")
    private String msg;

    /**
     * Type 0 adds pass, type 1 adds code, and any other type adds both. For example, getParams(2,
     * "m", "1234", "p") yields mobile m, code 1234 and pass p on top of whatever newParams()
     * supplied.
     */
    public static Map<String, String> getParams(int type, String account, String code, String pass) {
        // Starts from the map returned by OkFactoryUtils.newParams(), so any entries it already
        // has travel with the request. An existing entry under mobile, code or pass is replaced by
        // the put calls below.
        Map<String, String> params = OkFactoryUtils.newParams();
        params.put("mobile", account);
        if (type == 0) {
            params.put("pass", pass);
        } else if (type == 1) {
            params.put("code", code);
        } else {
            params.put("code", code);
            params.put("pass", pass);
        }
        return params;
    }

    /**
     * Mirrors getParams branch for branch: 0 gives the password login path, 1 gives the code login
     * path, and every other value falls through to forget_pass. Passing, say, type 5 to both
     * methods therefore sends mobile, code and pass to forget_pass, and a type mismatch between
     * the two calls sends the wrong fields to an endpoint.
     */
    public static String getUrl(int type) {
        if (type == 0) return "/api/login/acc_pass_login";
        if (type == 1) return "/api/login/acc_code_login";
        return "/api/login/forget_pass";
    }

    /**
     * Declared after the static methods, but Gson maps fields by annotation, not by position, so
     * the "time" key still fills it.
     */
    @SerializedName("time")
    private String time;


    public Integer getCode() {
        return code;
    }

    public ContentDTO getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Profile payload of the reply. Most numbers are boxed Integers that are null when absent,
     * while measurement-like values such as bust, hipline and the_waist, and yue, arrive as
     * Strings and need parsing before any arithmetic.
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("id")
        private Integer id;
        @SerializedName("zhenshi_name")
        private String zhenshiName;
        @SerializedName("pid")
        private Integer pid;
        @SerializedName("openid")
        private String openid;
        @SerializedName("age")
        private Integer age;
        @SerializedName("birthday")
        private String birthday;
        /**
         * Typed as Object, so Gson stores whatever JSON type arrives, such as a String, a Double
         * or null. Callers must check the runtime type before casting.
         */
        @SerializedName("sex")
        private Object sex;
        @SerializedName("name")
        private String name;
        @SerializedName("zfb")
        private String zfb;
        @SerializedName("wx_acc")
        private String wxAcc;
        @SerializedName("country")
        private String country;
        @SerializedName("like_brand")
        private String likeBrand;
        @SerializedName("like_season")
        private String likeSeason;
        @SerializedName("preferred_color")
        private String preferredColor;
        @SerializedName("mobile")
        private String mobile;
        /**
         * The token comes back inside content, so it is reachable only when getContent() is
         * non-null.
         */
        @SerializedName("token")
        private String token;
        @SerializedName("email")
        private String email;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("level")
        private Integer level;
        @SerializedName("height")
        private Integer height;
        @SerializedName("weight")
        private Integer weight;
        @SerializedName("bust")
        private String bust;
        @SerializedName("appopenid")
        private String appopenid;
        @SerializedName("is_member")
        private Integer isMember;
        @SerializedName("hipline")
        private String hipline;
        @SerializedName("the_waist")
        private String theWaist;
        @SerializedName("yue")
        private String yue;
        /**
         * Like sex, this is untyped, so its runtime class depends on the JSON value sent.
         */
        @SerializedName("bank_number")
        private Object bankNumber;
        @SerializedName("bank")
        private String bank;
        @SerializedName("yaoqing_code")
        private String yaoqingCode;
        @SerializedName("createtime")
        private Integer createtime;

        @SerializedName("my_code")
        private String myCode;
        /**
         * The only primitive in this class, so a missing "my_code_count" reads as 0 instead of
         * null, unlike the Integer fields around it.
         */
        @SerializedName("my_code_count")
        private int myCodeCount;
        @SerializedName("jifen")
        private Integer jifen;

        public Integer getId() {
            return id;
        }

        public String getZhenshiName() {
            return zhenshiName;
        }

        public Integer getPid() {
            return pid;
        }

        public String getOpenid() {
            return openid;
        }

        public Integer getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public Object getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getZfb() {
            return zfb;
        }

        public String getWxAcc() {
            return wxAcc;
        }

        public String getCountry() {
            return country;
        }

        public String getLikeBrand() {
            return likeBrand;
        }

        public String getLikeSeason() {
            return likeSeason;
        }

        public String getPreferredColor() {
            return preferredColor;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getLevel() {
            return level;
        }

        public Integer getHeight() {
            return height;
        }

        public Integer getWeight() {
            return weight;
        }

        public String getBust() {
            return bust;
        }

        public String getAppopenid() {
            return appopenid;
        }

        public Integer getIsMember() {
            return isMember;
        }

        public String getHipline() {
            return hipline;
        }

        public String getTheWaist() {
            return theWaist;
        }

        public String getYue() {
            return yue;
        }

        public Object getBankNumber() {
            return bankNumber;
        }

        public String getBank() {
            return bank;
        }

        public String getYaoqingCode() {
            return yaoqingCode;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public String getMyCode() {
            return myCode;
        }

        public int getMyCodeCount() {
            return myCodeCount;
        }

        public Integer getJifen() {
            return jifen;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setZhenshiName(String zhenshiName) {
            this.zhenshiName = zhenshiName;
        }

        public void setPid(Integer pid) {
            this.pid = pid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public void setWxAcc(String wxAcc) {
            this.wxAcc = wxAcc;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setLikeBrand(String likeBrand) {
            this.likeBrand = likeBrand;
        }

        public void setLikeSeason(String likeSeason) {
            this.likeSeason = likeSeason;
        }

        public void setPreferredColor(String preferredColor) {
            this.preferredColor = preferredColor;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }

        public void setBust(String bust) {
            this.bust = bust;
        }

        public void setAppopenid(String appopenid) {
            this.appopenid = appopenid;
        }

        public void setIsMember(Integer isMember) {
            this.isMember = isMember;
        }

        public void setHipline(String hipline) {
            this.hipline = hipline;
        }

        public void setTheWaist(String theWaist) {
            this.theWaist = theWaist;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }

        public void setBankNumber(Object bankNumber) {
            this.bankNumber = bankNumber;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setYaoqingCode(String yaoqingCode) {
            this.yaoqingCode = yaoqingCode;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setMyCode(String myCode) {
            this.myCode = myCode;
        }

        public void setMyCodeCount(int myCodeCount) {
            this.myCodeCount = myCodeCount;
        }

        public void setJifen(Integer jifen) {
            this.jifen = jifen;
        }
    }
}
