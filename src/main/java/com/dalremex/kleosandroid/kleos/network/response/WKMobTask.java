/*
 * Maps a task between its Gson-bound JSON fields and a RealmTask, merging into an existing object
 * rather than making a plain copy. toRealmObject(RealmTask) stores the given RealmTask in a
 * private field, then writes each non-null response value into it. Values the response omits
 * therefore keep what the RealmTask already held. fromRealmObject goes the other way: it copies
 * stored values into a new instance and clears the ID for the agenda flow.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

public class WKMobTask implements CacheableResponse<RealmTask> {
    @Expose
    public Long StatusID;

    @Expose
    public List<HeaderSummaryItem> HeaderSummary;

    @Expose
    public Date DueDate;

    @Expose
    public Long CaseID;

    @Expose
    public String CaseName;

    @Expose
    public Long OwnerGroupID;

    @Expose
    public Long TypeID;

    @Expose
    public Long ID;

    @Expose
    public String Description;

    @Expose
    public String Owner;

    @Expose
    public Boolean IsLinkedTask;

    @Expose
    public String OwnerLastName;

    @Expose
    public String OwnerMiddleName;

    @Expose
    public String OwnerFirstName;

    @Expose
    public String CaseReference;

    @Expose
    public Long OwnerID;

    @Expose
    public String Status;

    @Expose
    public String OwnerGroupName;

    @Expose
    public String Subject;

    @Expose
    public String Type;

    @Expose
    public String Location;

    @Expose
    public Long ColorID;

    private RealmTask realmTask;

    /**
     * Precondition: realmTask must already be set through the one-argument overload, because this
     * method writes into that field and creates nothing. It returns the same instance it updated.
     * For example, a stored task with CaseName "A" and a response whose CaseName is null keeps
     * "A".
     */
    @Override
    public RealmTask toRealmObject() {
        if(ID!=null) {
            realmTask.setId (ID);
        }
        if(CaseID!=null) {
            realmTask.setCaseId (CaseID);
        }
        if(CaseName!=null) {
            realmTask.setCaseName (CaseName);
        }
        if(CaseReference!=null) {
            realmTask.setCaseReference (CaseReference);
        }
        if(ColorID!=null) {
            realmTask.setColorId (ColorID);
        }
        if(Description!=null) {
            realmTask.setDescription (Description);
        }

        if(DueDate!=null) {
            realmTask.setDueDate (DueDate);
        }

        // Like the other fields, IsLinkedTask is skipped when null.
        if(IsLinkedTask!=null) {
            realmTask.setIsLinkedTask (IsLinkedTask);
        }

        if(Location!=null) {
            realmTask.setLocation (Location);
        }

        if(Owner!=null) {
            realmTask.setOwner (Owner);
        }
        if(OwnerFirstName!=null) {
            realmTask.setOwnerFirstName (OwnerFirstName);
        }
        if(OwnerGroupID!=null) {
            realmTask.setOwnerGroupId (OwnerGroupID);
        }
        if(OwnerGroupName!=null) {
            realmTask.setOwnerGroupName (OwnerGroupName);
        }
        if(OwnerID!=null) {
            realmTask.setOwnerId (OwnerID);
        }
        if(OwnerLastName!=null) {
            realmTask.setOwnerLastName (OwnerLastName);
        }
        if(OwnerMiddleName!=null) {
            realmTask.setOwnerMiddleName (OwnerMiddleName);
        }
        if(Status!=null) {
            realmTask.setStatus (Status);
        }
        if(StatusID!=null) {
            realmTask.setStatusId (StatusID);
        }
        if(Subject!=null) {
            realmTask.setSubject (Subject);
        }
        if(Type!=null) {
            realmTask.setType (Type);
        }
        if(TypeID!=null) {
            realmTask.setTypeId (TypeID);
        }

        return realmTask;
    }

    /**
     * This is the merge entry point. Pointing the field at the caller's RealmTask first is what
     * lets the no-argument method fill it, and the caller gets back the same object it passed in.
     */
    public RealmTask toRealmObject(RealmTask realmTask) {
        this.realmTask = realmTask;
        return toRealmObject ();
    }

    /**
     * With fromAgendaFlow true, ID is left null; otherwise it takes the stored ID. Every other
     * value is assigned directly, nulls included, and IsLinkedTask and HeaderSummary are not read
     * back.
     */
    public static WKMobTask fromRealmObject(RealmTask realmTask, boolean fromAgendaFlow) {
        WKMobTask wkMobTask = new WKMobTask();
        if(!fromAgendaFlow){
            wkMobTask.ID = realmTask.getId ();
        } else {
            wkMobTask.ID = null;
        }
        wkMobTask.CaseID = realmTask.getCaseId ();
        wkMobTask.CaseName = realmTask.getCaseName ();
        wkMobTask.CaseReference = realmTask.getCaseReference ();
        wkMobTask.ColorID = realmTask.getColorId ();
        wkMobTask.Description = realmTask.getDescription ();
        wkMobTask.DueDate = realmTask.getDueDate ();
        wkMobTask.Location = realmTask.getLocation ();
        wkMobTask.Owner = realmTask.getOwner ();
        wkMobTask.OwnerFirstName = realmTask.getOwnerFirstName ();
        wkMobTask.OwnerGroupID = realmTask.getOwnerGroupId ();
        wkMobTask.OwnerGroupName = realmTask.getOwnerGroupName ();
        wkMobTask.OwnerID = realmTask.getOwnerId ();
        wkMobTask.OwnerLastName = realmTask.getOwnerLastName ();
        wkMobTask.OwnerMiddleName = realmTask.getOwnerMiddleName ();
        wkMobTask.Status = realmTask.getStatus ();

        wkMobTask.StatusID = realmTask.getStatusId ();
        wkMobTask.Subject = realmTask.getSubject ();
        wkMobTask.Type = realmTask.getType ();
        wkMobTask.TypeID = realmTask.getTypeId ();
        return wkMobTask;
    }
}
