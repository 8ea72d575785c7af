/*
 * Groups the presenter interfaces of the "mine" screens. Each nested interface extends IPresenter
 * with a view type, and the presenter answers through that view's callbacks rather than through
 * return values, since every method returns void. CancellationPresenter, MinePresenter and
 * UpdataInfoPresenter are bound to plain IErrorView rather than a screen-specific view type.
 */
package com.mivavio.flowernine.mine.presenter;

import com.data.module.mvp.IErrorView;
import com.data.module.mvp.IPresenter;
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

import java.util.Map;

/**
 * The presenter contracts of the "mine" screens; MineImpl holds one presenter for each, bound to
 * its view type through IPresenter.
 */
public class MineContract {

    //确认订单
    public interface CarCreateOrderPresenter extends IPresenter<IConfirmView> {
        /**
         * The created order comes back through IConfirmView.onCreateOrder.
         */
        void createOrder(int type, String payType, String id, int num, String size, int addressId, String fromName, String wish_card, String content);

        void loadCreatePrice(int type, String ids, String number, String fromName);

        void loadAddressList(int type);

        /**
         * IConfirmView.onCarGiveaway hands back the boolean flag the query was made with.
         */
        void getCarGiveaway(String ids, boolean isChecked);

        void loadPrice(String ids);
    }

    //购物车
    public interface CarPresenter extends IPresenter<ICarView> {
        void loadCarList(int type);

        /**
         * Per ICarView, the size names come back through showCarSizeDialog together with the
         * entry's id and current size.
         */
        void loadSizes(int carId, String size);

        /**
         * The outcome arrives as the message passed to ICarView.onSizeChanged.
         */
        void changeSize(int carId, String size);

        void loadPrice(String ids);

        void loadCarGiveaway(String ids);

        /**
         * Answered through ICarView.onCarDeleted with the server's message.
         */
        void deleteCar(String ids);

        void loadRecommend();
    }

    //订单列表
    public interface OrderPresenter extends IPresenter<IOrderView> {
        void getOrderList(int type, int page);

        void confirmReceipt(int id);

        /**
         * Per IOrderView, the result of the upload arrives through onOperateSuccess.
         */
        void uploadImage(int id, String url);

        void cancelOrder(int orderId);
    }

    //订单详情
    public interface OrderDetailsPresenter extends IPresenter<IOrderDetailsView> {
        void loadOrderDetails(int type);

        /**
         * Per IOrderDetailsView, a changed address is reported through onOrderUpdated.
         */
        void changeAddress(int orderId, int addressId);

        void confirmReceipt(int id);

        /**
         * Per IOrderDetailsView, an uploaded image is reported through onOrderCompleted.
         */
        void uploadImage(int id, String url);

        void hideOrder(int orderId);
    }

    //物流
    public interface LogisticsPresenter extends IPresenter<ILogisticsView> {
        void loadLogistics(int orderId);
    }

    //积分兑换
    public interface ExchangePresenter extends IPresenter<IExchangeView> {
        void requestExchangeRecord(int page);

        void requestMarketList(int page);
    }

    //我的涂鸦
    public interface GraffitiPresenter extends IPresenter<IGraffitiView> {
        /**
         * Answered through IGraffitiView.onDeleteSuccess.
         */
        void deleteGraffiti(String ids);

        void loadGraffitiList(int page);
    }

    //我的足迹
    public interface TracksPresenter extends IPresenter<ITracksView> {
        void getTracks(int type);
    }

    //注销账号
    public interface CancellationPresenter extends IPresenter<IErrorView> {
        void cancelAccount(String url, String code);
    }

    //支付
    public interface PayPresenter extends IPresenter<IPayView> {
        /**
         * Answered through either IPayView.onWxPayInfo or onAliPayInfo.
         */
        void pay(int type, String url);
    }

    //支付成功
    public interface PaySuccessPresenter extends IPresenter<IPaySuccessView> {
        void loadRecommend();
    }

    //会员
    public interface MemberPresenter extends IPresenter<IMemberView> {
        /**
         * The fragment binds the cached-integral read to its lifecycle.
         */
        void loadUserIntegral(RxFragment fragment);

        void loadRecentPoints(int id);
    }

    //积分明细
    public interface IntegealPresenter extends IPresenter<IRecentPointsView> {
        void loadRecentPoints(int type);
    }

    //收货地址列表
    public interface AddressListPresenter extends IPresenter<IAddressListView> {
        void loadAddressList(int page);

        /**
         * The outcome arrives through IAddressListView.onDefaultAddressSet; a failure may arrive
         * through onActionFailed.
         */
        void setDefaultAddress(int id);

        /**
         * The outcome arrives through IAddressListView.onAddressDeleted; a failure may arrive
         * through onActionFailed.
         */
        void deleteAddress(int id);
    }

    //新增/编辑收货地址
    public interface AddressAddPresenter extends IPresenter<IAddressAddView> {
        /**
         * The server's message comes back through IAddressAddView.onAddressInserted.
         */
        void addAddress(Map<String, String> map);

        /**
         * The server's message comes back through IAddressAddView.onAddressUpdated.
         */
        void updateAddress(Map<String, String> map);
    }

    //修改头像
    public interface MinePresenter extends IPresenter<IErrorView> {
        void updateAvatar(String url);
    }

    //修改资料
    public interface UpdataInfoPresenter extends IPresenter<IErrorView> {
        void updateInfo(Map<String, String> map);
    }
}
