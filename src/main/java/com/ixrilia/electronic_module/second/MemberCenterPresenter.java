/*
 * Turns each request code from MemberCenterFragment into one HttpService call: 1 calls
 * countMemberInfoNew, 222 calls countMemberOrder, and 333 calls countMemberAdd. Success and
 * failure both report back through the view's getDataFromService with the original code, so the
 * fragment's spinner handling sees every outcome. On failure a newly constructed BaseInfoNewEntity
 * is passed in place of server data. Any other code sends nothing.
 */
package com.ixrilia.electronic_module.second;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.AddMemberNumBean;
import com.ixrilia.electronic_module.entity.CountMemberEntity;
import com.ixrilia.electronic_module.entity.CountMemberOrderEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class MemberCenterPresenter extends ListPresenter<V.MemberCenterView> {
    int requestCodeDc = 0;

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        // When no view is attached, no request is made and no callback will follow.
        final V.MemberCenterView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request 1 takes only the organisation id from the map, and its result is typed
                // as CountMemberEntity.
                RetrofitManager.getInstance().getProxy(HttpService.class).countMemberInfoNew(map)
                        .compose(Transformer.<BaseInfoNewEntity<CountMemberEntity>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<CountMemberEntity>>(mvpView, false) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<CountMemberEntity> entity) {
                                new Gson().toJson(entity);
                                mvpView.getDataFromService(entity, requestCode);
                            }

                            @Override
                            public void onError() {
                                // Passes an empty entity rather than skipping the callback, so the
                                // view still receives a reply for this code.
                                mvpView.getDataFromService(new BaseInfoNewEntity(), requestCode);
                            }
                        });
                break;
            case 222:
                // Request 222 carries the date range under the endTime and startTime keys.
                RetrofitManager.getInstance().getProxy(HttpService.class).countMemberOrder(map)
                        .compose(Transformer.<BaseInfoNewEntity<CountMemberOrderEntity>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<CountMemberOrderEntity>>(mvpView, false) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<CountMemberOrderEntity> entity) {
                                mvpView.getDataFromService(entity, requestCode);
                            }

                            @Override
                            public void onError() {
                                // Sends the same empty-entity reply as request 1 does on failure.
                                mvpView.getDataFromService(new BaseInfoNewEntity(), requestCode);
                            }
                        });
                break;
            case 333:
                // Unlike the other two calls, countMemberAdd takes the whole map serialised as one
                // JSON string. For request 333 that string holds z_org_id, endDate and startDate.
                String json = new Gson().toJson(map);
                RetrofitManager.getInstance().getProxy(HttpService.class).countMemberAdd(json)
                        .compose(Transformer.<BaseInfoNewEntity<AddMemberNumBean>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<AddMemberNumBean>>(mvpView, false) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<AddMemberNumBean> entity) {
                                mvpView.getDataFromService(entity, requestCode);
                            }

                            @Override
                            public void onError() {
                                // Keeps the reply-on-failure pattern for request 333 as well.
                                mvpView.getDataFromService(new BaseInfoNewEntity(), requestCode);
                            }
                        });
                break;

         }

    }


}
