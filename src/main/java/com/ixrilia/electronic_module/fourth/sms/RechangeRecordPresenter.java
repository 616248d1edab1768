/*
 * Fetches the SMS recharge records for RechangeRecordView. The query map is turned into one JSON
 * string and passed to queryAddValueOrder. The answer returns through getRechangeRecord with a
 * load state chosen from mIsRefresh.
 */
package com.ixrilia.electronic_module.fourth.sms;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.RechargeRecordBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.RechangeRecordView;
import com.google.gson.Gson;

import java.util.Map;

public class RechangeRecordPresenter extends ListPresenter<RechangeRecordView> {

    @Override
    public void onStart(Map<String, String> bean, final int requestCode) {
        final RechangeRecordView mvpView = getMvpView();
        if (mvpView == null) return;

        // Only request code 1 is handled; other codes send nothing.
        switch (requestCode) {
            case 1:
                // Unlike the store query, the parameters go to the server as a single JSON string
                // rather than as a map.
                String z_data = new Gson().toJson(bean);
                //查询短信充值流水
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .queryAddValueOrder(z_data)
                        .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity baseInfoEntity) {
                                // Success reports 1 after a refresh and 3 otherwise.
                                int mType = 3;
                                if (mIsRefresh) {
                                    mType = 1;
                                }
                                mvpView.getRechangeRecord(baseInfoEntity, requestCode, mType);
                            }

                            @Override
                            public void onError() {
                                // Failure reports 2 after a refresh and 4 otherwise, with an empty
                                // entity in place of the server answer.
                                int mType = mIsRefresh ? 2 : 4;
                                mvpView.getRechangeRecord(new BaseInfoNewEntity<RechargeRecordBean>(), requestCode, mType);

                            }
                        });
                break;
        }

    }
}
