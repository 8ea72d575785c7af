/*
 * Home tab that loads a list of home categories through an MVP presenter and shows them in a
 * vertical RecyclerView, wrapped by an EmptyLayout that switches between loading, content, empty
 * and error states. The first request starts in lazyLoad, and results come back through the view
 * callbacks showHomeTypes, onLoadError and showErrorCode. Those callbacks share the loaded flag:
 * once a list has been shown, later failures leave it on screen. Tapping a category opens a child
 * list, the graffiti screen or a search list, depending on its children and its act value.
 */
package com.mivavio.flowernine.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.TitleBarItem;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.data.module.mvp.BaseMvpFragment;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.FNHomelistDetailsActivity;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;
import com.mivavio.flowernine.home.adapter.FNHomePageAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IHomeTypeView;
import com.mivavio.flowernine.util.FNLoginUtils;

import java.util.List;

public class FNHomePageFragment extends BaseMvpFragment<HomeContract.HomeTypePresenter> implements IHomeTypeView {

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.iconBg)
    public ImageView iconBg;
    public FNHomePageAdapter adapter;
    public EmptyLayout emptyLayout;
    /**
     * 数据是否已加载成功
     */
    public boolean loaded = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }


    @Override
    public void initTitle() {
        super.initTitle();
        TitleBarItem leftItem = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_mine_logo));
        mTitlebar.setLeftItem(leftItem);
        TitleBarItem rightItem = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_search));
        mTitlebar.setRightItem(rightItem);
        TitleBarItem leftIcon = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_app_name));
        // The center holds an empty-text item followed by the app-name image.
        mTitlebar.setCenterItems(new TitleBarItem(""), leftIcon);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int position) {
                // The position argument is compared with layout ids, so clicks are told apart by
                // R.id.right_layout and R.id.left_layout rather than by an index; any other id is
                // ignored.
                if (position == R.id.right_layout) {
                    FNSearchActivity.start(getContext());
                } else if (position == R.id.left_layout) {
                    // The left logo asks for login; the ready callback is empty, so nothing
                    // further runs here once login is done.
                    FNLoginUtils.requireLoginWithOption(getContext(), true, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {

                        }
                    });

                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Wraps the recycler view and shows the loading state until showHomeTypes, onLoadError or
        // showErrorCode replaces it.
        emptyLayout = new EmptyLayout(getContext(), mRecyclerview);
        emptyLayout.showLoading();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        requestHomeTypes();
    }

    public final void requestHomeTypes() {
        // Passes this fragment as the view so the presenter can call back into the methods below;
        // the retry button reuses this same request.
        presenter.loadHomeTypes(FNHomePageFragment.this);
    }

    @Override
    public HomeContract.HomeTypePresenter createPresenter() {
        return new HomeImpl.HomeTypeImpl();
    }

    @Override
    public void showHomeTypes(List<FNHomeTypeBean.ContentDTO> list) {
        // Fewer than four categories reveal the background icon, e.g. 3 entries show it and 4 do
        // not; nothing here hides it again, so it stays visible after a later, longer list.
        if (list.size() < 4) {
            iconBg.setVisibility(View.VISIBLE);
        }

        loaded = true;
        // A fresh layout manager and adapter are set on every call, so a reload replaces the
        // previous adapter and its click listener.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FNHomePageAdapter(getContext());
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnItemClickListener<FNHomeTypeBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNHomeTypeBean.ContentDTO contentDTO, int position) {
                // Clicks rejected by FNCheckClickUtils.isValidClick are dropped.
                if (FNCheckClickUtils.isValidClick()) {
                    List<FNHomeTypeBean.ContentDTO.ChildDTO> childList = contentDTO.getChild();
                    // Categories with a non-empty child list open the details list with the
                    // English title and those children; only childless ones fall through to the
                    // act switch.
                    if (childList != null && childList.size() > 0) {
                        FNHomelistDetailsActivity.start(getContext(), contentDTO.getTitleEn(), childList);
                    } else {
                        // getAct must not be null here, because a switch on a null String throws
                        // NullPointerException.
                        switch (contentDTO.getAct()) {
                            case "goodlist_fn": {
                                // "goodlist_fn" searches by goods class id with the boolean flag
                                // true; the default case passes the act value itself along with
                                // the flag false.
                                FNSearchListActivity.startWithPeriphery(getContext(), contentDTO.getTitleEn(), "", contentDTO.getGoodsclassId(), "", true,
                                        null);
                            }
                            break;
                            case "tuya": {
                                FNGraffitiDetailsActivity.startWithDefaults(getContext());
                            }
                            break;
                            default: {
                                FNSearchListActivity.launch(getContext(), contentDTO.getTitleEn(), "",
                                        contentDTO.getGoodsclassId(), "", false, "", contentDTO.getAct(), null);
                            }
                            break;
                        }

                    }
                }

            }
        });
        emptyLayout.showContent();
    }

    @Override
    public void onLoadError() {
        super.onLoadError();

        // Once a list is shown, a later failure keeps the content instead of replacing it with the
        // empty view.
        if (loaded) {
            return;
        }
        emptyLayout.showEmpty();
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);

        if (loaded) {
            return;
        }
        //点击重新加载
        emptyLayout.setErrorText(msg);
        // Retry shows the loading state again and repeats the same request, provided the click
        // passes the click check.
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    getEmptyLayout(FNHomePageFragment.this).showLoading();
                    reloadData(FNHomePageFragment.this);

                }
            }
        });
        emptyLayout.showError();

    }

    /**
     * Static accessors that take the fragment explicitly; the retry listener uses them to reach
     * emptyLayout and requestHomeTypes.
     */
    public static EmptyLayout getEmptyLayout(FNHomePageFragment homePageFragment) {
        return homePageFragment.emptyLayout;
    }

    public static void reloadData(FNHomePageFragment homePageFragment) {
        homePageFragment.requestHomeTypes();

    }
}
