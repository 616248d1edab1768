/*
 * Turns a page code from MallCenterFragment into one HTTP call on HttpService and sends the result
 * back to the view. Page 1 queries member info with order-status counts and replies through
 * getDataFromService. Page 222 queries order totals, and the four codes of
 * MemberAnalysisFragment.TimeType query per-time counts; both reply through getDataFromServiceF.
 * The same page code is passed back so the view can route the reply.
 */
package com.ixrilia.electronic_module.third;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.CountOrderEntity;
import com.ixrilia.electronic_module.entity.CountOrderNMEntity;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.second.MemberAnalysisFragment;
import com.google.gson.Gson;

import java.util.Map;

public class MallCenterPresenter extends ListPresenter<V.MallCenterView> {
    @Override
    public void onStart(Map<String,String> hashMap,int page) {
        final V.MallCenterView view = getMvpView();
        // With no view attached, nothing is requested and no callback happens.
        if (view == null) return;
        if (page == 1) {
            RetrofitManager.getInstance()
                    .getProxy(HttpService.class)
                    .queryMemberInfo(hashMap)
                    .compose(Transformer.<BaseInfoNewEntity<MemberInfoEntity>>switchSchedulers()) //线程发送和订阅
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<MemberInfoEntity>>(view, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<MemberInfoEntity> entity) {
                            Gson gson = new Gson();
                            String s = gson.toJson(entity);
                            view.getDataFromService(entity,page);
                        }

                        @Override
                        public void onError() {
                            // On failure an empty entity still reaches the view with the same
                            // page, so it stops its refresh spinner; info is then empty, and the
                            // view skips the count update.
                            view.getDataFromService(new BaseInfoNewEntity<MemberInfoEntity>(),page);
                        }
                    });
        } else if (page == 222) {//首页数据
            RetrofitManager.getInstance()
                    .getProxy(HttpService.class)
                    .countOrderNumOrMoney(hashMap)
                    .compose(Transformer.<BaseInfoNewEntity<CountOrderNMEntity>>switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<CountOrderNMEntity>>(view, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<CountOrderNMEntity> entity) {
                            view.getDataFromServiceF(entity,page);
                        }

                        @Override
                        public void onError() {
                            view.getDataFromServiceF(new BaseInfoNewEntity<CountOrderNMEntity>(),page);
                        }
                    });
        }
        // A separate if rather than an else branch, and it tests MemberAnalysisFragment's TimeType
        // array, not MallCenterFragment's; a page code found there gets the time-series request in
        // addition to any match above.
        if (MemberAnalysisFragment.TimeType[0] == page || MemberAnalysisFragment.TimeType[1] == page
                || MemberAnalysisFragment.TimeType[2] == page || MemberAnalysisFragment.TimeType[3] == page) {
            RetrofitManager.getInstance()
                    .getProxy(HttpService.class)
                    .countOrderByTime(hashMap)
                    .compose(Transformer.<BaseInfoNewEntity<CountOrderEntity>>switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<CountOrderEntity>>(view, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<CountOrderEntity> entity) {
                            view.getDataFromServiceF(entity,page);
                        }

                        @Override
                        public void onError() {
                            // An empty entity goes back so the view's chart branch runs; the
                            // series it reads from it is then empty.
                            view.getDataFromServiceF(new BaseInfoNewEntity<CountOrderEntity>(),page);
                        }
                    });

        }
    }
}
