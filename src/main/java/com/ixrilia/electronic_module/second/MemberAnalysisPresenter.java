/*
 * Turns the fragment's request codes into network calls and hands each successful reply back to
 * the view's getDataFromService with the same code. Code 1 goes to countMemberSaleTimes with the
 * parameters serialised to a JSON string by Gson. Code 111 and the four page codes in
 * MemberAnalysisFragment.TimeType send the map unchanged to countMemberActive. Any other code
 * sends nothing.
 */
package com.ixrilia.electronic_module.second;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.CountMemberSaleBean;
import com.ixrilia.electronic_module.entity.MemberActiveEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class MemberAnalysisPresenter extends ListPresenter<V.MemberAnalysisView>{
    @Override
    public void onStart(Map<String, String> params, int requestCode) {
        V.MemberAnalysisView mvpView = getMvpView();
        // Without a view, no request is made at all.
        if (mvpView == null) return;
        if(requestCode == 1){
            Gson gson = new Gson();
            String json = gson.toJson(params);
            RetrofitManager.getInstance().getProxy(HttpService.class).countMemberSaleTimes(json)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<CountMemberSaleBean>>(mvpView, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<CountMemberSaleBean> retrofitBean) {
                            mvpView.getDataFromService(retrofitBean, requestCode);
                        }
                        // onError does nothing here, so a failed request never reaches
                        // getDataFromService.
                        @Override
                        public void onError() {
                        }
                    });
        } else if(requestCode == 111){
            RetrofitManager.getInstance().getProxy(HttpService.class).countMemberActive(params)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<MemberActiveEntity>>(mvpView, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<MemberActiveEntity> retrofitBean) {
                            mvpView.getDataFromService(retrofitBean, requestCode);
                        }
                        @Override
                        public void onError() {
                        }
                    });
        }
        // Checked separately from the chain above; because the page codes differ from 1 and 111,
        // each call sends at most one request.
        if( MemberAnalysisFragment.TimeType[0]== requestCode ||MemberAnalysisFragment.TimeType[1]== requestCode||
                MemberAnalysisFragment.TimeType[2]== requestCode||MemberAnalysisFragment.TimeType[3]== requestCode){
            RetrofitManager.getInstance().getProxy(HttpService.class).countMemberActive(params)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<MemberActiveEntity>>(mvpView, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<MemberActiveEntity> retrofitBean) {
                            mvpView.getDataFromService(retrofitBean, requestCode);
                        }
                        @Override
                        public void onError() {
                        }
                    });

        }

    }
}
