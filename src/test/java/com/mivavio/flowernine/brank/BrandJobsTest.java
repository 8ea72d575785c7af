package com.mivavio.flowernine.brank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.brank.activity.FNShowListActivity;
import com.mivavio.flowernine.brank.adapter.FNBrandAdapter;
import com.mivavio.flowernine.brank.fragment.FNBrandShowFragment;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.realtime.DiscoveryUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The brand tab (高定系列) and a brand's show list, as a user uses them, against the server
 * stand-in (home.json's show1 banners and goods of class 18, realtime.json's show articles).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandJobsTest extends DiscoveryUser {

    @Test
    public void theBrandTabAndAShowList() {
        start(false);
        // the discovery tab's quick entry "秀场" leads to the brand tab
        clickItem(tab.mGridView, 4);
        app.run(800);
        // Page 1 of the view pager, fragments.get(1), is the brand tab.
        assertEquals(1, main.mViewpager.getCurrentItem());
        FNBrandShowFragment brand = (FNBrandShowFragment) main.fragments.get(1);
        assertEquals(4, brand.bannerList.size());
        assertEquals(4, count(products(brand)));
        // Pulling up loads nothing more: the count stays at 4 and the list reports no more data.
        pullUp(brand.refresh, brand.mRecyclerview);
        assertEquals(4, count(products(brand)));
        assertTrue(noMoreData(brand.refresh));
        app.screenshot("brand-tab");

        // the show banner: the show list, an article a row
        tapBanner(banner(brand), 2, 4);
        follow(800);
        FNShowListActivity shows = (FNShowListActivity) app.current;
        assertEquals(3, count(shows.mRecyclerview));
        pullUp(shows.refresh, shows.mRecyclerview);
        assertTrue(noMoreData(shows.refresh));
        clickItem(shows.mRecyclerview, 2);
        follow(800);
        assertTrue(app.current instanceof FNWebviewActivity);
        // The third row opens its article, h5/zixun/6-3.html, resolved against the server's base
        // URL.
        assertEquals(app.server.baseUrl() + "h5/zixun/6-3.html", app.current.getIntent().getStringExtra("url"));
        // Going back twice, from the web page and then the show list, returns to the brand tab, so
        // banner(brand) can find its row again.
        back();
        back();

        // the brand banner: the brand's goods
        tapBanner(banner(brand), 3, 4);
        follow(800);
        assertTrue(app.current instanceof FNSearchListActivity);
    }

    static RecyclerView products(FNBrandShowFragment brand) {
        // Adapter row 1 holds the goods in a list of its own and row 0 holds the banner. Both need
        // a laid-out row, since the lookup gives null otherwise.
        RecyclerView.ViewHolder row = brand.mRecyclerview.findViewHolderForAdapterPosition(1);
        return ((FNBrandAdapter.ViewList) row).recyclerView;
    }

    static com.bigkoo.convenientbanner.ConvenientBanner<?> banner(FNBrandShowFragment brand) {
        RecyclerView.ViewHolder row = brand.mRecyclerview.findViewHolderForAdapterPosition(0);
        return ((FNBrandAdapter.ViewBanner) row).banner;
    }
}
