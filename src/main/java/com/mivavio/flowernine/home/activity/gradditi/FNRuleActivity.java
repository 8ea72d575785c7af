/*
 * Shows a fixed rule page from its layout. Its only behavior is closing when the title bar's left
 * area is tapped, and start opens it with no extras.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;

public class FNRuleActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int id) {
                // Every other title-bar id is ignored.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    public static void start(Context context) {
        final Intent intent = new Intent(context, FNRuleActivity.class);
        context.startActivity(intent);
    }

}
