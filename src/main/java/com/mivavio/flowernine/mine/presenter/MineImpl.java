/*
 * Presenters for the account screens: carts, orders, logistics, points, exchange, graffiti,
 * addresses, payment and profile edits. Each nested class extends BasePresenter for one view
 * interface and implements a MineContract presenter. A method builds a parameter map, posts it to
 * a fixed server path through OkFactoryUtils.doPost, parses the returned JSON with JsonParser and
 * hands the result to the view. Every view call inside a callback is wrapped in isViewAttached,
 * because replies arrive after the request and the screen may be gone by then. The only shared
 * state is the cached integral bean under FN_USER_INTEGRAL_INFO_KEY: MemberImpl writes it after a
 * network load, and loadIntegral reads it back.
 */
package com.mivavio.flowernine.mine.presenter;

import com.android.widget.cache.CacheHelper;
import com.android.widget.cache.CacheObserver;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.JsonParser;
import com.common.module.util.FNStringUtils;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.home.FNRecommendBean;
import com.data.module.bean.home.graffiti.FNMyGraffitiBean;
import com.data.module.bean.mine.FNCreatePriceBean;
import com.data.module.bean.mine.FNExchangeRecordBean;
import com.data.module.bean.mine.FNIntegralBean;
import com.data.module.bean.mine.FNRecentPointsBean;
import com.data.module.bean.mine.FNTracksBean;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.data.module.bean.mine.car.FNCarGiveBean;
import com.data.module.bean.mine.car.FNCarListBean;
import com.data.module.bean.mine.car.FNCarSizeBean;
import com.data.module.bean.mine.car.FNPriceBean;
import com.data.module.bean.mine.order.FNCreateOrderBean;
import com.data.module.bean.mine.order.FNLogisticsBean;
import com.data.module.bean.mine.order.FNOrderBean;
import com.data.module.bean.mine.order.FNOrderDetailsBean;
import com.data.module.bean.mine.order.FNWXPayBean;
import com.data.module.bean.mine.order.FNZFBPayBean;
import com.data.module.mvp.BasePresenter;
import com.data.module.mvp.IErrorView;
import com.data.module.util.FNCallBack;
import com.data.module.util.RxHelper;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.presenter.I.IAddressAddView;
import com.mivavio.flowernine.mine.presenter.I.IAddressListView;
import com.mivavio.flowernine.mine.presenter.I.ICarView;
import com.mivavio.flowernine.mine.presenter.I.IConfirmView;
import com.mivavio.flowernine.mine.presenter.I.IExchangeView;
import com.mivavio.flowernine.mine.presenter.I.IGraffitiView;
import com.mivavio.flowernine.mine.presenter.I.ILogisticsView;
import com.mivavio.flowernine.mine.presenter.I.IMemberView;
import com.mivavio.flowernine.mine.presenter.I.IOrderDetailsView;
import com.mivavio.flowernine.mine.presenter.I.IOrderView;
import com.mivavio.flowernine.mine.presenter.I.IPaySuccessView;
import com.mivavio.flowernine.mine.presenter.I.IPayView;
import com.mivavio.flowernine.mine.presenter.I.IRecentPointsView;
import com.mivavio.flowernine.mine.presenter.I.ITracksView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own, only one static helper and static nested presenter classes. Because
 * they are static, each presenter can be created without a MineImpl instance and holds no
 * reference to one.
 */
public class MineImpl {

