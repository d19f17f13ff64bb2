/*
 * Carries one calendar appointment as exchanged in JSON, including its participant contacts, and
 * converts it to and from RealmAppointment for the local cache. toRealmObject fills a new
 * RealmAppointment, copying boxed fields only when present and turning each WKContact participant
 * into a RealmContact. fromRealmObject goes the other way, can zero the ID, and converts each
 * cached participant through WKContact.fromRealmObject. The two directions cover different fields,
 * so values such as the colours, status text, scope and the Field_* set do not survive a round
 * trip through the cache.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.google.gson.annotations.Expose;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Most numeric fields are boxed Integer or Long, so a key absent from the JSON stays null and can
 * be told apart from an explicit 0; the boolean flags are primitives and default to false.
 */
public class WKMobAppointment implements CacheableResponse<RealmAppointment> {

    @Expose public Integer BackColorB;
    @Expose public Integer BackColorG;
    @Expose public Integer BackColorR;
    @Expose public Integer BackColorRGB;
    @Expose public String CaseName;
    @Expose public String CaseReference;
    @Expose public String CourtCaseNumber;
    @Expose public String CourtName;
    @Expose public String CourtOrder;
    @Expose public String Description;
    @Expose public Date EndDateTime;
    @Expose public Date StartDateTime;
    @Expose public Date EndTime;
    @Expose public Date StartTime;
    @Expose public String InstructorJudge;
    @Expose public String Location;
    @Expose public String Owner;
    @Expose public String OwnerFirstName;
    @Expose public String OwnerLastName;
    @Expose public String OwnerMiddleName;
    @Expose public String Status;
    @Expose public String Subject;
    @Expose public String Type;
    @Expose public Long ID;
    @Expose public Long CaseID;
    @Expose public Long ColorID;
    @Expose public Long OwnerID;
    @Expose public Long StatusID;
    @Expose public Long TypeCategoryID;
    @Expose public Long TypeID;
    /**
     * PartecipantIDs is kept as one string and copied verbatim; nothing here parses it or checks
     * it against Partecipants.
     */
    @Expose public String PartecipantIDs;
    /**
     * Starts as an empty list, so an object whose JSON lacks this key still has a list. An
     * explicit JSON null replaces it with null, which is why toRealmObject checks for null.
     */
    @Expose public List<WKContact> Partecipants = new ArrayList<>();
    @Expose public boolean HasCourtOrder;
    @Expose public boolean HasOriginDate;
    @Expose public boolean HasStatusID;
    @Expose public boolean IsHearing;
    @Expose public String OwnerIdentityFirstName;
    @Expose public String OwnerIdentityLastName;
    @Expose public String OwnerIdentityMiddleName;
    @Expose public boolean DisplayAsPrivate;
    @Expose public String Reminder;
    @Expose public String ReminderValue;
    @Expose public boolean FullDay;
    @Expose public Integer Duration;
    @Expose public Date OriginDate;
    @Expose public Integer Scope;
    @Expose public String Field_Title;
    @Expose public String Field_Description;
    @Expose public String Field_Type;
    @Expose public String Field_Details;
    @Expose public String Field_Info;
    /**
     * HeaderSummary is deserialized, but neither conversion reads it.
     */
    @Expose public List<HeaderSummaryItem> HeaderSummary;

    /**
     * The realmAppointment argument must be non-null. With notSaveId true the ID becomes 0 instead
     * of the stored id: a stored 42 yields ID 0, while false yields 42. Only some fields are
     * copied back. The colours, CourtCaseNumber, CourtName, EndTime, StartTime, Duration, Scope,
     * Status, TypeCategoryID, the owner identity names, PartecipantIDs, InstructorJudge,
     * IsHearing, DisplayAsPrivate and the Field_* values stay at their defaults.
     */
    public static WKMobAppointment fromRealmObject(RealmAppointment realmAppointment, boolean notSaveId) {
        WKMobAppointment wkMobApp = new WKMobAppointment();

        if(notSaveId) {
            wkMobApp.ID = 0l;
        } else {
            wkMobApp.ID = realmAppointment.getId();
        }
        wkMobApp.CaseID = realmAppointment.getCaseId();
        wkMobApp.CaseName = realmAppointment.getCaseName();
        wkMobApp.CaseReference = realmAppointment.getCaseReference();
        wkMobApp.ColorID = realmAppointment.getColorId();
        wkMobApp.CourtOrder = realmAppointment.getCourtOrder();
        wkMobApp.Description = realmAppointment.getDescription();
        wkMobApp.EndDateTime = realmAppointment.getEndDateTime();
        wkMobApp.FullDay = realmAppointment.isFullDay();
        wkMobApp.HasCourtOrder = realmAppointment.isHasCourtOrder();
        wkMobApp.HasOriginDate = realmAppointment.isHasOriginDate();
        wkMobApp.HasStatusID = realmAppointment.isHasStatusID();
        wkMobApp.Location = realmAppointment.getLocation();
        wkMobApp.OriginDate = realmAppointment.getOriginDate();
        wkMobApp.Owner = realmAppointment.getOwner();
        wkMobApp.OwnerFirstName = realmAppointment.getOwnerFirstName();
        wkMobApp.OwnerID = realmAppointment.getOwnerId();
        wkMobApp.OwnerLastName = realmAppointment.getOwnerLastName();
        wkMobApp.OwnerMiddleName = realmAppointment.getOwnerMiddleName();
        // Participants are replaced only when the cached list exists; otherwise the initial empty
        // list stays. Each RealmContact goes through WKContact.fromRealmObject, so its empty
        // strings become null. For example, three stored participants yield a list of three
        // WKContacts.
        if(realmAppointment.getPartecipants() != null) {
            List<WKContact> contactList = new ArrayList<>();
            for (RealmContact realmContact : realmAppointment.getPartecipants()) {
                contactList.add(WKContact.fromRealmObject(realmContact));
            }
            wkMobApp.Partecipants = contactList;
        }
        wkMobApp.Reminder = realmAppointment.getReminder();
        wkMobApp.ReminderValue = realmAppointment.getReminderValue();
        wkMobApp.StartDateTime = realmAppointment.getStartDateTime();
        wkMobApp.StatusID = realmAppointment.getStatusId();
        wkMobApp.Subject = realmAppointment.getSubject();
        wkMobApp.Type = realmAppointment.getType();
        wkMobApp.TypeID = realmAppointment.getTypeId();

        return wkMobApp;
    }

