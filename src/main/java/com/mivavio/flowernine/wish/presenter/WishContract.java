package com.mivavio.flowernine.wish.presenter;

import com.data.module.mvp.IPresenter;
import com.mivavio.flowernine.wish.presenter.I.IWishView;

/**
 * Presenter contract of the wish list.
 */
public class WishContract {

    //心愿单
    public interface WishPresenter extends IPresenter<IWishView> {
        /**
         * page is sent as the "page" parameter.
         */
        void loadPage(int page);

        /**
         * id is sent as "wish_id".
         */
        void deleteWish(int id);
    }
}
