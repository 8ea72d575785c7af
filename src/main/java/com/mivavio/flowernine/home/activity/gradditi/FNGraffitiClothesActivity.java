/*
 * Shows clothing styles in a horizontal carousel that moves one page at a time, with a row of bar
 * indicators. It lets a logged-in user save or print the page currently shown as an image. The
 * styles come either from a serialized bean in the launching intent, used when ID is -1 and mold
 * is empty, or from the presenter through loadClothesDetail, whose results come back through the
 * view callbacks below. The styles list, currentPosition and the bitmaps list are shared state.
 * The scroll listener keeps currentPosition on the page shown, and getSelectedStyle, the size
 * dialog and the capture methods read it. A save or print click on a style with no size yet calls
 * the presenter's loadClothesList instead of capturing. Picking a size in the dialog attaches a QR
 * bitmap to that style, so a later click captures the page.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.BitmapUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.RuntimeRationale;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.FNUrlConfig;
import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.data.module.bean.home.graffiti.FNIllustrationDetailsBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.FNGraffitiClothesAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IGraffitiClothesView;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.widget.dialog.FNDownTypeDialog;
import com.mivavio.flowernine.zxing.CodeUtils;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:涂鸦衣服 界面
 */
public class FNGraffitiClothesActivity extends BaseMvpActivity<HomeContract.GraffitiClothesPresenter> implements View.OnClickListener, IGraffitiClothesView {


    @BindView(R.id.titleBar)
    public ImageTitlebar          mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView           mRecyclerview;
    @BindView(R.id.lineIndicator)
    public LinearLayout           mLineIndicator;
    @BindView(R.id.linearParent)
    public LinearLayout           linearParent;
    /**
     * Created in initLoadingViews; showMessage and showDownloadTypeDialog dismiss it, so it covers
     * the wait after a presenter request.
     */
    public    FlowerLoadingDialog loadingDialog;
    /**
     * Assigned only in setupCarousel, so the scroll listener and getCurrentBitmap rely on the
     * carousel having been built.
     */
    public    LinearLayoutManager layoutManager;

    /**
     * 当前第一个可见项的位置
     */
    public int currentPosition = 0;

    /**
     * Read from the "ID" extra, defaulting to 0. A value of -1 selects the intent-bean path in
     * init and the per-style size and QR step in onDetailsLoaded. Any other value makes carousel
     * items clickable.
     */
    public  int         itemId;
    /**
     * Holds one view per style, built by createIndicators only when there are at least two styles;
     * updateIndicators is only called under that same condition.
     */
    public  ImageView[] indicatorViews;

    public int selectedDrawableRes   = R.drawable.dots_shape_black;
    public int unselectedDrawableRes = R.drawable.dots_shape_cbcbcb;

    /**
     * A new adapter is created on each setupCarousel call; the size dialog refreshes it after
     * changing a style.
     */
    public FNGraffitiClothesAdapter adapter;

    /**
     * Wraps linearParent and switches it between the loading, empty, error and content states.
     */
    public EmptyLayout                      emptyLayout;
    /**
     * Set only in onDetailsLoaded. The intent-bean path hands its list straight to setupCarousel,
     * so this stays null there, getSelectedStyle returns null, and save and print capture at once.
     */
    public List<FNIllustrationDetailsBean.ContentDTO.StylesDTO> styles;
    /**
     * Taken from the "mold" extra and passed to loadClothesDetail; when itemId is -1 it also goes
     * into every style's QR URL.
     */
    public String                           mold;
    /**
     * Never reassigned in this class, so indicator 0 starts as the selected one.
     */
    public int                              selectedIndex      = 0;


    /**
     * Becomes true once onDetailsLoaded receives at least one style; while false, buildChatDetails
     * returns null.
     */
    public boolean hasData = false;

    /**
     * Every QR bitmap made in onDetailsLoaded or the size dialog is appended here so onDestroy can
     * recycle it. Nothing removes entries, so a replaced QR stays until the activity is destroyed.
     */
    public List<Bitmap> bitmaps   = new ArrayList<>();
    public String[]     PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made by
     * savePhotoIfPermitted.
     */
    public final int            PERMISSION_REQUEST_CODE = 20000;
    @BindView(R.id.saveBitmap)
    public RoundTextView saveBitmap;
    @BindView(R.id.printing)
    public RoundTextView printing;
    /**
     * Scratch list of storage permissions not yet granted, cleared at the start of each save
     * attempt.
     */
    public List<String> mPermissionList                 = new ArrayList<>();

