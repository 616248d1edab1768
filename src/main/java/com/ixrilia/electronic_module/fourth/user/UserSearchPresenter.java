/*
 * Presenter for the user-search view whose onStart ignores its map and request code and starts no
 * request.
 */
package com.ixrilia.electronic_module.fourth.user;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.electronic_module.mvpcontact.V;

import java.util.Map;

public class UserSearchPresenter extends BasePresenter<V.UserSearchView> {


    @Override
    public void onStart(Map<String, String> map, int requestCode) {

    }
}
