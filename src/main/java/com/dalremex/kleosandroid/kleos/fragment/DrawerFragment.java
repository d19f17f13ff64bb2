/*
 * Shows the navigation drawer as a list backed by a DrawerAdapter and reports item clicks to the
 * hosting context through OnDrawerItemChangeListener. The selected position lives in the static
 * Const.DRAWER_CURRENT_SELECTED_POSITION. selectItem writes it, onSaveInstanceState saves it and
 * onViewCreated restores it. The adapter is held statically so getAdapter can reach the current
 * one, and onDestroyView drops it.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.DrawerAdapter;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;

public class DrawerFragment extends Fragment implements AdapterView.OnItemClickListener{

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Set only when the attached context implements the listener, and cleared on detach, so clicks
     * are not reported outside that span.
     */
    private OnDrawerItemChangeListener mCallback;
    private static DrawerAdapter mAdapter;

    @InjectView(android.R.id.list) ListView list;
    @Optional @InjectView(R.id.tv_user) TextView tvUser;
    @Optional @InjectView(R.id.tv_office) TextView tvOffice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnDrawerItemChangeListener){
            mCallback = (OnDrawerItemChangeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_drawer, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        mAdapter = new DrawerAdapter(getActivity());
        list.setDividerHeight(0);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);

        //if orientation changed, will restore selected item
        if(savedInstanceState != null){
            // The restored index goes through selectItem, so the adapter highlights it as well as
            // updating the global position.
            Const.DRAWER_CURRENT_SELECTED_POSITION = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            selectItem(Const.DRAWER_CURRENT_SELECTED_POSITION);
        }

        // The user and office labels are filled only in portrait. The office line joins office and
        // extension with a dot, so office 12 and extension 34 show as 12.34.
        if(DisplayUtil.isPortrait()) {
            tvUser.setText(KleosApplication.getInstance().getUsernamePref());
            tvOffice.setText(KleosApplication.getInstance().getOfficePref() + "." + KleosApplication.getInstance().getExtensionPref());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, Const.DRAWER_CURRENT_SELECTED_POSITION);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static adapter is cleared only when this list still uses it, so an adapter set up by
        // a newer view is not dropped.
        if (list != null && list.getAdapter() == mAdapter) mAdapter = null;
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on disabled items are ignored entirely. Otherwise the list position is turned
        // into an EDrawerItem and passed to the listener before the item is highlighted.
        if(!mAdapter.getItem(position).disabled) {
            if(mCallback != null) mCallback.onDrawerItemChange(EDrawerItem.valueFromInt(position), true);
            selectItem(position);
        }
    }

    /**
     * Keeps the global position and the adapter's highlighted index in step; notifyDataSetChanged
     * makes the list redraw with the new highlight.
     */
    private void selectItem(int position) {
        Const.DRAWER_CURRENT_SELECTED_POSITION = position;
        mAdapter.setSelectedIndex(position);
        mAdapter.notifyDataSetChanged();
    }

    //you have to implement this interface in order to get callbacks when drawer is interacted
    public interface OnDrawerItemChangeListener {
        /**
         * onItemClick in this class passes true for isFormActivity.
         */
        void onDrawerItemChange(EDrawerItem item, boolean isFormActivity);
    }

    /**
     * Returns the adapter from the most recent view, or null while no view exists.
     */
    public static DrawerAdapter getAdapter(){
        return mAdapter;
    }
}
