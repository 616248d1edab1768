/*
 * Declares a list screen for UserSearchEntity rows, bound to UserSearchPresenter and implementing
 * the user-search view callbacks. Every override here has an empty body, so these methods bind no
 * rows, page nothing and react to no server reply.
 */
package com.ixrilia.electronic_module.fourth.user;

import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.UserSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.chad.library.adapter.base.BaseViewHolder;

@CreatePresenter(UserSearchPresenter.class)
public class UserSearchActivity extends ListActivity<UserSearchEntity, V.UserSearchView, UserSearchPresenter>
implements V.UserSearchView {
    @Override
    public int getItemLayoutId() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initConvert(BaseViewHolder holder, UserSearchEntity userSearchEntity) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Both server callbacks ignore their argument, so neither a search result nor a deletion reply
     * changes the screen.
     */
    @Override
    public void getDataFromService(BaseInfoEntity<UserSearchEntity> baseInfoEntity) {

    }

    @Override
    public void deleteUser(BaseInfoEntity baseInfoEntity) {

    }
}
