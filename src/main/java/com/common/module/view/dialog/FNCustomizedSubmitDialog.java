/*
 * Presents a non-looping banner of bitmaps with page dots, plus close, insert-bag, submit, save
 * and share actions. onCreate inflates the layout, and init binds the views and gives close,
 * insert-bag and submit a default dismiss handler. initGuidePage must come after that, because it
 * uses the bound banner and save view. The list passed to initGuidePage is kept in imageList, and
 * both getBitmap and the save action pick the bitmap at the banner's current index. Touching
 * outside does not close the dialog, but back still cancels it.
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.widget.roundcorners.RoundImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.common.module.R;
import com.common.module.util.BitmapUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;

import java.util.List;

public class FNCustomizedSubmitDialog extends Dialog {

    private ImageView image;
    private TextView insertBag;
    private TextView submitOrder;
    private ConvenientBanner mGuideBanner;
    private LinearLayout saveLinear;
    private LinearLayout shareLinear;
    /**
     * The two dot drawables given to the banner's page indicator in initGuidePage.
     */
    private int pointPressedResId = R.drawable.c;
    private int pointResId = R.drawable.d;

    /**
     * Set only by initGuidePage with a non-empty list; it stays null until then.
     */
    private List<Bitmap> imageList;

    public FNCustomizedSubmitDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    public FNCustomizedSubmitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init(){
        ImageView close = findViewById(R.id.l);
        image = findViewById(R.id.A);
        insertBag = findViewById(R.id.C);
        submitOrder = findViewById(R.id.f0);
        mGuideBanner = findViewById(R.id.z);
        saveLinear = findViewById(R.id.Q);
        shareLinear = findViewById(R.id.V);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Insert-bag and submit only dismiss until setInsertBagListener or setSubmitListener
        // replaces these handlers; share gets no handler here.
        insertBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.i);
        init();
    }

    /**
     * Returns null before any pages are set. Otherwise it returns the bitmap at the banner's
     * current index; for example, with three bitmaps and the banner on index 1, it returns the
     * second one.
     */
    public Bitmap getBitmap(){
        if(null != imageList && imageList.size() > 0){
            return imageList.get(getCurrentItem());
        }else {
            return null;
        }
    }

    public int getCurrentItem() {
        // Falls back to 0 before onCreate has bound the banner.
        if (null != mGuideBanner) {
            return mGuideBanner.getCurrentItem();
        } else {
            return 0;
        }
    }

    public void initGuidePage(List<Bitmap> list) {
        // Null or empty input returns before imageList or the banner change, so earlier pages
        // stay.
        if (null == list || list.size() <= 0) {
            return;
        }
        this.imageList = list;
        // setPages gives each page the layout R.layout.d, bound through LocalImageHolderView.
        // Looping is off, and the banner's current item is used as a plain list index in getBitmap
        // and in the save action.
        mGuideBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView,getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.d;
            }
        }, list)
                .setPageIndicator(new int[]{pointResId, pointPressedResId})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false);
        // Save writes the page currently shown; FNCheckClickUtils.isValidClick gates the click
        // before anything is saved.
        saveLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FNCheckClickUtils.isValidClick() && null != list && list.size() > 0){
                    BitmapUtils.saveBitmap(FNUtils.getActivity(FNCustomizedSubmitDialog.this.getContext()), list.get(FNCustomizedSubmitDialog.this.getCurrentItem()));
                }
            }
        });
    }

    /**
     * Binds one banner page. initView finds the rounded image view and sets center crop, so each
     * bitmap fills the view and any overflow is cut off. updateUI then shows that page's bitmap.
     */
    public static class LocalImageHolderView extends Holder<Bitmap> {
        private RoundImageView mImageView;
        private Context context;
        public LocalImageHolderView(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void initView(View itemView) {
            mImageView = (RoundImageView) itemView.findViewById(R.id.E);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(Bitmap data) {
            mImageView.setImageBitmap(data);
        }
    }

    /**
     * Replaces the default dismiss handler; it needs onCreate to have run.
     */
    public void setInsertBagListener(View.OnClickListener onClickListener){
        insertBag.setOnClickListener(onClickListener);
    }

    public void setSubmitListener(View.OnClickListener onClickListener){
        submitOrder.setOnClickListener(onClickListener);
    }

    public void setShareListener(View.OnClickListener onClickListener){
        shareLinear.setOnClickListener(onClickListener);
    }

}
