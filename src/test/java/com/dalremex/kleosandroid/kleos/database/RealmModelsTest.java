package com.dalremex.kleosandroid.kleos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.dalremex.kleosandroid.kleos.adapter.GroupsAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stores, updates and clears the app's models the way its screens do: upserts by id inside write
 * transactions, live query results, a cancelled clear, linked participants and a spinner adapter.
 * RealmHelper does not compile yet (it needs KleosApplication), so the test opens the store as the
 * fragments do, with Realm.getInstance(context).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmModelsTest {

    @Before
    public void startEmpty() {
        Realm.resetForTests();
    }

    @Test
    public void storesQueriesAndClearsModels() {
        Context context = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getInstance(context);
        RealmResults<RealmTask> tasks = realm.where(RealmTask.class).findAllSorted("id");

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(task(7, "Court filing"));
        realm.copyToRealmOrUpdate(task(3, "Call client"));
        realm.copyToRealmOrUpdate(task(3, "Call client again"));
        realm.commitTransaction();
        assertEquals(2, tasks.size());
        assertEquals(7, tasks.last().getId());
        assertEquals("Call client again", tasks.first().getSubject());

        realm.beginTransaction();
        realm.clear(RealmTask.class);
        realm.cancelTransaction();
        assertEquals(2, Realm.getInstance(context).where(RealmTask.class).count());

        RealmContact contact = new RealmContact();
        contact.setId(11);
        contact.setLastName("Rossi");
        RealmAppointment appointment = new RealmAppointment();
        appointment.setId(5);
        realm.beginTransaction();
        RealmList<RealmContact> participants = new RealmList<>();
        participants.add(realm.copyToRealmOrUpdate(contact));
        appointment.setPartecipants(participants);
        RealmAppointment stored = realm.copyToRealmOrUpdate(appointment);
        RealmGroup group = new RealmGroup();
        group.setId(4);
        realm.copyToRealmOrUpdate(group);
        realm.commitTransaction();
        assertEquals("Rossi", stored.getPartecipants().get(0).getLastName());
        GroupsAdapter groups = new GroupsAdapter(context, realm.where(RealmGroup.class).findAll());
        assertEquals(0, groups.getPositionById(4));

        realm.beginTransaction();
        realm.clear(RealmContact.class);
        realm.clear(RealmTask.class);
        realm.commitTransaction();
        assertEquals(0, stored.getPartecipants().size());
        assertEquals(0, tasks.size());
        assertNull(realm.where(RealmTask.class).equalTo("id", 3L).findFirst());
        realm.close();
    }

    private static RealmTask task(long id, String subject) {
        RealmTask task = new RealmTask();
        task.setId(id);
        task.setSubject(subject);
        return task;
    }
}
