/*
 * Shows a bottom-anchored, full-width sheet that lists car size options in a four-column grid and
 * reports the content string of a tapped option to a caller-supplied listener. onCreate styles the
 * window, inflates the layout and wires the close view. setData then fills the grid, so it only
 * works once the dialog has been created, because the grid view is looked up in init. Tapping an
 * option that is already checked gives no callback, and the dialog does not close itself on a tap.
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.R;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.screen.FNScreenItemAdapter;

import java.util.List;

public class FNCarSizeDialog extends Dialog {

    private RecyclerView mRecyclerview;
    private FNScreenItemAdapter itemAdapter;
    /**
     * Optional; while it is null, taps on options are ignored.
     */
    private OnClickListener onClickListener;

    public FNCarSizeDialog(@NonNull Context context) {
        super(context, R.style.a);
    }

    public FNCarSizeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Runs from onCreate after setContentView, because findViewById only finds views in the
     * inflated layout.
     */
    private void init(){
        mRecyclerview = findViewById(R.id.N);
        findViewById(R.id.l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.d);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //宽度布满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.g);
        init();
    }

    public void setData(List<FNScreenBean> carSizeList) {
        // Null or empty input returns early and leaves any grid content from before in place.
        if(null == carSizeList || carSizeList.size() <= 0){
            return;
        }
        // Each call builds a new layout manager and adapter, so calling setData again replaces the
        // list rather than adding to it.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        itemAdapter = new FNScreenItemAdapter(getContext());
        mRecyclerview.setAdapter(itemAdapter);
        itemAdapter.setNewData(carSizeList);
        itemAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder holder, FNScreenBean data, int position) {
                // An option whose checked flag is already set is skipped, so tapping the current
                // choice again sends nothing.
                if(data.isChecked()){
                    return;
                }
                if(null != onClickListener){
                    onClickListener.onItemClick(data.getContent());
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onItemClick(String size);
    }
}
