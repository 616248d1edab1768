/*
 * Base activity that connects an Android screen to the MVP helpers. Each lifecycle callback is
 * forwarded to one BaseMvpProxy, which builds the presenter from the subclass's annotation, keeps
 * its state in a nested bundle and tears it down on destroy. Each instance also registers itself
 * with ExitApplication while it is alive. The toolbar views are looked up once, and the protected
 * setters only change their text, visibility or listeners, so subclasses call them from initView
 * or later. Subclasses supply the content layout id and the three init hooks, and may turn off the
 * toolbar or its back arrow.
 */
package com.ixrilia.base_lib.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ixrilia.base_lib.R;
import com.ixrilia.base_lib.mvpframework.factory.PresenterMvpFactory;
import com.ixrilia.base_lib.mvpframework.factory.PresenterMvpFactoryImpl;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.proxy.BaseMvpProxy;
import com.ixrilia.base_lib.mvpframework.proxy.PresenterProxyInterface;
import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.base_lib.utils.ExitApplication;

/**
 * 所有activity的父类：标题栏包裹setLayoutId()的布局，按@CreatePresenter创建presenter并绑定view，
 * 然后依次调用initView、initData、addEvent
 */
public abstract class BaseActivity<V extends BaseView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements PresenterProxyInterface<V, P>, BaseView {

    /**
     * Key that nests the presenter's own saved-state bundle inside the activity's state; it is
     * read back in onCreate and written in onSaveInstanceState.
     */
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";

    private BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));

    protected ImmersionBar mImmersionBar;
    protected Toolbar mToolbar;
    protected TextView tvToolbarTitle, tvToolbarRight, tvToolbarRealRight;
    protected ImageView imgSearch, imgAdd, imgDel;
    protected RadioGroup rgToolbar;
    /**
     * Simple name of the concrete subclass, not of BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ExitApplication.exit() can finish it; onDestroy removes it again.
        ExitApplication.getInstance().addActivity(this);
        // On first launch savedInstanceState is null and the presenter gets a null bundle. This
        // must run before the attach below, because that call creates the presenter and hands it
        // whatever bundle was stored here.
        mProxy.onCreate(savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        // Unchecked cast: a subclass must itself implement its V type, or the presenter receives
        // an object of the wrong type.
        mProxy.onAttachMvpView((V) this);
        // Inflated with no parent. The subclass layout from setLayoutId() is then added inside
        // base_content, so every screen sits under the shared toolbar.
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        FrameLayout content = root.findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(setLayoutId(), content, true);
        setContentView(root);
        // Runs after setContentView because findViewById only sees the installed hierarchy. The
        // init hooks come after it, so they can use the toolbar setters and a presenter that is
        // already attached.
        initToolbar();
        initImmersionBar();
        initView();
        initData();
        addEvent();
    }

    private void initToolbar() {
        // All views are looked up before the showToolBar() check, so the fields are non-null even
        // when the toolbar is hidden.
        mToolbar = findViewById(R.id.base_toolbar);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvToolbarRight = findViewById(R.id.tv_toolbar_right);
        tvToolbarRealRight = findViewById(R.id.tv_toolbar_real_right);
        imgSearch = findViewById(R.id.img_search);
        imgAdd = findViewById(R.id.img_add);
        imgDel = findViewById(R.id.img_del);
        rgToolbar = findViewById(R.id.rg_toolbar);
        if (!showToolBar()) {
            mToolbar.setVisibility(View.GONE);
            return;
        }
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is shown through tvToolbarTitle instead of the action bar's own title.
            actionBar.setDisplayShowTitleEnabled(false);
            // The arrow sends android.R.id.home, which onOptionsItemSelected turns into finish().
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp());
        }
    }

    /**
     * Overridable; the instance is kept in a field so that onDestroy can release it.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addEvent();

    /**
     * 是否显示标题栏
     */
    public boolean showToolBar() {
        return true;
    }

    /**
     * 是否显示返回键
     */
    protected boolean showHomeAsUp() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(String title) {
        tvToolbarTitle.setText(title);
    }

    /**
     * Also makes the text visible; setRightTextOnclickListener on its own leaves visibility
     * unchanged.
     */
    protected void setToolbarRightText(String text) {
        tvToolbarRight.setText(text);
        tvToolbarRight.setVisibility(View.VISIBLE);
    }

    protected void setToolbarRealRightText(String text) {
        tvToolbarRealRight.setText(text);
        tvToolbarRealRight.setVisibility(View.VISIBLE);
    }

    protected void setRightTextOnclickListener(View.OnClickListener listener) {
        tvToolbarRight.setOnClickListener(listener);
    }

    protected void setRealRightTextOnclickListener(View.OnClickListener listener) {
        tvToolbarRealRight.setOnClickListener(listener);
    }

    /**
     * Each icon setter shows its icon at the same time as it attaches the listener.
     */
    protected void setSearchBtnOnclickListener(View.OnClickListener listener) {
        imgSearch.setVisibility(View.VISIBLE);
        imgSearch.setOnClickListener(listener);
    }

    protected void setAddBtnOnclickListener(View.OnClickListener listener) {
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setOnClickListener(listener);
    }

    protected void setDelBtnOnclickListener(View.OnClickListener listener) {
        imgDel.setVisibility(View.VISIBLE);
        imgDel.setOnClickListener(listener);
    }

    /**
     * 标题栏的两个选项，点击时回调所选的那个view
     */
    protected void setRadioGroupListener(final View.OnClickListener listener) {
        rgToolbar.setVisibility(View.VISIBLE);
        rgToolbar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the group is cleared, checkedId is -1 (View.NO_ID), findViewById returns
                // null and the listener receives null.
                listener.onClick(group.findViewById(checkedId));
            }
        });
    }

    protected void showSnackBar(String msg) {
        // Anchored to the content frame, so it works whether or not the toolbar is shown.
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Does nothing here; subclasses that need a loading indicator override it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The proxy may create the presenter just to save its state; when there is no presenter
        // the stored bundle is empty.
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and destroys the presenter and clears it; a getPresenter() call after this
        // would build a new one from the factory.
        mProxy.onDestroy();
        // Guards against an initImmersionBar override that never assigns the field.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        ExitApplication.getInstance().removeActivity(this);
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        // Only works before the presenter exists. onCreate creates it, so this must be called
        // before super.onCreate(); after that it throws.
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public P getPresenter() {
        return mProxy.getPresenter();
    }
}
