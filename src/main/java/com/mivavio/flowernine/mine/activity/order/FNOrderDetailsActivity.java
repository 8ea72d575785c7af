/*
 * Shows one order's details. The order passed in the launch Intent fills the status header and the
 * item list at once, and a presenter request fetches the full details; when they arrive,
 * onOrderDetails fills the prices, address, payment and delivery rows and then builds the list
 * adapter. Button taps lead to presenter calls or other screens. Results return through
 * onOrderCompleted, onOrderUpdated, onSuccess, showErrorCode and onLoadError, which dismiss the
 * loading dialog and then close the screen, reload through init, or show an error. Re-uploading an
 * item's image goes through a cropping picker, a file upload, and then a presenter call carrying
 * that item's id.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppDateMgr;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.IOUtil;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.common.module.util.glide.GlideEngine;
import com.common.module.view.dialog.FNCustomDialog;
import com.common.module.view.dialog.FNPhotoDialog;
import com.data.module.ResponseManager;
import com.data.module.bean.mine.order.FNOrderBean;
import com.data.module.bean.mine.order.FNOrderDetailsBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.address.FNAddressActivity;
import com.mivavio.flowernine.mine.adapter.order.FNOrderDetailsAdapter;
import com.mivavio.flowernine.mine.presenter.I.IOrderDetailsView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.FNStartUtils;
import com.mivavio.flowernine.widget.dialog.bean.FNOrderDetailsEntity;
import com.mivavio.flowernine.widget.eventbus.FNAddressMessage;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class FNOrderDetailsActivity extends BaseMvpActivity<MineContract.OrderDetailsPresenter> implements View.OnClickListener, IOrderDetailsView {

    /**
     * Static reference set to the newest instance in initData; updataAddress only acts when it is
     * non-null and not finishing.
     */
    public static FNOrderDetailsActivity activeInstance;
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.addressParent)
    public LinearLayout addressParent;
    @BindView(R.id.name)
    public TextView addressName;
    @BindView(R.id.mobile)
    public TextView addressMobile;
    @BindView(R.id.arrow)
    public ImageView arrow;
    @BindView(R.id.address)
    public TextView addressDetails;
    @BindView(R.id.parentRelative)
    public RelativeLayout parentRelative;
    @BindView(R.id.totalPrice)
    public TextView totalPrice;
    @BindView(R.id.summoneyPrice)
    public TextView summoneyPrice;
    @BindView(R.id.freightPrice)
    public TextView freightPrice;
    @BindView(R.id.createTime)
    public TextView createTime;
    @BindView(R.id.payOrder)
    public TextView payOrder;
    @BindView(R.id.deleteOrder)
    public RoundTextView deleteOrder;
    @BindView(R.id.orderNumber)
    public TextView orderNumber;
    @BindView(R.id.orderCopy)
    public TextView orderCopy;
    @BindView(R.id.orderType)
    public TextView orderType;
    @BindView(R.id.orderTypeIcon)
    public ImageView orderTypeIcon;
    @BindView(R.id.orderTypeTip)
    public TextView orderTypeTip;
    @BindView(R.id.typeRelative)
    public RelativeLayout typeRelative;
    @BindView(R.id.artParentRelative)
    public RelativeLayout artParentRelative;
    @BindView(R.id.artPrice)
    public TextView artPrice;
    @BindView(R.id.artLinePrice)
    public TextView artLinePrice;
    @BindView(R.id.distributionText)
    public TextView distributionText;      //配送方式
    @BindView(R.id.distributionLinear)
    public LinearLayout distributionLinear;
    @BindView(R.id.payTypeText)
    public TextView payTypeText;
    @BindView(R.id.payTypeLinear)
    public LinearLayout payTypeLinear;
    @BindView(R.id.payTimeLinear)
    public LinearLayout payTimeLinear;
    @BindView(R.id.payTimeText)
    public TextView payTimeText;
    /**
     * Wraps parentRelative and switches it between loading, content, empty and error states; it is
     * created in initData and every later state change goes through it.
     */
    public EmptyLayout emptyLayout;
    /**
     * Shown before each presenter action that changes the order, and dismissed in every result and
     * error callback.
     */
    public FlowerLoadingDialog loadingDialog;
    /**
     * Read again from the "DATA" extra on every init call; when it is null the screen shows the
     * empty state and no details request is made.
     */
    public FNOrderBean.ContentDTO.DataDTO orderData;  // 订单数据
    /**
     * Set only in onOrderDetails, so it stays null until the first details response;
     * buildChatDetailsEntity and updataAddress check it before use.
     */
    public FNOrderDetailsBean.ContentDTO detailsData;  // 订单详情数据
    /**
     * A new adapter is created on every setupRecyclerView call, so any listeners on an earlier
     * adapter are dropped with it.
     */
    public FNOrderDetailsAdapter orderDetailsAdapter;
    /**
     * Created lazily on first use and then reused; each showConfirmDialog call replaces its text
     * and confirm listener.
     */
    public FNCustomDialog customDialog;
    /**
     * Flattened rows for the list, rebuilt by buildEntityList and handed to the adapter; the chat
     * card and the graffiti check also read it.
     */
    public List<FNOrderDetailsEntity> entityList = new ArrayList<>();
    /**
     * Id reported by the adapter's re-upload tap, kept here until the picked image has been
     * uploaded and is passed to presenter.uploadImage.
     */
    public int clickedStatus = 0;

    /**
     * The order travels as a Serializable extra under the key "DATA", the key init reads back with
     * getSerializableExtra.
     */
    public static void launch(Context context, FNOrderBean.ContentDTO.DataDTO orderData) {
        Intent intent = new Intent(context, FNOrderDetailsActivity.class);
        intent.putExtra("DATA", orderData);
        context.startActivity(intent);
    }

    /**
     * Result of a presenter action: dismisses the loader, toasts the message, posts
     * FNPaySuccessMessage(true) on the event bus, then closes the screen unless it is already
     * finishing.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        loadingDialog.dismissLoading();
        showToast(result);
        EventBusUtil.post(new FNPaySuccessMessage(true));
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * A failed load replaces the page with the empty state instead of the error view with its
     * retry button.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        loadingDialog.dismissLoading();
        emptyLayout.showEmpty();
    }

    /**
     * Creates emptyLayout and loadingDialog, which init and every callback use without a null
     * check, so they must exist before any of those run.
     */
    @Override
    public void initData() {
        super.initData();
        activeInstance = this;
        emptyLayout = new EmptyLayout(FNOrderDetailsActivity.this, parentRelative);
        loadingDialog = new FlowerLoadingDialog(FNOrderDetailsActivity.this);
    }

    /**
     * Loading is delegated to init, the same method used for reloads and retries.
     */
    @Override
    public void loadData() {
        super.loadData();
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Places the status header below the status bar: top margin = status bar height + 28dp,
        // e.g. a 72px bar plus 28dp at 3x density (84px) gives 156px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, getStatusBarHeight() + ScreenUtils.dp2px(this, 28), 0, 0);
        typeRelative.setLayoutParams(layoutParams);

        // Adds the single right-hand title item; its clicks arrive with id right_layout and open
        // the customer service chat.
        TitleBarItem titleBarItem = new TitleBarItem(ContextCompat.getDrawable(this, R.drawable.icon_titlebar_white_news));
        mTitlebar.addRightItem(titleBarItem);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar view, int id) {
                if (id == R.id.left_layout) {
                    finish();
                } else if (id == R.id.right_layout) {   // 联系客服
                    // The chat entity is null until details and at least one list row exist, and
                    // it is passed on as it is.
                    FNLoginUtils.loginAndStartChat(FNOrderDetailsActivity.this, buildChatDetailsEntity());
                }
            }
        });

        // payOrder gets its listener in onOrderDetails instead, so it does nothing until details
        // arrive.
        orderCopy.setOnClickListener(this);
        deleteOrder.setOnClickListener(this);
    }

    @Override
    public MineContract.OrderDetailsPresenter createPresenter() {
        return new MineImpl.OrderDetailsImpl();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Can run more than once (first load, after onOrderUpdated, from the error retry), so each
     * step overwrites earlier state instead of adding to it.
     */
    public final void init() {

        emptyLayout.showLoading();
        orderData = (FNOrderBean.ContentDTO.DataDTO) getIntent().getSerializableExtra("DATA");

        if (orderData != null) {
            // The request is asynchronous; its answer arrives in onOrderDetails, or in
            // showErrorCode on failure, while the header below is filled at once from the
            // list-level order.
            presenter.loadOrderDetails(orderData.getId());
            orderType.setText(FNIdUtils.getStatusText(orderData.getStatus()));
            Drawable orderStatusIcon = FNIdUtils.getStatusIcon(this, orderData.getStatus());
            // A null icon leaves the previous background in place.
            if (orderStatusIcon != null) {
                orderTypeIcon.setBackground(orderStatusIcon);
            }
            orderTypeTip.setText(FNIdUtils.getStatusMessage(orderData.getStatus()));
            buildEntityList();

            // Status 0 shows the pay button with fn_order_adapter_pay_str and the delete button;
            // status 1 shows the button with fn_order_submit_order_str and hides delete; any other
            // status hides the pay button and shows delete. Later code tells status 1 apart only
            // by this button text.
            payOrder.setVisibility(orderData.getStatus() == 0 || orderData.getStatus() == 1 ? View.VISIBLE : View.GONE);
            deleteOrder.setVisibility(orderData.getStatus() == 1 ? View.GONE : View.VISIBLE);
            payOrder.setText(getString(orderData.getStatus() == 1 ? R.string.fn_order_submit_order_str : R.string.fn_order_adapter_pay_str));
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Skipped while the activity is finishing; each dialog choice starts its picker and then
     * dismisses the dialog.
     */
    public final void showPhotoDialog() {
        if (!isFinishing()) {
            FNPhotoDialog photoDialog = new FNPhotoDialog(FNOrderDetailsActivity.this);
            photoDialog.show();
            photoDialog.setOnAlbumListener(new FNPhotoDialog.OnAlbumListener() {
                @Override
                public void onCamera() {//打开摄像头
                    if (!isFinishing()) {
                        // The camera is opened only if FNUtils.hasCamera reports one; otherwise a
                        // toast is shown. Request code 188 is the one onActivityResult handles.
                        if (FNUtils.hasCamera(FNOrderDetailsActivity.this)) {
                            PictureSelector.create(FNOrderDetailsActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .setStatusBarColorPrimaryDark(ContextCompat.getColor(FNOrderDetailsActivity.this, R.color.picture_color_grey))
                                    .setCropTitleBarBackgroundColor(ContextCompat.getColor(FNOrderDetailsActivity.this, R.color.picture_color_grey))
                                    .setCropStatusBarColorPrimaryDark(ContextCompat.getColor(FNOrderDetailsActivity.this, R.color.picture_color_grey))
                                    .setCropTitleColor(ContextCompat.getColor(FNOrderDetailsActivity.this, R.color.white))
                                    .isSingleDirectReturn(true)
                                    .enableCrop(true)// 是否裁剪
                                    .compress(false)// 是否压缩
                                    .circleDimmedLayer(false)// 是否圆形裁剪
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .showCropFrame(true)// 是否显示裁剪矩形边框
                                    .showCropGrid(true)//是否显示裁剪矩形网格
                                    .forResult(188);//结果回调onActivityResult code
                        } else {
                            showToast(getString(R.string.fn_non_support_camera_tip));
                        }
                    }
                    // Dismisses the dialog in every case, even when the camera was not opened.
                    photoDialog.dismiss();
                }

                @Override
                public void onAlbum() {//打开相册
                    openGalleryPicker();
                    photoDialog.dismiss();
                }
            });
        }
    }

    public final void openGalleryPicker() {
        // Single selection, four images per row, no camera tile, cropping on and compression off;
        // the cropped result comes back under request code 188.
        PictureSelector.create(FNOrderDetailsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .isSingleDirectReturn(true)
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .circleDimmedLayer(false)// 是否圆形裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)//是否显示裁剪矩形网格
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 上传图片
     */
    public final void uploadImage(String path) {
        // Two steps: the file goes to ResponseManager first, and the string it returns goes with
        // clickedStatus to presenter.uploadImage. On success the loader stays up until a presenter
        // callback dismisses it; on failure it is only dismissed, with no message.
        if (!isFinishing()) {
            loadingDialog.showLoading();
            ResponseManager.uploadCompressedFilePath(FNOrderDetailsActivity.this, path, new ResponseManager.OnUploadCallback() {
                @Override
                public void onUploadSuccess(String result) {
                    presenter.uploadImage(clickedStatus, result);
                }

                @Override
                public void onUploadFailed(String result) {
                    loadingDialog.dismissLoading();
                }
            });
        }
    }

    /**
     * The status argument chooses the confirm action: -2 only closes the dialog, 1 calls
     * confirmReceipt, and any other value calls hideOrder. For example, submitting with a failed
     * graffiti review passes -2, so confirming does nothing.
     */
    public final void showConfirmDialog(String content, final int status) {
        if (customDialog == null) {
            customDialog = new FNCustomDialog(this);
        }
        // show is skipped if the dialog is already open, but its content and listener are still
        // replaced, so the dialog always reflects the latest call.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
        customDialog.setContent(content);
        customDialog.setConfirmActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the click check fails the dialog stays open; a value of 0 is sent as the
                // order id when orderData is null.
                if (FNCheckClickUtils.isValidClick()) {
                    if (status != -2) {
                        loadingDialog.showLoading();
                        if (status == 1) {   // 提交订单
                            presenter.confirmReceipt(orderData != null ? orderData.getId().intValue() : 0);
                        } else {    // 删除订单、取消订单
                            presenter.hideOrder(orderData != null ? orderData.getId().intValue() : 0);
                        }
                    }
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns null unless the order, the details and at least one row are present. The card uses
     * the first row, which buildEntityList makes the first main item.
     */
    public final FNChatDetailsEntity buildChatDetailsEntity() {
        FNChatDetailsEntity chatDetailsEntity = new FNChatDetailsEntity();
        if (orderData != null) {
            if (detailsData != null) {
                if (entityList != null && entityList.size() > 0) {
                    FNOrderDetailsEntity orderDetailsEntity = entityList.get(0);
                    chatDetailsEntity.setTitle(orderDetailsEntity.getTitle());
                    chatDetailsEntity.setHerfUrl("");
                    chatDetailsEntity.setType(2);
                    // With points the price reads like "99.00+" followed by fn_integral_str
                    // formatted with the points, e.g. 50; without points it is the plain summoney.
                    if (detailsData.getShouldJifen() > 0) {  // 有积分
                        chatDetailsEntity.setPrice(detailsData.getSummoney() + "+" + FNStringUtils.getFormattedString(R.string.fn_integral_str, detailsData.getShouldJifen()));
                    } else {
                        chatDetailsEntity.setPrice(detailsData.getSummoney());
                    }
                    chatDetailsEntity.setImageUrl(orderDetailsEntity.getImageUrl());
                    chatDetailsEntity.setSubTitle("订单号：" + orderData.getOrderNumber());
                    return chatDetailsEntity;
                }
            }
        }
        return null;
    }

    public final void setupRecyclerView() {
        // With an empty list nothing is set up, so no adapter is attached and the list stays as it
        // was.
        if (entityList.size() > 0) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            orderDetailsAdapter = new FNOrderDetailsAdapter(this, orderData);
            mRecyclerview.setAdapter(orderDetailsAdapter);
            orderDetailsAdapter.setNewData(entityList);

            // Only in the submit state: any row with a failed graffiti review switches the button
            // background to fn_color_676767, otherwise fn_color_333333.
            if (payOrder.getText().toString().equals(getString(R.string.fn_order_submit_order_str))) {   // 提交订单
                boolean hasGraffitiAuditFailed = hasGraffitiAuditFailed(entityList);
                KLog.log(hasGraffitiAuditFailed);
                payOrder.setBackgroundColor(hasGraffitiAuditFailed ? ContextCompat.getColor(this, R.color.fn_color_676767) : ContextCompat.getColor(this, R.color.fn_color_333333));
            }
            orderDetailsAdapter.setOnItemClickListener(new OnItemClickListener<FNOrderDetailsEntity>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNOrderDetailsEntity fnDataEntity, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // Only main items (type 1) and giveaways (type 3) open a details page;
                        // part rows (type 2) ignore taps.
                        if (fnDataEntity.getType() == 1 || fnDataEntity.getType() == 3) {
                            FNStartUtils.openDetailsByType(FNOrderDetailsActivity.this, fnDataEntity.getAct(), fnDataEntity.getParams());
                        }
                    }
                }
            });

            orderDetailsAdapter.setListener(new FNOrderDetailsAdapter.OnStatusClick() {
                @Override
                public void onReUploadGraffiti(int id) {     // 重新上传
                    // Stores the tapped item's id before opening the picker, since the upload
                    // result arrives later through onActivityResult.
                    clickedStatus = id;
                    showPhotoDialog();
                }
            });
        }
    }

    /**
     * 是否有涂鸦审核失败
     */
    public final boolean hasGraffitiAuditFailed(List<FNOrderDetailsEntity> orderDetailsList) {
        // Returns true at the first entry whose graffiti review status is 2, and false for a null
        // or empty list.
        if (orderDetailsList != null && orderDetailsList.size() > 0) {
            for (FNOrderDetailsEntity orderDetailsEntity : orderDetailsList) {
                if (orderDetailsEntity.getGraffitiAuditStatus() == 2) {     // 2 审核失败
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 构建 Entity 数据
     */
    public final void buildEntityList() {
        // Flattens the order into rows: each purchased item is followed at once by its parts, and
        // all giveaways go last. Two items, the first with two parts, plus one gift give [item1,
        // part, part, item2, gift].
        orderNumber.setText(orderData.getOrderNumber());
        // createtime passes through String.valueOf and Long.parseLong before formatting, so it
        // must print as a whole number.
        createTime.setText(AppDateMgr.formatDateTime(Long.parseLong(String.valueOf(orderData.getCreatetime()))));
        // Clearing first keeps repeated init calls from adding the same rows again.
        if (entityList.size() > 0) {
            entityList.clear();
        }
        // Giveaways are read inside this block, so they only appear when the order has at least
        // one purchased item.
        if (orderData != null && orderData.getPersonalsuccess() != null && orderData.getPersonalsuccess().size() > 0) {
            for (FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO personalsuccessDTO : orderData.getPersonalsuccess()) {
                FNOrderDetailsEntity orderDetailsEntity = new FNOrderDetailsEntity();
                orderDetailsEntity.setId(personalsuccessDTO.getId());
                orderDetailsEntity.setAct(personalsuccessDTO.getAct());
                orderDetailsEntity.setImageUrl(personalsuccessDTO.getImageUrl());
                orderDetailsEntity.setNumber(personalsuccessDTO.getGoodsNum());
                orderDetailsEntity.setParams(String.valueOf(personalsuccessDTO.getParam()));
                orderDetailsEntity.setPrice(personalsuccessDTO.getPriceOne());
                orderDetailsEntity.setTitle(personalsuccessDTO.getName());
                orderDetailsEntity.setIntegral(personalsuccessDTO.getJifenOne());
                orderDetailsEntity.setPaymentMethodUser(personalsuccessDTO.getPaymentMethodUser());
                orderDetailsEntity.setSize(personalsuccessDTO.getCustomtailorVal().getSize());
                orderDetailsEntity.setBgImageUrl(personalsuccessDTO.getBgImageUrl());
                // Type 1 marks a main item; click handling and the graffiti check both depend on
                // this tag.
                orderDetailsEntity.setType(1);
                orderDetailsEntity.setCustomStatus(personalsuccessDTO.getCustomStatus());
                orderDetailsEntity.setGraffitiAuditStatus(personalsuccessDTO.getGraffitiAuditStatus());
                orderDetailsEntity.setCustomStatusArray(personalsuccessDTO.getCustomStatusArray());
                orderDetailsEntity.setGoodsId(String.valueOf(personalsuccessDTO.getGoodsId()));
                orderDetailsEntity.setHousekeeper(personalsuccessDTO.getHousekeeper());
                List<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO.PartsListDTO> partsListDTOS = personalsuccessDTO.getPartsList();
                entityList.add(orderDetailsEntity);
                if (partsListDTOS != null && partsListDTOS.size() > 0) {
                    for (FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO.PartsListDTO partsListDTO : partsListDTOS) {
                        FNOrderDetailsEntity orderPartsEntity = new FNOrderDetailsEntity();
                        // Part rows take their id, image, price and name from the part; act 8,
                        // quantity 1, zero points and payment method 1 are fixed, and type 2 marks
                        // them as parts.
                        orderPartsEntity.setId(partsListDTO.getId());
                        orderPartsEntity.setAct(8);
                        orderPartsEntity.setImageUrl(partsListDTO.getImageUrl());
                        orderPartsEntity.setNumber(1);
                        orderPartsEntity.setParams("");
                        orderPartsEntity.setPrice(partsListDTO.getPrice());
                        orderPartsEntity.setTitle(partsListDTO.getName());
                        orderPartsEntity.setIntegral(0);
                        orderPartsEntity.setPaymentMethodUser(1);
                        orderPartsEntity.setSize("");
                        orderPartsEntity.setBgImageUrl("");
                        orderPartsEntity.setType(2);
                        entityList.add(orderPartsEntity);
                    }
                }
            }
            List<FNOrderBean.ContentDTO.DataDTO.OrderGiveawayDTO> orderGiveawayList = orderData.getOrderGiveaway();
            if (orderGiveawayList != null && orderGiveawayList.size() > 0) {
                for (FNOrderBean.ContentDTO.DataDTO.OrderGiveawayDTO orderGiveawayDTO : orderGiveawayList) {
                    FNOrderDetailsEntity orderDetailsEntity = new FNOrderDetailsEntity();
                    // The giveaway's goods id serves both as the row id and as goodsId; type 3
                    // marks it as a giveaway.
                    orderDetailsEntity.setId(orderGiveawayDTO.getGoodsId());
                    orderDetailsEntity.setImageUrl(orderGiveawayDTO.getImageUrl());
                    orderDetailsEntity.setNumber(orderGiveawayDTO.getGoodsNum());
                    orderDetailsEntity.setPrice(orderGiveawayDTO.getPrice());
                    orderDetailsEntity.setTitle(orderGiveawayDTO.getName());
                    orderDetailsEntity.setIntegral(0);
                    orderDetailsEntity.setPaymentMethodUser(1);
                    orderDetailsEntity.setSize(orderGiveawayDTO.getSize());
                    orderDetailsEntity.setBgImageUrl("");
                    orderDetailsEntity.setAct(orderGiveawayDTO.getAct());
                    orderDetailsEntity.setParams(String.valueOf(orderGiveawayDTO.getParam()));
                    orderDetailsEntity.setType(3);
                    orderDetailsEntity.setGoodsId(String.valueOf(orderGiveawayDTO.getGoodsId()));

                    entityList.add(orderDetailsEntity);
                }
            }
        }
    }

    /**
     * ---------------------------Click----------------------------------
     */

    @Override
    public void onClick(View v) {
        // deleteOrder is hidden for status 1 in init, so the status passed from here goes to the
        // hideOrder branch of showConfirmDialog.
        switch (v.getId()) {
            case R.id.deleteOrder:  // 删除订单、取消订单
                if (FNCheckClickUtils.isValidClick()) {
                    showConfirmDialog(getString(R.string.fn_order_details_delete_tip), orderData != null ? orderData.getStatus() : 0);
                }
                break;
            case R.id.orderCopy:    // 复制-订单号
                if (FNCheckClickUtils.isValidClick()) {
                    // Copies the text shown in orderNumber, which init set from the order.
                    IOUtil.copyToClipboard(this, orderNumber.getText().toString());
                    showToast(getString(R.string.fn_logistics_copy_success_tip));
                }
                break;
        }
    }

    /**
     * Activity 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with request code 188 is handled. Each picked item that was cropped, and
        // whose cropped file decodes to a bitmap, is uploaded; uncropped items are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        if (media.isCut()) {
                            KLog.log("裁剪--" + media.getCutPath());
                            if (FNUtils.decodeBitmapFile(this, media.getCutPath()) != null) {
                                uploadImage(media.getCutPath());
                            }
                        }
                    }
                    break;

            }
        }
    }

    /**
     * 订单详情数据回调
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onOrderDetails(FNOrderDetailsBean.ContentDTO contentDTO) {
        // Stores the details for later use (chat card, address change), then fills every field
        // that depends on them.
        detailsData = contentDTO;

        // Payment time and method rows appear only when isPay is 1.
        if (contentDTO.getIsPay() == 1) {
            payTimeLinear.setVisibility(View.VISIBLE);
            payTypeLinear.setVisibility(View.VISIBLE);
            payTimeText.setText(contentDTO.getPayTimeText());
            payTypeText.setText(contentDTO.getPayTypeText());
        } else {
            payTimeLinear.setVisibility(View.GONE);
            payTypeLinear.setVisibility(View.GONE);
        }

        // When the two housekeeper prices are equal, the crossed-out price is hidden.
        artParentRelative.setVisibility(contentDTO.getHousekeeper() == 1 ? View.VISIBLE : View.GONE);
        if (artParentRelative.getVisibility() == View.VISIBLE) {
            artLinePrice.setVisibility(contentDTO.getHousekeeperPrice().equals(contentDTO.getHousekeeperPriceCrossed()) ? View.GONE : View.VISIBLE);
            artPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, contentDTO.getHousekeeperPrice()));
            // 有打折
            if (artLinePrice.getVisibility() == View.VISIBLE) {
                // setFlags replaces all paint flags with strike-through and anti-aliasing.
                artLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                artLinePrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, contentDTO.getHousekeeperPriceCrossed()));
            }
        }

        // The delivery row is shown only for a non-empty courier name.
        if (!AppStringUtils.isEmpty(contentDTO.getKuaidiCom())) {
            distributionLinear.setVisibility(View.VISIBLE);
            distributionText.setText(contentDTO.getKuaidiCom());
        } else {
            distributionLinear.setVisibility(View.GONE);
        }

        if (contentDTO.getShouldJifen() > 0) {   // 有积分
            // With points, the joined "sum+points" text is itself formatted into fn_money_str,
            // e.g. goods sum 80 with 20 points gives fn_money_str of "80+" plus the formatted
            // points.
            totalPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, contentDTO.getGoodsSum() + "+" + FNStringUtils.getFormattedString(R.string.fn_integral_str, contentDTO.getShouldJifen())));
            summoneyPrice.setText(FNStringUtils.getFormattedString(R.string.fn_order_details_summoney_str, contentDTO.getSummoney() + "+" + FNStringUtils.getFormattedString(R.string.fn_integral_str, contentDTO.getShouldJifen())));
        } else {
            totalPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, contentDTO.getGoodsSum()));
            summoneyPrice.setText(FNStringUtils.getFormattedString(R.string.fn_order_details_summoney_str, contentDTO.getSummoney()));
        }
        freightPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, contentDTO.getFreightmoney()));
        addressName.setText(contentDTO.getName());
        addressMobile.setText(contentDTO.getMobile());
        // Province, city, area and street are joined with no separator.
        addressDetails.setText(contentDTO.getProName() + contentDTO.getCityName() + contentDTO.getAreaName() + contentDTO.getAddressdetail());
        // The arrow shows only when the order status is neither 2 nor 3 and isFahuo is exactly 0;
        // a null isFahuo hides it. Only then does the address row get its click listener.
        arrow.setVisibility(
                orderData != null && orderData.getStatus() != 3 && orderData.getStatus() != 2 && contentDTO.getIsFahuo() != null && contentDTO.getIsFahuo() == 0
                        ? View.VISIBLE : View.GONE);
        if (arrow.getVisibility() == View.VISIBLE) {
            addressParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // Opens the address screen with -1; the chosen address returns as an
                        // FNAddressMessage handled by updataAddress.
                        FNAddressActivity.launch(FNOrderDetailsActivity.this, -1);
                    }
                }
            });
        }
        // Shows the content before the list is set up, so an order with no rows still shows its
        // totals and address.
        emptyLayout.showContent();
        setupRecyclerView();
        // A new listener replaces any earlier one each time details arrive. The submit text routes
        // to a confirm dialog; any other text opens the pay screen.
        payOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   // 提交订单 、 去支付
                if (FNCheckClickUtils.isValidClick()) {
                    if (payOrder.getText().toString().equals(getString(R.string.fn_order_submit_order_str))) {   // 提交订单
                        // A failed graffiti review turns the confirm into a plain close (status
                        // -2), so the order cannot be submitted.
                        if (hasGraffitiAuditFailed(entityList)) {        // 有涂鸦审核失败的
                            showConfirmDialog(getString(R.string.fn_order_details_hava_examine_failed_tip), -2);
                        } else {
                            showConfirmDialog(getString(R.string.fn_order_submit_order_str_tip), orderData != null ? orderData.getStatus() : 0);
                        }
                    } else {
                        // Double.parseDouble needs getSummoney to be a decimal string here, as it
                        // throws on anything else.
                        FNPayModeActivity.start(
                                FNOrderDetailsActivity.this,
                                String.valueOf(contentDTO.getId()),
                                Double.parseDouble(contentDTO.getSummoney()),
                                contentDTO.getGoodsNum(),
                                contentDTO.getShouldJifen());
                    }
                }
            }
        });
    }

    @Override
    public void onOrderCompleted(String s) {
        // Like onSuccess: dismisses the loader, toasts, posts FNPaySuccessMessage(true) and closes
        // the screen.
        loadingDialog.dismissLoading();
        showToast(s);
        EventBusUtil.post(new FNPaySuccessMessage(true));
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onOrderUpdated(String s) {
        // After a change the screen stays open and init reloads the header, the rows and the
        // details from scratch.
        loadingDialog.dismissLoading();
        showToast(s);
        init();
    }

    /**
     * 更新地址
     *
     * @param data 收货地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataAddress(FNAddressMessage data) {
        // Acts only for a saved address that is not a selection, and only once details exist; the
        // order is identified by detailsData's id and the new address by its own id.
        if (activeInstance != null && !activeInstance.isFinishing() && !data.isSelected() && data.isSaved()) {
            if (data.getAddressData() != null && detailsData != null) {
                loadingDialog.showLoading();
                presenter.changeAddress(detailsData.getId(), data.getAddressData().getId());
            }
        }
    }

    @Override
    public void showErrorCode(String statusMessage, int code) {
        // Code 10000 only shows a toast and keeps the current content. Any other code shows the
        // message in the error view, whose retry button runs init again behind the click guard.
        super.showErrorCode(statusMessage, code);
        loadingDialog.dismissLoading();
        if (code == 10000) {
            showToast(statusMessage);
        } else {
            emptyLayout.setErrorText(statusMessage);
            emptyLayout.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FNCheckClickUtils.isValidClick()) {
                        init();
                    }
                }
            });
            emptyLayout.showError();
        }
    }
}
