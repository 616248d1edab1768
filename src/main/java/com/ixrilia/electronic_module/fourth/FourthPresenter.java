/*
 * Fetches member info for the fourth tab. It builds the queryMemberInfo call from HttpService with
 * the caller's params, runs it through Transformer.switchSchedulers and passes the result to the
 * attached V.FourthView's getDataFromService with the caller's request code. On failure the view
 * receives a new empty BaseInfoNewEntity, whose info the view checks for null. No request is made
 * when no view is attached, and the request code never changes which endpoint is called.
 */
package com.ixrilia.electronic_module.fourth;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class FourthPresenter extends BasePresenter<V.FourthView> {
    @Override
    public void onStart(Map<String, String> params, final int requestCode) {
        // The view is read once into a final local so the anonymous observer below can capture it.
        final V.FourthView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        RetrofitManager.getInstance().getProxy(HttpService.class)
                .queryMemberInfo(params)
                .compose(Transformer.<BaseInfoNewEntity<MemberInfoEntity>>switchSchedulers())
                .subscribe(new BaseObserverNew<BaseInfoNewEntity<MemberInfoEntity>>(mvpView, false) {
                    @Override
                    public void onSuccess(BaseInfoNewEntity<MemberInfoEntity> baseInfoNewEntity) {
                        String json = new Gson().toJson(baseInfoNewEntity);
                        mvpView.getDataFromService(baseInfoNewEntity, requestCode);
                    }

                    @Override
                    public void onError() {
                        // On failure an empty entity is still sent, so the view's redraw still
                        // runs and it can see that info is missing.
                        mvpView.getDataFromService(new BaseInfoNewEntity<>(), requestCode);

                    }

                });
    }
}
