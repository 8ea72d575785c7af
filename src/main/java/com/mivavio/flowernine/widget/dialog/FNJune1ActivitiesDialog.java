/*
 * Builds a full-screen dialog in which the user picks free gifts, each in one size, and counts
 * them before submitting. The gift row, size lists and picked-items list live in the layout loaded
 * in onCreate, so the dialog must be created before setZengEntities, setTipText or the size
 * methods touch those views. Choosing a gift rebuilds the child and adult size lists, and those
 * two lists share a single selection. Adding merges the gift and size into selectedEntities.
 * Submit passes both the grouped list and a one-per-piece list to OnSubmitListener, but only when
 * the counts add up to totalCount.
 */
package com.mivavio.flowernine.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.view.screen.FNScreenBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1InsertZengAdapter;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1SizeAdapter;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1ZengAdapter;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picked items are grouped by gift id and size, with a count on each row. A gift with sizes can't
 * be added until one of its sizes is chosen.
 */
public class FNJune1ActivitiesDialog extends Dialog {

    public RecyclerView zengRecyclerView;
    public FNJune1ZengAdapter zengAdapter;
    /**
     * Holds the list reference passed to setZengEntities, shared with zengAdapter; the flag marks
     * which gift the size lists and the add button refer to.
     */
    public List<FNJune1Entity> zengEntities;

    public LinearLayout sizeLayout;

    public LinearLayout peopleSizeLayout;
    public RecyclerView peopleSizeRecyclerView;
    public FNJune1SizeAdapter peopleSizeAdapter;

    public LinearLayout childSizeLayout;
    public RecyclerView childSizeRecyclerView;
    public FNJune1SizeAdapter childSizeAdapter;

    public RecyclerView bottomZengRecyclerView;
    public FNJune1InsertZengAdapter insertZengAdapter;

    public TextView submitView;
    public TextView insertButton;

    /**
     * Size options of the checked gift, rebuilt unchecked whenever the gift changes; the click
     * handlers keep at most one bean checked across this list and adultScreenBeans.
     */
    public List<FNScreenBean> childScreenBeans = new ArrayList<>();
    public List<FNScreenBean> adultScreenBeans = new ArrayList<>();

    /**
     * Grouped picks, one row per gift id and size pair, with the quantity in number; cleared in
     * onCreate and may be replaced by the list passed to showSelectedEntities.
     */
    public List<FNJune1Entity> selectedEntities = new ArrayList<>();

    /**
     * Scratch value shared by incrementNumber and decrementNumber; it only holds the count of the
     * row last changed.
     */
    public int currentNumber;

    /**
     * Exact sum of the picked counts that submit requires, with 0 until setTotalCount is called.
     */
    public int totalCount = 0;

    public OnSubmitListener submitListener;

    public TextView tipView;

