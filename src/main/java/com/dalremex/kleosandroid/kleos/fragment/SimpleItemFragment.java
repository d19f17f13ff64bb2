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

import java.io.Serializable;

/**
 * A loadable fragment suitable for editing
 * a single item
 *
 * @param <I> the type of element being managed
 */

public abstract class SimpleItemFragment<I extends Serializable> extends BaseFragment implements
        LoaderManager.LoaderCallbacks<I>, Toolbar.OnMenuItemClickListener {

    /**
     * Action when loader is initilized for fragment.
     */
    protected static final int ACTION_LOADER_INIT = 0;

    /**
     * Action when loader is initilized for save given fragment.
     */
    protected static final int ACTION_LOADER_SAVE = 1;

    /**
     * Action when loader is initilized to delete item.
     */
    protected static final int ACTION_LOADER_DELETE = 2;

    /**
     * Argument key that forces a refresh of this fragment's item.
     */
    protected static final String FORCE_REFRESH = "forceRefresh"; //$NON-NLS-1$

    /**
     * Item
     */
    protected I item;

    protected View contentView;

    protected ProgressBar progressBar;

    protected TextView emptyView;

    protected boolean viewShown;

    protected ProgressDialog progressDialog;

    /**
     * Check if the given data contains *force refresh* argument.
     *
     * @param args arguments or extras passed into this fragment
     * @return true if args is not null and has FORCE_REFRESH true
     */
    protected static boolean isForceRefresh(final Bundle args) {
        return args != null && args.getBoolean(FORCE_REFRESH, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (item != null) {
            setViewShown(true, false);
        }

        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onDestroyView() {
        viewShown = false;

        emptyView = null;
        progressBar = null;
        contentView = null;

        toggleProgress(false);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toolbar != null) {
            if (getArguments() != null && getArguments().containsKey("title")) {
                String title = getArguments().getString("title");
                toolbar.setTitle(title);
            }
            toolbar.setOnMenuItemClickListener(this);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }

        contentView = view.findViewById(android.R.id.content);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        emptyView = (TextView) view.findViewById(android.R.id.empty);

        configureContentView(getActivity(), getContentView());

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuRes(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isUsable()) {
            return false;
        }
        switch (item.getItemId()) {
            default: {
                return onMenuItemClick(item);
            }
        }
    }

    /**
     * Force a refresh of the items displayed, even if {@link #refresh()} has already been called
     * prior
     */
    protected void forceRefresh() {
        final Bundle args = new Bundle();
        args.putBoolean(FORCE_REFRESH, true);
        refresh(args);
    }

    /**
     * Refresh items displayed with no arguments
     */
    public void refresh() {
        refresh((Bundle) null);
    }

    /**
     * Run the loader with the given id and arguments
     */
    public void refresh(int loaderID, Bundle args) {
        if (!isUsable()) {
            return;
        }

        toggleProgress(true);

        final LoaderManager loaders = getLoaderManager();
        final Loader<I> loader = loaders.getLoader(loaderID);
        if (loader == null) {
            loaders.initLoader(loaderID, args, this);
        } else {
            getLoaderManager().restartLoader(loaderID, args, this);
        }
    }

    /**
     * Refresh items displayed with optional arguments
     *
     * @param args loader arguments, may be null
     */
    private void refresh(final Bundle args) {

        if (!isUsable()) {
            return;
        }

        toggleProgress(true);
        getLoaderManager().restartLoader(0, args, this);
    }

    @Override
    public void onLoadFinished(Loader<I> loader, I items) {
        toggleProgress(false);
        Exception e = getException(loader);
        if (e != null) {
            e.printStackTrace();
        } else {
            this.item = items;
        }
        showView();
    }

    protected void showView() {
        setViewShown(true, isResumed());
    }

    protected void showError(int messageId) {
        Toaster.showLong(getActivity(), messageId);
    }

    /**
     * Get exception from loader
     *
     * @param loader the finished loader
     * @return exception or null
     */
    protected Exception getException(final Loader<I> loader) {
        if (loader instanceof ThrowableLoader) {
            return ((ThrowableLoader<I>) loader).getException();
        } else {
            return null;
        }
    }

    /**
     * Clear exception from loader
     *
     * @param loader the loader to clear
     * @return cleared exception
     */
    protected Exception clearException(final Loader<I> loader) {
        if (loader instanceof ThrowableLoader) {
            return ((ThrowableLoader<I>) loader).clearException();
        } else {
            return null;
        }
    }

    /**
     * Refresh items displayed showing a ProgressBar
     */
    protected void refreshWithProgress() {
        this.item = null;
        setViewShown(false);
        refresh();
    }

    protected abstract int getErrorMessage(final Exception exception);

    public View getContentView() {
        return contentView;
    }

    private SimpleItemFragment<I> fadeIn(final View view, final boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return this;
    }

    private SimpleItemFragment<I> show(final View view) {
        ViewUtils.setGone(view, false);
        return this;
    }

    private SimpleItemFragment<I> hide(final View view) {
        ViewUtils.setGone(view, true);
        return this;
    }

    /**
     * Set the fragment's content shown with animation enabled.
     *
     * @param shown true to show, false for progress
     * @return this fragment
     */
    public SimpleItemFragment<I> setViewShown(final boolean shown) {
        return setViewShown(shown, true);
    }

    /**
     * Set the fragment's content shown
     *
     * @param shown   true to show, false for progress
     * @param animate true to animate
     * @return this fragment
     */
    public SimpleItemFragment<I> setViewShown(final boolean shown, final boolean animate) {
        if (!isUsable()) {
            return this;
        }

        if (shown == viewShown) {
            if (shown) {
                if (item == null) {
                    hide(contentView).show(emptyView);
                } else {
                    hide(emptyView).show(contentView);
                }
            }
            return this;
        }

        viewShown = shown;
        if (shown) {
            if (item != null) {
                hide(progressBar).hide(emptyView).fadeIn(contentView, animate)
                        .show(contentView);
            } else {
                hide(progressBar).hide(contentView).fadeIn(emptyView, animate)
                        .show(emptyView);
            }
        } else {
            hide(contentView).hide(emptyView).fadeIn(progressBar, animate)
                    .show(progressBar);
        }
        return this;
    }

    /**
     * @param text text for the empty view
     * @return this fragment
     */
    protected SimpleItemFragment<I> setEmptyText(final String text) {
        if (emptyView != null) {
            emptyView.setText(text);
        }

        return this;
    }

    /**
     * @param resId string resource for the empty view
     * @return this fragment
     */
    protected SimpleItemFragment<I> setEmptyText(final int resId) {
        if (emptyView != null) {
            emptyView.setText(resId);
        }
        return this;
    }

    protected void toggleProgress(final boolean flag) {

        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (flag) {
            progressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading), true, false);
        }
    }

    /**
     * Pops the back stack; unsaved data is not saved
     */
    protected void goBack() {

        new Handler().post(new Runnable() {
            public void run() {
                getFragmentManager().popBackStack();
                getFragmentManager().executePendingTransactions();
            }
        });
    }

    protected boolean isUsable() {
        return getActivity() != null;
    }

    protected SwipeBackActivity getActionbarActivity() {
        return (SwipeBackActivity) getActivity();
    }

    protected int getMenuRes() {
        return R.menu.menu_save;
    }

    protected void configureContentView(Activity activity, View view) {

    }

    public void showDeleteConfirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String dialogTitle = getString(R.string.label_message_confirm);
        final String dialogMessage = getString(R.string.label_message_delete_confirm);

        builder.setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.label_button_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // do nothing;
                            }
                        })
                .setPositiveButton(getString(R.string.label_button_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                refresh(ACTION_LOADER_DELETE, null);
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                this.refresh(ACTION_LOADER_SAVE, null);
                return true;
            case R.id.menu_item_delete:
                this.showDeleteConfirmDialog();
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onLoaderReset(Loader<I> loader) {
    }
}
