/*
 * Shows one product's detail screen. It reads a goods type and id from the launching Intent, asks
 * the presenter for the page and a guess-like list, and fills the banner, price, description
 * sections and wish icon from whichever callback answers. productKind 2 stores content in
 * detailsContent and any other kind in ordinaryContent, and sharing, chat, goods id and the spec
 * dialog all read the holder chosen by productKind. For kind 2, onDetails stores the details and
 * asks for a second load whose answer, onCustomized, draws the page. Cart and buy taps pass login
 * and a permission check, open the spec dialog, and its confirm ends in submitOrder, which leads
 * to the cart call or the order confirmation screen.
 */
package com.mivavio.flowernine.home.activity.details;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.ShareUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.dialog.FNShareDialog;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.scroll.RecyclerScrollView;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.FNUrlConfig;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.details.FNGuessLikeBean;
import com.data.module.bean.home.details.FNOrdinaryDetailsBean;
import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;
import com.mivavio.flowernine.home.adapter.details.FNDetailsColorAdapter;
import com.mivavio.flowernine.home.adapter.details.FNGuessLikeAdapter;
import com.mivavio.flowernine.home.adapter.details.FNImageAdapter;
import com.mivavio.flowernine.home.adapter.details.FNSizeAdapter;
import com.mivavio.flowernine.home.bean.FNDetailsImageEntity;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IDetailsView;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNDistributionActivity;
import com.mivavio.flowernine.sina.SinaEntryActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.widget.dialog.FNSubmitDialog;
import com.mivavio.flowernine.widget.dialog.bean.FNSubmitEntity;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The presenter created in createPresenter answers through the IDetailsView callbacks below, and
 * the bottom-bar and wish views send their taps to onClick. The two content fields are written by
 * the callbacks and read by every action, so actions taken before a load finishes see null content
 * and fall back to empty or default values.
 */
public class FNDetailsActivity extends BaseMvpActivity<HomeContract.DetailsPresenter> implements View.OnClickListener, IDetailsView {

    @BindView(R.id.recycler_view)
    public RecyclerView mPrivateView;
    @BindView(R.id.customized)
    public RoundRelativeLayout customized;
    @BindView(R.id.peopleView)
    public RecyclerView mPeopleView;

    @BindView(R.id.peopleLinear)
    public LinearLayout peopleLinear;
    @BindView(R.id.childLinear)
    public LinearLayout childLinear;
    /**
     * Besides scrolling the page, this view is the area the EmptyLayout covers with its loading
     * and error states. Each new product scrolls it back to the top.
     */
    @BindView(R.id.scroll_view)
    public RecyclerScrollView mScrollview;
    /**
     * Filled by initBanner with the current image list, which replaces the pages shown for the
     * product before.
     */
    @BindView(R.id.guidebanner)
    public ConvenientBanner mGuideBanner;
    /**
     * Holds the thin bar indicators built by initIndicator. It is hidden when there is one image
     * or none.
     */
    @BindView(R.id.lineIndicator)
    public LinearLayout mLineIndicator;
    /**
     * Label on the customize button. onCustomized picks its text by whether goodsType is the
     * sleeve type.
     */
    @BindView(R.id.dz)
    public TextView mDztext;
    @BindView(R.id.imageTitlebar)
    public ImageTitlebar mTitlebar;

    @BindView(R.id.colorView)
    public RecyclerView colorView;
    @BindView(R.id.sizeView)
    public RecyclerView mSizeView;
    @BindView(R.id.guessLikeView)
    public RecyclerView mGuessLikeView;
    @BindView(R.id.guessLinear)
    public LinearLayout guessLinear;
    /**
     * Shown by onCustomized only when goodsType is TYPE_CUSTOMIZED, and hidden for other kind-2
     * types. A tap on it opens a web page inside FNWebviewActivity.
     */
    @BindView(R.id.detailsHousekeeper)
    public TextView detailsHousekeeper;
    // 规格分类
    public List<FNScreenBean> colorScreens = new ArrayList<>();
    // 尺码分类
    public List<FNScreenBean> sizeScreens = new ArrayList<>();
    /**
     * Rebuilt by initIndicator for every banner, with one slot per image. When there is only one
     * image the slot stays null, which is harmless because selectIndicator runs only for lists
     * longer than one.
     */
    public ImageView[] indicatorViews;

    /**
     * Index whose bar initIndicator paints with the selected drawable when it builds a fresh set.
     * Later page changes go through selectIndicator instead.
     */
    public int selectedIndex = 0;
    public int selectedDotRes = R.drawable.dots_shape_black;
    public int unselectedDotRes = R.drawable.dots_shape_cbcbcb;

