/*
 * Maps an appointment between its Gson-bound JSON fields and the RealmAppointment stored locally,
 * in both directions. Gson fills the public fields from a server response. toRealmObject then
 * copies them into a fresh RealmAppointment, and fromRealmObject rebuilds an instance from a
 * stored one. Participants travel as WKContact objects and are converted one at a time through
 * WKContact's own toRealmObject and fromRealmObject. The two directions are not symmetric: each
 * copies its own subset of fields, so a value that goes into Realm is not always read back out.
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
 * Boxed fields stay null when the JSON omits them, and toRealmObject uses that to tell an absent
 * value from a zero. The primitive boolean fields read as false when absent and cannot make that
 * distinction.
 */
public class WKMobAppointmentDO implements CacheableResponse<RealmAppointment> {
    @Expose
    public Date OriginDate;

    @Expose
    public Integer Duration;

    @Expose
    public Date EndDateTime;

    @Expose
    public String Type;

    @Expose
    public Long CaseID;

    @Expose
    public Date EndTime;

    @Expose
    public boolean IsHearing;

    @Expose
    public String Location;

    @Expose
    public Long TypeCategoryID;

    @Expose
    public List<HeaderSummaryItem> HeaderSummary;

    @Expose
    public Long StatusID;

    @Expose
    public Date StartTime;

    @Expose
    public String CaseName;

    @Expose
    public boolean HasOriginDate;

    @Expose
    public Long TypeID;

    @Expose
    public String CaseReference;

    @Expose
    public Integer BackColorB;

    @Expose
    public String Status;

    @Expose
    public Integer BackColorR;

    @Expose
    public Integer BackColorG;

    @Expose
    public Long ColorID;

    @Expose
    public String OwnerLastName;

    @Expose
    public String ReminderValue;

    @Expose
    public String OwnerMiddleName;

    @Expose
    public Integer BackColorRGB;

    @Expose
    public boolean FullDay;

    /**
     * With deserialize = false, Gson under Expose filtering does not read this list from JSON,
     * though it still writes it when serializing. After parsing, it is therefore the empty list
     * from this initializer unless code fills it.
     */
    @Expose(deserialize = false)
    public List<WKContact> Partecipants = new ArrayList<>();

    @Expose
    public String Reminder;

    @Expose
    public boolean DisplayAsPrivate;

    @Expose
    public String Subject;

    @Expose
    public Integer Scope;

    @Expose
    public boolean HasStatusID;

    @Expose
    public String CourtName;

    @Expose
    public String OwnerFirstName;

    @Expose
    public String CourtOrder;

    @Expose
    public String InstructorJudge;

    @Expose
    public Date StartDateTime;

    @Expose
    public String CourtCaseNumber;

    @Expose
    public String Description;

    @Expose
    public Long ID;

    @Expose
    public String OwnerIdentityFirstName;

    @Expose
    public String Owner;

    @Expose
    public String OwnerIdentityMiddleName;

    @Expose
    public String OwnerIdentityLastName;

    @Expose
    public String PartecipantIDs;

    @Expose
    public Long OwnerID;

    @Expose
    public boolean HasCourtOrder;

    @Expose
    public String Field_Title;

    @Expose
    public String Field_Description;

    @Expose
    public String Field_Details;

    @Expose
    public String Field_Type;

    @Expose
    public String Field_RG;


    @Expose
    public String Field_Info;

