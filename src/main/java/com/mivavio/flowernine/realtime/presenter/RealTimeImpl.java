/*
 * Presenters for a group of real-time screens, each pairing one view interface with methods that
 * build a parameter map, post it to a server path through OkFactoryUtils, parse the JSON reply
 * into a bean and route the result to the view. On success with usable content the view gets a
 * data callback; a failed request or missing content goes to showErrorCode, showExclusiveError or
 * onLoadError, depending on the method. The only shared state is two cache keys,
 * FN_REALTIME_BANNER and FN_REALTIME_QUICK_ACCESS. RealImpl writes them after a good network
 * reply, and the two static loaders at the end read them back. RealImpl starts each cache read
 * just before the matching network post, so the cached and the fresh content reach the same view
 * method.
 */
package com.mivavio.flowernine.realtime.presenter;

import com.android.widget.cache.CacheHelper;
import com.android.widget.cache.CacheObserver;
import com.android.widget.utils.JsonParser;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.details.FNOrdinaryDetailsBean;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.bean.realtime.FNDesignExperienceBean;
import com.data.module.bean.realtime.FNExclusivePosterBean;
import com.data.module.bean.realtime.FNExclusiveSceneBean;
import com.data.module.bean.realtime.FNRankingSignBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.bean.realtime.FNRealExclusiveBean;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.bean.realtime.FNRealRankingBean;
import com.data.module.mvp.BasePresenter;
import com.data.module.util.FNCallBack;
import com.data.module.util.RxHelper;
import com.mivavio.flowernine.realtime.presenter.I.IExclusivePosterView;
import com.mivavio.flowernine.realtime.presenter.I.IRankingSignView;
import com.mivavio.flowernine.realtime.presenter.I.IRealTimeMaterialView;
import com.mivavio.flowernine.realtime.presenter.I.IRealTimeView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Map;


/**
 * Holds the four presenters and the two static cache loaders; it has no instance state, only the
 * static defaultErrorCode.
 */
public class RealTimeImpl {

    /**
     * This is the code given to showErrorCode when a request succeeds but returns no usable data. It
     * keeps that case apart from transport failures, which pass on the server's own errCode.
     */
    public static int defaultErrorCode = 20000;

    /**
     * Each method first checks isViewAttached and sends nothing without a view. Each callback
     * checks again before calling getView, because the view can detach between the request and its
     * reply.
     */
    public static class RealImpl extends BasePresenter<IRealTimeView> implements RealTimeContract.RealTimePresenter {

