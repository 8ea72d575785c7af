// Stands in for the shop server's data (users, catalogue, carts, wish lists, SMS codes, uploads):
// the real server is not to be had, so ShopServer keeps this in memory, seeded from seed.json.
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The shop's data in memory. Routes change it through its methods; tests read it through the
 * same methods. Every method is synchronized: the HTTP threads and the test thread share it.
 */
public class ShopState {

    /** A registered user; field names are the keys of seed.json. */
    public static class User {
        public int id;
        public String mobile;
        public String pass;
        public String name;
        /** image name, served as a placeholder PNG */
        public String avatar;
        public int age;
        public int height;
        public int weight;
        public String bust;
        public String the_waist;
        public String hipline;
        public String preferred_color;
        public String like_season;
        public String like_brand;
        public int jifen;
        public String my_code;
        public int my_code_count;
    }

    /** A product of the catalogue (goods) or a customised style (personalstyle / personalsuccess). */
    public static class Goods {
        public int id;
        public String name;
        /** yuan, as the app shows it, e.g. "89.00" */
        public String price;
        /** points needed instead of money; 0 for goods bought with money */
        public int jifen;
        /** image name, served as a placeholder PNG */
        public String image;
        public List<String> sizes;
        /** goods classes (goodsclass_id of the shop types) it is listed under */
        public List<Integer> classes;
        public List<String> colors;
        /** image names of its gallery */
        public List<String> images;
        /** the description on its details page */
        public String text;
        /** commodity label ids (the light-luxury tabs of the search list) */
        public List<Integer> labels;
    }

    /** One line of a user's cart. */
    public static class CartItem {
        public int id;
        public int userId;
        /** 1 goods, 2 customised style */
        public int carType;
        public int goodsId;
        public int personalstyleId;
        public String size;
        public int goodsNum;
        public String goodsPartsIds;
        /** 1 ordered through the housekeeper, 2 not */
        public int housekeeper;
        public String image;
        public String bgImage;
        public String images;
        public String bgImages;
        public String mold;
    }

    /** One entry of a user's wish list. */
    public static class Wish {
        /** the entry's id, which deleting it names */
        public int id;
        /** 1 goods, 2 customised style */
        public int wishType;
        public int targetId;

        Wish(int wishType, int targetId) {
            this.wishType = wishType;
            this.targetId = targetId;
        }
    }

    /** A file received through the upload paths. */
    public static class Upload {
        public final String name;
        public final String contentType;
        public final byte[] data;

        Upload(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** The shape of seed.json. */
    static class Seed {
        int share_reward;
        List<User> users = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Goods> personalstyles = new ArrayList<>();
        List<Goods> personalsuccess = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final int shareReward;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Goods> personalstyles = new LinkedHashMap<>();
    private final Map<Integer, Goods> personalsuccess = new LinkedHashMap<>();
    /** token -> user id */
    private final Map<String, Integer> sessions = new LinkedHashMap<>();
    /** mobile -> the last code texted to it */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final List<CartItem> cart = new ArrayList<>();
    /** user id -> wish list */
    private final Map<Integer, List<Wish>> wishes = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<String> errorLogs = new ArrayList<>();
    private int nextCartId = 1;
    private int nextUploadId = 1;
    private int nextWishId = 1;

    ShopState(Seed seed) {
        shareReward = seed.share_reward;
        for (User u : seed.users) {
            users.put(u.id, u);
        }
        for (Goods g : seed.goods) {
            goods.put(g.id, g);
        }
        for (Goods g : seed.personalstyles) {
            personalstyles.put(g.id, g);
        }
        for (Goods g : seed.personalsuccess) {
            personalsuccess.put(g.id, g);
        }
    }

    /** Reads the seed file (JSON, the shape of {@link Seed}). */
    static ShopState load(Path seedFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8)) {
            return new ShopState(new Gson().fromJson(reader, Seed.class));
        }
    }

    // ---- users and sessions ----

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** Signs the user in: a new token that the app sends in its "token" header. */
    public synchronized String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return token;
    }

    /** The user whose invitation code this is, or null. */
    public synchronized User userByCode(String myCode) {
        for (User u : users.values()) {
            if (u.my_code != null && u.my_code.equalsIgnoreCase(myCode)) {
                return u;
            }
        }
        return null;
    }

    /** Registers a new user under the next free id, with an invitation code of its own. */
    public synchronized User addUser(String mobile, String pass) {
        int id = 1;
        for (Integer taken : users.keySet()) {
            id = Math.max(id, taken + 1);
        }
        User user = new User();
        user.id = id;
        user.mobile = mobile;
        user.pass = pass;
        user.name = "用户" + mobile.substring(mobile.length() - 4);
        user.bust = "";
        user.the_waist = "";
        user.hipline = "";
        user.preferred_color = "";
        user.like_season = "";
        user.like_brand = "";
        user.my_code = String.format("FN%04d", id);
        users.put(id, user);
        return user;
    }

