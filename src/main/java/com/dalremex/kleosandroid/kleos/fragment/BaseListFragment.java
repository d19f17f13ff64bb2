/*
 * Paging runs on flags shared with subclasses. onViewCreated starts the first load, and onScroll
 * requests another when the last row is visible. The Observer callbacks end each load: they
 * dismiss the progress dialog, update page and hasMoreItems, and clear isLoadingMore. The toolbar
 * menu routes its refresh and filter items to refresh() and showFilter(), and SorterManager
 * handles sorting for the type that getSortableType() returns.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.InjectView;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SortActionProvider;
import com.dalremex.kleosandroid.kleos.actionprovider.SortItem;
import com.dalremex.kleosandroid.kleos.actionprovider.Sortable;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;

import java.util.List;

import rx.Observer;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Base class of fragments with a list view that loads its data page by page
 * while the user scrolls to the end of the list.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements AbsListView.OnScrollListener, Observer<List<T>>, Toolbar.OnMenuItemClickListener, Sortable {
    /**
     * A page with exactly this many items means more may follow; any shorter page ends paging.
     */
    public static final int PAGE_LIMIT = 50;
    private static final String TAG = BaseListFragment.class.getSimpleName();
    protected boolean hasMoreItems = true, loadBaseData = true, visibleView = false;
    /**
     * Set before each load starts and cleared by onNext or onError; while it is true, scrolling
     * cannot request another page.
     */
    protected boolean isLoadingMore;
    /**
     * Pages delivered so far: onNext increments it and refresh() sets it back to 0.
     */
    protected int page;
    protected int listPosition = 0;
    protected RealmBaseAdapter<? extends RealmObject> mAdapter;
    protected long caseId;
    protected SortActionProvider sortProvider;

    @InjectView(android.R.id.list)
    StickyListHeadersListView mListView;

    @InjectView(R.id.bottom_bar)
    @Optional
    ViewGroup bottomBar;

    @InjectView(android.R.id.empty)
    @Optional
    TextView tvEmpty;

    @InjectView(android.R.id.progress)
    @Optional
    ProgressBar mProgressBar;

    @InjectView(R.id.tv_sortType)
    @Optional
    TextView tvSortType;

    @InjectView(R.id.tv_filterValue)
    @Optional
    TextView tvFilterValue;


    @InjectView(R.id.iv_sortDir)
    @Optional
    ImageView ivSortDir;


    ProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();

        if (tvEmpty != null) {
            mListView.setEmptyView(tvEmpty);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mListView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        if (bottomBar != null) {
            if (bundle != null && bundle.containsKey("hide_bottom_bar")) {
                ViewUtils.setGone(bottomBar, bundle.getBoolean("hide_bottom_bar"));
            }
        }

        if (bundle != null && bundle.containsKey("hide_list_element")) {
            visibleView = bundle.getBoolean("hide_list_element");
        }

        // Raised before the first load and before the scroll listener is attached, so no scroll
        // event during setup can request a second load.
        isLoadingMore = true;
        loadMore();

        mListView.setOnScrollListener(BaseListFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the sorter state is set up again each time the fragment returns
        // to the foreground.
        SorterManager.init(this, getSortableType());
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int visibleItem, int visibleItems, int totalItems) {
        // Fires when the last row is on screen: first visible 40, 10 visible and 50 total gives 40
        // + 10 == 50. An empty list never triggers paging here.
        if (totalItems > 0 && (visibleItem + visibleItems) == totalItems) {
            if (!isLoadingMore && hasMoreItems) {
                // Stores the item count at the time of the request, 50 in the example.
                listPosition = totalItems;
                isLoadingMore = true;
                loadMore();
            }
        }
    }

    protected void loadMore() {
        // Returns early when the adapter already holds rows, so the blocking dialog appears only
        // for the first load or an empty list.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Any earlier dialog is dismissed first so dialogs do not stack. This one is not
        // cancelable and stays until onNext, onError or onDestroyView dismisses it.
        mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading),
                false, false);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away so the dialog does not outlive the fragment's
        // window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
    }

    protected void refresh() {
        // Only page and listPosition are reset here; hasMoreItems and isLoadingMore keep their
        // values.
        page = 0;
        listPosition = 0;
        loadMore();
    }

    @Override
    public void onCompleted() {
        unsubscribe();

        // Brings this Realm instance up to date so later queries see data written since its last
        // refresh.
        mRealm.refresh();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The dismissal and the loading flag reset are posted to the UI thread. Paging flags are
        // left as they were.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Since page was not incremented, the next scroll to the end requests the same
                // page again.
                isLoadingMore = false;
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        });
    }

    @Override
    public void onNext(List<T> items) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // For example, 50 items keeps paging on, while 37 items or an empty or null list turns it
        // off.
        hasMoreItems = items != null && !items.isEmpty() && items.size() == PAGE_LIMIT;
        isLoadingMore = false;
        // Counts every delivered page, even a short or empty one.
        page++;
    }

    public ListView getListView() {
        ListView listView = mListView.getWrappedList();
        // The divider and its one-pixel height are applied again on every call.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
        listView.setDividerHeight(1);
        return listView;
    }

    public StickyListHeadersListView getHeadersListView() {
        return mListView;
    }

    protected abstract int getMenuRes();

    protected abstract int getTitle();

    protected abstract void showFilter();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                refresh();
                return true;
            case R.id.menu_item_filter:
                showFilter();
                return true;
            default:
                // Returning false for unhandled items lets other handlers process them.
                return false;
        }
    }


    @Override
    public void onFinishSorterFilterInit() {
        SorterManager.resetAll();
    }

    protected final void initToolBarMenu() {
        if (toolbar == null) {
            return;
        }

        toolbar.setTitle(getTitle());
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey));
        toolbar.setOnMenuItemClickListener(this);
        // Toolbar.inflateMenu adds to the existing menu, so a second call duplicates items. The
        // menu from getMenuRes() must contain menu_item_sort backed by a SortActionProvider, or
        // the cast or closeIfOpened fails.
        toolbar.inflateMenu(getMenuRes());
        sort = toolbar.getMenu().findItem(R.id.menu_item_sort);
        sortProvider = (SortActionProvider) MenuItemCompat.getActionProvider(sort);

        sortProvider.closeIfOpened();
    }

    @Override
    public List<SortItem> getSorts() {
        return SorterManager.generateSorts(getSortableType());
    }

    protected abstract SorterManager.SortableTypes getSortableType();
}
