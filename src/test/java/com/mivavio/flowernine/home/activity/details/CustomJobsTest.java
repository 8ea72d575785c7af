package com.mivavio.flowernine.home.activity.details;

import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.photosdk.operate.ImageObject;
import com.common.module.photosdk.operate.OperateView;
import com.common.module.photosdk.operate.TextObject;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.screen.FNScreenBean;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.adapter.FNSearchAdapter;
import com.mivavio.flowernine.home.bean.FNEditColorEntity;
import com.mivavio.flowernine.home.bean.FNTypefaceEntity;
import com.mivavio.flowernine.home.bean.FNTypefaceParentEntity;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.home.fragment.details.FNEditPositiveFragment;
import com.mivavio.flowernine.home.fragment.details.FNEditSideFragment;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNCustomizedCenterActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import shopserver.CartRoutes;
import shopserver.CustomRoutes;
import shopserver.ShopState;

/**
 * Customising a garment, from the app's start: a customised garment found by search, its details,
 * the editor (front and side), the sleeve screen, the order screen with its dialog, the poster, and
 * the customisation centre of an order made from a design.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomJobsTest {

    private AppRun app;
    private FNMainActivity main;
    /**
     * The server's account looked up in setUp; the login step types its mobile and pass, and the
     * assertions read its cart, designs and jifen.
     */
    private ShopState.User user;

    @Before
    public void setUp() {
        // a device with shared storage, whose user has allowed the app all files (the order screen asks)
        ShadowEnvironment.addExternalDir("sdcard");
        // Granted before AppRun.start, since launch grants only the phone, storage and camera
        // permissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        app = AppRun.start();
        main = (FNMainActivity) app.toMain();
        // Read after toMain, from the state of the server that this run started.
        user = app.server.state().userByMobile("13800000001");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- the jobs ----

    @Test
    public void designTheFrontAndTheSideAndSaveIt() {
        FNCustomizedEditActivity edit = openEditor();
        // The editor's fragments expose their canvases through static getters, so both can be read
        // as soon as the editor is open.
        OperateView front = FNEditPositiveFragment.getOperateView();
        OperateView side = FNEditSideFragment.getOperateView();
        assertNotNull(front);
        assertNotNull(side);

        // the background: the garment in another colour
        int white = pixel(front);
        tapRow(o -> o instanceof FNScreenBean && "黑色".equals(((FNScreenBean) o).getContent()));
        follow(800);
        assertNotEquals(white, pixel(front));

        // a text, in the second typeface, black, upper case
        app.tap(R.id.customizedText);
        type(R.id.customizedEdittext, "flower");
        tapRow(o -> o instanceof FNTypefaceParentEntity && "SavoyeLET.ttc".equals(((FNTypefaceParentEntity) o).getTypefacePath()));
        tapRow(o -> o instanceof FNEditColorEntity && ((FNEditColorEntity) o).getColorRes() == R.color.fn_color_000000);
        tapRow(o -> o instanceof FNTypefaceEntity && "大写".equals(((FNTypefaceEntity) o).getName()));
        app.tap(R.id.customizedTextSubmit);
        // Items are listed bottom first, so the text added first is at index 0; the case row has
        // turned the typed "flower" into "FLOWER".
        TextObject text = (TextObject) items(front).get(0);
        assertEquals("FLOWER", text.getText());
        assertEquals(ContextCompat.getColor(edit, R.color.fn_color_000000), text.color);

        // icons of a template (label) of the garment
        tapRow(o -> o instanceof FNScreenBean && "字母".equals(((FNScreenBean) o).getContent()));
        follow(800);
        tapRow(o -> o instanceof FNEditIconBean.ContentDTO && "LOVE".equals(((FNEditIconBean.ContentDTO) o).getTitle()));
        follow(800);
        // Index 1, above the text at index 0; the tag is the file name of the chosen template
        // icon.
        ImageObject love = items(front).get(1);
        assertEquals("icon_love.png", love.getTag());

        // moved by a finger, made bigger with the scale handle
        int x = love.getPosition().x;
        int y = love.getPosition().y;
        // A drag starting on the icon's position moves that position by exactly the finger's
        // offset, here (30, 20).
        drag(front, x, y, x + 30, y + 20);
        assertEquals(x + 30, love.getPosition().x);
        assertEquals(y + 20, love.getPosition().y);
        PointF corner = love.getBottomLeftCorner();
        // The bottom-left handle is pulled along the line from the icon's position so that its
        // distance grows by half; if the corner sat 40 px left of and 40 px below the position,
        // the target is 60 px left and 60 px below, and the scale comes to about 1.5.
        drag(front, corner.x, corner.y, love.getPosition().x + (corner.x - love.getPosition().x) * 1.5f,
                love.getPosition().y + (corner.y - love.getPosition().y) * 1.5f);
        assertEquals(1.5f, love.getScale(), 0.05f);

        // one more, taken off again with the delete handle
        tapRow(o -> o instanceof FNEditIconBean.ContentDTO && "FN".equals(((FNEditIconBean.ContentDTO) o).getTitle()));
        follow(800);
        assertEquals(3, items(front).size());
        PointF delete = items(front).get(2).getBottomRightCorner();
        // A drag that starts and ends on the same point acts as a tap on the bottom-right handle,
        // which takes the third item off and leaves the text and LOVE.
        drag(front, delete.x, delete.y, delete.x, delete.y);
        assertEquals(2, items(front).size());

        // the side page gets its own icon
        app.tap(R.id.lineSide);
        tapRow(o -> o instanceof FNEditIconBean.ContentDTO && "FN".equals(((FNEditIconBean.ContentDTO) o).getTitle()));
        follow(800);
        assertEquals(1, items(side).size());
        assertEquals(2, items(front).size());
        app.screenshot("custom-editor-side");

        // saved: the order screen shows the front and the side
        app.tap(R.id.submitOrder);
        follow(800);
        assertTrue(app.current instanceof FNCustomizedOrderActivity);
        // One picture for each of the two pages, with the image-object counts checked separately
        // for front and back.
        assertEquals(2, FNCustomizedOrderActivity.pictureBitmaps.size());
        assertEquals(1, FNCustomizedOrderActivity.frontImageObjects.size());
        assertEquals(1, FNCustomizedOrderActivity.backImageObjects.size());
        app.screenshot("custom-order");
    }

    /** Another style picked from the editor: its front and its side page are both built again. */
    @Test
    public void anotherStyleRebuildsTheFrontAndTheSidePage() {
        FNCustomizedEditActivity edit = openEditor();
        // styleText opens the search list of the garment's styles.
        app.tap(R.id.styleText);
        follow(1000);
        FNSearchListActivity styles = (FNSearchListActivity) app.current;
        // the garment's other styles: the second page holds the customised ones
        styles.refresh.autoLoadMore();
        follow(1000);
        // recommended goods answering after the second page leave each style listed once
        int listed = grid(styles).getItemCount();
        styles.showBannerList(null);
        follow(300);
        assertEquals(listed, grid(styles).getItemCount());
        // Picks the style whose getParam is 401, the tailor id openEditor searches for; items
        // without that getter give null, and String.valueOf turns it into "null", which matches no
        // id.
        tapRow(o -> "401".equals(String.valueOf(get(o, "getParam"))));
        follow(1000);
        assertTrue(styles.isFinishing());
        // AppRun follows started activities but hands back no results, so the finished style
        // list's result is delivered to the editor here.
        Shadows.shadowOf(edit).receiveResult(styles.getIntent(), Shadows.shadowOf(styles).getResultCode(), Shadows.shadowOf(styles).getResultIntent());
        follow(500);
        // Both pages rebuilt, front at index 0 and side at index 1.
        assertEquals(2, edit.mViewpager.getAdapter().getCount());
        assertTrue(edit.fragments.get(0) instanceof FNEditPositiveFragment);
        assertTrue(edit.fragments.get(1) instanceof FNEditSideFragment);
    }

    @Test
    public void orderTheDesignIntoTheCartThenStraightToTheConfirmOrderScreen() {
        openEditor();
        tapRow(o -> o instanceof FNEditIconBean.ContentDTO && "玫瑰".equals(((FNEditIconBean.ContentDTO) o).getTitle()));
        follow(800);
        app.tap(R.id.submitOrder);
        follow(800);

        // into the cart: size L, two of them, with the art housekeeper
        app.tap(R.id.insertBag);
        // One tap on plus makes the count two, as goodsNum is asserted below.
        chooseSize("L");
        app.tap(R.id.fn_count_plus);
        app.tap(R.id.artParentRelative);
        app.tap(R.id.submit);
        // 1200 ms gives time for the design's upload and the cart request to be answered.
        follow(1200);
        assertEquals("加入购物车成功", toast());
        List<ShopState.CartItem> cart = app.server.state().cartOf(user);
        assertEquals(1, cart.size());
        ShopState.CartItem line = cart.get(0);
        assertEquals(101, line.goodsId);
        assertEquals("L", line.size);
        assertEquals(2, line.goodsNum);
        assertEquals(1, line.housekeeper);
        assertEquals("icon_rose.png", line.images);
        CustomRoutes.Design design = CustomRoutes.of(app.server).designsOf(user).get(0);
        assertEquals(line.image, design.image);
        // The last path segment of the design's image URL names the upload in ShopState; for an
        // image ending in "/x.png" that is "x.png", and a non-null upload shows the picture
        // reached the server.
        assertNotNull("the picture of the design was uploaded", app.server.state().upload(design.image.substring(design.image.lastIndexOf('/') + 1)));
        assertEquals("159.00", design.price);

        // straight to the confirm-order screen: the design priced by the server
        app.tap(R.id.submitOrder);
        chooseSize("M");
        app.tap(R.id.submit);
        follow(1200);
        assertTrue(app.current instanceof FNConfirmOrderActivity);
        FNConfirmOrderActivity confirm = (FNConfirmOrderActivity) app.current;
        CustomRoutes.Design ordered = CustomRoutes.of(app.server).designsOf(user).get(1);
        assertEquals(ordered.id, (int) confirm.shopBagList.get(0).getGoodsId());
        assertEquals("M", ordered.size);
        assertEquals(129.0, confirm.price, 0.001);
        app.screenshot("custom-confirm");
    }

    @Test
    public void designTheSleeveAndCollar() {
        // Tailor id 403 leads to the sleeve screen rather than the editor that openEditor expects.
        openDetails("袖标", 403);
        assertTrue(app.current instanceof FNCustomizedSleeveActivity);
        FNCustomizedSleeveActivity sleeve = (FNCustomizedSleeveActivity) app.current;
        tapRow(o -> o instanceof FNScreenBean && "花九袖标".equals(((FNScreenBean) o).getValueText()));
        assertEquals(View.VISIBLE, sleeve.imageSleeve.getVisibility());
        // "不做" puts the plain sleeve back; a sleeve chosen again replaces it
        tapRow(o -> o instanceof FNScreenBean && "不做".equals(((FNScreenBean) o).getValueText()));
        assertEquals(View.GONE, sleeve.imageSleeve.getVisibility());
        assertEquals("sleeve_none_map.png", sleeve.getSleeveMappingImage());
        tapRow(o -> o instanceof FNScreenBean && "花九袖标".equals(((FNScreenBean) o).getValueText()));
        assertEquals(View.VISIBLE, sleeve.imageSleeve.getVisibility());
        // The first tap switches the category list to the collar, the second picks a collar value,
        // which shows the collar image.
        tapRow(o -> o instanceof FNScreenBean && "领口".equals(((FNScreenBean) o).getContent()));
        tapRow(o -> o instanceof FNScreenBean && "撞色领口".equals(((FNScreenBean) o).getValueText()));
        assertEquals(View.VISIBLE, sleeve.imageCollar.getVisibility());
        follow(300);
        app.screenshot("custom-sleeve");

        app.tap(R.id.submitOrder);
        follow(800);
        assertTrue(app.current instanceof FNCustomizedOrderActivity);
        app.tap(R.id.insertBag);
        chooseSize("S");
        app.tap(R.id.submit);
        follow(1200);
        assertEquals("加入购物车成功", toast());
        CustomRoutes.Design design = CustomRoutes.of(app.server).designsOf(user).get(0);
        // The server's design keeps the tailor id and the mapping images of the chosen sleeve and
        // collar, and the cart line points to the same picture.
        assertEquals(403, design.tailorId);
        assertEquals("sleeve_fn_map.png", design.pictureSleeve);
        assertEquals("collar_color_map.png", design.pictureCollar);
        assertEquals(design.image, app.server.state().cartOf(user).get(0).image);
    }

    @Test
    public void thePosterOfTheDesignIsSavedAndShared() {
        openEditor();
        tapRow(o -> o instanceof FNEditIconBean.ContentDTO && "玫瑰".equals(((FNEditIconBean.ContentDTO) o).getTitle()));
        follow(800);
        app.tap(R.id.submitOrder);
        follow(800);
        // The order screen's first picture, kept to compare pixel by pixel with the poster through
        // sameAs.
        Bitmap design = FNCustomizedOrderActivity.pictureBitmaps.get(0);

        app.tap(R.id.thirdImage);
        follow(800);
        assertTrue(app.current instanceof FNCustomizedPosterActivity);
        FNCustomizedPosterActivity poster = (FNCustomizedPosterActivity) app.current;
        assertTrue(poster.image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(((android.graphics.drawable.BitmapDrawable) poster.image.getDrawable()).getBitmap().sameAs(design));
        assertNotNull("the download code", poster.flowernineDownload.getDrawable());
        app.screenshot("custom-poster");

        app.tap(R.id.firstImage);
        assertEquals(poster.getString(R.string.save_success), toast());
        // Saving the poster inserts exactly one row through the content resolver.
        assertEquals(1, Shadows.shadowOf(poster.getContentResolver()).getInsertStatements().size());

        // Points before the share; the share to the circle adds 10, as the assertion expects.
        int points = user.jifen;
        app.tap(R.id.wechatCircle);
        follow(500);
        assertEquals("a share earns the share reward", points + 10, user.jifen);
    }

    @Test
    public void theCustomisationCentreShowsAnOrderedDesignsProgress() {
        openEditor();
        tapRow(o -> o instanceof FNEditIconBean.ContentDTO && "玫瑰".equals(((FNEditIconBean.ContentDTO) o).getTitle()));
        follow(800);
        app.tap(R.id.submitOrder);
        follow(800);
        // The order screen's submit opens the size dialog; with M chosen the confirm screen opens,
        // and its own submit at the next step places the order.
        app.tap(R.id.submitOrder);
        chooseSize("M");
        app.tap(R.id.submit);
        follow(1200);
        app.tap(R.id.submitOrder);
        follow(1200);
        CustomRoutes.Design design = CustomRoutes.of(app.server).designsOf(user).get(0);
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        // The order line's param is the design's id, and its image the design's picture.
        assertEquals(design.id, order.lines.get(0).param);
        assertEquals(design.image, order.lines.get(0).image);
        // the workshop has begun making it
        order.lines.get(0).custom_status = 50;

        // back to the main screen, unpaid
        while (app.current != main) {
            app.current.finish();
            follow(200);
        }
        // The fifth bar item, the tab shown by FNMineFnFragment in StartJobsTest's order.
        main.bottomNavigationBar.getChildAt(4).performClick();
        follow(500);
        app.tap(R.id.mOrder);
        follow(1000);
        assertTrue(app.current instanceof FNOrderActivity);
        // The order screen's row whose item is this status string opens the customisation centre.
        tapRow(o -> "定制中".equals(o));
        follow(800);
        assertTrue(app.current instanceof FNCustomizedCenterActivity);
        FNCustomizedCenterActivity centre = (FNCustomizedCenterActivity) app.current;
        assertEquals(50, centre.speedProgress.getProgress());
        assertEquals(View.VISIBLE, centre.leftArm.getVisibility());
        app.screenshot("custom-centre");
    }

    // ---- the mistakes each screen refuses ----

    @Test
    public void anEmptyTextIsRefused() {
        openEditor();
        app.tap(R.id.customizedText);
        // Text made only of spaces is refused with a toast, and nothing is added to the front
        // canvas.
        type(R.id.customizedEdittext, "   ");
        app.tap(R.id.customizedTextSubmit);
        assertEquals("请输入文字", toast());
        assertTrue(items(FNEditPositiveFragment.getOperateView()).isEmpty());
    }

    @Test
    public void theOrderDialogWantsASizeAndACountWithinRange() {
        openEditor();
        app.tap(R.id.submitOrder);
        follow(800);
        app.tap(R.id.insertBag);
        // Submitting with no size chosen gives the size toast, and the dialog stays open.
        app.tap(R.id.submit);
        assertEquals("请选择尺码", toast());
        assertNotNull("the dialog stays", AppRun.dialog());

        chooseSize("M");
        // Tapping the count opens an entry in a dialog; the typed 1000 is confirmed with n and
        // refused with the range toast, and the server has then neither a cart line nor a design.
        app.tap(R.id.fn_count_number);
        type(R.id.v, "1000");
        app.tap(R.id.n);
        assertEquals("数量范围在1-1000内", toast());
        assertTrue(app.server.state().cartOf(user).isEmpty());
        assertTrue(CustomRoutes.of(app.server).designsOf(user).isEmpty());
    }

    // ---- what a user does ----

    /** Searches the customised garment, opens its details and taps 定制, logging in when asked. */
    private void openDetails(String keyWord, int tailorId) {
        // Index 2 is the home tab, whose title bar holds the search button.
        main.bottomNavigationBar.getChildAt(2).performClick();
        follow(500);
        // Reset by hand because this click goes around app.tap, and the app drops taps within 700
        // ms of the last one.
        FNCheckClickUtils.lastClickTime = 0;
        ((FNHomePageFragment) main.fragments.get(2)).mTitlebar.findViewById(R.id.right_layout).performClick();
        follow(500);
        type(R.id.searchEdit, keyWord);
        app.tap(R.id.searchButton);
        follow(1000);
        // The search result is picked by its getParam, compared as a string with the tailor id.
        tapRow(o -> String.valueOf(tailorId).equals(String.valueOf(get(o, "getParam"))));
        follow(1000);
        app.tap(R.id.customized);
        follow(500);
        // The customise button leads to the login screen only when no one is logged in; after
        // logging in the details screen is on top again, so the button is tapped a second time.
        if (app.current instanceof FNLoginPwdActivity) {
            type(R.id.mobile, user.mobile);
            type(R.id.password, user.pass);
            ((android.widget.CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
            app.tap(R.id.pwdLogin);
            follow(1000);
            app.tap(R.id.customized);
        }
        follow(1000);
    }

    /** The editor of the round-neck tee, its pictures loaded. */
    private FNCustomizedEditActivity openEditor() {
        openDetails("定制圆领", 401);
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        return (FNCustomizedEditActivity) app.current;
    }

    private static RecyclerView.Adapter<?> grid(FNSearchListActivity list) {
        AppRun.layOut(list.getWindow().getDecorView());
        // Laying out first makes row 0's view holder exist; its listAdapter holds the styles.
        return ((FNSearchAdapter.ViewList) list.mRecyclerview.findViewHolderForAdapterPosition(0)).listAdapter;
    }

    private void chooseSize(String size) {
        // Sizes are FNScreenBean rows matched by their content.
        tapRow(o -> o instanceof FNScreenBean && size.equals(((FNScreenBean) o).getContent()));
    }

    private void type(int id, String text) {
        // Looks in the showing dialog first and falls back to the activity, as AppRun.tap does.
        View view = AppRun.dialog() != null ? AppRun.dialog().findViewById(id) : null;
        ((EditText) (view != null ? view : app.current.findViewById(id))).setText(text);
    }

    /** A tap after a pause (the app drops taps within 700 ms of the last one). */
    /** Taps the row of a list on the screen (or dialog) whose item matches. */
    private void tapRow(Match match) {
        // The dialog's window is searched when one shows, else the activity's; the layout pass
        // gives the RecyclerViews their children and view holders.
        View root = (AppRun.dialog() != null ? AppRun.dialog().getWindow() : app.current.getWindow()).getDecorView();
        AppRun.layOut(root);
        if (!tapRow(root, root, match)) {
            throw new AssertionError("no such row on " + app.current);
        }
        // 100 ms for the tap's effects to run on the looper.
        app.run(100);
    }

    private boolean tapRow(View root, View v, Match match) {
        // Only lists with a CommonBaseAdapter are searched by their data; the first matching item
        // is scrolled into view and laid out, so its view holder exists before the click.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CommonBaseAdapter) {
            RecyclerView list = (RecyclerView) v;
            List<?> data = ((CommonBaseAdapter<?>) list.getAdapter()).mDatas;
            for (int i = 0; i < data.size(); i++) {
                if (match.test(data.get(i))) {
                    list.scrollToPosition(i);
                    AppRun.layOut(root);
                    // Cleared before every row click so the app's 700 ms tap filter never drops
                    // it.
                    FNCheckClickUtils.lastClickTime = 0;
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    return true;
                }
            }
        }
        // Depth first: the first list under root, in child order, with a matching item takes the
        // tap.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapRow(root, ((ViewGroup) v).getChildAt(i), match)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger put down, moved and lifted on the design canvas. */
    private void drag(View view, float x0, float y0, float x1, float y1) {
        // All four events share the down time t and are 50 ms apart; the middle move goes halfway,
        // so the canvas sees a path and not a jump.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y1, 0));
        app.run(100);
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    private void follow(long ms) {
        app.run(ms);
    }

    /** What the canvas shows near its top left corner. */
    private static int pixel(View view) {
        // The view must have been laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(3, 3);
    }

    /** The texts and images on a canvas, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<ImageObject> items(OperateView view) {
        try {
            // imgLists is private, so it is read through reflection; the copy keeps later changes
            // on the canvas out of the list the test holds.
            Field field = OperateView.class.getDeclaredField("imgLists");
            field.setAccessible(true);
            return new ArrayList<>((List<ImageObject>) field.get(view));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object o, String getter) {
        try {
            // Null when the item has no such public getter, so one matcher can be run over items
            // of any type without throwing.
            return o.getClass().getMethod(getter).invoke(o);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The test run on each data item of a list; tapRow taps the row of the first item for which it
     * holds.
     */
    private interface Match {
        boolean test(Object item);
    }
}
