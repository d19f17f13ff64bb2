/*
 * Stand-in for the law-office back end (not the real server): the actions the stand-in server
 * answers, each computed from the Store. See StandInServer for the protocol.
 */
package standin.server;

import static standin.server.Store.array;
import static standin.server.Store.bool;
import static standin.server.Store.cents;
import static standin.server.Store.dates;
import static standin.server.Store.dbl;
import static standin.server.Store.idIn;
import static standin.server.Store.idIs;
import static standin.server.Store.ids;
import static standin.server.Store.millis;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;
import static standin.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * One handler per action name. A handler gets the request and returns the payload that the
 * server wraps under the action's reply key, or, for the unwrapped actions, the whole reply
 * (a JSON object, or the bytes of a download).
 */
final class Actions {

    /** BillingItemType / BillingItem CategoryKind values: the KleoService enum must use them. */
    static final int TIME_BASED = 1, UNIT_BASED = 2, FLAT = 3;
    /** WKActivityBillingStatus value of a billed activity (0 = not billed). */
    static final int BILLED = 1;

    /** A request refused with an HTTP status and a message. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** What a handler gets: the request body (plus query parameters), its raw bytes, the user. */
    record Call(JsonObject req, byte[] raw, JsonObject user, long sessionId) {
        long ideId() {
            return num(user, "IdeID");
        }
    }

    private interface Handler {
        Object handle(Call c);
    }

    private record Action(String replyKey, boolean open, Handler handler) {
    }

    private final Store db;
    private final String baseUrl;
    private final Map<String, Action> actions = new HashMap<>();

    Actions(Store db, String baseUrl) {
        this.db = db;
        this.baseUrl = baseUrl;
        register();
    }

