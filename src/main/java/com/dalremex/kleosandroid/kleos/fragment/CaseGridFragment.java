package com.dalremex.kleosandroid.kleos.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.GridCaseAdapter;
import com.dalremex.kleosandroid.kleos.model.GridItems;

/**
 * One page of the tablet case header: up to six header summary items in a grid.
 */
public class CaseGridFragment extends Fragment {

    private GridItems[] items;
    private Context context;

    /**
     * Used by the fragment manager when it restores a page; the page is then empty.
     */
    public CaseGridFragment() {
    }

    public CaseGridFragment(GridItems[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_case_grid, container, false);
        GridView grid = (GridView) rootView.findViewById(R.id.gv_case_grid);
        grid.setAdapter(new GridCaseAdapter(context != null ? context : getActivity(), items));
        return rootView;
    }
}