    /** Removes the user (account cancelled) and ends all their sessions. */
    public synchronized void removeUser(User user) {
        users.remove(user.id);
        sessions.values().removeIf(id -> id == user.id);
    }

    /** Points given for each share. */
    public synchronized int shareReward(User user) {
        changePoints(user, shareReward, "分享奖励", 0, 0, null);
        return shareReward;
    }

    // ---- SMS codes ----

    /** Makes a six-digit code for the number; it replaces any earlier one. */
    public synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code texted to the number and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True if the code is the one texted to the number; a matching code is used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- catalogue ----

    public synchronized Goods goods(int id) {
        return goods.get(id);
    }

    public synchronized Goods personalstyle(int id) {
        return personalstyles.get(id);
    }

    public synchronized Goods personalsuccess(int id) {
        return personalsuccess.get(id);
    }

    /** The catalogue's goods, in seed order. */
    public synchronized List<Goods> allGoods() {
        return new ArrayList<>(goods.values());
    }

    /** Adds a customised product made from a user's design under the next free id. */
    public synchronized Goods addPersonalsuccess(Goods success) {
        int id = 1;
        for (Integer taken : personalsuccess.keySet()) {
            id = Math.max(id, taken + 1);
        }
        success.id = id;
        personalsuccess.put(id, success);
        return success;
    }

    // ---- cart ----

    /**
     * Puts the item in the user's cart. A line with the same product, size, parts, images,
     * mold and housekeeper choice gets the count added instead of a second line.
     */
    public synchronized CartItem addToCart(CartItem item) {
        for (CartItem line : cart) {
            if (line.userId == item.userId && line.carType == item.carType && line.goodsId == item.goodsId
                    && line.personalstyleId == item.personalstyleId && line.housekeeper == item.housekeeper
                    && same(line.size, item.size) && same(line.goodsPartsIds, item.goodsPartsIds)
                    && same(line.image, item.image) && same(line.bgImage, item.bgImage)
                    && same(line.images, item.images) && same(line.bgImages, item.bgImages)
                    && same(line.mold, item.mold)) {
                line.goodsNum += item.goodsNum;
                return line;
            }
        }
        item.id = nextCartId++;
        cart.add(item);
        return item;
    }

    /** The user's cart line with this id, or null. */
    public synchronized CartItem cartItem(User user, int cartId) {
        for (CartItem line : cart) {
            if (line.id == cartId && line.userId == user.id) {
                return line;
            }
        }
        return null;
    }

    public synchronized void setCartNumber(CartItem line, int number) {
        line.goodsNum = number;
    }

    /** Takes the line out of its user's cart (deleted, or bought in an order). */
    public synchronized void removeFromCart(CartItem line) {
        cart.remove(line);
    }

    /** The user's cart lines, oldest first. */
    public synchronized List<CartItem> cartOf(User user) {
        List<CartItem> lines = new ArrayList<>();
        for (CartItem line : cart) {
            if (line.userId == user.id) {
                lines.add(line);
            }
        }
        return lines;
    }

    // ---- wish list ----

