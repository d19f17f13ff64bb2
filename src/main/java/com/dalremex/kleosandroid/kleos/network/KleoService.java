/*
 * Turns the app's server operations into HTTP POSTs and their replies into response objects. Most
 * public methods build a body, either a params object or a JsonObject with named properties, pass
 * it to call, which goes through post and then parse, and return one field of the decoded reply.
 * The token request and the two document streams call post directly, for org.json or raw-byte
 * handling. State shared across threads is the singleton, the Gson set up for the server's date
 * format, and the two session references that link post's 401 detection to handleError's one-time
 * re-login. Action calls read the server URL from KleosApplication, so they work only after a URL
 * is stored there, which loadConfiguration does.
 */
package com.dalremex.kleosandroid.kleos.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalremex.kleosandroid.kleos.ConfigLoader;
import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoCalculateBillingItem;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoCopyAppointmentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoDeleteActivityParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoDeleteAppointmentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoDeleteDocumentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoDeleteTaskParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoDownloadDocumentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetActivitiesParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetAppointmentsByCase;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetAppointmentsParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetBillingItemsByActivityType;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetCasesParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetConfigurationParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetContactParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetDocumentByNameParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetDocumentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetDocumentsParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetFollowUpBaseParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetTasksByCase;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetTasksParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoLoginMobileParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveActivityParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveAppointmentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveDocumentParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveFollowUpParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveTaskParams;
import com.dalremex.kleosandroid.kleos.network.response.CalculateBillingItemResultData;
import com.dalremex.kleosandroid.kleos.network.response.CopyAppointmentToNewDateResult;
import com.dalremex.kleosandroid.kleos.network.response.Geocode;
import com.dalremex.kleosandroid.kleos.network.response.GetActivitiesResult;
import com.dalremex.kleosandroid.kleos.network.response.GetActivitiesResultData;
import com.dalremex.kleosandroid.kleos.network.response.GetActivityBaseData;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentResultWrapper;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentsByCaseResult;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentsFromSearchResult;
import com.dalremex.kleosandroid.kleos.network.response.GetBillingItemsByActivityTypeResultData;
import com.dalremex.kleosandroid.kleos.network.response.GetCaseResultWrapper;
import com.dalremex.kleosandroid.kleos.network.response.GetCaseTypesResult;
import com.dalremex.kleosandroid.kleos.network.response.GetCasesResult;
import com.dalremex.kleosandroid.kleos.network.response.GetDocumentByFileNameResult;
import com.dalremex.kleosandroid.kleos.network.response.GetDocumentResult;
import com.dalremex.kleosandroid.kleos.network.response.GetDocumentsResult;
import com.dalremex.kleosandroid.kleos.network.response.GetFollowUpBaseDataResultWrapper;
import com.dalremex.kleosandroid.kleos.network.response.GetGeocodeResult;
import com.dalremex.kleosandroid.kleos.network.response.GetIdentitiesByCaseResult;
import com.dalremex.kleosandroid.kleos.network.response.GetIdentitiesSortableResult;
import com.dalremex.kleosandroid.kleos.network.response.GetLRUCasesResult;
import com.dalremex.kleosandroid.kleos.network.response.GetStartPageDataResult;
import com.dalremex.kleosandroid.kleos.network.response.GetTaskResultWrapper;
import com.dalremex.kleosandroid.kleos.network.response.GetTasksBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.GetTasksByCaseResult;
import com.dalremex.kleosandroid.kleos.network.response.GetTasksResult;
import com.dalremex.kleosandroid.kleos.network.response.GetUploadResult;
import com.dalremex.kleosandroid.kleos.network.response.GetUserAuthorizationsResult;
import com.dalremex.kleosandroid.kleos.network.response.Identity;
import com.dalremex.kleosandroid.kleos.network.response.UploadDocumentResult;
import com.dalremex.kleosandroid.kleos.network.response.UploadDocumentResultWrapper;
import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.dalremex.kleosandroid.kleos.network.response.WKContact;
import com.dalremex.kleosandroid.kleos.network.response.WKDocument;
import com.dalremex.kleosandroid.kleos.network.response.WKDocumentDO;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointment;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAuthorizationItem;
import com.dalremex.kleosandroid.kleos.network.response.WKMobCaseDO;
import com.dalremex.kleosandroid.kleos.network.response.WKMobStartPageData;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTask;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTaskDO;
import com.dalremex.kleosandroid.kleos.network.response.WKSessionMobile;
import com.dalremex.kleosandroid.kleos.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The client of the law office's server. Each call sends its request as JSON by POST to the
 * server URL plus the action name that ConfigLoader read, with the session's id in the SessionID
 * header, and parses the reply into its class of network/response. A refused call (any status but
 * 200) throws an IOException with the server's message.
 */
