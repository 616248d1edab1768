/*
 * Sends the member-list requests and turns each outcome into a result code for MemberListFragment.
 * Request 1 queries one page of members. The inherited mIsRefresh flag picks result code 1 or 2
 * (refresh success or failure) or 3 or 4 (load-more success or failure). Request codes 4 and 5
 * call modifyDispatching and confirmDispatching and pass successes to deleteDeliver and
 * referDeliver; their failures produce no callback.
 */
package com.ixrilia.electronic_module.second;

import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserver;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.MemberListEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class MemberListPresenter extends ListPresenter<V.MemberListView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        // When no view is attached, the request is dropped and the view receives no result code.
        final V.MemberListView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                RetrofitManager.getInstance().getProxy(HttpService.class).queryMemberNew(map)
                        .compose(Transformer.<BaseInfoNewEntity<MemberListEntity>>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<MemberListEntity>>(mvpView, false) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<MemberListEntity> entity) {
                                new Gson().toJson(entity);
                                // Request codes and result codes are separate number spaces. For
                                // example, a successful load-more answers request 1 with result
                                // code 3.
                                int resultCode = mIsRefresh ? 1 : 3;
                                mvpView.getDataFromService(entity, resultCode, requestCode);
                            }

                            @Override
                            public void onError() {
                                // A failed refresh gives 2 and a failed load-more gives 4, each
                                // with an empty entity, so the list can still end its loading
                                // state.
                                int resultCode = mIsRefresh ? 2 : 4;
                                mvpView.getDataFromService(new BaseInfoNewEntity(), resultCode, requestCode);
                            }
                        });
                break;
            case 4:
                // Request code 4 uses the plain BaseObserver and BaseInfoEntity types rather than
                // the New variants.
                RetrofitManager.getInstance().getProxy(HttpService.class).modifyDispatching(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                mvpView.deleteDeliver(entity);
                            }

                            @Override
                            public void onError() {

                            }
                        });

                break;
            case 5:
                RetrofitManager.getInstance().getProxy(HttpService.class).confirmDispatching(map)
                        .compose(Transformer.<BaseInfoEntity>switchSchedulers())
                        .subscribe(new BaseObserver<BaseInfoEntity>(mvpView) {
                            @Override
                            public void onSuccess(BaseInfoEntity entity) {
                                // On success, MemberListFragment's referDeliver reloads the list.
                                mvpView.referDeliver(entity);
                            }

                            @Override
                            public void onError() {

                            }
                        });

                break;

        }

    }


}
