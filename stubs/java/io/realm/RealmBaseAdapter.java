/*
 * Stand-in for Realm 0.8x (io.realm.RealmBaseAdapter), which no registry serves: a list adapter
 * over live query results. With automatic updates it redraws on the main thread after each commit
 * to the store, until its Realm is closed.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {

    protected Context context;
    protected RealmResults<T> realmResults;

    public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        this.context = context;
        this.realmResults = realmResults;
        if (automaticUpdate && realmResults != null) {
            Realm realm = realmResults.realm;
            Handler mainThread = new Handler(Looper.getMainLooper());
            realm.addChangeListener(() -> mainThread.post(() -> {
                if (!realm.isClosed()) {
                    notifyDataSetChanged();
                }
            }));
        }
    }

    @Override
    public int getCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    @Override
    public T getItem(int position) {
        return realmResults == null ? null : realmResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows other results, for instance those of a changed query.
     */
    public void updateRealmResults(RealmResults<T> queryResults) {
        realmResults = queryResults;
        notifyDataSetChanged();
    }
}
