/*
 * Shows the payment-success screen with a grid of recommended products, and leaves it for the
 * order list or a product page. start opens it, and loadData asks the presenter for
 * recommendations, which arrive through onRecommendList and fill a two-column grid. initView moves
 * the header below the status bar and wires up the back item and the order button. Each exit
 * finishes this screen before starting the next one.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;
import com.data.module.bean.home.FNRecommendBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.presenter.I.IPaySuccessView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.shopbag.adapter.FNRecommendAdapter;
import com.mivavio.flowernine.util.FNStartUtils;

import java.util.List;

public class FNPaySuccessActivity extends BaseMvpActivity<MineContract.PaySuccessPresenter> implements IPaySuccessView {


    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;

    @BindView(R.id.typeRelative)
    public RelativeLayout typeRelative;

    @BindView(R.id.recommendParentLinear)
    public LinearLayout recommendParentLinear;
    @BindView(R.id.recommendRecyclerview)
    public RecyclerView recommendRecyclerview;

    @BindView(R.id.lookOrder)
    public TextView lookOrder;


    public static void start(Context context) {
        Intent intent = new Intent(context, FNPaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The recommendations arrive later through onRecommendList, not as a return value.
        presenter.loadRecommend();
    }

    @Override
    public void initView() {
        super.initView();
        // These new params replace typeRelative's own layout params, keeping only full width,
        // wrapped height and this top margin. For example, a 72px status bar plus 28dp, which is
        // 84px at density 3, gives a 156px margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, getStatusBarHeight() + ScreenUtils.dp2px(this, 28), 0, 0);
        typeRelative.setLayoutParams(params);

        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar v, int position) {
                if (position == R.id.left_layout) {
                    finish();
                }
            }
        });

        lookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list opens in place of this screen, so going back does not return
                // here.
                finish();
                FNOrderActivity.start(FNPaySuccessActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public MineContract.PaySuccessPresenter createPresenter() {
        return new MineImpl.PaySuccessImpl();
    }

    @Override
    public void onRecommendList(List<FNRecommendBean.ContentBean.TuijianBean.ListBean> list) {
        // The list can arrive after the screen has closed, so views are touched only while it is
        // still alive.
        if (!FNUtils.isActivityDestroyed(this)) {
            if (recommendParentLinear.getVisibility() == View.GONE) {
                recommendParentLinear.setVisibility(View.VISIBLE);
            }

            // Each call builds a new layout manager and adapter, replacing any earlier ones.
            recommendRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
            FNRecommendAdapter recommendAdapter = new FNRecommendAdapter(this);
            recommendRecyclerview.setAdapter(recommendAdapter);
            recommendAdapter.setNewData(list);

            recommendAdapter.setOnItemClickListener(new OnItemClickListener<FNRecommendBean.ContentBean.TuijianBean.ListBean>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNRecommendBean.ContentBean.TuijianBean.ListBean product, int position) {
                    if (FNCheckClickUtils.isValidClick()) {        //防止多次点击
                        finish();
                        // The product's act and param pick which detail page opens, and this
                        // screen closes first.
                        FNStartUtils.openDetailsByType(FNPaySuccessActivity.this, product.getAct(), product.getParam());
                    }
                }
            });
        }
    }
}
