/*
 * Serves the three pages of a case's detail view: the case itself, then two identity lists.
 * getItem builds a fresh fragment for a position, with the case id in its arguments. getPageTitle
 * takes the page title from TITLES. mCount equals TITLES.length, so a new title adds a page, and
 * getItem must then handle its position.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.fragment.CaseFragment;
import com.dalremex.kleosandroid.kleos.fragment.IdentitiesListFragment;

public class CaseDetailsFragmentsAdapter extends FragmentPagerAdapter {

  protected static final int[] TITLES = new int[]{
      R.string.label_case,
      R.string.label_parties,
      R.string.label_office_members
  };
  private Context mContext;
  private RealmCase mCase;

  private int mCount = TITLES.length;

  public CaseDetailsFragmentsAdapter(Context context, FragmentManager fm, RealmCase kase) {
    super(fm);
    mContext = context;
    mCase = kase;
  }

  @Override
  public Fragment getItem(int position) {
    Bundle args = new Bundle();
    args.putLong("case_id", mCase.getId());
    Fragment fragment;
    // Positions 1 and 2 both open IdentitiesListFragment, told apart by contacts_type 0 or 1;
    // position 0 and any other value fall through to CaseFragment.
    switch (position) {
      case 1:
        args.putInt("contacts_type", 0);
        fragment = IdentitiesListFragment.newInstance(args);
        break;
      case 2:
        args.putInt("contacts_type", 1);
        fragment = IdentitiesListFragment.newInstance(args);
        break;
      default:
        fragment = CaseFragment.newInstance(args);
        break;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    return mCount;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mContext.getString(TITLES[position % TITLES.length]);
  }
}
