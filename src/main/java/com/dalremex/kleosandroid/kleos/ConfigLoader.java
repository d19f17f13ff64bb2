/*
 * Holds app settings read from Android resources in public fields: the configuration server URL,
 * one name per remote action, locale and country lists with their defaults, a reachability string
 * and two integers. Callers take the one shared object from getInstance and must call init with a
 * Context before reading; until then the String and array fields are null and the ints 0. Each
 * init call reads all fields again from the Context's resources and returns the shared object, so
 * getInstance().init(context) works as one chained call.
 */
package com.dalremex.kleosandroid.kleos;

import android.content.Context;
import android.content.res.Resources;

/**
 * Singleton Class which loads the Config files.
 */

public class ConfigLoader {
    /**
     * Null until the first getInstance call; after that the same object is returned for the life
     * of the process.
     */
    private static ConfigLoader instance;
    public String[] locales;
    public String[] countries;
    public String defaultLocale;
    public String defaultCountry;
    public String reachabilityRemoteCheck;

    // Remote Config Properties
    public String remoteConfigurationServerUrl;
    /**
     * Each remoteAction field holds the string resource of the matching name and is assigned only
     * in init, so code that reads one before init gets null.
     */
    public String remoteActionGetConfigurations;
    public String remoteActionLogin;
    public String remoteActionLogout;
    public String remoteActionStartPageData;
    public String remoteActionGetUserAuthorizations;
    public String remoteActionSaveTask;
    public String remoteActionGetTasks;
    public String remoteActionGetTasksSortable;
    public String remoteActionGetTask;
    public String remoteActionGetTaskBaseData;
    public String remoteActionDeleteTask;
    public String remoteActionGetTaskByCase;
    public String remoteActionGetTasksFromSearch;
    public String remoteActionSaveAppointment;
    public String remoteActionGetAppointmentsByOwner;
    public String remoteActionGetAppointmentsFromSearch;
    public String remoteActionGetAppointments;
    public String remoteActionGetAppointment;
    public String remoteActionGetAppointmentBaseData;
    public String remoteActionDeleteAppointment;
    public String remoteActionCopyAppointmentToNewDate;
    public String remoteActionGetAppointmentByCase;
    public String remoteActionGetCaseTypes;
    public String remoteActionSearchCase;
    public String remoteActionGetCases;
    public String remoteActionGetCasesSortable;
    public String remoteActionGetCase;
    public String remoteActionGetLRUCases;
    public String remoteActionGetIdentities;
    public String remoteActionGetIdentitiesSortable;
    public String remoteActionGetIdentitiesByCase;
    public String remoteActionGetActivityBaseData;
    public String remoteActionGetActivities;
    public String remoteActionGetActivity;
    public String remoteActionGetBillingItemsByActivityType;
    public String remoteActionCalculateBillingItem;
    public String remoteActionSaveActivity;
    public String remoteActionDeleteActivity;
    public String remoteActionGetDocuments;
    public String remoteActionGetDocument;
    public String remoteActionGetMobDocumentByFileName;
    public String remoteActionGetFollowUpBaseData;
    public String remoteActionSaveFollowUp;
    public String remoteActionDeleteDocument;
    public String remoteActionUploadDocument;
    public String remoteActionStreamDownloadDocument;
    public String remoteActionStreamUploadDocument;

    // Config Properties
    public int startpageBoxRefreshSeconds;
    /**
     * Both int fields come from integer resources through getInteger and stay 0 until init runs.
     */
    public int addappointmentDefaultStartEndTimeSeconds;

