/*
 * Groups the presenter interfaces for the real-time screens, each typed through IPresenter by the
 * view it drives: one main presenter for the real-time screen, plus separate ones for exclusive
 * posters, ranking and material pages, which page by number.
 */
package com.mivavio.flowernine.realtime.presenter;

import com.data.module.mvp.IPresenter;
import com.mivavio.flowernine.realtime.presenter.I.IExclusivePosterView;
import com.mivavio.flowernine.realtime.presenter.I.IRankingSignView;
import com.mivavio.flowernine.realtime.presenter.I.IRealTimeMaterialView;
import com.mivavio.flowernine.realtime.presenter.I.IRealTimeView;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class RealTimeContract {

    public interface RealTimePresenter extends IPresenter<IRealTimeView> {
        /**
         * The fragment given here and to unbindLifecycle is an rxlifecycle RxFragment, which lets
         * an implementation tie its requests to that fragment's lifecycle.
         */
        void bindLifecycle(RxFragment fragment);

        void loadByKeyword(String searchWord, String type);

        void loadByType(String type, boolean refresh);

        void loadPage(int page, String pageFrom);

        void loadSection(int section);

        void loadRealTimeData();

        void loadBanner(int bannerId);

        void refresh();

        void loadMore(int page);

        void unbindLifecycle(RxFragment fragment);
    }

    public interface RealExclusivePosterPersenter extends IPresenter<IExclusivePosterView>{

        void loadExclusivePosterPage(int page);
    }

    public interface RealRankingPersenter extends IPresenter<IRankingSignView>{
        /**
         * Ranking pages can be requested by page and keyword, by page and origin, or by an id with
         * a flag.
         */
        void loadRankingPage(int page, String keyword);

        void showRankingPage(int page, String pageFrom);

        void loadRankingByType(String id, boolean flag);
    }

    public interface  RealTimeMaterialPersenter extends IPresenter<IRealTimeMaterialView>{
        void loadMaterialPage( int page);
    }
}