public class KleoService {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static KleoService instance;

    /**
     * The last session the server refused (it no longer knows it), and the last one logged in
     * again for that reason.
     */
    private volatile WKSessionMobile lostSession;
    /**
     * Only handleError reads and writes this, always under its lock, so it needs no volatile.
     * Comparing it to lostSession by reference is what limits the re-login to once per lost
     * session.
     */
    private WKSessionMobile reopenedSession;

    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(Date.class, new ServerDateAdapter())
            .create();

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized KleoService getInstance() {
        if (instance == null) {
            instance = new KleoService();
        }
        return instance;
    }

    // ---- sign-in and session ----

    /**
     * Asks the configuration server for the office's server URLs and keeps them in the app.
     */
    public void loadConfiguration(PojoGetConfigurationParams params) throws IOException {
        ConfigLoader config = ConfigLoader.getInstance();
        // Uses the configuration server's own URL and action instead of action(), because the
        // office server URL is what this call fetches.
        JsonObject reply = call(url(config.remoteConfigurationServerUrl, config.remoteActionGetConfigurations), params, JsonObject.class);
        JsonObject result = reply.getAsJsonObject("GetConfigurationsResult");
        // Stores both URLs in the application; action() and the stream calls read them from there
        // on every later request.
        KleosApplication.getInstance().setServerUrl(result.get("ServerUrl").getAsString());
        KleosApplication.getInstance().setServerStreamUrl(result.get("ServerStreamUrl").getAsString());
    }

    /**
     * Signs in with the login's credentials; the reply holds the token and its expires_in.
     */
    public JSONObject getToken(PojoLoginMobileParams params) throws IOException, JSONException {
        // Posts directly rather than through call, so the reply comes back as an org.json object.
        // A reply that is not JSON throws JSONException, and a non-200 status still throws
        // IOException from post.
        return new JSONObject(new String(post(url(KleosApplication.getInstance().getServerUrl(), "Token"),
                gson.toJson(params).getBytes(StandardCharsets.UTF_8), "application/json"), StandardCharsets.UTF_8));
    }

    /**
     * Opens a session for the user on the site "office.extension".
     */
    public WKSessionMobile login(String username, String site, PojoLoginMobileParams params) throws IOException {
        JsonObject body = gson.toJsonTree(params).getAsJsonObject();
        // The body is built from the params' exposed fields first; addProperty replaces any member
        // with the same name, so username and site always override the params.
        body.addProperty("username", username);
        body.addProperty("site", site);
        JsonObject reply = call(action(ConfigLoader.getInstance().remoteActionLogin), body, JsonObject.class);
        // Decodes only the LoginResult member; when the reply lacks it, Gson returns null rather
        // than throwing.
        return gson.fromJson(reply.get("LoginResult"), WKSessionMobile.class);
    }

    public List<WKMobAuthorizationItem> GetAuthorizations() throws IOException {
        // No params, so the body sent is an empty JSON object.
        return call(action(ConfigLoader.getInstance().remoteActionGetUserAuthorizations), null,
                GetUserAuthorizationsResult.class).result.objectTypesGrants;
    }

    public boolean logout() throws IOException {
        // post adds the SessionID header only while KleosApplication still holds a session, so
        // that is how the session being closed is identified.
        return callForBoolean(ConfigLoader.getInstance().remoteActionLogout, null);
    }

