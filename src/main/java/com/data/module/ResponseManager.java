/*
 * Wraps the app's server calls for the user profile, the share reward, SMS codes, the shopping
 * cart, the wish list, price quotes, image download and file upload as static helpers. Each
 * request is built from OkFactoryUtils.newParams() plus call-specific keys, sent through
 * OkFactoryUtils, and handled in an FNCallBack subclass. Most handlers call super first, then
 * dismiss the loading dialog if one was shown, toast the server message, post EventBus messages
 * and notify an optional caller interface. The four cart overloads all funnel into
 * submitAddToCart. Image download bypasses OkFactoryUtils and uses a fresh OkHttpClient, keeping
 * the last dialog it shows in a static field.
 */
package com.data.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.widget.cache.CacheHelper;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.compressor.Compressor;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventShopRefushMessage;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.util.eventbus.FNWishMessage;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.bean.mine.FNCreatePriceBean;
import com.data.module.bean.mine.FNUploadBean;
import com.data.module.bean.mine.FNUploadMultBean;
import com.data.module.util.FNCallBack;
import com.data.module.util.info.FNLoginInfoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no instance state; loadingDialog is the only field, and it is static and shared by every
 * caller.
 */
public class ResponseManager {

  /**
   * Written only by downloadBitmap when it gets a non-null context, and read through
   * getLoadingDialog; it stays null until the first such download.
   */
  public static FlowerLoadingDialog loadingDialog;

