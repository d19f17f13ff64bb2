/*
 * Base for fragments that load and display a single Realm object through the loader framework.
 * onActivityCreated restarts loader ACTION_LOADER_INIT, and onLoadFinished stores the result in
 * item unless the loader reports an exception. setViewShown then switches between the progress
 * bar, the content view and the empty view found under the android.R.id ids. Toolbar and
 * options-menu clicks both end in onMenuItemClick, and a confirmed delete runs loader
 * ACTION_LOADER_DELETE through refresh(int, Bundle), so subclasses must create loaders for these
 * ids. Each refresh shows a modal progress dialog, which is dismissed when a load finishes or the
 * view is destroyed.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.utils.ThrowableLoader;
import com.dalremex.kleosandroid.kleos.utils.Toaster;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;
import com.liuguangqiang.swipeback.SwipeBackActivity;

import io.realm.RealmObject;

public abstract class ItemFragment<E extends RealmObject> extends BaseFragment
        implements LoaderManager.LoaderCallbacks<E>, Toolbar.OnMenuItemClickListener {

    /**
     * Argument flag read by isForceRefresh; null args or a missing key count as false.
     */
    protected static final String FORCE_REFRESH = "forceRefresh";
    /**
     * One loader id per operation: load, save and delete.
     */
    protected static final int ACTION_LOADER_INIT = 0;
    protected static final int ACTION_LOADER_SAVE = 1;
    protected static final int ACTION_LOADER_DELETE = 2;

    protected E item = null;
    protected TextView emptyView;
    protected View contentView;
    /**
     * True once setViewShown has shown the content or empty view, false while the progress bar is
     * showing.
     */
    protected boolean viewShown;
    protected ProgressBar progressBar;
    /**
     * At most one dialog is held, because toggleProgress always dismisses the previous one first.
     */
    protected ProgressDialog progressDialog;

    protected static boolean isForceRefresh(Bundle args) {
        return args != null && args.getBoolean(FORCE_REFRESH, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An item kept from an earlier view is shown at once, without animation, before the
        // reload.
        if (item != null)
            setViewShown(true, false);
        // restartLoader rather than initLoader, so the data is loaded again every time the
        // activity is created.
        getLoaderManager().restartLoader(ACTION_LOADER_INIT, null, this);
    }

    @Override
    public void onDestroyView() {
        // Reset so the next view starts hidden and setViewShown(true) runs its full transition.
        viewShown = false;
        toggleProgress(false);
        emptyView = null;
        progressBar = null;
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != toolbar) {
            if (null != getArguments()) {
                if (getArguments().containsKey("title")) {
                    String title = getArguments().getString("title");
                    toolbar.setTitle(title);
                }
            }
            toolbar.setOnMenuItemClickListener(this);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        // The layout must use these framework ids; a missing one leaves its field null.
        contentView = view.findViewById(android.R.id.content);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        configureContentView(this.getActivity(), getContentView());
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Subclasses change the menu by overriding getMenuRes.
        inflater.inflate(getMenuRes(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false while detached; otherwise every item goes to onMenuItemClick.
        if (!isUsable())
            return false;
        switch (item.getItemId()) {
            default:
                return onMenuItemClick(item);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                goBack();
                return true;
            // Consumed here, with no action of its own in this class.
            case R.id.menu_save:
                return true;
            case R.id.menu_item_delete:
                showDeleteConfirmDialog();
                return true;
            default: return false;

        }
    }

    protected abstract int getErrorMessage(Exception exception);

    protected int getMenuRes() {
        return R.menu.menu_save;
    }

    /**
     * Marks the request with FORCE_REFRESH so the loader can tell it apart from a plain refresh
     * through isForceRefresh.
     */
    protected void forceRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FORCE_REFRESH, true);
        refresh(bundle);
    }

    public void refresh() {
        refresh((Bundle) null);
    }

    /**
     * Creates the loader when none exists for the id yet, or restarts the existing one so the new
     * args take effect; does nothing while detached.
     */
    public void refresh(int id, Bundle args){
        if (!isUsable())
            return;
        toggleProgress(true);
        LoaderManager lm = getLoaderManager();
        Loader<E> loader = lm.getLoader(id);
        if (null == loader)
            lm.initLoader(id, args, this);
        else
            getLoaderManager().restartLoader(id, args, this);
    }

    /**
     * Always restarts the init loader, which discards its previous result.
     */
    private void refresh(Bundle args) {
        if (!isUsable())
            return;
        toggleProgress(true);
        getLoaderManager().restartLoader(ACTION_LOADER_INIT, args, this);
    }

    @Override
    public void onLoadFinished(Loader<E> loader, E Item) {
        // On failure the exception is only printed and item keeps its previous value, so the view
        // shows what was loaded before, or the empty view if nothing was.
        toggleProgress(false);
        Exception e = getException(loader);
        if (e != null) {
            e.printStackTrace();
        }
        else {
            this.item = Item;
        }
        showView();
    }

    protected void showView() {
        // Animates only when the fragment is resumed.
        setViewShown(true, isResumed());
    }

    protected void showError(int message) {
        Toaster.showLong(getActivity(), message);
    }

    protected Exception getException(Loader<E> loader) {
        // A loader that is not a ThrowableLoader never reports an exception, so its result always
        // counts as success.
        return (loader instanceof ThrowableLoader) ? ((ThrowableLoader) loader)
                .getException() : null;
    }

    protected Exception clearException(Loader<E> loader) {
        return (loader instanceof ThrowableLoader) ? ((ThrowableLoader) loader)
                .clearException() : null;
    }

    @Override
    public void onLoaderReset(Loader<E> loader) {
    }

    /**
     * Clearing item and hiding first makes the next load run a full transition: the progress bar
     * shows now, and the content or empty view appears when onLoadFinished calls
     * setViewShown(true).
     */
    protected void refreshWithProgress() {
        item = null;
        this.setViewShown(false);
        refresh();
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * With animate false, any running animation is cleared so the view appears at once; returning
     * this lets the calls chain.
     */
    private ItemFragment<E> fadeIn(final View view, boolean animate) {
        if (null != view) {
            if (animate) {
                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in);
                view.startAnimation(fadeIn);
            } else
                view.clearAnimation();
        }
        return this;
    }

    private ItemFragment<E> show(final View view) {
        ViewUtils.setGone(view, false);
        return this;
    }


    private ItemFragment<E> hide(final View view) {
        ViewUtils.setGone(view, true);
        return this;
    }

    public ItemFragment<E> setViewShown(boolean shown) {
        return setViewShown(shown, true);
    }

    public ItemFragment<E> setViewShown(boolean shown, boolean animate) {
        if (!isUsable())
            return this;

        // No state change: only the content and empty views are swapped to match item, for example
        // after a reload that cleared it, and the progress bar is left alone.
        if (shown == viewShown) {
            if (shown) {
                if(item==null){
                    hide(contentView)
                            .show(emptyView);
                }else{
                    hide(emptyView)
                            .show(contentView);
                }
            }
            return this;
        }
        viewShown = shown;

        // Worked case: after refreshWithProgress, viewShown is false and the progress bar shows; a
        // load that sets item then hides the bar and the empty view and fades the content in.
        if (shown){
            if(item!=null){
                hide(progressBar)
                        .hide(emptyView)
                        .fadeIn(contentView, animate)
                        .show(contentView);
            }else{
                hide(progressBar)
                        .hide(contentView)
                        .fadeIn(emptyView, animate)
                        .show(emptyView);
            }
        }else
            hide(contentView)
                    .hide(emptyView)
                    .fadeIn(progressBar, animate).show(progressBar);
        return this;
    }


    protected ItemFragment<E> setEmptyText(final String text) {
        if (emptyView != null)
            emptyView.setText(text);
        return this;
    }

    protected ItemFragment<E> setEmptyText(final int resId) {
        if (emptyView != null)
            emptyView.setText(resId);
        return this;
    }

    protected void configureContentView(Activity activity, View contentView) {

    }

    /**
     * Dismisses any current dialog first, then shows a new indeterminate, non-cancelable one when
     * active is true; passing false only dismisses.
     */
    protected void toggleProgress(boolean active) {
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (active) {
            progressDialog = ProgressDialog.show(getActivity(),
                    null,
                    getActivity().getResources().getString(R.string.message_loading),
                    true,
                    false);
        }
    }

    protected void goBack() {
        // The pop is posted to run after the current click has been handled, and
        // executePendingTransactions then applies it at once rather than later.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().popBackStack();
                getFragmentManager().executePendingTransactions();
            }
        });
    }

    /**
     * True while attached to an activity; most entry points return early otherwise.
     */
    protected boolean isUsable() {
        return getActivity() != null;
    }

    protected SwipeBackActivity getActionbarActivity() {
        // Throws ClassCastException when the host activity is not a SwipeBackActivity.
        return (SwipeBackActivity) getActivity();
    }

    /**
     * The yes button starts loader ACTION_LOADER_DELETE with no arguments through refresh(int,
     * Bundle), which also shows the progress dialog; no only closes the dialog.
     */
    public void showDeleteConfirmDialog() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = getString(R.string.label_message_confirm);
        String message = getString(R.string.label_message_delete_confirm);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.label_button_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                            }
                        }
                )
                .setPositiveButton(getString(R.string.label_button_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                                ItemFragment.this.refresh(ACTION_LOADER_DELETE, null);
                            }
                        });
        // Create the AlertDialog object and show it
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
