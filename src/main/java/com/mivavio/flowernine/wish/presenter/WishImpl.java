/*
 * Requests wish-list pages and wish deletions and passes each result to the attached IWishView.
 * Both requests are POSTs built from OkFactoryUtils.newParams. Each one starts only while a view
 * is attached, and each callback checks attachment again, because the view can detach before the
 * response comes back.
 */
package com.mivavio.flowernine.wish.presenter;

import com.android.widget.utils.JsonParser;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.wish.FNWishListBean;
import com.data.module.mvp.BasePresenter;
import com.data.module.util.FNCallBack;
import com.mivavio.flowernine.wish.presenter.I.IWishView;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the wish list: pages of wishes and deleting one.
 */
public class WishImpl {

    /**
     * Nested inside WishImpl and implementing WishContract.WishPresenter, so callers create it as
     * WishImpl.WishListImpl.
     */
    public static class WishListImpl extends BasePresenter<IWishView> implements WishContract.WishPresenter {

        @Override
        public void loadPage(int page) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                // The page number goes to the server as its decimal string, so page 2 is sent as
                // "2".
                params.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/my/wish_list", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        // On failure the view gets both the server's message and its status code.
                        if (isViewAttached()) getView().showErrorCode(message, status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNWishListBean bean = JsonParser.fromJson(response, FNWishListBean.class);
                        // An empty page is reported as onLoadError, which also ends load-more.
                        if (bean == null || bean.getContent() == null || bean.getContent().getData() == null || bean.getContent().getData().size() <= 0) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNWishListBean.ContentDTO.DataDTO> data = bean.getContent().getData();
                        // Only a page with at least one wish reaches showWishList.
                        if (isViewAttached()) getView().showWishList(data);
                    }
                });
            }
        }

        @Override
        public void deleteWish(int id) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("wish_id", String.valueOf(id));
                OkFactoryUtils.doPost("/api/my/wish_del", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        // A failed delete only shows its message (code 10000 keeps the list).
                        if (isViewAttached()) getView().showErrorCode(message, 10000);
                    }

                    @Override
                    public void onSuccess(String response, String message) {
                        super.onSuccess(response, message);
                        if (isViewAttached()) getView().showDeleteResult(message);
                    }
                });
            }
        }
    }
}
