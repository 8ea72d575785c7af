/*
 * Presenters for the home, search, details, customizing, graffiti and download screens. Each
 * presenter is a static nested class that extends BasePresenter with its own view interface and
 * implements one HomeContract presenter interface. A request builds a params map from
 * OkFactoryUtils.newParams, posts it to a fixed API path with OkFactoryUtils.doPost, and parses
 * the reply in an FNCallBack into a bean with JsonParser; a null or empty result goes to
 * onLoadError or showMessage or is dropped, and good content goes to a named view method. Most
 * methods check attachment before sending, and every presenter callback checks it again before
 * touching the view. Two static helpers read beans back from CacheHelper under the same keys that
 * the home type and search history presenters write after a good load.
 */
package com.mivavio.flowernine.home.presenter;

import androidx.annotation.NonNull;

import com.android.widget.cache.CacheHelper;
import com.android.widget.cache.CacheObserver;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.JsonParser;
import com.common.module.util.FNStringUtils;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.common.module.view.screen.FNSearchTypeBean;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.FNPhotoBean;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.home.FNSearchHistoryBean;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.details.FNGuessLikeBean;
import com.data.module.bean.home.details.FNOrdinaryDetailsBean;
import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.bean.home.graffiti.FNDownloadBean;
import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.bean.home.graffiti.FNIllustrationBean;
import com.data.module.bean.home.graffiti.FNIllustrationDetailsBean;
import com.data.module.bean.home.graffiti.FNObtainPriceBean;
import com.data.module.bean.home.graffiti.FNOurDesignBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.mvp.BasePresenter;
import com.data.module.util.FNCallBack;
import com.data.module.util.RxHelper;
import com.mivavio.flowernine.R;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields; it only groups the presenters and the two static cache loaders, and no
 * presenter shares state with another except through the two CacheHelper keys.
 */
public class HomeImpl {

    /**
     * Loads the home page type list from two sources, the local cache and the server, and writes
     * each non-empty server answer back to the cache.
     */
    public static class HomeTypeImpl extends BasePresenter<IHomeTypeView> implements HomeContract.HomeTypePresenter{

