/*
 * Shows a paged list of tasks, either for one case when the arguments hold "case_id", or else from
 * the saved search filters. loadTasks does its work on an io thread. On the first run it downloads
 * base data (task types, statuses, colours, owners, groups) and rewrites it into Realm. It then
 * fetches one page of PAGE_LIMIT tasks, stores them, and emits them. The fragment is its own
 * Observer: on the main thread it appends the page, advances mPage, and redraws the toolbar
 * subtitle, filter bar and owner label. Scrolling to the end loads the next page, and filter,
 * sort, owner or group changes reload from page 0. mRealm and the EventBus registration last from
 * onAttach to onDetach, while the view fields last from onCreateView to onDestroyView.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SortActionProvider;
import com.dalremex.kleosandroid.kleos.actionprovider.SortItem;
import com.dalremex.kleosandroid.kleos.actionprovider.Sortable;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.GroupsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.NewTasksAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.dalremex.kleosandroid.kleos.database.RealmGroup;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.database.RealmTaskFilters;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SortAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetTasksByCase;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetTasksParams;
import com.dalremex.kleosandroid.kleos.network.response.Color;
import com.dalremex.kleosandroid.kleos.network.response.GetTasksBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.Group;
import com.dalremex.kleosandroid.kleos.network.response.Owner;
import com.dalremex.kleosandroid.kleos.network.response.TaskStatus;
import com.dalremex.kleosandroid.kleos.network.response.TaskType;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTaskDO;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TasksListFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, Observer<List<WKMobTaskDO>>, Sortable, Toolbar.OnMenuItemClickListener {

	/**
	 * Page size sent with every request; onNext treats any shorter page as the last one.
	 */
	private static final int PAGE_LIMIT = 50;

	@InjectView(R.id.main_toolbar)
	Toolbar toolbar;
	@InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;
	@InjectView(R.id.ll_filter_bar)
	LinearLayout llFilterBar;
	@InjectView(R.id.ll_filter_by)
	LinearLayout llFilterBy;
	@InjectView(R.id.tv_filterValue)
	TextView tvFilterValue;
	@InjectView(R.id.iv_sortDir)
	ImageView ivSortDir;
	@InjectView(R.id.tv_sortType)
	TextView tvSortType;
	@InjectView(R.id.rl_container_title_bar)
	RelativeLayout rlContainerTitleBar;
	@InjectView(android.R.id.list)
	StickyListHeadersListView mListView;
	@InjectView(R.id.tv_tasks)
	TextView tvTasks;
	@InjectView(R.id.bottom_bar)
	ViewGroup bottomBar;
	@InjectView(R.id.btn_changeGroup)
	ImageButton btnChangeGroup;
	@InjectView(R.id.btn_changeOwner)
	ImageButton btnChangeOwner;
	@InjectView(R.id.tv_owner)
	TextView tvOwner;
	@InjectView(R.id.iv_add_task)
	ImageView ivAddTask;

	/**
	 * Handed to the adapter when it is built, but each load reassigns this field to the page just
	 * fetched, so afterwards it refers only to the latest page.
	 */
	private List<WKMobTaskDO> mItems = new ArrayList<>();
	private NewTasksAdapter mAdapter;
	private Subscription mSubscription;
	private ProgressDialog mProgressDialog;
	private MenuItem sort;
	private SortActionProvider sortProvider;
	/**
	 * Zero-based page sent with the next request; onNext increments it and refresh sets it back to
	 * 0.
	 */
	private int mPage;
	/**
	 * Set by onScroll before it starts a page load, so later scroll callbacks cannot start a
	 * second one; onNext and onError clear it.
	 */
	protected boolean mIsLoadingMore;
	/**
	 * Stays true until a base-data download succeeds, then false for the rest of this instance, so
	 * later pages and refreshes skip the base-data request.
	 */
	protected boolean loadBaseData = true;
	/**
	 * Recomputed by each onNext; once false, onScroll stops requesting further pages.
	 */
	private boolean mHasMoreItems = true;
	/**
	 * Taken from the "hide_list_element" argument and passed to the adapter's constructor.
	 */
	private boolean mVisibleView = false;

	/**
	 * 1 for a date sort, 2 for a case sort; chosen in onNext from the saved sort name and passed
	 * to adapter.addAll.
	 */
	private int mSortType = 1;
	/**
	 * Formats the custom-period end date on the filter bar as the day number, the full month name
	 * in the default locale, and a four-digit year.
	 */
	private DateFormat df = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
	private Realm mRealm;
	/**
	 * Row that onCompleted scrolls to. It is 0 after refresh. Before a next-page load it is the
	 * old item count, so the first new row lands at the top.
	 */
	private int listPosition = 0;
	/**
	 * From the "from_detail" argument; when true, item clicks do nothing and the add button is
	 * hidden.
	 */
	private boolean fromDetail = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tasks, container, false);
		// Binds the @InjectView fields to the inflated hierarchy; every later use of those fields
		// depends on this call.
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hands this fragment to SorterManager with the task sort type on each resume; getSorts
		// and onFinishSorterFilterInit are this class's Sortable methods.
		SorterManager.init(this, getSortableType());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initToolBarMenu();
		setToolbarLineColor();
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		// tvTasks is shown in place of the list whenever the adapter has no rows.
		mListView.setEmptyView(tvTasks);

		Bundle args = getArguments();
		// Each hide flag is applied only if its key is present, so an absent key leaves the
		// layout's default visibility.
		if (args != null) {
			//get from arguments if we need hide some views
			if (args.containsKey("hide_toolbar")) ViewUtils.setGone(toolbar, args.getBoolean("hide_toolbar"));
			if (args.containsKey("hide_filter_bar")) ViewUtils.setGone(llFilterBar, args.getBoolean("hide_filter_bar"));
			if (args.containsKey("hide_title_bar")) ViewUtils.setGone(rlContainerTitleBar, args.getBoolean("hide_title_bar"));
			if (args.containsKey("hide_list_element")) mVisibleView = args.getBoolean("hide_list_element");
			if (bottomBar != null && args.containsKey("hide_bottom_bar")) ViewUtils.setGone(bottomBar, args.getBoolean("hide_bottom_bar"));
			if (args.containsKey("from_detail"))fromDetail = args.getBoolean("from_detail");
		}

		// Built only once per fragment instance and reused if the view is recreated, so items
		// already loaded survive.
		if (mAdapter == null) {
			mAdapter = new NewTasksAdapter(getActivity(), mItems, mVisibleView);
		}

		btnChangeOwner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showOwnersDialog();
			}
		});

		btnChangeGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showGroupsDialog();
			}
		});

		ivAddTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addNewTask();
			}
		});

		ViewUtils.setGone(ivAddTask, fromDetail);

		// Starts the first load, using whatever page mPage currently holds.
		loadTasks();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Opened on attach and closed in onDetach; serves main-thread reads and writes (filters,
		// dialogs, new tasks), while the background load opens its own instance because a Realm is
		// bound to the thread that opened it.
		mRealm = Realm.getInstance(new RealmConfiguration.Builder(context).build());
		// Registers the onEvent methods below for FiltersAppliedEvent, SortAppliedEvent and
		// BackButtonEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		// Dismisses the dialog before the view goes, so its window is not left attached to a
		// departing activity.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroyView();
		// Nulls the view fields; onCompleted checks mListView and toolbar for null for this
		// reason.
		ButterKnife.reset(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancels any running load before mRealm closes, so its results never reach a detached
		// fragment.
		unsubscribe();
		EventBus.getDefault().unregister(this);
		mRealm.close();
	}

	private void loadTasks() {
		// The dialog cannot be cancelled. It stays until onCompleted or onError dismisses it. A load
		// still running is dropped with its dialog.
		unsubscribe();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		// Passes no title, the loading message, not indeterminate, not cancelable; each new load
		// replaces the previous dialog.
		mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading), false, false);

		// The body runs on an io thread (subscribeOn) and its results are delivered on the main
		// thread (observeOn). It calls onNext with one page, or onError on failure.
		mSubscription = rx.Observable.create(new Observable.OnSubscribe<List<WKMobTaskDO>>() {
			@Override
			public void call(Subscriber<? super List<WKMobTaskDO>> subscriber) {
				// A separate Realm for this background thread; it is closed before the failure
				// return and at the end of the body.
				Realm realm = Realm.getInstance(getActivity());
				PojoGetTasksParams tasksParams = new PojoGetTasksParams();

				if (loadBaseData) {
					GetTasksBaseResult baseDataResult = null;
					try {
						baseDataResult = KleoService.getInstance().loadTasksBaseData();
					} catch (IOException e) {
						e.printStackTrace();
						realm.close();
						subscriber.onError(e);
						return;
					}

					//save tasks base data
					try {
						// Each category is cleared and then rewritten in its own transaction. A
						// failure cancels only that transaction and moves on, so if the statuses
						// fail, colours, owners and groups are still saved.
						RealmHelper.getInstance().clearTaskType();
						realm.beginTransaction();
						for (TaskType tType : baseDataResult.result.TaskTypes) {
							realm.copyToRealmOrUpdate(tType.toRealmObject());
						}
						realm.commitTransaction();
					} catch (Exception e) {
						e.printStackTrace();
						realm.cancelTransaction();
					}
					try {
						RealmHelper.getInstance().clearTaskStatus();
						realm.beginTransaction();
						for (TaskStatus tStatus : baseDataResult.result.Statuses) {
							realm.copyToRealmOrUpdate(tStatus.toRealmObject());
						}
						realm.commitTransaction();
					} catch (Exception e) {
						e.printStackTrace();
						realm.cancelTransaction();
					}
					try {
						RealmHelper.getInstance().clearColor();
						realm.beginTransaction();
						//add white color
						RealmColor c = new RealmColor();
						// An id-0 white colour (all channels 255, empty description) is written
						// before the server colours in the same transaction.
						c.setId(0L);
						c.setColorB(255);
						c.setColorG(255);
						c.setColorR(255);
						c.setColorDescription("");
						realm.copyToRealmOrUpdate(c);

						for (Color color : baseDataResult.result.Colors) {
							realm.copyToRealmOrUpdate(color.toRealmObject());
						}
						realm.commitTransaction();
					} catch (Exception e) {
						e.printStackTrace();
						realm.cancelTransaction();
					}
					try {
						RealmHelper.getInstance().clearOwner();
						realm.beginTransaction();
						for (Owner owner : baseDataResult.result.Owners) {
							realm.copyToRealmOrUpdate(owner.toRealmObject());
						}
						realm.commitTransaction();
					} catch (Exception e) {
						e.printStackTrace();
						realm.cancelTransaction();
					}
					try {
						RealmHelper.getInstance().clearGroup();
						realm.beginTransaction();
						for (Group group : baseDataResult.result.Groups) {
							realm.copyToRealmOrUpdate(group.toRealmObject());
						}
						realm.commitTransaction();
					} catch (Exception e) {
						e.printStackTrace();
						realm.cancelTransaction();
					}

					// Reached only after a successful download, even if some category saves above
					// failed.
					loadBaseData = false;
				}

				try {
					// Case mode requests page mPage of PAGE_LIMIT tasks for the case id; filter
					// mode builds its request from the saved filters through FiltersHelper.
					if (hasCaseId()) {
						PojoGetTasksByCase pgtbc = new PojoGetTasksByCase(getCaseId());
						pgtbc.itemsPerPage = PAGE_LIMIT;
						pgtbc.pageNumber = mPage;
						mItems = KleoService.getInstance().loadTasksByCase(pgtbc);
					} else {
						//create params from filter data and set to request
						tasksParams = FiltersHelper.getInstance().getTasksParams(mPage, PAGE_LIMIT);
						mItems = KleoService.getInstance().getTasksFromSearch(tasksParams);
					}

					RealmHelper.getInstance().clearActivity();
					List<RealmTask> list = new ArrayList<>();
					realm.beginTransaction();
					for (WKMobTaskDO item : mItems) {
						RealmTask task = item.toRealmObject();
						realm.copyToRealmOrUpdate(task);
						list.add(task);
					}
					realm.commitTransaction();
					// Emits the fetched list; the mItems field was reassigned on this io thread
					// just above.
					subscriber.onNext(mItems);
				} catch (Exception e) {
					// Any failure in fetching or storing the page goes to onError, where the
					// dialog is dismissed and an alert shown.
					e.printStackTrace();
					subscriber.onError(e);
				}
				realm.close();
				subscriber.onCompleted();
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this);
	}

	@Override
	public void onCompleted() {
		// Releases the finished subscription and dismisses the loading dialog before updating the
		// views.
		unsubscribe();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		if (mListView != null && toolbar != null) {
			// Restores the scroll target: row 0 after refresh, or the first new row after paging.
			mListView.setSelectionFromTop(listPosition, 0);
		}

		// The count comes from the list's adapter, so after two full pages the subtitle reads "100
		// " followed by the element label.
		toolbar.setSubtitle(mListView.getAdapter().getCount() + " " + getActivity().getResources().getString(R.string.label_toolbar_element));

		// Both read the saved filters from mRealm, so the bar and owner label reflect any change
		// that triggered this load.
		setFilterBar();
		setDefaultOwner();
	}

	@Override
	public void onError(Throwable throwable) {
		// Clears the paging flag so the next scroll to the end can retry; mPage is unchanged, so
		// the same page is requested again.
		mIsLoadingMore = false;
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		showError(throwable.getLocalizedMessage());
	}

	@Override
	public void onNext(List<WKMobTaskDO> tasks) {
		// A full page of 50 keeps paging on; 37 items, an empty list or null turns it off.
		mHasMoreItems = !(tasks == null || tasks.isEmpty() || tasks.size() != PAGE_LIMIT);
		mIsLoadingMore = false;
		// Advances even when the page is empty, so the next request asks for the following page
		// number.
		mPage++;

        // The sort type is read only in filter mode, by checking whether the saved sort name
        // contains the localized date or case label; otherwise the previous value stays, initially
        // 1.
        if (!hasCaseId()) {
			RealmTaskFilters rtFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);
			if (rtFilters.getSortName() != null) {
				if (rtFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date))) {
					mSortType = 1;
				} else if (rtFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case))) {
					mSortType = 2;
				}
			}
        }

		if(tasks != null)mAdapter.addAll(tasks, mSortType);
		int position = mListView.getFirstVisiblePosition();
		// Setting the adapter again moves the list back to the top, so the first visible position
		// is saved just before and restored just after.
		mListView.setAdapter(mAdapter);
		mListView.setSelectionFromTop(position, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (!fromDetail) {
			Bundle args = new Bundle();
			WKMobTaskDO item = mAdapter.getItem(position);
			args.putLong("task_id", item.ID);
			args.putLong("case_id", getCaseId());
			args.putString("title", item.Field_Type);
			args.putLong("task_category_id", item.CategoryID);

			TaskFragment fragment = TaskFragment.newInstance(args);
			if (getActivity().getSupportFragmentManager().findFragmentByTag("fragment_task") == null) {
				getActivity().getSupportFragmentManager().beginTransaction()
						.addToBackStack(null)
						.add(R.id.container, fragment, "fragment_task")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.commit();
			}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// Returns true for the three items handled here and false for all others, such as the sort
		// item served by its action provider.
		switch (menuItem.getItemId()) {
			case R.id.menu_add:
				addNewTask();
				return true;
			case R.id.menu_item_filter:
				showFilter();
				return true;
			case R.id.menu_item_refresh:
				refresh();
				return true;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 50 rows, first visible 42 and 8 visible, 42 + 8 == 50 starts the next
		// load; totalItemCount > 0 keeps an empty list from loading.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !mIsLoadingMore) {
			if (mHasMoreItems) {
				// Saves the current count so onCompleted scrolls to the first row of the new page.
				listPosition = totalItemCount;
				mIsLoadingMore = true;
                loadTasks();
			}
		}
	}

	@Override
	public List<SortItem> getSorts() {
		return SorterManager.generateSorts(getSortableType());
	}

	@Override
	public void onFinishSorterFilterInit() {
		SorterManager.resetAll();
	}

	/**
	 * Posted by the owner and group dialogs below after they save a selection.
	 */
	public void onEvent(FiltersAppliedEvent event) {
		refresh();
	}

	public void onEvent(SortAppliedEvent event) {
		// Saves the chosen sort title and direction in the stored filters inside a transaction
		// that is cancelled on failure; refresh then reloads from page 0 either way.
		RealmTaskFilters rtFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);
		mRealm.beginTransaction();
		try	{
			rtFilters.setSortName(event.sortItem.title);
			rtFilters.setSortAscending(event.sortItem.direction);

			mRealm.copyToRealmOrUpdate(rtFilters);
			mRealm.commitTransaction();
		} catch (Exception e) {
			mRealm.cancelTransaction();
			e.printStackTrace();
		}

		refresh();
	}

    /**
     * Only in filter mode and inside MainActivity does Back switch the drawer to HOME; in case
     * mode the event is ignored.
     */
    public void onEvent(BackButtonEvent event) {
        if (!hasCaseId() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDrawerItemChange(EDrawerItem.HOME, false);
        }
    }

	private int getMenuRes(){
		return R.menu.menu_tasks;
	}

	private int getTitle() {
		return R.string.label_sidemenu_tasks;
	}

	/**
	 * Does nothing without a toolbar. Otherwise the navigation button toggles the drawer and the
	 * task menu is inflated. The sort item's action provider must be a SortActionProvider for the
	 * cast to succeed, and it is closed if open.
	 */
	private void initToolBarMenu(){
		if (toolbar == null) {
			return;
		}
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(getActivity() instanceof MainActivity) {
					((MainActivity) getActivity()).toggleDrawer();
				}
			}
		});
		toolbar.setTitle(getTitle());
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey));
		toolbar.setOnMenuItemClickListener(this);
		toolbar.inflateMenu(getMenuRes());
		sort = toolbar.getMenu().findItem(R.id.menu_item_sort);
		sortProvider = (SortActionProvider) MenuItemCompat.getActionProvider(sort);
		sortProvider.closeIfOpened();
	}

	private SorterManager.SortableTypes getSortableType(){
		return SorterManager.SortableTypes.TASK;
	}

	private void setToolbarLineColor() {
		toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.task_section_color));
	}

	/**
	 * Shows the active date filter, the sort field and the sort direction from the saved filters.
	 */
	private void setFilterBar() {
		RealmTaskFilters rtFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);

		String filterBy = null;
		String orderBy = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date);

		// The checks run in order and a later match overwrites an earlier one: if both the week
		// flag and a custom period are set, the custom end date is shown.
		if (rtFilters.isUntilToday()) {
			filterBy = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_until_today);
		}

		if (rtFilters.isWeek()) {
			filterBy = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_until_next_week);
		}

		if (rtFilters.isCustomPeriod()) {
			filterBy = df.format(rtFilters.getEndDate().getTime());
		}

		// The "filter by" block is hidden when no date filter applies.
		if (filterBy != null) {
			tvFilterValue.setText(filterBy);
			ViewUtils.setGone(llFilterBy, false);
		} else {
			ViewUtils.setGone(llFilterBy, true);
		}

		// The sort label defaults to the date label and changes to the case label only when the
		// saved sort name contains it.
		if (rtFilters.getSortName() != null) {
			if (rtFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date))) {
				orderBy = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date);
			} else if (rtFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case))) {
				orderBy = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case);
			}
		}

		if (rtFilters.isSortAscending()) {
			ivSortDir.setBackgroundResource(R.drawable.sort_up);
		} else {
			ivSortDir.setBackgroundResource(R.drawable.sort_down);
		}

		tvSortType.setText(orderBy);
	}

	/**
	 * Safe to call with no load started or after one has finished; only a live subscription is
	 * cancelled.
	 */
	private void unsubscribe() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}

	private void showError(String message) {
		// The OK button adds nothing beyond the dialog's own dismissal.
		new AlertDialog.Builder(getContext())
				.setTitle(getContext().getString(android.R.string.dialog_alert_title))
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				})
				.create()
				.show();
	}

	/**
	 * The key's presence alone selects case mode, even if its value is 0.
	 */
	private boolean hasCaseId() {
		Bundle args = getArguments();
		return args != null && args.containsKey("case_id");
	}

	/**
	 * Bundle.getLong returns 0 when the key is absent from a non-null bundle.
	 */
	private long getCaseId() {
		return getArguments().getLong("case_id");
	}

	private void showFilter() {
		// Adds the filter screen over this one on the back stack; applying filters there leads
		// back here through FiltersAppliedEvent.
		getActivity().getSupportFragmentManager().beginTransaction()
				.addToBackStack(null)
				.add(R.id.container, new TasksFilterFragment(), "fragment_tasks_filters")
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();
	}

	/**
	 * Resets paging and scroll, clears the adapter and reloads; base data is not requested again
	 * because loadBaseData is already false.
	 */
	private void refresh() {
		mPage = 0;
		listPosition = 0;
		mAdapter.clear();
		loadTasks();
	}

	/**
	 * Lists every stored owner. Picking one saves its id as the identity filter and zeroes the
	 * group filter, so only one of the two is set. It then posts FiltersAppliedEvent, which
	 * refreshes this list. Cancel does nothing.
	 */
	private void showOwnersDialog() {
		RealmQuery<RealmOwner> rOwners = mRealm.where(RealmOwner.class);
		final OwnersAdapter ownersAdapter = new OwnersAdapter(getActivity(), rOwners.findAll());
		new AlertDialog.Builder(getActivity()).setAdapter(ownersAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final RealmOwner item = (RealmOwner) ownersAdapter.getItem(which);
				RealmTaskFilters rtFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);
				mRealm.beginTransaction();
				rtFilters.setIdentityID(item.getId());
				rtFilters.setGroupID(0L);
				mRealm.copyToRealmOrUpdate(rtFilters);
				mRealm.commitTransaction();
				EventBus.getDefault().post(new FiltersAppliedEvent());
			}
		})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
	}

	/**
	 * Mirror of the owner dialog: picking a group saves its id and zeroes the identity filter
	 * before posting FiltersAppliedEvent.
	 */
	protected void showGroupsDialog() {
		RealmQuery<RealmGroup> rGroups = mRealm.where(RealmGroup.class);
		final GroupsAdapter adapter = new GroupsAdapter(getActivity(), rGroups.findAll());
		new AlertDialog.Builder(getActivity()).setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final RealmGroup item = (RealmGroup) adapter.getItem(which);
				RealmTaskFilters rtFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);
				mRealm.beginTransaction();
				rtFilters.setIdentityID(0L);
				rtFilters.setGroupID(item.getId());
				mRealm.copyToRealmOrUpdate(rtFilters);
				mRealm.commitTransaction();
				EventBus.getDefault().post(new FiltersAppliedEvent());
			}
		}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).create().show();
	}

	/**
	 * Sets the owner label from the identity filter if it is above 0, from the group filter if
	 * that is above 0, and from the session user's owner record when both are 0.
	 */
	public void setDefaultOwner() {
		RealmTaskFilters rtFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);
		if (rtFilters.getIdentityID() > 0) {
			RealmQuery rOwners = mRealm.where(RealmOwner.class);
			rOwners.equalTo("id", rtFilters.getIdentityID());
			RealmOwner owner = (RealmOwner) rOwners.findFirst();
			if (owner != null)
				tvOwner.setText(owner.getOwnerName());
		}
		// If both ids were above 0, the group name would win because it is written last.
		if (rtFilters.getGroupID() > 0) {
			RealmQuery rOwners = mRealm.where(RealmGroup.class);
			rOwners.equalTo("id", rtFilters.getGroupID());
			RealmGroup group = (RealmGroup) rOwners.findFirst();
			tvOwner.setText(group.getGroupName());
		}
		if (rtFilters.getIdentityID() == 0 && rtFilters.getGroupID() == 0) {
			RealmQuery rOwners = mRealm.where(RealmOwner.class);
			rOwners.equalTo("id", KleosApplication.getInstance().getUserSession().getIdeID());
			RealmOwner owner = (RealmOwner) rOwners.findFirst();
			tvOwner.setText(owner.getOwnerName());
		}
	}

	/**
	 * Stores a placeholder task first, with a new id from RealmHelper and the session user as
	 * owner, then opens TaskFragment on it with "new_item" set.
	 */
	private void addNewTask() {
		Bundle args = new Bundle();

		mRealm.beginTransaction();
		RealmTask newTask = new RealmTask();
		newTask.setId(RealmHelper.getInstance().getNewTaskId());
		newTask.setOwnerId(KleosApplication.getInstance().getUserSession().getIdeID());
		mRealm.copyToRealmOrUpdate(newTask);
		mRealm.commitTransaction();
		// Moves mRealm to the newest data version right after the commit.
		mRealm.refresh();
		long taskId = newTask.getId();

		args.putBoolean("new_item", true);
		args.putLong("task_id", taskId);
		args.putLong("case_id", getCaseId());
		args.putString("title", getActivity().getResources().getString(R.string.title_new_task));
		TaskFragment taskFragment = TaskFragment.newInstance(args);
		getActivity().getSupportFragmentManager().beginTransaction()
				.addToBackStack(null)
				.add(R.id.container, taskFragment, "fragment_task")
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();
	}
}