        @Override
        public void loadBanner(int page) {
            // With no view attached the method returns at once, and no request or callback
            // follows.
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("page", String.valueOf(page));
                // A failure goes to showExclusiveError with the server message only; the errCode
                // is dropped here.
                OkFactoryUtils.doPost("/api/pub/exclusive", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showExclusiveError(message);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNRealExclusiveBean realExclusiveBean = JsonParser.fromJson(result, FNRealExclusiveBean.class);
                        // All four tests must pass: a parsed bean, its content, a data list, and
                        // at least one item. A reply whose data is [] reaches
                        // showExclusiveError(""), so the view sees an empty message, not a server
                        // one.
                        if (realExclusiveBean != null && realExclusiveBean.getContent() != null && realExclusiveBean.getContent().getData() != null && realExclusiveBean.getContent().getData().size() > 0) {
                            List<FNRealExclusiveBean.ContentBean.DataBean> banners = realExclusiveBean.getContent().getData();
                            if (isViewAttached())
                                getView().onExclusiveData(banners);
                        } else {
                            if (isViewAttached())
                                getView().showExclusiveError("");
                        }
                    }
                });
            }
        }

        /**
         * Always asks for page "1". Only onSuccess is overridden, so a failed request, like empty
         * or missing data, leads to no view call from this presenter.
         */
        @Override
        public void refresh() {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("page", "1");
                OkFactoryUtils.doPost("/api/pub/exclusive_scene", params, new FNCallBack() {
                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNExclusiveSceneBean bean = JsonParser.fromJson(result, FNExclusiveSceneBean.class);
                        // Same four-step test as loadBanner. Only a non-empty list reaches
                        // onSceneData; anything else is dropped without a call.
                        if (bean != null && bean.getContent() != null && bean.getContent().getData() != null && bean.getContent().getData().size() > 0) {
                            List<FNExclusiveSceneBean.ContentBean.DataBean> data = bean.getContent().getData();
                            if (isViewAttached())
                                getView().onSceneData(data);
                        }
                    }
                });
            }
        }

        /**
         * The page number is sent as given. A failure passes on the server's errCode, while empty
         * data uses defaultErrorCode, so the view can tell the two apart by the code.
         */
        @Override
        public void loadMore(int page) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/pub/design_experience", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNDesignExperienceBean designExperienceBean = JsonParser.fromJson(result, FNDesignExperienceBean.class);
                        // Only the data list is tested. The banner list is read without checks and
                        // passed as it is: a reply with three data items and no banner gives
                        // onDesignData(list of 3, null).
                        if (designExperienceBean != null && designExperienceBean.getContent() != null && designExperienceBean.getContent().getData() != null && designExperienceBean.getContent().getData().size() > 0) {
                            List<FNDesignExperienceBean.ContentDTO.DataDTO> dataBeans = designExperienceBean.getContent().getData();
                            List<FNDesignExperienceBean.ContentDTO.BannerDTO> banners = designExperienceBean.getContent().getBanner();
                            if (isViewAttached())
                                getView().onDesignData(dataBeans, banners);
                        } else {
                            // Sends an empty message with 20000, the one place in this class where
                            // defaultErrorCode is used.
                            if (isViewAttached())
                                getView().showErrorCode("", defaultErrorCode);
                        }
                    }
                });
            }

        }

        /**
         * Loads the cached banner, then posts /api/pub/banner with an empty parameter map. The
         * fragment is used only to compose the cache observable.
         */
        @Override
        public void bindLifecycle(RxFragment lifecycle) {
            if (isViewAttached()) {
                // The cache read is started before the post, so a stored banner can be shown while
                // the request is still open. Both paths end in showBanner.
                loadCachedBanner(lifecycle, getView());
                Map<String, String> parms = OkFactoryUtils.newParams();
                OkFactoryUtils.doPost("/api/pub/banner", parms, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNRealBannerBean realBannerBean = JsonParser.fromJson(result, FNRealBannerBean.class);
                        // Here only the bean and its content must be non-null; no list length is
                        // tested, unlike most other methods here.
                        if (realBannerBean != null && realBannerBean.getContent() != null) {
                            FNRealBannerBean.ContentDTO content = realBannerBean.getContent();
                            // The bean is written to the cache before the attach check, so a good
                            // reply is stored even if the view has gone. The key must stay equal
                            // to the one read in loadCachedBanner, or the cache path finds
                            // nothing.
                            CacheHelper.putCache("FN_REALTIME_BANNER", realBannerBean);
                            if (isViewAttached())
                                getView().showBanner(content);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });

            }
        }

        /**
         * Same pattern as bindLifecycle for the quick-access items: a cached read, then a post to
         * /api/shop/shoptype with class set to "class7".
         */
        @Override
        public void unbindLifecycle(RxFragment lifecycle) {
            if (isViewAttached()) {
                loadCachedQuickAccess(lifecycle, getView());
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("class", "class7");
                OkFactoryUtils.doPost("/api/shop/shoptype", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNHomeTypeBean homeTypeBean = JsonParser.fromJson(result, FNHomeTypeBean.class);
                        // Content is a list here, and an empty one gives onLoadError. Because the
                        // cache write comes only after this test, an empty reply leaves the older
                        // cached value in place.
                        if (homeTypeBean != null && homeTypeBean.getContent() != null && homeTypeBean.getContent().size() > 0) {
                            List<FNHomeTypeBean.ContentDTO> content = homeTypeBean.getContent();
                            // Must match the key read in loadCachedQuickAccess.
                            CacheHelper.putCache("FN_REALTIME_QUICK_ACCESS", homeTypeBean);
                            if (isViewAttached())
                                getView().showQuickAccess(content);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });
            }
        }

        @Override
        public void loadPage(int type, String goodsId) {
            //获取商品配置项
            if (isViewAttached()) {
                // Language is fixed at "1", and goodsId is sent unchanged.
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language", "1");
                params.put("goods_id", goodsId);
                // Type 2 selects /api/find/customtailor_info. Any other value, such as 1 or 0,
                // selects /api/shop/goods_details.
                String url = type == 2 ? "/api/find/customtailor_info" : "/api/shop/goods_details";
                OkFactoryUtils.doPost(url, params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        // Reports the fixed code 10000 instead of the server's errCode, so every
                        // failure of this request looks the same to the view.
                        if (isViewAttached())
                            getView().showErrorCode(message, 10000);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        // Repeats the type test that chose the URL, so the parser matches the
                        // endpoint that answered. Changing one test without the other would parse
                        // a reply as the wrong bean.
                        if (type == 2) {
                            FNDetailsBean bean = JsonParser.fromJson(result, FNDetailsBean.class);
                            if (bean != null && bean.getContent() != null) {
                                FNDetailsBean.ContentDTO contentDTO = bean.getContent();
                                // goodsId is handed back with the content, so the view receives
                                // the item id together with its details.
                                if (isViewAttached())
                                    getView().onDetailsLoaded(contentDTO, goodsId);
                            } else {
                                if (isViewAttached())
                                    getView().onLoadError();
                            }
                        } else {
                            // Non-2 types parse into FNOrdinaryDetailsBean and go to
                            // showOrdinaryDetails; a missing content still ends in onLoadError.
                            FNOrdinaryDetailsBean bean = JsonParser.fromJson(result, FNOrdinaryDetailsBean.class);
                            if (bean != null && bean.getContent() != null) {
                                if (isViewAttached())
                                    getView().showOrdinaryDetails(bean.getContent());
                            } else {
                                if (isViewAttached())
                                    getView().onLoadError();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Posts the same path and parameters as RealTimeMaterialImpl.loadMaterialPage, but
         * delivers through onMaterialData on IRealTimeView.
         */
        @Override
        public void loadSection(int page) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                // String.valueOf(1) gives "1", the same value the other methods write as a
                // literal.
                params.put("language", String.valueOf(1));
                params.put("zixunstype_id", "5");
                params.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/zixun/zixunclass_lst", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNRealMaterialBean materialBean = JsonParser.fromJson(result, FNRealMaterialBean.class);
                        // An empty page, for example a page past the last one, gives onLoadError,
                        // not an empty onMaterialData.
                        if (materialBean != null && materialBean.getContent() != null && materialBean.getContent().getData() != null && materialBean.getContent().getData().size() > 0) {
                            List<FNRealMaterialBean.ContentDTO.DataDTO> data = materialBean.getContent().getData();
                            if (isViewAttached())
                                getView().onMaterialData(data);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }

                    }
                });

            }
        }

        /**
         * fullLoad is not sent to the server. It is only handed back unchanged to showCustomized
         * with the reply.
         */
        @Override
        public void loadByType(String goodsId, boolean fullLoad) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("goods_id", goodsId);
                OkFactoryUtils.doPost("/api/find/customtailor", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        // As in loadPage, the failure code is replaced by 10000.
                        if (isViewAttached())
                            getView().showErrorCode(message, 10000);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNCustomizedBean bean = JsonParser.fromJson(result, FNCustomizedBean.class);
                        // Only the bean and its content are tested, with no list length, before
                        // showCustomized.
                        if (bean != null && bean.getContent() != null) {
                            FNCustomizedBean.ContentDTO contentDTO = bean.getContent();
                            if (isViewAttached())
                                getView().showCustomized(contentDTO, fullLoad);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });
            }
        }

        @Override
        public void loadByKeyword(String goodsId, String title) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("goods_id", goodsId);
                // The label title is sent as given. An empty list in the answer becomes onLoadError,
                // not an empty call to showEditIcons.
                params.put("label_title", title);
                // Unlike loadByType, a failure here passes on the server's errCode.
                OkFactoryUtils.doPost("/api/find/customtailor_picture", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNEditIconBean bean = JsonParser.fromJson(result, FNEditIconBean.class);
                        if (bean != null && bean.getContent() != null && bean.getContent().size() > 0) {
                            List<FNEditIconBean.ContentDTO> content = bean.getContent();
                            if (isViewAttached())
                                getView().showEditIcons(content);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });
            }
        }

        /**
         * Posts the same /api/pub/banner path as bindLifecycle, but with position "paihangbang",
         * and parses into FNRealRankingBean. Nothing is cached, and only success is handled.
         */
        @Override
        public void loadRealTimeData() {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("position", "paihangbang");
                OkFactoryUtils.doPost("/api/pub/banner", params, new FNCallBack() {
                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNRealRankingBean bean = JsonParser.fromJson(result, FNRealRankingBean.class);
                        // A reply without the paihangbang part leads to no view call at all.
                        if (bean != null && bean.getContent() != null && bean.getContent().getPaihangbang() != null) {
                            FNRealRankingBean.ContentBean.PaihangbangBean paihangbang = bean.getContent().getPaihangbang();
                            if (isViewAttached())
                                getView().onRankingData(paihangbang);
                        }
                    }
                });
            }
        }
    }


    /**
     * Presenter for IRankingSignView. It repeats RealImpl's request pattern for the ranking
     * screens and reports missing content through showErrorCode.
     */
    public static class RealRankingImpl extends BasePresenter<IRankingSignView> implements RealTimeContract.RealRankingPersenter {
        @Override
        public void showRankingPage(int type, String channelId) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                // The argument named type is sent as "page", and channelId is sent as "type":
                // showRankingPage(2, "abc") posts page=2 and type=abc.
                params.put("page", String.valueOf(type));
                params.put("type", channelId);
                OkFactoryUtils.doPost("/api/pub/sign_rank", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNRankingSignBean signBean = JsonParser.fromJson(result, FNRankingSignBean.class);
                        // Same four-step test as the other list replies. An empty list goes to
                        // onLoadError.
                        if (signBean != null && signBean.getContent() != null && signBean.getContent().getData() != null && signBean.getContent().getData().size() > 0) {
                            List<FNRankingSignBean.ContentBean.DataBean> data = signBean.getContent().getData();
                            if (isViewAttached())
                                getView().onRankingLoaded(data);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });
            }
        }

        @Override
        public void loadRankingPage(int type, String goodsId) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language", "1");
                params.put("goods_id", goodsId);
                // Same URL choice as RealImpl.loadPage: type 2 goes to customtailor_info, and any
                // other value goes to goods_details.
                String url = type == 2 ? "/api/find/customtailor_info" : "/api/shop/goods_details";
                OkFactoryUtils.doPost(url, params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        // A failure is reported with 10000, as in the matching RealImpl methods.
                        if (isViewAttached())
                            getView().showErrorCode(message, 10000);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        if (type == 2) {
                            FNDetailsBean detailsBean = JsonParser.fromJson(result, FNDetailsBean.class);
                            if (detailsBean != null && detailsBean.getContent() != null) {
                                FNDetailsBean.ContentDTO content = detailsBean.getContent();
                                if (isViewAttached())
                                    getView().onDetailsLoaded(content, goodsId);
                            } else {
                                // A missing content is reported with the same 10000 code as a
                                // transport failure, unlike RealImpl.loadPage, which calls
                                // onLoadError.
                                if (isViewAttached())
                                    getView().showErrorCode("", 10000);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void loadRankingByType(String goodsId, boolean fullLoad) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("goods_id", goodsId);
                // Same request as RealImpl.loadByType. fullLoad again travels only to
                // showCustomized, and a failure reports 10000.
                OkFactoryUtils.doPost("/api/find/customtailor", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, 10000);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNCustomizedBean bean = JsonParser.fromJson(result, FNCustomizedBean.class);
                        if (bean != null && bean.getContent() != null) {
                            FNCustomizedBean.ContentDTO contentDTO = bean.getContent();
                            if (isViewAttached())
                                getView().showCustomized(contentDTO, fullLoad);
                        } else {
                            // As in loadRankingPage, this screen reports empty content through
                            // showErrorCode with 10000 rather than through onLoadError.
                            if (isViewAttached())
                                getView().showErrorCode("", 10000);
                        }
                    }
                });
            }
        }


    }

    /**
     * Presenter for IExclusivePosterView with a single paged list request.
     */
    public static class RealExclusivePosterImpl extends BasePresenter<IExclusivePosterView> implements RealTimeContract.RealExclusivePosterPersenter {

        @Override
        public void loadExclusivePosterPage(int page) {
            // Posters are paged by the caller-supplied page. An empty page becomes onLoadError,
            // which the view has to treat as the end of the list.
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("page", String.valueOf(page));
                // A failure passes on the server's message and errCode unchanged.
                OkFactoryUtils.doPost("/api/pub/exclusive_image", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNExclusivePosterBean exclusivePosterBean = JsonParser.fromJson(result, FNExclusivePosterBean.class);
                        // A data list must exist and hold at least one item before
                        // setExclusivePosterList is called.
                        if (exclusivePosterBean != null && exclusivePosterBean.getContent() != null && exclusivePosterBean.getContent().getData() != null && exclusivePosterBean.getContent().getData().size() > 0) {
                            List<FNExclusivePosterBean.ContentBean.DataBean> data = exclusivePosterBean.getContent().getData();
                            if (isViewAttached())
                                getView().setExclusivePosterList(data);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });
            }
        }
    }


    /**
     * Presenter for IRealTimeMaterialView. Its request is identical to RealImpl.loadSection; only
     * the view callback differs.
     */
    public static class RealTimeMaterialImpl extends BasePresenter<IRealTimeMaterialView> implements RealTimeContract.RealTimeMaterialPersenter {

        @Override
        public void loadMaterialPage(int page) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language", String.valueOf(1));
                // String.valueOf(5) gives "5", the same value loadSection writes as a literal.
                params.put("zixunstype_id", String.valueOf(5));
                params.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/zixun/zixunclass_lst", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int errCode) {
                        super.onFailed(message, errCode);
                        if (isViewAttached())
                            getView().showErrorCode(message, errCode);
                    }

                    @Override
                    public void onSuccess(String result, String message) {
                        super.onSuccess(result, message);
                        FNRealMaterialBean materialBean = JsonParser.fromJson(result, FNRealMaterialBean.class);
                        // An empty or missing page goes to onLoadError, not to an empty
                        // setMaterialList.
                        if (materialBean != null && materialBean.getContent() != null && materialBean.getContent().getData() != null && materialBean.getContent().getData().size() > 0) {
                            List<FNRealMaterialBean.ContentDTO.DataDTO> data = materialBean.getContent().getData();
                            if (isViewAttached())
                                getView().setMaterialList(data);
                        } else {
                            if (isViewAttached())
                                getView().onLoadError();
                        }
                    }
                });
            }
        }

    }


    //加载缓存数据
    public static void loadCachedBanner(RxFragment rxFragment, final IRealTimeView realTimeView) {
        // Wraps the synchronous cache read in an Observable, composed with the RxHelper
        // transformer built from the fragment, so it runs under that helper's scheduling rather
        // than inline in the caller.
        Observable.create(new ObservableOnSubscribe<FNRealBannerBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FNRealBannerBean> emitter) throws Exception {
                // Reads the bean stored by bindLifecycle under the same key and emits what the
                // cache returns, then completes.
                FNRealBannerBean bean = CacheHelper.getCache("FN_REALTIME_BANNER", FNRealBannerBean.class);
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(rxFragment)).subscribe(new CacheObserver<FNRealBannerBean>() {
            @Override
            public void onCacheResult(FNRealBannerBean fnRealBannerBean) {
                super.onCacheResult(fnRealBannerBean);
                // Each of the three nested tests skips quietly: no cached bean, a bean without
                // content, or a null view all lead to no call. The view passed in is used
                // directly, not the presenter's isViewAttached, so only a null reference is
                // guarded.
                if (fnRealBannerBean != null) {
                    if (fnRealBannerBean.getContent() != null) {
                        if (realTimeView != null) {
                            realTimeView.showBanner(fnRealBannerBean.getContent());
                        }
                    }
                }
            }
        });
    }

    //加载缓存数据
    public static void loadCachedQuickAccess(RxFragment rxFragment, final IRealTimeView realTimeView) {
        // Same shape as loadCachedBanner for the quick-access bean written by unbindLifecycle.
        Observable.create(new ObservableOnSubscribe<FNHomeTypeBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FNHomeTypeBean> emitter) throws Exception {
                FNHomeTypeBean bean = CacheHelper.getCache("FN_REALTIME_QUICK_ACCESS", FNHomeTypeBean.class);
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(rxFragment)).subscribe(new CacheObserver<FNHomeTypeBean>() {
            @Override
            public void onCacheResult(FNHomeTypeBean bean) {
                super.onCacheResult(bean);
                if (bean != null) {
                    // Only a non-null content is required here, with no length test. Any value
                    // cached by unbindLifecycle already passed that method's non-empty check
                    // before it was written.
                    if (bean.getContent() != null) {
                        if (realTimeView != null) {
                            realTimeView.showQuickAccess(bean.getContent());
                        }
                    }
                }
            }
        });
    }


}