    /**
     * Runs an action: unknown action 404, no valid session 401 (except the open actions
     * GetConfigurations, Token, Login). Returns the JSON reply or the bytes of a download.
     */
    Object run(String name, JsonObject req, byte[] raw, String sessionHeader) {
        Action a = actions.get(name);
        if (a == null) {
            throw new Refusal(404, "Unknown action: " + name);
        }
        long sid = sessionHeader == null || !sessionHeader.trim().matches("\\d+") ? 0 : Long.parseLong(sessionHeader.trim());
        JsonObject user = db.sessions.get(sid);
        if (user == null && !a.open) {
            throw new Refusal(401, "No valid session: sign in with Login and send its SessionID header.");
        }
        Object out = a.handler.handle(new Call(req, raw, user, sid));
        if (a.replyKey == null) {
            return out;
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add(a.replyKey, out == null ? JsonNull.INSTANCE : (JsonElement) out);
        return wrapped;
    }

    private void on(String name, Handler h) {
        actions.put(name, new Action(name + "Result", false, h));
    }

    private void register() {
        actions.put("GetConfigurations", new Action("GetConfigurationsResult", true, this::configuration));
        actions.put("Token", new Action(null, true, this::token));
        actions.put("Login", new Action("LoginResult", true, this::login));
        on("Logout", c -> new JsonPrimitive(db.sessions.remove(c.sessionId) != null));
        on("GetUserAuthorizations", this::authorizations);
        actions.put("StartPageData", new Action("GetStartPageDataResult", false, this::startPage));

        on("GetCaseTypes", c -> all("CaseTypes"));
        for (String name : new String[] {"GetCasesSortable", "GetCases", "SearchCase"}) {
            on(name, this::cases);
        }
        on("GetLRUCases", c -> array(lastCases(c.user, 50)));
        on("GetCase", this::getCase);
        for (String name : new String[] {"GetIdentitiesSortable", "GetIdentities"}) {
            on(name, c -> list("Contacts", c.req, text(c.req, "nameOrLastname", "FirstName", "LastName"), "LastName",
                    "lastNameSort:LastName", "firstNameSort:FirstName"));
        }
        on("GetIdentitiesByCase", this::caseMembers);

        on("GetTaskBaseData", c -> base("Owners", owners(), "TaskTypes", all("TaskTypes"),
                "Statuses", all("TaskStatuses"), "Colors", all("Colors"), "Groups", all("Groups")));
        for (String name : new String[] {"GetTasksFromSearch", "GetTasks", "GetTasksSortable"}) {
            on(name, this::tasks);
        }
        actions.put("GetTaskByCase", new Action("GetTasksByCaseResult", false,
                c -> list("Tasks", c.req, ofCase(c.req), "DueDate")));
        on("GetTask", c -> single("Tasks", found("Tasks", c.req, "taskID")));
        on("SaveTask", c -> new JsonPrimitive(saveTask(obj(c.req, "task"))));
        on("DeleteTask", c -> new JsonPrimitive(db.remove("Tasks", num(c.req, "taskID"))));

        on("GetAppointmentBaseData", c -> base("ActivateHearingDetails", db.settings.get("ActivateHearingDetails"),
                "ActivityStatuses", all("ActivityStatuses"), "AppointmentTypes", all("AppointmentTypes"),
                "Colors", all("Colors"), "Groups", all("Groups"), "ID", new JsonPrimitive(c.ideId()),
                "Owners", owners(), "Reminders", all("Reminders"),
                "WorkingDateEndTime", db.settings.get("WorkingDateEndTime"),
                "WorkingDateStartTime", db.settings.get("WorkingDateStartTime")));
        for (String name : new String[] {"GetAppointmentsFromSearch", "GetAppointments", "GetAppointmentsByOwner"}) {
            on(name, this::appointments);
        }
        on("GetAppointmentsByCase", c -> list("Appointments", c.req, ofCase(c.req), "StartDateTime"));
        on("GetAppointment", c -> appointment(found("Appointments", c.req, "appID")));
        on("SaveAppointment", c -> new JsonPrimitive(saveAppointment(appointmentArg(c.req))));
        on("DeleteAppointment", c -> new JsonPrimitive(db.remove("Appointments", num(c.req, "appID"))));
        on("CopyAppointmentToNewDate", this::copyAppointment);

        on("GetActivityBaseData", c -> base("ActivityTypes", all("ActivityTypes"),
                "BillingItemsTypes", all("BillingItemTypes"), "Owners", owners()));
        on("GetActivities", c -> list("Activities", c.req,
                dates(c.req, "startDate", "endDate", "RecordingDateTime", false)
                        .and(idIs(c.req, "ownerID", "OwnerID")).and(idIs(c.req, "caseID", "CaseID")),
                "-RecordingDateTime", "startDateSort:RecordingDateTime", "caseSort:CaseReference"));
        on("GetActivity", c -> out("Activities", found("Activities", c.req, "activityID")));
        on("GetBillingItemsByActivityType", this::defaultBillingItems);
        on("CalculateBillingItem", c -> out("Activities", activityArg(c.req)));
        on("SaveActivity", c -> new JsonPrimitive(saveActivity(obj(c.req, "activity"))));
        on("DeleteActivity", c -> new JsonPrimitive(db.remove("Activities", num(c.req, "activityID"))));

        on("GetDocuments", c -> list("Documents", c.req, idIs(c.req, "caseID", "CaseID")
                        .and(idIs(c.req, "assignedToID", "FollowUpOwnerID")).and(idIs(c.req, "createdByID", "CreatorID"))
                        .and(text(c.req, "nameOrDescription", "Name", "DocumentDescription", "FileName")),
                "-LastModificationDate", "docNameSort:Name", "lastModDateSort:LastModificationDate"));
        on("GetDocument", c -> out("Documents", found("Documents", c.req, "docID")));
        on("GetMobDocumentByFileName", c -> db.table("Documents").stream()
                .filter(d -> String.valueOf(str(d, "FileName")).equalsIgnoreCase(str(c.req, "filename")))
                .findFirst().map(d -> (JsonElement) out("Documents", d)).orElse(JsonNull.INSTANCE));
        actions.put("StreamUploadDocument", new Action(null, false, this::upload));
        on("UploadDocument", this::saveDocument);
        actions.put("StreamDownloadDocument", new Action(null, false, this::download));
        on("DeleteDocument", this::deleteDocument);
        on("GetFollowUpBaseData", c -> base("Owners", owners(), "Status", all("FollowUpStatuses"),
                "Actions", all("FollowUpActions"), "Priorities", all("FollowUpPriorities")));
        on("SaveFollowUp", c -> new JsonPrimitive(saveFollowUp(c)));
        actions.put("Geocode", new Action(null, false, this::geocode));
    }

    // ---- views: a stored record joined with the names, colours and amounts the app shows ----

    /** A copy of the record with its joined fields (internal "_" keys still present). */
    private JsonObject view(String table, JsonObject rec) {
        JsonObject v = rec.deepCopy();
        switch (table) {
            case "Contacts" -> {
                for (String k : new String[] {"ContactTelephone", "ContactMobilePhone", "Address", "ContactEmail", "ContactWebSite"}) {
                    if (str(v, k) == null) {
                        v.addProperty(k, "");
                    }
                }
            }
            case "Cases" -> {
                v.addProperty("Type", label("CaseTypes", num(v, "TypeID"), "Description"));
                v.addProperty("CaseReference", str(v, "Reference"));
                v.addProperty("_PartyNames", ids(v.get("_Parties")).stream()
                        .map(id -> names(new JsonObject(), id, "")).collect(Collectors.joining("\n")));
            }
            case "TaskTypes", "AppointmentTypes" -> color(v, num(v, "ColorID"));
            case "Tasks" -> {
                JsonObject type = db.byId("TaskTypes", num(v, "TypeID"));
                caseLink(v);
                v.addProperty("Owner", names(v, num(v, "OwnerID"), "Owner"));
                v.addProperty("Type", str(type, "Description"));
                v.addProperty("CategoryID", num(type, "TypeCategoryID"));
                v.addProperty("Status", label("TaskStatuses", num(v, "StatusID"), "Description"));
                v.addProperty("OwnerGroupName", label("Groups", num(v, "OwnerGroupID"), "GroupName"));
                color(v, num(v, "ColorID") > 0 ? num(v, "ColorID") : num(type, "ColorID"));
            }
            case "Appointments" -> {
                JsonObject type = db.byId("AppointmentTypes", num(v, "TypeID"));
                caseLink(v);
                v.addProperty("Owner", names(v, num(v, "OwnerID"), "Owner"));
                names(v, num(v, "OwnerID"), "OwnerIdentity");
                v.addProperty("Type", str(type, "Description"));
                v.addProperty("IsHearing", bool(type, "IsHearing"));
                v.addProperty("TypeCategoryID", num(type, "TypeCategoryID"));
                v.addProperty("Status", label("ActivityStatuses", num(v, "StatusID"), "Description"));
                color(v, num(v, "ColorID") > 0 ? num(v, "ColorID") : num(type, "ColorID"));
                v.add("StartTime", v.get("StartDateTime"));
                v.add("EndTime", v.get("EndDateTime"));
                Long start = millis(v.get("StartDateTime"));
                Long end = millis(v.get("EndDateTime"));
                v.addProperty("Duration", start == null || end == null ? 0 : (end - start) / 60000);
            }
            case "Activities" -> {
                caseLink(v);
                names(v, num(v, "OwnerID"), "Owner");
                v.addProperty("TypeName", label("ActivityTypes", num(v, "TypeID"), "Description"));
                if (millis(v.get("RecordingDateTime")) == null) {
                    v.addProperty("RecordingDateTime", Store.wireDate(System.currentTimeMillis()));
                }
                JsonArray items = new JsonArray();
                if (v.get("BillingItems") instanceof JsonArray given) {
                    given.forEach(i -> items.add(calculate(i.getAsJsonObject(), num(v, "OwnerID"))));
                }
                v.add("BillingItems", items);
            }
            case "Documents" -> {
                caseLink(v);
                names(v, num(v, "CreatorID"), "Creator");
                names(v, num(v, "FollowUpOwnerID"), "FollowUpOwner");
                String file = String.valueOf(str(v, "FileName"));
                v.addProperty("Extension", file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
            }
            default -> {
            }
        }
        return v;
    }

    /** The record as sent: joined, display fields set, internal keys dropped. */
    private JsonObject out(String table, JsonObject rec) {
        return db.decorate(table, view(table, rec));
    }

    /** A single record as sent, with its HeaderSummary. */
    private JsonObject single(String table, JsonObject rec) {
        JsonObject v = view(table, rec);
        JsonArray summary = db.headerSummary(table, v);
        db.decorate(table, v).add("HeaderSummary", summary);
        return v;
    }

    /** A table's rows filtered, sorted and paged as the request says (see Store.query). */
    private JsonArray list(String table, JsonObject req, Predicate<JsonObject> where, String defaultSort, String... sorts) {
        List<JsonObject> views = db.table(table).stream().map(r -> view(table, r)).collect(Collectors.toList());
        return array(Store.query(views, req, where, defaultSort, sorts).stream()
                .map(v -> db.decorate(table, v)).collect(Collectors.toList()));
    }

    private JsonArray all(String table) {
        return list(table, new JsonObject(), r -> true, "ID");
    }

    private static JsonObject base(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], (JsonElement) keyValues[i + 1]);
        }
        return o;
    }

    private String label(String table, long id, String field) {
        return str(db.byId(table, id), field);
    }

    private void caseLink(JsonObject v) {
        JsonObject c = db.byId("Cases", num(v, "CaseID"));
        v.addProperty("CaseName", str(c, "Name"));
        v.addProperty("CaseReference", str(c, "Reference"));
        v.addProperty("_RG", str(c, "CourtCaseNumber"));
    }

    /** Sets prefix+First/Middle/LastName from the contact with this id; returns the full name. */
    private String names(JsonObject v, long id, String prefix) {
        JsonObject p = db.byId("Contacts", id);
        for (String part : new String[] {"FirstName", "MiddleName", "LastName"}) {
            v.addProperty(prefix + part, str(p, part));
        }
        return p == null ? null : Store.fill("{FirstName} {MiddleName} {LastName}", p);
    }

    private void color(JsonObject v, long colorId) {
        JsonObject c = db.byId("Colors", colorId);
        int r = (int) num(c, "ColorR"), g = (int) num(c, "ColorG"), b = (int) num(c, "ColorB");
        v.addProperty("BackColorR", c == null ? 255 : r);
        v.addProperty("BackColorG", c == null ? 255 : g);
        v.addProperty("BackColorB", c == null ? 255 : b);
        v.addProperty("BackColorRGB", c == null ? 0xFFFFFF : (r << 16) | (g << 8) | b);
    }

    /** Office members (contacts marked "_Owner") as Owner records. */
    private JsonArray owners() {
        JsonArray out = new JsonArray();
        for (JsonObject p : db.table("Contacts")) {
            if (bool(p, "_Owner")) {
                JsonObject o = base("ID", p.get("ID"), "FirstName", p.get("FirstName"), "MiddleName", p.get("MiddleName"),
                        "LastName", p.get("LastName"), "IsActive", new JsonPrimitive(!p.has("IsActive") || bool(p, "IsActive")));
                o.addProperty("OwnerName", names(new JsonObject(), num(p, "ID"), ""));
                out.add(o);
            }
        }
        return out;
    }

    /** The stored record whose ID is the request's key (or "id"); 404 when there is none. */
    private JsonObject found(String table, JsonObject req, String key) {
        long id = req.has(key) ? num(req, key) : num(req, "id");
        JsonObject rec = db.byId(table, id);
        if (rec == null) {
            throw new Refusal(404, table + " " + id + " not found");
        }
        return rec;
    }

    private static Predicate<JsonObject> ofCase(JsonObject req) {
        return r -> num(r, "CaseID") == num(req, "caseID");
    }

    /** Rows whose owner (or owner group) is in one of the request's groups; none if no groups. */
    private Predicate<JsonObject> inGroups(JsonObject req, String groupField) {
        List<Long> groups = ids(req.get("groupsIDs"));
        List<Long> members = new ArrayList<>();
        for (long g : groups) {
            JsonObject group = db.byId("Groups", g);
            members.addAll(ids(group == null ? null : group.get("MembersIDs")));
        }
        return r -> groups.isEmpty() || members.contains(num(r, "OwnerID"))
                || (groupField != null && groups.contains(num(r, groupField)));
    }

    /** Merges a sent record into its table: ID null / 0 inserts, else updates; null if unknown. */
    private JsonObject save(String table, JsonObject sent) {
        long id = num(sent, "ID");
        JsonObject rec = id > 0 ? db.byId(table, id) : new JsonObject();
        if (rec == null) {
            return null;
        }
        if (id <= 0) {
            rec.addProperty("ID", db.nextId(table));
            db.table(table).add(rec);
        }
        sent.entrySet().stream().filter(e -> !e.getKey().equals("ID") && !e.getKey().equals("HeaderSummary")
                && !e.getKey().startsWith("_")).forEach(e -> rec.add(e.getKey(), e.getValue().deepCopy()));
        return rec;
    }

    // ---- sign-in, configuration, session ----

    private JsonObject configuration(Call c) {
        String office = find(c.req, "office");
        if (db.table("Users").stream().noneMatch(u -> String.valueOf(str(u, "Office")).equalsIgnoreCase(office))) {
            throw new Refusal(404, "Unknown office: " + office);
        }
        return base("Office", new JsonPrimitive(office), "Extension", c.req.has("extension") ? c.req.get("extension") : JsonNull.INSTANCE,
                "ServerUrl", new JsonPrimitive(baseUrl), "ServerStreamUrl", new JsonPrimitive(baseUrl));
    }

    /** The first value of a key (any case) anywhere in the request, or null. */
    private static String find(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
            String inner = e.getValue().isJsonObject() ? find(e.getValue().getAsJsonObject(), key) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The user the request's credentials name: user name (or "user@office.extension"), password,
     * and office and extension (or a site "office.extension"); a 401 refusal otherwise.
     */
    private JsonObject signIn(JsonObject req) {
        String user = String.valueOf(find(req, "username"));
        String site = find(req, "site");
        if (user.contains("@")) {
            site = user.substring(user.indexOf('@') + 1);
            user = user.substring(0, user.indexOf('@'));
        }
        String office = site != null ? site.split("\\.", 2)[0] : find(req, "office");
        String ext = site != null && site.contains(".") ? site.split("\\.", 2)[1] : find(req, "extension");
        for (JsonObject u : db.table("Users")) {
            if (user.equalsIgnoreCase(str(u, "UserName")) && String.valueOf(str(u, "_Password")).equals(find(req, "password"))
                    && String.valueOf(str(u, "Office")).equalsIgnoreCase(office)
                    && String.valueOf(str(u, "Extension")).equalsIgnoreCase(ext)) {
                return u;
            }
        }
        throw new Refusal(401, "Unknown office, user or password");
    }

    private JsonObject token(Call c) {
        JsonObject user;
        try {
            user = signIn(c.req);
        } catch (Refusal r) {
            throw new Refusal(400, "{\"error\":\"invalid_grant\",\"error_description\":\"" + r.getMessage() + "\"}");
        }
        long seconds = num(db.settings, "TokenLifetimeSeconds");
        return base("access_token", new JsonPrimitive(UUID.randomUUID().toString()), "token_type", new JsonPrimitive("bearer"),
                "expires_in", new JsonPrimitive(seconds), "userName", user.get("UserName"));
    }

    private JsonObject login(Call c) {
        JsonObject user = signIn(c.req);
        JsonObject session = new JsonObject();
        for (String k : new String[] {"IdeID", "UserName", "UICulture", "FormatCulture", "IdentityName", "Extension"}) {
            session.add(k, user.get(k));
        }
        session.addProperty("Site", str(user, "Office") + "." + str(user, "Extension"));
        String version = find(c.req, "ClientVersionNumber");
        if (version != null && compareVersions(version, str(db.settings, "MinClientVersion")) < 0) {
            session.addProperty("SessionID", -1);
            return session;
        }
        long id = ThreadLocalRandom.current().nextLong(100_000, Integer.MAX_VALUE);
        db.sessions.put(id, user);
        session.addProperty("SessionID", id);
        return session;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0,
                    i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private JsonObject authorizations(Call c) {
        JsonArray grants = new JsonArray();
        for (Map.Entry<String, JsonElement> g : obj(c.user, "_Grants").entrySet()) {
            grants.add(base("ID", new JsonPrimitive(grants.size() + 1), "ObjectID", new JsonPrimitive(g.getKey()),
                    "ItemKey", new JsonPrimitive(g.getKey()), "Denied", g.getValue()));
        }
        return base("ObjectTypeGrants", grants);
    }

    // ---- start page, cases, contacts ----

    private JsonObject startPage(Call c) {
        Predicate<JsonObject> mine = r -> num(r, "OwnerID") == c.ideId();
        JsonObject today = base("startDate", new JsonPrimitive(Store.wireDate(Store.dayStart(0))),
                "endDate", new JsonPrimitive(Store.wireDate(Store.dayStart(1))));
        JsonObject untilTonight = base("endDate", today.get("endDate"));
        JsonArray tasks = list("Tasks", untilTonight, mine.and(dates(untilTonight, "startDate", "endDate", "DueDate", true))
                .and(r -> !bool(db.byId("TaskStatuses", num(r, "StatusID")), "_Closed")), "DueDate");
        JsonArray appointments = list("Appointments", today,
                mine.and(dates(today, "startDate", "endDate", "StartDateTime", true)), "StartDateTime");
        long docs = db.table("Documents").stream()
                .filter(d -> num(d, "FollowUpOwnerID") == c.ideId() && num(d, "FollowUpStatus") == 1).count();
        long activities = db.table("Activities").stream()
                .filter(mine.and(dates(today, "startDate", "endDate", "RecordingDateTime", true))).count();
        return base("LastCases", array(lastCases(c.user, 5)), "Tasks", tasks, "Appointments", appointments,
                "DocsCount", new JsonPrimitive(docs), "ActivityCount", new JsonPrimitive(activities));
    }

    /** The user's most recently opened cases, newest first (kept in the user's "_LastCases"). */
    private List<JsonObject> lastCases(JsonObject user, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids(user.get("_LastCases"))) {
            JsonObject c = db.byId("Cases", id);
            if (c != null && out.size() < max) {
                out.add(out("Cases", c));
            }
        }
        return out;
    }

    private JsonArray cases(Call c) {
        JsonObject req = c.req;
        return list("Cases", req, text(req, "referenceDescription", "Reference", "Name", "Description")
                        .and(idIs(req, "typeID", "TypeID")).and(text(req, "courtCaseNumber", "CourtCaseNumber"))
                        .and(text(req, "partyName", "_PartyNames"))
                        .and(r -> bool(req, "includeArchived") || !bool(r, "Archived")),
                "Reference", "referenceSort:Reference", "nameSort:Name", "descriptionSort:Description");
    }

    /** GetCase: the case with its summary; also moves it to the front of the user's last cases. */
    private JsonObject getCase(Call c) {
        JsonObject rec = found("Cases", c.req, "caseID");
        List<Long> last = ids(c.user.get("_LastCases"));
        last.remove(num(rec, "ID"));
        last.add(0, num(rec, "ID"));
        JsonArray kept = new JsonArray();
        last.stream().limit(10).forEach(kept::add);
        c.user.add("_LastCases", kept);
        return single("Cases", rec);
    }

    /**
     * GetIdentitiesByCase {caseID, contactType, pageNumber, itemsPerPage}: the case's parties, or
     * its office members when contactType names WKContactTypeOfficeMember (or is 1).
     */
    private JsonArray caseMembers(Call c) {
        JsonObject rec = found("Cases", c.req, "caseID");
        String type = String.valueOf(str(c.req, "contactType")).toLowerCase();
        String key = type.contains("office") || type.equals("1") ? "_OfficeMembers" : "_Parties";
        List<JsonObject> members = new ArrayList<>();
        if (rec.get(key) instanceof JsonArray list) {
            for (JsonElement m : list) {
                JsonObject person = db.byId("Contacts", num(m.getAsJsonObject(), "ID"));
                if (person != null) {
                    JsonObject v = view("Contacts", person);
                    v.add("PartyTypeID", m.getAsJsonObject().get("PartyTypeID"));
                    v.add("PartyTypeName", m.getAsJsonObject().get("PartyTypeName"));
                    members.add(v);
                }
            }
        }
        return array(Store.query(members, c.req, r -> true, "PartyTypeName").stream()
                .map(v -> db.decorate("Contacts", v)).collect(Collectors.toList()));
    }

    // ---- tasks and appointments ----

    private JsonArray tasks(Call c) {
        JsonObject req = c.req;
        return list("Tasks", req, dates(req, "startDate", "endDate", "DueDate", false)
                        .and(text(req, "subjectDescription", "Subject", "Description"))
                        .and(idIs(req, "statusID", "StatusID")).and(idIs(req, "caseID", "CaseID"))
                        .and(idIn(req, "identityIDs", "OwnerID")).and(inGroups(req, "OwnerGroupID")),
                "DueDate", "dateSort:DueDate", "caseSort:CaseReference");
    }

    /** SaveTask: needs a known task type and a due date; a new task is not linked (IsLinkedTask false). */
    private boolean saveTask(JsonObject task) {
        JsonObject rec = task != null && db.byId("TaskTypes", num(task, "TypeID")) != null
                && millis(task.get("DueDate")) != null ? save("Tasks", task) : null;
        if (rec != null && !rec.has("IsLinkedTask")) {
            rec.addProperty("IsLinkedTask", false);
        }
        return rec != null;
    }

    private JsonArray appointments(Call c) {
        JsonObject req = c.req;
        long appType = num(req, "appType");
        return list("Appointments", req, dates(req, "startDate", "endDate", "StartDateTime", true)
                        .and(idIn(req, "identityIDs", "OwnerID")).and(inGroups(req, null))
                        .and(r -> appType == 0 || bool(r, "IsHearing") == (appType == 2)),
                "StartDateTime", "dateSort:StartDateTime");
    }

    /** GetAppointment: the appointment with its participants and summary. */
    private JsonObject appointment(JsonObject rec) {
        JsonObject v = single("Appointments", rec);
        JsonArray people = new JsonArray();
        for (long id : ids(rec.get("PartecipantIDs"))) {
            JsonObject p = db.byId("Contacts", id);
            if (p != null) {
                people.add(out("Contacts", p));
            }
        }
        v.add("Partecipants", people);
        return v;
    }

    /** The request's appointment ("appoinment", as the app spells it), participants as ids. */
    private static JsonObject appointmentArg(JsonObject req) {
        JsonObject a = obj(req, req.has("appoinment") ? "appoinment" : "appointment");
        if (a != null && a.has("Partecipants")) {
            a.addProperty("PartecipantIDs", ids(a.get("Partecipants")).stream().map(String::valueOf).collect(Collectors.joining(",")));
            a.remove("Partecipants");
        }
        return a;
    }

    private boolean saveAppointment(JsonObject a) {
        Long start = a == null ? null : millis(a.get("StartDateTime"));
        Long end = a == null ? null : millis(a.get("EndDateTime"));
        return start != null && end != null && end >= start
                && db.byId("AppointmentTypes", num(a, "TypeID")) != null && save("Appointments", a) != null;
    }

    /**
     * CopyAppointmentToNewDate: an unsaved copy (ID 0) of the stored appointment with the sent
     * values over it, with its summary. Not stored: the app inserts the copy itself through
     * SaveAppointment (CopyAppointmentFragment), so storing here would make it twice.
     */
    private JsonObject copyAppointment(Call c) {
        JsonObject sent = appointmentArg(c.req);
        JsonObject stored = sent == null ? null : db.byId("Appointments", num(sent, "ID"));
        if (stored == null) {
            throw new Refusal(404, "Appointment not found");
        }
        JsonObject copy = stored.deepCopy();
        sent.entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
        copy.addProperty("ID", 0);
        return appointment(copy);
    }

    // ---- activities and billing ----

    /**
     * Completes a billing item from its type: names and category, RateDefault from the type's
     * rate (or the owner's rate in "_OwnerRates"), Rate = the sent rate or the default, and
     * Amount: time-based minutes / 60 x rate, unit-based quantity x rate, flat the sent amount
     * (or the default); AmountDefault the same with the default rate. Rounded to cents.
     */
    private JsonObject calculate(JsonObject sent, long ownerId) {
        JsonObject item = sent.deepCopy();
        JsonObject type = db.byId("BillingItemTypes", num(item, "TypeID"));
        JsonObject ownerRates = obj(type, "_OwnerRates");
        double rateDefault = ownerRates != null && ownerRates.has(String.valueOf(ownerId))
                ? dbl(ownerRates, String.valueOf(ownerId)) : dbl(type, "_Rate");
        double rate = dbl(item, "Rate") > 0 ? dbl(item, "Rate") : rateDefault;
        double quantity = dbl(item, "Quantity");
        int kind = (int) num(type, "CategoryKind");
        for (String k : new String[] {"CategoryID", "CategoryKind", "CategoryName", "Kind"}) {
            item.add(k, type == null ? JsonNull.INSTANCE : type.get(k));
        }
        item.addProperty("TypeName", str(type, "Description"));
        if (str(item, "Description") == null || str(item, "Description").isBlank()) {
            item.addProperty("Description", str(type, "Description"));
        }
        if (!item.has("Billable")) {
            item.addProperty("Billable", !bool(type, "NotBillable"));
        }
        item.addProperty("Quantity", quantity);
        item.addProperty("Rate", cents(rate));
        item.addProperty("RateDefault", cents(rateDefault));
        item.addProperty("Amount", amount(kind, quantity, rate, dbl(item, "Amount") > 0 ? dbl(item, "Amount") : rateDefault));
        item.addProperty("AmountDefault", amount(kind, quantity, rateDefault, rateDefault));
        return item;
    }

    private static double amount(int kind, double quantity, double rate, double flat) {
        return cents(kind == TIME_BASED ? quantity / 60 * rate : kind == UNIT_BASED ? quantity * rate : flat);
    }

    private static JsonObject activityArg(JsonObject req) {
        JsonObject a = obj(req, "activity");
        if (a == null) {
            throw new Refusal(400, "No activity in the request");
        }
        return a;
    }

    /** GetBillingItemsByActivityType: the sent activity with its type's default billing items. */
    private JsonObject defaultBillingItems(Call c) {
        JsonObject a = activityArg(c.req).deepCopy();
        JsonObject type = db.byId("ActivityTypes", num(a, "TypeID"));
        JsonArray items = new JsonArray();
        if (type != null && type.get("_Items") instanceof JsonArray defaults) {
            defaults.forEach(i -> items.add(i.deepCopy()));
        }
        a.add("BillingItems", items);
        return out("Activities", a);
    }

    /**
     * SaveActivity: needs a known activity type; a billed activity can't be changed. New billing
     * items (ID null / 0) get ids; amounts are computed again whenever the activity is read.
     */
    private boolean saveActivity(JsonObject a) {
        JsonObject stored = a == null ? null : db.byId("Activities", num(a, "ID"));
        if (a == null || db.byId("ActivityTypes", num(a, "TypeID")) == null
                || (stored != null && num(stored, "BillingStatus") == BILLED)) {
            return false;
        }
        long next = 1;
        for (JsonObject r : db.table("Activities")) {
            for (JsonElement i : r.get("BillingItems") instanceof JsonArray l ? l : new JsonArray()) {
                next = Math.max(next, num(i.getAsJsonObject(), "ID") + 1);
            }
        }
        if (a.get("BillingItems") instanceof JsonArray items) {
            for (JsonElement i : items) {
                if (num(i.getAsJsonObject(), "ID") <= 0) {
                    i.getAsJsonObject().addProperty("ID", next++);
                }
            }
        }
        JsonObject rec = save("Activities", a);
        if (rec != null && !rec.has("Status")) {
            rec.addProperty("Status", label("ActivityStatuses", 1, "Description"));
        }
        return rec != null;
    }

    // ---- documents, streams, follow-up ----

    private JsonObject upload(Call c) {
        if (c.raw.length == 0) {
            throw new Refusal(400, "Empty upload");
        }
        String guid = UUID.randomUUID().toString();
        db.streams.put(guid, c.raw);
        return base("Content", new JsonPrimitive(guid));
    }

    private byte[] download(Call c) {
        String guid = str(c.req, "streamID");
        byte[] bytes = guid == null ? null : db.streams.get(guid);
        if (bytes == null) {
            throw new Refusal(404, "Unknown stream: " + guid);
        }
        if (num(c.req, "deleteAfterDownload") != 0
                && db.table("Documents").stream().noneMatch(d -> guid.equals(str(d, "StreamGuid")))) {
            db.streams.remove(guid);
        }
        return bytes;
    }

    /**
     * UploadDocument {doc, saveAsNew}: stores the uploaded stream (doc.StreamGuid) as a new
     * document (which needs a case) or as a new minor version of doc.ID; the size comes from
     * the bytes. Replies {Result, ID, Message}.
     */
    private JsonObject saveDocument(Call c) {
        JsonObject doc = obj(c.req, "doc");
        byte[] bytes = doc == null ? null : db.streams.get(str(doc, "StreamGuid"));
        boolean asNew = bool(c.req, "saveAsNew");
        String problem = bytes == null ? "The uploaded file was not found."
                : asNew && db.byId("Cases", num(doc, "CaseID")) == null ? "A new document needs a case."
                : !asNew && db.byId("Documents", num(doc, "ID")) == null ? "The document to update was not found." : null;
        JsonObject rec = null;
        if (problem == null) {
            if (asNew) {
                doc.addProperty("ID", 0);
            }
            JsonObject before = asNew ? null : db.byId("Documents", num(doc, "ID")).deepCopy();
            rec = save("Documents", doc);
            rec.addProperty("Size", bytes.length);
            rec.addProperty("LastModificationDate", Store.wireDate(System.currentTimeMillis()));
            rec.addProperty("MajorVersion", asNew ? 1 : num(before, "MajorVersion"));
            rec.addProperty("MinorVersion", asNew ? 0 : num(before, "MinorVersion") + 1);
            if (num(rec, "CreatorID") <= 0) {
                rec.addProperty("CreatorID", c.ideId());
            }
            followUpId(rec, c);
        }
        return base("Result", new JsonPrimitive(problem == null), "ID", new JsonPrimitive(rec == null ? 0 : num(rec, "ID")),
                "Message", new JsonPrimitive(problem == null ? "" : problem));
    }

    /** Gives a document that has a follow-up owner but no FollowUpID its new follow-up id. */
    private void followUpId(JsonObject doc, Call c) {
        if (num(doc, "FollowUpOwnerID") > 0 && num(doc, "FollowUpID") <= 0) {
            doc.addProperty("FollowUpID", db.table("Documents").stream().mapToLong(d -> num(d, "FollowUpID")).max().orElse(0) + 1);
            if (num(doc, "FollowUpCreatorID") <= 0) {
                doc.addProperty("FollowUpCreatorID", c.ideId());
            }
        }
    }

    private JsonPrimitive deleteDocument(Call c) {
        JsonObject doc = db.byId("Documents", num(c.req, "documentID"));
        if (doc != null) {
            db.streams.remove(str(doc, "StreamGuid"));
        }
        return new JsonPrimitive(doc != null && db.remove("Documents", num(doc, "ID")));
    }

    /** SaveFollowUp {doc}: copies the follow-up fields onto the stored document. */
    private boolean saveFollowUp(Call c) {
        JsonObject sent = obj(c.req, "doc");
        JsonObject doc = sent == null ? null : db.byId("Documents", num(sent, "ID"));
        if (doc == null) {
            return false;
        }
        for (String k : new String[] {"FollowUpOwnerID", "FollowUpActionID", "FollowUpPriority", "FollowUpStatus", "FollowUpNote", "FollowUpCreatorID"}) {
            if (sent.has(k)) {
                doc.add(k, sent.get(k).deepCopy());
            }
        }
        followUpId(doc, c);
        return true;
    }

    // ---- geocoding ----

    /** Geocode {address}: the place of the seed's "Places" table with that address, or none. */
    private JsonObject geocode(Call c) {
        String wanted = normalize(URLDecoder.decode(String.valueOf(find(c.req, "address")), StandardCharsets.UTF_8));
        JsonArray results = new JsonArray();
        for (JsonObject p : db.table("Places")) {
            // Only a seeded place whose address matches exactly is found, after both sides are
            // lowercased and each run of characters that are neither letters nor digits becomes
            // one space; the geocoding reply this copies also resolves partial or differently
            // written addresses.
            if (normalize(str(p, "Address")).equals(wanted)) {
                // Each result holds only formatted_address and geometry.location; the geocoding
                // reply this copies also carries fields such as address_components, place_id and
                // types.
                results.add(base("formatted_address", p.get("formatted_address"), "geometry",
                        base("location", base("lat", p.get("lat"), "lng", p.get("lng")))));
            }
        }
        // Only OK or ZERO_RESULTS is ever given here, while the geocoding service this copies can
        // also answer with statuses such as OVER_QUERY_LIMIT, REQUEST_DENIED or INVALID_REQUEST.
        return base("results", results, "status", new JsonPrimitive(results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    private static String normalize(String address) {
        return String.valueOf(address).toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