    /**
     * Builds a new, unmanaged RealmAppointment. ID and every Field_* value except Field_Title are
     * set unconditionally. Field_Title and HeaderSummary are not copied at all.
     */
    @Override
    public RealmAppointment toRealmObject() {
        RealmAppointment realmAppointment = new RealmAppointment();

        realmAppointment.setId(ID);
        realmAppointment.setFieldDescription(Field_Description);
        realmAppointment.setFieldDetails(Field_Details);
        realmAppointment.setFieldInfo(Field_Info);
        realmAppointment.setFieldType(Field_Type);

        // Each boxed field is copied only when non-null, so a value missing from the JSON leaves
        // whatever new RealmAppointment() started with.
        if(BackColorR != null) realmAppointment.setBackColorR(BackColorR);
        if(BackColorB != null) realmAppointment.setBackColorB(BackColorB);
        if(BackColorG != null) realmAppointment.setBackColorG(BackColorG);
        if(BackColorRGB != null) realmAppointment.setBackColorRGB(BackColorRGB);
        if(CaseID != null) realmAppointment.setCaseId(CaseID);
        if(CaseName != null) realmAppointment.setCaseName(CaseName);
        if(CaseReference != null) realmAppointment.setCaseReference(CaseReference);
        if(ColorID != null) realmAppointment.setColorId(ColorID);
        if(CourtCaseNumber != null) realmAppointment.setCourtCaseNumber(CourtCaseNumber);
        if(CourtName != null) realmAppointment.setCourtName(CourtName);
        if(CourtOrder != null) realmAppointment.setCourtOrder(CourtOrder);
        if(Description != null) realmAppointment.setDescription(Description);
        if(EndDateTime != null) realmAppointment.setEndDateTime(EndDateTime);
        // Primitive booleans have no null state and are always written, so a key missing from the
        // JSON arrives here as false.
        realmAppointment.setDisplayAsPrivate(DisplayAsPrivate);
        if(Duration != null) realmAppointment.setDuration(Duration);
        if(EndTime != null) realmAppointment.setEndTime(EndTime);
        realmAppointment.setFullDay(FullDay);
        realmAppointment.setHasCourtOrder(HasCourtOrder);
        realmAppointment.setHasOriginDate(HasOriginDate);
        realmAppointment.setHasStatusID(HasStatusID);
        if(InstructorJudge != null) realmAppointment.setInstructorJudge(InstructorJudge);
        realmAppointment.setIsHearing(IsHearing);
        if(Location != null) realmAppointment.setLocation(Location);
        if(OriginDate != null) realmAppointment.setOriginDate(OriginDate);
        if(Owner != null) realmAppointment.setOwner(Owner);
        if(OwnerFirstName != null) realmAppointment.setOwnerFirstName(OwnerFirstName);
        if(OwnerID != null) realmAppointment.setOwnerId(OwnerID);
        if(OwnerLastName != null) realmAppointment.setOwnerLastName(OwnerLastName);
        if(OwnerMiddleName != null) realmAppointment.setOwnerMiddleName(OwnerMiddleName);
        if(OwnerIdentityFirstName != null) realmAppointment.setOwnerIdentityFirstName(OwnerIdentityFirstName);
        if(OwnerIdentityLastName != null) realmAppointment.setOwnerIdentityLastName(OwnerIdentityLastName);
        if(OwnerIdentityMiddleName != null) realmAppointment.setOwnerIdentityMiddleName(OwnerIdentityMiddleName);
        if(PartecipantIDs != null) realmAppointment.setPartecipantIds(PartecipantIDs);
        // A non-null list, even an empty one, replaces the participants with a new RealmList built
        // from each WKContact's toRealmObject. For example, two JSON participants yield two new
        // unmanaged RealmContacts. A null list leaves the participants unset.
        if(Partecipants != null) {
            RealmList<RealmContact> contactList = new RealmList<>();
            for (WKContact wkContact : Partecipants) {
                contactList.add(wkContact.toRealmObject());
            }
            realmAppointment.setPartecipants(contactList);
        }
        if(Reminder != null) realmAppointment.setReminder(Reminder);
        if(ReminderValue != null) realmAppointment.setReminderValue(ReminderValue);
        if(Scope != null) realmAppointment.setScope(Scope);
        if(StartDateTime != null) realmAppointment.setStartDateTime(StartDateTime);
        if(Status != null) realmAppointment.setStatus(Status);
        if(StatusID != null) realmAppointment.setStatusId(StatusID);
        if(StartTime != null) realmAppointment.setStartTime(StartTime);
        if(Subject != null) realmAppointment.setSubject(Subject);
        if(Type != null) realmAppointment.setType(Type);
        if(TypeID != null) realmAppointment.setTypeId(TypeID);
        if(TypeCategoryID != null) realmAppointment.setTypeCategoryId(TypeCategoryID);

        return realmAppointment;
    }
}
