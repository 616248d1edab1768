/*
 * Sends the refund-review requests for RefundActivity and hands each result back to the view's
 * getDataFromService, together with the request type. Type 1 queries a page of applications and
 * type 5 submits an approve or reject decision. Any other type sends nothing.
 */
package com.ixrilia.electronic_module.fourth.refundMoney;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.RefundEntity;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class RefundPresenter extends ListPresenter<V.ReviewView> {


    @Override
    public void onStart(Map<String, String> map, int type) {

        final V.ReviewView view = getMvpView();
        // With no attached view, nothing can receive the result, so no request is sent.
        if (view == null) {
            return;
        }
        switch (type) {
            case 1://充值退款审核
                // The map goes to the service as it is, not as a JSON string as in the
                // usage-record presenter.
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryRefillBackApply(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity<RefundEntity>>(view, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity<RefundEntity> dataModel1) {
                                // mIsRefresh gives 1 for a refresh and 3 for a load-more, and the
                                // error path sends 2 and 4.
                                view.getDataFromService(dataModel1, type, mIsRefresh ? 1 : 3);
                            }

                            @Override
                            public void onError() {
                                // A new empty entity is passed on failure, so the view can still
                                // end the pending refresh or load-more.
                                view.getDataFromService(new BaseInfoNewEntity<RefundEntity>(), type, mIsRefresh ? 2 : 4);
                            }
                        });
                break;
            case 5://审核充值退款
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .auditRefillBackApply(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(view, true) {

                            @Override
                            public void onSuccess(BaseInfoNewEntity Base1) {
                                // The audit reply uses the raw entity type, since the view reads
                                // only its flag.
                                view.getDataFromService(Base1, type, mIsRefresh ? 1 : 3);
                            }

                            @Override
                            public void onError() {
                                view.getDataFromService(new BaseInfoNewEntity(), type, mIsRefresh ? 2 : 4);
                            }
                        });
                break;
        }
    }
}
