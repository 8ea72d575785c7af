/*
 * Two presenters that post form parameters through OkFactoryUtils, parse the returned envelope
 * text into a bean and pass the result to their view. BrankListImpl handles the banner and one
 * page of a goods class as independent requests, and ShowListImpl pages through articles. Any
 * request failure goes to showErrorCode with the message and status from FNCallBack. For goods and
 * articles, an empty or unparsable page goes to onLoadError.
 */
package com.mivavio.flowernine.brank.presenter;

import com.android.widget.utils.JsonParser;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.mvp.BasePresenter;
import com.data.module.util.FNCallBack;
import com.mivavio.flowernine.brank.presenter.I.IBrandView;
import com.mivavio.flowernine.brank.presenter.I.IShowListView;

import java.util.List;
import java.util.Map;

/**
 * Presenters of the brand tab. Like the other presenters, each checks isViewAttached before a
 * request and again in every callback.
 */
public class BrandImpl {

    /**
     * The brand tab: the banner of one position, and the goods of one class page by page.
     */
    public static class BrankListImpl extends BasePresenter<IBrandView> implements BrandContract.BrankListPresenter {

        /**
         * Posts the banner position. Only a parsed bean with non-null content reaches
         * onBannerLoaded, and an empty answer shows no error.
         */
        @Override
        public void loadBanner(String position) {
            // Without an attached view no request is sent, so no callback is left to report to a
            // missing view.
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("position", position);
                OkFactoryUtils.doPost("/api/pub/banner", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        // The view may have detached while the request was in flight, so
                        // attachment is checked again before every view call.
                        if (isViewAttached()) getView().showErrorCode(message, status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        // A null result from the parser is caught by the check below.
                        FNRealBannerBean bean = JsonParser.parse(response, FNRealBannerBean.class);
                        // A banner without content is dropped; the goods decide whether the page
                        // is empty.
                        if (bean == null || bean.getContent() == null) return;
                        if (isViewAttached()) getView().onBannerLoaded(bean.getContent());
                    }
                });
            }
        }

        /**
         * Requests one page of goods of classId. The view then gets either onBrandListLoaded with
         * a non-empty list, onLoadError, or showErrorCode when the request fails.
         */
        @Override
        public void loadGoods(int classId, int page) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language", "1");
                // Numbers are sent as decimal text; for example, classId 12 and page 2 become 12
                // and 2 as strings.
                params.put("goodsclass_id", String.valueOf(classId));
                params.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/shop/goods_lst", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message, status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNBrankBean bean = JsonParser.parse(response, FNBrankBean.class);
                        // An empty page is reported as onLoadError, which also ends load-more.
                        if (bean == null || bean.getContent() == null || bean.getContent().getData() == null || bean.getContent().getData().size() <= 0) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNBrankBean.ContentDTO.DataDTO> data = bean.getContent().getData();
                        if (isViewAttached()) getView().onBrandListLoaded(data);
                    }
                });
            }
        }
    }

    /**
     * The show list: articles of the show section, page by page.
     */
    public static class ShowListImpl extends BasePresenter<IShowListView> implements BrandContract.ShowListPresenter {

        /**
         * Requests one page of show articles. The outcome is showList with a non-empty list,
         * onLoadError, or showErrorCode.
         */
        @Override
        public void loadPage(int page) {
            if (isViewAttached()) {
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("language", "1");
                params.put("zixunstype_id", "6");
                params.put("page", String.valueOf(page));
                OkFactoryUtils.doPost("/api/zixun/zixunclass_lst", params, new FNCallBack() {
                    @Override
                    public void onFailed(String message, int status) {
                        super.onFailed(message, status);
                        if (isViewAttached()) getView().showErrorCode(message, status);
                    }

                    @Override
                    public void onSuccess(String response, String code) {
                        super.onSuccess(response, code);
                        FNRealMaterialBean bean = JsonParser.fromJson(response, FNRealMaterialBean.class);
                        // Same rule as the goods list: a null bean, null content or data, or an
                        // empty list all end in onLoadError, so the view cannot tell an empty page
                        // from an unparsable one.
                        if (bean == null || bean.getContent() == null || bean.getContent().getData() == null || bean.getContent().getData().size() <= 0) {
                            if (isViewAttached()) getView().onLoadError();
                            return;
                        }
                        List<FNRealMaterialBean.ContentDTO.DataDTO> data = bean.getContent().getData();
                        if (isViewAttached()) getView().showList(data);
                    }
                });
            }
        }
    }
}
