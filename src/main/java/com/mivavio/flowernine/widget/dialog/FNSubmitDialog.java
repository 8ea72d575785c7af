/*
 * Runs a bottom-sheet order dialog that shows a product's image, title and price, a quantity
 * counter, child-size and adult spec chips, optional part options and an optional housekeeper
 * add-on, then reports the chosen values through OnCheckListener. onCreate sets up the window and
 * finds every view, so bindEntity, showSpecs and initMaskList must run after the dialog has been
 * created or shown, or they touch null fields. The count field and the entity's number are updated
 * together by every quantity control. The two chip lists are shared by both chip adapters' click
 * handlers, which keep at most one chip checked across both lists.
 */
package com.mivavio.flowernine.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.FNShopCountView;
import com.common.module.view.dialog.FNShopUpdataDialog;
import com.common.module.view.screen.FNScreenBean;
import com.data.module.FNUrlConfig;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.adapter.details.FNSizeAdapter;
import com.mivavio.flowernine.widget.dialog.adapter.FNSubmitMaskAdapter;
import com.mivavio.flowernine.widget.dialog.bean.FNSubmitEntity;

import java.util.ArrayList;
import java.util.List;

public class FNSubmitDialog extends Dialog {
    private FNShopCountView countView;
    /**
     * Quantity handed to the listener on submit; it starts at 1 until bindEntity copies the
     * entity's number into it.
     */
    private int count = 1;
    private LinearLayout sizeLinear,peopleLinear,childLinear;
    private TextView sizeText,peopleText;
    private RecyclerView sizeView,peopleView,maskView;
    //尺码、成人
    private List<FNScreenBean> sizeBeans = new ArrayList<>();
    private FNSizeAdapter sizeAdapter;
    /**
     * Both bean lists are read by getSelectedContent, and each list's click handler unchecks every
     * bean in the other list, so a pick in one list clears the other.
     */
    private List<FNScreenBean> peopleBeans = new ArrayList<>();
    private FNSizeAdapter peopleAdapter;
    //蒙版
    private FNSubmitMaskAdapter maskAdapter;

    private ImageView image;
    private TextView title,price;
    private TextView submit,artLinePrice,artPrice;
    private CheckBox checkbox;
    private RelativeLayout artParentRelative;
    private LinearLayout artParentLinear;
    private LinearLayout artIntroduce;

    /**
     * When no listener is set, a valid submit does nothing visible; it shows neither a toast nor a
     * dismissal.
     */
    private OnCheckListener checkListener;

