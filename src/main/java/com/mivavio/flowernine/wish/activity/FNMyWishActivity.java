/*
 * Hosts the saved-items (wish) screen. The activity puts one FNWishFragment into the frame
 * container and closes when the title bar's left item is tapped. launch starts it from any
 * Context.
 */
package com.mivavio.flowernine.wish.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.wish.fragment.FNWishFragment;

/**
 * 收藏
 */
public class FNMyWishActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.frame)
    public FrameLayout frame;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wish;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the left item is handled, and any other item id does nothing.
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int itemId) {
                if (itemId == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        FNWishFragment myWishFragment = new FNWishFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the frame, so the container holds a single list
        // fragment. commit is asynchronous, so the fragment is attached after this method returns.
        transaction.replace(R.id.frame, myWishFragment);
        transaction.commit();
    }

    /**
    * 启动本页面
    */
    public static void launch(Context context) {

        context.startActivity(new Intent(context, FNMyWishActivity.class));
    }
}