    /** Adds to the user's wish list; false if it was already there. */
    public synchronized boolean addWish(User user, int wishType, int targetId) {
        List<Wish> list = wishes.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            wishes.put(user.id, list);
        }
        for (Wish w : list) {
            if (w.wishType == wishType && w.targetId == targetId) {
                return false;
            }
        }
        Wish wish = new Wish(wishType, targetId);
        wish.id = nextWishId++;
        list.add(wish);
        return true;
    }

    /** Removes the entry from the user's wish list; false if the user has no entry with that id. */
    public synchronized boolean removeWish(User user, int wishId) {
        List<Wish> list = wishes.get(user.id);
        return list != null && list.removeIf(w -> w.id == wishId);
    }

    public synchronized List<Wish> wishesOf(User user) {
        List<Wish> list = wishes.get(user.id);
        return list == null ? Collections.<Wish>emptyList() : new ArrayList<>(list);
    }

    // ---- addresses, points and footprints (the mine screens) ----

    /** A delivery address of a user. */
    public static class Address {
        public int id;
        public int userId;
        public String xingming;
        public String mobile;
        public String sheng;
        public String shi;
        public String qu;
        public String address;
        /** 1 the user's default address, 0 not */
        public int isDefault;
    }

    /** One change of a user's points: gained (jifen above 0) or spent (below 0). */
    public static class PointsEntry {
        public int userId;
        public int jifen;
        public String title;
        public long time;
        /** what the points were exchanged for (a spending), or 0 */
        public int goodsId;
        public int goodsNum;
        public String orderNumber;
    }

    /** A goods page a user looked at: act as FNStartUtils.openDetailsByType takes it, and the goods id. */
    public static class Footprint {
        public int userId;
        public int act;
        public int goodsId;
        public long time;
    }

    private final List<Address> addresses = new ArrayList<>();
    private final List<PointsEntry> points = new ArrayList<>();
    private final List<Footprint> footprints = new ArrayList<>();
    private int nextAddressId = 1;

    /** The user's addresses, the default one first, the others in the order they were added. */
    public synchronized List<Address> addressesOf(User user) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId == user.id) {
                if (a.isDefault == 1) {
                    list.add(0, a);
                } else {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /** The user's address with this id, or null. */
    public synchronized Address address(User user, int id) {
        for (Address a : addresses) {
            if (a.id == id && a.userId == user.id) {
                return a;
            }
        }
        return null;
    }

    /** Keeps a new address under the next id; a user's first address is the default one. */
    public synchronized Address addAddress(Address address) {
        address.id = nextAddressId++;
        boolean first = addressesOf(userById(address.userId)).isEmpty();
        addresses.add(address);
        if (first || address.isDefault == 1) {
            setDefaultAddress(address);
        }
        return address;
    }

    /** Replaces the address's fields with those of values; made default if values says so. */
    public synchronized void updateAddress(Address address, Address values) {
        address.xingming = values.xingming;
        address.mobile = values.mobile;
        address.sheng = values.sheng;
        address.shi = values.shi;
        address.qu = values.qu;
        address.address = values.address;
        if (values.isDefault == 1) {
            setDefaultAddress(address);
        } else {
            address.isDefault = 0;
        }
    }

    /** Makes the address its user's only default one. */
    public synchronized void setDefaultAddress(Address address) {
        for (Address a : addresses) {
            if (a.userId == address.userId) {
                a.isDefault = a == address ? 1 : 0;
            }
        }
    }

    public synchronized void removeAddress(Address address) {
        addresses.remove(address);
    }

    /**
     * Changes the user's points by delta and keeps the change. A spending (delta below 0) larger
     * than the points the user has is refused: null, and nothing changes.
     */
    public synchronized PointsEntry changePoints(User user, int delta, String title, int goodsId, int goodsNum, String orderNumber) {
        if (user.jifen + delta < 0) {
            return null;
        }
        user.jifen += delta;
        PointsEntry entry = new PointsEntry();
        entry.userId = user.id;
        entry.jifen = delta;
        entry.title = title;
        entry.time = System.currentTimeMillis();
        entry.goodsId = goodsId;
        entry.goodsNum = goodsNum;
        entry.orderNumber = orderNumber;
        points.add(entry);
        return entry;
    }

    /** The user's point changes, the newest first. */
    public synchronized List<PointsEntry> pointsOf(User user) {
        List<PointsEntry> list = new ArrayList<>();
        for (PointsEntry e : points) {
            if (e.userId == user.id) {
                list.add(0, e);
            }
        }
        return list;
    }

    /** Notes that the user looked at the goods; a goods looked at again moves to the front. */
    public synchronized void addFootprint(User user, int act, int goodsId) {
        footprints.removeIf(f -> f.userId == user.id && f.act == act && f.goodsId == goodsId);
        Footprint footprint = new Footprint();
        footprint.userId = user.id;
        footprint.act = act;
        footprint.goodsId = goodsId;
        footprint.time = System.currentTimeMillis();
        footprints.add(footprint);
    }

    /** The goods the user looked at, the latest first. */
    public synchronized List<Footprint> footprintsOf(User user) {
        List<Footprint> list = new ArrayList<>();
        for (Footprint f : footprints) {
            if (f.userId == user.id) {
                list.add(0, f);
            }
        }
        return list;
    }

    public synchronized User userById(int id) {
        return users.get(id);
    }

    // ---- uploads and logs ----

    /** Keeps the file under a new name (keeping the extension) and returns that name. */
    public synchronized String addUpload(String fileName, String contentType, byte[] data) {
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = fileName.substring(dot).toLowerCase();
        }
        String name = "upload_" + (nextUploadId++) + ext;
        uploads.put(name, new Upload(name, contentType, data));
        return name;
    }

    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    public synchronized void addErrorLog(String content) {
        errorLogs.add(content);
    }

    public synchronized List<String> errorLogs() {
        return new ArrayList<>(errorLogs);
    }

    private static boolean same(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }
}
