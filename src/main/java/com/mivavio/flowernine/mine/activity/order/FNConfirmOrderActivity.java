/*
 * Drives the order confirmation screen: it takes the selected cart items and starting totals from
 * the launch intent, asks the presenter for price, gift and default-address data, and renders them
 * through FNConfirmOrderAdapter. Two flags, priceLoaded and giveawayLoaded, record which server
 * answers have arrived, and sendOrder refuses to submit until both are true and an address is set.
 * Gift choices made in FNJune1ActivitiesDialog are stored in june1ReturnList and copied back into
 * june1ZengList whenever the dialog or the order needs them. Quantity and address changes arrive
 * as EventBus events and reset the matching state, while presenter callbacks dismiss the loading
 * dialog and refresh totals and gift rows.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNOrderPriceCountEvent;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.common.module.view.dialog.FNInputTextMsgDialog;
import com.data.module.bean.mine.FNCreatePriceBean;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.data.module.bean.mine.car.FNCarGiveBean;
import com.data.module.bean.mine.car.FNPriceBean;
import com.data.module.bean.mine.order.FNCreateOrderBean;
import com.data.module.mvp.BaseMvpActivity;
import com.data.module.util.FNJsonEntity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.order.FNConfirmOrderAdapter;
import com.mivavio.flowernine.mine.presenter.I.IConfirmView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.shopbag.adapter.FNShopJune1ZengAdapter;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.widget.dialog.FNJune1ActivitiesDialog;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1ReturnEntity;
import com.mivavio.flowernine.widget.eventbus.FNAddressMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class FNConfirmOrderActivity extends BaseMvpActivity<MineContract.CarCreateOrderPresenter> implements IConfirmView {

    /**
     * The left item closes the screen; the right item added in initListener opens customer chat.
     */
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.orderRemarks)
    public TextView orderRemarks;
    @BindView(R.id.submitOrder)
    public RoundTextView submitOrder;

    /**
     * Set to the current screen in initView; being static, it refers to the most recently
     * initialised FNConfirmOrderActivity.
     */
    public static FNConfirmOrderActivity instance;
    @BindView(R.id.linearParent)
    public LinearLayout linearParent;

    /**
     * Created once in setupRecyclerView and still null when the launch list is empty, which is why
     * several callbacks check it for null.
     */
    public FNConfirmOrderAdapter adapter;
    /**
     * Empty until onCreateOrder stores the server's id; once set, sendOrder goes straight to
     * payment for that order instead of creating another.
     */
    public String orderId = "";
    @BindView(R.id.juneTip)
    public TextView juneTip;
    /**
     * Total, count and points shown by updatePriceText; seeded from the intent and overwritten by
     * onPrice, onCreatePrice or a quantity event.
     */
    public double price;
    public int number;
    /**
     * Purchase type from the intent, default 1; type 3 uses cart line ids in buildOrderParams and
     * fetches price and gifts through separate requests.
     */
    public int type;
    public int integral; // 积分

    /**
     * Shipping address; while null, sendOrder only shows a toast. Filled by the default-address
     * lookup and by FNAddressMessage events.
     */
    public FNAddressListBean.ContentDTO.DataDTO address;
    public List<FNShopBagEntity> shopBagList;

    public EmptyLayout emptyLayout;// 空白视图
    public FlowerLoadingDialog loadingDialog;

    public FNJune1ActivitiesDialog june1Dialog;
    /**
     * Both flags must be true before sendOrder submits; each request path sets up front the flag
     * it will not wait for, e.g. type 3 starts with priceLoaded true because it keeps the intent
     * price.
     */
    public boolean priceLoaded = false;    // 价格已拉取
    public boolean giveawayLoaded = false; // 赠送已拉取（不论是否展示弹窗）
    /**
     * Gift entities in the dialog's form; replaced by the intent extra (possibly null) in
     * setupRecyclerView and rebuilt from june1ReturnList by copyReturnsToJune1.
     */
    public List<FNJune1Entity> june1ZengList = new ArrayList<>();
    /**
     * The stored gift choice, written by copyJune1ToReturns and cleared whenever the current gift
     * offer turns out empty.
     */
    public List<FNJune1ReturnEntity> june1ReturnList = new ArrayList<>();
    /**
     * Scratch list rebuilt on each submit into the gift JSON passed to createOrder.
     */
    public List<FNJsonEntity.ByOrderJson> orderJsonList = new ArrayList<>();
    /**
     * Latest gift offer in FNCarGiveBean form, whichever response or event produced it; null until
     * the first one arrives.
     */
    public FNCarGiveBean.ContentDTO giveaway = null;

    /**
     * Entry point with no points and no preselected gifts.
     */
    public static void start(Context context, List<FNShopBagEntity> selectShopBagList, int type, int number, double price) {
        startWithIntegral(context, selectShopBagList, type, number, price, 0, null);
    }

    /**
     * Both lists travel as Serializable extras under the keys list and june1Zeng, which initData
     * and setupRecyclerView read back.
     */
    public static void startWithIntegral(Context context, List<FNShopBagEntity> selectShopBagList, int type, int number, double price, int integral, List<FNJune1Entity> June1Zeng) {
        Intent intent = new Intent(context, FNConfirmOrderActivity.class);
        intent.putExtra("list", (Serializable) selectShopBagList);
        intent.putExtra("type", type);
        intent.putExtra("number", number);
        intent.putExtra("price", price);
        intent.putExtra("integral", integral);
        intent.putExtra("june1Zeng", (Serializable) June1Zeng);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Publishes this screen through the static instance field.
        instance = this;
        loadingDialog = new FlowerLoadingDialog(this);
        emptyLayout = new EmptyLayout(this, linearParent);
        // The loading state stays until setupRecyclerView switches to content or initData switches
        // to the empty view.
        emptyLayout.showLoading();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Adds the right-hand chat button; clicks on either side are told apart by view id below.
        TitleBarItem titleBarItem = new TitleBarItem(ContextCompat.getDrawable(this, R.drawable.icon_titlebar_white_news));
        mTitlebar.addRightItem(titleBarItem);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int viewId) {
                if (viewId == R.id.left_layout) {
                    finish();
                } else if (viewId == R.id.right_layout) {
                    FNLoginUtils.openCustomerChat(FNConfirmOrderActivity.this);
                }
            }
        });
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    sendOrder();
                }
            }
        });
        orderRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    openRemarkDialog();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Unchecked cast of the extra; a missing or empty list shows the empty view and sends no
        // requests at all.
        shopBagList = (List<FNShopBagEntity>) getIntent().getSerializableExtra("list");
        if (shopBagList != null && shopBagList.size() > 0) {
            number = getIntent().getIntExtra("number", 0);
            price = getIntent().getDoubleExtra("price", 0);
            type = getIntent().getIntExtra("type", 1);
            integral = getIntent().getIntExtra("integral", 0);
            // Shows the intent totals at once, before any server price arrives.
            updatePriceText(number, price, integral);
    
            setupRecyclerView();
            
            // Type 3 keeps the intent price and only asks for the gift offer, with no dialog;
            // other types get price and gifts together from loadCreatePrice, so the gift flag is
            // set immediately.
            if (type == 3) {
                priceLoaded = true;
                presenter.getCarGiveaway(buildOrderParams()[0], false);
            } else {
                giveawayLoaded = true;
                String[] params = buildOrderParams();
                String propIds = params[4];
                // Sends goods ids, counts and competition types, the last as an empty string when
                // none exist.
                presenter.loadCreatePrice(type, params[0], params[1],
                        !AppStringUtils.isEmpty(propIds) ? propIds : "");
            }
    
            // 默认地址
            presenter.loadAddressList(1);
        } else {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public MineContract.CarCreateOrderPresenter createPresenter() {
        return new MineImpl.CarCreateOrderImpl();
    }

    /**
     * Builds the list view once, then fills it from shopBagList and the intent's gifts and shows
     * the content.
     */
    public final void setupRecyclerView() {
        if (adapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FNConfirmOrderAdapter(this);
            mRecyclerview.setAdapter(adapter);
            mRecyclerview.smoothScrollToPosition(0);
        }

        // 类型为3的商品数量设为1
        for (FNShopBagEntity shopBagEntity : shopBagList) {
            // Because buildOrderParams reads getCount, these items are also submitted with a count
            // of 1.
            if (shopBagEntity.getGoodsType().intValue() == 3) {
                shopBagEntity.setCount(1);
            }
        }

        // 接收附带 June1 数据并展开显示
        List<FNJune1Entity> incoming = (List<FNJune1Entity>) getIntent().getSerializableExtra("june1Zeng");
        // Overwrites the initialised empty list, so june1ZengList is null when no gifts were
        // passed; later code null-checks it.
        june1ZengList = incoming;
        if (june1ZengList != null && june1ZengList.size() > 0) {
            // Stores the preselected gifts as the current choice, so sendOrder and the dialog see
            // them before the user opens the dialog.
            copyJune1ToReturns(june1ZengList);
            // Gift rows are set only when the expanded list is non-empty.
            List<FNJune1Entity> expanded = FNJune1ActivitiesDialog.expandEntities(june1ZengList);
            if (expanded.size() > 0) {
                adapter.setJune1Zeng(true, expanded);
            }
        }

        adapter.setShopBagData(shopBagList, type);
        // The address starts empty; onDefaultAddress or an address event fills it later.
        adapter.setAddress(null);
        adapter.setZengClickListener(new FNShopJune1ZengAdapter.OnViewClickListener() {
            @Override
            public void onItemClick() {
                // Taps are ignored until priceLoaded is true; the cached offer is reused,
                // otherwise it is fetched again with the dialog requested.
                if (FNCheckClickUtils.isValidClick() && priceLoaded) {
                    // 赠送已拉取，直接展示弹窗
                    if (giveaway != null) {
                        showGiveawayDialog(giveaway.getTip(),
                                giveaway.getGiveawayNum(),
                                giveaway.getGiveawayList());
                    } else {
                        // 没有赠送数据时重新拉取
                        loadingDialog.showLoading();
                        presenter.getCarGiveaway(buildOrderParams()[0], true);
                    }
                }
            }
        });

        //设置默认布局
        emptyLayout.showContent();
    }

    // 订单备注
    public final void openRemarkDialog() {
        // A new dialog each time, prefilled with the current remark; a sent message replaces the
        // remark text, which sendOrder trims and submits.
        FNInputTextMsgDialog inputTextMsgDialog = new FNInputTextMsgDialog(this);
        inputTextMsgDialog.show();
        inputTextMsgDialog.setText(orderRemarks.getText().toString());
        inputTextMsgDialog.setmOnTextSendListener(new FNInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                orderRemarks.setText(msg);
            }
        });
    }

    @Override
    public void onPrice(FNPriceBean.ContentDTO data) {
        // Answers the loadPrice request made after a type 3 quantity change; points and price come
        // as strings and become 0 when absent.
        loadingDialog.dismissLoading();
        priceLoaded = true;
        // For example jifen "20" and price "99.5" give integral 20 and price 99.5.
        integral = data.getJifen() != null ? Integer.parseInt(data.getJifen()) : 0;
        price = data.getPrice() != null ? Double.parseDouble(data.getPrice()) : 0.00;
        updatePriceText(number, price, integral);
    }

    // 价格及赠送
    @Override
    public void onCreatePrice(FNCreatePriceBean.ContentDTO data) {
        // For non-type-3 orders the price and the gift offer arrive in this one response.
        loadingDialog.dismissLoading();
        priceLoaded = true;
        integral = data.getJifen();
        price = data.getPrice();
        updatePriceText(number, price, integral);
        // Converts the response's gift items to FNCarGiveBean items so the dialog, adapter and
        // sendOrder work on one type; a null or empty list becomes an empty list.
        FNCarGiveBean.ContentDTO giveawayBean = new FNCarGiveBean.ContentDTO();
        giveawayBean.setTip(data.getTip());
        giveawayBean.setGiveawayNum(data.getGiveawayNum());
        List<FNCarGiveBean.ContentDTO.GiveawayListDTO> giveawayListDTOList = new ArrayList<>();
        List<FNCreatePriceBean.ContentDTO.GiveawayListDTO> giveawayList = data.getGiveawayList();
        if (giveawayList != null && giveawayList.size() > 0) {
            for (FNCreatePriceBean.ContentDTO.GiveawayListDTO item : giveawayList) {
                FNCarGiveBean.ContentDTO.GiveawayListDTO giveawayListDTO = new FNCarGiveBean.ContentDTO.GiveawayListDTO();
                giveawayListDTO.setId(item.getId());
                giveawayListDTO.setBaseImageUrl(item.getBaseImageUrl());
                giveawayListDTO.setGoodsclassIds(item.getGoodsclassIds());
                giveawayListDTO.setImage(item.getImage());
                giveawayListDTO.setImageUrl(item.getImageUrl());
                giveawayListDTO.setNameZh(item.getNameZh());
                giveawayListDTO.setPrice(item.getPrice());
                giveawayListDTO.setSizeNames(item.getSizeNames());
                giveawayListDTO.setSizeNamesAdult(item.getSizeNamesAdult());
                giveawayListDTO.setIsChild(item.getIsChild());
                giveawayListDTO.setImagesUrlArray(item.getImagesUrlArray());
                giveawayListDTOList.add(giveawayListDTO);
            }
        }
        giveawayBean.setGiveawayList(giveawayListDTOList);
        giveaway = giveawayBean;
        // Refreshes the tip and gift rows without opening the dialog.
        updateGiveawayView();
    }

    // 赠送
    @Override
    public void onCarGiveaway(FNCarGiveBean.ContentDTO data, boolean needShowDialog) {
        // The gift request counts as done even when the offer is empty, so an order without gifts
        // can still be submitted.
        loadingDialog.dismissLoading();
        giveawayLoaded = true;
        giveaway = data;
        List<FNCarGiveBean.ContentDTO.GiveawayListDTO> list = giveaway.getGiveawayList();
        // An offer counts only when giveawayNum is positive and the list has items; otherwise the
        // tip and gift rows are hidden and stored choices discarded.
        if (giveaway.getGiveawayNum() != null && giveaway.getGiveawayNum() > 0 && list != null && list.size() > 0) {
            // An empty tip leaves the tip view's visibility as it was.
            if (!AppStringUtils.isEmpty(data.getTip())) {
                juneTip.setVisibility(View.VISIBLE);
                juneTip.setText(data.getTip());
            }
            // 需要弹窗时才展示给用户选择赠品
            if (needShowDialog) {
                showGiveawayDialog(giveaway.getTip(), giveaway.getGiveawayNum(),
                        giveaway.getGiveawayList());
            }
            if (adapter != null) {
                // Previously chosen gifts are redisplayed; with none, the gift row is shown with
                // no items.
                if (june1ZengList != null && june1ZengList.size() > 0) {
                    List<FNJune1Entity> expanded = FNJune1ActivitiesDialog.expandEntities(june1ZengList);
                    if (expanded.size() > 0) {
                        adapter.setJune1Zeng(true, expanded);
                    }
                } else {
                    // 暂无已选赠品
                    adapter.setJune1Zeng(true, null);
                }
            }
        } else {
            if (adapter != null) {
                adapter.setJune1Zeng(false, null);
            }
            juneTip.setVisibility(View.GONE);
            // Both lists are cleared in place so an earlier choice is not sent with the order.
            if (june1ZengList != null && june1ZengList.size() > 0) {
                june1ZengList.clear();
            }
            if (june1ReturnList != null && june1ReturnList.size() > 0) {
                june1ReturnList.clear();
            }
        }
    }

    /**
     * 弹窗展示活动信息
     */
    public final void showGiveawayDialog(String tip, int giveawayNum, List<FNCarGiveBean.ContentDTO.GiveawayListDTO> giveawayList) {
        // 展示选择赠送礼物
        if (giveawayList == null || giveawayList.size() <= 0) {
            // With nothing to choose from, no dialog is built.
            return;
        }
        // Each offered item becomes a free entity: the original price is kept as line price, price
        // is "0.00" and the count starts at 1.
        List<FNJune1Entity> entities = new ArrayList<>();
        for (FNCarGiveBean.ContentDTO.GiveawayListDTO item : giveawayList) {
            FNJune1Entity entity = new FNJune1Entity();
            entity.setId(item.getId());
            entity.setLinePrice(item.getPrice());
            entity.setPrice("0.00");
            entity.setNumber(1);
            entity.setImageUrl(item.getImageUrl());
            entity.setTitle(item.getNameZh());
            entity.setSizeNames(item.getSizeNames());
            entity.setSizeNamesAdult(item.getSizeNamesAdult());
            entity.setIsChild(item.getIsChild());
            entity.setImagesUrlArray(item.getImagesUrlArray());
            entities.add(entity);
        }

        if (entities.size() > 0) {
            // A fresh dialog replaces the earlier reference on every call, so isShowing is checked
            // on the new one; nothing is shown while the screen is finishing.
            june1Dialog = new FNJune1ActivitiesDialog(this);
            if (!isFinishing() && !june1Dialog.isShowing()) {
                june1Dialog.show();
                // Settings are applied after show(): the total the user must pick, the tip and the
                // offered items.
                june1Dialog.setTotalCount(giveawayNum);
                june1Dialog.setTipText(tip);
                june1Dialog.setZengEntities(entities);
                // Restores the previous choice from june1ReturnList, which also rebuilds
                // june1ZengList.
                List<FNJune1Entity> selected = copyReturnsToJune1();
                if (selected != null && selected.size() > 0) {
                    june1Dialog.showSelectedEntities(selected);
                }
                june1Dialog.setSubmitListener(new FNJune1ActivitiesDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(List<FNJune1Entity> selectedJune1List, List<FNJune1Entity> zengEntities) {
                        KLog.json(JsonParser.toJson(selectedJune1List));
                        // Only the selected list is stored as the choice, while the adapter
                        // receives the dialog's zengEntities list for display.
                        copyJune1ToReturns(selectedJune1List);
                        if (adapter != null) {
                            adapter.setJune1Zeng(true, zengEntities);
                        }
                        june1Dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Checks run in order: address set, both responses loaded, gift count complete; then either
     * payment of an existing order or createOrder.
     */
    public final void sendOrder() {
        if (address == null) {
            showToast(getString(R.string.fn_order_not_address_str));
            return;
        }

        // Until both the price and the gift responses have arrived, only an error toast is shown.
        if (priceLoaded && giveawayLoaded) {
            // The current choice, or null when nothing has been chosen.
            List<FNJune1Entity> selectedJune1 = copyReturnsToJune1();
            // 赠送数量不足时，弹出选择，选满后才允许继续下单
            if (juneTip.getVisibility() == View.VISIBLE
                    && giveaway != null
                    && giveaway.getGiveawayNum() > 0) {
                // Counts units, not entries: giveawayNum 2 with one gift of number 1 gives 1,
                // which reopens the dialog and stops the submit, while one gift of number 2
                // passes.
                if (selectedJune1 != null && selectedJune1.size() > 0) {
                    int selectedCount = 0;
                    for (FNJune1Entity entity : selectedJune1) {
                        selectedCount += entity.getNumber();
                    }
                    if (selectedCount != giveaway.getGiveawayNum()) {
                        // 已选赠品数量与赠送总数不一致，弹出赠品选择
                        showGiveawayDialog(
                                giveaway.getTip(),
                                giveaway.getGiveawayNum(),
                                giveaway.getGiveawayList());
                        return;
                    }
                } else {
                    // 赠送存在但未选择任何赠品，弹出选择
                    showGiveawayDialog(
                            giveaway.getTip(),
                            giveaway.getGiveawayNum(),
                            giveaway.getGiveawayList());
                    return;
                }
            }

            // Rebuilt from scratch so a repeated submit does not send the gifts twice.
            if (orderJsonList != null && orderJsonList.size() > 0) {
                orderJsonList.clear();
            }
            if (selectedJune1 != null && selectedJune1.size() > 0) {
                for (FNJune1Entity entity : selectedJune1) {
                    FNJsonEntity.ByOrderJson orderJson = new FNJsonEntity.ByOrderJson();
                    KLog.debug(entity.getId());
                    // Each chosen gift becomes one JSON entry of id, count and size.
                    orderJson.setGoods_id(entity.getId());
                    orderJson.setGoods_num(entity.getNumber());
                    orderJson.setSize(entity.getSize());
                    orderJsonList.add(orderJson);
                }
            }
            KLog.debug("创建订单");
            // An order already created on an earlier tap goes straight to payment with the current
            // totals.
            if (!AppStringUtils.isEmpty(orderId)) {
                FNPayModeActivity.start(FNConfirmOrderActivity.this, orderId, price, number, integral);
            } else {
                Integer aid = address.getId();
                String[] params = buildOrderParams();
                loadingDialog.showLoading();
                String mark = orderRemarks.getText().toString().trim();
                // Arguments in the presenter's order: type, goods types, ids, count, sizes,
                // address id, competition types, gift JSON or empty string, trimmed remark.
                presenter.createOrder(type, params[3], params[0], number,
                        params[2], aid, !AppStringUtils.isEmpty(params[4]) ? params[4] : "",
                        orderJsonList.size() > 0 ? JsonParser.toJson(orderJsonList) : "", mark);
            }
        } else {
            showToast(getString(R.string.error_message));
        }
    }

    // 创建订单
    @Override
    public void onCreateOrder(FNCreateOrderBean.ContentDTO data) {
        // Keeps the order id so a later submit reuses this order.
        loadingDialog.dismissLoading();
        orderId = data.getOrderId();
        // isPay 1 shows the pay-success tip, closes the order screens through FNLoginUtils and
        // opens the success screen; any other value posts FNPaySuccessMessage(false) and opens the
        // payment screen with the type.
        if (data.getIsPay() == 1) {
            showToast(getString(R.string.fn_pay_success_tip));
            FNLoginUtils.finishOrderActivities();
            FNPaySuccessActivity.start(FNConfirmOrderActivity.this);
        } else {
            EventBusUtil.post(new FNPaySuccessMessage(false));
            FNPayModeActivity.launch(FNConfirmOrderActivity.this, orderId, price, number, integral, type);
        }
    }

    // 获取默认地址
    @Override
    public void onDefaultAddress(FNAddressListBean.ContentDTO data) {
        // Only an address flagged default is used; with none, address stays null and sendOrder
        // asks for one.
        address = findDefaultAddress(data.getData());
        if (adapter != null) {
            adapter.setAddress(address);
        }
    }

    //网络接口请求失败回调
    @Override
    public void showErrorCode(String errorMsg, int type) {
        // Both failure callbacks hide the loading dialog so a failed request does not leave it on
        // screen.
        super.showErrorCode(errorMsg, type);
        loadingDialog.dismissLoading();
        showToast(errorMsg);
    }

    //请求数据提示界面设置--空数据
    @Override
    public void onLoadError() {
        super.onLoadError();
        loadingDialog.dismissLoading();
        showToast(getString(R.string.empty_message));
    }

    /**
     * Returns five parallel comma-joined strings in cart order: [0] goods ids (cart line ids for
     * a cart purchase), [1] counts, [2] sizes, [3] types, [4] competition types. For example, two
     * items with ids 5 and 9 and counts 1 and 2 give "5,9" and "1,2".
     */
    public final String[] buildOrderParams() {
        // An empty shopBagList gives five empty strings.
        String[] array = new String[]{"", "", "", "", ""};
        StringBuilder goodsId = new StringBuilder();
        StringBuilder goodsCount = new StringBuilder();
        StringBuilder size = new StringBuilder();
        StringBuilder goodsType = new StringBuilder();
        StringBuilder goodId = new StringBuilder();
        for (int i = 0; i < shopBagList.size(); i++) {
            // The locals number and type shadow the fields; only the field this.type chooses
            // between cart line id and goods id.
            Integer goodsIds = this.type == 3 ? shopBagList.get(i).getId() : shopBagList.get(i).getGoodsId();
            Integer number = shopBagList.get(i).getCount();
            String sizes = shopBagList.get(i).getSpec();
            Integer type = shopBagList.get(i).getGoodsType();
            String title = shopBagList.get(i).getCompetitionType();
            // Separators go into every slot even when a value is empty, so positions stay aligned:
            // specs "M" and null give "M,".
            if (i > 0) {
                goodsId.append(",");
                goodsCount.append(",");
                size.append(",");
                goodsType.append(",");
                goodId.append(",");
            }
            goodsId.append(goodsIds);
            goodsCount.append(number);
            if (!AppStringUtils.isEmpty(sizes)) {
                size.append(sizes);
            }
            goodsType.append(type);
            if (!AppStringUtils.isEmpty(title)) {
                goodId.append(title);
            }
        }
        array[0] = goodsId.toString();
        array[1] = goodsCount.toString();
        array[2] = size.toString();
        array[3] = goodsType.toString();
        array[4] = goodId.toString();
        return array;
    }

    /**
     * 将 FNJune1Entity 列表拷贝到 june1ReturnList
     */
    public final void copyJune1ToReturns(List<FNJune1Entity> src) {
        // Replaces the stored choice with new FNJune1ReturnEntity objects copied field by field;
        // src is iterated directly, so it must not be null.
        if (june1ReturnList != null && june1ReturnList.size() > 0) {
            june1ReturnList.clear();
        }
        for (FNJune1Entity s : src) {
            FNJune1ReturnEntity returnEntity = new FNJune1ReturnEntity();
            returnEntity.setId(s.getId());
            returnEntity.setImagesUrlArray(s.getImagesUrlArray());
            returnEntity.setImageUrl(s.getImageUrl());
            returnEntity.setIsChild(s.getIsChild());
            returnEntity.setLinePrice(s.getLinePrice());
            returnEntity.setSize(s.getSize());
            returnEntity.setPrice(s.getPrice());
            returnEntity.setNumber(s.getNumber());
            returnEntity.setTitle(s.getTitle());
            returnEntity.setSizeNames(s.getSizeNames());
            returnEntity.setSizeNamesAdult(s.getSizeNamesAdult());
            june1ReturnList.add(returnEntity);
        }
    }

    /**
     * 将 june1ReturnList 深拷贝回 june1ZengList 并返回
     */
    public final List<FNJune1Entity> copyReturnsToJune1() {
        // Returns null and leaves june1ZengList untouched when no choice is stored.
        if (june1ReturnList != null && june1ReturnList.size() > 0) {
            // june1ZengList can be null when the launch intent carried no gifts.
            if (june1ZengList == null) {
                june1ZengList = new ArrayList<>();
            } else if (june1ZengList.size() > 0) {
                june1ZengList.clear();
            }
            for (FNJune1ReturnEntity r : june1ReturnList) {
                FNJune1Entity entity = new FNJune1Entity();
                entity.setId(r.getId());
                entity.setLinePrice(r.getLinePrice());
                entity.setIsChild(r.getIsChild());
                entity.setSize(r.getSize());
                entity.setSizeNames(r.getSizeNames());
                entity.setPrice(r.getPrice());
                entity.setTitle(r.getTitle());
                entity.setImagesUrlArray(r.getImagesUrlArray());
                entity.setImageUrl(r.getImageUrl());
                entity.setNumber(r.getNumber());
                entity.setSizeNamesAdult(r.getSizeNamesAdult());
                june1ZengList.add(entity);
            }
            // The field itself is returned, so callers share the list that later calls rebuild.
            return june1ZengList;
        }
        return null;
    }

    public final void updatePriceText(int number, double price, int integral) {
        // The total gets a points suffix only when integral is positive: integral 20 appends "+"
        // and the formatted points, while 0 shows the price alone.
        count.setText(FNStringUtils.getFormattedString(R.string.fn_pay_mode_mony_count_str, number));
        if (integral > 0) {
            total.setText(FNStringUtils.getFormattedString(R.string.fn_bag_total_str, FNUtils.formatPrice(price)) +
                    "+" + FNStringUtils.getFormattedString(R.string.fn_integral_str, integral));
        } else {
            total.setText(FNStringUtils.getFormattedString(R.string.fn_bag_total_str, FNUtils.formatPrice(price)));
        }
    }

    // 地址变更事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataList(FNAddressMessage message) {
        // Only messages not flagged selected change the address; null address data clears it.
        if (!message.isSelected()) {
            if (message.getAddressData() != null) {
                address = message.getAddressData();
                adapter.setAddress(address);
            } else {
                address = null;
                adapter.setAddress(null);
            }
        }
    }

    // 数量变更后更新价格
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataNumber(FNOrderPriceCountEvent event) {
        // Ignored once the screen is finishing; the price flag is cleared first so submission
        // waits for the new totals.
        if (event != null && !isFinishing()) {
            number = event.getNumber();
            priceLoaded = false;
            // An event without items leaves priceLoaded false, so sendOrder shows the error toast
            // until a later event or response sets it.
            if (event.getList() != null && event.getList().size() > 0) {
                shopBagList = event.getList();
                adapter.setShopBagData(shopBagList, type);
                // Type 3 fetches price and gift offer again; onPrice and onCarGiveaway set the two
                // flags back.
                if (type == 3) {
                    giveawayLoaded = false;
                    String[] params = buildOrderParams();
                    String goodsId = params[0];
                    presenter.loadPrice(goodsId);
                    // buildOrderParams runs a second time here for the same ids.
                    presenter.getCarGiveaway(buildOrderParams()[0], false);
                    
                } else {
                    // Other types take price, points and the gift offer from the event itself,
                    // converted the same way as in onCreatePrice.
                    priceLoaded = true;
                    integral = event.getIntegral();
                    price = event.getPrice();
                    updatePriceText(number, price, integral);
                    // 赠送
                    FNCarGiveBean.ContentDTO giveawayBean = new FNCarGiveBean.ContentDTO();
                    giveawayBean.setTip(event.getTip());
                    giveawayBean.setGiveawayNum(event.getGiveawayNum());
                    List<FNCarGiveBean.ContentDTO.GiveawayListDTO> giveawayListDTOList = new ArrayList<>();
                    List<FNOrderPriceCountEvent.GiveawayListDTO> giveawayList = event.getGiveawayList();
                    if (giveawayList != null && giveawayList.size() > 0) {
                        for (FNOrderPriceCountEvent.GiveawayListDTO g : giveawayList) {
                            FNCarGiveBean.ContentDTO.GiveawayListDTO giveawayListDTO = new FNCarGiveBean.ContentDTO.GiveawayListDTO();
                            giveawayListDTO.setId(g.getId());
                            giveawayListDTO.setBaseImageUrl(g.getBaseImageUrl());
                            giveawayListDTO.setGoodsclassIds(g.getGoodsclassIds());
                            giveawayListDTO.setImage(g.getImage());
                            giveawayListDTO.setImageUrl(g.getImageUrl());
                            giveawayListDTO.setNameZh(g.getNameZh());
                            giveawayListDTO.setPrice(g.getPrice());
                            giveawayListDTO.setSizeNames(g.getSizeNames());
                            giveawayListDTO.setSizeNamesAdult(g.getSizeNamesAdult());
                            giveawayListDTO.setIsChild(g.getIsChild());
                            giveawayListDTO.setImagesUrlArray(g.getImagesUrlArray());
                            giveawayListDTOList.add(giveawayListDTO);
                        }
                    }
                    giveawayBean.setGiveawayList(giveawayListDTOList);
                    giveaway = giveawayBean;
                    updateGiveawayView();
                }
            }
        }
    }
    
    /***********获取默认地址*************/
    public static FNAddressListBean.ContentDTO.DataDTO findDefaultAddress(List<FNAddressListBean.ContentDTO.DataDTO> data) {
        // Returns the first address whose default flag is 1, or null for a null or empty list or
        // when none matches.
        if (data != null && data.size() > 0) {
            for (FNAddressListBean.ContentDTO.DataDTO addressItem : data) {
                if (addressItem.getDefaultX() == 1) {
                    return addressItem;
                }
            }
        }
        return null;
    }

    /**
     * 根据 giveaway 数据更新提示文案和 UI 样式（不触发 HTTP 请求、不弹窗）
     */
    public final void updateGiveawayView() {
        // Follows the same branches as onCarGiveaway but never opens the dialog or changes
        // giveawayLoaded; does nothing before an offer is cached.
        if (giveaway == null) {
            return;
        }
        List<FNCarGiveBean.ContentDTO.GiveawayListDTO> list = giveaway.getGiveawayList();
        // A missing or non-positive gift count, or no items, hides the tip and gift rows and drops
        // the stored choice.
        if (giveaway.getGiveawayNum() == null || giveaway.getGiveawayNum() <= 0 || list == null || list.size() <= 0) {
            if (adapter != null) {
                adapter.setJune1Zeng(false, null);
            }
            juneTip.setVisibility(View.GONE);
            if (june1ZengList != null && june1ZengList.size() > 0) {
                june1ZengList.clear();
            }
            if (june1ReturnList != null && june1ReturnList.size() > 0) {
                june1ReturnList.clear();
            }
            return;
        }

        // 有赠送数据
        if (!AppStringUtils.isEmpty(giveaway.getTip())) {
            juneTip.setVisibility(View.VISIBLE);
            juneTip.setText(giveaway.getTip());
        }

        if (adapter != null) {
            // Shows the existing choice if any, otherwise an empty gift row.
            if (june1ZengList != null && june1ZengList.size() > 0) {
                List<FNJune1Entity> expanded = FNJune1ActivitiesDialog.expandEntities(june1ZengList);
                if (expanded.size() > 0) {
                    adapter.setJune1Zeng(true, expanded);
                }
            } else {
                adapter.setJune1Zeng(true, null);
            }
        }
    }
}
