/*
 * Sends the usage-record requests for UsageRecordActivity and routes each response back to the
 * view. Type 1 fetches a page of records and reports it with a result state, and type 8 fetches
 * the total for the date range. Any other type sends nothing.
 */
package com.ixrilia.electronic_module.fourth.quota;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.AllRecordcountBean;
import com.ixrilia.electronic_module.entity.UseRecordBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class UsageRecordPresenter extends ListPresenter<V.UsageRecordView> {


    @Override
    public void onStart(Map<String, String> map, int type) {

        final V.UsageRecordView view = getMvpView();
        // A detached view leaves no target for the callback, so no request is sent.
        if (view == null) {
            return;
        }
        switch (type) {
            // 获取使用记录列表
            case 1:
                // Unlike the refund requests, the map is sent as one JSON string built by Gson.
                String jsonObject = new Gson().toJson(map);
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .countOrgLimitUseRecord(jsonObject)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<UseRecordBean>>(view, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<UseRecordBean> baseInfoNewEntity) {
                                // mIsRefresh selects 1 for a refresh and 3 for a load-more. The
                                // failure path uses 2 and 4, so the view can end the matching
                                // loading state.
                                view.getUsageRecord(baseInfoNewEntity, type, mIsRefresh ? 1 : 3);
                            }

                            @Override
                            public void onError() {
                                // A new empty entity takes the place of the failed response, so
                                // the view still receives a call.
                                view.getUsageRecord(new BaseInfoNewEntity<UseRecordBean>(), type, mIsRefresh ? 2 : 4);
                            }
                        });
                break;
            case 8:
                String jsonObject2 = new Gson().toJson(map);
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .countAllOrgLimitUseRecord(jsonObject2)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<AllRecordcountBean>>(view, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<AllRecordcountBean> baseInfoNewEntity) {
                                view.getAllCountMoney(baseInfoNewEntity);
                            }

                            // Failures of the total request are dropped, so the total label keeps
                            // its last value.
                            @Override
                            public void onError() {
                            }
                        });
                break;
        }
    }
}
