/*
 * Uses the discovery tab and the screens its items open, through the DiscoveryUser helpers: start,
 * clickItem, pushLeft, pullUp, pullDown, drag, tapBanner and pickPicture. Most tests call
 * start(true) or start(false), then read fragment and activity fields for counts, states and
 * intent extras. Paging is checked the same way each time: the first page count, the count after
 * loading more, then an unchanged count with noMoreData true. Two tests skip start and open a
 * screen by Intent after AppRun.start; one of them swaps a server route for a failing one and
 * restores it before retrying.
 */
package com.mivavio.flowernine.realtime;

import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.utils.EmptyLayout;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.realtime.FNRealRankingBean;
import com.data.module.util.info.FNLoginInfoUtils;
import com.google.gson.Gson;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedEditActivity;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.realtime.activity.FNExclusivePosterActivity;
import com.mivavio.flowernine.realtime.activity.FNMaterialCollectionActivity;
import com.mivavio.flowernine.realtime.activity.FNRankingActivity;
import com.mivavio.flowernine.realtime.fragment.FNRankingFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import shopserver.ShopServer;

/**
 * The discovery tab (实时设计) and the screens its items open, as a user uses them, against the
 * server stand-in's seeded data (realtime.json, and home.json for the tab's banners, quick entries
 * and garments).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeJobsTest extends DiscoveryUser {

    @Test
    public void discoveryTabShowsItsSectionsAndLoadsMore() {
        start(true);
        // count() gives 0 for a list without an adapter, so a section that never loaded fails here
        // as 0 instead of throwing.
        assertEquals(5, count(tab.mGridView));
        assertEquals(3, count(tab.popularityLayout));
        assertEquals(3, count(tab.rankingRecyclerview));
        assertEquals(3, count(tab.sceneRecyclerview));
        // the first garment's labels, the first one's pictures
        assertEquals(3, count(tab.iconTitleView));
        assertEquals(3, count(tab.iconContentView));
        // a page of design experiences and the row of garment banners
        assertEquals(7, count(tab.designView));
        // The materials stay hidden until the later pullUp steps run past the last experience.
        assertEquals(View.GONE, tab.materialView.getVisibility());
        // the signed-in user's posters: a page, then (the row pushed to its end and past it) the rest
        assertEquals(6, count(tab.exclusiveRecyclerview));
        // The first push brings the horizontal row to its end and the second pulls past it,
        // loading the next page: 6 becomes 8. The next two pushes load nothing more.
        pushLeft(tab.refreshLayout);
        pushLeft(tab.refreshLayout);
        assertEquals(8, count(tab.exclusiveRecyclerview));
        pushLeft(tab.refreshLayout);
        pushLeft(tab.refreshLayout);
        assertEquals(8, count(tab.exclusiveRecyclerview));
        assertTrue(noMoreData(tab.refreshLayout));
        app.screenshot("realtime-tab");

        // pullUp drags mScrollview to its end and then past it, so the outer refresh layout loads
        // more experiences: 7 becomes 9.
        pullUp(tab.refresh, tab.mScrollview);
        assertEquals(9, count(tab.designView));
        // past the last experience the design materials follow, a page at a time
        pullUp(tab.refresh, tab.mScrollview);
        assertEquals(View.VISIBLE, tab.materialView.getVisibility());
        assertEquals(6, count(tab.materialView));
        pullUp(tab.refresh, tab.mScrollview);
        assertEquals(8, count(tab.materialView));
        pullUp(tab.refresh, tab.mScrollview);
        assertEquals(8, count(tab.materialView));
        // State None shows that the last pull, with no more data, did not leave the layout
        // loading.
        assertEquals(RefreshState.None, tab.refresh.getState());
        assertTrue(noMoreData(tab.refresh));
    }

    @Test
    public void discoveryItemsOpenTheirScreens() {
        start(true);
        // a scene: its page, with the user's token
        clickItem(tab.sceneRecyclerview, 1);
        follow(500);
        assertTrue(app.current instanceof FNWebviewActivity);
        String url = app.current.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(app.server.baseUrl() + "h5/scene/couple.html"));
        assertTrue(url, url.endsWith("token=" + FNLoginInfoUtils.token));
        // back() returns to the tab so the next clickItem works on its lists.
        back();

        // a picture of the label chosen: the editor on the garment, with that picture
        FNCheckClickUtils.lastClickTime = 0;
        // Choosing the third label reloads the picture row, which then holds 2 pictures after 800
        // ms.
        clickItem(tab.iconTitleView, 2);
        app.run(800);
        assertEquals(2, count(tab.iconContentView));
        clickItem(tab.iconContentView, 1);
        follow(1000);
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        // The same params value comes back when a picture is chosen and from the rankings, while
        // the design experience gives a different one.
        assertEquals("401", app.current.getIntent().getStringExtra("params"));
        back();

        // a design experience to make: the editor on its garment
        clickItem(tab.designView, 3);
        follow(1000);
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        assertEquals("402", app.current.getIntent().getStringExtra("params"));
        back();
    }

    @Test
    public void aVideoPlaysWhenTheListStops() {
        start(false);
        // the second experience is a video: the user scrolls until it is in full view and lets go
        RecyclerView.ViewHolder row = tab.designView.findViewHolderForAdapterPosition(1);
        View player = row.itemView.findViewById(R.id.player_container);
        // Adds designView's top, the row's top and the player parent's top to get how far the
        // scroll view must scroll to bring the player area near its top.
        int rowTop = tab.designView.getTop() + row.itemView.getTop() + ((View) player.getParent()).getTop();
        // At most 12 slow drags of up to 200 px each, aiming 10 px short of rowTop and stopping
        // within 20 px of it. For example, rowTop 900 from scrollY 0 needs about five drags to
        // pass 880. Slow drags avoid a fling, so the list stops where released.
        for (int i = 0; i < 12 && tab.mScrollview.getScrollY() < rowTop - 20; i++) {
            drag(tab.mScrollview, -Math.min(200, rowTop - 10 - tab.mScrollview.getScrollY()));
        }
        app.run(500);
        // The player is reparented into that row's container once the list has stopped.
        assertEquals(1, tab.playingPosition);
        assertTrue(tab.videoView.isPlaying());
        assertSame(player, tab.videoView.getParent());
    }

    @Test
    public void aPictureChosenStartsADesign() {
        start(true);
        // png writes its 40x40 file only once, so the second png call below returns the same path
        // the picker gave back.
        pickPicture(png("mine.png"));
        follow(1000);
        // the editor on the discovery tab's garment, with the picture
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        assertEquals("401", app.current.getIntent().getStringExtra("params"));
        assertEquals(png("mine.png"), app.current.getIntent().getStringExtra("cameraUrl"));
    }

    @Test
    public void aFileThatIsNotAPictureIsRefused() {
        start(true);
        // A text file passed through the picker as if it were a cropped picture.
        String notes = file("notes.txt", "not a picture".getBytes());
        pickPicture(notes);
        app.run(500);
        assertTrue(app.current instanceof FNMainActivity);
        assertEquals("网络异常，请稍后重试", toast());
    }

    @Test
    public void signedOutTheDiscoveryTabAsksToSignInToDesign() {
        start(false);
        // Signed out, the poster section is hidden and tapping a label's picture leads to the
        // password login.
        assertEquals(View.GONE, tab.exclusizeParentRelative.getVisibility());
        assertEquals("登录后开始创作", tab.createText.getText().toString());
        assertEquals(3, count(tab.iconContentView));
        clickItem(tab.iconContentView, 0);
        follow(800);
        assertTrue(app.current instanceof FNLoginPwdActivity);
    }

    @Test
    public void rankings() {
        start(true);
        // the second ranking of the strip: the ranking screen on its tab, one tab a ranking
        clickItem(tab.rankingRecyclerview, 1);
        follow(1000);
        FNRankingActivity screen = (FNRankingActivity) app.current;
        assertEquals(3, screen.mViewpager.getAdapter().getCount());
        assertEquals("热门合集榜", screen.mViewpager.getAdapter().getPageTitle(1));
        assertEquals(1, screen.mViewpager.getCurrentItem());
        assertEquals(3, count(ranking(screen, 1).mRecyclerview));

        // the first ranking, page by page
        screen.mViewpager.setCurrentItem(0);
        app.run(800);
        FNRankingFragment first = ranking(screen, 0);
        assertEquals(6, count(first.mRecyclerview));
        app.screenshot("realtime-ranking");
        pullUp(first.refresh, first.mRecyclerview);
        assertEquals(8, count(first.mRecyclerview));
        pullUp(first.refresh, first.mRecyclerview);
        assertEquals(8, count(first.mRecyclerview));
        assertTrue(noMoreData(first.refresh));
        // pulled down: the first page again
        pullDown(first.refresh, first.mRecyclerview);
        assertEquals(6, count(first.mRecyclerview));

        // an entry to sign up with: the editor on the discovery tab's garment
        clickItem(first.mRecyclerview, 0);
        follow(1000);
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        assertEquals("401", app.current.getIntent().getStringExtra("params"));
    }

    @Test
    public void aRankingThatFailsToLoadOffersToRetry() {
        // No start(): the ranking screen is opened alone by Intent, without the main screen.
        app = AppRun.start();
        // The original route is kept so it can be restored before the retry.
        ShopServer.Route signRank = app.server.routeOf("/api/pub/sign_rank");
        app.server.route("/api/pub/sign_rank", request -> ShopServer.Reply.fail("排行榜更新中"));
        // The extra is built from JSON with a single list entry, so the screen has one ranking,
        // page 0.
        FNRealRankingBean.ContentBean.PaihangbangBean ranking = new Gson().fromJson(
                "{\"list\": [{\"title\": \"人气设计榜\"}]}", FNRealRankingBean.ContentBean.PaihangbangBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FNRankingActivity.class);
        intent.putExtra(FNRankingActivity.EXTRA_RANKING, ranking);
        FNRankingActivity screen = (FNRankingActivity) app.open(intent);
        app.run(800);
        FNRankingFragment list = ranking(screen, 0);
        assertEquals(EmptyLayout.STATE_ERROR, list.emptyLayout.state);
        assertEquals("排行榜更新中", list.emptyLayout.errorText.getText().toString());

        // With the route restored, the retry button's load succeeds and the empty layout switches
        // to content with 6 rows.
        app.server.route("/api/pub/sign_rank", signRank);
        tap(list.emptyLayout.retryButton);
        app.run(800);
        assertEquals(EmptyLayout.STATE_CONTENT, list.emptyLayout.state);
        assertEquals(6, count(list.mRecyclerview));
    }

    @Test
    public void exclusivePosters() {
        start(true);
        // Row 2 opens the poster screen on poster_3, so file names run one above the row index.
        // The row 6 click below likewise gives poster_7.
        clickItem(tab.exclusiveRecyclerview, 2);
        follow(800);
        FNExclusivePosterActivity screen = (FNExclusivePosterActivity) app.current;
        assertEquals(app.server.imageUrl("poster_3.png"), screen.imageUrl);
        assertEquals(6, count(screen.posterView));
        assertTrue(screen.posters.get(2).isCheck());
        app.screenshot("realtime-posters");
        pushLeft(screen.refreshLayout);
        pushLeft(screen.refreshLayout);
        assertEquals(8, count(screen.posterView));
        pushLeft(screen.refreshLayout);
        pushLeft(screen.refreshLayout);
        assertEquals(8, count(screen.posterView));
        assertTrue(noMoreData(screen.refreshLayout));

        // another poster of the row: shown large, and marked alone
        clickItem(screen.posterView, 6);
        assertEquals(app.server.imageUrl("poster_7.png"), screen.imageUrl);
        assertTrue(screen.posters.get(6).isCheck());
        // Choosing another poster unchecks the earlier one, leaving a single check.
        assertFalse(screen.posters.get(2).isCheck());
        // the large one: the picture screen, to save or share it
        tap(screen.posterImage);
        follow(800);
        assertTrue(app.current instanceof FNPictureActivity);
    }

    @Test
    public void theMaterialCollection() {
        start(true);
        // the banner's first page: the collection of design materials
        tapBanner(tab.mGuideBanner, 0, 4);
        follow(800);
        FNMaterialCollectionActivity screen = (FNMaterialCollectionActivity) app.current;
        assertEquals("设计素材合集", screen.mTitlebar.titleView.getText().toString());
        assertEquals(6, count(screen.mRecyclerview));
        app.screenshot("realtime-materials");
        pullUp(screen.refresh, screen.mRecyclerview);
        assertEquals(8, count(screen.mRecyclerview));
        pullUp(screen.refresh, screen.mRecyclerview);
        assertTrue(noMoreData(screen.refresh));
        // pullDown refreshes back to the first page of 6.
        pullDown(screen.refresh, screen.mRecyclerview);
        assertEquals(6, count(screen.mRecyclerview));
        // an article: its page, to share
        clickItem(screen.mRecyclerview, 1);
        follow(800);
        assertTrue(app.current instanceof FNWebviewActivity);
        // Both the page URL and the share title come from the article's data.
        assertEquals(app.server.baseUrl() + "h5/zixun/5-2.html", app.current.getIntent().getStringExtra("url"));
        assertEquals("涂鸦素材：花草", app.current.getIntent().getStringExtra("shareTitle"));
    }

    @Test
    public void anArticleWithoutAPageSaysSo() {
        app = AppRun.start();
        // Opened signed out and directly. After one pullUp the list holds 8, so row 7 is the last
        // article, which has no page.
        FNMaterialCollectionActivity screen = (FNMaterialCollectionActivity) app.open(
                new Intent(RuntimeEnvironment.getApplication(), FNMaterialCollectionActivity.class));
        app.run(800);
        pullUp(screen.refresh, screen.mRecyclerview);
        clickItem(screen.mRecyclerview, 7);
        app.run(300);
        // With no page to open, the screen stays current and only a toast appears.
        assertSame(screen, app.current);
        assertEquals("暂无数据", toast());
    }
}
