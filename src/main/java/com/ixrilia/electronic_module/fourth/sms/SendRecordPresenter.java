/*
 * Fetches the SMS send records for SendRecordView. The query map becomes one JSON string for
 * querySmsSendRecord. The answer returns through getSendRecord with a load state chosen from
 * mIsRefresh.
 */
package com.ixrilia.electronic_module.fourth.sms;

import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.BaseObserverNew;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.entity.SendRecordBean;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.mvpcontact.V.SendRecordView;
import com.google.gson.Gson;

import java.util.Map;

public class SendRecordPresenter extends ListPresenter<SendRecordView> {

    @Override
    public void onStart(Map<String, String> bean, final int requestCode) {
        final SendRecordView mvpView = getMvpView();
        // Nothing is sent when no view is attached, since every callback reports to it.
        if (mvpView == null) return;

        // Only request code 1 is handled; other codes send nothing.
        switch (requestCode) {
            case 1:
                // The parameters go to the server as one JSON string rather than as a map.
                String z_data = new Gson().toJson(bean);
                //查询短信发送记录
                RetrofitManager.getInstance().getProxy(HttpService.class)
                        .querySmsSendRecord(z_data)
                        .compose(Transformer.<BaseInfoNewEntity>switchSchedulers())
                        .subscribe(new BaseObserverNew<BaseInfoNewEntity>(mvpView, true) {
                            @Override
                            public void onSuccess(BaseInfoNewEntity baseInfoEntity) {
                                // Success reports 1 after a refresh and 3 otherwise, and
                                // SendRecordActivity passes that value on to setLoadDataResult.
                                int mType = 3;
                                if (mIsRefresh) {
                                    mType = 1;
                                }
                                mvpView.getSendRecord(baseInfoEntity, requestCode, mType);
                            }

                            @Override
                            public void onError() {
                                int mType = mIsRefresh ? 2 : 4;
                                // Failure reports 2 after a refresh and 4 otherwise, passing an
                                // empty entity in place of the server answer.
                                mvpView.getSendRecord(new BaseInfoNewEntity<SendRecordBean.RecordBean>(), requestCode, mType);

                            }
                        });
                break;
        }

    }
}
