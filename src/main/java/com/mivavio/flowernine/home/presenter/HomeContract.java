package com.mivavio.flowernine.home.presenter;

import com.data.module.mvp.IPresenter;
import com.mivavio.flowernine.home.presenter.I.IDetailsView;
import com.mivavio.flowernine.home.presenter.I.IDownloadView;
import com.mivavio.flowernine.home.presenter.I.IEditCreateView;
import com.mivavio.flowernine.home.presenter.I.IEditView;
import com.mivavio.flowernine.home.presenter.I.IGraffitiClothesView;
import com.mivavio.flowernine.home.presenter.I.IHomeTypeView;
import com.mivavio.flowernine.home.presenter.I.IIllustrationView;
import com.mivavio.flowernine.home.presenter.I.IOurDesignView;
import com.mivavio.flowernine.home.presenter.I.ISearchHistoryView;
import com.mivavio.flowernine.home.presenter.I.ISearchView;
import com.mivavio.flowernine.home.presenter.I.IUploadGraffitiView;
import com.mivavio.flowernine.widget.dialog.bean.FNSubmitEntity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;
import java.util.Map;

/**
 * Acts only as a namespace; it has no fields or methods of its own beyond the nested interfaces.
 */
public class HomeContract {

    /**
     * Drives the details screen; loadDetails and loadGuessLike take the same kind of id string, so
     * one item can request both.
     */
    public interface DetailsPresenter extends IPresenter<IDetailsView> {
        void loadDetails(String id);

        void loadGuessLike(String id);

        /**
         * page is numeric while size is a String, the same shape as loadClothesDetail and
         * loadSearchPage below.
         */
        void loadDetailsPage(int page,String size);

        /**
         * All order arguments are handed back unchanged to IDetailsView.onSubmitDetailsOrder, so the
         * view can rebuild the order without keeping its own state.
         */
        void submitDetailsOrder(Map<String, String> params, int orderSpu, int designId,
                                int printingModeId, String description, String otherPartName,
                                List<FNSubmitEntity.PartsDTO.ValueDTO> partsList, boolean isCustomized);

    }

    public interface IllustrationPresenter extends IPresenter<IIllustrationView> {
        void loadIllustrations();
    }

    public interface OurDesignPresenter extends IPresenter<IOurDesignView> {
        void loadOurDesigns();
        void loadDesignList(int page);
        void loadDesignTypes();
    }

    /**
     * Serves the upload screen, whose view IUploadGraffitiView extends IDownloadView and so also
     * takes download list, type and background callbacks.
     */
    public interface UploadGraffitiPresenter extends IPresenter<IUploadGraffitiView> {
        void uploadGraffiti(String typeId, String remark, String url);
        void loadUploadPrice(String id);
        /**
         * Unlike the other loaders here, the selector is an int rather than a String id.
         */
        void loadUploadType(int type);
        void loadUploadTag(String typeId);
    }

    public interface GraffitiClothesPresenter extends IPresenter<IGraffitiClothesView> {
        void loadClothesList(String id);
        void loadClothesDetail(int page,String size);
    }

    /**
     * loadDownloadList takes an int id, while loadDownloadFile takes a full url string.
     */
    public interface DownloadPersenter extends IPresenter<IDownloadView> {
        void loadDownloadList(int id);

        void loadDownloadFile(String url);
    }

    public interface CustomizedEditPresenter extends IPresenter<IEditView> {
        void saveCustomized(String url, String icons);
    }

    /**
     * orderSpu and isCustomized are echoed back through IEditCreateView.onSubmitSuccess alongside
     * the result.
     */
    public interface CustonizedEditCreatePresenter extends IPresenter<IEditCreateView> {
        void submitCustomizedCreate(Map<String, String> params, int orderSpu,
                                    boolean isCustomized);
    }

    /**
     * The caller passes itself as an RxFragment, the RxLifecycle component that can bind a
     * request's stream to the fragment's lifecycle.
     */
    public interface HomeTypePresenter extends IPresenter<IHomeTypeView> {
        void loadHomeTypes(RxFragment activity);
    }

    /**
     * search takes one keyword and searchWithParams a ready-built parameter map;
     * ISearchView.showDetails hands a key string back with its result.
     */
    public interface SearchPresenter extends IPresenter<ISearchView> {
        void loadSearchSuggestions();
        void search(String key);
        void searchWithParams(Map<String, String> params);
        void loadSearchPage(int page,String size);
        void loadRecommendGoods();
    }

    /**
     * Takes an RxAppCompatActivity, the activity counterpart of the RxFragment that
     * HomeTypePresenter receives.
     */
    public interface SearchHistory extends IPresenter<ISearchHistoryView> {

        void loadSearchHistory(RxAppCompatActivity activity);
    }
}