    /**
     * 生成中间带应用图标的二维码
     */
    public static Bitmap createQrBitmap(Context con, String content) {
        // 给二维码加上logo
        int codeSize = (int) ScreenUtils.dp2px(con, 250 * 2);
        return CodeUtils.createQRCode(content,codeSize,codeSize, BitmapFactory.decodeResource(con.getResources(), R.mipmap.fn_app_icon));
    }
    @Override
    public HomeContract.GraffitiClothesPresenter createPresenter() {
        return new HomeImpl.GrafiitiClothesImpl();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Dismissing here ends any loading spinner started by a save, print or item click when the
        // presenter reports a message.
        loadingDialog.dismiss();
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graffiti_clothes;
    }

    @Override
    public void initLoadingViews() {
        super.initLoadingViews();
        loadingDialog = new FlowerLoadingDialog(this);
        // Needs linearParent to be bound already, and must exist before init runs, because init
        // and the callbacks call it.
        emptyLayout = new EmptyLayout(this, linearParent);
        // Loading stays visible until setupCarousel shows content, or until an empty or error
        // state replaces it.
        emptyLayout.showLoading();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mTitlebar.setTitle(getString(R.string.fn_title_graffiti_into_clothes));
        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int itemId) {
                if (itemId == R.id.backImage) {
                    finish();
                } else if (itemId == R.id.firstImage) {
                    FNLoginUtils.requireLogin(FNGraffitiClothesActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.launch(FNGraffitiClothesActivity.this);
                        }
                    });
                } else if (itemId == R.id.thirdImage) {
                    //环信客服聊天界面
                    FNLoginUtils.loginAndStartChat(FNGraffitiClothesActivity.this, buildChatDetails());
                }
            }
        });

        // Both buttons go through onClick, which checks login and then whether the current style
        // still needs a size.
        saveBitmap.setOnClickListener(this);
        printing.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        init();
    }

    /**
     * Also rerun by the retry button in showErrorCode.
     */
    public final void init() {


        itemId = getIntent().getIntExtra("ID", 0);

        mold = getIntent().getStringExtra("mold");


        // For example, startWithBean(con, -1, "", "", bean) takes the bean branch, while
        // startById(con, 5) or an ID of -1 with a non-empty mold asks the presenter.
        if ( itemId == -1 && AppStringUtils.isEmpty(mold)) {
            FNIllustrationDetailsBean bean = (FNIllustrationDetailsBean) getIntent().getSerializableExtra("data");

            if (bean != null && bean.getContent() != null && bean.getContent().getStyles() != null && bean.getContent().getStyles().size() > 0) {
                setupCarousel(bean.getContent().getStyles());
            } else {
                emptyLayout.showEmpty();
            }

        } else {
            presenter.loadClothesDetail(itemId, mold);
        }


    }


    @Override
    public void onDetailsLoaded(FNIllustrationDetailsBean.ContentDTO content) {

        // Any style list with at least one entry counts as data; a null or empty list shows the
        // empty state.
        if (content.getStyles() != null && content.getStyles().size() > 0) {
            hasData = true;
            styles = content.getStyles();


            // Reaching this branch with itemId -1 means a mold was given. Each style then gets the
            // same "size" extra and its own copy of one QR, built from mold and size, so three
            // styles add three bitmaps.
            if (itemId == -1) {
                String size = getIntent().getStringExtra("size");
                KLog.log(size);
                if (styles != null) {
                    for (int i = 0; i < styles.size(); i++) {
                        styles.get(i).setSizeContent(size);

                        Bitmap bitmap2 = createQrBitmap(this, FNUrlConfig.buildStyleUrl(mold, size));
                        bitmaps.add(bitmap2);

                        styles.get(i).setBitmap(bitmap2);

                    }
                }
            }
            //初始化轮播图
            if (styles != null) {
                setupCarousel(styles);
            }

        } else {
            emptyLayout.showEmpty();
        }


    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        emptyLayout.showEmpty();
    }

    @Override
    public void showErrorCode(String code, int type) {
        super.showErrorCode(code, type);

        // The retry listener shows loading again and reruns init, which repeats the same choice
        // between intent data and the presenter.
        emptyLayout.setErrorMessage(code);
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters repeated taps so one retry does not start several loads.
                if (FNCheckClickUtils.isValidClick()) {
                    emptyLayout.showLoading();
                    init();
                }
            }
        });
        emptyLayout.showError();
    }

    @Override
    public void showDownloadTypeDialog(List<FNDownloadTypeBean.ContentDTO> list, String colour) {
        //弹框选择尺寸
        loadingDialog.dismiss();

        // Displays the size options returned for the current style, titled with the given colour.
        FNDownTypeDialog downTypeDialog = new FNDownTypeDialog(this);
        downTypeDialog.show();
        downTypeDialog.setTypeTitle(colour);
        downTypeDialog.setTypeList(list);

        downTypeDialog.setOnItemTypeListener(new FNDownTypeDialog.OnItemTypeListener() {
            @Override
            public void onTypeSelected(FNScreenBean bean, String value) {
                // Once sizeContent is set, getSelectedStyle returns null for this page, so the
                // next save or print click captures the page instead of asking again.
                styles.get(currentPosition).setSizeContent(bean.getContent());

                // This QR URL uses the style name, whereas onDetailsLoaded builds it from mold.
                Bitmap bitmap2 = createQrBitmap(FNGraffitiClothesActivity.this, FNUrlConfig.buildStyleUrl(styles.get(currentPosition).getStyleName(), bean.getContent()));
                bitmaps.add(bitmap2);

                styles.get(currentPosition).setBitmap(bitmap2);
                // Passing the same list again makes the adapter redraw the page with the new size
                // and QR.
                adapter.setNewData(styles);
                downTypeDialog.dismiss();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles every collected QR bitmap after super.onDestroy, skipping null entries and any
        // bitmap already recycled.
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps
            ) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

    }

    /**
     * 构建客服聊天所需的页面信息，无数据时返回 null
     */
    public final FNChatDetailsEntity buildChatDetails() {
        // Passed to loginAndStartChat from the title bar, so that call gets null until styles have
        // loaded.
        FNChatDetailsEntity detailsEntity = new FNChatDetailsEntity();
        if (hasData) {
            detailsEntity.setTitle(getString(R.string.fn_title_graffiti_into_clothes));
            detailsEntity.setHerfUrl("https://app.shop.example/h5/#/pages/tuya/index");

        } else {
            detailsEntity = null;
        }
        return detailsEntity;
    }

    /**
     * 创建startActivity
     *
     * @param con  上下文
     * @param id   ID
     * @param mold 款式
     * @param size 尺寸
     */
    public static void startByIdAndMold(Context con, int id, String mold, String size) {
        // Launches without a bean, so init always takes the presenter path.
        startWithBean(con, id, mold,size, null);
    }

    public static void startById(Context con, int id) {
        // Empty mold and size mean that with any ID other than -1 the presenter loads by ID alone.
        startByIdAndMold(con, id, "","");
    }

    public static void startWithBean(Context con, int id, String mold,String size, FNIllustrationDetailsBean bean) {
        Intent intent = new Intent(con, FNGraffitiClothesActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("mold", mold);
        intent.putExtra("size", size);
        // The "data" extra is read only when ID is -1 and mold is empty.
        if (bean != null) {
            intent.putExtra("data", bean);
        }
        con.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Both buttons follow the same flow: a style without a size calls loadClothesList first,
        // and otherwise the page is saved or printed.
        switch (v.getId()) {
            case R.id.saveBitmap:
                if (FNCheckClickUtils.isValidClick()) {
                    FNLoginUtils.requireLogin(FNGraffitiClothesActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNIllustrationDetailsBean.ContentDTO.StylesDTO style = getSelectedStyle();
                            if (style == null) {
                                // A null result means the page already has a size, or styles was
                                // never set, so there is nothing to choose.
                                savePhotoIfPermitted();
                            } else {
                                loadingDialog.showDefault();
                                presenter.loadClothesList(style.getStyleName());
                            }
                        }
                    });
                }
                break;
            case R.id.printing:
                if (FNCheckClickUtils.isValidClick()) {
                    FNLoginUtils.requireLogin(FNGraffitiClothesActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNIllustrationDetailsBean.ContentDTO.StylesDTO style = getSelectedStyle();
                            if (getSelectedStyle() == null) {
                                printBitmap();
                            } else {
                                loadingDialog.showDefault();
                                presenter.loadClothesList(style.getStyleName());
                            }
                        }
                    });
                }
                break;
        }

    }


    public final void setupCarousel(List<FNIllustrationDetailsBean.ContentDTO.StylesDTO> styles) {
        // PagerSnapHelper snaps one page at a time, so the first visible item is the page the user
        // sees once scrolling settles.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerview);
        adapter = new FNGraffitiClothesAdapter(this);
        mRecyclerview.setAdapter(adapter);

        adapter.setNewData(styles);

        // With itemId -1 the sizes come from the intent, so pages get no click handler.
        if (itemId != -1) {
            adapter.setOnItemClickListener(new OnItemClickListener<FNIllustrationDetailsBean.ContentDTO.StylesDTO>() {
                @Override
                public void onItemClick(ViewHolder holder, FNIllustrationDetailsBean.ContentDTO.StylesDTO styles, int position) {

                    if (FNCheckClickUtils.isValidClick()) {

                        loadingDialog.showDefault();
                        presenter.loadClothesList(styles.getStyleName());

                    }
                }
            });
        }


        // A single style gets no indicator row, and indicatorViews stays unset.
        if (styles != null && styles.size() > 1) {
            createIndicators(this, styles, 0);
        }


        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the list passed to this method, not the field, so the intent-bean path
                // also tracks position.
                if (styles != null && styles.size() > 1) {
                    // During a drag this reports the page partly off the left edge, so the
                    // indicator can change before the snap completes.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    currentPosition = position;
                    updateIndicators(position);
                }
            }
        });

        // Content is shown even when the list is empty; callers only reach here with at least one
        // style.
        emptyLayout.showContent();
    }



    /**
     * 当前款式尚未选择尺寸时返回该款式，否则返回 null
     */
    public final FNIllustrationDetailsBean.ContentDTO.StylesDTO getSelectedStyle() {
        FNIllustrationDetailsBean.ContentDTO.StylesDTO style = null;
        // For example, if the page at currentPosition has sizeContent null or empty, that style is
        // returned; once the dialog sets a size, the result is null.
        if (styles != null  && styles.size() > 0  && AppStringUtils.isEmpty(styles.get(currentPosition).getSizeContent())) {

            style = styles.get(currentPosition);
        }

        return style;
    }

    /**
     * 更新指示器（选中/非选中）
     *
     * @param position 当前滚动位置的索引
     */
    public final void updateIndicators(int position) {
        // Exactly one bar shows the selected drawable, the one whose index equals position; all
        // others show the unselected one.
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == position) {

                indicatorViews[i].setImageResource(selectedDrawableRes);
            } else {
                indicatorViews[i].setImageResource(unselectedDrawableRes);
            }
        }
    }


    /**
     * 创建指示器
     *
     * @param itemList   轮播图数据源列表
     * @param margin     指示器之间的间距
     */
    public void createIndicators(Context context, List<FNIllustrationDetailsBean.ContentDTO.StylesDTO> itemList, int margin) {

        // Each bar is 20 dp wide and 2 dp high. Half of margin goes on each side, so adjacent bars
        // sit margin apart; setupCarousel passes 0, so they touch.
        indicatorViews = new ImageView[itemList.size()];

        for (int i = 0; i < itemList.size(); i++) {
            ImageView imageView = new ImageView(context);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.height = (int) ScreenUtils.dp2px(context, 2);
            layoutParams.width = (int) ScreenUtils.dp2px(context, 20);
            layoutParams.setMargins((int) ScreenUtils.dp2px(context, margin) / 2, 0, (int) ScreenUtils.dp2px(context, margin) / 2, 0);

            imageView.setLayoutParams(layoutParams);

            if (i == selectedIndex) {
                imageView.setImageResource(selectedDrawableRes);
            } else {
                imageView.setImageResource(unselectedDrawableRes);
            }

            indicatorViews[i] = imageView;
            mLineIndicator.addView(imageView);
        }
    }

    public final Bitmap getCurrentBitmap() {
        // Captures the view now at currentPosition, including its QR. findViewByPosition returns
        // null for a position that is not laid out.
        return BitmapUtils.captureViewBitmap(layoutManager.findViewByPosition(currentPosition));
    }

    public final void printBitmap() {
        FNUtils.printBitmap(this, getCurrentBitmap());
    }


    //保存图片
    public final void savePhotoIfPermitted() {
        // Below API 23, storage permissions are granted at install time, so the image is saved
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            BitmapUtils.saveBitmap(this, getCurrentBitmap());

            return;
        }
        mPermissionList.clear();
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(PERMISSIONS_STORAGE[i]);
            }
        }


        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请

            // Requests the whole storage set even when only one permission is missing; the answer
            // arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, PERMISSION_REQUEST_CODE);
        } else {
            //说明权限都已经通过，可以做你想做的事情去

            BitmapUtils.saveBitmap(this, getCurrentBitmap());


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PERMISSION_REQUEST_CODE == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED, so any denied permission sends the user
                // to the settings rationale.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                RuntimeRationale.showSettingsRationale(this);
            } else {
                // Re-entering rechecks the permissions and, with all of them granted, saves the
                // current page.
                savePhotoIfPermitted();
            }
        }
    }
}