    /**
     * Builds a new RealmAppointment on every call and does not persist it; the caller receives the
     * unsaved object.
     */
    @Override
    public RealmAppointment toRealmObject() {
        RealmAppointment realmAppointment = new RealmAppointment ();
        // ID and the six Field_ values are copied even when null, unlike most of what follows.
        realmAppointment.setId (ID);

        realmAppointment.setFieldTitle (Field_Title);
        realmAppointment.setFieldDescription (Field_Description);
        realmAppointment.setFieldDetails (Field_Details);
        realmAppointment.setFieldInfo (Field_Info);
        realmAppointment.setFieldType (Field_Type);
        realmAppointment.setFieldRG (Field_RG);


        // From here on, boxed and string values are copied only when non-null, so the
        // RealmAppointment keeps its constructor's value for any field the response left out. For
        // instance, a response without BackColorR never calls setBackColorR.
        if(BackColorR != null) {
            realmAppointment.setBackColorR (BackColorR);
        }

        if(BackColorB != null) {
            realmAppointment.setBackColorB (BackColorB);
        }
        if(BackColorG != null) {
            realmAppointment.setBackColorG (BackColorG);
        }
        if(BackColorRGB != null) {
            realmAppointment.setBackColorRGB (BackColorRGB);
        }

        if(CaseID != null) {
            realmAppointment.setCaseId (CaseID);
        }

        if(CaseName != null) {
            realmAppointment.setCaseName (CaseName);
        }

        if(CaseReference != null) {
            realmAppointment.setCaseReference (CaseReference);
        }

        if(ColorID != null) {
            realmAppointment.setColorId (ColorID);
        }

        if(CourtCaseNumber != null) {
            realmAppointment.setCourtCaseNumber (CourtCaseNumber);
        }

        if(CourtName != null) {
            realmAppointment.setCourtName (CourtName);
        }

        if(CourtOrder != null) {
            realmAppointment.setCourtOrder (CourtOrder);
        }

        if(Description != null) {
            realmAppointment.setDescription (Description);
        }



        if(EndDateTime != null) {
            realmAppointment.setEndDateTime (EndDateTime);
        }

        // Primitive booleans such as DisplayAsPrivate are always copied, so an omitted flag is
        // stored as false.
        realmAppointment.setDisplayAsPrivate (DisplayAsPrivate);

        if(Duration != null) {
            realmAppointment.setDuration (Duration);
        }

        if(EndTime != null) {
            realmAppointment.setEndTime (EndTime);
        }

        realmAppointment.setFullDay (FullDay);
        realmAppointment.setHasCourtOrder (HasCourtOrder);
        realmAppointment.setHasOriginDate (HasOriginDate);
        realmAppointment.setHasStatusID (HasStatusID);

        if(InstructorJudge != null) {
            realmAppointment.setInstructorJudge (InstructorJudge);
        }

        realmAppointment.setIsHearing (IsHearing);

        if(Location != null) {
            realmAppointment.setLocation (Location);
        }

        if(OriginDate != null) {
            realmAppointment.setOriginDate (OriginDate);
        }

        if(Owner != null) {
            realmAppointment.setOwner (Owner);
        }

        if(OwnerFirstName != null) {
            realmAppointment.setOwnerFirstName (OwnerFirstName);
        }

        if(OwnerID != null) {
            realmAppointment.setOwnerId (OwnerID);
        }

        if(OwnerLastName != null) {
            realmAppointment.setOwnerLastName (OwnerLastName);
        }
        if(OwnerMiddleName != null) {
            realmAppointment.setOwnerMiddleName (OwnerMiddleName);
        }
        if(OwnerIdentityFirstName != null) {
            realmAppointment.setOwnerIdentityFirstName (OwnerIdentityFirstName);
        }
        if(OwnerIdentityLastName != null) {
            realmAppointment.setOwnerIdentityLastName (OwnerIdentityLastName);
        }
        if(OwnerIdentityMiddleName != null) {
            realmAppointment.setOwnerIdentityMiddleName (OwnerIdentityMiddleName);
        }
        if(PartecipantIDs != null) {
            realmAppointment.setPartecipantIds (PartecipantIDs);
        }

        // Participants are converted only when the list has entries, so the empty list the field
        // starts as never reaches setPartecipants. Each WKContact becomes a RealmContact, and the
        // order is kept.
        if(Partecipants != null && Partecipants.size()>0) {
            RealmList<RealmContact> list = new RealmList<>();
            for(WKContact contact : Partecipants){
                list.add(contact.toRealmObject());
            }
            realmAppointment.setPartecipants (list);

        }

        if(Reminder != null) {
            realmAppointment.setReminder (Reminder);
        }

        if(ReminderValue != null) {
            realmAppointment.setReminderValue (ReminderValue);
        }

        if(Scope != null) {
            realmAppointment.setScope (Scope);
        }

        if(StartDateTime != null) {
            realmAppointment.setStartDateTime (StartDateTime);
        }

        if(Status != null) {
            realmAppointment.setStatus (Status);
        }

        if(StatusID != null) {
            realmAppointment.setStatusId (StatusID);
        }

        if(StartTime != null) {
            realmAppointment.setStartTime (StartTime);
        }

        if(Subject != null) {
            realmAppointment.setSubject (Subject);
        }
        if(Type != null) {
            realmAppointment.setType (Type);
        }
        if(TypeID != null) {
            realmAppointment.setTypeId (TypeID);
        }
        if(TypeCategoryID != null) {
            realmAppointment.setTypeCategoryId (TypeCategoryID);
        }


        return realmAppointment;

    }

