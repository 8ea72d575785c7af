/*
 * Walks the home tab and the search screens from the main screen and checks goods lists by the
 * names their rows show, with the server's data behind them. Each test gets its own AppRun. The
 * user helpers homeTab, openSearch, searchFor, chooseFilter and clickItem act on app.current,
 * which tests set back to main or to an earlier screen before acting there again. The reading
 * helpers lay out a list screen's window and pull names out of the rows of a chosen holder kind.
 * goodsNames is also used by GoodsJobsTest to lay out a result list.
 */
package com.mivavio.flowernine.home;

import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.cache.CacheHelper;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.home.FNSlpshActivitiesBean;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.home.activity.FNHomelistDetailsActivity;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.adapter.FNSearchAdapter;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab and search, from the app's start against the server stand-in: shop types, a type's
 * goods list with its banner row and paging, sub types, search with its history, the filter panel
 * and the price sort.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private AppRun app;
    private FNMainActivity main;

    @Before
    public void setUp() {
        app = AppRun.start();
        main = (FNMainActivity) app.toMain();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void homeTabTypesListsAndPaging() {
        FNHomePageFragment home = homeTab();
        // The home tab lists four shop types, and positions 0 to 2 are the ones used in these
        // tests.
        assertEquals(4, home.mRecyclerview.getAdapter().getItemCount());
        app.screenshot("home-tab");

        // 定制T恤: the T-shirts, with the periphery goods in a banner row above
        clickItem(home.mRecyclerview, 0);
        FNSearchListActivity list = (FNSearchListActivity) follow(1200);
        assertEquals("CUSTOM TEE", list.mTitlebar.titleView.getText().toString());
        // bannerNames reads the ViewBanner row and goodsNames reads the ViewList row, each by its
        // own text id, so the two rows are checked separately.
        assertEquals(names("印花帆布袋", "积分兑换棒球帽", "刺绣渔夫帽", "花九帆布鞋带"), bannerNames(list));
        assertEquals(6, goodsNames(list).size());
        app.screenshot("home-type-list");
        // the next page: 8 T-shirts and 2 T-shirt templates in all, then no more
        list.onLoadMore(list.refresh);
        // Paging is called directly on the activity rather than through a pull. The 6 goods of the
        // first page plus 4 more make the 10 counted next.
        app.run(800);
        assertEquals(10, goodsNames(list).size());
        assertTrue(goodsNames(list).contains("袖标定制T恤"));
        list.onLoadMore(list.refresh);
        // A second load adds nothing, so the count stays at 10.
        app.run(800);
        assertEquals(10, goodsNames(list).size());

        // 潮流卫衣 has sub types, listed on their own screen
        app.current = main;
        clickItem(home.mRecyclerview, 1);
        // A type with sub types opens FNHomelistDetailsActivity instead of a goods list.
        FNHomelistDetailsActivity types = (FNHomelistDetailsActivity) follow(500);
        assertEquals(2, types.adapter.getItemCount());
        clickItem(types.mRecyclerview, 0);
        FNSearchListActivity hooded = (FNSearchListActivity) follow(1200);
        assertEquals(names("宽松连帽卫衣", "定制连帽卫衣"), goodsNames(hooded));
    }

    @Test
    public void theNextStartKeepsTheSplashCampaign() {
        // once the agreement is accepted, a start asks the banner path for the splash's campaign
        app.toMain();
        // toMain is called a second time, after the one in setUp. The bean cached under this key
        // then holds the URL of the first kaiping image.
        FNSlpshActivitiesBean splash = CacheHelper.get("FN_SLPSH_ACTIVITIES", FNSlpshActivitiesBean.class);
        assertEquals(app.server.imageUrl("kaiping_401.png"), splash.getContent().getKaiping().getList().get(0).getImage_url());
    }

    @Test
    public void lightLuxuryTypeWithItsLabels() {
        FNHomePageFragment home = homeTab();
        clickItem(home.mRecyclerview, 2);
        FNSearchListActivity list = (FNSearchListActivity) follow(1200);
        assertEquals(names("印花帆布袋", "积分兑换棒球帽", "刺绣渔夫帽", "积分兑换钥匙扣"), goodsNames(list));
        // the parts row and the label tabs come with the qingshe banner
        assertEquals(names("印花帆布袋", "刺绣渔夫帽"), texts(grid(list, FNSearchAdapter.ViewBanner.class, R.id.partsView), R.id.title));
        // typeLinear shows with the label tabs, and its two labels filter the list in place.
        assertEquals(View.VISIBLE, list.typeLinear.getVisibility());
        assertEquals(2, list.typeView.getAdapter().getItemCount());
        app.screenshot("home-light-luxury");
        // the bag label
        clickItem(list.typeView, 0);
        // The label filters the same list screen, so goodsNames reads list again after the run,
        // and 4 names narrow to 2.
        app.run(800);
        assertEquals(names("印花帆布袋", "积分兑换钥匙扣"), goodsNames(list));
    }

    @Test
    public void searchWithHistory() {
        FNSearchActivity search = openSearch();
        // emptyHistory is visible while nothing has been searched yet.
        assertEquals(View.VISIBLE, search.emptyHistory.getVisibility());
        ((EditText) search.findViewById(R.id.searchEdit)).setText("卫衣");
        app.tap(R.id.searchButton);
        FNSearchListActivity list = (FNSearchListActivity) follow(1200);
        assertEquals("卫衣", list.mTitlebar.titleView.getText().toString());
        assertEquals(names("宽松连帽卫衣", "复古字母卫衣", "加绒圆领卫衣", "定制连帽卫衣"), goodsNames(list));
        app.screenshot("search-list");

        // the search is in the history the next time; a history entry searches again
        list.finish();
        // Set to main by hand because no follow runs between finish and openSearch.
        app.current = main;
        search = openSearch();
        // The history holds one entry for the one search made.
        assertEquals(1, search.historyAdapter.getItemCount());
        assertEquals(View.GONE, search.emptyHistory.getVisibility());
        app.screenshot("search-history");
        clickItem(search.historyView, 0);
        // The history entry runs the 卫衣 search again and gives the same 4 goods.
        list = (FNSearchListActivity) follow(1200);
        assertEquals(4, goodsNames(list).size());

        // cleared, it stays empty
        app.current = search;
        app.tap(R.id.clearHistory);
        app.run(500);
        assertEquals(0, search.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, search.emptyHistory.getVisibility());
        app.current = main;
        // The search screen is opened anew after clearing, to show that the empty history was
        // kept.
        search = openSearch();
        assertEquals(0, search.historyAdapter.getItemCount());
    }

    @Test
    public void emptySearchIsRefused() {
        FNSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.searchEdit)).setText("  ");
        // A word of only spaces is refused with a toast. follow still returns the search screen,
        // so no list opened.
        app.tap(R.id.searchButton);
        assertEquals("请输入要搜索的商品", toast());
        assertEquals(search, follow(300));
    }

    @Test
    public void filterPanelNarrowsTheResults() {
        FNSearchListActivity list = searchFor("T恤");
        assertEquals(6, goodsNames(list).size());
        // screenRelative opens the filter panel, and R.id.l applies the choice and closes the
        // panel.
        app.tap(R.id.screenRelative);
        assertEquals(View.VISIBLE, list.screenLayout.getVisibility());
        app.screenshot("search-filter");
        // 颜色: 粉色, then close the panel
        chooseFilter(list, 0, 2);
        app.tap(R.id.l);
        app.run(800);
        assertEquals(View.GONE, list.screenLayout.getVisibility());
        assertEquals(names("花九印花T恤", "粉色宽松T恤"), goodsNames(list));

        // 价格: 200元以上 as well matches nothing: the list stays, with a message
        app.tap(R.id.screenRelative);
        // Group 2, option 2 is added on top of the colour choice. With both applied no goods
        // match, so the toast shows and the list keeps its earlier two names.
        chooseFilter(list, 2, 2);
        app.tap(R.id.l);
        app.run(800);
        assertEquals("暂无数据", toast());
        assertEquals(names("花九印花T恤", "粉色宽松T恤"), goodsNames(list));
    }

    @Test
    public void priceSortTurnsBothWays() {
        FNSearchListActivity list = searchFor("卫衣");
        // The first tap sorts one way and the second gives the exact reverse order, so both
        // directions are checked by order.
        app.tap(R.id.sortRelative);
        app.run(800);
        assertEquals(names("宽松连帽卫衣", "复古字母卫衣", "定制连帽卫衣", "加绒圆领卫衣"), goodsNames(list));
        app.tap(R.id.sortRelative);
        app.run(800);
        assertEquals(names("加绒圆领卫衣", "定制连帽卫衣", "复古字母卫衣", "宽松连帽卫衣"), goodsNames(list));
    }

    // ---- what a user does ----

    private FNHomePageFragment homeTab() {
        // Child 2 of the bottom bar opens the home tab, and fragments.get(2) is its fragment. The
        // 500 ms run lets its list load.
        main.bottomNavigationBar.getChildAt(2).performClick();
        app.run(500);
        return (FNHomePageFragment) main.fragments.get(2);
    }

    /** The home tab's search icon. */
    private FNSearchActivity openSearch() {
        FNHomePageFragment home = homeTab();
        // lastClickTime is static and is zeroed before each scripted click, so an earlier click in
        // the same test cannot change how this one is handled.
        FNCheckClickUtils.lastClickTime = 0;
        home.mTitlebar.findViewById(R.id.right_layout).performClick();
        return (FNSearchActivity) follow(800);
    }

    private FNSearchListActivity searchFor(String word) {
        FNSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.searchEdit)).setText(word);
        app.tap(R.id.searchButton);
        return (FNSearchListActivity) follow(1200);
    }

    /** Taps the option of a group in the filter panel. */
    private void chooseFilter(FNSearchListActivity list, int group, int option) {
        // The group list is found inside screenLayout. layout runs before the holder lookup so the
        // group's row is bound, and then the option is clicked in that group's own list.
        RecyclerView groups = list.screenLayout.findViewById(R.id.T);
        layout();
        RecyclerView options = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.S);
        clickItem(options, option);
    }

    private Activity follow(long ms) {
        // Returns app.current after the run, which callers cast to the screen they expect.
        app.run(ms);
        layout();
        return app.current;
    }

    private void layout() {
        AppRun.layOut(app.current.getWindow().getDecorView());
    }

    private void clickItem(RecyclerView list, int position) {
        layout();
        FNCheckClickUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // ---- what the screen shows ----

    /** The goods grid of a list screen, in order. */
    static List<String> goodsNames(FNSearchListActivity list) {
        // Goods rows are ViewList holders. Their inner recycler_view has one item per goods, each
        // with a productContent text.
        return texts(grid(list, FNSearchAdapter.ViewList.class), R.id.productContent);
    }

    static List<String> bannerNames(FNSearchListActivity list) {
        return texts(grid(list, FNSearchAdapter.ViewBanner.class), R.id.content);
    }

    private static RecyclerView grid(FNSearchListActivity list, Class<?> row) {
        return grid(list, row, R.id.recycler_view);
    }

    private static RecyclerView grid(FNSearchListActivity list, Class<?> row, int id) {
        // The window is measured 20000 high so the outer list can attach all its rows at once.
        // Only attached children are searched, by holder class, and the first match wins. If no
        // row of that kind is attached, the result is null.
        View root = list.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.mRecyclerview.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.mRecyclerview.getChildViewHolder(list.mRecyclerview.getChildAt(i));
            if (row.isInstance(holder)) {
                return holder.itemView.findViewById(id);
            }
        }
        return null;
    }

    private static List<String> texts(RecyclerView grid, int id) {
        List<String> names = new ArrayList<>();
        // A null grid gives an empty list instead of an exception, so a missing row makes the name
        // comparison fail on content. Only the grid's attached children are read.
        if (grid != null) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                names.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return names;
    }

    static List<String> names(String... names) {
        // Builds an ArrayList so that assertEquals compares element by element, in order, with the
        // lists that texts returns.
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }
}
