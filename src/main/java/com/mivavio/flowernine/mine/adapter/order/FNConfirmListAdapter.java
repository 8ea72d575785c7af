/*
 * Binds each row of the order confirmation list and lets the user change a row's quantity between
 * 1 and 999. A plus or minus click sends the new count to the server, and orderType chooses
 * between a cart update, a goods price request or a personal price request. The row entity, the
 * list entry and the count view change only inside that request's callback. The callback then
 * posts an event from buildPriceEvent, which totals money, points and items from shopBagList or
 * takes server totals when a price is given and orderType is not 3. Taps on the image or the mask
 * open a picture preview.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.AppStringUtils;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventShopRefushMessage;
import com.common.module.util.eventbus.FNOrderPriceCountEvent;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.FNShopCountView;
import com.data.module.ResponseManager;
import com.data.module.bean.mine.FNCreatePriceBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FNConfirmListAdapter extends CommonBaseAdapter<FNShopBagEntity> {
    /**
     * The list that buildPriceEvent totals; count callbacks write the new count into the entry at
     * the row's position.
     */
    public List<FNShopBagEntity> shopBagList;
    public int orderType; // 3 updates the cart, other types request a new price
    /**
     * Shared by all rows. Each plus or minus click reloads it from the row's count; the callbacks
     * it starts keep their own copy of the new count.
     */
    public int quantity = 0;
    /**
     * The base class receives null for its data, and the list given here is kept in shopBagList.
     */
    public FNConfirmListAdapter(Context mContext, List<FNShopBagEntity> shopBagList, int orderType) {
        super(mContext, null, false);
        this.shopBagList = shopBagList;
        this.orderType = orderType;
    }

    /**
     * Walks shopBagList once to build money, points and item totals, then fills an
     * FNOrderPriceCountEvent. Passing null, as the cart path does, makes the event carry only
     * those local totals. Passing a server price also carries its giveaways, giveaway count and
     * tip.
     */
    public final FNOrderPriceCountEvent buildPriceEvent(FNCreatePriceBean.ContentDTO price) {
        double nowPrice = 0;
        int nowJifen = 0;
        int nowCount = 0;
        for (int i=0; i < shopBagList.size(); i++) {
            FNShopBagEntity entity = shopBagList.get(i);
            //积分商品
            if (entity.getGoodsType() == 2) {
                nowJifen += entity.getIntegral().intValue() * entity.getCount().intValue();
            }
            //非积分商品
            if (entity.getGoodsType() != 2) {
                nowPrice += entity.getPrice() * entity.getCount();
            }
            //商品总数
            nowCount += entity.getCount().intValue();
        }
        FNOrderPriceCountEvent event = new FNOrderPriceCountEvent();
        // Server totals win only when a price was returned and orderType is not 3. With orderType
        // 3, or a null price, the local sums from the loop are used for both price and points.
        event.setPrice(orderType != 3 && price != null ? price.getPrice() : nowPrice);
        event.setCount(nowCount);
        event.setIntegral(orderType != 3 && price != null ? price.getJifen() : nowJifen);
        event.setShopBagList(shopBagList);
        // Giveaways are copied field by field into the event's own DTO type. A price with a null
        // or empty giveaway list still sets an empty list on the event.
        if (price != null) {
            List<FNCreatePriceBean.ContentDTO.GiveawayListDTO> giveawayList = price.getGiveawayList();
            List<FNOrderPriceCountEvent.GiveawayListDTO> normalGiveawayList = new ArrayList<>();
            if (giveawayList != null && giveawayList.size() > 0) {
                for (FNCreatePriceBean.ContentDTO.GiveawayListDTO goodsItemBean : giveawayList) {
                    FNOrderPriceCountEvent.GiveawayListDTO bean = new FNOrderPriceCountEvent.GiveawayListDTO();
                    bean.setId(goodsItemBean.getId());
                    bean.setBaseImageUrl(goodsItemBean.getBaseImageUrl());
                    bean.setGoodsclassIds(goodsItemBean.getGoodsclassIds());
                    bean.setImage(goodsItemBean.getImage());
                    bean.setImageUrl(goodsItemBean.getImageUrl());
                    bean.setNameZh(goodsItemBean.getNameZh());
                    bean.setPrice(goodsItemBean.getPrice());
                    bean.setSizeNames(goodsItemBean.getSizeNames());
                    bean.setSizeNamesAdult(goodsItemBean.getSizeNamesAdult());
                    bean.setIsChild(goodsItemBean.getIsChild());
                    bean.setImagesUrlArray(goodsItemBean.getImagesUrlArray());

                    normalGiveawayList.add(bean);
                }
            }
            event.setGiveawayList(normalGiveawayList);
            event.setGiveawayNum(price.getGiveawayNum());
            event.setTip(price.getTip());
        }
        return event;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_confirm_order_list_item;
    }

    @Override
    public void convert(ViewHolder holder, final FNShopBagEntity entity, final int position) {
        holder.setText(com.mivavio.flowernine.R.id.title, entity.getName());
        ImageView imageView = (ImageView)holder.getView(com.mivavio.flowernine.R.id.image);
        FNShopCountView countView = (FNShopCountView)holder.getView(com.mivavio.flowernine.R.id.countView);
        TextView actText = (TextView)holder.getView(com.mivavio.flowernine.R.id.actText);
        RelativeLayout actRelative = (RelativeLayout) holder.getView(R.id.actRelative);
        TextView housekeeper = (TextView)holder.getView(com.mivavio.flowernine.R.id.housekeeper);
        GlideUtils.loadImage(mContext, imageView, entity.getImage());
        // Points goods show their integral value through the points format string, and all other
        // goods show a formatted money price.
        if (entity.getGoodsType() == 2) {
            holder.setText(com.mivavio.flowernine.R.id.price, FNStringUtils.getFormattedString(R.string.fn_integral_str, entity.getIntegral()));
        } else {
            holder.setText(com.mivavio.flowernine.R.id.price, FNStringUtils.getFormattedString(R.string.fn_money_str, FNUtils.formatPrice(entity.getPrice())));
        }

        TextView maskText = (TextView)holder.getView(com.mivavio.flowernine.R.id.maskText);
        // The mask appears only when the row has parts. Tapping it previews just the parts images,
        // starting from the first.
        if (entity.getPartsList() != null && entity.getPartsList().size() > 0) {
            maskText.setVisibility(View.VISIBLE);
            maskText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<LocalMedia> nowPictureList = new ArrayList<>();
                    for (FNShopBagEntity.PartsListDTO item : entity.getPartsList()) {
                        LocalMedia imageBean = new LocalMedia();
                        imageBean.setPath(item.getImageUrl());
                        nowPictureList.add(imageBean);
                    }
                    if (nowPictureList.size() > 0) {
                        FNPictureActivity.startPreview((Activity) mContext, nowPictureList, 0);
                    }
                }
            });
        } else {
            maskText.setVisibility(View.GONE);
        }

        // STATUS_REFUNDED shows the graffiti badge, while STATUS_COMPLETED and STATUS_CANCELLED
        // share the customized badge. Any other act hides the badge area.
        if (entity.getAct().equals(FNIdUtils.STATUS_REFUNDED)) {
            actRelative.setVisibility(View.VISIBLE);
            actRelative.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.fn_act_graffiti_icon));
            actText.setText(FNStringUtils.getStringById(R.string.fn_act_graffiti_str));
        } else if (entity.getAct().equals(FNIdUtils.STATUS_COMPLETED) || entity.getAct().equals(FNIdUtils.STATUS_CANCELLED)){
            actRelative.setVisibility(View.VISIBLE);
            actRelative.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.fn_act_customized_icon));
            actText.setText(FNStringUtils.getStringById(R.string.fn_act_customized_str));
        } else {
            actRelative.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only when FNCheckClickUtils.isValidClick() accepts the click.
                if (FNCheckClickUtils.isValidClick()) {
                    // 立即预览
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    if (!AppStringUtils.isEmpty(entity.getImage())) {
                        LocalMedia bannerImage = new LocalMedia();
                        bannerImage.setPath(entity.getImage());
                        localMediaList.add(bannerImage);
                    }

                    if (!AppStringUtils.isEmpty(entity.getBgImageUrl())) {
                        LocalMedia goodsImage = new LocalMedia();
                        goodsImage.setPath(entity.getBgImageUrl());
                        localMediaList.add(goodsImage);
                    }

                    List<FNShopBagEntity.PartsListDTO> partsImages = entity.getPartsList();
                    if (partsImages != null && partsImages.size() > 0) {
                        for (FNShopBagEntity.PartsListDTO item : partsImages) {
                            LocalMedia extraImage = new LocalMedia();
                            extraImage.setPath(item.getImageUrl());
                            localMediaList.add(extraImage);
                        }
                    }

                    // When there is no main image, no background image and no parts, no preview is
                    // started.
                    if (localMediaList.size() > 0) {
                        FNPictureActivity.startPreview((Activity) mContext, localMediaList, 0);
                    }
                }
            }
        });
        TextView size = (TextView)holder.getView(com.mivavio.flowernine.R.id.size);
        // The spec line is shown and filled only for a non-empty spec; otherwise it is removed
        // from layout with GONE.
        size.setVisibility(!AppStringUtils.isEmpty(entity.getSpec())? View.VISIBLE: View.GONE);
        if (size.getVisibility() == View.VISIBLE) {
            size.setText(entity.getSpec());
        }

        // The housekeeper label is shown only when getHousekeeper() is exactly 1.
        housekeeper.setVisibility(entity.getHousekeeper() == 1 ? View.VISIBLE: View.GONE);
        countView.setNumber(String.valueOf(entity.getCount()));
        countView.setPlusLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared quantity field is reloaded from this row's entity, so a click on
                // another row earlier leaves no trace here. At 999 the click does nothing.
                quantity = entity.getCount();
                if (quantity < 999) {
                    quantity++;
                    // The callback uses this final copy, because a click on another row can change
                    // the shared field before the server answers.
                    final int newQuantity = quantity;
                    // orderType 3 updates the cart count, orderType 1 asks for a goods price, and
                    // any other type asks for a personal price.
                    if (orderType == 3) {
                        ResponseManager.updateCartNumber(mContext, entity.getId(), newQuantity, new ResponseManager.OnUpdataCarListener() {
                            @Override
                            public void onSuccess() {
                                entity.setCount(newQuantity);
                                // The count is set on both the entity and the shopBagList entry,
                                // so buildPriceEvent, which reads only shopBagList, sees the new
                                // count.
                                shopBagList.get(position).setCount(newQuantity);
                                countView.setNumber(String.valueOf(newQuantity));
                                EventBusUtil.post(new EventShopRefushMessage(true));
                                // Null sends the cart path to the local totals, since orderType is
                                // 3 here anyway.
                                EventBusUtil.post(buildPriceEvent(null));
                            }
                        });
                    } else if (orderType == 1) {
                        // A missing or empty spec is sent as the empty string.
                        String extraParam = "";
                        if (!AppStringUtils.isEmpty(entity.getSpec())) {
                            extraParam = entity.getSpec();
                        }
                        ResponseManager.fetchGoodsPrice(mContext, entity.getId(), newQuantity, extraParam, new ResponseManager.OnCreatePriceListener() {
                            @Override
                            public void onPriceLoaded(FNCreatePriceBean.ContentDTO price) {
                                entity.setCount(newQuantity);
                                shopBagList.get(position).setCount(newQuantity);
                                countView.setNumber(String.valueOf(newQuantity));
                                EventBusUtil.post(new EventShopRefushMessage(true));
                                EventBusUtil.post(buildPriceEvent(price));
                            }
                        });
                    } else {
                        String extraParam = "";
                        if (!AppStringUtils.isEmpty(entity.getSpec())) {
                            extraParam = entity.getSpec();
                        }
                        // On this plus path the callback posts only the price event, with no
                        // EventShopRefushMessage.
                        ResponseManager.fetchPersonalSuccessPrice(mContext, entity.getId(), newQuantity, extraParam, new ResponseManager.OnCreatePriceListener() {
                            @Override
                            public void onPriceLoaded(FNCreatePriceBean.ContentDTO price) {
                                entity.setCount(newQuantity);
                                shopBagList.get(position).setCount(newQuantity);
                                countView.setNumber(String.valueOf(newQuantity));
                                EventBusUtil.post(buildPriceEvent(price));
                            }
                        });
                    }
                }
            }
        });

        countView.setReduceLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lower bound is 1, so a click at count 1 sends nothing and leaves the row
                // unchanged.
                quantity = entity.getCount();
                if (quantity > 1) {
                    quantity--;
                    final int newQuantity = quantity;
                    // Takes the same three routes as the plus click, with the decreased count.
                    if (orderType == 3) {
                        ResponseManager.updateCartNumber(mContext, entity.getId(), newQuantity, new ResponseManager.OnUpdataCarListener() {
                            @Override
                            public void onSuccess() {
                                entity.setCount(newQuantity);
                                shopBagList.get(position).setCount(newQuantity);
                                countView.setNumber(String.valueOf(newQuantity));
                                EventBusUtil.post(new EventShopRefushMessage(true));
                                EventBusUtil.post(buildPriceEvent(null));
                            }
                        });
                    } else if (orderType == 1) {
                        String extraParam = "";
                        if (!AppStringUtils.isEmpty(entity.getSpec())) {
                            extraParam = entity.getSpec();
                        }
                        ResponseManager.fetchGoodsPrice(mContext, entity.getId(), newQuantity, extraParam, new ResponseManager.OnCreatePriceListener() {
                            @Override
                            public void onPriceLoaded(FNCreatePriceBean.ContentDTO price) {
                                entity.setCount(newQuantity);
                                shopBagList.get(position).setCount(newQuantity);
                                countView.setNumber(String.valueOf(newQuantity));
                                EventBusUtil.post(new EventShopRefushMessage(true));
                                EventBusUtil.post(buildPriceEvent(price));
                            }
                        });
                    } else {
                        String extraParam = "";
                        if (!AppStringUtils.isEmpty(entity.getSpec())) {
                            extraParam = entity.getSpec();
                        }
                        ResponseManager.fetchPersonalSuccessPrice(mContext, entity.getId(), newQuantity, extraParam, new ResponseManager.OnCreatePriceListener() {
                            @Override
                            public void onPriceLoaded(FNCreatePriceBean.ContentDTO price) {
                                entity.setCount(newQuantity);
                                shopBagList.get(position).setCount(newQuantity);
                                countView.setNumber(String.valueOf(newQuantity));
                                // Unlike the plus click's personal price path, this decrease also
                                // posts the refresh message.
                                EventBusUtil.post(new EventShopRefushMessage(true));
                                EventBusUtil.post(buildPriceEvent(price));
                            }
                        });
                    }
                }
            }
        });

        // Clicks on the count view itself are handled by FNConfirmListCountListener.
        countView.setOnClickListener(new FNConfirmListCountListener(this, entity, position, countView));
    }
}