    /**
     * Creating the object loads nothing; init must still be called before the fields are used.
     */
    public static ConfigLoader getInstance() {
        // Return the instance
        if(instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    /**
     * A resource id missing from the current configuration makes its getter throw
     * Resources.NotFoundException midway, which leaves the fields above it freshly read and the
     * fields below it with their old values.
     */
    public ConfigLoader init(Context context) {
        // Strings resolve against the configuration active at this moment, so locale-specific
        // values follow the current locale, and a later init call reads them again.
        Resources res = context.getResources();
        remoteConfigurationServerUrl = res.getString(R.string.RemoteConfigurationServerURL);
        remoteActionGetConfigurations = res.getString(R.string.RemoteActionGetConfigurations);
        remoteActionLogin = res.getString(R.string.RemoteActionLogin);
        remoteActionLogout = res.getString(R.string.RemoteActionLogout);
        remoteActionStartPageData = res.getString(R.string.RemoteActionStartPageData);
        remoteActionGetUserAuthorizations = res.getString(R.string.RemoteActionGetUserAuthorizations);
        remoteActionSaveTask = res.getString(R.string.RemoteActionSaveTask);
        remoteActionGetTasks = res.getString(R.string.RemoteActionGetTasks);
        remoteActionGetTasksSortable = res.getString(R.string.RemoteActionGetTasksSortable);
        remoteActionGetTask = res.getString(R.string.RemoteActionGetTask);
        remoteActionGetTaskBaseData = res.getString(R.string.RemoteActionGetTaskBaseData);
        remoteActionDeleteTask = res.getString(R.string.RemoteActionDeleteTask);
        remoteActionGetTaskByCase = res.getString(R.string.RemoteActionGetTaskByCase);
        remoteActionGetTasksFromSearch = res.getString(R.string.RemoteActionGetTasksFromSearch);
        remoteActionSaveAppointment = res.getString(R.string.RemoteActionSaveAppointment);
        remoteActionGetAppointmentsByOwner = res.getString(R.string.RemoteActionGetAppointmentsByOwner);
        remoteActionGetAppointmentsFromSearch = res.getString(R.string.RemoteActionGetAppointmentsFromSearch);
        remoteActionGetAppointments = res.getString(R.string.RemoteActionGetAppointments);
        remoteActionGetAppointment = res.getString(R.string.RemoteActionGetAppointment);
        remoteActionGetAppointmentBaseData = res.getString(R.string.RemoteActionGetAppointmentBaseData);
        remoteActionDeleteAppointment = res.getString(R.string.RemoteActionDeleteAppointment);
        remoteActionCopyAppointmentToNewDate = res.getString(R.string.RemoteActionCopyAppointmentToNewDate);
        // The resource read here is the plural RemoteActionGetAppointmentsByCase while the field
        // name is singular; renaming either side must keep them paired.
        remoteActionGetAppointmentByCase = res.getString(R.string.RemoteActionGetAppointmentsByCase);
        remoteActionGetCaseTypes = res.getString(R.string.RemoteActionGetCaseTypes);
        remoteActionSearchCase = res.getString(R.string.RemoteActionSearchCase);
        remoteActionGetCases = res.getString(R.string.RemoteActionGetCases);
        remoteActionGetCasesSortable = res.getString(R.string.RemoteActionGetCasesSortable);
        remoteActionGetCase = res.getString(R.string.RemoteActionGetCase);
        remoteActionGetLRUCases = res.getString(R.string.RemoteActionGetLRUCases);
        remoteActionGetIdentities = res.getString(R.string.RemoteActionGetIdentities);
        remoteActionGetIdentitiesSortable = res.getString(R.string.RemoteActionGetIdentitiesSortable);
        remoteActionGetIdentitiesByCase = res.getString(R.string.RemoteActionGetIdentitiesByCase);
        remoteActionGetActivityBaseData = res.getString(R.string.RemoteActionGetActivityBaseData);
        remoteActionGetActivities = res.getString(R.string.RemoteActionGetActivities);
        remoteActionGetActivity = res.getString(R.string.RemoteActionGetActivity);
        remoteActionGetBillingItemsByActivityType = res.getString(R.string.RemoteActionGetBillingItemsByActivityType);
        remoteActionCalculateBillingItem = res.getString(R.string.RemoteActionCalculateBillingItem);
        remoteActionSaveActivity = res.getString(R.string.RemoteActionSaveActivity);
        remoteActionDeleteActivity = res.getString(R.string.RemoteActionDeleteActivity);
        remoteActionGetDocuments = res.getString(R.string.RemoteActionGetDocuments);
        remoteActionGetDocument = res.getString(R.string.RemoteActionGetDocument);
        remoteActionGetMobDocumentByFileName = res.getString(R.string.RemoteActionGetMobDocumentByFileName);
        remoteActionGetFollowUpBaseData = res.getString(R.string.RemoteActionGetFollowUpBaseData);
        remoteActionSaveFollowUp = res.getString(R.string.RemoteActionSaveFollowUp);
        remoteActionDeleteDocument = res.getString(R.string.RemoteActionDeleteDocument);
        remoteActionUploadDocument = res.getString(R.string.RemoteActionUploadDocument);
        remoteActionStreamDownloadDocument = res.getString(R.string.RemoteActionStreamDownloadDocument);
        remoteActionStreamUploadDocument = res.getString(R.string.RemoteActionStreamUploadDocument);

        // Locales and countries are string-array resources; nothing here checks that defaultLocale
        // or defaultCountry appears in them, or that the two arrays have the same length.
        locales = res.getStringArray(R.array.Locales);
        countries = res.getStringArray(R.array.Countries);
        defaultLocale = res.getString(R.string.DefaultLocale);
        defaultCountry = res.getString(R.string.DefaultCountry);
        reachabilityRemoteCheck = res.getString(R.string.ReachabilityRemoteCheck);

        startpageBoxRefreshSeconds = res.getInteger(R.integer.StartpageBoxRefreshSeconds);
        addappointmentDefaultStartEndTimeSeconds = res.getInteger(R.integer.AddAppointmentDefaultStartEndTimeSeconds);

        // Returns the static instance rather than this; they are the same object when init is
        // called on the result of getInstance(), which the private constructor makes the only
        // object outside this class.
        return instance;
    }

    /**
     * Private, so outside code can get the object only through getInstance.
     */
    private ConfigLoader() {
        // Private Constructor as per Singleton Pattern
    }
}