        /**
         * Both the cache read and the request start from here, and both can end in showHomeTypes,
         * so the view may get the list twice: first the cached copy, then the fresh one.
         */
        @Override
        public void loadHomeTypes(RxFragment rxFragment) {
            // With no view attached nothing happens at all: no cache read and no request.
            if (isViewAttached()){
                // The view is read here and handed to the static loader, which keeps that
                // reference. The cache read is started before the request so that a list saved by
                // an earlier good load can show while the request runs.
                loadHomeTypesFromCache(rxFragment,getView());
                // No extra parameters are added; the request carries only what
                // OkFactoryUtils.newParams puts in the map.
                Map<String, String> params = OkFactoryUtils.newParams();
                OkFactoryUtils.doPost("/api/shop/shoptype", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        // The base callback runs first on every path, then the view gets the
                        // server message and status unchanged.
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        // JsonParser.parse may return null, so a null bean, a null content or an
                        // empty list all count as a failed load. In each of those cases the cache
                        // is not written, so an earlier good list stays cached for the next call.
                        FNHomeTypeBean typeBean = JsonParser.parse(response, FNHomeTypeBean.class);
                        if (typeBean == null || typeBean.getContent() == null ||typeBean.getContent().size() <= 0) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNHomeTypeBean.ContentDTO> content = typeBean.getContent();
                        // The cache is written before the attachment check, so a reply that
                        // arrives after the view has gone still refreshes the cached list. The key
                        // must stay equal to the one read in loadHomeTypesFromCache, or the cache
                        // path will never find what this line stores.
                        CacheHelper.put("FN_HOME_PAGE_CHOOSE_KEY",typeBean);
                        // The reply arrives after the check at the top of the method, so
                        // attachment is checked again before the view is used.
                        if (!isViewAttached()) return;
                        getView().showHomeTypes(content);
                    }
                });
            }
        }
    }

    /**
     * Reads the cached home type bean inside an Observable and passes a non-empty content list to
     * the given view. Because it is static and takes the view as an argument, it calls that exact
     * view object with no attachment check, only a null check.
     */
    public static void loadHomeTypesFromCache(RxFragment rxFragment, IHomeTypeView iHomeTypeView){
        Observable.create(new ObservableOnSubscribe<FNHomeTypeBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FNHomeTypeBean> emitter) throws Exception {
                // CacheHelper.get runs inside subscribe, so the read happens when the stream is
                // subscribed, on the scheduler set by the RxHelper transformer rather than at
                // Observable.create time.
                emitter.onNext(CacheHelper.get("FN_HOME_PAGE_CHOOSE_KEY", FNHomeTypeBean.class));
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(rxFragment)).subscribe(new CacheObserver<FNHomeTypeBean>(){
            @Override
            public void onCacheResult(FNHomeTypeBean fnHomeTypeBean) {
                super.onCacheResult(fnHomeTypeBean);
                // No cache entry or an empty list ends here quietly; the view then only gets the
                // network answer, if there is one.
                if (fnHomeTypeBean == null || fnHomeTypeBean.getContent() == null || fnHomeTypeBean.getContent().size() <= 0) {
                    return;
                }
                List<FNHomeTypeBean.ContentDTO> content = fnHomeTypeBean.getContent();
                IHomeTypeView homeTypeView = iHomeTypeView;
                // A caller may pass a null view; the list is then read but shown to nobody.
                if (homeTypeView!=null) homeTypeView.showHomeTypes(content);
            }
        });
    }

    /**
     * Search screen presenter: goods search with caller-built params, a fixed recommend list,
     * search type suggestions, a details page picked by jump type, and a banner picked by
     * position.
     */
    public static class SearchImpl extends BasePresenter<ISearchView> implements HomeContract.SearchPresenter{

        /**
         * The caller supplies the whole params map and the method adds nothing to it, so every
         * filter and paging value must already be in the map.
         */
        @Override
        public void searchWithParams(Map<String, String> params) {
            if (isViewAttached()){
                OkFactoryUtils.doPost("/api/shop/goods_lst", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        // Network or server failures go to showErrorCode with the real status;
                        // empty results go elsewhere, as the comment below says.
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNBrankBean bean = JsonParser.parse(response, FNBrankBean.class);
                        // A missing bean, content or data list all count as "no results" and go to
                        // onLoadError, not to showErrorCode.
                        if (bean == null || bean.getContent() == null || bean.getContent().getData() == null || bean.getContent().getData().size() <= 0) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNBrankBean.ContentDTO.DataDTO> data = bean.getContent().getData();
                        if (!isViewAttached()) return;
                        // Only a non-empty data list reaches onBrandListLoaded, so the view never
                        // has to handle an empty list on this path.
                        getView().onBrandListLoaded(data);
                    }
                });
            }
        }

        /**
         * Requests a fixed goods list (language 1, goodsclass_id 19) and shows it as recommended
         * goods. Failures and empty results are ignored silently.
         */
        @Override
        public void loadRecommendGoods() {
            // Unlike the other search requests, this one is sent even when no view is attached;
            // attachment is only checked when the answer comes back.
            Map<String, String> params = OkFactoryUtils.newParams();
            params.put("language","1");
            params.put("goodsclass_id",String.valueOf(19));
            OkFactoryUtils.doPost("/api/shop/goods_lst",params,new FNCallBack(){
                @Override
                public void onSuccess(String response, String code) {
                    super.onSuccess(response, code);
                    FNBrankBean bean = JsonParser.parse(response, FNBrankBean.class);
                    // An empty result is dropped without calling onLoadError, so the recommend area
                    // simply stays as it was.
                    if (bean == null || bean.getContent() == null || bean.getContent().getData() == null || bean.getContent().getData().size() <= 0) return;
                    List<FNBrankBean.ContentDTO.DataDTO> data = bean.getContent().getData();
                    if (!isViewAttached()) return;
                    // The recommended goods go to showBannerList, a different view method from
                    // onBrandListLoaded, so search results and recommended goods reach the view by
                    // separate calls.
                    getView().showBannerList(data);
                }
            });
        }


        /**
         * No onFailed override: failures stop at the FNCallBack base handling and the view is not
         * told.
         */
        @Override
        public void loadSearchSuggestions() {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                OkFactoryUtils.doPost("/api/shop/goodsattr_template", params, new FNCallBack() {
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNSearchTypeBean bean = JsonParser.parse(response, FNSearchTypeBean.class);
                        // An absent or empty suggestion list is dropped without any view call, so
                        // the screen keeps whatever it showed before.
                        if (bean == null || bean.getContent() == null || bean.getContent().size() <= 0) return;
                        List<FNSearchTypeBean.ContentDTO> content = bean.getContent();
                        if (!isViewAttached()) return;
                        getView().showSearchTypes(content);
                    }
                });
            }
        }

        /**
         * jumpType only picks the endpoint and the parser; ids is sent as goods_id as given, with
         * no empty check.
         */
        @Override
        public void loadSearchPage(int jumpType, String ids) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language","1");
                params.put("goods_id",ids);
                // jumpType 2 posts to customtailor_info; any other value, for example 0 or 1,
                // posts to goods_details with the same params.
                OkFactoryUtils.doPost(jumpType == 2?"/api/find/customtailor_info":"/api/shop/goods_details"
                        ,params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        // The server status is replaced by the fixed value 10000 before it reaches
                        // showErrorCode, so the view gets the message but never the real status
                        // from this method.
                        if (isViewAttached()) getView().showErrorCode(message,10000);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        // Only the jumpType 2 answer is parsed. For the goods_details endpoint,
                        // every successful response ends in onLoadError.
                        if (jumpType == 2){
                            FNDetailsBean bean = JsonParser.parse(response, FNDetailsBean.class);
                            if (bean == null || bean.getContent() == null) {
                                if (isViewAttached()) getView().onLoadError();
                                return;
                            }
                            FNDetailsBean.ContentDTO content = bean.getContent();
                            if (!isViewAttached()) return;
                            // ids is handed back with the content, so the view gets the parsed
                            // details together with the id string it asked for.
                            getView().showDetails(content,ids);
                        }else {
                            if (isViewAttached()) getView().onLoadError();
                        }
                    }
                });
            }
        }

        /**
         * Despite the method name this loads a banner, not a search result: position is sent as
         * given to the banner endpoint.
         */
        @Override
        public void search(String position) {
            if (isViewAttached()){
                Map<String,String> params = OkFactoryUtils.newParams();
                params.put("position",position);
                OkFactoryUtils.doPost("/api/pub/banner", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNRealBannerBean bean = JsonParser.parse(response, FNRealBannerBean.class);
                        // Content is a single object here, so only null is checked; there is no
                        // size check as there is for the list answers.
                        if (bean == null || bean.getContent() == null){
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        FNRealBannerBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // The whole content object goes to onBannerLoaded; picking items out of it
                        // is left to the view.
                        getView().onBannerLoaded(content);
                    }
                });
            }
        }
    }

    /**
     * Details presenter for one goods id: customization data, the details page by jump type, a
     * guess-like list, and order submission.
     */
    public static class DetailsImpl extends BasePresenter<IDetailsView> implements HomeContract.DetailsPresenter{

        /**
         * Sends goods_id alone, without the language param that loadDetailsPage adds.
         */
        @Override
        public void loadDetails(String id) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("goods_id",id);
                OkFactoryUtils.doPost("/api/find/customtailor", params, new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNCustomizedBean bean = JsonParser.parse(response, FNCustomizedBean.class);
                        if (bean == null || bean.getContent() == null) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        FNCustomizedBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // A non-null content is passed as is; fields inside it are not checked.
                        getView().onCustomized(content);
                    }
                });
            }
        }

        /**
         * Same endpoint choice as SearchImpl.loadSearchPage, but both answers are parsed here:
         * jumpType 2 into FNDetailsBean for onDetails, any other value into FNOrdinaryDetailsBean
         * for showOrdinaryDetails.
         */
        @Override
        public void loadDetailsPage(int jumpType, String id) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language","1");
                params.put("goods_id",id);
                OkFactoryUtils.doPost(jumpType == 2?"/api/find/customtailor_info":"/api/shop/goods_details"
                        ,params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        // Unlike loadSearchPage, the real server status is passed to
                        // showErrorCode.
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        if (jumpType == 2){
                            FNDetailsBean bean = JsonParser.parse(response, FNDetailsBean.class);
                            if (bean == null || bean.getContent() == null) {
                                if (isViewAttached()) getView().onLoadError();
                                return;
                            }
                            FNDetailsBean.ContentDTO content = bean.getContent();
                            if (!isViewAttached()) return;
                            getView().onDetails(content);
                        }else {
                            // The non-2 branch uses a different bean class, so its content type
                            // and view method differ; only a null bean or null content is treated
                            // as an error on either branch.
                            FNOrdinaryDetailsBean bean = JsonParser.parse(response, FNOrdinaryDetailsBean.class);
                            if (bean == null || bean.getContent() == null) {
                                if (isViewAttached()) getView().onLoadError();
                                return;
                            }
                            FNOrdinaryDetailsBean.ContentDTO content = bean.getContent();
                            if (!isViewAttached()) return;
                            getView().showOrdinaryDetails(content);
                        }
                    }
                });
            }
        }

        /**
         * Sent without an attachment check and with no onFailed override, so a failure or an empty
         * list leaves the view untouched.
         */
        @Override
        public void loadGuessLike(String id) {
            Map<String, String> params = OkFactoryUtils.newParams();
            params.put("goods_id",id);
            OkFactoryUtils.doPost("/api/pub/guess", params, new FNCallBack() {
                @Override
                public void onSuccess(String response, String code) {
                    super.onSuccess(response, code);
                    FNGuessLikeBean guessBean = JsonParser.parse(response, FNGuessLikeBean.class);
                    if (guessBean == null || guessBean.getContent() == null || guessBean.getContent().size() <= 0)
                        return;
                    List<FNGuessLikeBean.ContentDTO> contentX = guessBean.getContent();
                    if (!isViewAttached()) return;
                    // Only a non-empty list reaches showGuessLike.
                    getView().showGuessLike(contentX);
                }
            });
        }

        /**
         * The many extra arguments are not sent to the server; they are passed through unchanged
         * to onSubmitDetailsOrder, so the view gets back the state it had when it submitted.
         */
        @Override
        public void submitDetailsOrder(Map<String, String> params,int jumpType,
                                       int templateId,int width,String pic,
                                       String variants, List<FNSubmitEntity.PartsDTO.ValueDTO> partSelected,
                                       boolean isAppendMode) {
            // params is posted to personalsuccess exactly as the caller built it, the same
            // endpoint that CustomizedEditCreateImpl uses.
            if (isViewAttached()){
                OkFactoryUtils.doPost("/api/find/personalsuccess", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,10000);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNCreateGraffitiBean bean = JsonParser.parse(response, FNCreateGraffitiBean.class);
                        if (bean == null || bean.getContent() == null){
                            // A missing content is reported as an error with the empty_message
                            // text and the same fixed status 10000 as onFailed, not through
                            // onLoadError, so the view handles both cases on one path.
                            if (isViewAttached()) getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message),10000);
                            return;
                        }
                        FNCreateGraffitiBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // The seven pass-through values follow the content in the order they were
                        // received; params itself is not among them.
                        getView().onSubmitDetailsOrder(content,jumpType,templateId,width,pic,variants,partSelected,isAppendMode);
                    }
                });
            }
        }
    }

    /**
     * Submits a customization to personalsuccess like DetailsImpl.submitDetailsOrder, but failures
     * keep the real status and a missing content goes to onLoadError instead of showErrorCode.
     */
    public static class CustomizedEditCreateImpl extends BasePresenter<IEditCreateView> implements HomeContract.CustonizedEditCreatePresenter{

        @Override
        public void submitCustomizedCreate(Map<String, String> params,
                                           int jumpType,boolean isAppendMode) {
            if (isViewAttached()){
                OkFactoryUtils.doPost("/api/find/personalsuccess", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNCreateGraffitiBean bean = JsonParser.parse(response, FNCreateGraffitiBean.class);
                        if (bean == null || bean.getContent() == null){
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        FNCreateGraffitiBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // jumpType and isAppendMode return unchanged with the created content, so
                        // the view sees the mode it submitted with.
                        getView().onSubmitSuccess(content,jumpType,isAppendMode);
                    }
                });
            }
        }
    }

    /**
     * Loads the icon list for one goods id and a tag string.
     */
    public static class CustomizedEditImpl extends BasePresenter<IEditView> implements HomeContract.CustomizedEditPresenter{

        @Override
        public void saveCustomized(String id, String tags) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("goods_id",id);
                // tags is sent as label_title with no empty check, unlike the optional
                // graffiti_title in DownloadImpl.loadDownloadFile.
                params.put("label_title",tags);
                OkFactoryUtils.doPost("/api/find/customtailor_picture", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNEditIconBean bean = JsonParser.parse(response, FNEditIconBean.class);
                        // An empty icon list counts as a load error, the same as a null bean.
                        if (bean == null || bean.getContent() == null || bean.getContent().size() <= 0){
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNEditIconBean.ContentDTO> content = bean.getContent();
                        if (!isViewAttached()) return;
                        getView().showEditIcons(content);
                    }
                });
            }
        }
    }

    /**
     * Loads the graffiti template list with no parameters beyond the base map.
     */
    public static class IllustrationImpl extends BasePresenter<IIllustrationView> implements HomeContract.IllustrationPresenter{

        @Override
        public void loadIllustrations() {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                OkFactoryUtils.doPost("/api/shop/graffiti_template", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNIllustrationBean illustrationBean = JsonParser.parse(response, FNIllustrationBean.class);
                        // A null bean, null content or empty list all end in onLoadError; only a
                        // non-empty list reaches showIllustrations.
                        if (illustrationBean == null || illustrationBean.getContent() == null || illustrationBean.getContent().size() <= 0) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNIllustrationBean.ContentDTO> content = illustrationBean.getContent();
                        if (!isViewAttached()) return;
                        getView().showIllustrations(content);
                    }
                });
            }
        }
    }
    /**
     * Three independent loads: the design list, the design types and one background by type; none
     * of them overrides onFailed, so request failures never reach this view.
     */
    public static class OurDesignImpl extends BasePresenter<IOurDesignView> implements HomeContract.OurDesignPresenter{

        @Override
        public void loadOurDesigns() {
            if (isViewAttached()){
                OkFactoryUtils.doPost("/api/find/graffiti_design", OkFactoryUtils.newParams(), new FNCallBack() {
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNOurDesignBean ourDesignBean = JsonParser.parse(response, FNOurDesignBean.class);
                        // An empty design list is dropped silently, with no onLoadError.
                        if (ourDesignBean == null || ourDesignBean.getContent() == null || ourDesignBean.getContent().size() <= 0)
                            return;
                        List<FNOurDesignBean.ContentDTO> content = ourDesignBean.getContent();
                        if (!isViewAttached()) return;
                        getView().showOurDesigns(content);
                    }
                });
            }
        }

        @Override
        public void loadDesignTypes() {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                // Same shoptype endpoint as HomeTypeImpl, but with class set to 3 and without
                // caching, so the home type cache key is never written from here.
                params.put("class",String.valueOf(3));
                OkFactoryUtils.doPost("/api/shop/shoptype", params, new FNCallBack() {
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNHomeTypeBean typeBean = JsonParser.parse(response, FNHomeTypeBean.class);
                        if (typeBean == null || typeBean.getContent() == null||typeBean.getContent().size() <= 0) {
                            // Here an empty answer does call onLoadError, unlike loadOurDesigns in
                            // the same class.
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNHomeTypeBean.ContentDTO> content = typeBean.getContent();
                        if (!isViewAttached()) return;
                        getView().showDesignTypes(content);
                    }
                });
            }
        }

        /**
         * type is sent as its decimal string, for example 4 becomes "4".
         */
        @Override
        public void loadDesignList(int type) {
            if (isViewAttached()){
                Map<String,String> params = OkFactoryUtils.newParams();
                params.put("type",String.valueOf(type));
                OkFactoryUtils.doPost("/api/home/background", params, new FNCallBack() {
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNPhotoBean bean = JsonParser.parse(response, FNPhotoBean.class);
                        // content is checked with AppStringUtils.isEmpty rather than by size, and
                        // an empty value is dropped without telling the view.
                        if (bean == null || bean.getContent() == null || AppStringUtils.isEmpty(bean.getContent())) return;
                        if (!isViewAttached()) return;
                        // The content string goes straight to showGraffitiImage; this is the only
                        // difference from the other background requests in this file.
                        getView().showGraffitiImage(bean.getContent());
                    }
                });
            }
        }
    }

    /**
     * Loads the graffiti download list or the download types for one title, and single backgrounds
     * by type.
     */
    public static class DownloadImpl extends BasePresenter<IDownloadView> implements HomeContract.DownloadPersenter{

        @Override
        public void loadDownloadFile(String tags) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                // graffiti_title is added only when tags is non-empty; the same test on tags later
                // picks how the reply is parsed, so request and parsing always agree.
                if (!AppStringUtils.isEmpty(tags)) params.put("graffiti_title", tags);
                OkFactoryUtils.doPost("/api/find/customtailor_graffiti", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        // Empty tags means the untagged list, parsed as FNDownloadBean for
                        // showDownloadList; non-empty tags are parsed as FNDownloadTypeBean and
                        // sent with the tags to showDownloadTypes.
                        if (AppStringUtils.isEmpty(tags)) {
                            FNDownloadBean bean = JsonParser.parse(response, FNDownloadBean.class);
                            if (bean == null || bean.getContent() == null || bean.getContent().size() <= 0){
                                if (isViewAttached()) getView().onLoadError();
                                return;
                            }
                            if (!isViewAttached()) return;
                            getView().showDownloadList(bean.getContent());
                        } else {
                            FNDownloadTypeBean downloadTypeBean = JsonParser.parse(response, FNDownloadTypeBean.class);
                            // A null parse result in the tags branch is dropped without onLoadError,
                            // unlike the untagged branch.
                            if (downloadTypeBean == null) return;
                            if (!isViewAttached()) return;
                            // The whole bean goes to the view together with the tags, with no
                            // check on its content.
                            getView().showDownloadTypes(downloadTypeBean,tags);
                        }
                    }
                });
            }
        }

        /**
         * Same request and checks as OurDesignImpl.loadDesignList; only the view method differs,
         * here showBackground.
         */
        @Override
        public void loadDownloadList(int type) {
            if (isViewAttached()){
                Map<String,String> params = OkFactoryUtils.newParams();
                params.put("type",String.valueOf(type));
                OkFactoryUtils.doPost("/api/home/background", params,new FNCallBack(){
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNPhotoBean bean = JsonParser.parse(response, FNPhotoBean.class);
                        if (bean == null || bean.getContent() == null || AppStringUtils.isEmpty(bean.getContent())) return;
                        if (!isViewAttached()) return;
                        getView().showBackground(bean.getContent());
                    }
                });
            }
        }
    }

    /**
     * Lists clothes for one graffiti title. Errors and empty answers both go to showMessage,
     * with the server message or the empty_message text.
     */
    public static class GrafiitiClothesImpl extends BasePresenter<IGraffitiClothesView> implements HomeContract.GraffitiClothesPresenter{

        /**
         * graffiti_title is put without an empty check, unlike loadDownloadFile, so the typed
         * parser below is always used.
         */
        @Override
        public void loadClothesList(String tags) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("graffiti_title", tags);
                OkFactoryUtils.doPost("/api/find/customtailor_graffiti", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNDownloadTypeBean bean = JsonParser.parse(response, FNDownloadTypeBean.class);
                        // A null bean, null content or empty list all show the empty_message text
                        // instead of calling onLoadError.
                        if (bean == null || bean.getContent() == null || bean.getContent().size() <= 0){
                            if (isViewAttached()) getView().showMessage(FNStringUtils.getStringById(R.string.empty_message));
                            return;
                        }
                        List<FNDownloadTypeBean.ContentDTO> content = bean.getContent();
                        if (!isViewAttached()) return;
                        // tags returns with the list, so the view gets the title the list was
                        // requested for.
                        getView().showDownloadTypeDialog(content,tags);
                    }
                });
            }
        }

        /**
         * Unlike loadClothesList, failures here go through showErrorCode and onLoadError, not
         * showMessage.
         */
        @Override
        public void loadClothesDetail(int p, String mold) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                // A p of -1 leaves out the id param and only mold is sent; any other value, 0
                // included, is sent as its string, so p = 5 sends id "5".
                if (p != -1) params.put("id",String.valueOf(p));
                params.put("mold",mold);
                OkFactoryUtils.doPost("/api/shop/graffiti_template_info", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNIllustrationDetailsBean bean = JsonParser.parse(response, FNIllustrationDetailsBean.class);
                        if (bean == null || bean.getContent() == null){
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        FNIllustrationDetailsBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // Only a null bean or content is an error; the detail content is passed as
                        // is.
                        getView().onDetailsLoaded(content);
                    }
                });
            }
        }
    }

    /**
     * Uploads a graffiti image, reads its price, and reuses the download title and background
     * requests for the upload screen.
     */
    public static class GraffitiUploadImpl extends BasePresenter<IUploadGraffitiView> implements HomeContract.UploadGraffitiPresenter{

        @Override
        public void uploadGraffiti(String path, String title, String tags) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                // The three arguments are renamed on the way out: path is sent as image, title as
                // mold and tags as size.
                params.put("image",path);
                params.put("mold",title);
                params.put("size",tags);
                OkFactoryUtils.doPost("/api/find/graffiti", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNCreateGraffitiBean bean = JsonParser.parse(response, FNCreateGraffitiBean.class);
                        if (bean == null || bean.getContent() == null){
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        FNCreateGraffitiBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // The created content goes to onGraffitiCreated; a missing one goes to
                        // onLoadError.
                        getView().onGraffitiCreated(content);
                    }
                });
            }
        }

        @Override
        public void loadUploadPrice(String title) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                // Only mold is sent, the same title value that uploadGraffiti sends as mold.
                params.put("mold",title);
                OkFactoryUtils.doPost("/api/find/graffiti_price", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNObtainPriceBean bean = JsonParser.parse(response, FNObtainPriceBean.class);
                        if (bean == null||bean.getContent() == null){
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        FNObtainPriceBean.ContentDTO content = bean.getContent();
                        if (!isViewAttached()) return;
                        // A non-null price content is passed as is; its fields are not checked.
                        getView().onPriceObtained(content);
                    }
                });
            }
        }

        /**
         * Same request and the same branching on tags as DownloadImpl.loadDownloadFile, with the
         * view calls going to IUploadGraffitiView.
         */
        @Override
        public void loadUploadTag(String tags) {
            if (isViewAttached()){
                Map<String, String> params = OkFactoryUtils.newParams();
                if (!AppStringUtils.isEmpty(tags)) params.put("graffiti_title", tags);
                OkFactoryUtils.doPost("/api/find/customtailor_graffiti", params,new FNCallBack(){
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message,status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        if (AppStringUtils.isEmpty(tags)) {
                            FNDownloadBean bean = JsonParser.parse(response, FNDownloadBean.class);
                            if (bean == null || bean.getContent() == null || bean.getContent().size() <= 0){
                                if (isViewAttached()) getView().onLoadError();
                                return;
                            }
                            if (!isViewAttached()) return;
                            getView().showDownloadList(bean.getContent());
                        } else {
                            FNDownloadTypeBean downloadTypeBean = JsonParser.parse(response, FNDownloadTypeBean.class);
                            // A null typed bean is dropped without onLoadError, as in the download
                            // presenter, while the untagged branch above reports it.
                            if (downloadTypeBean == null) return;
                            if (!isViewAttached()) return;
                            getView().showDownloadTypes(downloadTypeBean,tags);
                        }
                    }
                });
            }
        }

        /**
         * Same request as DownloadImpl.loadDownloadList; a blank content string is dropped
         * without telling the view.
         */
        @Override
        public void loadUploadType(int type) {
            if (isViewAttached()){
                Map<String,String> params = OkFactoryUtils.newParams();
                params.put("type",String.valueOf(type));
                OkFactoryUtils.doPost("/api/home/background", params,new FNCallBack(){
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNPhotoBean bean = JsonParser.parse(response, FNPhotoBean.class);
                        if (bean == null || bean.getContent() == null || AppStringUtils.isEmpty(bean.getContent()))
                            return;
                        if (!isViewAttached()) return;
                        getView().showBackground(bean.getContent());
                    }
                });
            }
        }
    }

    /**
     * Loads the search history from the cache and then from the server, caching each non-empty
     * server answer.
     */
    public static class SearchHistoryPresenter extends BasePresenter<ISearchHistoryView> implements HomeContract.SearchHistory{

        @Override
        public void loadSearchHistory(RxAppCompatActivity activity) {
            if (isViewAttached()){
                // 先加载缓存内容
                loadSearchHistoryFromCache(activity,getView());
                // 然后加载网络
                Map<String, String> params = OkFactoryUtils.newParams();
                // No onFailed override: a failed request leaves whatever the cache already showed
                // and tells the view nothing.
                OkFactoryUtils.doPost("/api/shop/search_history", params, new FNCallBack() {
                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNSearchHistoryBean historyBean = JsonParser.parse(response, FNSearchHistoryBean.class);
                        // Empty history is neither cached nor shown, so the last stored history
                        // stays in the cache and on screen.
                        if (historyBean == null || historyBean.getContent() == null || historyBean.getContent().size() <= 0) return;
                        List<FNSearchHistoryBean.ContentDTO> content = historyBean.getContent();
                        // Written before the attachment check, under the key read by
                        // loadSearchHistoryFromCache; the two key strings must stay equal.
                        CacheHelper.put("FN_HOME_SEARCH_HISTORY_JSON",historyBean);
                        if (!isViewAttached()) return;
                        getView().showSearchHistory(content);
                    }
                });
            }
        }
    }

    /**
     * Cache counterpart for search history, shaped like loadHomeTypesFromCache but bound to an
     * activity instead of a fragment.
     */
    public static void loadSearchHistoryFromCache(RxAppCompatActivity rxAppCompatActivity,ISearchHistoryView view){
        Observable.create(new ObservableOnSubscribe<FNSearchHistoryBean>() {
            @Override
            public void subscribe(ObservableEmitter<FNSearchHistoryBean> emitter) throws Exception {
                // The read runs when the stream is subscribed, inside subscribe, not when the
                // Observable is created.
                emitter.onNext(CacheHelper.get("FN_HOME_SEARCH_HISTORY_JSON", FNSearchHistoryBean.class));
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(rxAppCompatActivity)).subscribe(new CacheObserver<FNSearchHistoryBean>(){
            @Override
            public void onCacheResult(FNSearchHistoryBean fnSearchHistoryBean) {
                super.onCacheResult(fnSearchHistoryBean);
                if (fnSearchHistoryBean.getContent() == null || fnSearchHistoryBean.getContent().size() <= 0) return;
                // The view passed in is called directly with the cached list, without an
                // attachment check or a null check on the view.
                view.showSearchHistory(fnSearchHistoryBean.getContent());
            }
        });
    }

}
