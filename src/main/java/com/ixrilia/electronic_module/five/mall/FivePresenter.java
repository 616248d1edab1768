/*
 * Fetches member information for the given parameters and, whenever a view is attached, reports
 * back through getDataFromService with the caller's request code. A successful reply is logged as
 * JSON before being passed on. A failed call passes a new empty entity instead, so the view gets a
 * callback either way.
 */
package com.ixrilia.electronic_module.five.mall;

import android.util.Log;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class FivePresenter extends ListPresenter<V.FiveView> {
    @Override
    public void onStart(Map<String, String> params, int requestCode) {
        V.FiveView view = getMvpView();
        if (view == null) {
            return;
        }
        // requestCode does not choose the endpoint here; it is only passed back to the view.
        RetrofitManager.getInstance().getProxy(HttpService.class)
                .queryMemberInfo(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserverNew<BaseInfoNewEntity<MemberInfoEntity>>(view, false) {

                    @Override
                    public void onSuccess(BaseInfoNewEntity<MemberInfoEntity> memberInfoEntityBaseInfoNewEntity) {
                        Gson gson = new Gson();
                        String json = gson.toJson(memberInfoEntityBaseInfoNewEntity);
                        Log.d(FivePresenter.this.TAG, "querySummary=" + json);
                        view.getDataFromService(memberInfoEntityBaseInfoNewEntity, requestCode);
                    }

                    @Override
                    public void onError() {
                        // The empty entity lets the view handle a failure the same way as a reply
                        // without data.
                        BaseInfoNewEntity<MemberInfoEntity> baseInfoNewEntity = new BaseInfoNewEntity<>();
                        view.getDataFromService(baseInfoNewEntity, requestCode);
                    }
                });
    }
}
