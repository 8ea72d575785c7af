/*
 * Shows detail pictures that are fetched as bitmaps, scaled to a target width while keeping their
 * ratio, and kept for later recycling. convert tags the view with its item and starts
 * ResponseManager.loadBitmap. The callback then moves to the UI thread through the held activity.
 * There the bitmap is validated, its size is copied onto the item, and it is added to bitmaps.
 * recycleBitmaps frees every bitmap collected this way, so call it only once none of them will be
 * drawn again.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.common.module.util.FNUtils;
import com.data.module.ResponseManager;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.bean.FNDetailsImageEntity;

import java.util.ArrayList;
import java.util.List;

public class FNImageAdapter extends CommonBaseAdapter<FNDetailsImageEntity> {
   /**
    * Filled by convert's callbacks and drained by recycleBitmaps. It grows by one entry for every
    * bitmap that passes validation, even a repeat load of the same item.
    */
   public List<Bitmap> bitmaps = new ArrayList<>();
   /**
    * Used for runOnUiThread and for reading the display's physical width.
    */
   public Activity activity;

    public FNImageAdapter(Activity activity) {
        super(activity,null,false);
        this.activity = activity;
        if (bitmaps != null && bitmaps.size() > 0){
            bitmaps.clear();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_image_item;
    }

    @Override
    public void convert(ViewHolder holder, FNDetailsImageEntity item, int position) {
        ImageView image = holder.getView(R.id.image);
        // The tag is the item itself. The callback compares it by identity to learn whether the
        // view still shows this item when the load finishes.
        image.setTag(R.id.image, item);
        // An empty URL starts no load, so the view keeps whatever it showed before.
        if (!AppStringUtils.isEmpty(item.getImageUrl())){
            ResponseManager.loadBitmap(item.getImageUrl(), new ResponseManager.OnClientCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    // The view's size is changed below, and Android view changes must run on the
                    // main thread, so the work is posted through the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // size the image only once the bitmap has passed validation
                            Bitmap newBitmaps = FNUtils.validateBitmap(mContext,bitmap);
                            if (newBitmaps != null){
                                // The original bitmap's dimensions are stored on the item, and the
                                // original is added to the list before the tag check. A load whose
                                // view has moved on to another item is therefore still tracked for
                                // recycling but does not resize that view.
                                item.setWidth(bitmap.getWidth());
                                item.setHeight(bitmap.getHeight());
                                bitmaps.add(bitmap);
                                if (image.getTag(R.id.image) != item) {
                                    return;
                                }
                                // Display.getMode only exists from API 23. There the target width
                                // is the physical display width minus 40 dp; for example, a 1080
                                // px display where dp2px(40) returns 120 gives 960 px. Older
                                // versions use the view's current width minus 40 dp.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    FNUtils.setImageWidthKeepRatio(image,bitmap,activity.getWindow().getWindowManager().getDefaultDisplay().getMode().getPhysicalWidth()  - ScreenUtils.dp2px(mContext,40));
                                }else {
                                    FNUtils.setImageWidthKeepRatio(image,bitmap,image.getWidth()  - ScreenUtils.dp2px(mContext,40));
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Recycles each non-null bitmap that is not yet recycled. The list is not cleared, so a second
     * call skips the entries already freed through the isRecycled check.
     */
    public  void recycleBitmaps(){
        if (bitmaps != null && bitmaps.size() > 0){
            for (Bitmap item : bitmaps) {
                if (item != null && !item.isRecycled()){
                    item.recycle();
                    KLog.log("销毁");
                }
            }
        }
    }
}
