/*
 * Collects a recipient name, phone, region and street address, validates them, and sends them
 * through the presenter either as a new address or as an update to an existing one. The mode comes
 * from the "TYPE" extra set by launchInsert. The value 1 means edit, and the form is prefilled
 * from the passed address; 2, which is also the default, means add. The chosen province, city and
 * district live in fields shared by initData, the picker callback and buildParams, so a request
 * carries the region last loaded or picked. The loading dialog that submit shows is dismissed by
 * the presenter callback that answers. Both success callbacks also post an address-changed event
 * and close the screen.
 */
package com.mivavio.flowernine.mine.activity.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.ToolPhone;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.presenter.I.IAddressAddView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.widget.eventbus.FNAddressMessage;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.Map;

/**
 * 新增、更新地址
 */
public class FNInsertAddressActivity extends BaseMvpActivity<MineContract.AddressAddPresenter> implements View.OnClickListener, IAddressAddView {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;

    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.mobile)
    public EditText mobile;
    @BindView(R.id.cityText)
    public TextView cityText;
    @BindView(R.id.detailsAddress)
    public EditText detailsAddress;
    @BindView(R.id.insertAddress)
    public RoundTextView insertAddress;
    @BindView(R.id.checkRelative)
    public RelativeLayout checkRelative;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;

    public FlowerLoadingDialog loadingDialog;
    /**
     * 1 selects edit mode and 2 selects add mode; any other value makes submit show an error
     * without sending a request.
     */
    public int addressType;//地址修改的状态
    /**
     * Only filled in edit mode, where buildParams reads its id for the update request.
     */
    public FNAddressListBean.ContentDTO.DataDTO addressData; //修改地址的实体类

    /**
     * Empty until a region is loaded or picked, and kept apart from cityText's label so the
     * request gets each part without parsing the dash-joined text.
     */
    public String province = ""; //省
    public String city = ""; //市
    public String district = ""; //区

    public FNInsertAddressActivity() {
    }

    /**
     * Pass 1 with the address to edit, or 2 for a new one. The address comes back through
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void launchInsert(Context context, int addressType, FNAddressListBean.ContentDTO.DataDTO addressData) {
        Intent intent = new Intent(context, FNInsertAddressActivity.class);
        intent.putExtra("TYPE", addressType);
        intent.putExtra("ADDRESS_UPDATA_DATA",addressData);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insert_address;
    }

    @Override
    public void initData() {
        super.initData();
        loadingDialog = new FlowerLoadingDialog(this);
        // Defaults to 2, so a launch without the extra opens in add mode.
        addressType = getIntent().getIntExtra("TYPE", 2);
        if (addressType == 1) { //修改
            addressData = (FNAddressListBean.ContentDTO.DataDTO) getIntent().getSerializableExtra("ADDRESS_UPDATA_DATA");
            if (addressData != null) {
                name.setText(addressData.getXingming());
                mobile.setText(addressData.getMobile());
                province = addressData.getSheng();
                city = addressData.getShi();
                district = addressData.getQu();
                // Uses the same "province-city-district" label the picker writes, so the region
                // check in submit passes for a loaded address.
                cityText.setText(addressData.getSheng() + "-" + addressData.getShi() + "-" + addressData.getQu());
                detailsAddress.setText(addressData.getAddress());
                // Only a value of 1 marks the address as default; any other value leaves the box
                // unchecked.
                checkbox.setChecked(1 == addressData.getDefaultX());
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // Only edit mode changes the title. This depends on addressType already having been read
        // from the intent when this runs.
        if (addressType == 1) {
            mTitlebar.setTitle(getString(R.string.fn_title_updata_address));
        }
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar colorTitleBar, int res) {
                if (res == R.id.left_layout) {
                    finish();
                }
            }
        });
        cityText.setOnClickListener(this);
        insertAddress.setOnClickListener(this);
        checkRelative.setOnClickListener(this);
    }

    @Override
    public MineContract.AddressAddPresenter createPresenter() {
        return new MineImpl.AddressInsertImpl();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityText: {
                // Taps rejected by FNCheckClickUtils.isValidClick are dropped, so they neither
                // open the picker nor send a request.
                if (!FNCheckClickUtils.isValidClick()) {
                    return;
                }
                // Passes the current region so the picker opens on it rather than on a blank
                // choice.
                showCityPicker(province, city, district);
                break;
            }
            case R.id.insertAddress: {
                if (!FNCheckClickUtils.isValidClick()) {
                    return;
                }
                submit();
                break;
            }
            case R.id.checkRelative:
                // Tapping anywhere on the row flips the checkbox, and buildParams later reads its
                // state as the default flag.
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, phone present, phone format, region, detail. The first
     * failure shows its own toast and stops, so no request is sent. For example, a name of only
     * spaces trims to empty and shows the name tip even if every other field is also empty. The
     * region label is not trimmed.
     */
    public final void submit() {
        String username = name.getText().toString().trim();
        String phone = mobile.getText().toString().trim();
        String cityName = cityText.getText().toString();
        String detailsAddress1 = detailsAddress.getText().toString().trim();

        if (AppStringUtils.isEmpty(username)) {
            showToastRes(R.string.fn_insert_input_name_tip);
            return;
        }
        if (AppStringUtils.isEmpty(phone)) {
            showToastRes(R.string.fn_insert_input_mobile_tip);
            return;
        }
        if (!ToolPhone.isValidPhone(phone)) {
            showToastRes(R.string.fn_mobile_format_tip);
            return;
        }
        if (AppStringUtils.isEmpty(cityName)) {
            showToastRes(R.string.fn_insert_input_city_tip);
            return;
        }
        if (AppStringUtils.isEmpty(detailsAddress1)) {
            showToastRes(R.string.fn_insert_input_details_tip);
            return;
        }
        // The dialog is shown before dispatch, and the presenter's success or error callback
        // dismisses it. The else branch dismisses it at once because no request is sent there.
        loadingDialog.showDefault();
        Map<String, String> params = buildParams(username, phone, detailsAddress1);
        if (addressType == 2) { //新增
            ((MineContract.AddressAddPresenter)presenter).addAddress(params);
        } else if (addressType == 1) { //更新
            ((MineContract.AddressAddPresenter)presenter).updateAddress(params);
        } else {
            loadingDialog.dismiss();
            showToastRes(R.string.error_message);
        }
    }

    /**
     * Opens the region picker preset to the given region. Confirming writes the selection into the
     * shared fields and the label, while cancelling leaves both unchanged.
     */
    public final void showCityPicker(String province, String city, String area) {
        CityPicker cityPicker = new CityPicker.Builder(this).F(20).G("地址选择").H("#FFFFFF").I("#000000").s(ContextCompat.getColor(FNInsertAddressActivity.this, R.color.black_transparent_25)).x("#000000").u("#000000").C(province).v(city).y(area).E(Color.parseColor("#000000")).D(false).w(false).z(false).J(7).A(10).B(false).t();
        cityPicker.i();
        cityPicker.g(new CityPicker.OnCityItemClickListener() {
            @Override
            public void a(String... citySelected) {
                //province、city、area、postcode
                String province = citySelected[0];
                // Indexes follow the order in the comment above: 0 province, 1 city, 2 area, 3
                // postcode.
                String city = citySelected[1];
                String area = citySelected[2];
                String postcode = citySelected[3];

                // Qualified with the outer class because the local variables of the same names
                // shadow the fields; plain assignments would only change the locals.
                FNInsertAddressActivity.this.province = province;
                FNInsertAddressActivity.this.city = city;
                FNInsertAddressActivity.this.district = area;
                KLog.debug("--" + province + "--" + city + "--" + area);
                cityText.setText(province + "-" + city + "-" + area);
                // The postcode is only logged and is never sent with the address.
                KLog.debug(postcode);
            }

            @Override
            public void onCancel() {
                //取消
            }
        });
    }

    /**
     * Builds the request map on top of OkFactoryUtils.newParams. Edit mode adds address_id, so an
     * address with id 42 sends "42". The default flag is sent as "1" or "0" from the checkbox.
     */
    public final Map<String, String> buildParams(String username, String phone, String detail) {
        Map<String, String> map = OkFactoryUtils.newParams();
        if (addressType == 1) { //修改
            map.put("address_id", String.valueOf(addressData.getId()));
        }
        map.put("xingming", username);
        map.put("mobile", phone);
        map.put("sheng", province);
        map.put("shi", city);
        map.put("qu", district);
        map.put("address", detail);
        map.put("default", checkbox.isChecked() ? String.valueOf(1) : String.valueOf(0));
        return map;
    }

    @Override
    public void onAddressInserted(String addressBean) {

        loadingDialog.dismiss();
        showToast(addressBean);
        EventBusUtil.post(new FNAddressMessage(true));
        finish();
    }

    @Override
    public void onAddressUpdated(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        EventBusUtil.post(new FNAddressMessage(true));
        finish();
    }

    @Override
    public void showErrorCode(String warning, int type) {
        super.showErrorCode(warning, type);
        loadingDialog.dismiss();
        showToast(warning);
    }
}
