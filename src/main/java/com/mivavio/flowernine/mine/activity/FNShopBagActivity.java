package com.mivavio.flowernine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.shopbag.fragment.FNShopbagFragment;

/**
 * 购物袋 as a screen of its own: it hosts the shop bag tab's FNShopbagFragment, with its back
 * button shown ("back" argument), which closes this screen.
 */
public class FNShopBagActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FNShopBagActivity.class));
    }

    /**
     * Same as start. Both names open this screen.
     */
    public static void launch(Context context) {
        start(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_bag;
    }

    @Override
    public void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            FNShopbagFragment fragment = new FNShopbagFragment();
            Bundle args = new Bundle();
            args.putBoolean("back", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
