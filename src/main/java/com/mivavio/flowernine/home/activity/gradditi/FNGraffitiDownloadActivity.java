/*
 * Screen that lists download modes and lets the user pick a size before moving on to the clothes
 * screen. The intent's mode value decides the layout. Mode 3 shows a horizontal list, and one
 * shared tip text holds the chosen size. Every other mode shows a vertical list, and each row
 * keeps its own checked flag and tip. Results come back through the overridden view methods
 * showDownloadList, showBackground and showDownloadTypes. These fill downloadList, selectedIndex,
 * imageUrl and the tip text, and the print button's click handler later reads that state.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.bean.home.graffiti.FNDownloadBean;
import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.data.module.bean.home.graffiti.FNIllustrationDetailsBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.FNGraffitiDownloadModeAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IDownloadView;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.widget.dialog.FNDownTypeDialog;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class FNGraffitiDownloadActivity extends BaseMvpActivity<HomeContract.DownloadPersenter> implements IDownloadView {

    /**
     * Read from the intent extra in initLoadingViews, with a default of 2 when the extra is
     * absent. The value 3 selects the layout with the single tip field, and any other value uses
     * the per-row list.
     */
    public int mode;
    public static String EXTRA_CODE = "CODE";
    /**
     * Shown before each click-driven loadDownloadFile request and dismissed at the start of
     * showDownloadTypes.
     */
    public FlowerLoadingDialog loadingDialog;

    @BindView(R.id.imageTitlebar)
    public ImageTitlebar mTtitlebar;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;

    @BindView(R.id.printing)
    public RoundTextView printing;

    @BindView(R.id.tip)
    public TextView tip;

    @BindView(R.id.modelRelative)
    public RelativeLayout modelRelative;

    @BindView(R.id.competitionBg)
    public RelativeLayout competitionBg;

    @BindView(R.id.image)
    public ImageView image;

    /**
     * Rebuilt on every bindDownloadList call, so an earlier adapter and its click listener are
     * dropped.
     */
    public FNGraffitiDownloadModeAdapter modeAdapter;

    /**
     * The same list instance is handed to the adapter, and onTypeSelected edits its rows in place.
     */
    public List<FNDownloadBean.ContentDTO> downloadList;

    /**
     * Position of the row tapped last in the list modes. onTypeSelected marks only this row as
     * checked, and it stays 0 until a row is tapped.
     */
    public int selectedIndex = 0;

    /**
     * Stays empty until showBackground runs, and while empty buildShareEntity returns null.
     */
    public String imageUrl = "";

    /**
     * Reused between clicks. It is cleared before each fill, so styles from an earlier click do
     * not pile up.
     */
    public List<FNIllustrationDetailsBean.ContentDTO.StylesDTO> styles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_graffiti_download;
    }

    public static void start(Context context, int code) {
        Intent starter = new Intent(context, FNGraffitiDownloadActivity.class);
        starter.putExtra(EXTRA_CODE, code);
        context.startActivity(starter);
    }

    @Override
    public void initLoadingViews() {
        super.initLoadingViews();
        loadingDialog = new FlowerLoadingDialog(this);
        // Any missing or unknown extra falls through to the non-3 branches everywhere mode is
        // tested.
        mode = getIntent().getIntExtra(EXTRA_CODE, 2);
    }

    @Override
    public void initView() {
        super.initView();
        presenter.loadDownloadList(18);
        // Requested with an empty title, unlike the row and header taps, which pass a title.
        presenter.loadDownloadFile("");
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mTtitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                if (id == R.id.backImage) {
                    finish();
                } else if (id == R.id.firstImage) {
                    FNLoginUtils.requireLogin(FNGraffitiDownloadActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.launch(FNGraffitiDownloadActivity.this);
                        }
                    });
                } else if (id == R.id.secondImage) {
                    // buildShareEntity returns null while imageUrl is empty, and that null is
                    // passed on to the chat call as it is.
                    FNLoginUtils.loginAndStartChat(FNGraffitiDownloadActivity.this, buildShareEntity());
                }
            }
        });

        printing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    if (mode == 3) {
                        // In mode 3, tip still showing the placeholder select text means no size
                        // has been chosen yet.
                        if (tip.getText().toString().equals(FNStringUtils.getStringById(R.string.fn_select_str))) {
                            showToastRes(R.string.fn_graffiti_select_size_tip);
                        } else {
                            if (mode == 1) {
                                FNIllustrationActivity.start(FNGraffitiDownloadActivity.this);
                            } else {
                                // Builds one style per downloaded item, and every style carries
                                // the same chosen size text. With two items, the bean gets two
                                // styles that both hold that size.
                                if (downloadList!=null&&downloadList.size()>0){
                                    styles.clear();
                                    FNIllustrationDetailsBean bean = new FNIllustrationDetailsBean();
                                    FNIllustrationDetailsBean.ContentDTO contentDTO = new FNIllustrationDetailsBean.ContentDTO();
                                    for (FNDownloadBean.ContentDTO styof : downloadList) {
                                        FNIllustrationDetailsBean.ContentDTO.StylesDTO style = new FNIllustrationDetailsBean.ContentDTO.StylesDTO();
                                        style.setSizeContent(tip.getText().toString());
                                        style.setImage(styof.getImageUrl());
                                        style.setStyleName(styof.getTitle());
                                        styles.add(style);
                                    }
                                    contentDTO.setStyles(styles);
                                    bean.setContent(contentDTO);
                                    FNGraffitiClothesActivity.startWithBean(FNGraffitiDownloadActivity.this, -1, "", tip.getText().toString(), bean);
                                }else{
                                    showToast(getString(R.string.error_message));
                                }
                            }
                        }
                    } else {//有选中的就跳转,没有就提示
                        // Depends on onTypeSelected having set a checked flag on one row. Until
                        // then, no row is checked and the toast shows.
                        FNDownloadBean.ContentDTO checkedItem = findCheckedItem(downloadList);
                        if (checkedItem == null) {
                            showToastRes(R.string.fn_graffiti_select_size_tip);
                        } else {
                            FNGraffitiClothesActivity.startByIdAndMold(FNGraffitiDownloadActivity.this, -1, checkedItem.getTitle(), checkedItem.getTip());
                        }
                    }

                }
            }
        });
    }

    @Override
    public void showBackground(String imageUrl) {
        this.imageUrl = imageUrl;
        GlideUtils.loadImage(FNGraffitiDownloadActivity.this, image, imageUrl);
    }

    /**
     * Fills the title, the image and a fixed page link only when imageUrl holds text. Otherwise it
     * returns null.
     */
    public final FNChatDetailsEntity buildShareEntity() {
        FNChatDetailsEntity item = null;
        if (!AppStringUtils.isEmpty(imageUrl)) {
            item = new FNChatDetailsEntity();
            item.setTitle(getString(R.string.fn_graffiti_download_mode_str));
            item.setImageUrl(imageUrl);
            item.setHerfUrl("https://app.demo-shop.example/h5/#/pages/tuya/index");
        }
        return item;

    }

    /**
     * Returns the first row whose checked flag is set. It returns null for a null list, an empty
     * list or a list with no checked row.
     */
    public final FNDownloadBean.ContentDTO findCheckedItem(List<FNDownloadBean.ContentDTO> downloadList) {
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).isChecked()) {
                    return downloadList.get(i);
                }
            }
        }
        return null;
    }


    /**
     * Stores the list and sets up the layout for the current mode. In mode 3, the header row gets
     * a fixed height, and a tap on it requests types with a fixed literal title. In other modes, a
     * tap on a row records its position and requests types for that row's title.
     */
    public final void bindDownloadList(List<FNDownloadBean.ContentDTO> downloadList) {
        this.downloadList = downloadList;
        if (mode == 3) {
            tip.setVisibility(View.VISIBLE);
            competitionBg.setVisibility(View.VISIBLE);
            // Converts 48dp to pixels for the header height, and the width matches the parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(FNGraffitiDownloadActivity.this, 48f));
            modelRelative.setLayoutParams(layoutParams);
            modelRelative.setBackgroundColor(ContextCompat.getColor(FNGraffitiDownloadActivity.this, R.color.fn_color_F5F5F5));
            modelRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        loadingDialog.showLoading();
                        presenter.loadDownloadFile("所有");
                    }
                }
            });
            mRecyclerview.setLayoutManager(new LinearLayoutManager(FNGraffitiDownloadActivity.this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            competitionBg.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            modelRelative.setLayoutParams(layoutParams);
            modelRelative.setBackgroundColor(ContextCompat.getColor(FNGraffitiDownloadActivity.this, R.color.white));
            mRecyclerview.setLayoutManager(new LinearLayoutManager(FNGraffitiDownloadActivity.this));
        }
        modeAdapter = new FNGraffitiDownloadModeAdapter(FNGraffitiDownloadActivity.this, mode);
        mRecyclerview.setAdapter(modeAdapter);
        modeAdapter.setNewData(this.downloadList);
        // Mode 3 rows get no click listener, so there the header is the only way to open the type
        // dialog.
        if (mode != 3) {
            modeAdapter.setOnItemClickListener(new OnItemClickListener<FNDownloadBean.ContentDTO>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNDownloadBean.ContentDTO ds, int position) {
                    // Set before the request so the later onTypeSelected callback knows which row
                    // to check.
                    selectedIndex = position;
                    loadingDialog.showLoading();
                    presenter.loadDownloadFile(ds.getTitle());
                }
            });
        }
    }

    @Override
    public boolean isOptionEnabled() {
        return true;
    }

    @Override
    public HomeContract.DownloadPersenter createPresenter() {
        return new HomeImpl.DownloadImpl();
    }

    @Override
    public void showDownloadList(List<FNDownloadBean.ContentDTO> downloadList) {
        bindDownloadList(downloadList);
    }

    @Override
    public void showDownloadTypes(FNDownloadTypeBean content, String title) {
        // The dialog is dismissed before the empty check, so an empty result also ends the loading
        // state.
        loadingDialog.dismissLoading();//停止加载
        // When content is null or empty, the user sees a toast instead of the type dialog.
        if (content.getContent() != null && content.getContent().size() > 0) {
            List<FNDownloadTypeBean.ContentDTO> contentDTS = content.getContent();
            FNDownTypeDialog typeDialog = new FNDownTypeDialog(FNGraffitiDownloadActivity.this);
            typeDialog.show();
            typeDialog.setTypeTitle(title);
            typeDialog.setTypeList(contentDTS);
            typeDialog.setOnItemTypeListener(new FNDownTypeDialog.OnItemTypeListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTypeSelected(FNScreenBean screenBean, String title) {
                    typeDialog.dismiss();
                    // Styling the tip and replacing its placeholder text lets the print button's
                    // select-text check pass from then on.
                    if (mode == 3) {
                        tip.setBackgroundColor(ContextCompat.getColor(FNGraffitiDownloadActivity.this, R.color.fn_color_111111));
                        tip.setTextColor(ContextCompat.getColor(FNGraffitiDownloadActivity.this, R.color.white));
                        tip.setText(screenBean.getContent());
                    } else {
                        // Clears every row back to unchecked with the placeholder tip, then checks
                        // only the selectedIndex row. With 3 rows and selectedIndex 1, rows 0 and
                        // 2 show the placeholder and row 1 shows the chosen content. This leaves a
                        // single checked row for findCheckedItem.
                        for (int i = 0; i < downloadList.size(); i++) {
                            downloadList.get(i).setChecked(false);
                            downloadList.get(i).setTip(getString(R.string.fn_select_str));
                            if (selectedIndex == i) {
                                downloadList.get(selectedIndex).setChecked(true);
                                downloadList.get(selectedIndex).setTip(screenBean.getContent());
                            }
                        }
                        modeAdapter.setNewData(downloadList);
                    }
                }
            });
        } else {
            showToastRes(R.string.empty_message);
        }
    }
}
