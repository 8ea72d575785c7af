/*
 * Edits the logged-in user's profile. It fills the form from the static FNLoginInfoUtils fields,
 * lets the three body measurements be typed or picked from a wheel popup, and sends the form
 * through the UpdataInfoPresenter. setupViews must run first, because it fills the fields and
 * creates loadingDialog, which submitForm, onSuccess and showErrorCode all use. A valid submit
 * click goes to submitForm, which checks the required fields, shows loading and calls updateInfo
 * with buildUpdateParams. The presenter then answers through onSuccess, which closes the screen,
 * or through showErrorCode, which leaves the screen open for another try.
 */
package com.mivavio.flowernine.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;
import com.common.module.view.dialog.FNInfoExplainDialog;
import com.common.module.view.info.FNInfoView;
import com.common.module.view.picker.bean.TypeBean;
import com.data.module.OkFactoryUtils;
import com.data.module.mvp.BaseMvpActivity;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的信息
 */
public class FNMyInfoActivity extends BaseMvpActivity<MineContract.UpdataInfoPresenter> implements View.OnClickListener {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.nameInfo)
    public FNInfoView mName;
    @BindView(R.id.age)
    public FNInfoView mAge;
    @BindView(R.id.height)
    public FNInfoView mHeight;
    @BindView(R.id.weiget)
    public FNInfoView mWeiget;
    @BindView(R.id.color)
    public FNInfoView mColor;
    @BindView(R.id.season)
    public FNInfoView mSeason;
    @BindView(R.id.brand)
    public FNInfoView mBrand;
    @BindView(R.id.submit)
    public RoundTextView mSubmit;
    @BindView(R.id.mScrollview)
    public ScrollView mScrollview;
    @BindView(R.id.hiplineArrow)
    public ImageView hiplineArrow;
    @BindView(R.id.waistArrow)
    public ImageView waistArrow;
    @BindView(R.id.bushArrow)
    public ImageView bushArrow;
    @BindView(R.id.bushEdit)
    public EditText bushEdit;
    @BindView(R.id.waistEdit)
    public EditText waistEdit;
    @BindView(R.id.hiplineEdit)
    public EditText hiplineEdit;

    /**
     * Created in setupViews. It is shown before each update request and dismissed in both the
     * success callback and the error callback.
     */
    public FlowerLoadingDialog loadingDialog;

    // 胸围
    public final int typeBust = 1;
    // 腰围
    public final int typeWaist = 2;
    // 臀围
    public final int typeHipline = 3;


    @Override
    public void setupViews() {
        super.setupViews();
        // Fills the form before any listener is attached, so the fields start with the stored
        // profile values.
        showLoginInfo();
        loadingDialog = new FlowerLoadingDialog(this);

        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar view, int position) {
                switch (position) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

        // Submit and the three arrow icons share the onClick below, which tells them apart by view
        // id.
        mSubmit.setOnClickListener(this);
        bushArrow.setOnClickListener(this);
        waistArrow.setOnClickListener(this);
        hiplineArrow.setOnClickListener(this);

        // Taps on the name row's icon must pass the same FNCheckClickUtils.isValidClick check as
        // submit before the explanation dialog opens.
        mName.setImageLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FNCheckClickUtils.isValidClick()) {
                    showExplainDialog();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public MineContract.UpdataInfoPresenter createPresenter() {
        return new MineImpl.UpdataInfoImpl();
    }

    /**
     * 更新用户信息
     */
    public final Map<String, String> buildUpdateParams() {
        // Keys are the request field names. FNInfoView values go in as getEdittext returns them,
        // while the three EditText values are trimmed, matching what submitForm checked. Color,
        // season and brand may be empty strings, because submitForm does not check them.
        Map<String, String> params = OkFactoryUtils.newParams();
        params.put("name", mName.getEdittext());
        params.put("age", mAge.getEdittext());
        params.put("height", mHeight.getEdittext());
        params.put("weight", mWeiget.getEdittext());
        params.put("preferred_color", mColor.getEdittext());
        params.put("like_season", mSeason.getEdittext());
        params.put("like_brand", mBrand.getEdittext());
        params.put("bust", bushEdit.getText().toString().trim());
        params.put("the_waist", waistEdit.getText().toString().trim());
        params.put("hipline", hiplineEdit.getText().toString().trim());
        return params;
    }

    // 展示登录的用户信息
    public final void showLoginInfo() {
        mName.setEdittext(FNLoginInfoUtils.name);
        // A stored numeric value of 0 is shown as an empty field, not as "0". So a profile with
        // age 0 leaves the field blank, and submitForm asks for an age instead of sending 0.
        mAge.setEdittext(FNLoginInfoUtils.age != 0 ? String.valueOf(FNLoginInfoUtils.age) : "");
        mHeight.setEdittext(FNLoginInfoUtils.height != 0 ? String.valueOf(FNLoginInfoUtils.height) : "");
        mWeiget.setEdittext(FNLoginInfoUtils.weight != 0 ? String.valueOf(FNLoginInfoUtils.weight) : "");
        mColor.setEdittext(FNLoginInfoUtils.preferred_color);
        mSeason.setEdittext(FNLoginInfoUtils.like_season);
        mBrand.setEdittext(FNLoginInfoUtils.like_brand);
        // The measurement strings go straight into the EditTexts, so the value last saved for each
        // one shows here.
        bushEdit.setText(FNLoginInfoUtils.bust);
        waistEdit.setText(FNLoginInfoUtils.the_waist);
        hiplineEdit.setText(FNLoginInfoUtils.hipline);
    }

    public final void submitForm() {
        String name = mName.getEdittext();
        String age = mAge.getEdittext();
        String height = mHeight.getEdittext();
        String weight = mWeiget.getEdittext();
        String bust = bushEdit.getText().toString().trim();
        String waist = waistEdit.getText().toString().trim();
        String hipline = hiplineEdit.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, showing only that field's
        // prompt. For example, with name filled and age blank, the age hint is shown and height
        // onward is not checked.
        if (AppStringUtils.isEmpty(name)) {
            showToast(getString(R.string.fn_info_toast_name_str));
            return;
        } else if (AppStringUtils.isEmpty(age)) {
            showToast(getString(R.string.fn_info_age_hint_str));
            return;
        } else if (AppStringUtils.isEmpty(height)) {
            showToast(getString(R.string.fn_info_height_hint_str));
            return;
        }else if (AppStringUtils.isEmpty(weight)) {
            showToast(getString(R.string.fn_info_weight_hint_str));
            return;
        }else if (AppStringUtils.isEmpty(bust)) {
            showToast(getString(R.string.fn_info_bust_tip));
            return;
        }else if (AppStringUtils.isEmpty(waist)) {
            showToast(getString(R.string.fn_info_waist_tip));
            return;
        }else if (AppStringUtils.isEmpty(hipline)) {
            showToast(getString(R.string.fn_info_hipline_tip));
            return;
        }
        // Loading stays on screen until the presenter calls onSuccess or showErrorCode, and both
        // of them dismiss it.
        loadingDialog.showDefault();
        presenter.updateInfo(buildUpdateParams());
    }

    /**
     * Rebuilt by every showTypePicker call and read by its selection callback, so a picked
     * position indexes the list built for the popup that is open.
     */
    public ArrayList<TypeBean> items = new ArrayList<>();

    // 胸围，腰围，臀围选择
    public final void showTypePicker(final int type, String title, String selectStr) {
        items.clear();
        // 胸围
        if (type == typeBust) {
            // Each loop's upper bound is exclusive. Bust offers 50 to 80 (31 entries), waist
            // offers 50 to 70 (21 entries), and any other type offers 55 to 85 (31 entries).
            for (int i = 50; i < 81; i++) {
                items.add(new TypeBean(i, i + ""));
            }
            // 腰围
        } else if (type == typeWaist) {
            for (int i = 50; i < 71; i++) {
                items.add(new TypeBean(i, i + ""));
            }
            // 臀围
        } else {
            for (int i = 55; i < 86; i++) {
                items.add(new TypeBean(i, i + ""));
            }
        }
        int initPosition = 0;

        // Preselects the entry whose text equals the current field value. For bust with "60", that
        // is index 10 (60 minus 50). A blank or out-of-range value such as "90" matches nothing
        // and leaves position 0, the lowest value.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(selectStr, items.get(i).getName())) {
                initPosition = i;
            }
        }

        FNUtils.showWheelPopup(FNMyInfoActivity.this, title, items, initPosition, new FNUtils.OnWheelViewClick() {
            @Override
            public void onItemSelected(View view, int position) {
                // Writes the picked label into the EditText for this type, where buildUpdateParams
                // later reads it. The field can still be edited by hand.
                if (type == typeBust) {
                    bushEdit.setText(items.get(position).getName());
                } else if (type == typeWaist) {
                    waistEdit.setText(items.get(position).getName());
                } else if (type == typeHipline) {
                    hiplineEdit.setText(items.get(position).getName());
                }
            }
        });
    }

    /**
     * 显示信息说明弹窗
     */
    public final void showExplainDialog() {
        new FNInfoExplainDialog(FNMyInfoActivity.this).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bushArrow:
                // Each arrow passes its field's current trimmed text, so the picker opens on that
                // value.
                showTypePicker(typeBust, getString(R.string.fn_info_bust_hint_str), bushEdit.getText().toString().trim());
                break;
            case R.id.waistArrow:
                showTypePicker(typeWaist, getString(R.string.fn_info_waist_hint_str), waistEdit.getText().toString().trim());
                break;
            case R.id.hiplineArrow:
                showTypePicker(typeHipline, getString(R.string.fn_info_hipline_hint_str), hiplineEdit.getText().toString().trim());
                break;
            case R.id.submit:
                if (FNCheckClickUtils.isValidClick()) {
                    submitForm();
                }
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        loadingDialog.dismissLoading();
        showToast(msg);
        // The screen closes only after the server message has been shown for a successful update.
        finish();
    }

    @Override
    public void showErrorCode(String msg, int code) {
        // The screen stays open with the entered values, so the user can correct them and submit
        // again.
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        showToast(msg);
    }
}
