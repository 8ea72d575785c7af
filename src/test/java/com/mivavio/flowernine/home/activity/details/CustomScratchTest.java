package com.mivavio.flowernine.home.activity.details;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.base.DifApplication;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.home.fragment.details.FNEditPositiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomScratchTest {
    private AppRun app;
    private FNMainActivity main;

    @Before
    public void setUp() {
        FNLoginInfoUtils.setUserInfo();
        app = AppRun.start();
        main = (FNMainActivity) app.toMain();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void explore() {
        main.bottomNavigationBar.getChildAt(2).performClick();
        follow(800);
        FNCheckClickUtils.lastClickTime = 0;
        ((com.mivavio.flowernine.home.fragment.FNHomePageFragment) main.fragments.get(2)).mTitlebar.findViewById(R.id.right_layout).performClick();
        follow(800);
        System.out.println("now " + app.current);
        type(R.id.searchEdit, "定制圆领");
        tap(R.id.searchButton);
        follow(1500);
        System.out.println("now " + app.current);
        app.screenshot("c-list");
        tapItem(o -> "401".equals(String.valueOf(get(o, "getParam"))));
        follow(1500);
        System.out.println("now " + app.current);
        app.screenshot("c-details");
        tap(R.id.customized);
        follow(800);
        System.out.println("now " + app.current + " toast " + toast());
        type(R.id.mobile, "13800000001");
        type(R.id.password, "fn123456");
        ((android.widget.CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
        tap(R.id.pwdLogin);
        follow(1500);
        System.out.println("now " + app.current + " toast " + toast());
        tap(R.id.customized);
        follow(2000);
        System.out.println("now " + app.current + " toast " + toast());
        app.screenshot("c-edit");
        FNCustomizedEditActivity edit = (FNCustomizedEditActivity) app.current;
        System.out.println("op " + edit.operateView + " front " + FNEditPositiveFragment.getOperateView() + " frontLoaded " + edit.frontLoaded + " side " + edit.sideLoaded);
        tap(R.id.customizedText);
        type(R.id.customizedEdittext, "FLOWER");
        tap(R.id.customizedTextSubmit);
        follow(500);
        System.out.println("text toast " + toast() + " items " + (FNEditPositiveFragment.getOperateView() == null ? null : FNEditPositiveFragment.getAllImages()));
        app.screenshot("c-edit-text");
        System.out.println("icons " + (edit.iconContentView.getAdapter() == null ? null : edit.iconContentView.getAdapter().getItemCount()));
        tapItem(o -> o instanceof com.data.module.bean.home.graffiti.FNEditIconBean.ContentDTO);
        follow(1000);
        System.out.println("icon toast " + toast() + " items " + FNEditPositiveFragment.getAllImages());
        app.screenshot("c-edit-icon");
        tap(R.id.submitOrder);
        follow(1500);
        System.out.println("now " + app.current + " toast " + toast());
        app.screenshot("c-order");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        tap(R.id.insertBag);
        follow(300);
        System.out.println("dialog " + AppRun.dialog());
        tapItem(o -> o instanceof com.common.module.view.screen.FNScreenBean && "M".equals(((com.common.module.view.screen.FNScreenBean) o).getContent()));
        app.screenshot("c-order-dialog");
        tap(R.id.submit);
        follow(3000);
        System.out.println("now " + app.current + " toast " + toast());
        shopserver.ShopState.User u = app.server.state().userByMobile("13800000001");
        for (shopserver.ShopState.CartItem c : app.server.state().cartOf(u)) {
            System.out.println("cart " + c.goodsId + " " + c.size + " " + c.goodsNum + " " + c.image + " | " + c.bgImage + " | " + c.images + " | " + c.bgImages + " hk " + c.housekeeper);
        }
        for (shopserver.CustomRoutes.Design d : shopserver.CustomRoutes.of(app.server).designsOf(u)) {
            System.out.println("design " + d.id + " " + d.price + " " + d.image + " " + d.images + " " + d.bgImage);
        }
        app.screenshot("c-order-after");
        tap(R.id.submitOrder);
        follow(300);
        tapItem(o -> o instanceof com.common.module.view.screen.FNScreenBean && "L".equals(((com.common.module.view.screen.FNScreenBean) o).getContent()));
        tap(R.id.submit);
        follow(3000);
        System.out.println("now " + app.current + " toast " + toast());
        app.screenshot("c-confirm");
    }

    static boolean has(Object o, String getter, String value) {
        return value.equals(String.valueOf(get(o, getter)));
    }

    static Object get(Object o, String getter) {
        try {
            return o.getClass().getMethod(getter).invoke(o);
        } catch (Exception e) {
            return null;
        }
    }

    void layout() {
        View root = app.current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    interface Match { boolean test(Object o); }

    /** Taps the row of a list on the screen whose item matches. */
    void tapItem(Match match) {
        layout();
        View root = AppRun.dialog() != null ? AppRun.dialog().getWindow().getDecorView() : app.current.getWindow().getDecorView();
        if (!tapIn(root, match)) {
            throw new AssertionError("no such row");
        }
        follow(100);
    }

    boolean tapIn(View v, Match match) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CommonBaseAdapter) {
            RecyclerView rv = (RecyclerView) v;
            java.util.List<?> data = ((CommonBaseAdapter<?>) rv.getAdapter()).mDatas;
            for (int i = 0; i < data.size(); i++) {
                if (match.test(data.get(i))) {
                    rv.scrollToPosition(i);
                    layout();
                    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                    FNCheckClickUtils.lastClickTime = 0;
                    holder.itemView.performClick();
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (tapIn(g.getChildAt(i), match)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        View view = app.current.findViewById(id);
        if (AppRun.dialog() != null || view == null) {
            app.tap(id);
        } else {
            view.performClick();
        }
    }

    private void follow(long ms) {
        app.run(ms);
        while (app.current.isFinishing()) {
            Activity top = DifApplication.getInstance().getTopActivity();
            if (top == null) {
                break;
            }
            app.current = top;
            app.run(200);
        }
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.android.widget.R.id.widget_toast_text);
            return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
