/*
 * View callback receiving a page of real-time material entries, alongside error reporting
 * inherited from IErrorView.
 */
package com.mivavio.flowernine.realtime.presenter.I;

import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

 public interface IRealTimeMaterialView  extends IErrorView {

    void setMaterialList(List<FNRealMaterialBean.ContentDTO.DataDTO> data);

}