    //获取用户积分
    public static void loadIntegral(RxFragment fragment, IMemberView memberView) {
        // Wraps a single cache read in an Observable so it passes through the RxHelper transformer
        // bound to the given fragment. The source emits exactly one item and then completes.
        // MemberImpl.loadUserIntegral calls this before it starts its network refresh.
        Observable.create(new ObservableOnSubscribe<FNIntegralBean>() {
            @Override
            public void subscribe(ObservableEmitter<FNIntegralBean> emitter) throws Exception {
                // Reads the bean that MemberImpl.loadUserIntegral stores after a successful
                // /api/login/user_yue_jifen reply. The key string must match that put call
                // exactly, or this path never sees refreshed values.
                emitter.onNext(CacheHelper.get("FN_USER_INTEGRAL_INFO_KEY", FNIntegralBean.class));
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(fragment))
                .subscribe(new CacheObserver<FNIntegralBean>() {
                    @Override
                    public void onResult(FNIntegralBean bean) {
                        // CacheObserver's own onResult runs first. The view is then called only
                        // when the cached bean carries content. memberView is used directly rather
                        // than through a presenter, so no isViewAttached check applies here.
                        super.onResult(bean);
                        if (bean.getContent() != null) {
                            memberView.showIntegral(bean.getContent());
                        }
                    }
                });

    }

    /**
     * Presenter for the order confirmation screen. It creates an order in one of three ways,
     * fetches a price for a single item or for cart ids, loads the address list and asks whether a
     * cart qualifies for a giveaway. Every result goes back to IConfirmView.
     */
    public static class CarCreateOrderImpl extends BasePresenter<IConfirmView> implements MineContract.CarCreateOrderPresenter {
        @Override
        public void createOrder(int type, String payType, String id, int num, String size, int addressId, String fromName, String wish_card, String content) {
            // Checking first means nothing is sent once the view has detached. Each callback
            // checks again, because the view can detach while the request is in flight.
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // Starts as null and is assigned in each of the three branches below (if, else-if,
                // else), so doPost always receives a path.
                String baseUrl = null;
                // type selects both the path and the item keys. 2 sends personalsuccess_id and
                // goods_num to /api/find/xiadan. 1 sends goods_id, goods_num and size to
                // /api/find/goodssuccess. Any other value, for example 0 or 3, treats id as cart
                // ids and sends only goods_car_ids, so num, size and fromName are ignored.
                if (type == 2) {//个人成就
                    map.put("personalsuccess_id", id);
                    map.put("goods_num", String.valueOf(num));
                    // competition_type is added only when fromName is non-empty, so in every other
                    // case the key is absent rather than blank.
                    if (!AppStringUtils.isEmpty(fromName)) {
                        map.put("competition_type", fromName);
                    }
                    baseUrl = "/api/find/xiadan";
                } else if (type == 1) {//商品
                    map.put("goods_id", id);
                    map.put("goods_num", String.valueOf(num));
                    map.put("size", size);
                    baseUrl = "/api/find/goodssuccess";
                } else {//购物车
                    map.put("goods_car_ids", id);
                    baseUrl = "/api/shop/goods_car_buy";
                }

                // These keys are shared by all three branches. giveaway and notes go out only when
                // non-empty. payment_method_users and address_id are always sent, so an addressId
                // of 0 is posted as "0".
                if (!AppStringUtils.isEmpty(wish_card)) {
                    map.put("giveaway", wish_card);
                }
                map.put("payment_method_users", payType);
                map.put("address_id", String.valueOf(addressId));
                if (!AppStringUtils.isEmpty(content)) {
                    map.put("notes", content);
                }
                OkFactoryUtils.doPost(baseUrl, map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        // Runs FNCallBack's own failure handling before the view is told.
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // Passes the server's code through unchanged, unlike the other methods
                            // of this presenter, which replace it with the fixed value 100000.
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNCreateOrderBean orderBean = JsonParser.fromJson(data, FNCreateOrderBean.class);
                        // An order counts as created only when the parsed content carries a
                        // non-empty order id. Anything else, including a successful response with
                        // no id, is reported as onLoadError.
                        if (orderBean != null && orderBean.getContent() != null && !AppStringUtils.isEmpty(orderBean.getContent().getOrderId())) {
                            // The earlier check guarantees that this content has a non-empty order
                            // id, so onCreateOrder is never handed an order without one.
                            FNCreateOrderBean.ContentDTO content = orderBean.getContent();
                            if (isViewAttached()) {
                                getView().onCreateOrder(content);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        //获取金额
        @Override
        public void loadCreatePrice(int type, String ids, String number, String fromName) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // type 1 sends goods_id to /api/shop/goods_price_jifen. Any other type sends
                // personalsuccess_id, plus competition_type when fromName is non-empty, to
                // /api/find/success_set_num. goods_num is sent in both cases.
                if (type == 1) {//商品单独下单
                    // ids is already a String, so String.valueOf returns it unchanged. For a null
                    // argument it returns the text "null", which would then be posted.
                    map.put("goods_id", String.valueOf(ids));
                } else {
                    if (!AppStringUtils.isEmpty(fromName)) {
                        map.put("competition_type", fromName);
                    }
                    map.put("personalsuccess_id", String.valueOf(ids));
                }

                map.put("goods_num", String.valueOf(number));
                // The path is chosen by the same type test as the parameters above, so the two
                // must be changed together.
                OkFactoryUtils.doPost(type == 1 ? "/api/shop/goods_price_jifen" : "/api/find/success_set_num", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // Reports the fixed code 100000 instead of the server's code.
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNCreatePriceBean priceBean = JsonParser.fromJson(data, FNCreatePriceBean.class);
                        // Only the presence of the content object is checked, and its fields are
                        // passed on unchecked. Missing content shows the empty_message string with
                        // code 100000.
                        if (priceBean != null && priceBean.getContent() != null) {
                            FNCreatePriceBean.ContentDTO content = priceBean.getContent();
                            if (isViewAttached()) {
                                getView().onCreatePrice(content);
                            }
                        } else {
                            if (isViewAttached()) {
                                if (isViewAttached()) {
                                    getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message), 100000);
                                }
                            }
                        }
                    }
                });
            }
        }

        //获取地址
        @Override
        public void loadAddressList(int type) {
            // The argument is sent as the page parameter. The result is delivered as the default
            // address, not as a paged list.
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("page", String.valueOf(type));
                // There is no onFailed override, so a failed request produces no view call from
                // this presenter.
                OkFactoryUtils.doPost("/api/my/address_list", map, new FNCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNAddressListBean addressListBean = JsonParser.fromJson(data, FNAddressListBean.class);
                        // onDefaultAddress is called only when the data list has at least one
                        // entry, and it receives the whole content object. A missing or empty list
                        // produces no view call at all.
                        if (addressListBean != null && addressListBean.getContent() != null && addressListBean.getContent().getData() != null && addressListBean.getContent().getData().size() > 0) {
                            if (isViewAttached()) {
                                getView().onDefaultAddress(addressListBean.getContent());
                            }
                        }
                    }
                });
            }
        }

        //获取是否满足赠送
        @Override
        public void getCarGiveaway(String ids, boolean isChecked) {
            // isChecked is not sent to the server. The callback captures it and passes it back
            // unchanged with the result through onCarGiveaway.
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_ids", ids);
                OkFactoryUtils.doPost("/api/pub/goods_car_giveaway", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNCarGiveBean carGiveBean = JsonParser.fromJson(data, FNCarGiveBean.class);
                        // Parsed content missing means no callback. Only request failures reach
                        // showErrorCode here.
                        if (carGiveBean != null && carGiveBean.getContent() != null) {
                            FNCarGiveBean.ContentDTO content = carGiveBean.getContent();
                            if (isViewAttached()) {
                                getView().onCarGiveaway(content, isChecked);
                            }
                        }
                    }
                });
            }
        }

        //获取计算的总价
        @Override
        public void loadPrice(String ids) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_ids", ids);
                // Posts the same parameters to the same path as CarImpl.loadPrice, but reports to
                // onPrice on IConfirmView.
                OkFactoryUtils.doPost("/api/shop/goods_car_price_jifen", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNPriceBean priceBean = JsonParser.fromJson(data, FNPriceBean.class);
                        // Missing content shows the empty_message string with code 100000, as in
                        // loadCreatePrice.
                        if (priceBean != null && priceBean.getContent() != null) {
                            FNPriceBean.ContentDTO content = priceBean.getContent();
                            if (isViewAttached()) {
                                getView().onPrice(content);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message), 100000);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the cart screen. It lists cart rows, reads and changes a row's size, deletes
     * rows, and loads the total price, giveaway status and recommended goods. Each operation is an
     * independent request with its own callback on ICarView.
     */
    public static class CarImpl extends BasePresenter<ICarView> implements MineContract.CarPresenter {
        @Override
        public void loadCarList(int type) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // language is fixed to "1". The page comes from the caller's argument.
                map.put("language", "1");
                map.put("page", String.valueOf(type));
                OkFactoryUtils.doPost("/api/shop/goods_car_lst", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNCarListBean carListBean = JsonParser.fromJson(data, FNCarListBean.class);
                        // An empty cart list is reported as onLoadError, the same as a response
                        // without content.
                        if (carListBean != null && carListBean.getContent() != null && carListBean.getContent().size() > 0) {
                            List<FNCarListBean.ContentDTO> carBeans = carListBean.getContent();
                            if (isViewAttached()) {
                                getView().showCarList(carBeans);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        //选择尺码
        @Override
        public void loadSizes(int carId, String size) {
            // size is not sent. It is carried through to showCarSizeDialog together with carId and
            // the size names that come back.
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_id", String.valueOf(carId));
                OkFactoryUtils.doPost("/api/pub/goods_car_size", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNCarSizeBean bean = JsonParser.fromJson(data, FNCarSizeBean.class);
                        // A missing or empty size list shows empty_message with code 100000, and
                        // the dialog call is skipped.
                        if (bean != null && bean.getContent() != null && bean.getContent().getSizeNames() != null && bean.getContent().getSizeNames().size() > 0) {
                            List<String> sizeNames = bean.getContent().getSizeNames();
                            if (isViewAttached()) {
                                getView().showCarSizeDialog(sizeNames, carId, size);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message), 100000);
                            }
                        }
                    }
                });
            }
        }

        //修改尺码
        @Override
        public void changeSize(int carId, String size) {
            // Posts the row id and the new size. On success the view gets only the server's
            // message, and no updated cart data comes back from here.
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_id", String.valueOf(carId));
                map.put("size", size);
                OkFactoryUtils.doPost("/api/pub/goods_car_set_size", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        // The data string is ignored, and only message reaches the view.
                        if (isViewAttached()) {
                            getView().onSizeChanged(message);
                        }
                    }
                });
            }
        }

        //获取计算的总价
        @Override
        public void loadPrice(String ids) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_ids", ids);
                // Same request as CarCreateOrderImpl.loadPrice, delivered through onPriceLoaded.
                OkFactoryUtils.doPost("/api/shop/goods_car_price_jifen", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNPriceBean priceBean = JsonParser.fromJson(data, FNPriceBean.class);
                        // Missing content shows empty_message with code 100000 rather than
                        // onLoadError.
                        if (priceBean != null && priceBean.getContent() != null) {
                            FNPriceBean.ContentDTO content = priceBean.getContent();
                            if (isViewAttached()) {
                                getView().onPriceLoaded(content);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message), 100000);
                            }
                        }
                    }
                });
            }
        }

        //获取是否满足赠送
        @Override
        public void loadCarGiveaway(String ids) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_ids", ids);
                OkFactoryUtils.doPost("/api/pub/goods_car_giveaway", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNCarGiveBean carGiveBean = JsonParser.fromJson(data, FNCarGiveBean.class);
                        // Missing content produces no view call. Only request failures reach
                        // showErrorCode.
                        if (carGiveBean != null && carGiveBean.getContent() != null) {
                            FNCarGiveBean.ContentDTO content = carGiveBean.getContent();
                            if (isViewAttached()) {
                                getView().onGiveawayLoaded(content);
                            }
                        }
                    }
                });
            }
        }

        //删除购物车商品
        @Override
        public void deleteCar(String ids) {
            // The whole id string is posted as one goods_car_ids value. Any splitting of several
            // ids is left to the caller and the server.
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("goods_car_ids", ids);
                OkFactoryUtils.doPost("/api/shop/goods_car_del", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 100000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onCarDeleted(message);
                        }
                    }
                });
            }
        }

        //获取推荐商品
        @Override
        public void loadRecommend() {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The position value "tuijian" matches the getTuijian branch read from the parsed
                // bean below.
                map.put("position", "tuijian");
                OkFactoryUtils.doPost("/api/pub/banner", map, new FNCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNRecommendBean recommendBean = JsonParser.fromJson(data, FNRecommendBean.class);
                        // Each level of the chain is tested before the next is read. A missing
                        // level or an empty list produces no call, and with no onFailed override a
                        // failed request is also silent toward the view.
                        if (recommendBean != null && recommendBean.getContent() != null && recommendBean.getContent().getTuijian() != null && recommendBean.getContent().getTuijian().getList() != null && recommendBean.getContent().getTuijian().getList().size() > 0) {
                            List<FNRecommendBean.ContentBean.TuijianBean.ListBean> tuijianList = recommendBean.getContent().getTuijian().getList();
                            if (isViewAttached()) {
                                getView().showRecommend(tuijianList);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the order list. It loads one page filtered by status, and can confirm receipt,
     * post an image url and cancel an order. The three actions report only a server message.
     */
    public static class OrderImpl extends BasePresenter<IOrderView> implements MineContract.OrderPresenter {
        @Override
        public void getOrderList(int type, int page) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // type 10 leaves out the status filter. For example, getOrderList(10, 2) sends
                // only page=2, while getOrderList(3, 2) sends status=3 and page=2.
                if (type != 10) {//全部
                    map.put("status", String.valueOf(type));
                }
                map.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/find/find_personalsuccess_lst", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNOrderBean orderBean = JsonParser.fromJson(data, FNOrderBean.class);
                        // A missing or empty data list is reported as onLoadError. On a later page
                        // this also signals that no more orders exist.
                        if (orderBean != null && orderBean.getContent() != null && orderBean.getContent().getData() != null && orderBean.getContent().getData().size() > 0) {
                            List<FNOrderBean.ContentDTO.DataDTO> orderBeans = orderBean.getContent().getData();
                            if (isViewAttached()) {
                                getView().onOrderList(orderBeans);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void confirmReceipt(int id) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The order id is posted under order_id. The same request also appears in
                // OrderDetailsImpl.confirmReceipt.
                map.put("order_id", String.valueOf(id));
                OkFactoryUtils.doPost("/api/find/find_qure_shouhuo", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // The actions in this class replace the server's code with the fixed
                            // value 10000. That is one zero fewer than the 100000 used by the cart
                            // presenters.
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onSuccess(message);
                        }
                    }
                });
            }
        }

        @Override
        public void uploadImage(int id, String url) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // Only the url string is posted, keyed with the order id as personalsuccess_id. No
                // file content is sent from this method.
                map.put("personalsuccess_id", String.valueOf(id));
                map.put("image", url);
                OkFactoryUtils.doPost("/api/pub/graffiti_up_image", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            // Reports through onOperateSuccess, while OrderDetailsImpl.uploadImage
                            // sends the same request and reports through onOrderCompleted.
                            getView().onOperateSuccess(message);
                        }
                    }
                });
            }
        }

        @Override
        public void cancelOrder(int orderId) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("order_id", String.valueOf(orderId));
                OkFactoryUtils.doPost("/api/find/find_quxiao_order", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            // confirmReceipt and cancelOrder both finish with the same
                            // onSuccess(message) call, so the message is all that tells the view
                            // which action completed.
                            getView().onSuccess(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for a single order. It loads the order's details and can change the address,
     * confirm receipt, post an image url or hide the order. Each action posts the order id, and
     * the actions other than loadOrderDetails report only the server's message.
     */
    public static class OrderDetailsImpl extends BasePresenter<IOrderDetailsView> implements MineContract.OrderDetailsPresenter {
        @Override
        public void loadOrderDetails(int type) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The argument named type is sent as order_id.
                map.put("order_id", String.valueOf(type));
                OkFactoryUtils.doPost("/api/find/find_personalsuccess_details", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // Loading failures pass the server's code through. The action methods
                            // below use 10000 instead.
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNOrderDetailsBean detailsBean = JsonParser.fromJson(data, FNOrderDetailsBean.class);
                        // Missing content is reported as onLoadError.
                        if (detailsBean != null && detailsBean.getContent() != null) {
                            FNOrderDetailsBean.ContentDTO content = detailsBean.getContent();
                            if (isViewAttached()) {
                                getView().onOrderDetails(content);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void changeAddress(int orderId, int addressId) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("order_id", String.valueOf(orderId));
                // Both ids are posted as decimal strings, and success reports through
                // onOrderUpdated.
                map.put("address_id", String.valueOf(addressId));
                OkFactoryUtils.doPost("/api/find/find_personalsuccess_change_address", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onOrderUpdated(message);
                        }
                    }
                });
            }
        }

        @Override
        public void confirmReceipt(int id) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("order_id", String.valueOf(id));
                OkFactoryUtils.doPost("/api/find/find_qure_shouhuo", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            // Shares its request with OrderImpl.confirmReceipt and reports the
                            // same onSuccess callback.
                            getView().onSuccess(message);
                        }
                    }
                });
            }
        }

        @Override
        public void uploadImage(int id, String url) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("personalsuccess_id", String.valueOf(id));
                map.put("image", url);
                OkFactoryUtils.doPost("/api/pub/graffiti_up_image", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            // The request matches OrderImpl.uploadImage, but success is reported
                            // through onOrderCompleted.
                            getView().onOrderCompleted(message);
                        }
                    }
                });
            }
        }

        @Override
        public void hideOrder(int orderId) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // Only the order id is posted, and success reuses the generic onSuccess callback.
                map.put("order_id", String.valueOf(orderId));
                OkFactoryUtils.doPost("/api/pub/order_hide", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onSuccess(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the logistics screen, with one request per order id.
     */
    public static class LogisticsImpl extends BasePresenter<ILogisticsView> implements MineContract.LogisticsPresenter {
        //获取物流信息
        @Override
        public void loadLogistics(int orderId) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The order id is the only key added to the fresh parameter map.
                map.put("order_id", String.valueOf(orderId));
                OkFactoryUtils.doPost("/api/find/find_wuliu", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNLogisticsBean logisticsBean = JsonParser.fromJson(data, FNLogisticsBean.class);
                        // Missing content is reported as onLoadError.
                        if (logisticsBean != null && logisticsBean.getContent() != null) {
                            FNLogisticsBean.ContentDTO content = logisticsBean.getContent();
                            if (isViewAttached()) {
                                getView().showLogistics(content);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the points exchange screens. It loads the paged exchange records and the paged
     * list of goods offered for exchange.
     */
    public static class ExchangeImpl extends BasePresenter<IExchangeView> implements MineContract.ExchangePresenter {
        //获取兑换记录
        @Override
        public void requestExchangeRecord(int page) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("page", String.valueOf(page));
                // format is fixed to "day", so only page changes between calls.
                map.put("format", "day");
                OkFactoryUtils.doPost("/api/pub/exchange_record", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNExchangeRecordBean recordBean = JsonParser.fromJson(data, FNExchangeRecordBean.class);
                        // An empty record list is reported as onLoadError, the same as a response with
                        // no content.
                        if (recordBean != null && recordBean.getContent() != null && recordBean.getContent().size() > 0) {
                            List<FNExchangeRecordBean.ContentDTO> records = recordBean.getContent();
                            if (isViewAttached()) {
                                getView().onExchangeRecordLoaded(records);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        //获取可兑换商品
        @Override
        public void requestMarketList(int page) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // language and exchange are both fixed to "1", and only page changes between
                // calls.
                map.put("language", "1");
                map.put("exchange", "1");
                map.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/shop/goods_lst", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNBrankBean brankBean = JsonParser.fromJson(data, FNBrankBean.class);
                        // The goods list sits under getContent().getData(), and a missing or empty
                        // list reports onLoadError.
                        if (brankBean != null && brankBean.getContent() != null && brankBean.getContent().getData() != null && brankBean.getContent().getData().size() > 0) {
                            List<FNBrankBean.ContentDTO.DataDTO> goods = brankBean.getContent().getData();
                            if (isViewAttached()) {
                                getView().onMarketListLoaded(goods);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the user's own graffiti. It deletes graffiti by ids and loads one page of the
     * list.
     */
    public static class GraffitiImpl extends BasePresenter<IGraffitiView> implements MineContract.GraffitiPresenter {
        //删除涂鸦
        @Override
        public void deleteGraffiti(String ids) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The caller's id string is posted unchanged as one graffiti_ids value.
                map.put("graffiti_ids", ids);
                OkFactoryUtils.doPost("/api/find/graffiti_del", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // Deletion failures use the fixed code 10000, while list failures pass
                            // the server's code through.
                            getView().showErrorCode(message, 10000);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onDeleteSuccess(message);
                        }
                    }
                });
            }
        }

        //获取我的涂鸦列表
        @Override
        public void loadGraffitiList(int page) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/find/graffiti_list", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNMyGraffitiBean graffitiBean = JsonParser.fromJson(data, FNMyGraffitiBean.class);
                        // A missing or empty page is reported as onLoadError.
                        if (graffitiBean != null && graffitiBean.getContent() != null && graffitiBean.getContent().getData() != null && graffitiBean.getContent().getData().size() > 0) {
                            List<FNMyGraffitiBean.ContentDTO.DataDTO> graffitiList = graffitiBean.getContent().getData();
                            if (isViewAttached()) {
                                getView().onDataLoaded(graffitiList);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the footprint list, loaded one page per call.
     */
    public static class TracksImpl extends BasePresenter<ITracksView> implements MineContract.TracksPresenter {
        @Override
        public void getTracks(int type) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The argument named type is sent as page.
                map.put("page", String.valueOf(type));
                OkFactoryUtils.doPost("/api/my/footprint", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNTracksBean tracksBean = JsonParser.fromJson(data, FNTracksBean.class);
                        // An empty list is reported as onLoadError.
                        if (tracksBean != null && tracksBean.getContent() != null && tracksBean.getContent().size() > 0) {
                            List<FNTracksBean.ContentDTO> contentDTOS = tracksBean.getContent();
                            if (isViewAttached()) {
                                getView().showTracks(contentDTOS);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound to the plain IErrorView, so its only results are showErrorCode and onSuccess.
     */
    public static class CancellationImpl extends BasePresenter<IErrorView> implements MineContract.CancellationPresenter {

        @Override
        public void cancelAccount(String url, String code) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // code is posted as given, and the argument named url is sent as mobile.
                map.put("code", code);
                map.put("mobile", url);
                OkFactoryUtils.doPost("/api/pub/cancel_account", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // Inside this callback, code is the callback's own parameter and hides
                            // the method's argument. The view therefore receives the server's
                            // error code, not the one that was posted.
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onSuccess(message);
                        }
                    }
                });

            }
        }
    }

    /**
     * Presenter for payment. It posts the pay type and order id, then reads the reply according to
     * the same type value.
     */
    public static class PayImpl extends BasePresenter<IPayView> implements MineContract.PayPresenter {
        @Override
        public void pay(int type, String url) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // type is sent as pay_type and tested again in onSuccess to choose how data is
                // parsed. The argument named url is sent as order_id.
                map.put("pay_type", String.valueOf(type));
                map.put("order_id", url);
                OkFactoryUtils.doPost("api/shop/zhifu", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        // type 1 parses FNWXPayBean and needs content. type 2 parses FNZFBPayBean
                        // and needs a non-empty response string. type 4 ignores data and reports
                        // the message. Any other type, for example 3, gets no view call on
                        // success.
                        if (type == 1) {
                            FNWXPayBean wxPayBean = JsonParser.fromJson(data, FNWXPayBean.class);
                            if (wxPayBean != null && wxPayBean.getContent() != null) {
                                FNWXPayBean.ContentDTO contentDTO = wxPayBean.getContent();
                                if (isViewAttached()) {
                                    getView().onWxPayInfo(contentDTO);
                                }
                            } else {
                                if (isViewAttached()) {
                                    // A parsed reply without usable pay data is reported with the
                                    // fixed code 1111111, both here and in the type 2 branch.
                                    getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message), 1111111);
                                }
                            }
                        } else if (type == 2) {
                            FNZFBPayBean zfbPayBean = JsonParser.fromJson(data, FNZFBPayBean.class);
                            if (zfbPayBean != null && zfbPayBean.getContent() != null && !AppStringUtils.isEmpty(zfbPayBean.getContent().getResponse())) {
                                if (isViewAttached()) {
                                    getView().onAliPayInfo(zfbPayBean.getContent().getResponse());
                                }
                            } else {
                                if (isViewAttached()) {
                                    getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message), 1111111);
                                }
                            }
                        } else if (type == 4) {
                            if (isViewAttached()) {
                                getView().onSuccess(message);
                            }
                        }
                    }
                });
            }
        }
    }

    public static class PaySuccessImpl extends BasePresenter<IPaySuccessView> implements MineContract.PaySuccessPresenter {
        @Override
        public void loadRecommend() {
            // There is no outer isViewAttached check, so the request is sent even with no view
            // attached. The callback still checks before calling onRecommendList, and there is no
            // failure callback.
            Map<String, String> map = OkFactoryUtils.newParams();
            map.put("position", "tuijian");
            OkFactoryUtils.doPost("/api/pub/banner", map, new FNCallBack() {
                @Override
                public void onSuccess(String data, String message) {
                    super.onSuccess(data, message);
                    FNRecommendBean recommendBean = JsonParser.fromJson(data, FNRecommendBean.class);
                    if (recommendBean != null && recommendBean.getContent() != null && recommendBean.getContent().getTuijian() != null && recommendBean.getContent().getTuijian().getList() != null && recommendBean.getContent().getTuijian().getList().size() > 0) {
                        List<FNRecommendBean.ContentBean.TuijianBean.ListBean> tuijianList = recommendBean.getContent().getTuijian().getList();
                        if (isViewAttached()) {
                            getView().onRecommendList(tuijianList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Presenter for the member screen. It shows the cached integral, refreshes it from the server
     * and loads the first few recent point changes.
     */
    public static class MemberImpl extends BasePresenter<IMemberView> implements MineContract.MemberPresenter {
        @Override
        public void loadUserIntegral(RxFragment fragment) {
            if (isViewAttached()) {
                // Shows the cached integral through loadIntegral and then requests fresh values.
                // The view may therefore receive showIntegral from both paths, once from the cache
                // and once from the reply.
                MineImpl.loadIntegral(fragment, getView());
                Map<String, String> map = OkFactoryUtils.newParams();
                // newParams is sent with no keys added.
                OkFactoryUtils.doPost("/api/login/user_yue_jifen", map, new FNCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNIntegralBean yue_jifen = JsonParser.fromJson(data, FNIntegralBean.class);
                        if (yue_jifen != null && yue_jifen.getContent() != null) {
                            // The whole bean is cached, not only its content, because loadIntegral
                            // reads it back as FNIntegralBean and unwraps getContent itself. The
                            // put runs before the attachment check, so the cache is updated even
                            // after the view has gone.
                            FNIntegralBean.ContentDTO contentDTO = yue_jifen.getContent();
                            /**缓存积分**/
                            CacheHelper.put("FN_USER_INTEGRAL_INFO_KEY", yue_jifen);
                            if (isViewAttached()) {
                                getView().showIntegral(contentDTO);
                            }
                        }
                    }
                });
            }
        }

        //获取最近积分变动
        @Override
        public void loadRecentPoints(int id) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The argument named id is sent as page.
                map.put("page", String.valueOf(id));
                OkFactoryUtils.doPost("/api/my/jifen_details", map, new FNCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNRecentPointsBean recentPointsBean = JsonParser.fromJson(data, FNRecentPointsBean.class);
                        if (recentPointsBean != null && recentPointsBean.getContent() != null && recentPointsBean.getContent().getData() != null && recentPointsBean.getContent().getData().size() > 0) {
                            List<FNRecentPointsBean.ContentDTO.DataDTO> pointsBeans = recentPointsBean.getContent().getData();
                            // Caps the list at four entries. For example, 7 entries become entries
                            // 0 to 3, while 3 entries stay as they are. subList returns a view
                            // backed by the parsed list, not a copy.
                            if (pointsBeans.size() > 4) pointsBeans = pointsBeans.subList(0, 4);
                            if (isViewAttached()) {
                                getView().onRecentPointsLoaded(pointsBeans);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the full points history, loaded one page at a time with the same request as
     * MemberImpl.loadRecentPoints.
     */
    public static class IntegralImpl extends BasePresenter<IRecentPointsView> implements MineContract.IntegealPresenter {
        @Override
        public void loadRecentPoints(int type) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("page", String.valueOf(type));
                OkFactoryUtils.doPost("/api/my/jifen_details", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNRecentPointsBean recentPointsBean = JsonParser.fromJson(data, FNRecentPointsBean.class);
                        // Unlike MemberImpl, the whole page is shown with no four-entry cap, and
                        // an empty page reports onLoadError.
                        if (recentPointsBean != null && recentPointsBean.getContent() != null && recentPointsBean.getContent().getData() != null && recentPointsBean.getContent().getData().size() > 0) {
                            List<FNRecentPointsBean.ContentDTO.DataDTO> pointsBeans = recentPointsBean.getContent().getData();
                            if (isViewAttached()) {
                                getView().showRecentPoints(pointsBeans);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Presenter for the address book. It loads pages of addresses, sets the default address and
     * deletes an address by id.
     */
    public static class AddressListImpl extends BasePresenter<IAddressListView> implements MineContract.AddressListPresenter {
        @Override
        public void loadAddressList(int page) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // The page number is the only key added to the fresh parameter map.
                map.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/my/address_list", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        FNAddressListBean addressListBean = JsonParser.fromJson(data, FNAddressListBean.class);
                        // A missing or empty list is reported as onLoadError.
                        if (addressListBean != null && addressListBean.getContent() != null && addressListBean.getContent().getData() != null && addressListBean.getContent().getData().size() > 0) {
                            if (isViewAttached()) {
                                getView().showAddressList(addressListBean.getContent());
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void setDefaultAddress(int id) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                map.put("address_id", String.valueOf(id));
                OkFactoryUtils.doPost("/api/my/address_set_default", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            // Failures here go to onActionFailed with only the message, so the
                            // server's code is dropped.
                            getView().onActionFailed(message);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onDefaultAddressSet(message);
                        }
                    }
                });

            }
        }

        @Override
        public void deleteAddress(int id) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // Deletion posts the id the same way as setDefaultAddress, but to
                // /api/my/address_del.
                map.put("address_id", String.valueOf(id));
                OkFactoryUtils.doPost("/api/my/address_del", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().onActionFailed(message);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onAddressDeleted(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Both methods post the caller's map directly instead of starting from
     * OkFactoryUtils.newParams, so the caller decides every key that is sent.
     */
    public static class AddressInsertImpl extends BasePresenter<IAddressAddView> implements MineContract.AddressAddPresenter {
        @Override
        public void addAddress(Map<String, String> map) {
            if (isViewAttached()) {
                OkFactoryUtils.doPost("/api/my/address_add", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            // The data string is ignored on success, and the view gets only the
                            // message.
                            getView().onAddressInserted(message);
                        }
                    }
                });
            }
        }

        @Override
        public void updateAddress(Map<String, String> map) {
            if (isViewAttached()) {
                OkFactoryUtils.doPost("/api/my/address_update", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            // Failure handling matches addAddress. Success reports through
                            // onAddressUpdated instead.
                            getView().onAddressUpdated(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound to the plain IErrorView. Its single request sends an avatar url.
     */
    public static class UpdataHeadImpl extends BasePresenter<IErrorView> implements MineContract.MinePresenter {

        @Override
        public void updateAvatar(String url) {
            if (isViewAttached()) {
                Map<String, String> map = OkFactoryUtils.newParams();
                // Only the url string is posted under avatar. No image bytes are sent from this
                // method.
                map.put("avatar", url);
                OkFactoryUtils.doPost("/api/my/avatar_upd", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        if (isViewAttached()) {
                            getView().onSuccess(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound to the plain IErrorView. It posts a caller-built map of profile fields.
     */
    public static class UpdataInfoImpl extends BasePresenter<IErrorView> implements MineContract.UpdataInfoPresenter {

        @Override
        public void updateInfo(Map<String, String> map) {
            if (isViewAttached()) {
                // The caller's map is posted unchanged, with no keys added here.
                OkFactoryUtils.doPost("/api/my/my_details_upd", map, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int code) {
                        super.onFailed(message, code);
                        if (isViewAttached()) {
                            getView().showErrorCode(message, code);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        super.onSuccess(data, message);
                        /******更新用户数据******/
                        ResponseManager.fetchUserInfo();
                        // ResponseManager.fetchUserInfo is called just above, whether or not the
                        // view is still attached. Only the onSuccess call to the view is guarded.
                        if (isViewAttached()) {
                            getView().onSuccess(message);
                        }
                    }
                });
            }
        }
    }

}
