/*
 * Drives a minimal ListActivity subclass under Robolectric by passing it pages directly through
 * setLoadDataResult, then checks the adapter, the load-more footer, the refresh spinner and the
 * empty placeholder. Host only counts onRefresh and onLoadMoreRequested calls, so the tests can
 * see when ListActivity asks for more data without any presenter behind it.
 */
package com.ixrilia.electronic_module.base;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.electronic_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ListActivity's paging (pages of 10; a shorter page ends load-more) and its empty placeholder. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityPagingTest {

    /** A list screen as the app's ones are: rows of item_2, pages handed to setLoadDataResult. */
    public static class Host extends ListActivity<String, BaseView, MvpPresenter<BaseView>> {
        /**
         * Call counters; the tests use them to tell whether a footer bind or a placeholder tap
         * reached the activity.
         */
        int refreshes, loadMores;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_2;
        }

        @Override
        protected void initConvert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_name, item);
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
            refreshes++;
        }

        @Override
        public void onLoadMoreRequested() {
            loadMores++;
        }
    }

    private static List<String> page(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // For example, page(11, 10) gives 门店11 through 门店20.
            rows.add("门店" + i);
        }
        return rows;
    }

    /** Scrolls to the last row (the load-more row binds and asks for the next page) and returns its text. */
    private static String scrollToEnd(Host host) {
        RecyclerView list = host.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480x800 measure and layout makes the RecyclerView create views for the rows it
        // was scrolled to, which findViewByPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // The last adapter position is either the load-more footer, read as a TextView, or a data
        // row whose text sits in tv_name.
        TextView text = last instanceof TextView ? (TextView) last : (TextView) last.findViewById(R.id.tv_name);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void twentyFiveRowsComeAsTenTenFiveAndTheShortPageEndsLoadMore() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        host.setLoadDataResult(page(1, 10), 1);
        scrollToEnd(host);
        // A full first page of 10 rows leaves load-more on, so binding the footer requests page 2
        // exactly once.
        assertEquals(1, host.loadMores);

        host.setLoadDataResult(page(11, 10), 3);
        scrollToEnd(host);
        assertEquals(2, host.loadMores);

        // Five rows, fewer than 10, end load-more. The footer then shows its end text and the
        // request count stays at 2.
        host.setLoadDataResult(page(21, 5), 3);
        assertEquals("没有更多数据了", scrollToEnd(host));
        assertEquals(2, host.loadMores);
        assertEquals(25, host.adapter.getData().size());
        assertEquals("门店25", host.adapter.getData().get(24));
        assertFalse(host.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void anEmptyRefreshShowsThePlaceholderAndTappingItRefreshes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.showLoading();

        host.setLoadDataResult(new ArrayList<String>(), 1);
        // Idling the main looper lets any posted placeholder update run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        TextView empty = host.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无数据", empty.getText().toString());
        assertFalse(host.swipeRefreshLayout.isRefreshing());

        // A tap on the placeholder leads to onRefresh, which is counted once here.
        empty.performClick();
        assertEquals(1, host.refreshes);

        host.setLoadDataResult(page(1, 3), 1);
        // A non-empty result hides the placeholder again and adds its rows to the adapter.
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(host.adapter.getData().contains("门店3"));
    }
}
