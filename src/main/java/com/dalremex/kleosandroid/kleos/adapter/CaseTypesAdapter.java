/*
 * Shows case types in a spinner using the platform's simple dropdown row, displaying each type's
 * description. Items are read from mItems rather than from the ArrayAdapter's own storage. Item
 * ids are the case types' ids, so getPosition can map a stored id back to a spinner position.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.database.RealmCaseType;

import java.util.List;

public class CaseTypesAdapter extends ArrayAdapter<RealmCaseType> {

  private Context mContext;
  private List<RealmCaseType> mItems;

  public CaseTypesAdapter(Context context, List<RealmCaseType> items) {
    super(context, android.R.layout.simple_spinner_dropdown_item);
    mContext = context;
    mItems = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
    }
    RealmCaseType item = getItem(position);
    ((TextView) view.findViewById(android.R.id.text1)).setText(item.getDescription());
    return view;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getView(position, convertView, parent);
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getId();
  }

  @Override
  public RealmCaseType getItem(int position) {
    return mItems.get(position);
  }

  @Override
  public int getCount() {
    return mItems.size();
  }

  /**
   * Scans for the first type with this id, and when none matches, the scan ends at getCount and 0
   * is returned: with ids [4, 7, 9], id 7 gives 1 and id 5 gives 0, as does any id with an empty
   * list.
   */
  public int getPosition(long id) {
    int position = 0;
    for (RealmCaseType type : mItems) {
      if (type.getId() == id) {
        break;
      }
      position++;
    }
    return position == getCount() ? 0 : position;
  }
}
