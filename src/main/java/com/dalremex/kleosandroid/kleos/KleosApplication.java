/*
 * Application subclass that holds a static handle to itself, the signed-in user session, and
 * settings backed by the "default_prefs" shared preferences: server URLs, auto-login values and UI
 * culture. onCreate must run before anything calls getInstance. It sets up Stetho with a Realm
 * inspector, the default Realm file, the Aspose email license and then ConfigLoader. setLocale and
 * resetLocale switch the app's locale, and resetLocale returns to the device locale that setLocale
 * captured on its first call. onConfigurationChanged re-applies the session culture after the
 * system sends a new configuration.
 */
package com.dalremex.kleosandroid.kleos;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.aspose.email.License;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAuthorizationItem;
import com.dalremex.kleosandroid.kleos.network.response.WKSessionMobile;
import com.facebook.stetho.Stetho;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.InputStream;
import java.util.Locale;

public class KleosApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static KleosApplication instance;
    private WKSessionMobile userSession;
    private Context context;


    public WKSessionMobile getUserSession() {
        return userSession;
    }

    public void setUserSession(WKSessionMobile userSession) {
        this.userSession = userSession;
    }

    public static KleosApplication getInstance() {
        return instance;
    }

    private Locale mLocale = null;
    private Locale sysLocale = null;

    /**
     * Permissions default to allowed: with no session, no grants list or an empty list, every type
     * is granted. Otherwise the first item whose ItemKey matches decides, and types with no match
     * are also allowed. Example: grants [{ItemKey "Case", Denied true}] give false for "Case" and
     * true for "Task".
     */
    public boolean isObjectTypeGranted(String objectType)
    {
        if(getInstance().getUserSession()==null || getInstance().getUserSession().objectTypesGrants==null || getInstance().getUserSession().objectTypesGrants.size()<=0)
            return true;

        for(WKMobAuthorizationItem item : getInstance().getUserSession().objectTypesGrants)
            if(item!=null && item.ItemKey.equals(objectType))
                return !item.Denied;

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run later in onCreate, such as ConfigLoader.init, can reach the
        // application through getInstance.
        instance = this;
        context = this;
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                        .build());

        // A schema change deletes the local "kleos_realm" file and starts empty instead of
        // migrating its data.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this)
                .name("kleos_realm")
                .deleteRealmIfMigrationNeeded()
                .build());

        //Set license for Aspose email api
        try {
            License license = new License();
            InputStream stream = getResources().openRawResource(R.raw.aspose_email_license);
            license.setLicense(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConfigLoader.getInstance().init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Puts the session's UI culture back after the system hands over a new configuration, so
        // the user's language stays in effect.
        if(getInstance().getUserSession()!=null && !getInstance().getUserSession().getUICulture().isEmpty())
            getInstance().setLocale(getInstance().getUserSession().getUICulture());
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getDefaultSharedPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * Only a fallback: getServerUrl returns it when the preference key has never been written.
     */
    private String remoteServerUrl = "";

    public String getServerUrl() {
        return getDefaultSharedPreferences().getString(Const.PREF_URL_SERVER, remoteServerUrl);
    }

    public void setServerUrl(String serverUrl) {
        this.remoteServerUrl = serverUrl;
        // commit writes synchronously, so the next getServerUrl call already sees the new value.
        getDefaultSharedPreferences().edit()
                .putString(Const.PREF_URL_SERVER, serverUrl)
                .commit();
    }

    /**
     * Expects tags such as "fr-CA": characters 0–1 become the language ("fr") and everything from
     * index 3 becomes the region ("CA"). A tag shorter than three characters makes substring
     * throw.
     */
    public void setLocale(String languageTag) {
            Resources sysRes = getBaseContext().getResources();
            Configuration sysConf = sysRes.getConfiguration();

            //language code: first two characters of the tag
            String lang = languageTag.substring(0, 2);

            //country code: everything after the separator
            String UID = languageTag.substring(3);

            //create locale according to language & region
            Locale locale = new Locale(lang, UID);

            //remember the device locale the first time a locale is applied
            if(sysLocale==null)sysLocale = Locale.getDefault();
            mLocale = locale;

            //store language code in shared preferences
            SharedPreferences.Editor editor = getInstance().getDefaultSharedPreferences().edit();
            // Only the language code is stored; the region is not kept in preferences.
            editor.putString("GF_LOCALE", lang);
            editor.commit();

            // Also changes the JVM default, so Locale-sensitive formatting follows the chosen
            // culture.
            Locale.setDefault(locale);

            //overriding Android system locale
            sysConf.locale = locale;

            //applying configuration
            getBaseContext().getResources().updateConfiguration(sysConf, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Does nothing until setLocale has captured sysLocale, and it leaves the stored GF_LOCALE
     * value as it is.
     */
    public void resetLocale(){
        Resources sysRes = getBaseContext().getResources();
        Configuration sysConf = sysRes.getConfiguration();
        if(sysLocale!=null) {
            mLocale = sysLocale;
            Locale.setDefault(sysLocale);
            sysConf.locale = sysLocale;
            getBaseContext().getResources().updateConfiguration(sysConf, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Fallback for getServerStreamUrl when the streaming preference key is absent.
     */
    private String remoteStreamingServerUrl = "";

    public String getServerStreamUrl() {
        return getDefaultSharedPreferences().getString(Const.PREF_URL_STREAMING_SERVER, remoteStreamingServerUrl);
    }

    public void setServerStreamUrl(String remoteStreamingServerUrl) {
        this.remoteStreamingServerUrl = remoteStreamingServerUrl;
        getDefaultSharedPreferences().edit()
                .putString(Const.PREF_URL_STREAMING_SERVER, remoteStreamingServerUrl)
                .commit();
    }

    /**
     * Writes all six values in a single commit, so a later read sees them together.
     */
    public void setAutoLogin(boolean isAutoLogin, String office, String username, String extension, String password, String uiCulture)
    {
        getDefaultSharedPreferences().edit()
                .putBoolean(Const.PREF_AUTOLOGIN, isAutoLogin)
                .putString(Const.PREF_OFFICE, office)
                .putString(Const.PREF_USERNAME, username)
                .putString(Const.PREF_EXTENSION, extension)
                .putString(Const.PREF_PASSWORD, password)
                .putString(Const.PREF_CULTURE, uiCulture)
                .commit();
    }

    /**
     * These readers return an empty string when nothing is stored, and isAutoLogin returns false.
     */
    public String getUICulturePref()
    {
        return getDefaultSharedPreferences().getString(Const.PREF_CULTURE,"");
    }

    public String getOfficePref()
    {
        return getDefaultSharedPreferences().getString(Const.PREF_OFFICE,"");
    }
    public String getUsernamePref()
    {
        return getDefaultSharedPreferences().getString(Const.PREF_USERNAME,"");
    }
    public String getPasswordPref()
    {
        return getDefaultSharedPreferences().getString(Const.PREF_PASSWORD,"");
    }
    public String getExtensionPref()
    {
        return getDefaultSharedPreferences().getString(Const.PREF_EXTENSION,"");
    }
    public boolean isAutoLogin()
    {
        return getDefaultSharedPreferences().getBoolean(Const.PREF_AUTOLOGIN,false);
    }
}
