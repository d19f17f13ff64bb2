/*
 * Runs RealmHelper against a Realm reset before each test. It stores one task, whose id comes from
 * getNewTaskId, and one activity with id 42 in a single transaction. It then checks the activity
 * id generator and that clearDB empties both tables. The task query is made before the writes, and
 * its RealmResults are live, so its size follows later commits and the clear without a new query.
 */
package com.dalremex.kleosandroid.kleos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    @Before
    public void startEmpty() {
        // Starting empty keeps the counts exact: one task after the insert, none after clearDB.
        Realm.resetForTests();
    }

    @Test
    public void newIdsFollowTheStoredOnesAndClearDbEmptiesEveryTable() {
        RealmHelper helper = RealmHelper.getInstance();
        Realm realm = helper.getRealm();
        RealmResults<RealmTask> tasks = realm.where(RealmTask.class).findAll();
        realm.beginTransaction();
        RealmTask task = new RealmTask();
        task.setId(helper.getNewTaskId());
        realm.copyToRealmOrUpdate(task);
        RealmActivity activity = new RealmActivity();
        activity.setId(42);
        realm.copyToRealmOrUpdate(activity);
        realm.commitTransaction();

        long before = System.currentTimeMillis();
        long newActivityId = helper.getNewActivityId(RuntimeEnvironment.getApplication());
        assertEquals(1, tasks.size());
        // The new activity id must be at least the time taken just before the call plus the stored
        // id 42; e.g. a clock of 1,000,000 ms needs an id of at least 1,000,042.
        assertTrue(newActivityId >= before + 42);

        helper.clearDB();

        assertEquals(0, tasks.size());
        assertEquals(0, realm.where(RealmActivity.class).count());
        realm.close();
    }
}
