/*
 * Turns the filter settings saved in Realm into two kinds of output: RealmQuery objects that
 * filter the locally stored cases, tasks, activities, documents and contacts, and parameter
 * objects for paged server requests. Each filter kind is held as a stored row that the
 * get...Filters methods read, creating a new row in their own write transaction when none exists.
 * Both the query builders and the params builders start from those getters. Query builders work on
 * a Realm the caller owns and must keep open while using the result, while the params builders
 * open their own Realm through RealmHelper, copy the values they need and close it before
 * returning. The clear methods delete a filter row, so the next read creates a fresh one.
 */
package com.dalremex.kleosandroid.kleos.helpers;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmActivitiesFilters;
import com.dalremex.kleosandroid.kleos.database.RealmActivity;
import com.dalremex.kleosandroid.kleos.database.RealmActivityStatus;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmAppointmentFilters;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmCaseFilters;
import com.dalremex.kleosandroid.kleos.database.RealmCaseType;
import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.dalremex.kleosandroid.kleos.database.RealmContactFilters;
import com.dalremex.kleosandroid.kleos.database.RealmDocument;
import com.dalremex.kleosandroid.kleos.database.RealmDocumentFilters;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.database.RealmTaskFilters;
import com.dalremex.kleosandroid.kleos.database.RealmTaskStatus;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetActivitiesParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetCasesParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetContactParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetDocumentsParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetTasksParams;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds no fields besides the singleton reference; all filter state lives in Realm, and every
 * method works on a Realm that is passed in or opened locally.
 */
public class FiltersHelper {
    private static FiltersHelper mInstance;