  /**
   * 获取用户信息
   */
  public static void requestUserInfo(OnUserInfoSuccess userInfoSuccess) {
    // Sends only the base params. On success it stores the profile in FNLoginInfoUtils, caches the
    // whole bean under "FN_USER_INFO_KEY", broadcasts FNUserInfoMessage and then notifies the
    // listener. Every listener call is null-checked, so passing null is allowed.
    OkFactoryUtils.doPost("/api/my/my_information",
        OkFactoryUtils.newParams(),
        new FNCallBack() {
          @Override
          public void onFailed(String msg, int code) {
            // Each override calls super before its own handling, so the base FNCallBack behaviour
            // runs first.
            super.onFailed(msg, code);
            if (userInfoSuccess != null) {
              userInfoSuccess.onUserInfoFailed(msg);
            }
          }

          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            // A null parse result and a missing content both fall to the else branch, which
            // reports the server message as a failure even though the request itself succeeded.
            FNLoginInfoBean fnLoginInfoBean = JsonParser.fromJson(result, FNLoginInfoBean.class);
            // The profile is saved and cached before FNUserInfoMessage is posted, so subscribers
            // that read FNLoginInfoUtils or the cache in response see the new data.
            if (fnLoginInfoBean != null && fnLoginInfoBean.getContent() != null) {
              //本地用户信息保存
              FNLoginInfoUtils.setUserInfo(fnLoginInfoBean.getContent());
              //存储用户信息
              CacheHelper.put("FN_USER_INFO_KEY", fnLoginInfoBean);
              //发送更新广播
              EventBusUtil.post(new FNUserInfoMessage());
              if (userInfoSuccess != null) {
                userInfoSuccess.onUserInfoLoaded();
              }
            } else {
              if (userInfoSuccess != null) {
                userInfoSuccess.onUserInfoFailed(msg);
              }
            }
          }
        });
  }

  /**
   * Refreshes the profile without a listener, relying on the null checks in requestUserInfo.
   */
  public static void fetchUserInfo() {
    requestUserInfo(null);
  }

  /**
   * 分享后获取积分
   */
  public static void claimShareReward() {
    // When the user is not logged in this is a silent no-op. Only success is overridden, so
    // failures get just the default FNCallBack handling.
    if (FNLoginInfoUtils.isLogin) {
      OkFactoryUtils.doPost("/api/my/share",
          OkFactoryUtils.newParams(),
          new FNCallBack() {
            @Override
            public void onSuccess(String result, String msg) {
              super.onSuccess(result, msg);

              KLog.log("分享获取积分成功");

              // The reward is not refetched here; subscribers to FNUserInfoMessage decide how to
              // refresh.
              EventBusUtil.post(new FNUserInfoMessage());
            }
          });
    }
  }

  /**
   * 发送短信验证码
   *
   * @param context  上下文
   * @param url      请求地址
   * @param phoneNum 手机号
   */
  public static void sendSmsCode(Context context, String url, String phoneNum, OnCodeCallBack callBack) {
    // The dialog is created per call, shown before the request, and dismissed in both outcomes.
    FlowerLoadingDialog dialog = new FlowerLoadingDialog(context);
    dialog.show();
    Map<String, String> retMap = OkFactoryUtils.newParams();
    retMap.put("mobile", phoneNum);
    // The only GET in the class. The URL comes from the caller, so one method serves different SMS
    // endpoints, and the phone number is sent as "mobile".
    OkFactoryUtils.doGet(url, retMap, new FNCallBack() {
      @Override
      public void onFailed(String msg, int code) {
        super.onFailed(msg, code);
        dialog.dismiss();
        // The toast helper takes an Activity, so context must be one.
        ToastLayoutUtils.showToast((Activity) context, msg);
      }

      @Override
      public void onSuccess(String result, String msg) {
        super.onSuccess(result, msg);

        dialog.dismiss();
        ToastLayoutUtils.showToast((Activity) context, msg);
        // callBack is not null-checked and runs only on success, after the toast, so the caller
        // must pass a non-null instance.
        callBack.onCodeSent();
      }
    });
  }

  /**
   * 添加到购物车
   */
  public static void addCartItem(Context context, int goodsType, String goodsId, String size, int goods_num, String imgID, boolean isHFWYS) {
    // Forwards with an empty image. The chain runs addCartItemWithImage, then
    // addCartItemWithParts, then submitAddToCart, where imgID arrives as goods_part, so it is sent
    // as goods_parts_ids, and bg_image, images, bg_images and mold are all empty.
    addCartItemWithImage(context, goodsType, goodsId, size, "", goods_num, imgID, isHFWYS);
  }

  /**
   * 提交加入购物车
   *
   * @param context    上下文
   * @param goodsType  商品类型：1.商品 2 定制内容
   * @param goodsId    商品id
   * @param size       商品规格
   * @param image      商品icon
   * @param goods_num  商品数量
   * @param mold       模具形象
   * @param goods_part 商品部件Id
   */
  public static void addCartItemWithMold(Context context, int goodsType, String goodsId, String size, String image, int goods_num, String mold, String goods_part) {
    // The housekeeper flag is fixed to false here, so "housekeeper" is sent as "2".
    submitAddToCart(context, goodsType, goodsId, size, image, "", "", "", goods_num, mold, goods_part, false);
  }

  /**
   * 提交加入购物车,这个是传人各个部分的贴纸Id
   */
  public static void addCartItemWithParts(Context context, int goodsType, String goodsId, String size, String image, String bg_image, String images, String bg_images, int goods_num, String imgID, boolean isHFWYS) {
    // mold is always empty here, so for goodsType 2 no "mold" key is sent from this path.
    submitAddToCart(context, goodsType, goodsId, size, image, bg_image, images, bg_images, goods_num, "", imgID, isHFWYS);
  }

  /**
   * 提交加入购物车
   */
  public static void addCartItemWithImage(Context context, int goodsType, String goodsId, String size, String image, int goods_num, String imgID, boolean isHFWYS) {
    // Supplies empty background and image-list fields, so submitAddToCart omits those keys for
    // regular goods.
    addCartItemWithParts(context, goodsType, goodsId, size, image, "", "", "", goods_num, imgID, isHFWYS);
  }

  /**
   * 提交加入购物车
   *
   * @param context    上下文
   * @param goodsType  商品类型：1.商品 2 定制内容
   * @param id         商品id
   * @param size       商品规格
   * @param icon       icon
   * @param bg_image   商品底部背景
   * @param icon_list  icon列表
   * @param bg_1       底部背景列表
   * @param goods_num  商品数量
   * @param mold       模具形象
   * @param goods_part 商品部件Id
   * @param isHFWYS    是否是管家订购
   */
  public static void submitAddToCart(Context context, int goodsType, String id, String size, String icon, String bg_image,
                                     String icon_list, String bg_1, int goods_num, String mold, String goods_part, boolean isHFWYS) {
    // Both the endpoint and the parameter set depend on goodsType == 2. Any other value, including
    // 1, is treated as a regular goods item.
    FlowerLoadingDialog dialog = new FlowerLoadingDialog(context);
    dialog.show();
    String url;
    if (goodsType == 2) {
      //定制内容的添加到购物车
      url = "/api/shop/add_goods_car_personalstyle";
    } else {
      //商品内容的添加到购物车
      url = "/api/shop/add_goods_car";
    }
    Map<String, String> retMap = OkFactoryUtils.newParams();
    retMap.put("size", size);
    retMap.put("goods_num", String.valueOf(goods_num));
    // Sent even when empty, unlike the optional keys below.
    retMap.put("goods_parts_ids", goods_part);
    // Encodes true as "1" and false as "2"; for example, isHFWYS = false sends housekeeper=2.
    retMap.put("housekeeper", isHFWYS ? String.valueOf(1) : String.valueOf(2));
    // The custom-content branch ignores bg_image, icon_list and bg_1, and the goods branch ignores
    // mold.
    if (goodsType == 2) {
      retMap.put("image", icon);
      retMap.put("personalstyle_id", id);
      // Empty optional values are omitted instead of being sent as empty strings.
      if (!AppStringUtils.isEmpty(mold)) {
        retMap.put("mold", mold);
      }
    } else {
      retMap.put("goods_id", id);
      retMap.put("image", icon);
      if (!AppStringUtils.isEmpty(bg_image)) {
        retMap.put("bg_image", bg_image);
      }
      if (!AppStringUtils.isEmpty(icon_list)) {
        retMap.put("images", icon_list);
      }
      if (!AppStringUtils.isEmpty(bg_1)) {
        retMap.put("bg_images", bg_1);
      }
    }
    OkFactoryUtils.doPost(url,
        retMap,
        new FNCallBack() {
          @Override
          public void onFailed(String msg, int code) {
            super.onFailed(msg, code);
            dialog.dismiss();
            ToastLayoutUtils.showToast((Activity) context, msg);
          }

          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            dialog.dismiss();
            // Both events are posted before the toast so cart and shop subscribers can refresh;
            // the boolean arguments are passed as they stand.
            EventBusUtil.post(new FNPaySuccessMessage(false));
            EventBusUtil.post(new EventShopRefushMessage(true));
            ToastLayoutUtils.showToast((Activity) context, msg);
          }
        });
  }


  /**
   * 添加到愿望单
   *
   * @param type     1商品 2定制内容
   * @param identify 商品id：根据type而定
   */
  public static void addWish(Context context, int type, String identify, OnInsertWishCallback insertWishCallback) {
    // Sends wish_type with the matching id key. A type other than 1 or 2 sends wish_type alone,
    // with no id.
    FlowerLoadingDialog dialog = new FlowerLoadingDialog(context);
    dialog.show();
    Map<String, String> retMap = OkFactoryUtils.newParams();
    retMap.put("wish_type", String.valueOf(type));
    if (type == 1) {
      retMap.put("goods_id", String.valueOf(identify));
    } else if (type == 2) {
      retMap.put("personalstyle_id", String.valueOf(identify));
    }
    OkFactoryUtils.doPost("/api/my/wish_add",
        retMap,
        new FNCallBack() {
          @Override
          public void onFailed(String msg, int code) {
            super.onFailed(msg, code);
            dialog.dismiss();
            ToastLayoutUtils.showToast((Activity) context, msg);
          }

          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            dialog.dismiss();
            // FNWishMessage(true) is posted before the toast and the callback, so subscribers
            // refresh first.
            EventBusUtil.post(new FNWishMessage(true));
            ToastLayoutUtils.showToast((Activity) context, msg);
            // insertWishCallback is not null-checked and is reached only on success, so the caller
            // must pass a non-null instance.
            insertWishCallback.onWishAdded();
          }
        });
  }

  /*更新购物车商品*/
  public static void updateCartNumber(Context context, int car_id, int number, OnUpdataCarListener updataCarListener) {
    // Sends the cart row id and the number as strings. Success shows no toast and only notifies
    // the optional listener, while failure toasts the server message.
    FlowerLoadingDialog dialog = new FlowerLoadingDialog(context);
    dialog.show();
    Map<String, String> retMap = OkFactoryUtils.newParams();
    retMap.put("goods_car_id", String.valueOf(car_id));
    retMap.put("number", String.valueOf(number));
    OkFactoryUtils.doPost("/api/shop/add_reduce_number",
        retMap,
        new FNCallBack() {
          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            dialog.dismiss();
            if (updataCarListener != null) {
              updataCarListener.onSuccess();
            }
          }

          @Override
          public void onFailed(String msg, int code) {
            super.onFailed(msg, code);
            dialog.dismiss();
            ToastLayoutUtils.showToast((Activity) context, msg);
          }
        });
  }

  /**
   * 获取商品的实际积分关联价
   */
  public static void fetchGoodsPrice(Context context, int goods_id, int goods_num, String integral, OnCreatePriceListener priceListener) {
    // An empty integral omits "competition_type". A response without content shows the localized
    // price-failure string and skips the listener, so the listener fires only with parsed content.
    FlowerLoadingDialog dialog = new FlowerLoadingDialog(context);
    dialog.show();
    Map<String, String> retMap = OkFactoryUtils.newParams();
    retMap.put("goods_id", String.valueOf(goods_id));
    retMap.put("goods_num", String.valueOf(goods_num));
    if (!AppStringUtils.isEmpty(integral)) {
      retMap.put("competition_type", integral);
    }
    OkFactoryUtils.doPost("/api/shop/goods_price_jifen",
        retMap,
        new FNCallBack() {
          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            dialog.dismiss();
            FNCreatePriceBean fnCreatePriceBean = JsonParser.fromJson(result, FNCreatePriceBean.class);
            if (fnCreatePriceBean != null
                && fnCreatePriceBean.getContent() != null) {
              FNCreatePriceBean.ContentDTO contentBean = fnCreatePriceBean.getContent();
              if (priceListener != null) {
                priceListener.onPriceLoaded(contentBean);
              }
            } else {
              // The failure toast uses a resource string rather than msg because the request
              // itself succeeded.
              ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.get_price_failed));
            }
          }

          @Override
          public void onFailed(String msg, int code) {
            super.onFailed(msg, code);
            dialog.dismiss();
            ToastLayoutUtils.showToast((Activity) context, msg);
          }
        });
  }

  /**
   * 获取定制内容的实际积分关联价
   */
  public static void fetchPersonalSuccessPrice(Context context, int personalSuccessId, int number, String integral, OnCreatePriceListener priceListener) {
    // Follows the same flow as fetchGoodsPrice but keys the request by personalsuccess_id at a
    // different endpoint; the response is parsed into the same FNCreatePriceBean.
    FlowerLoadingDialog dialog = new FlowerLoadingDialog(context);
    dialog.show();
    Map<String, String> retMap = OkFactoryUtils.newParams();
    retMap.put("personalsuccess_id", String.valueOf(personalSuccessId));
    retMap.put("goods_num", String.valueOf(number));
    if (!AppStringUtils.isEmpty(integral)) {
      retMap.put("competition_type", integral);
    }
    OkFactoryUtils.doPost("/api/find/success_set_num",
        retMap,
        new FNCallBack() {
          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            dialog.dismiss();
            FNCreatePriceBean fnCreatePriceBean = JsonParser.fromJson(result, FNCreatePriceBean.class);
            if (fnCreatePriceBean != null
                && fnCreatePriceBean.getContent() != null) {
              FNCreatePriceBean.ContentDTO contentBean = fnCreatePriceBean.getContent();
              if (priceListener != null) {
                priceListener.onPriceLoaded(contentBean);
              }
            } else {
              ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.get_price_failed));
            }
          }

          @Override
          public void onFailed(String msg, int code) {
            super.onFailed(msg, code);
            dialog.dismiss();
            ToastLayoutUtils.showToast((Activity) context, msg);
          }
        });
  }


  /**
   * 下载图片
   *
   * @param context          上下文
   * @param goodsDetailImage 下载的地址
   */
  public static void downloadBitmap(Context context, String goodsDetailImage, OnClientCallback clientCallback) {
    // A dialog exists only when context is non-null; the callbacks use the same context check
    // before touching it.
    final FlowerLoadingDialog dialog = context != null ? new FlowerLoadingDialog(context) : null;
    if (context != null) {
      // Each download with a context keeps its own dialog and also stores it in this single static
      // field; overlapping calls overwrite the field, and a call with a null context leaves
      // whatever dialog was stored before untouched.
      loadingDialog = dialog;
      loadingDialog.show();
    }
    // Builds its own client and request from the raw URL, so none of the OkFactoryUtils base
    // params are added.
    OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder().url(goodsDetailImage).build();
    // OkHttp's enqueue runs onFailure and onResponse on its own worker thread, not on the caller's
    // thread.
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // On failure only the dialog is dismissed; clientCallback is not called, so callers get no
        // signal.
        if (context != null) {
          // The dialog is dismissed through the local reference, so each download dismisses only
          // the dialog it showed.
          dialog.dismiss();
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The body stream is taken before the dialog is dismissed, and the dialog closes before
        // decoding starts.
        InputStream is = response.body().byteStream();
        if (context != null) {
          dialog.dismiss();
        }
        // BitmapFactory.decodeStream returns null for data it cannot decode, and that null is
        // passed to clientCallback unchanged.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (clientCallback != null) {
          clientCallback.onBitmap(bitmap);
        }
      }
    });
  }

  /**
   * Passes a null context, so no dialog is shown and loadingDialog is untouched. The value goes to
   * Request.Builder.url, which accepts only http or https URLs.
   */
  public static void loadBitmap(String localPath, OnClientCallback clientCallback) {
    downloadBitmap(null, localPath, clientCallback);
  }

  /**
   * Returns the dialog from the most recent download that had a context, or null if there has been
   * none.
   */
  public static FlowerLoadingDialog getLoadingDialog() {
    return loadingDialog;
  }

  /*单张上传图片，可选是否压缩*/
  public static void uploadFile(Context context, boolean isCompressor, File file, OnUploadCallback uploadCallback) {
    // A missing file is reported through both the toast and the callback with the same localized
    // message, and no request is sent.
    if (!file.exists()) {
      ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.upload_failed));
      if (uploadCallback != null) {
        uploadCallback.onUploadFailed(FNStringUtils.getStringById(R.string.upload_failed));
      }
      return;
    }

    // Stays null when compression is off; the upload argument below then picks the original file.
    File destFile = null;
    try {
      if (isCompressor) {
        // An IOException from the compressor is caught at the bottom and only printed, so the
        // callback is not called in that case.
        destFile = new Compressor(context).compressToFile(file);
        if (!destFile.exists()) {
          ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.upload_failed));
          if (uploadCallback != null) {
            uploadCallback.onUploadFailed(FNStringUtils.getStringById(R.string.upload_failed));
          }
          return;
        }

      }
      // No loading dialog is used here. On success the parsed content string is handed to
      // onUploadSuccess.
      OkFactoryUtils.uploadFile("/api/my/upload",
          OkFactoryUtils.newParams(),
          isCompressor ? destFile : file,
          new FNCallBack() {
            @Override
            public void onSuccess(String result, String msg) {
              super.onSuccess(result, msg);

              FNUploadBean fnUploadBean = JsonParser.fromJson(result, FNUploadBean.class);
              if (fnUploadBean != null && fnUploadBean.getContent() != null) {
                if (uploadCallback != null) {
                  uploadCallback.onUploadSuccess(fnUploadBean.getContent());
                }
              } else {
                ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.upload_failed));
                if (uploadCallback != null) {
                  uploadCallback.onUploadFailed(FNStringUtils.getStringById(R.string.upload_failed));
                }
              }
            }

            @Override
            public void onFailed(String msg, int code) {
              super.onFailed(msg, code);
              ToastLayoutUtils.showToast((Activity) context, msg);
              if (uploadCallback != null) {
                uploadCallback.onUploadFailed(msg);
              }
            }
          });
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Wraps the path in a File; a path that does not exist takes the early failure branch in
   * uploadFile.
   */
  public static void uploadFilePath(Context context, boolean isCompressor, String path, OnUploadCallback uploadCallback) {
    File file = new File(path);
    uploadFile(context, isCompressor, file, uploadCallback);
  }

  /*单张上传图片，压缩后上传*/
  public static void uploadCompressedFilePath(Context context, String path, OnUploadCallback uploadCallback) {
    // Compression is always on for this entry point.
    uploadFilePath(context, true, path, uploadCallback);
  }


  /*多张上传图片*/
  public static void uploadImages(Context context, List<File> filePath, OnUploadMultCallback uploadCallback) {
    // Walks backwards so remove(i) cannot shift entries not yet checked. For [a, b, c] with b
    // missing: i=2 keeps c, i=1 removes b, i=0 keeps a. The caller's list is changed in place.
    for (int i = filePath.size() - 1; i >= 0; i--) {
      if (!filePath.get(i).exists()) {
        filePath.remove(i);
      }
    }
    OkFactoryUtils.uploadFiles("/api/my/uploads",
        filePath,
        new FNCallBack() {
          @Override
          public void onSuccess(String result, String msg) {
            super.onSuccess(result, msg);
            FNUploadMultBean fnUploadBean = JsonParser.fromJson(result, FNUploadMultBean.class);
            // Success needs a non-empty pics list. An empty or missing list shows the localized
            // toast but passes "" to onUploadFailed.
            if (fnUploadBean != null &&
                fnUploadBean.getContent() != null &&
                fnUploadBean.getContent().getPics() != null &&
                fnUploadBean.getContent().getPics().size() > 0) {
              List<String> pics = fnUploadBean.getContent().getPics();
              if (uploadCallback != null) {
                uploadCallback.onUploadSuccess(pics);
              }
            } else {
              ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.upload_failed));
              if (uploadCallback != null) {
                uploadCallback.onUploadFailed("");
              }
            }
          }

          @Override
          public void onFailed(String msg, int code) {
            super.onFailed(msg, code);
            ToastLayoutUtils.showToast((Activity) context, msg);
            if (uploadCallback != null) {
              uploadCallback.onUploadFailed(msg);
            }
          }
        });
  }

  /**
   * 加载bitmap回调
   */
  public interface OnClientCallback {
    /**
     * @param bitmap bitmap对象
     */
    void onBitmap(Bitmap bitmap);
  }

  /**
   * 创建价格回调
   */
  public interface OnCreatePriceListener {
    /**
     * Called only after content has been parsed from a successful response.
     */
    void onPriceLoaded(FNCreatePriceBean.ContentDTO priceContentDTO);
  }

  /**
   * 更新购物车的回调
   */
  public interface OnUpdataCarListener {
    /**
     * Called only on success; failures are toasted inside updateCartNumber instead.
     */
    void onSuccess();
  }

  /**
   * 获取用户信息
   */
  public interface OnUserInfoSuccess {
    /**
     * Receives the server message, including when the request succeeded but the response had no
     * content.
     */
    void onUserInfoFailed(String msg);

    /**
     * Called after the profile has been saved, cached and broadcast.
     */
    void onUserInfoLoaded();
  }

  /**
   * 加入愿望单的回调
   */
  public interface OnInsertWishCallback {
    /**
     * Called after FNWishMessage has been posted and the toast shown.
     */
    void onWishAdded();
  }

  public interface OnUploadCallback {
    /**
     * Receives the content string parsed from the upload response.
     */
    void onUploadSuccess(String url);

    /**
     * Gets either the server message or the localized upload-failure string.
     */
    void onUploadFailed(String msg);
  }

  public interface OnUploadMultCallback {
    /**
     * The list is the non-empty pics list from the response.
     */
    void onUploadSuccess(List<String> list);

    /**
     * msg is "" when the response had no pics, and otherwise the server message.
     */
    void onUploadFailed(String msg);
  }


  /**
   * 当前的短信验证码发送成功后的回调
   */
  public interface OnCodeCallBack {
    /**
     * Called only when the server reports success, after the dialog is dismissed and the toast
     * shown.
     */
    void onCodeSent();
  }

}
