package com.ixrilia.electronic_module.fourth.storeList;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.QueryAllStoreView;

import java.util.Map;

/**
 * Loads the store list. Only requestCode 1 sends a request.
 */
public class QueryAllStorePresenter extends ListPresenter<QueryAllStoreView> {

    @Override
    public void onStart(Map<String, String> map, final int requestCode) {
        final QueryAllStoreView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        if (requestCode == 1) {
            RetrofitManager.getInstance()
                    .getProxy(HttpService.class)
                    .queryAllStore(map)
                    .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                    .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                        @Override
                        public void onSuccess(BaseInfoNewEntity o) {
                            // State 1 means a refresh result and 3 a load more result, following
                            // mIsRefresh.
                            int state = QueryAllStorePresenter.this.mIsRefresh ? 1 : 3;
                            mvpView.getData(o, requestCode, state);
                        }

                        @Override
                        public void onError() {
                            // On error an empty entity goes to the view with state 2 or 4, so the
                            // list still ends its loading.
                            int state = QueryAllStorePresenter.this.mIsRefresh ? 2 : 4;
                            mvpView.getData(new BaseInfoNewEntity(), requestCode, state);
                        }
                    });
        }
    }
}