    /**
     * Tells the user what went wrong, on the main thread whichever thread calls. When the server
     * has lost the session, the main screen logs in again, once (MainActivity.logout2, the
     * CONN_RESET path).
     */
    public synchronized void handleError(final Context context, final String message) {
        // Worked case: post gets a 401 while sending session S and sets lostSession to S. The
        // first handleError from MainActivity sees S != reopenedSession, records S and schedules
        // logout2; later errors for S only show a toast. A different session T lost later triggers
        // one more re-login. A call from any other context shows the toast without recording S, so
        // the next MainActivity error still logs in again.
        final boolean logInAgain = lostSession != null && lostSession != reopenedSession && context instanceof MainActivity;
        if (logInAgain) {
            reopenedSession = lostSession;
        }
        // Toast and MainActivity must be used on the main thread. The decision above is taken
        // first, under the lock, so the once-only rule does not depend on when the posted runnable
        // runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                if (logInAgain) {
                    ((MainActivity) context).logout2();
                }
            }
        });
    }

    public WKMobStartPageData getStartPageData() throws IOException {
        // Returns the result field of the reply, not the wrapper.
        return call(action(ConfigLoader.getInstance().remoteActionStartPageData), null, GetStartPageDataResult.class).result;
    }

    // ---- base data ----

    public GetActivityBaseData loadActivitiesBaseData() throws IOException {
        // The base-data loaders return the whole reply object, unlike most calls here, which
        // unwrap one field.
        return call(action(ConfigLoader.getInstance().remoteActionGetActivityBaseData), null, GetActivityBaseData.class);
    }

    public GetTasksBaseResult loadTasksBaseData() throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetTaskBaseData), null, GetTasksBaseResult.class);
    }

    public GetAppointmentBaseResult loadAppointmentBaseData() throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetAppointmentBaseData), null, GetAppointmentBaseResult.class);
    }

    public GetCaseTypesResult loadCasesBaseData() throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetCaseTypes), null, GetCaseTypesResult.class);
    }

    // ---- cases and contacts ----

    public List<WKMobCaseDO> loadCasesData(PojoGetCasesParams params) throws IOException {
        // The params set sorting and paging; the reply's result list is returned as it arrived.
        return call(action(ConfigLoader.getInstance().remoteActionGetCasesSortable), params, GetCasesResult.class).result;
    }

    public List<WKMobCaseDO> loadLastCasesData() throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetLRUCases), null, GetLRUCasesResult.class).result;
    }

    public GetCaseResultWrapper getCaseWithId(long caseId) throws IOException {
        JsonObject body = new JsonObject();
        // Built as a JsonObject because the body is a single id. The property name must match the
        // server's parameter exactly, as with taskID, appID and activityID below.
        body.addProperty("caseID", caseId);
        return call(action(ConfigLoader.getInstance().remoteActionGetCase), body, GetCaseResultWrapper.class);
    }

    public List<WKContact> loadIdentities(PojoGetContactParams params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetIdentitiesSortable), params,
                GetIdentitiesSortableResult.class).result;
    }

    public List<Identity> getIdentitiesByCaseAndType(long caseId, WKContactType type, int pageNumber, int itemsPerPage)
            throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("caseID", caseId);
        // The contact type is sent as the enum constant's name, for example WKContactTypeParty,
        // not as a number, so renaming a constant changes the request. Page number and page size
        // are passed through unchecked.
        body.addProperty("contactType", type.name());
        body.addProperty("pageNumber", pageNumber);
        body.addProperty("itemsPerPage", itemsPerPage);
        return call(action(ConfigLoader.getInstance().remoteActionGetIdentitiesByCase), body, GetIdentitiesByCaseResult.class).result;
    }

    /**
     * The places the server finds for an address whose spaces are already escaped as %20.
     */
    public List<Geocode> getGeocode(String address) throws IOException {
        // Worked example: for A%20B C, URLEncoder gives A%2520B+C, because the percent sign
        // becomes %25 and the space becomes +. Replacing + gives A%2520B%20C, and replacing %2520
        // gives A%20B%20C. Spaces therefore end up as %20 whether or not they were already
        // escaped, while a literal + becomes %2B.
        String query = URLEncoder.encode(address, "UTF-8").replace("+", "%20").replace("%2520", "%20");
        // The query goes into the action path itself, and the POST body is an empty object.
        return call(action("Geocode?address=" + query), null, GetGeocodeResult.class).result;
    }

    // ---- tasks ----

    public List<WKMobTaskDO> getTasksFromSearch(PojoGetTasksParams params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetTasksFromSearch), params, GetTasksResult.class).result;
    }

    public List<WKMobTaskDO> loadTasksByCase(PojoGetTasksByCase params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetTaskByCase), params, GetTasksByCaseResult.class).result;
    }

    public WKMobTask getTaskWithId(long taskId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("taskID", taskId);
        // Returns the wrapper's task field, so the caller gets the task alone.
        return call(action(ConfigLoader.getInstance().remoteActionGetTask), body, GetTaskResultWrapper.class).task;
    }

    public boolean saveTask(WKMobTask task, WKOperationType operation) throws IOException {
        // The operation is sent as its number, 1, 2 or 3 through getValue; the reply's single
        // boolean is what is returned.
        return callForBoolean(ConfigLoader.getInstance().remoteActionSaveTask, new PojoSaveTaskParams(task, operation.getValue()));
    }

    public boolean deleteTask(long taskId) throws IOException {
        // Deleting uses its own action and params rather than saveTask with an operation number.
        return callForBoolean(ConfigLoader.getInstance().remoteActionDeleteTask, new PojoDeleteTaskParams(taskId));
    }

    // ---- appointments ----

    public List<WKMobAppointmentDO> loadAppointmentsFromSearch(PojoGetAppointmentsParams params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetAppointmentsFromSearch), params,
                GetAppointmentsFromSearchResult.class).result;
    }

    public List<WKMobAppointmentDO> loadAppointmentsByCase(PojoGetAppointmentsByCase params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetAppointmentByCase), params,
                GetAppointmentsByCaseResult.class).result;
    }

    public WKMobAppointment getAppointmentWithId(long appointmentId) throws IOException {
        JsonObject body = new JsonObject();
        // Same single-id body as getCaseWithId, under the property name appID.
        body.addProperty("appID", appointmentId);
        return call(action(ConfigLoader.getInstance().remoteActionGetAppointment), body,
                GetAppointmentResultWrapper.class).appointment;
    }

    public boolean saveAppointment(WKMobAppointment appointment, WKOperationType operation) throws IOException {
        // Same pattern as saveTask: the object plus its operation number, answered by one boolean.
        return callForBoolean(ConfigLoader.getInstance().remoteActionSaveAppointment,
                new PojoSaveAppointmentParams(appointment, operation.getValue()));
    }

    public boolean deleteAppoinment(long appointmentId) throws IOException {
        return callForBoolean(ConfigLoader.getInstance().remoteActionDeleteAppointment,
                new PojoDeleteAppointmentParams(appointmentId));
    }

    /**
     * The server's unsaved copy of the appointment with the values sent, and its summary.
     */
    public WKMobAppointment copyAppointmentToNewDate(WKMobAppointment appointment) throws IOException {
        // Only the appointment member of the reply is returned.
        return call(action(ConfigLoader.getInstance().remoteActionCopyAppointmentToNewDate),
                new PojoCopyAppointmentParams(appointment), CopyAppointmentToNewDateResult.class).appointment;
    }

    // ---- activities ----

    public List<WKActivityDO> loadActivities(PojoGetActivitiesParams params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetActivities), params, GetActivitiesResult.class).result;
    }

    public WKActivityDO getActivityWithId(long activityId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("activityID", activityId);
        // Decoded with GetActivitiesResultData, whose result is one activity, not the list type
        // that loadActivities uses.
        return call(action(ConfigLoader.getInstance().remoteActionGetActivity), body, GetActivitiesResultData.class).result;
    }

    public boolean saveActivity(WKActivityDO activity, WKOperationType operation) throws IOException {
        return callForBoolean(ConfigLoader.getInstance().remoteActionSaveActivity,
                new PojoSaveActivityParams(activity, operation.getValue()));
    }

    public boolean deleteActivity(long activityId) throws IOException {
        return callForBoolean(ConfigLoader.getInstance().remoteActionDeleteActivity, new PojoDeleteActivityParams(activityId));
    }

    /**
     * The activity with the default billing items of its type.
     */
    public WKActivityDO getBillingItemsByActivityType(WKActivityDO activity) throws IOException {
        // Returns the activity decoded from the reply, a new object rather than the one passed in,
        // so the caller has to continue with the returned one.
        return call(action(ConfigLoader.getInstance().remoteActionGetBillingItemsByActivityType),
                new PojoGetBillingItemsByActivityType(activity), GetBillingItemsByActivityTypeResultData.class).result;
    }

    /**
     * The activity with its billing items' rates and amounts computed by the server.
     */
    public WKActivityDO calculateBillingItem(WKActivityDO activity) throws IOException {
        // Also a new object from the reply; the activity passed in is not updated.
        return call(action(ConfigLoader.getInstance().remoteActionCalculateBillingItem),
                new PojoCalculateBillingItem(activity), CalculateBillingItemResultData.class).result;
    }

    // ---- documents ----

    public List<WKDocumentDO> loadDocumants(PojoGetDocumentsParams params) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetDocuments), params, GetDocumentsResult.class).result;
    }

    public WKDocument getDocumentWithDocumentID(long documentId) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetDocument), new PojoGetDocumentParams(documentId),
                GetDocumentResult.class).document;
    }

    /**
     * The document stored under that file name, or null.
     */
    public WKDocument getDocumentByFileName(String fileName) throws IOException {
        return call(action(ConfigLoader.getInstance().remoteActionGetMobDocumentByFileName),
                new PojoGetDocumentByNameParams(fileName), GetDocumentByFileNameResult.class).document;
    }

    /**
     * Sends the file's bytes to the streaming server; returns the id of the stream that a
     * following saveDocument names.
     */
    public String upLoadDocument(File file) throws IOException {
        // Reads the whole file into memory and sends it as octet-stream to the stream URL, so file
        // size is limited by available memory. readAll closes the FileInputStream, and a missing
        // file fails with FileNotFoundException, which is an IOException.
        byte[] reply = post(url(KleosApplication.getInstance().getServerStreamUrl(),
                ConfigLoader.getInstance().remoteActionStreamUploadDocument), readAll(new FileInputStream(file)),
                "application/octet-stream");
        // The stream reply is still JSON and is decoded by parse; its result is the stream id.
        return parse(reply, GetUploadResult.class).result;
    }

    public UploadDocumentResult saveDocument(PojoSaveDocumentParams params) throws IOException {
        // The params carry the stream id that upLoadDocument returned.
        return call(action(ConfigLoader.getInstance().remoteActionUploadDocument), params, UploadDocumentResultWrapper.class).result;
    }

    public boolean deleteDocument(long documentId) throws IOException {
        return callForBoolean(ConfigLoader.getInstance().remoteActionDeleteDocument, new PojoDeleteDocumentParams(documentId));
    }

    /**
     * Downloads the document's file into the documents folder, under its file name, whether it is
     * to be opened or sent.
     */
    public File downLoadDocument(WKDocument document, boolean sendAsEmail) throws IOException {
        // Asks the stream server for the file by the document's streamGuid; the reply body is the
        // file's raw bytes, held in memory in full before any of it is written.
        byte[] content = post(url(KleosApplication.getInstance().getServerStreamUrl(),
                ConfigLoader.getInstance().remoteActionStreamDownloadDocument),
                gson.toJson(new PojoDownloadDocumentParams(document.streamGuid, 0)).getBytes(StandardCharsets.UTF_8),
                "application/json");
        // The file name is taken from the document as it is. An existing file with that name in
        // the folder is overwritten, because FileOutputStream truncates it.
        File file = new File(FileUtils.getDocumentsDirectory(KleosApplication.getInstance()), document.fileName);
        // try-with-resources closes the stream even when write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    public GetFollowUpBaseDataResultWrapper loadFollowUpBaseDataWithTypology(int typology) throws IOException {
        // The typology is passed straight into the params; no value is checked here.
        return call(action(ConfigLoader.getInstance().remoteActionGetFollowUpBaseData), new PojoGetFollowUpBaseParams(typology),
                GetFollowUpBaseDataResultWrapper.class);
    }

    public boolean saveFollowUp(PojoSaveFollowUpParams params) throws IOException {
        return callForBoolean(ConfigLoader.getInstance().remoteActionSaveFollowUp, params);
    }

    // ---- HTTP ----

    private static String url(String base, String action) {
        // Joins with exactly one slash when the base lacks a trailing one: srv/api with Login and
        // srv/api/ with Login both give srv/api/Login. A leading slash on the action is not
        // removed.
        return base.endsWith("/") ? base + action : base + "/" + action;
    }

    private static String action(String action) {
        // Reads the server URL on every call, so a URL stored later applies to the next request.
        return url(KleosApplication.getInstance().getServerUrl(), action);
    }

    private <T> T call(String url, Object body, Class<T> replyClass) throws IOException {
        // A null body is sent as {} rather than null, so calls without params still post a JSON
        // object.
        String json = body == null ? "{}" : gson.toJson(body);
        return parse(post(url, json.getBytes(StandardCharsets.UTF_8), "application/json"), replyClass);
    }

    /**
     * Saves and deletes answer a single wrapped boolean.
     */
    private boolean callForBoolean(String action, Object body) throws IOException {
        JsonObject reply = call(action(action), body, JsonObject.class);
        // Takes the first member whatever its name; JsonObject keeps the order of the reply, so
        // {"R": true} gives true. The reply must hold at least one member, and its value must read
        // as a boolean.
        return reply.entrySet().iterator().next().getValue().getAsBoolean();
    }

    private <T> T parse(byte[] reply, Class<T> replyClass) throws IOException {
        try {
            // An empty reply body makes Gson return null here rather than throw.
            return gson.fromJson(new String(reply, StandardCharsets.UTF_8), replyClass);
        } catch (JsonParseException e) {
            // Gson's parse errors, including a bad date from ServerDateAdapter, become
            // IOException, so callers handle a single exception type for both network and format
            // failures.
            throw new IOException("Unreadable reply: " + e.getMessage(), e);
        }
    }

    private byte[] post(String url, byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Method, output mode and headers are all set before getOutputStream, which opens the
            // connection; HttpURLConnection rejects headers set after that.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // The session is read per request, so a call made while no session is held goes out
            // without the header, and a new login applies at once.
            WKSessionMobile session = KleosApplication.getInstance().getUserSession();
            if (session != null) {
                connection.setRequestProperty("SessionID", String.valueOf(session.getSessionID()));
            }
            try (OutputStream out = connection.getOutputStream()) {
                // Writing the body sends the request; getResponseCode below waits for the reply.
                out.write(body);
            }
            // A 401 is recorded only when a session id was actually sent, so handleError can log
            // in again once. The call still fails below, because 401 is not 200.
            if (session != null && connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                lostSession = session;
            }
            // Any status but 200 counts as a refusal, including other 2xx codes such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // getErrorStream can be null when the server sent no body; an empty array then
                // makes refusal fall back to the status.
                InputStream error = connection.getErrorStream();
                throw new IOException(refusal(connection.getResponseCode(), error == null ? new byte[0] : readAll(error)));
            }
            // The success body is read in full; readAll closes the stream.
            return readAll(connection.getInputStream());
        } finally {
            // Runs on success and on every throw, so no connection is left open.
            connection.disconnect();
        }
    }

    /**
     * The server's Message of a refusal, or its status.
     */
    private static String refusal(int status, byte[] reply) {
        try {
            // Example: a body of {"Message":"Session expired"} gives that text. A body that is not
            // JSON, JSON that is not an object, or a Message that is JSON null makes a Gson call
            // throw a RuntimeException, which is caught below. An absent Message skips the return.
            // Both paths end in a text such as HTTP 500.
            JsonElement message = JsonParser.parseString(new String(reply, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("Message");
            if (message != null) {
                return message.getAsString();
            }
        } catch (RuntimeException e) {
            // not a JSON refusal: the status tells what happened
        }
        return "HTTP " + status;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Closes the stream it is given in every case, so callers hand over ownership.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; the buffer only sets the chunk size, not a
            // limit on the total.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Dates on the wire: "/Date(epoch ms + zone)/" (Const.FORMAT_DATE_SERVER), e.g.
     * "/Date(1234567890000+0100)/". The milliseconds are the instant; the zone is the device's
     * offset at that instant when writing, and only informative when reading.
     */
    static class ServerDateAdapter extends TypeAdapter<Date> {

        /**
         * Group 1 is the millisecond count and may be negative for instants before 1970; group 2
         * is the optional offset, such as +0100, and may be absent.
         */
        private static final Pattern PARTS = Pattern.compile("^/Date\\((-?\\d+)([+-]\\d{4})?\\)/$");

        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            if (date == null) {
                // A null Date is written as JSON null, not as a date string.
                out.nullValue();
                return;
            }
            // A new SimpleDateFormat is made for each date, because that class is not thread-safe
            // and requests may run on several threads. The pattern Z gives the offset as a sign
            // followed by four digits.
            out.value(String.format(Const.FORMAT_DATE_SERVER, date.getTime(), new SimpleDateFormat("Z").format(date)));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                // The JSON null has to be consumed with nextNull before returning, or the reader
                // would be left positioned on it.
                in.nextNull();
                return null;
            }
            String text = in.nextString();
            Matcher parts = PARTS.matcher(text);
            // The text must match both Const.REGEXP_PARSE_DATE_SERVER and PARTS. Failing either
            // throws JsonParseException, which parse turns into IOException.
            if (!text.matches(Const.REGEXP_PARSE_DATE_SERVER) || !parts.matches()) {
                throw new JsonParseException("Not a server date: " + text);
            }
            // Only group 1 is used, so /Date(1234567890000+0100)/ and /Date(1234567890000-0500)/
            // give the same instant, 1234567890000 ms after the epoch.
            return new Date(Long.parseLong(parts.group(1)));
        }
    }

    // ---- the server's enumerations ----

    public enum WKSortOrder {
        /**
         * Carries no number of its own, unlike the enums below. Gson writes an enum as its
         * constant name unless told otherwise, so renaming a constant changes what any serialized
         * field sends.
         */
        WKSortOrderNone, WKSortOrderAsending, WKSortOrderDescending
    }

    public enum WKOperationType {
        /**
         * This number is what saveTask, saveAppointment and saveActivity send, read through
         * getValue.
         */
        WKOperationTypeInsert(1), WKOperationTypeUpdate(2), WKOperationTypeDelete(3);

        private final int value;

        WKOperationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WKContactType {
        /**
         * Sent by name() in getIdentitiesByCaseAndType.
         */
        WKContactTypeParty, WKContactTypeOfficeMember
    }

    public enum WKTypeTaskCategory {
        /**
         * The numbers 1 and 2 are fixed per constant, so adding or reordering constants does not
         * change them.
         */
        WKTypeTask(1), WKTypeDeadline(2);

        private final int value;

        WKTypeTaskCategory(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WKActivityBillingStatus {
        /**
         * Only one status is listed, so a number the server uses for any other status has no
         * constant here.
         */
        WKActivityBillingStatusBilled(1);

        private final int value;

        WKActivityBillingStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BillingCategoryKind {
        /**
         * The numbers 1 to 3 are set explicitly and do not depend on declaration order.
         */
        WKBillingCategoryKindTimeBased(1), BillingCategoryKindUnitBased(2), WKBillingCategoryKindFlat(3);

        private final int value;

        BillingCategoryKind(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BillingItemKind {
        /**
         * 0 is the None kind, which toBillingItemKind also returns for any number that is not
         * listed.
         */
        WKBillingItemKindNone(0), WKBillingItemKindFee(1), WKBillingItemKindExpense(2);

        private final int value;

        BillingItemKind(int value) {
            this.value = value;
        }

        /**
         * The kind with that number; an unknown or missing number is None, never null.
         */
        public static BillingItemKind toBillingItemKind(Integer kind) {
            // A linear scan over values(); the null check comes before kind is unboxed, so null
            // never throws. Examples: 2 gives Expense, while 7 and null both give None.
            for (BillingItemKind k : values()) {
                if (kind != null && k.value == kind) {
                    return k;
                }
            }
            return WKBillingItemKindNone;
        }
    }
}
