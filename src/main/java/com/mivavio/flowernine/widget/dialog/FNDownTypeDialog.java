/*
 * Shows a bottom sheet of type groups for a graffiti and reports the chip the user taps. onCreate
 * inflates the layout, pins the window to the bottom at full width, and binds a GroupAdapter to
 * the vertical list. Title and groups may be set before or after the dialog is shown: the setters
 * store them in fields, and onCreate applies the stored values once the views exist. Each group
 * row builds its own horizontal FNJune1SizeAdapter from buildChips. A tap on a chip goes to
 * itemTypeListener with the group's title.
 */
package com.mivavio.flowernine.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.view.screen.FNScreenBean;
import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1SizeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to pick one type of a graffiti (a size, a shape...). The types come in groups; each
 * group shows its entries as chips, and a group without entries is a chip itself. Picking a chip
 * reports it with the title of its group.
 */
public class FNDownTypeDialog extends Dialog {

    /**
     * Receives the tapped chip together with the title of the group it came from; for a group
     * without children, both are the group's own title.
     */
    public interface OnItemTypeListener {
        void onTypeSelected(FNScreenBean screenBean, String title);
    }

    /**
     * titleView, typeRecycler and groupAdapter stay null until onCreate runs, so the setters must
     * check them before use.
     */
    public TextView titleView;
    public RecyclerView typeRecycler;
    public GroupAdapter groupAdapter;
    /**
     * typeTitle and typeList hold the last values given, so that onCreate can apply values set
     * before the dialog was shown.
     */
    public String typeTitle;
    public List<FNDownloadTypeBean.ContentDTO> typeList;
    public OnItemTypeListener itemTypeListener;

    public FNDownTypeDialog(@NonNull Context context) {
        super(context, R.style.BottomFullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fn_dialog_down_type);
        Window window = getWindow();
        // The bottom gravity, the zero decor padding and the MATCH_PARENT width together make the
        // sheet span the full screen width, flush with the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        titleView = findViewById(R.id.typeTitle);
        typeRecycler = findViewById(R.id.typeRecycler);
        findViewById(R.id.typeClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        typeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        groupAdapter = new GroupAdapter(getContext());
        typeRecycler.setAdapter(groupAdapter);
        // Values given before the dialog was shown are applied now.
        setTypeTitle(typeTitle);
        setTypeList(typeList);
    }

    /**
     * If this is called before onCreate, only the field is set, and the view shows the title once
     * onCreate calls this method again.
     */
    public void setTypeTitle(String title) {
        this.typeTitle = title;
        if (titleView != null) titleView.setText(title);
    }

    /**
     * As with the title, a list given before onCreate is kept in the field and handed to the
     * adapter when onCreate runs.
     */
    public void setTypeList(List<FNDownloadTypeBean.ContentDTO> list) {
        this.typeList = list;
        if (groupAdapter != null) groupAdapter.setNewData(list);
    }

    public void setOnItemTypeListener(OnItemTypeListener listener) {
        this.itemTypeListener = listener;
    }

    /**
     * The entries of a group as chips: its children, or the group itself when it has none.
     */
    public static List<FNScreenBean> buildChips(FNDownloadTypeBean.ContentDTO group) {
        List<FNScreenBean> chips = new ArrayList<>();
        if (group.getChildlist() != null && group.getChildlist().size() > 0) {
            for (FNDownloadTypeBean.ContentDTO.ChildlistDTO child : group.getChildlist()) {
                chips.add(new FNScreenBean(child.getId() != null ? child.getId() : 0, child.getTitle(), group.getTitle(), false));
            }
        } else {
            chips.add(new FNScreenBean(group.getId() != null ? group.getId() : 0, group.getTitle(), group.getTitle(), false));
        }
        return chips;
    }

    /**
     * The class is not static, so a click can read the dialog's itemTypeListener.
     */
    public class GroupAdapter extends CommonBaseAdapter<FNDownloadTypeBean.ContentDTO> {

        public GroupAdapter(Context context) {
            super(context, null, false);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.fn_adapter_down_type_group;
        }

        @Override
        public void convert(ViewHolder holder, final FNDownloadTypeBean.ContentDTO group, int position) {
            TextView groupName = holder.getView(R.id.groupName);
            RecyclerView chipView = holder.getView(R.id.chipView);
            boolean hasChildren = group.getChildlist() != null && group.getChildlist().size() > 0;
            // A group without entries is shown by its chip alone.
            groupName.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
            groupName.setText(group.getTitle());

            final List<FNScreenBean> chips = buildChips(group);
            // Each bind sets a new layout manager and a new chip adapter, so a recycled row never
            // keeps the chips of the group it showed before.
            chipView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            FNJune1SizeAdapter chipAdapter = new FNJune1SizeAdapter(mContext);
            chipView.setAdapter(chipAdapter);
            chipAdapter.setNewData(chips);
            // The listener field is read at click time, so a listener set after the dialog is
            // shown still gets the tap.
            chipAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNScreenBean data, int pos) {
                    if (itemTypeListener != null) {
                        itemTypeListener.onTypeSelected(data, group.getTitle());
                    }
                }
            });
        }
    }
}
