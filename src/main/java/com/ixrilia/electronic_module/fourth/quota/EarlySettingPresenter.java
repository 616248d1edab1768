/*
 * For action 16 only, serializes the given map to a JSON string and posts it through
 * updateOrgLimit, with schedulers switched. On success the view's save() is called; the error
 * callback does nothing here, so the form stays open with its input.
 */
package com.ixrilia.electronic_module.fourth.quota;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.entity.OrgLimitBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.google.gson.Gson;

import java.util.Map;

public class EarlySettingPresenter extends BasePresenter<V.EarlySettingView> {

    @Override
    public void onStart(Map<String, String> map, int what) {
        final V.EarlySettingView view = getMvpView();
        // Without an attached view no request is sent.
        if (view == null) return;
        if (what == 16) {
            // The body is one JSON string holding the map's keys, e.g. {"z_warning":"100",...}.
            String s = new Gson().toJson(map);
            RetrofitManager.getInstance().getProxy(HttpService.class).updateOrgLimit(s)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity<OrgLimitBean>>(view, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity<OrgLimitBean> obj) {
                            view.save(obj);
                        }

                        @Override
                        public void onError() {}
                    });
        }

    }
}