    @BindView(R.id.colorLinear)
    public LinearLayout colorLinear;
    @BindView(R.id.sizeLinear)
    public LinearLayout sizeLinear;
    /**
     * 商品标题
     */
    @BindView(R.id.detailsTitle)
    public TextView title;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.privateCustomizedText)
    public TextView privateCustomizedText;
    @BindView(R.id.sizeText)
    public TextView sizeText;
    @BindView(R.id.peopleText)
    public TextView peopleText;

    @BindView(R.id.privateLinear)
    public LinearLayout privateLinear;

    /**
     * 收藏图标
     */
    @BindView(R.id.wishImage)
    public ImageView wishImage;
    /**
     * 收藏
     */
    @BindView(R.id.addWish)
    public RoundRelativeLayout addWish;
    /**
     * Gates the wish tap: insertWish runs only while this is false. It is set from the server's
     * isWish flag (1 means wished) when content loads, and it is set to true once the add callback
     * succeeds.
     */
    public boolean wished = false;

    /**
     * 分享用的商品名称和链接
     */
    public final String[] getShareInfo() {
        String[] str = {"", ""};
        if (productKind == 2) {
            if (detailsContent != null) {
                str[0] = detailsContent.getName();
                str[1] = FNUrlConfig.getGoodsUrl(String.valueOf(detailsContent.getId()), String.valueOf(goodsType));
            }
        } else {
            if (ordinaryContent != null) {
                str[0] = ordinaryContent.getName();
                str[1] = FNUrlConfig.getGoodsUrl(String.valueOf(ordinaryContent.getId()), String.valueOf(goodsType));
            }
        }
        return str;
    }

    /**
     * 插入购物车
     */
    @BindView(R.id.insertCar)
    public TextView insertCar;
    /**
     * 购买或兑换
     */
    @BindView(R.id.buyExchange)
    public TextView buyExchange;
    @BindView(R.id.inputUserinfoRelative)
    public RelativeLayout inputUserinfoRelative;

    /**
     * 商品ID
     */
    public String params;
    /**
     * Created in initListener and dismissed by the error, no-network, submit and ordinary-order
     * paths. It must exist before any of those callbacks can fire.
     */
    public FlowerLoadingDialog loadingDialog;
    /**
     * Overlay on mScrollview that switches between loading, no-network, error and hidden. init and
     * openGoods set it to loading, and the two content callbacks hide it.
     */
    public EmptyLayout emptyLayout;
    public FNDetailsColorAdapter colorAdapter;
    public FNSizeAdapter sizeAdapter;
    public FNSizeAdapter adultSizeAdapter;
    /**
     * 规格弹窗
     */
    public FNSubmitDialog submitDialog;
    @BindView(R.id.productWebLinear)
    public LinearLayout productWebLinear;
    @BindView(R.id.productWebview)
    public WebView productWebview;
    /**
     * 商品图片列表
     */
    @BindView(R.id.productImageRv)
    public RecyclerView productImageRv;
    @BindView(R.id.productTextview)
    public TextView productTextview;
    @BindView(R.id.sizeWebLinear)
    public LinearLayout sizeWebLinear;
    @BindView(R.id.sizeWebview)
    public WebView sizeWebview;

    /**
     * 尺码图片列表
     */
    @BindView(R.id.sizeImageRv)
    public RecyclerView sizeImageRv;
    @BindView(R.id.sizeTextview)
    public TextView sizeTextview;
    @BindView(R.id.juneActivities)
    public ImageView juneActivities;
    @BindView(R.id.distribution)
    public RoundRelativeLayout distribution;
    /**
     * Recreated in each setDetailContent call that has product images. onDestroy recycles its
     * bitmaps if it was ever created.
     */
    public FNImageAdapter productImageAdapter;
    public FNImageAdapter sizeImageAdapter;

    /**
     * 商品类型
     */
    public int goodsType;
    /**
     * 商品类别
     */
    public int productKind;
    /**
     * 普通商品详情
     */
    public FNOrdinaryDetailsBean.ContentDTO ordinaryContent;
    public FNCustomizedBean.ContentDTO customizedContent;
    /**
     * 商品详情
     */
    public FNDetailsBean.ContentDTO detailsContent;
    /**
     * 定制图片
     */
    public List<FNDetailsBean.ContentDTO.CustomImageDTO> customImages;

    /**
     * The id goes through String.valueOf, so a null id arrives as the text "null". A missing type
     * extra becomes 0 when init reads it.
     */
    public static void start(Context context, int type, String params) {
        Intent intent = new Intent(context, FNDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("params", String.valueOf(params));
        context.startActivity(intent);
    }

    /**
     * Stops the spinner and replaces the page with the no-network state. Unlike showErrorCode,
     * this state gets no retry listener from this class.
     */
    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        loadingDialog.dismissLoading();
        emptyLayout.showNoNetwork();
    }

    /**
     * Builds the two helpers that init and every presenter callback rely on, and starts the
     * overlay in its loading state before any request is sent.
     */
    @Override
    public void initListener() {
        super.initListener();
        loadingDialog = new FlowerLoadingDialog(this);
        emptyLayout = new EmptyLayout(this, mScrollview);
        emptyLayout.showLoading();
    }

    /**
     * The title bar reports the id of the tapped icon as its position argument, so the branches
     * below compare against view ids, not indexes.
     */
    @Override
    public void initViews() {
        super.initViews();
        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == R.id.backImage) {
                    finish();
                } else if (position == R.id.firstImage) {
                    // The cart screen opens only after FNLoginUtils reports a ready login.
                    FNLoginUtils.requireLogin(FNDetailsActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.start(FNDetailsActivity.this);
                        }
                    });
                } else if (position == R.id.secondImage) {
                    // getChatDetails returns null while no content is loaded, so a chat opened
                    // that early gets no product card.
                    FNLoginUtils.loginAndStartChat(FNDetailsActivity.this, getChatDetails());
                } else if (position == R.id.thirdImage) {
                    //分享
                    showShareDialog();

                }
            }
        });

        distribution.setOnClickListener(this);
        addWish.setOnClickListener(this);
        wishImage.setOnClickListener(this);
        customized.setOnClickListener(this);
        inputUserinfoRelative.setOnClickListener(this);
        insertCar.setOnClickListener(this);
        buyExchange.setOnClickListener(this);
        detailsHousekeeper.setOnClickListener(this);
    }

    /**
     * The listener is attached after show(). Whichever target is chosen, the dialog is dismissed
     * at the end of the click.
     */
    public final void showShareDialog() {
        FNShareDialog shareDialog = new FNShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareListener(new FNShareDialog.OnShareListener() {
            @Override
            public void onClick(int type) {
                // Read at click time, so the share carries whatever product is loaded at that
                // moment, including one opened through openGoods.
                String[] strings = getShareInfo();
                if (strings != null && strings.length > 1) {
                    // Share type 2 goes through SinaEntryActivity. Every other type goes to
                    // ShareUtils.shareWebpage with the type passed through, and both routes use
                    // the same description string.
                    if (type != 2) {
                        ShareUtils.shareWebpage(FNDetailsActivity.this, strings[1], strings[0], FNStringUtils.getStringById(R.string.fn_appdownload_share_desc_str), type);
                    } else {
                        SinaEntryActivity.share(FNDetailsActivity.this, 1, strings[1], strings[0], FNStringUtils.getStringById(R.string.fn_appdownload_share_desc_str));
                    }
                    // Claimed after every share attempt, because getShareInfo always returns two
                    // entries and this branch is always reached.
                    ResponseManager.claimShareReward();
                }
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        init();
    }

    /**
     * Also serves as the retry path from showErrorCode. Because it rereads the Intent, a retry
     * returns to the product the screen was launched with, even after openGoods has switched
     * products.
     */
    public final void init() {
        emptyLayout.showLoading();
        params = getIntent().getStringExtra("params");
        goodsType = getIntent().getIntExtra("type", 0);
        // The presenter uses productKind to decide which request to send. The answer comes back
        // through onDetails (kind 2) or showOrdinaryDetails.
        productKind = FNIdUtils.getGoodsKind(goodsType);
        presenter.loadDetailsPage(productKind, params);
        // Guess-like items are loaded once for the launch id. openGoods does not refresh them.
        presenter.loadGuessLike(params);
        KLog.debug(goodsType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public HomeContract.DetailsPresenter createPresenter() {
        return new HomeImpl.DetailsImpl();
    }

    /**
     * Code 10000 only shows a toast, leaving the current page as it is. Any other code covers the
     * page with the error state, and its retry button reruns init. For example, code 500 with msg
     * "busy" shows "busy" and a retry that reloads from the Intent.
     */
    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        if (code == 10000) {
            showToast(msg);
        } else {
            emptyLayout.setErrorText(msg);
            emptyLayout.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        init();
                    }
                }
            });
            emptyLayout.showError();
        }
    }

    /**
     * 定制商品详情接口成功
     *
     * @param contentDTO
     */
    @Override
    public void onDetails(FNDetailsBean.ContentDTO contentDTO) {
        KLog.debug("定制商品");
        detailsContent = contentDTO;
        // Cleared now and set again in onCustomized from the product's wish flag.
        wished = false;
        // Second request for the same id. Its answer arrives in onCustomized, which depends on
        // detailsContent already being set here.
        presenter.loadDetails(params);
    }

    /**
     * 定制商品提交结果
     *
     * @param content
     * @param type
     * @param operationType
     * @param number
     * @param selectedSizeName
     * @param selectedPartsIds
     * @param multipartEntities
     * @param isHousekeeper
     */
    @Override
    public void onSubmitDetailsOrder(FNCreateGraffitiBean.ContentDTO content, int type, int operationType, int number, String selectedSizeName, String selectedPartsIds, List<FNSubmitEntity.PartsDTO.ValueDTO> multipartEntities, boolean isHousekeeper) {
        loadingDialog.dismissLoading();
        if (submitDialog != null && submitDialog.isShowing()) {
            if (operationType == 1) {
                submitDialog.dismiss();
            }
        }
        if (operationType == 1) {
            insertShopBag(selectedSizeName, number, selectedPartsIds, isHousekeeper);
        } else {
            if (operationType == 2) {
                List<FNShopBagEntity> FNShopBagEntityList = new ArrayList<>();
                FNShopBagEntity shopBagEntity = new FNShopBagEntity();
                shopBagEntity.setGoodsId(content.getId());
                shopBagEntity.setGoodsType(goodsType);
                // Housekeeper is stored as 1 when chosen and 2 when not, the same encoding
                // submitOrder sends to the server.
                shopBagEntity.setHousekeeper(isHousekeeper ? 1 : 2);
                shopBagEntity.setStatus(1);
                shopBagEntity.setName(detailsContent.getName());
                // type is the goodsType passed through submitOrder and the presenter. The sleeve
                // type uses the base image, the customized type uses the first custom image's
                // front, and any other type leaves the image unset.
                if (type == FNIdUtils.TYPE_SLEEVE) {
                    shopBagEntity.setImageUrl(detailsContent.getBaseImageUrl());
                } else if (type == FNIdUtils.TYPE_CUSTOMIZED) {
                    shopBagEntity.setImageUrl(detailsContent.getCustomImage().get(0).getFrontImageUrl());
                }
                shopBagEntity.setPrice(Double.parseDouble(detailsContent.getPrice()));
                shopBagEntity.setCount(number);
                shopBagEntity.setSpec(selectedSizeName);
                // 编辑跟添加配件传值逻辑不一样，这一块特殊处理
                List<FNShopBagEntity.PartsListDTO> PartsDTOList = new ArrayList<>();
                // The dialog's selected parts are copied into the cart entity's part type one by
                // one. With no parts selected, the parts list is left unset.
                if (multipartEntities != null && multipartEntities.size() > 0) {
                    for (FNSubmitEntity.PartsDTO.ValueDTO entity : multipartEntities) {
                        FNShopBagEntity.PartsListDTO PartsDTO = new FNShopBagEntity.PartsListDTO();
                        PartsDTO.setPartId(entity.getId());
                        PartsDTO.setGroupName(entity.getGroupName());
                        PartsDTO.setImageUrl(entity.getImageUrl());
                        PartsDTO.setImage(entity.getImage());
                        PartsDTO.setPrice(entity.getPrice());
                        PartsDTO.setPartName(entity.getName());
                        PartsDTOList.add(PartsDTO);
                    }
                    shopBagEntity.setPartsList(PartsDTOList);
                }
                FNShopBagEntityList.add(shopBagEntity);
                // The second argument 2 marks this order as coming from customized goods. The
                // ordinary path calls startWithIntegral with 1 instead.
                FNConfirmOrderActivity.start(FNDetailsActivity.this, FNShopBagEntityList, 2, shopBagEntity.getCount(), Double.parseDouble(detailsContent.getPrice()) * shopBagEntity.getCount());
            } else {
                showToast(getString(R.string.error_message));
            }
        }

    }

    /**
     * 定制详情
     *
     * @param contentDTO
     */
    @Override
    public void onCustomized(FNCustomizedBean.ContentDTO contentDTO) {
        emptyLayout.hide();
        customizedContent = contentDTO;
        mScrollview.smoothScrollTo(0, 0);
        if (detailsContent != null) {
            // The server's isWish flag decides both the wish state and its icon: 1 shows the
            // checked mipmap, and any other value shows the normal shape.
            wished = detailsContent.getIsWish() == 1;
            wishImage.setBackground(ContextCompat.getDrawable(this, wished ? R.mipmap.fn_icon_give_check : R.drawable.fn_shape_wish_normal));
            // Kind 1 hides the customize section. Other kinds show it, with a sleeve or customize
            // label and the housekeeper link only for TYPE_CUSTOMIZED.
            if (productKind == 1) {
                FNUtils.hideView(privateLinear);
            } else {
                mDztext.setText(goodsType == FNIdUtils.TYPE_SLEEVE ? getString(R.string.fn_details_customized_sleeve_collar_str) : getString(R.string.fn_details_customized_btn_str));
                // 定制商品详情
                FNUtils.showView(privateLinear);
                if (goodsType == FNIdUtils.TYPE_CUSTOMIZED) {
                    detailsHousekeeper.setVisibility(View.VISIBLE);
                } else {
                    detailsHousekeeper.setVisibility(View.GONE);
                }
            }

            // An empty or null image list skips initBanner, so the banner keeps the previous
            // product's pages.
            List<String> imageList = detailsContent.getImagesUrl();
            if (imageList != null && imageList.size() > 0) {
                initBanner(imageList);
            }
            if (goodsType == FNIdUtils.TYPE_CUSTOMIZED) {
                FNUtils.hideView(colorLinear);
            } else {
                FNUtils.hideView(colorLinear);
            }
            title.setText(detailsContent.getName());
            price.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, detailsContent.getPrice()));
            // 详情图片
            setDetailContent(detailsContent.getContentSizeImages(), detailsContent.getContentZhImages(), detailsContent.getContentZhText(), detailsContent.getContentSizeText());
            // Both selection lists are emptied and the size block hidden, so unless another part
            // refills the lists, getSelectedContent returns an empty string for this product.
            colorScreens.clear();
            sizeScreens.clear();
            FNUtils.hideView(sizeLinear);
            // A non-empty giveaway image url shows the promo image through Glide; otherwise the
            // promo view is removed from the layout.
            if (!AppStringUtils.isEmpty(detailsContent.getGiveawayImg())) {
                juneActivities.setVisibility(View.VISIBLE);
                GlideUtils.load(FNDetailsActivity.this, juneActivities, detailsContent.getGiveawayImg());
            } else {
                juneActivities.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当前商品id
     */
    public final Integer[] getGoodsId() {
        Integer[] ids = {0};
        if (productKind == 2) {
            if (detailsContent != null) {
                ids[0] = detailsContent.getGoodsId();
            }
        } else {
            if (ordinaryContent != null) {
                ids[0] = ordinaryContent.getGoodsId();
            }
        }
        return ids;
    }

    /**
     * 插入购物车
     */
    public final void insertShopBag(String selectedSizeName, int number, String selectedPartsIds, boolean isShopHousekeeper) {
        ResponseManager.addCartItem(FNDetailsActivity.this, 1, String.valueOf(getGoodsId()[0]), selectedSizeName, number, selectedPartsIds, isShopHousekeeper);
    }

    /**
     * 插入心愿单
     */
    public final void insertWish() {
        ResponseManager.addWish(FNDetailsActivity.this, 1, String.valueOf(getGoodsId()[0]), new ResponseManager.OnInsertWishCallback() {
            @Override
            public void onWishAdded() {
                wished = true;
                wishImage.setBackground(ContextCompat.getDrawable(FNDetailsActivity.this, R.mipmap.fn_icon_give_check));
            }
        });
    }


    /**
     * 设置图片侧滑控件
     *
     * @param imageList
     */
    public final void initBanner(List<String> imageList) {
        mGuideBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View view) {
                return new LocalImageHolderView(view, FNDetailsActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, imageList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recycler, int position) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (imageList != null && imageList.size() > 1) {
                            selectIndicator(position);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recycler, int position, int positionOffset) {

                    }
                });

        // Preview items are built once per banner from the same url list, so a banner click at
        // position p opens the previewer on image p of the list.
        List<LocalMedia> imageListS = new ArrayList<>();
        for (String str : imageList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(str);
            imageListS.add(localMedia);
        }
        mGuideBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FNPictureActivity.startPreview(FNDetailsActivity.this, imageListS, position);
            }
        });
        // Spacing 0 gives the bars no side margins.
        initIndicator(this, imageList, 0);


    }

    /**
     * 显示选中定制样式的图片
     */
    public final void showCustomImage(FNDetailsBean.ContentDTO.CustomImageDTO customImage) {
        if (customImage != null) {
            List<String> imageList = customImage.getImagesUrl();
            if (imageList != null && imageList.size() > 0) {
                initBanner(imageList);
            } else {
                KLog.debug("选中颜色暂无图片");
            }
        }
    }

    /**
     * Fills two sections: product images or text (oldImages, oldText) and size images or text
     * (sizeImages, newText). In each section images win over text. With no images and empty text
     * the whole section is hidden. Each call builds new layout managers and adapters, so a reload
     * replaces the lists instead of appending to them.
     */
    public final void setDetailContent(List<String> sizeImages, List<String> oldImages, String oldText, String newText) {
        if (oldImages != null && oldImages.size() > 0) {
            List<FNDetailsImageEntity> oldList = new ArrayList<>();
            for (String imageUrl : oldImages) {
                FNDetailsImageEntity entity = new FNDetailsImageEntity();
                entity.setImageUrl(imageUrl);
                oldList.add(entity);
            }
            FNUtils.showView(productWebLinear);
            // Captured by the click listener and rebuilt from oldList on every click, so the
            // preview reads each entity's width and height at tap time.
            List<LocalMedia> selectList = new ArrayList<>();
            productImageRv.setVisibility(View.VISIBLE);
            productTextview.setVisibility(View.GONE);
            productImageRv.setLayoutManager(new LinearLayoutManager(this));
            productImageAdapter = new FNImageAdapter(this);
            productImageRv.setAdapter(productImageAdapter);
            productImageAdapter.setNewData(oldList);
            productImageAdapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNDetailsImageEntity>() {
                @Override
                public void onItemClick(ViewHolder vh, FNDetailsImageEntity data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        selectList.clear();
                        for (FNDetailsImageEntity item : oldList) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(item.getImageUrl());
                            localMedia.setWidth(item.getWidth());
                            localMedia.setHeight(item.getHeight());
                            selectList.add(localMedia);
                        }
                        if (selectList.size() > 0) {
                            FNPictureActivity.startPreview(FNDetailsActivity.this, selectList, position);
                        }
                    }
                }
            });
        } else {
            // The image list is hidden; only the text is shown.
            productImageRv.setVisibility(View.GONE);
            // No product images and empty text hides the whole product section.
            if (AppStringUtils.isEmpty(oldText)) {
                FNUtils.hideView(productWebLinear);
            } else {
                FNUtils.showView(productWebLinear);
                productTextview.setVisibility(View.VISIBLE);
                productTextview.setText(oldText);
            }
        }

        // Same rules as the product section, applied to the size images and the size text.
        if (sizeImages != null && sizeImages.size() > 0) {
            List<FNDetailsImageEntity> newList = new ArrayList<>();
            for (String imageUrl : sizeImages) {
                FNDetailsImageEntity entity = new FNDetailsImageEntity();
                entity.setImageUrl(imageUrl);
                newList.add(entity);
            }
            FNUtils.showView(sizeWebLinear);
            // Kept separate from the product section's list so the two previews never mix their
            // images.
            List<LocalMedia> selectList = new ArrayList<>();
            sizeImageRv.setVisibility(View.VISIBLE);
            sizeTextview.setVisibility(View.GONE);
            sizeImageRv.setLayoutManager(new LinearLayoutManager(this));
            sizeImageAdapter = new FNImageAdapter(this);
            sizeImageRv.setAdapter(sizeImageAdapter);
            sizeImageAdapter.setNewData(newList);
            sizeImageAdapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNDetailsImageEntity>() {
                @Override
                public void onItemClick(ViewHolder vh, FNDetailsImageEntity data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        selectList.clear();
                        for (FNDetailsImageEntity item : newList) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(item.getImageUrl());
                            localMedia.setWidth(item.getWidth());
                            localMedia.setHeight(item.getHeight());
                            selectList.add(localMedia);
                        }
                        if (selectList.size() > 0) {
                            FNPictureActivity.startPreview(FNDetailsActivity.this, selectList, position);
                        }
                    }
                }
            });
        } else {
            if (AppStringUtils.isEmpty(newText)) {
                FNUtils.hideView(sizeWebLinear);
            } else {
                FNUtils.showView(sizeWebLinear);
                sizeTextview.setVisibility(View.VISIBLE);
                sizeTextview.setText(newText);
            }
        }
    }


    /**
     * 当前滑动布局指示下标
     *
     * @param position
     */
    public final void selectIndicator(int position) {
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == position) {
                indicatorViews[i].setImageResource(selectedDotRes);
            } else {
                indicatorViews[i].setImageResource(unselectedDotRes);
            }
        }
    }


    /**
     * 底部弹出规格弹窗
     */
    public final void showSubmitDialog(int action) {
        //规格弹窗
        submitDialog = new FNSubmitDialog(this);
        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
        if (productKind == 2) {
            if (detailsContent != null) {
                FNSubmitEntity entity = new FNSubmitEntity();
                entity.setId(detailsContent.getId());
                entity.setImageUrl(detailsContent.getImageUrl());
                entity.setTitle(detailsContent.getName());
                entity.setPrice(detailsContent.getPrice());
                // The dialog starts at a quantity of 1.
                entity.setNumber(1);
                entity.setParts(convertParts(detailsContent.getParts()));
                // Only TYPE_CUSTOMIZED offers the housekeeper option, with its normal and
                // crossed-out prices.
                if (goodsType == FNIdUtils.TYPE_CUSTOMIZED) {
                    entity.setShowHousekeeper(true);
                    entity.setHousekeeperPrice(detailsContent.getHousekeeperPrice());
                    entity.setHousekeeperPriceCrossed(detailsContent.getHousekeeperPriceCrossed());
                }
                submitDialog.bindEntity(entity);
                // When isChild is 1 the adult size list is passed in the fourth slot and the
                // regular list in the fifth; otherwise the two lists swap places. Both titles keep
                // the same order in both cases.
                if (detailsContent.getIsChild() == 1) {
                    submitDialog.showSpecs(detailsContent.getIsChild(), detailsContent.getSizeNamesAdultTitle(), detailsContent.getSizeNamesTitle(), detailsContent.getSizeNamesAdult(), detailsContent.getSizeNames());
                } else {
                    submitDialog.showSpecs(detailsContent.getIsChild(), detailsContent.getSizeNamesAdultTitle(), detailsContent.getSizeNamesTitle(), detailsContent.getSizeNames(), detailsContent.getSizeNamesAdult());

                }

            }
        } else {
            if (ordinaryContent != null) {
                FNSubmitEntity entity = new FNSubmitEntity();
                entity.setId(ordinaryContent.getId());
                entity.setImageUrl(ordinaryContent.getImageUrl());
                entity.setTitle(ordinaryContent.getName());
                entity.setPrice(ordinaryContent.getPrice());
                entity.setNumber(1);
                // Ordinary goods also carry points and status, which the dialog uses and
                // submitOrdinaryOrder later reads again from ordinaryContent.
                entity.setIntegral(ordinaryContent.getJifen());
                entity.setStatus(ordinaryContent.getStatus());
                entity.setParts(convertOrdinaryParts(ordinaryContent.getParts()));
                submitDialog.bindEntity(entity);
                if (ordinaryContent.getIsChild() == 1) {
                    submitDialog.showSpecs(ordinaryContent.getIsChild(), ordinaryContent.getSizeNamesAdultTitle(), ordinaryContent.getSizeNamesTitle(), ordinaryContent.getSizeNamesAdult(), ordinaryContent.getSizeNames());
                } else {
                    submitDialog.showSpecs(ordinaryContent.getIsChild(), ordinaryContent.getSizeNamesAdultTitle(), ordinaryContent.getSizeNamesTitle(), ordinaryContent.getSizeNames(), ordinaryContent.getSizeNamesAdult());

                }
            }
        }

        submitDialog.setOnCheckListener(new FNSubmitDialog.OnCheckListener() {
            @Override
            public void onConfirm(String selectedSizeName, int number, String selectedPartsIds, List<FNSubmitEntity.PartsDTO.ValueDTO> multipartEntities, boolean isShopHousekeeper) {
                KLog.debug("尺寸-" + selectedSizeName + "-数量-" + number + "-口罩链ids-" + selectedPartsIds);
                // The loading indicator is dismissed in onSubmitDetailsOrder, showErrorCode, or by the
                // ordinary or unknown-type branches of the submit flow.
                loadingDialog.showLoading();
                // Passes the action captured from showSubmitDialog as operationType, so a cart tap
                // and a buy tap reach different result branches.
                submitOrder(selectedSizeName, number, selectedPartsIds, action, multipartEntities, isShopHousekeeper);
            }
        });
    }

    /**
     * Card data for the support chat. Kind 2 sends an empty subtitle, while ordinary goods repeat
     * the name as subtitle. The link is built the same way as in getShareInfo. Returns null when
     * the content for the current kind has not loaded.
     */
    public final FNChatDetailsEntity getChatDetails() {
        FNChatDetailsEntity entity = new FNChatDetailsEntity();
        if (productKind == 2) {
            if (detailsContent != null) {
                entity.setId(detailsContent.getId());
                entity.setImageUrl(detailsContent.getImageUrl());
                entity.setSubTitle("");
                entity.setTitle(detailsContent.getName());
                entity.setPrice(detailsContent.getPrice());
                entity.setHerfUrl(FNUrlConfig.getGoodsUrl(String.valueOf(detailsContent.getId()), String.valueOf(goodsType)));
                return entity;
            }
        } else {
            if (ordinaryContent != null) {
                entity.setId(ordinaryContent.getId());
                entity.setImageUrl(ordinaryContent.getImageUrl());
                entity.setSubTitle(ordinaryContent.getName());
                entity.setTitle(ordinaryContent.getName());
                entity.setPrice(ordinaryContent.getPrice());
                entity.setHerfUrl(FNUrlConfig.getGoodsUrl(String.valueOf(ordinaryContent.getId()), String.valueOf(goodsType)));
                return entity;
            }

        }
        return null;
    }

    /**
     * Copies the details parts into the dialog's part type field by field. A null or empty input
     * gives an empty list. A group with no values keeps its key but is left without a value list.
     */
    public final List<FNSubmitEntity.PartsDTO> convertParts(List<FNDetailsBean.ContentDTO.PartsDTO> oldPartList) {
        List<FNSubmitEntity.PartsDTO> partsDTOList = new ArrayList<>();
        if (oldPartList != null && oldPartList.size() > 0) {
            for (FNDetailsBean.ContentDTO.PartsDTO dto : oldPartList) {
                FNSubmitEntity.PartsDTO partsDTO = new FNSubmitEntity.PartsDTO();
                partsDTO.setKey(dto.getKey());
                List<FNDetailsBean.ContentDTO.PartsDTO.ValueDTO> ValueDTOList = dto.getValue();
                if (ValueDTOList != null && ValueDTOList.size() > 0) {
                    List<FNSubmitEntity.PartsDTO.ValueDTO> NewValueDTOList = new ArrayList<>();
                    for (FNDetailsBean.ContentDTO.PartsDTO.ValueDTO valueDTO : ValueDTOList) {
                        FNSubmitEntity.PartsDTO.ValueDTO newValueDTO = new FNSubmitEntity.PartsDTO.ValueDTO();
                        newValueDTO.setId(valueDTO.getId());
                        newValueDTO.setCreatetime(valueDTO.getCreatetime());
                        newValueDTO.setGroupName(valueDTO.getGroupName());
                        newValueDTO.setImage(valueDTO.getImage());
                        newValueDTO.setImageUrl(valueDTO.getImageUrl());
                        newValueDTO.setName(valueDTO.getName());
                        newValueDTO.setWeigh(valueDTO.getWeigh());
                        newValueDTO.setPrice(valueDTO.getPrice());
                        NewValueDTOList.add(newValueDTO);
                    }
                    partsDTO.setValue(NewValueDTOList);
                }
                partsDTOList.add(partsDTO);
            }
        }
        return partsDTOList;
    }

    /**
     * Same copy as convertParts for ordinary goods. Their part values already use the details
     * bean's value type, so the inner loop is identical.
     */
    public final List<FNSubmitEntity.PartsDTO> convertOrdinaryParts(List<FNOrdinaryDetailsBean.ContentDTO.PartsDTO> oldPartList) {
        List<FNSubmitEntity.PartsDTO> partsDTOList = new ArrayList<>();
        if (oldPartList != null && oldPartList.size() > 0) {
            for (FNOrdinaryDetailsBean.ContentDTO.PartsDTO dto : oldPartList) {
                FNSubmitEntity.PartsDTO partsDTO = new FNSubmitEntity.PartsDTO();
                partsDTO.setKey(dto.getKey());
                List<FNDetailsBean.ContentDTO.PartsDTO.ValueDTO> ValueDTOList = dto.getValue();
                if (ValueDTOList != null && ValueDTOList.size() > 0) {
                    List<FNSubmitEntity.PartsDTO.ValueDTO> NewValueDTOList = new ArrayList<>();
                    for (FNDetailsBean.ContentDTO.PartsDTO.ValueDTO valueDTO : ValueDTOList) {
                        FNSubmitEntity.PartsDTO.ValueDTO newValueDTO = new FNSubmitEntity.PartsDTO.ValueDTO();
                        newValueDTO.setId(valueDTO.getId());
                        newValueDTO.setCreatetime(valueDTO.getCreatetime());
                        newValueDTO.setGroupName(valueDTO.getGroupName());
                        newValueDTO.setImage(valueDTO.getImage());
                        newValueDTO.setImageUrl(valueDTO.getImageUrl());
                        newValueDTO.setName(valueDTO.getName());
                        newValueDTO.setWeigh(valueDTO.getWeigh());
                        newValueDTO.setPrice(valueDTO.getPrice());
                        NewValueDTOList.add(newValueDTO);
                    }
                    partsDTO.setValue(NewValueDTOList);
                }
                partsDTOList.add(partsDTO);
            }
        }
        return partsDTOList;
    }

    /**
     * 提交定制的定制点单
     */
    public final void submitOrder(String selectedSizeName, int number, String selectedPartsIds, int operationType, List<FNSubmitEntity.PartsDTO.ValueDTO> multipartEntities, boolean isShopHousekeeper) {
        if (goodsType == FNIdUtils.TYPE_SLEEVE) {
            // The sleeve branch needs a base image, and it always sends housekeeper "2" whatever
            // the dialog chose, although the choice is still passed on to the presenter.
            if (detailsContent != null && !AppStringUtils.isEmpty(detailsContent.getBaseImageUrl())) {
                // Starts from the shared request parameters returned by OkFactoryUtils.getParams
                // and adds the order fields to them.
                Map<String, String> parameter = OkFactoryUtils.getParams();
                parameter.put("goods_id", params);
                parameter.put("size", selectedSizeName);
                parameter.put("goods_parts_ids", selectedPartsIds);
                parameter.put("image", detailsContent.getBaseImageUrl());
                parameter.put("housekeeper", "2");
                presenter.submitDetailsOrder(parameter, goodsType, operationType, number, selectedSizeName, selectedPartsIds, multipartEntities, isShopHousekeeper);
            } else {
                // The loading shown in onCheck is dismissed on this path.
                loadingDialog.dismissLoading();
                showToast(getString(R.string.empty_message));
            }
        } else if (goodsType == FNIdUtils.TYPE_CUSTOMIZED) {
            // Needs at least one custom image, because the front and back images of element 0 are
            // sent as image and bg_image.
            if (detailsContent != null && detailsContent.getCustomImage() != null && detailsContent.getCustomImage().size() > 0) {
                Map<String, String> parameter = OkFactoryUtils.getParams();
                parameter.put("goods_id", params);
                parameter.put("size", selectedSizeName);
                parameter.put("goods_parts_ids", selectedPartsIds);
                parameter.put("image", detailsContent.getCustomImage().get(0).getFrontImage());
                parameter.put("bg_image", detailsContent.getCustomImage().get(0).getBackImage());
                // The dialog's housekeeper choice is encoded as 1 for yes and 2 for no.
                parameter.put("housekeeper", String.valueOf(isShopHousekeeper ? 1 : 2));
                presenter.submitDetailsOrder(parameter, goodsType, operationType, number, selectedSizeName, selectedPartsIds, multipartEntities, isShopHousekeeper);
            } else {
                // The loading shown on confirm is dismissed here too, since no request is sent on
                // this path.
                loadingDialog.dismissLoading();
                showToast(getString(R.string.empty_message));
            }
        } else if (goodsType == FNIdUtils.TYPE_ORDINARY) {
            // Ordinary goods skip the presenter. submitOrdinaryOrder dismisses the loading itself.
            submitOrdinaryOrder(selectedSizeName, number, selectedPartsIds, operationType, multipartEntities);
        } else {
            // Unknown type: the spinner and the dialog are both closed before the toast.
            loadingDialog.dismissLoading();
            if (submitDialog != null && submitDialog.isShowing()) {
                submitDialog.dismiss();
            }
            showToast(getString(R.string.error_message));
        }
    }

    /**
     * 提交普通商品订单
     *
     * @param selectedSizeName
     * @param number
     * @param selectedPartsIds
     * @param operationType
     * @param multipartEntities
     */
    public final void submitOrdinaryOrder(String selectedSizeName, int number, String selectedPartsIds, int operationType, List<FNSubmitEntity.PartsDTO.ValueDTO> multipartEntities) {
        loadingDialog.dismissLoading();
        if (submitDialog != null && submitDialog.isShowing()) {
            if (operationType == 1) {
                submitDialog.dismiss();
            }
        }
        if (operationType == 1) {
            insertShopBag(selectedSizeName, number, selectedPartsIds, false);
        } else if (operationType == 2) {
            List<FNShopBagEntity> FNShopBagEntityList = new ArrayList<>();
            FNShopBagEntity shopBagEntity = new FNShopBagEntity();
            if (ordinaryContent != null) {
                shopBagEntity.setGoodsId(ordinaryContent.getId());
                // Status 2 stays 2 and every other status is stored as 1, the same split used for
                // the price below.
                shopBagEntity.setStatus(ordinaryContent.getStatus() == 2 ? 2 : 1);
                shopBagEntity.setName(ordinaryContent.getName());
                // The first product image, or an empty string when there are none.
                shopBagEntity.setImageUrl(ordinaryContent.getImages() != null && ordinaryContent.getImages().size() > 0 ? ordinaryContent.getImages().get(0) : "");
                shopBagEntity.setPrice(Double.parseDouble(ordinaryContent.getPrice()));
                shopBagEntity.setCount(number);
                shopBagEntity.setGoodsType(goodsType);
                shopBagEntity.setIntegral(ordinaryContent.getJifen());
                shopBagEntity.setSpec(selectedSizeName);
                if (multipartEntities != null && multipartEntities.size() > 0) {
                    // 编辑跟添加配件传值逻辑不一样，这一块特殊处理
                    List<FNShopBagEntity.PartsListDTO> PartsDTOList = new ArrayList<>();
                    for (FNSubmitEntity.PartsDTO.ValueDTO entity : multipartEntities) {
                        FNShopBagEntity.PartsListDTO PartsDTO = new FNShopBagEntity.PartsListDTO();
                        PartsDTO.setPartId(entity.getId());
                        PartsDTO.setGroupName(entity.getGroupName());
                        PartsDTO.setImageUrl(entity.getImageUrl());
                        PartsDTO.setImage(entity.getImage());
                        PartsDTO.setPrice(entity.getPrice());
                        PartsDTO.setPartName(entity.getName());
                        PartsDTOList.add(PartsDTO);
                    }
                    shopBagEntity.setPartsList(PartsDTOList);
                }
                FNShopBagEntityList.add(shopBagEntity);
                // Status 2 passes price 0 and the points value; any other status passes the parsed
                // unit price and 0 points. For example, status 2 with 500 points gives (0, 500),
                // and status 1 with price "59" gives (59.0, 0). The trailing argument is null.
                FNConfirmOrderActivity.startWithIntegral(FNDetailsActivity.this, FNShopBagEntityList, 1, shopBagEntity.getCount(), ordinaryContent.getStatus() == 2 ? 0 : Double.parseDouble(ordinaryContent.getPrice()), ordinaryContent.getStatus() == 2 ? ordinaryContent.getJifen() : 0, null);
            } else {
                showToast(getString(R.string.error_message));
            }
        } else {
            showToast(getString(R.string.error_message));
        }
    }

    /**
     * 普通详情
     *
     * @param contentDTO
     */
    @Override
    public void showOrdinaryDetails(FNOrdinaryDetailsBean.ContentDTO contentDTO) {
        KLog.debug("普通商品");
        emptyLayout.hide();
        mScrollview.smoothScrollTo(0, 0);
        ordinaryContent = contentDTO;
        // 普通商品样式
        FNUtils.hideView(privateLinear);
        // 商品图
        List<String> imageList = ordinaryContent.getImages();
        buyExchange.setVisibility(View.VISIBLE);
        if (ordinaryContent.getStatus() == 2) {
            // 积分兑换
            price.setText(FNStringUtils.getFormattedString(R.string.fn_integral_str, ordinaryContent.getJifen()));
            buyExchange.setText(getString(R.string.fn_details_exchange_now_str));
        } else {
            price.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, ordinaryContent.getPrice()));
            buyExchange.setText(getString(R.string.fn_details_buy_now_str));
        }
        // Ordinary goods never show the size selector block.
        FNUtils.hideView(sizeLinear);
        // 图片、详情
        if (imageList != null && imageList.size() > 0) {
            initBanner(imageList);
        }
        // The same isWish rule as onCustomized sets both the flag and the icon.
        wished = ordinaryContent.getIsWish() == 1;
        wishImage.setBackground(ContextCompat.getDrawable(this, wished ? R.mipmap.fn_icon_give_check : R.drawable.fn_shape_wish_normal));
        if (!AppStringUtils.isEmpty(ordinaryContent.getGiveawayImg())) {
            juneActivities.setVisibility(View.VISIBLE);
            GlideUtils.load(this, juneActivities, ordinaryContent.getGiveawayImg());
        } else {
            juneActivities.setVisibility(View.GONE);
        }
        title.setText(ordinaryContent.getName());
        // Ordinary goods take their product text from getContentsText, where kind 2 uses
        // getContentZhText.
        setDetailContent(ordinaryContent.getContentSizeImages(), ordinaryContent.getContentZhImages(), ordinaryContent.getContentsText(), ordinaryContent.getContentSizeText());
    }

    /**
     * 猜你喜欢
     *
     * @param contentDTOList
     */
    @Override
    public void showGuessLike(List<FNGuessLikeBean.ContentDTO> contentDTOList) {
        FNUtils.showView(guessLinear);
        mGuessLikeView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FNGuessLikeAdapter adapter = new FNGuessLikeAdapter(this);
        mGuessLikeView.setAdapter(adapter);
        adapter.setNewData(contentDTOList);
        adapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNGuessLikeBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder vh, FNGuessLikeBean.ContentDTO data, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    openGoods(data.getAct(), String.valueOf(data.getParam()));
                }
            }
        });
    }

    /**
     * 猜你喜欢点击跳转
     *
     * @param act
     * @param params
     */
    public final void openGoods(Integer act, String params) {
        if (act.equals(FNIdUtils.TYPE_ORDINARY) || act.equals(FNIdUtils.TYPE_SLEEVE) || act.equals(FNIdUtils.TYPE_CUSTOMIZED)) {
            emptyLayout.showLoading();
            this.params = params;
            goodsType = act;
            productKind = FNIdUtils.getGoodsKind(goodsType);
            // Only the detail page is reloaded; the guess-like list stays as it was.
            presenter.loadDetailsPage(productKind, this.params);
        } else if (act.equals(FNIdUtils.TYPE_GRAFFITI)) {
            FNGraffitiDetailsActivity.startWithDefaults(this);
        } else {
            showToast(getString(R.string.error_message));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Most actions run only when FNCheckClickUtils.isValidClick() passes. The wish, cart, buy and
     * customize actions also wait for a ready login; the distribution and help-page actions only
     * need the click check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inputUserinfoRelative:
                if (FNCheckClickUtils.isValidClick()) {
                    // Asks for login with option true, and nothing else runs once the login is
                    // ready.
                    FNLoginUtils.requireLoginWithOption(FNDetailsActivity.this, true, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {

                        }
                    });
                }
                break;
            case R.id.distribution:
                if (FNCheckClickUtils.isValidClick()) {
                    FNDistributionActivity.start(this);
                }
                break;
            case R.id.buyExchange:
                if (FNCheckClickUtils.isValidClick()) {
                    FNLoginUtils.requireLogin(this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            // Buy opens the spec dialog with action 2, but only after the file
                            // permission check reports it granted.
                            FNUtils.checkAllFilesPermission(FNDetailsActivity.this, new FNUtils.OnPermission() {
                                @Override
                                public void onGranted() {
                                    showSubmitDialog(2);
                                }
                            });

                        }
                    });
                }
                break;
            case R.id.insertCar:
                if (FNCheckClickUtils.isValidClick()) {
                    FNLoginUtils.requireLogin(this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            // Cart follows the same path as buy, but opens the dialog with action
                            // 1.
                            FNUtils.checkAllFilesPermission(FNDetailsActivity.this, new FNUtils.OnPermission() {
                                @Override
                                public void onGranted() {
                                    showSubmitDialog(1);
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.addWish:
            case R.id.wishImage:
                if (FNCheckClickUtils.isValidClick()) {
                    FNLoginUtils.requireLogin(this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            // The wish can only be added here, never removed; once wished is true
                            // the tap does nothing.
                            if (!wished) {
                                insertWish();
                            }
                        }
                    });
                }
                break;
            case R.id.customized:
                //定制
                if (FNCheckClickUtils.isValidClick()) {
                    FNLoginUtils.requireLogin(this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            // Sleeve goods need detailsContent. Customized goods also need
                            // customizedContent from onCustomized. Any other case gives an error
                            // toast.
                            if (goodsType == FNIdUtils.TYPE_SLEEVE && detailsContent != null) {
                                FNCustomizedSleeveActivity.start(FNDetailsActivity.this, params, getSelectedContent(), detailsContent);
                            } else if (goodsType == FNIdUtils.TYPE_CUSTOMIZED && customizedContent != null && detailsContent != null) {
                                // Passes the selected spec text, both loaded contents, the "/load"
                                // mode and the index of the checked custom image, which is 0 when
                                // none is checked.
                                FNCustomizedEditActivity.launchActivity(FNDetailsActivity.this, params, getSelectedContent(), customizedContent, detailsContent, "/load", getCheckedCustomImageIndex(), false, null, 0, "");
                            } else {
                                showToast(getString(R.string.error_message));
                            }

                        }
                    });
                }
                break;
            case R.id.detailsHousekeeper:
                if (FNCheckClickUtils.isValidClick()) {
                    // Opens a fixed help page through FNWebviewActivity after
                    // FNUrlConfig.getFullUrl turns the path into a full address.
                    FNWebviewActivity.openUrl(this, FNUrlConfig.getFullUrl("https://app.shop.example/printGraffiti/art_housekeeper.html"));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Frees the bitmaps held by either description adapter that was created. A section that never
     * had images has no adapter to recycle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sizeImageAdapter != null) {
            sizeImageAdapter.recycleBitmaps();
        }
        if (productImageAdapter != null) {
            productImageAdapter.recycleBitmaps();
        }
    }


    /**
     * The last checked item wins, and sizes are scanned after colors. With color "red" and size
     * "M" both checked, the result is "M". With nothing checked, or both lists empty, it is "".
     */
    public final String getSelectedContent() {
        String str = "";
        for (FNScreenBean item : colorScreens) {
            if (item.isChecked()) {
                str = item.getContent();
            }
        }
        for (FNScreenBean item : sizeScreens) {
            if (item.isChecked()) {
                str = item.getContent();
            }
        }
        return str;
    }

    /**
     * Returns the first checked style, or null when none is checked or the list is null or empty.
     */
    public final FNDetailsBean.ContentDTO.CustomImageDTO getCheckedCustomImage() {
        if (customImages != null && customImages.size() > 0) {
            for (FNDetailsBean.ContentDTO.CustomImageDTO customImageDTO : customImages) {
                if (customImageDTO.isChecked()) {
                    return customImageDTO;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first checked style. It also returns 0 when none is checked, so
     * that case cannot be told apart from style 0 being checked.
     */
    public final int getCheckedCustomImageIndex() {
        if (customImages != null && customImages.size() > 0) {
            for (int i = 0; i < customImages.size(); i++) {
                if (customImages.get(i).isChecked()) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Bigkoo ConvenientBanner 图片Holder
     */
    public static class LocalImageHolderView extends Holder<String> {
        public ImageView imageView;
        public Context context;

        public LocalImageHolderView(View view, Context context) {
            super(view);
            this.context = context;
        }

        @Override
        public void updateUI(String data) {
            GlideUtils.load(context, imageView, data);
        }

        @Override
        public void initView(View view) {
            // The page layout must contain iv_guide_page. Center crop fills the page and trims any
            // overflow.
            imageView = (ImageView) view.findViewById(R.id.iv_guide_page);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Replaces all bars with one per image, each 2dp tall and 20dp wide, or 10dp wide when there
     * are more than 5 images, with half of space as margin on each side. For example, 3 images
     * give three 20dp bars and 6 images give six 10dp bars. A list of one or none hides the row
     * but still sizes the array.
     */
    public void initIndicator(Context context, List<String> list, int space) {
        mLineIndicator.removeAllViews();
        indicatorViews = new ImageView[list.size()];
        if (list.size() > 1) {
            mLineIndicator.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                ImageView indicatorView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = ScreenUtils.dp2px(context, 2);
                params.width = ScreenUtils.dp2px(context, list.size() > 5 ? 10 : 20);
                params.setMargins(ScreenUtils.dp2px(context, space) / 2, 0, ScreenUtils.dp2px(context, space) / 2, 0);
                indicatorView.setLayoutParams(params);
                // 设置默认状态下的指示点样式
                if (i == selectedIndex) {
                    indicatorView.setImageResource(selectedDotRes);
                } else {
                    indicatorView.setImageResource(unselectedDotRes);
                }
                indicatorViews[i] = indicatorView;
                mLineIndicator.addView(indicatorView);
            }
        } else {
            mLineIndicator.setVisibility(View.GONE);
        }
    }

    // Accessors used by the closure classes kept in separate files
    public static List<FNScreenBean> getSizeScreens(FNDetailsActivity activity) {
        // Returns the activity's own list object, so changes made through it show up in
        // getSelectedContent.
        return activity.sizeScreens;
    }

    public static List<FNScreenBean> getColorScreens(FNDetailsActivity activity) {
        return activity.colorScreens;
    }

    public static FNSizeAdapter getSizeAdapter(FNDetailsActivity activity) {
        return activity.sizeAdapter;
    }

    public static FNSizeAdapter getAdultSizeAdapter(FNDetailsActivity activity) {
        return activity.adultSizeAdapter;
    }

    public static List<FNDetailsBean.ContentDTO.CustomImageDTO> getCustomImages(FNDetailsActivity activity) {
        return activity.customImages;
    }

    public static FNDetailsColorAdapter getColorAdapter(FNDetailsActivity activity) {
        return activity.colorAdapter;
    }

    /**
     * Static forms of the instance methods, so callers holding only the activity reference reach
     * the same checked-style lookup and banner update.
     */
    public static FNDetailsBean.ContentDTO.CustomImageDTO getCheckedCustomImage(FNDetailsActivity activity) {
        return activity.getCheckedCustomImage();
    }

    public static void showCustomImage(FNDetailsActivity activity, FNDetailsBean.ContentDTO.CustomImageDTO customImage) {
        activity.showCustomImage(customImage);
    }
}
