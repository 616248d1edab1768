/*
 * Presenter for the report grid whose onStart has an empty body, so the list is filled locally
 * instead of by a request.
 */
package com.ixrilia.electronic_module.fourth.report;

import com.ixrilia.electronic_module.base.ListPresenter;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class FormGridPresenter extends ListPresenter<V.FormGridView> {
    @Override
    public void onStart(Map<String, String> params, int what) {

    }
}
