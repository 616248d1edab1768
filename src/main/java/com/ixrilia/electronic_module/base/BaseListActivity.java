/*
 * Fixes ListActivity's item type to BaseEntity subclasses and adds nothing else.
 */
package com.ixrilia.electronic_module.base;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;

public abstract class BaseListActivity<D extends BaseEntity, V extends BaseView, P extends MvpPresenter<V>> extends ListActivity<D, V, P> {

}
