package com.mivavio.flowernine.brank.presenter;

import com.data.module.mvp.IPresenter;
import com.mivavio.flowernine.brank.presenter.I.IBrandView;
import com.mivavio.flowernine.brank.presenter.I.IShowListView;

/**
 * Presenter contracts of the brand tab and its show list.
 */
public class BrandContract {

    //品牌页: banner and goods are requested separately
    public interface BrankListPresenter extends IPresenter<IBrandView> {
        /**
         * The position value is sent to the server unchanged as the "position" parameter.
         */
        void loadBanner(String position);

        /**
         * Both values are sent as strings unchanged. The caller decides which page number comes
         * first.
         */
        void loadGoods(int classId, int page);
    }

    //秀场列表
    public interface ShowListPresenter extends IPresenter<IShowListView> {
        /**
         * The section id is fixed in the implementation, so only the page varies.
         */
        void loadPage(int page);
    }
}