    public FNJune1ActivitiesDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    /**
     * 需要选择的赠品总数
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * tipView is found in initViews, so this must run after onCreate. An empty message hides the
     * tip instead of clearing its text.
     */
    public void setTipText(String message) {
        if (!AppStringUtils.isEmpty(message)) {
            tipView.setText(message);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // MATCH_PARENT width and height plus zero decor padding make the window cover the whole
        // screen, so the layout supplies its own dimmed background and margins.
        window.setGravity(Gravity.CENTER);
        // 设置窗口占满全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 禁止点击外部消失
        this.setCanceledOnTouchOutside(false);
        // A touch outside the content does not dismiss, but the back key still cancels; the close
        // button is the other way out.
        this.setCancelable(true); // 用户按后退键退出

        setContentView(R.layout.layout_june1_activities_dialog);
        // Views are looked up here, so every method that touches a view field depends on this call
        // having run first.
        initViews();
        // Picks from an earlier showing are dropped each time the dialog is created, so reopening
        // it starts from an empty list.
        if (selectedEntities != null && selectedEntities.size() > 0) {
            selectedEntities.clear();
        }
    }

    /**
     * Initialize Views
     */
    public final void initViews() {
        // 关闭
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 赠品
        zengRecyclerView = (RecyclerView) findViewById(R.id.zengRecycler);

        sizeLayout = (LinearLayout) findViewById(R.id.sizeLinear);

        // 成人尺寸
        peopleSizeLayout = (LinearLayout) findViewById(R.id.peopleSizeLinear);
        peopleSizeRecyclerView = (RecyclerView) findViewById(R.id.peopleSizeView);

        // 儿童尺寸
        childSizeLayout = (LinearLayout) findViewById(R.id.childSizeLinear);
        childSizeRecyclerView = (RecyclerView) findViewById(R.id.childSizeView);

        // 赠品列表
        bottomZengRecyclerView = (RecyclerView) findViewById(R.id.bottomZengView);

        // 提交
        submitView = (TextView) findViewById(R.id.submit);

        // 提示
        tipView = (TextView) findViewById(R.id.tvTip);

        // 添加按钮
        insertButton = (TextView) findViewById(R.id.insertBtn);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        insertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();
            }
        });
    }

    /**
     * A null or empty list is ignored and leaves the previous gifts in place. The first gift is
     * marked checked before the size lists are built, but flags already set on other entries are
     * not cleared. The adapter and layout manager are created only once, while the click listener
     * is set again on every call.
     */
    public void setZengEntities(List<FNJune1Entity> entities) {
        if (entities != null && entities.size() > 0){
            zengEntities = entities;
            entities.get(0).setCheck(true);
            if (zengAdapter == null) {
                zengRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                zengAdapter = new FNJune1ZengAdapter(getContext());
                zengRecyclerView.setAdapter(zengAdapter);
            }
            zengAdapter.setNewData(zengEntities);
            zengAdapter.setOnItemClickListener(new OnItemClickListener<FNJune1Entity>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNJune1Entity object, int position) {

                    // Clicking the gift that is already checked does nothing, so its size choice
                    // is kept. Any other gift becomes the only checked one, and its size lists are
                    // rebuilt, which drops the current size choice.
                    if (!object.isCheck()) {
                        for (FNJune1Entity zengEntity : zengEntities) {
                            zengEntity.setCheck(false);
                        }
                        zengEntities.get(position).setCheck(true);
                        zengAdapter.setNewData(zengEntities);

                        FNJune1Entity checked = findCheckedEntity();
                        if (checked != null) {
                            setSizeOptions(checked.getIsChild(), checked.getSizeNames(), checked.getSizeNamesAdult());
                        }
                    }
                }
            });

            FNJune1Entity checked = findCheckedEntity();
            if (checked != null) {
                setSizeOptions(checked.getIsChild(), checked.getSizeNames(), checked.getSizeNamesAdult());
            }
        }
    }

    /**
     * 确定 大人 小孩 尺码列表
     */
    public void setSizeOptions(int type, List<String> children, List<String> adults) {

        if (children != null && children.size() > 0) {
            childSizeLayout.setVisibility(View.VISIBLE);

            // The bean lists are emptied and refilled in place rather than replaced, because the
            // size adapters and click handlers read these same list objects.
            if (childScreenBeans.size() > 0) {
                childScreenBeans.clear();
            }

            for (String name : children) {
                FNScreenBean screenBean = new FNScreenBean();
                screenBean.setChecked(false);
                screenBean.setContent(name);
                childScreenBeans.add(screenBean);
            }

            if (childScreenBeans.size() > 0) {
                setupChildSizes();
            }

        } else {

            if (childScreenBeans != null && childScreenBeans.size() > 0) childScreenBeans.clear();
            childSizeLayout.setVisibility(View.GONE);
        }

        if (adults != null && adults.size() > 0) {
            peopleSizeLayout.setVisibility(View.VISIBLE);

            if (adultScreenBeans.size() > 0) {
                adultScreenBeans.clear();
            }

            for (String name : adults) {
                FNScreenBean screenBean = new FNScreenBean();
                screenBean.setChecked(false);
                screenBean.setContent(name);
                adultScreenBeans.add(screenBean);
            }

            if (adultScreenBeans.size() > 0) {
                setupAdultSizes();
            }

        } else {

            if (adultScreenBeans != null && adultScreenBeans.size() > 0) adultScreenBeans.clear();
            peopleSizeLayout.setVisibility(View.GONE);
        }
    }

    // 儿童尺码
    public final void setupChildSizes() {

        childSizeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        childSizeAdapter = new FNJune1SizeAdapter(getContext());
        childSizeRecyclerView.setAdapter(childSizeAdapter);
        childSizeAdapter.setNewData(childScreenBeans);
        childSizeAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNScreenBean object, int position) {

                // Selection is single across both lists: picking a child size unchecks every adult
                // size, then checks only the clicked position. Clicking a checked size leaves it
                // checked, so there is no way to deselect back to none.
                if (!object.isChecked()) {
                    // peopleSizeAdapter may still belong to an earlier gift whose adult list is
                    // now hidden; the adult beans are unchecked regardless, so getSelectedSize
                    // can't return a stale adult size.
                    if (adultScreenBeans.size() > 0 && peopleSizeAdapter != null) {
                        for (int j = 0; j < adultScreenBeans.size(); j++) {
                            adultScreenBeans.get(j).setChecked(false);
                        }
                        peopleSizeAdapter.setNewData(adultScreenBeans);
                    }

                    for (int i = 0; i < childScreenBeans.size(); i++) {
                        childScreenBeans.get(i).setChecked(false);
                        if (position == i) {
                            childScreenBeans.get(position).setChecked(true);
                        }
                    }

                    childSizeAdapter.setNewData(childScreenBeans);
                }


            }
        });

    }

    // 成人尺码
    public final void setupAdultSizes() {

        // setSizeOptions already makes this section visible before calling here, so this line only
        // matters when the method is called directly.
        peopleSizeLayout.setVisibility(View.VISIBLE);

        peopleSizeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        peopleSizeAdapter = new FNJune1SizeAdapter(getContext());
        peopleSizeRecyclerView.setAdapter(peopleSizeAdapter);
        peopleSizeAdapter.setNewData(adultScreenBeans);
        peopleSizeAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNScreenBean object, int position) {

                // This mirrors the child handler: an adult pick unchecks every child size so only
                // one size is ever selected.
                if (!object.isChecked()) {
                    if (childScreenBeans.size() > 0 && childSizeAdapter != null) {
                        for (int j = 0; j < childScreenBeans.size(); j++) {
                            childScreenBeans.get(j).setChecked(false);
                        }
                        childSizeAdapter.setNewData(childScreenBeans);
                    }

                    for (int i = 0; i < adultScreenBeans.size(); i++) {
                        adultScreenBeans.get(i).setChecked(false);
                        if (position == i) {
                            adultScreenBeans.get(position).setChecked(true);
                        }
                    }

                    peopleSizeAdapter.setNewData(adultScreenBeans);
                }
            }
        });
    }

    /**
     * 将数量大于1的赠品按数量拆分为单件
     */
    public static List<FNJune1Entity> expandEntities(List<FNJune1Entity> selectedEntities) {
        List<FNJune1Entity> entities = new ArrayList<>();
        for (FNJune1Entity entity : selectedEntities) {
            FNJune1Entity newEntity = new FNJune1Entity();
            if (entity.getNumber() > 1) {
                for (int i = 0; i < entity.getNumber(); i++) {
                    newEntity = new FNJune1Entity();
                    newEntity.setId(entity.getId());
                    newEntity.setIsChild(entity.getIsChild());
                    newEntity.setSizeNamesAdult(entity.getSizeNamesAdult());
                    newEntity.setSizeNames(entity.getSizeNames());
                    newEntity.setSize(entity.getSize());
                    newEntity.setPrice(entity.getPrice());
                    newEntity.setTitle(entity.getTitle());
                    newEntity.setImageUrl(entity.getImageUrl());
                    newEntity.setImagesUrlArray(entity.getImagesUrlArray());
                    newEntity.setNumber(1);
                    entities.add(newEntity);
                }
            } else {
                newEntity.setId(entity.getId());
                newEntity.setIsChild(entity.getIsChild());
                newEntity.setSizeNamesAdult(entity.getSizeNamesAdult());
                newEntity.setSizeNames(entity.getSizeNames());
                newEntity.setSize(entity.getSize());
                newEntity.setPrice(entity.getPrice());
                newEntity.setTitle(entity.getTitle());
                newEntity.setImageUrl(entity.getImageUrl());
                newEntity.setImagesUrlArray(entity.getImagesUrlArray());
                newEntity.setNumber(1);
                entities.add(newEntity);
            }
        }
        return entities;
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * The counts must sum to exactly totalCount; both too few and too many show the same formatted
     * tip. With totalCount 3, rows of 2 and 1 pass, while 2 and 2 fail. An empty list shows the
     * tip too. When there is no listener nothing happens, and the dialog is not dismissed here
     * either way.
     */
    public final void submit() {
        if (selectedEntities != null && selectedEntities.size() > 0) {
            int count = 0;
            for (FNJune1Entity selectedEntity : selectedEntities) {
                count += selectedEntity.getNumber();
            }
            if (count != totalCount) {
                ToastLayoutUtils.showToast(FNUtils.getActivity(getContext()), FNStringUtils.getFormattedString(R.string.fn_june1_shop_list_tip, totalCount));
            } else {
                if (submitListener != null) {
                    List<FNJune1Entity> entities = expandEntities(selectedEntities);
                    KLog.printWithTag("加载--", JsonParser.toJson(entities));
                    if (entities != null && entities.size() > 0) {
                        // The listener gets the grouped list, which is this dialog's live list,
                        // and the expanded one-per-piece list built just above.
                        submitListener.onSubmit(selectedEntities, entities);
                    }
                }
            }
        } else {
            ToastLayoutUtils.showToast(FNUtils.getActivity(getContext()), FNStringUtils.getFormattedString(R.string.fn_june1_shop_list_tip, totalCount));
        }
    }

    /**
     * The first check is that a gift is checked. Next, the gift must list child or adult sizes at
     * all, since a gift with neither can never be added. Last, one of those sizes must be
     * selected. Each failing step shows its own toast.
     */
    public final void addToCart() {

        String size = getSelectedSize();

        FNJune1Entity checkedEntity = findCheckedEntity();

        if (checkedEntity != null) {

            List<String> children = checkedEntity.getSizeNames();
            List<String> adult = checkedEntity.getSizeNamesAdult();

            KLog.log(JsonParser.toJson(children));
            KLog.log(JsonParser.toJson(adult));

            if ((children != null && children.size()>0) || (adult != null && adult.size() > 0)) {

                if (AppStringUtils.isEmpty(size)) {
                    ToastLayoutUtils.showToast(FNUtils.getActivity(getContext()), FNStringUtils.getStringById(R.string.fn_details_select_size_tip));
                } else {
                    // 添加
                    addEntity(size, checkedEntity);
                }
            } else {
                ToastLayoutUtils.showToast(FNUtils.getActivity(getContext()), "该商品暂时没有尺码");
            }

        } else {
            // 添加提示信息
            ToastLayoutUtils.showToast(FNUtils.getActivity(getContext()), FNStringUtils.getStringById(R.string.error_message));
        }
    }

    /**
     * A gift id and size pair already in the list gets its count raised by one, without the 999
     * limit that the plus button uses. A new pair is appended with number 1 and then the whole
     * list is reversed. Starting from [A, B], adding C gives [C, B, A]; adding D next gives [D, A,
     * B, C].
     */
    public final void addEntity(String size, FNJune1Entity checkedEntity) {
        int index = findSelectedIndex(size, checkedEntity);

        if (index != -1) {
            FNJune1Entity newEntity = selectedEntities.get(index);
            int num = newEntity.getNumber();
            num = num + 1;
            newEntity.setNumber(num);
        } else {
            FNJune1Entity newEntity = new FNJune1Entity();
            newEntity.setId(checkedEntity.getId());
            newEntity.setNumber(1);
            newEntity.setSize(size);
            newEntity.setTitle(checkedEntity.getTitle());
            newEntity.setImageUrl(checkedEntity.getImageUrl());
            newEntity.setPrice(checkedEntity.getPrice());
            // Unlike expandEntities, this copy keeps linePrice but not the size-name lists or
            // isChild, so grouped rows carry only what the picked-items list displays.
            newEntity.setLinePrice(checkedEntity.getLinePrice());
            newEntity.setImagesUrlArray(checkedEntity.getImagesUrlArray());

            selectedEntities.add(newEntity);
            Collections.reverse(selectedEntities);
        }

        KLog.log(JsonParser.toJson(selectedEntities));
        // The list is rebound after each add so the bottom list appears once the first item
        // exists.
        this.showSelectedEntities(selectedEntities);

    }

    /**
     * Returns the first row with the same id whose size equals the given size, or -1 when there is
     * none; size must be non-null because equals is called on it.
     */
    public final int findSelectedIndex(String size, FNJune1Entity checkedEntity) {
        int index = -1;
        if (selectedEntities != null && selectedEntities.size() > 0) {
            for (int i = 0; i < selectedEntities.size(); i++) {
                if (selectedEntities.get(i).getId() == checkedEntity.getId() && size.equals(selectedEntities.get(i).getSize())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    /**
     * Returns the empty string when no size is checked. If beans were checked in both lists, the
     * adult one would win because it is read last; the click handlers keep that from happening.
     */
    public final String getSelectedSize() {
        String selectSize = "";
        for (FNScreenBean childScreenBean : childScreenBeans) {
            if (childScreenBean.isChecked()) selectSize = childScreenBean.getContent();
        }
        for (FNScreenBean adultScreenBean : adultScreenBeans) {
            if (adultScreenBean.isChecked()) selectSize = adultScreenBean.getContent();
        }
        return selectSize;
    }

    /**
     * Returns the first checked gift or null when the list is missing, empty or has nothing
     * checked; add and size setup both use this gift.
     */
    public final FNJune1Entity findCheckedEntity() {
        FNJune1Entity selectedEntity = null;

        if (zengEntities != null && zengEntities.size() > 0) {
            for (FNJune1Entity entity : zengEntities) {
                if (entity.isCheck()) {
                    selectedEntity = entity;
                    break;
                }
            }
        }

        return selectedEntity;
    }


    /**
     * An empty or null list only hides the bottom view and leaves the field untouched, so removing
     * the last row hides the list while keeping the same empty list. The adapter is created once,
     * and the delete, plus and minus callbacks are rebound on every refresh.
     */
    public void showSelectedEntities(List<FNJune1Entity> selectedEntities) {
        if (selectedEntities != null && selectedEntities.size() > 0) {
            this.selectedEntities = selectedEntities;
            bottomZengRecyclerView.setVisibility(View.VISIBLE);

            if (insertZengAdapter == null) {

                bottomZengRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                insertZengAdapter = new FNJune1InsertZengAdapter(getContext());
                bottomZengRecyclerView.setAdapter(insertZengAdapter);
            }

            insertZengAdapter.setNewData(selectedEntities);
            insertZengAdapter.setOnGlobalClickListener(new FNJune1InsertZengAdapter.OnGlobalClickListener() {
                @Override
                public void onDelete(int position) {
                    removeEntityAt(position);
                }

                @Override
                public void onIncrease(int position) {
                    incrementNumber(position);
                }

                @Override
                public void onDecrease(int position) {
                    decrementNumber(position);
                }
            });
        } else {
            bottomZengRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 删除添加到购物车的数据
     */
    public final void removeEntityAt(int position) {

        if (selectedEntities != null && selectedEntities.size() > position) {

            selectedEntities.get(position).getId();
            selectedEntities.remove(position);

            this.showSelectedEntities(selectedEntities);
        }
    }

    /**
     * Counts stop at 999: a row at 999 is left unchanged and the list is not refreshed.
     */
    public final void incrementNumber(int position) {

        if (selectedEntities != null && selectedEntities.size() > position) {
            FNJune1Entity entity = this.selectedEntities.get(position);
            currentNumber = entity.getNumber();
            if (currentNumber < 999) {
                currentNumber = currentNumber + 1;
                entity.setNumber(currentNumber);
                // 更新
                this.showSelectedEntities(this.selectedEntities);
            }
        }
    }

    /**
     * Counts never drop below 1 here; a row at 1 stays, and the delete callback is the only way to
     * remove it.
     */
    public final void decrementNumber(int position) {
        if (selectedEntities != null && selectedEntities.size() > position) {
            FNJune1Entity entity = this.selectedEntities.get(position);
            currentNumber = entity.getNumber();
            if (currentNumber > 1) {
                currentNumber = currentNumber - 1;
                entity.setNumber(currentNumber);
                // 更新
                this.showSelectedEntities(this.selectedEntities);
            }
        }
    }

    /**
     * Called only from submit, after the counts match totalCount and the expanded list is
     * non-empty.
     */
    public interface OnSubmitListener {
        void onSubmit(List<FNJune1Entity> selectedEntities, List<FNJune1Entity> expandEntities);
    }

}
