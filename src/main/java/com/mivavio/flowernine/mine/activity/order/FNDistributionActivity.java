package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;

import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;

/**
 * 分享赚佣金: how sharing goods earns a commission. Like FNRuleActivity it only handles the title
 * bar; the text comes from the layout.
 */
public class FNDistributionActivity extends BaseActivity {

    public ColorTitleBar mTitlebar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FNDistributionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Looked up here because the listener is attached right after, and nothing else in this
        // class uses the title bar.
        mTitlebar = findViewById(R.id.titleBar);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                // Only the back item closes the screen; other title bar items do nothing.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