    private FiltersHelper() {
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized FiltersHelper getInstance() {
        if (mInstance == null) {
            mInstance = new FiltersHelper();
        }
        return mInstance;
    }


    /**
     * Looks only for the row whose id is 0, while the contact, activity, task and document getters
     * take whatever row comes first. When no row matches, a new object is written, and the managed
     * copy returned by copyToRealmOrUpdate replaces the local object, so the caller gets an object
     * tied to realm. Because it may begin a transaction, it must not be called while realm is
     * already inside a write transaction.
     */
    public RealmCaseFilters getCaseFilters(Realm realm) {
        RealmCaseFilters caseFilters;
        RealmQuery<RealmCaseFilters> caseQuery = realm.where(RealmCaseFilters.class)
                .equalTo("id", 0);
        if (caseQuery.count() > 0) {
            caseFilters = caseQuery.findFirst();
        } else {
            realm.beginTransaction();
            caseFilters = new RealmCaseFilters();
            caseFilters = realm.copyToRealmOrUpdate(caseFilters);
            realm.commitTransaction();
        }
        return caseFilters;
    }

    /**
     * Same lookup-or-create steps as getCaseFilters, also keyed on id 0; nothing in this class
     * reads the returned row, and getAppointmentsQuery applies no filters.
     */
    public RealmAppointmentFilters getAppointmentFilters(Realm realm) {
        RealmAppointmentFilters appointmentFilters;
        RealmQuery<RealmAppointmentFilters> appoinmentQuery = realm.where(RealmAppointmentFilters.class)
                .equalTo("id", 0);
        if (appoinmentQuery.count() > 0) {
            appointmentFilters = appoinmentQuery.findFirst();
        } else {
            realm.beginTransaction();
            appointmentFilters = new RealmAppointmentFilters();
            appointmentFilters = realm.copyToRealmOrUpdate(appointmentFilters);
            realm.commitTransaction();
        }
        return appointmentFilters;
    }

    public RealmContactFilters getContactFilters(Realm realm) {
        RealmContactFilters contactFilters;
        // No id condition here: any stored contact filter row counts, and findFirst picks the
        // first one if several exist.
        RealmQuery<RealmContactFilters> contactsQuery = realm.where(RealmContactFilters.class);
        if (contactsQuery.count() > 0) {
            contactFilters = contactsQuery.findFirst();
        } else {
            realm.beginTransaction();
            contactFilters = new RealmContactFilters();
            contactFilters = realm.copyToRealmOrUpdate(contactFilters);
            realm.commitTransaction();
        }
        return contactFilters;
    }


    public RealmActivitiesFilters getActivitiesFilters(Realm realm) {
        RealmActivitiesFilters activityFilters;
        RealmQuery<RealmActivitiesFilters> activityQuery = realm.where(RealmActivitiesFilters.class);
        if (activityQuery.count() > 0) {
            activityFilters = activityQuery.findFirst();
        } else {
            realm.beginTransaction();
            activityFilters = new RealmActivitiesFilters();
            activityFilters = realm.copyToRealmOrUpdate(activityFilters);
            realm.commitTransaction();
        }
        return activityFilters;
    }


    public RealmTaskFilters getTaskFilters(Realm realm) {
        RealmTaskFilters taskFilters;
        RealmQuery<RealmTaskFilters> taskQuery = realm.where(RealmTaskFilters.class);
        if (taskQuery.count() > 0) {
            taskFilters = taskQuery.findFirst();
        } else {
            realm.beginTransaction();
            taskFilters = new RealmTaskFilters();
            taskFilters = realm.copyToRealmOrUpdate(taskFilters);
            realm.commitTransaction();
        }
        return taskFilters;
    }

    public RealmDocumentFilters getDocumentFilters(Realm realm) {
        RealmDocumentFilters documentFilters;
        RealmQuery<RealmDocumentFilters> documentQuery = realm.where(RealmDocumentFilters.class);
        if (documentQuery.count() > 0) {
            documentFilters = documentQuery.findFirst();
        } else {
            realm.beginTransaction();
            documentFilters = new RealmDocumentFilters();
            documentFilters = realm.copyToRealmOrUpdate(documentFilters);
            realm.commitTransaction();
        }
        return documentFilters;
    }


    /**
     * Calls the getter first so there is always a managed row to delete, even if that means
     * creating one and removing it straight away. The next getCaseFilters call then writes a fresh
     * row. Any filter object obtained earlier is no longer valid once this commits.
     */
    public void clearCaseFilters(Realm realm) {
        RealmCaseFilters caseFilters = getCaseFilters(realm);

        realm.beginTransaction();
        caseFilters.removeFromRealm();
        realm.commitTransaction();

    }

    /**
     * Same create-then-delete steps as clearCaseFilters, applied to the activity filter row.
     */
    public void clearActivityFilters(Realm realm) {
        RealmActivitiesFilters activityFilter = getActivitiesFilters(realm);

        realm.beginTransaction();
        activityFilter.removeFromRealm();
        realm.commitTransaction();

    }

    /**
     * Same create-then-delete steps as clearCaseFilters, applied to the task filter row.
     */
    public void clearTaskFilters(Realm realm) {

        RealmTaskFilters taskFilter = getTaskFilters(realm);

        realm.beginTransaction();
        taskFilter.removeFromRealm();
        realm.commitTransaction();

    }

    /**
     * Deletes every stored RealmActivity record, not a filter; the activity filter row is left as
     * it is.
     */
    public void clearActivities(Realm realm) {
        realm.beginTransaction();
        realm.clear(RealmActivity.class);
        realm.commitTransaction();
    }

    /**
     * Returns every stored appointment; no saved filter is applied.
     */
    public RealmQuery<RealmAppointment> getAppointmentsQuery(Realm realm) {
        return realm.where(RealmAppointment.class);
    }

    public RealmQuery<RealmCase> getCasesQuery(Realm realm) {
        RealmCaseFilters caseFilters = getCaseFilters(realm);

        RealmQuery<RealmCase> caseQuery = realm.where(RealmCase.class);
        // When the archived flag is set, no archive condition is added, so archived and unarchived
        // cases both match; when it is clear, only unarchived cases match.
        if (!caseFilters.isArchived()) {
            caseQuery.equalTo("archived", false);
        }

        // Cases store their type as text, so the saved type id is first resolved to a
        // RealmCaseType description. A type id of 0 or below, or one with no matching type row,
        // adds no type condition. Example: type id 3 whose row has description X filters to cases
        // whose type is X.
        if (caseFilters.getCaseType() > 0) {
            RealmQuery<RealmCaseType> typeQuery = realm.where(RealmCaseType.class)
                    .equalTo("id", caseFilters.getCaseType());
            if (typeQuery.count() > 0) {
                RealmCaseType type = typeQuery.findFirst();
                caseQuery.equalTo("type", type.getDescription());
            }
        }

        if (caseFilters.getNameDescription() != null && !caseFilters.getNameDescription().isEmpty()) {
            // The group keeps the OR between name, reference and description apart from the other
            // conditions, which are ANDed. All three tests ignore case.
            caseQuery.beginGroup()
                    .contains("name", caseFilters.getNameDescription(), false)
                    .or()
                    .contains("caseReference", caseFilters.getNameDescription(), false)
                    .or()
                    .contains("description", caseFilters.getNameDescription(), false)
                    .endGroup();
        }

        // Unlike the name search, this test is case-sensitive because no case flag is passed.
        if (caseFilters.getCourtCaseNumber() != null && !caseFilters.getCourtCaseNumber().isEmpty()) {
            caseQuery.contains("courtCaseNumber", caseFilters.getCourtCaseNumber());
        }

        return caseQuery;
    }

    public RealmQuery<RealmTask> getTasksQuery(Realm realm) {
        RealmTaskFilters taskFilters = getTaskFilters(realm);
        RealmQuery<RealmTask> taskQuery = realm.where(RealmTask.class);

        // Each id filter treats 0 or less as not set, so only positive ids narrow the results.
        if (taskFilters.getCaseId() > 0) {
            taskQuery.equalTo("caseId", taskFilters.getCaseId());
        }

        // Status works like the case type: the id is looked up in RealmTaskStatus and tasks are
        // matched on the status description. An id with no status row is ignored rather than
        // matching nothing.
        if (taskFilters.getStatusId() > 0) {
            RealmQuery<RealmTaskStatus> statusQuery = realm.where(RealmTaskStatus.class)
                    .equalTo("id", taskFilters.getStatusId());
            if (statusQuery.count() > 0) {
                RealmTaskStatus status = statusQuery.findFirst();
                taskQuery.equalTo("status", status.getDescription());
            }
        }

        // A date counts as set only when it is non-null and after the epoch, so a stored Date of 0
        // ms means no bound. Both bounds are inclusive, so a task due exactly at the end date is
        // kept.
        if (taskFilters.getStartDate() != null && taskFilters.getStartDate().getTime() > 0) {
            taskQuery.greaterThanOrEqualTo("dueDate", taskFilters.getStartDate());
        }

        if (taskFilters.getEndDate() != null && taskFilters.getEndDate().getTime() > 0) {
            taskQuery.lessThanOrEqualTo("dueDate", taskFilters.getEndDate());
        }

        // Owner and group conditions are ANDed, so setting both requires a task to match both ids.
        if (taskFilters.getIdentityID() > 0) {
            taskQuery.equalTo("ownerId", taskFilters.getIdentityID());
        }


        if (taskFilters.getGroupID() > 0) {
            taskQuery.equalTo("ownerGroupId", taskFilters.getGroupID());
        }

        return taskQuery;
    }

    public RealmQuery<RealmActivity> getActivitiesQuery(Realm realm) {
        RealmActivitiesFilters activityFilter = getActivitiesFilters(realm);
        RealmQuery<RealmActivity> activityQuery = realm.where(RealmActivity.class);

        // Query field names must match the RealmActivity field names exactly, and here they are
        // spelled caseID, not caseId as in the task query.
        if (activityFilter.getCaseId() > 0) {
            activityQuery.equalTo("caseID", activityFilter.getCaseId());
        }

        // Status is resolved to its description through RealmActivityStatus. Both date bounds
        // apply inclusively to recordingDateTime and follow the same not-set rules as
        // getTasksQuery.
        if (activityFilter.getStatusId() > 0) {
            RealmQuery<RealmActivityStatus> statusQuery = realm.where(RealmActivityStatus.class)
                    .equalTo("id", activityFilter.getStatusId());
            if (statusQuery.count() > 0) {
                RealmActivityStatus status = statusQuery.findFirst();
                activityQuery.equalTo("status", status.getDescription());
            }
        }

        if (activityFilter.getStartDate() != null && activityFilter.getStartDate().getTime() > 0) {
            activityQuery.greaterThanOrEqualTo("recordingDateTime", activityFilter.getStartDate());
        }

        if (activityFilter.getEndDate() != null && activityFilter.getEndDate().getTime() > 0) {
            activityQuery.lessThanOrEqualTo("recordingDateTime", activityFilter.getEndDate());
        }

        return activityQuery;
    }

    public RealmQuery<RealmDocument> getDocumentsQuery(Realm realm) {
        RealmDocumentFilters documentFilters = getDocumentFilters(realm);
        RealmQuery<RealmDocument> documentQuery = realm.where(RealmDocument.class);

        // Grouped so the OR covers only name and description; both contains tests are
        // case-sensitive, unlike the case name search.
        if (documentFilters.getNameOrDescription() != null &&
                !documentFilters.getNameOrDescription().isEmpty()) {
            documentQuery.beginGroup()
                    .contains("name", documentFilters.getNameOrDescription())
                    .or()
                    .contains("documentDescription", documentFilters.getNameOrDescription())
                    .endGroup();
        }

        // Each remaining filter is ANDed and applies only when its id is positive.
        if (documentFilters.getAssignedToID() > 0) {
            documentQuery.equalTo("followUpOwnerID", documentFilters.getAssignedToID());
        }

        if (documentFilters.getCreatedBy() > 0) {
            documentQuery.equalTo("creatorID", documentFilters.getCreatedBy());
        }

        if (documentFilters.getCaseID() > 0) {
            documentQuery.equalTo("caseID", documentFilters.getCaseID());
        }

        return documentQuery;
    }

    public RealmQuery<RealmContact> getContactsQuery(Realm realm) {
        RealmContactFilters contactFilters = getContactFilters(realm);
        RealmQuery<RealmContact> contactsQuery = realm.where(RealmContact.class);

        // Matches contacts whose first or last name contains the text, ignoring case.
        if (contactFilters.getNameOrLastname() != null && !contactFilters.getNameOrLastname().isEmpty()) {
            contactsQuery.contains("firstName", contactFilters.getNameOrLastname(), false)
                    .or()
                    .contains("lastName", contactFilters.getNameOrLastname(), false);
        }

        return contactsQuery;
    }

    public PojoGetCasesParams getCasesParams(int pageNumber, int pageSize) {
        // Opens its own Realm. Every value must be read from caseFilters before realm.close(),
        // because a managed Realm object can no longer be read once its Realm is closed.
        final Realm realm = RealmHelper.getInstance().getRealm();
        RealmCaseFilters caseFilters = getCaseFilters(realm);
        PojoGetCasesParams casesParams;
        casesParams = new PojoGetCasesParams();
        casesParams.pageNumber = pageNumber;
        casesParams.itemsPerPage = pageSize;
        // Unlike the local query, which skips an empty search string, these fields are copied as
        // stored, including null or empty values.
        casesParams.includeArchived = caseFilters.isArchived();
        casesParams.referenceDescription = caseFilters.getNameDescription();
        casesParams.partyName = caseFilters.getParties();
        casesParams.courtCaseNumber = caseFilters.getCourtCaseNumber();
        // The stored type id is narrowed to int, so it must fit in the int range to reach the
        // server unchanged.
        casesParams.typeID = (int) caseFilters.getCaseType();


        // The sort name must equal one of the three literal keys exactly. A null or any other
        // value leaves every sort field of casesParams as the new object set it, so only one sort,
        // or none, is ever sent.
        if (caseFilters.getSortName() != null)
            switch (caseFilters.getSortName()) {
                case "Name":
                    casesParams.nameSort = caseFilters.isSortAscending()
                            ? KleoService.WKSortOrder.WKSortOrderAsending
                            : KleoService.WKSortOrder.WKSortOrderDescending;
                    break;
                case "Description":
                    casesParams.descriptionSort = caseFilters.isSortAscending()
                            ? KleoService.WKSortOrder.WKSortOrderAsending
                            : KleoService.WKSortOrder.WKSortOrderDescending;
                    break;
                case "Reference":
                    casesParams.referenceSort = caseFilters.isSortAscending()
                            ? KleoService.WKSortOrder.WKSortOrderAsending
                            : KleoService.WKSortOrder.WKSortOrderDescending;
                    break;
            }

        realm.close();
        return casesParams;
    }

    public PojoGetContactParams getContactsParams(int pageNumber, int pageSize) {
        final Realm realm = RealmHelper.getInstance().getRealm();
        RealmContactFilters contactFilters = getContactFilters(realm);
        PojoGetContactParams contactParams;
        contactParams = new PojoGetContactParams();

        contactParams.pageNumber = pageNumber;
        contactParams.itemsPerPage = pageSize;

        // Sort names are matched by substring against the current localized labels. The first-name
        // label is tested first, so a sort name that contains both labels sorts by first name
        // only.
        if (contactFilters.getSortName() != null) {
            if (contactFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_first_name))) {
                contactParams.firstNameSort = contactFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            } else if (contactFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_name))) {
                contactParams.lastNameSort = contactFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            }

        }

        // Empty search text is not sent; nameOrLastname keeps whatever value the new params object
        // gave it.
        if (contactFilters.getNameOrLastname() != null && !contactFilters.getNameOrLastname().isEmpty()) {
            contactParams.nameOrLastname = contactFilters.getNameOrLastname();
        }
        realm.close();
        return contactParams;
    }

    public PojoGetDocumentsParams getDocumentsParams(int pageNumber, int pageSize) {
        final Realm realm = RealmHelper.getInstance().getRealm();
        RealmDocumentFilters documentFilters = getDocumentFilters(realm);
        PojoGetDocumentsParams docParams;
        docParams = new PojoGetDocumentsParams();

        docParams.pageNumber = pageNumber;
        docParams.itemsPerPage = pageSize;
        // Ids and text are copied as stored, even when they are 0 or null, unlike the task and
        // activity params, which copy ids only when they are positive.
        docParams.assignedToID = documentFilters.getAssignedToID();
        docParams.createdByID = documentFilters.getCreatedBy();
        docParams.caseID = documentFilters.getCaseID();
        docParams.nameOrDescription = documentFilters.getNameOrDescription();

        if (documentFilters.getSortName() != null) {
            if (documentFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_modification_date))) {
                docParams.lastModDateSort = documentFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            } else if (documentFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_document_name))) {
                docParams.docNameSort = documentFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            }

        }
        realm.close();
        return docParams;
    }


    public PojoGetTasksParams getTasksParams(int pageNumber, int pageSize) {
        final Realm realm = RealmHelper.getInstance().getRealm();
        RealmTaskFilters taskFilters = getTaskFilters(realm);
        PojoGetTasksParams tasksParams = new PojoGetTasksParams();
        tasksParams.pageNumber = pageNumber;
        tasksParams.itemsPerPage = pageSize;


        if (taskFilters.getSubjectDescription() != null && !taskFilters.getSubjectDescription().isEmpty()) {
            tasksParams.subjectDescription = taskFilters.getSubjectDescription();
        }

        if (taskFilters.getCaseId() > 0) {
            tasksParams.caseID = taskFilters.getCaseId();
        }

        if (taskFilters.getStatusId() > 0) {
            tasksParams.statusID = taskFilters.getStatusId();
        }

        if (taskFilters.getStartDate() != null && taskFilters.getStartDate().getTime() > 0) {
            tasksParams.startDate = taskFilters.getStartDate();
        }


        // With no end date, the request is bounded at the end of today in the device's default
        // time zone. Only hour, minute and second are set, so the milliseconds of the current time
        // remain: a call at 10:15:30.250 gives an end date of 23:59:59.250 on the same day.
        if (taskFilters.getEndDate() != null && taskFilters.getEndDate().getTime() > 0) {
            tasksParams.endDate = taskFilters.getEndDate();
        } else {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            tasksParams.endDate = c.getTime();
        }

        // The request takes lists of groups and identities, so a single filter id is wrapped in a
        // one-element list.
        if (taskFilters.getGroupID() > 0) {
            List<Long> groups = new ArrayList<>();
            groups.add(taskFilters.getGroupID());
            tasksParams.groupsIDs = groups;
        }

        List<Long> identities0 = new ArrayList<>();
        // A positive identity id is sent as chosen. With neither an identity nor a group chosen,
        // the request is limited to the signed-in user's identity from the session. A group with
        // identity 0, or a negative identity id, sends no identity list, leaving only the group,
        // if any, to narrow the results.
        if (taskFilters.getIdentityID() > 0) {
            identities0.add(taskFilters.getIdentityID());
            tasksParams.identityIDs = identities0;
        } else if (taskFilters.getIdentityID() == 0 && taskFilters.getGroupID() == 0) {
            identities0.add(KleosApplication.getInstance().getUserSession().getIdeID());
            tasksParams.identityIDs = identities0;
        }
        // Date is tested before case. A sort name that matches neither label sets date descending
        // and no case sort; a null sort name leaves both as the params object was created.
        if (taskFilters.getSortName() != null) {
            if (taskFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date))) {
                tasksParams.dateSort = taskFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            } else if (taskFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case))) {
                tasksParams.caseSort = taskFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            } else {
                tasksParams.dateSort = KleoService.WKSortOrder.WKSortOrderDescending;
                tasksParams.caseSort = KleoService.WKSortOrder.WKSortOrderNone;
            }
        }
        realm.close();
        return tasksParams;
    }

    public PojoGetActivitiesParams getActivitiesParams(int pageNumber, int pageSize) {
        final Realm realm = RealmHelper.getInstance().getRealm();
        RealmActivitiesFilters activityFilters = getActivitiesFilters(realm);
        PojoGetActivitiesParams activityParams = new PojoGetActivitiesParams();

        if (activityFilters.getStartDate() != null && activityFilters.getStartDate().getTime() > 0) {
            activityParams.startDate = activityFilters.getStartDate();
        }

        if (activityFilters.getEndDate() != null && activityFilters.getEndDate().getTime() > 0) {
            activityParams.endDate = activityFilters.getEndDate();
        }


        if (activityFilters.getCaseId() > 0) {
            activityParams.caseID = activityFilters.getCaseId();
        }

        // Owner id has three cases: a positive id is sent as is, -1 is sent as 0, and 0 or any
        // other negative value falls back to the signed-in user's identity. Example: ownerID -1
        // gives 0L, while ownerID 0 gives the session's ideID.
        if (activityFilters.getOwnerID() > 0) {
            activityParams.ownerID = activityFilters.getOwnerID();
        } else if (activityFilters.getOwnerID() == -1) {
            activityParams.ownerID = 0L;
        } else {
            activityParams.ownerID = KleosApplication.getInstance().getUserSession().getIdeID();
        }

        // Same sort rules as getTasksParams, but startDateSort is written in place of dateSort.
        if (activityFilters.getSortName() != null) {
            if (activityFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date))) {
                activityParams.startDateSort = activityFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            } else if (activityFilters.getSortName().
                    contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case))) {
                activityParams.caseSort = activityFilters.isSortAscending()
                        ? KleoService.WKSortOrder.WKSortOrderAsending
                        : KleoService.WKSortOrder.WKSortOrderDescending;
            } else {
                activityParams.startDateSort = KleoService.WKSortOrder.WKSortOrderDescending;
                activityParams.caseSort = KleoService.WKSortOrder.WKSortOrderNone;
            }
        }

        activityParams.pageNumber = pageNumber;
        activityParams.itemsPerPage = pageSize;
        // Closed only after every filter value has been copied into activityParams, since the
        // filter object cannot be read after this.
        realm.close();
        return activityParams;
    }
}