    public FNSubmitDialog(@NonNull Context context) {
        super(context, R.style.BottomFullDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window settings are applied before setContentView so the sheet opens full width, wrap
        // height and anchored to the bottom with no decor padding.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.layout_submit_order_dialog);
        initViews();
    }

    /**
     * Every view field is assigned here, so the fields stay null until onCreate has run.
     */
    private void initViews() {
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        maskView = findViewById(R.id.maskView);

        countView = findViewById(R.id.countView);
        sizeLinear = findViewById(R.id.sizeLinear);
        peopleLinear = findViewById(R.id.peopleLinear);
        peopleText = findViewById(R.id.peopleText);
        peopleView = findViewById(R.id.peopleView);
        childLinear = findViewById(R.id.childLinear);
        sizeText = findViewById(R.id.sizeText);
        sizeView = findViewById(R.id.sizeView);
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        submit = findViewById(R.id.submit);
        artLinePrice = findViewById(R.id.artLinePrice);
        artParentRelative = findViewById(R.id.artParentRelative);
        artParentLinear = findViewById(R.id.artParentLinear);
        artIntroduce = findViewById(R.id.artIntroduce);
        checkbox = findViewById(R.id.checkbox);
        artPrice = findViewById(R.id.artPrice);

        // setFlags replaces the paint's flags, so anti-aliasing is set again next to
        // strike-through to draw the crossed-out housekeeper price.
        artLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidClick filters rapid repeated taps so one press sends at most one order.
                if (FNCheckClickUtils.isValidClick()) {
                    submit();
                }
            }
        });
        // Tapping anywhere on the housekeeper row flips the checkbox, so the row works as a larger
        // hit area.
        artParentRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setChecked(!checkbox.isChecked());
            }
        });
        artIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    // The page opens only when the dialog's context resolves to an activity that
                    // is not finishing.
                    if (resolveActivity()!=null && !resolveActivity().isFinishing()) {
                        FNWebviewActivity.openUrl(resolveActivity(), FNUrlConfig.buildTimedUrl("https://app.shop.example/printGraffiti/art_housekeeper.html"));
                    }
                }
            }
        });
    }

    private Activity resolveActivity() {
        return FNUtils.getActivity(getContext());
    }

    /**
     * A null entity leaves every view as it was. The listeners set below capture this entity and
     * change its number directly.
     */
    public void bindEntity(FNSubmitEntity entity) {
        if (entity != null) {
            //蒙版
            List<FNSubmitEntity.PartsDTO> partsList = entity.getParts();
            // Part options are built only for a non-empty list. Otherwise maskAdapter stays null,
            // and submit then sends an empty id string and a null value list.
            if (partsList != null && partsList.size() > 0) {
                initMaskList(partsList);
            }

            GlideUtils.loadImage(getContext(), image, entity.getImageUrl());
            title.setText(entity.getTitle());
            // Status 2 shows the integral amount with the integral format, and every other status
            // shows the money price.
            if (entity.getStatus() == 2) {
                price.setText(FNStringUtils.getFormattedString(R.string.fn_integral_str,entity.getIntegral()));
            } else {
                price.setText(FNStringUtils.getFormattedString(R.string.fn_money_str,entity.getPrice()));
            }
            // This visibility also decides at submit time whether the checkbox state counts; while
            // the row is hidden, the flag sent is false.
            if (entity.isShowHousekeeper()){
                artParentLinear.setVisibility(View.VISIBLE);
                artPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str,entity.getHousekeeperPrice()));
                artLinePrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str,entity.getHousekeeperPriceCrossed()));
            }else {
                artParentLinear.setVisibility(View.GONE);
            }
            count = entity.getNumber();
            countView.setNumber(String.valueOf(entity.getNumber()));
            countView.setPlusLinsener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is re-read from the entity each time so all three controls stay in
                    // step. For example, at 999 a plus tap changes nothing.
                    count = entity.getNumber();
                    if (count < 999) {
                        count++;
                        entity.setNumber(count);
                        countView.setNumber(String.valueOf(entity.getNumber()));
                    }
                }
            });
            countView.setReduceLinsener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count = entity.getNumber();
                    // The minus button stops at 1, so a value of 1 stays 1.
                    if (count > 1) {
                        count--;
                        entity.setNumber(count);
                        countView.setNumber(String.valueOf(entity.getNumber()));
                    }
                }
            });
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // The edit dialog is shown before setEditText, so the current number
                        // appears in a dialog that has already been created.
                        FNShopUpdataDialog dialog = new FNShopUpdataDialog(resolveActivity());
                        dialog.show();
                        dialog.setEditText(String.valueOf(entity.getNumber()));
                        dialog.setConfirmAction(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int number = Integer.parseInt(dialog.getNumber());
                                // Only 1 to 999 is accepted. Entering 1000 fails the check, so the
                                // toast appears and the edit dialog stays open.
                                if (number > 0 && number < 1000) {
                                    dialog.dismiss();
                                    count = number;
                                    entity.setNumber(count);
                                    countView.setNumber(String.valueOf(entity.getNumber()));
                                } else {
                                    ToastLayoutUtils.showToast(resolveActivity(), "数量范围在1-1000内");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * This method is called by showSpecs only when at least one adult spec was added, so
     * peopleAdapter stays null otherwise; the size handler checks for that null.
     */
    private void initPeopleList(){
        peopleLinear.setVisibility(View.VISIBLE);
        //成人、儿童
        peopleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        peopleAdapter = new FNSizeAdapter(getContext());
        peopleView.setAdapter(peopleAdapter);
        peopleAdapter.setNewData(peopleBeans);
        peopleAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNScreenBean data, int position) {
                // Tapping a chip that is already checked does nothing, so a selection can be moved
                // but not cleared.
                if (!data.isChecked()) {
                    if (sizeBeans.size() >0 && sizeAdapter != null){
                        for (int a = 0 ; a<sizeBeans.size(); a++){
                            sizeBeans.get(a).setChecked(false);
                        }
                        sizeAdapter.setNewData(sizeBeans);
                    }
                    // After this loop, only the tapped position is checked. For example, tapping
                    // position 1 of three beans leaves false, true, false.
                    for (int i = 0 ; i<peopleBeans.size(); i++){
                        peopleBeans.get(i).setChecked(false);
                        if (position == i) {
                            peopleBeans.get(position).setChecked(true);
                        }
                    }
                    peopleAdapter.setNewData(peopleBeans);
                }
            }
        });
    }

    /**
     * The size chips scroll horizontally and use the same single-pick rule as the adult chips,
     * clearing the adult list first.
     */
    private void initSizeList() {
        //尺码
        sizeView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sizeAdapter = new FNSizeAdapter(getContext());
        sizeView.setAdapter(sizeAdapter);
        sizeAdapter.setNewData(sizeBeans);
        sizeAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNScreenBean data, int position) {
                if (!data.isChecked()) {
                    if (peopleBeans.size() >0 && peopleAdapter != null){
                        for (int a = 0 ; a<peopleBeans.size(); a++){
                            peopleBeans.get(a).setChecked(false);
                        }
                        peopleAdapter.setNewData(peopleBeans);
                    }
                    for (int i = 0 ; i<sizeBeans.size(); i++){
                        sizeBeans.get(i).setChecked(false);
                        if (position == i) {
                            sizeBeans.get(position).setChecked(true);
                        }
                    }
                    sizeAdapter.setNewData(sizeBeans);
                }
            }
        });
    }

    /**
     * The ids of the selected part values are joined with commas in adapter order. For example,
     * ids 3 and 7 give "3,7", and no adapter or no selection gives "".
     */
    private String getSelectedValueIds() {
        if (maskAdapter != null) {
            List<FNSubmitEntity.PartsDTO.ValueDTO> valueList = maskAdapter.getSelectedValues();
            if (valueList != null && valueList.size() > 0) {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < valueList.size(); i++) {
                    int id = valueList.get(i).getId();
                    if (i > 0) {
                        ids.append(",");
                    }
                    ids.append(id);
                }
                return ids.toString();
            }
        }
        return "";
    }

    /**
     * Each call builds a new vertical adapter, which replaces the one submit reads selections
     * from.
     */
    public void initMaskList(List<FNSubmitEntity.PartsDTO> partsList) {
        maskView.setLayoutManager(new LinearLayoutManager(getContext()));
        maskAdapter = new FNSubmitMaskAdapter(getContext());
        maskView.setAdapter(maskAdapter);
        maskAdapter.setNewData(partsList);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    /**
     * When isChild is 1, male labels the size row and female labels the people row; any other
     * value swaps them. An empty label hides its TextView.
     */
    public void showSpecs(int isChild,String male, String female, List<String> childs, List<String> adults){
        // The log line records the isChild flag passed to showSpecs, so the chosen label layout
        // can be checked in logs.
        KLog.log("是否是儿童尺码显示--"+isChild);
        if (isChild == 1){
            sizeText.setVisibility(AppStringUtils.isEmpty(male) ? View.GONE : View.VISIBLE);
            if (sizeText.getVisibility() == View.VISIBLE) {
                sizeText.setText(male);
            }
            peopleText.setVisibility(AppStringUtils.isEmpty(female) ? View.GONE : View.VISIBLE);
            if (peopleText.getVisibility() == View.VISIBLE) {
                peopleText.setText(female);
            }
        }else {
            sizeText.setVisibility(AppStringUtils.isEmpty(female) ? View.GONE : View.VISIBLE);
            if (sizeText.getVisibility() == View.VISIBLE) {
                sizeText.setText(female);
            }
            peopleText.setVisibility(AppStringUtils.isEmpty(male) ? View.GONE : View.VISIBLE);
            if (peopleText.getVisibility() == View.VISIBLE) {
                peopleText.setText(male);
            }
        }

        // Child entries are appended to sizeBeans as unchecked beans. The size list and its
        // adapter are built only when beans exist; otherwise the child row is hidden.
        if (childs!=null && childs.size() > 0){
            childLinear.setVisibility(View.VISIBLE);
            for (String child : childs) {
                FNScreenBean bean = new FNScreenBean();
                bean.setChecked(false);
                bean.setContent(child);
                sizeBeans.add(bean);
            }
            if (sizeBeans.size()>0){
                initSizeList();
            }
        }else {
            childLinear.setVisibility(View.GONE);
        }
        // Adult entries go into peopleBeans the same way, and initPeopleList runs only when the
        // list is not empty.
        if (adults!=null && adults.size() > 0){
            peopleLinear.setVisibility(View.VISIBLE);
            for (String adult : adults) {
                FNScreenBean bean = new FNScreenBean();
                bean.setChecked(false);
                bean.setContent(adult);
                peopleBeans.add(bean);
            }
            if (peopleBeans.size()>0){
                initPeopleList();
            }
        }else {
            peopleLinear.setVisibility(View.GONE);
        }
    }

    /**
     * The content of the checked bean is returned, and a checked adult bean wins over a size bean.
     * The result is "" when nothing is checked, which submit treats as no selection.
     */
    private String getSelectedContent(){
        String content = "";
        for (FNScreenBean bean : sizeBeans) {
            if (bean.isChecked()) {
                content = bean.getContent();
            }
        }
        for (FNScreenBean bean : peopleBeans) {
            if (bean.isChecked()) {
                content = bean.getContent();
            }
        }
        return content;
    }

    /**
     * Sends the order only when one size or adult/child spec is picked; the number passed is the
     * field count, which bindEntity, the counter handlers and the quantity dialog keep equal to
     * the entity's number.
     */
    private void submit() {
        String content = getSelectedContent();
        // An empty selection shows the pick-a-size toast instead of calling the listener.
        if (!AppStringUtils.isEmpty(content)){
            if (checkListener != null) {
                // The part values list is null when no part options were bound. The housekeeper
                // flag is the checkbox state only while its row is visible.
                checkListener.onConfirm(content,count, getSelectedValueIds(), maskAdapter != null ? maskAdapter.getSelectedValues() : null,artParentLinear.getVisibility() == View.VISIBLE ? checkbox.isChecked() : false);
            }
        }else {
            ToastLayoutUtils.showToast(resolveActivity(), FNStringUtils.getStringById(R.string.fn_details_select_size_tip));
        }

    }

    /**
     * The listener receives the selected spec text, the quantity, the comma-joined value ids, the
     * selected value objects and the housekeeper choice.
     */
    public interface OnCheckListener {
        void onConfirm(String content,int number, String valueIds, List<FNSubmitEntity.PartsDTO.ValueDTO> list,boolean payHousekeeper);
    }
}
