/*
 * Gives central access to the app's local Realm database. A lazily created shared helper opens
 * Realm instances from the application object, wipes stored object types, and produces ids for new
 * tasks, activities, appointments and billing items. Each clear method opens its own Realm,
 * deletes every object of one class inside a write transaction, commits and closes; clearDB chains
 * all of them. The id helpers either read the largest stored id through an ascending sort or rely
 * on the clock. Whoever calls getRealm owns the returned instance and must close it.
 */
package com.dalremex.kleosandroid.kleos.database;

import android.content.Context;

import com.dalremex.kleosandroid.kleos.KleosApplication;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmHelper {
    /**
     * The shared instance is created on the first getInstance call and then reused for the rest of
     * the process.
     */
    private static RealmHelper instance;

    private RealmHelper() {
    }

    /**
     * Every call after the first returns the same helper. The helper carries no per-instance
     * state, so all callers behave the same way.
     */
    public static RealmHelper getInstance() {
        if (instance == null) {
            instance = new RealmHelper();
        }
        return instance;
    }

    /**
     * Each call opens a Realm with the application object as its context. Realm counts open
     * instances per thread, so every call needs a matching close, as the clear methods do.
     */
    public Realm getRealm() {
        return Realm.getInstance(KleosApplication.getInstance());
    }

    /**
     * This pattern is shared by every clear method. The delete sits between beginTransaction and
     * commitTransaction because Realm rejects writes outside a transaction, and the final close
     * releases this method's reference to the Realm.
     */
    public void clearCases() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmCase.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearActivitiesFilters() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmActivitiesFilters.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearActivity() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmActivity.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearActivityStatus() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmActivityStatus.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearActivityType() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmActivityType.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearAppointment() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmAppointment.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearAppointmentFilters() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmAppointmentFilters.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearAppointmentType() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmAppointmentType.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearBillingItem() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmBillingItem.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearBillingItemType() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmBillingItemType.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearCaseFilters() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmCaseFilters.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearCaseType() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmCaseType.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearColor() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmColor.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearContact() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmContact.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearContactFilters() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmContactFilters.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearDocument() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmDocument.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearDocumentFilters() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmDocumentFilters.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearGroup() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmGroup.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearIdentity() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmIdentity.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearOwner() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmOwner.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearReminder() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmReminder.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearTask() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmTask.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearTaskFilters() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmTaskFilters.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearTaskStatus() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmTaskStatus.class);
        realm.commitTransaction();
        realm.close();
    }

    public void clearTaskType() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.clear(RealmTaskType.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Runs 25 separate clears, each committing its own transaction, so the wipe is not atomic. If
     * one step throws, the types cleared before it stay empty while the later ones keep their
     * data.
     */
    public void clearDB() {
        clearActivitiesFilters();
        clearActivity();
        clearActivityStatus();
        clearActivityType();
        clearAppointment();
        clearAppointmentFilters();
        clearAppointmentType();
        clearBillingItem();
        clearBillingItemType();
        clearCases();
        clearCaseFilters();
        clearCaseType();
        clearColor();
        clearContact();
        clearContactFilters();
        clearDocument();
        clearDocumentFilters();
        clearGroup();
        clearIdentity();
        clearOwner();
        clearReminder();
        clearTask();
        clearTaskFilters();
        clearTaskStatus();
        clearTaskType();
    }

    /**
     * Sorting by id in ascending order puts the largest id last, so results.last() gives the
     * maximum, and an empty table yields 0. For example, stored ids 3, 9 and 5 sort to 3, 5, 9 and
     * return 9. The id is copied out before close, because a managed object cannot be read once
     * its Realm is closed.
     */
    private long getTaskLastId(Context context) {
        long id = 0;
        Realm realm = Realm.getInstance(context);
        RealmResults<RealmTask> results = new RealmQuery<>(realm, RealmTask.class).findAllSorted("id");
        if (!results.isEmpty())
            id = results.last().getId();
        realm.close();
        return id;
    }

    /**
     * Uses only the current time in milliseconds and ignores stored tasks, so two calls within the
     * same millisecond return the same id.
     */
    public long getNewTaskId() {
        return System.currentTimeMillis();
    }

    private long getActivityLastId(Context context) {
        long id = 0;
        Realm realm = Realm.getInstance(context);
        RealmResults<RealmActivity> results = new RealmQuery<>(realm, RealmActivity.class).findAllSorted("id");
        if (!results.isEmpty())
            id = results.last().getId();
        realm.close();
        return id;
    }

    /**
     * Adds the current time to the largest stored activity id. For example, a largest id of 42 and
     * a clock of 1,000,000 ms give 1,000,042. With no activities stored, the result is just the
     * clock value.
     */
    public long getNewActivityId(Context context) {
        return getActivityLastId(context) + System.currentTimeMillis();
    }

    /**
     * Performs the same max-id lookup as getTaskLastId, over appointments.
     */
    private long getAppointmentLastId(Context context){
        long id = 0;
        Realm realm = Realm.getInstance(context);
        RealmResults<RealmAppointment> results = new RealmQuery<>(realm, RealmAppointment.class).findAllSorted("id");
        if (!results.isEmpty())
            id = results.last().getId();
        realm.close();
        return id;
    }

    /**
     * Uses the same scheme as getNewTaskId: the clock alone, without reading stored appointments.
     */
    public long getNewAppointmentId(){
        return System.currentTimeMillis();
    }

    private long getBillingItemLastId(Context context){
        long id = 0;
        Realm realm = Realm.getInstance(context);
        RealmResults<RealmBillingItem> results = new RealmQuery<>(realm, RealmBillingItem.class).findAllSorted("id");
        if (!results.isEmpty()){
            id = results.last().getId();
        }
        realm.close();
        return id;
    }

    /**
     * Computes the same sum as getNewActivityId, over billing items. For example, stored ids 10
     * and 25 with a clock of 2,000 ms give 2,025.
     */
    public long getNewBillingItemId(Context context){
        return getBillingItemLastId(context) + System.currentTimeMillis();
    }
}
