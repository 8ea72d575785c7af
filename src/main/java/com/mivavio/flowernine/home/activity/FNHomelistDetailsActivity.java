/*
 * Receives a title and a list of child categories through the intent and shows them in a vertical
 * list. Each tap is routed by the child's act: two acts have their own paths, and any other act is
 * handed to FNSearchListActivity.launch together with the act itself.
 */
package com.mivavio.flowernine.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;
import com.mivavio.flowernine.home.adapter.FNHomeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub categories of one home category, handed over in the intent. A tap opens the category
 * the way the home page opens a category without children: by its act.
 */
public class FNHomelistDetailsActivity extends BaseActivity {

    /**
     * Keys shared by start and initView; changing one side alone makes the screen open empty and
     * untitled.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CHILDREN = "children";

    public ColorTitleBar mTitlebar;
    public RecyclerView mRecyclerview;
    public FNHomeListAdapter adapter;

    public static void start(Context context, String title, List<FNHomeTypeBean.ContentDTO.ChildDTO> children) {
        Intent intent = new Intent(context, FNHomelistDetailsActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // Copied into an ArrayList so the list can travel as a Serializable extra; children must
        // not be null, or this copy throws.
        intent.putExtra(EXTRA_CHILDREN, new ArrayList<>(children));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homelist_details;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        mRecyclerview = findViewById(R.id.recycler_view);
        mTitlebar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNHomeListAdapter(this);
        mRecyclerview.setAdapter(adapter);
        // The cast is unchecked because extras lose their element type. The null fallback keeps
        // the screen usable when the extra is missing.
        List<FNHomeTypeBean.ContentDTO.ChildDTO> children = (List<FNHomeTypeBean.ContentDTO.ChildDTO>) getIntent().getSerializableExtra(EXTRA_CHILDREN);
        adapter.setNewData(children != null ? children : new ArrayList<FNHomeTypeBean.ContentDTO.ChildDTO>());
    }

    @Override
    public void initListener() {
        // Uses mTitlebar and adapter, so initView must have run before this.
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<FNHomeTypeBean.ContentDTO.ChildDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNHomeTypeBean.ContentDTO.ChildDTO child, int position) {
                // Taps that isValidClick rejects are dropped.
                if (FNCheckClickUtils.isValidClick()) {
                    openChild(child);
                }
            }
        });
    }

    public final void openChild(FNHomeTypeBean.ContentDTO.ChildDTO child) {
        // A Java switch on a null String throws, so a missing act is mapped to empty text and
        // falls to the default branch.
        String act = child.getAct() == null ? "" : child.getAct();
        switch (act) {
            case "goodlist_fn":
                // goodlist_fn passes true and no act, while the default branch passes false and
                // forwards act; both pass the child's goods class id.
                FNSearchListActivity.startWithPeriphery(this, child.getTitleZh(), "", child.getGoodsclassId(), "", true, null);
                break;
            case "tuya":
                FNGraffitiDetailsActivity.startWithDefaults(this);
                break;
            default:
                FNSearchListActivity.launch(this, child.getTitleZh(), "", child.getGoodsclassId(), "", false, "", act, null);
                break;
        }
    }
}