    /**
     * Rebuilds an appointment from a stored RealmAppointment. With meeting ID 42, fromAgendaFlow
     * false yields ID 42 and true yields 0. Only a subset is read back: no colours, Duration,
     * StartTime, EndTime, IsHearing, DisplayAsPrivate, PartecipantIDs or TypeCategoryID.
     */
    public static WKMobAppointmentDO fromRealmObject(RealmAppointment meeting, boolean fromAgendaFlow){
        WKMobAppointmentDO wkMobAppointmentDO = new WKMobAppointmentDO();

        if(fromAgendaFlow) {
            // The agenda flow marks the ID with 0, not with null as the task converters do, so ID
            // is non-null on this branch.
            wkMobAppointmentDO.ID = 0l;
        } else {
            wkMobAppointmentDO.ID = meeting.getId();
        }

        // Id, date and number values are assigned directly, nulls included. String values sit
        // behind null checks, and a skipped assignment leaves the field at its default null as
        // well.
        wkMobAppointmentDO.CaseID = meeting.getCaseId();
        if(meeting.getCaseName()!=null)
        wkMobAppointmentDO.CaseName = meeting.getCaseName();
        if(meeting.getCaseReference()!=null)
        wkMobAppointmentDO.CaseReference = meeting.getCaseReference();
        wkMobAppointmentDO.ColorID = meeting.getColorId();
        if(meeting.getCourtCaseNumber()!=null)
        wkMobAppointmentDO.CourtCaseNumber = meeting.getCourtCaseNumber();
        if(meeting.getCourtName()!=null)
        wkMobAppointmentDO.CourtName = meeting.getCourtName();
        if(meeting.getCourtOrder()!=null)
        wkMobAppointmentDO.CourtOrder = meeting.getCourtOrder();
        if(meeting.getDescription()!=null)
        wkMobAppointmentDO.Description = meeting.getDescription();
        wkMobAppointmentDO.EndDateTime = meeting.getEndDateTime();
        wkMobAppointmentDO.FullDay = meeting.isFullDay();
        wkMobAppointmentDO.HasCourtOrder = meeting.isHasCourtOrder();
        wkMobAppointmentDO.HasOriginDate = meeting.isHasOriginDate();
        wkMobAppointmentDO.HasStatusID = meeting.isHasStatusID();

        if(meeting.getInstructorJudge()!=null)
        wkMobAppointmentDO.InstructorJudge = meeting.getInstructorJudge();

        if(meeting.getLocation()!=null)
        wkMobAppointmentDO.Location = meeting.getLocation();

        wkMobAppointmentDO.OriginDate = meeting.getOriginDate();
        if(meeting.getOwner()!=null)
        wkMobAppointmentDO.Owner = meeting.getOwner();
        if(meeting.getOwnerFirstName()!=null)
        wkMobAppointmentDO.OwnerFirstName = meeting.getOwnerFirstName();
        wkMobAppointmentDO.OwnerID = meeting.getOwnerId();
        if(meeting.getOwnerLastName()!=null)
        wkMobAppointmentDO.OwnerLastName = meeting.getOwnerLastName();
        if(meeting.getOwnerMiddleName()!=null)
        wkMobAppointmentDO.OwnerMiddleName = meeting.getOwnerMiddleName();
        // A null participant list leaves Partecipants as the empty list from the field
        // initializer. Otherwise each RealmContact is converted through WKContact.fromRealmObject
        // into a new list, in the same order.
        if(meeting.getPartecipants()!=null){
            List<WKContact> wkContacts = new ArrayList<>();
            for(RealmContact realmContact : meeting.getPartecipants()){
                wkContacts.add(WKContact.fromRealmObject(realmContact));
            }
            wkMobAppointmentDO.Partecipants = wkContacts;
        }
        if(meeting.getReminder()!=null)
        wkMobAppointmentDO.Reminder = meeting.getReminder();
        if(meeting.getReminderValue()!=null)
        wkMobAppointmentDO.ReminderValue = meeting.getReminderValue();
        wkMobAppointmentDO.Scope = meeting.getScope();
        wkMobAppointmentDO.StartDateTime = meeting.getStartDateTime();
        if(meeting.getStatus()!=null)
        wkMobAppointmentDO.Status = meeting.getStatus();
        wkMobAppointmentDO.StatusID = meeting.getStatusId();
        if(meeting.getSubject()!=null)
        wkMobAppointmentDO.Subject = meeting.getSubject();
        if(meeting.getType()!=null){
            wkMobAppointmentDO.Type = meeting.getType();
        }
        wkMobAppointmentDO.TypeID = meeting.getTypeId();

        // Field_RG is the only Field_ value carried back; the other five stay null.
        if(meeting.getFieldRG()!=null){
            wkMobAppointmentDO.Field_RG = meeting.getFieldRG();
        }

        return wkMobAppointmentDO;
    }

}
