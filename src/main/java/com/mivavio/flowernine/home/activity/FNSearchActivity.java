/*
 * Wires a search box, a search button, a four-column history grid and a clear link around one
 * presenter call, loadSearchHistory, whose answer arrives through showSearchHistory. Every way to
 * search ends in search, which trims and checks the keyword before opening the result list. The
 * history is fetched when the views are built and again on each onRestart. Clearing calls the
 * server directly and, on success, resets the cache and the grid.
 */
package com.mivavio.flowernine.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.cache.CacheHelper;
import com.android.widget.utils.ColorTitleBar;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.home.FNSearchHistoryBean;
import com.data.module.mvp.BaseMvpActivity;
import com.data.module.util.FNCallBack;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.FNSearchHistoryAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.ISearchHistoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：a search box over the past keywords. A search opens FNSearchListActivity with the keyword
 * as title and keyword; this screen stays below it, and the history is reloaded on coming back,
 * since the server records each search. The history can be cleared.
 */
public class FNSearchActivity extends BaseMvpActivity<HomeContract.SearchHistory> implements ISearchHistoryView {

    public ColorTitleBar mTitlebar;
    public EditText searchEdit;
    public TextView searchButton;
    public TextView emptyHistory;
    public TextView clearHistory;
    public RecyclerView historyView;
    public FNSearchHistoryAdapter historyAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FNSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public HomeContract.SearchHistory createPresenter() {
        return new HomeImpl.SearchHistoryPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        searchEdit = findViewById(R.id.searchEdit);
        searchButton = findViewById(R.id.searchButton);
        emptyHistory = findViewById(R.id.emptyHistory);
        clearHistory = findViewById(R.id.clearHistory);
        historyView = findViewById(R.id.historyView);
        // Four keywords per row.
        historyView.setLayoutManager(new GridLayoutManager(this, 4));
        historyAdapter = new FNSearchHistoryAdapter(this);
        historyView.setAdapter(historyAdapter);
        // The first history load starts once the grid and its adapter are ready to take the
        // answer.
        presenter.loadSearchHistory(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    // The button path is guarded by isValidClick, while the keyboard action below
                    // is not.
                    search(searchEdit.getText().toString());
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    clearSearchHistory();
                }
            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener<FNSearchHistoryBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNSearchHistoryBean.ContentDTO data, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    // The tapped keyword is put in the box first, so it is still shown on coming
                    // back from the result list.
                    searchEdit.setText(data.getKeyWord());
                    search(data.getKeyWord());
                }
            }
        });
    }

    /**
     * A blank keyword only shows a hint; otherwise the result list opens.
     */
    public final void search(String keyword) {
        // For example, a keyword with spaces around coat becomes coat. A keyword of spaces only,
        // or null, becomes empty and stops at the hint.
        String key = keyword == null ? "" : keyword.trim();
        if (key.length() == 0) {
            showToastRes(R.string.fn_search_input_tip);
            return;
        }
        FNSearchListActivity.start(this, key, key);
    }

    /**
     * Clears the history on the server; the cached list is emptied too, since the cache is only
     * replaced by a non-empty answer.
     */
    public final void clearSearchHistory() {
        // Only success is handled: the base onFailed does nothing, so on failure the cache and the
        // grid keep the old history.
        OkFactoryUtils.doPost("/api/shop/search_history_del", OkFactoryUtils.newParams(), new FNCallBack() {
            @Override
            public void onSuccess(String response, String code) {
                super.onSuccess(response, code);
                CacheHelper.put("FN_HOME_SEARCH_HISTORY_JSON", new FNSearchHistoryBean());
                // The answer can arrive after the user has left, so the grid is only touched while
                // the screen is not finishing.
                if (!isFinishing()) {
                    showSearchHistory(new ArrayList<FNSearchHistoryBean.ContentDTO>());
                }
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when the screen returns from being stopped, for example on Back from the
        // result list, but not on first start, so the load in initView is not repeated.
        presenter.loadSearchHistory(this);
    }

    @Override
    public void showSearchHistory(List<FNSearchHistoryBean.ContentDTO> list) {
        // The adapter data and the empty label change together: a null or empty list shows the
        // label.
        historyAdapter.setNewData(list);
        emptyHistory.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
