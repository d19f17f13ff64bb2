/*
 * Converts a task between its Gson-bound JSON fields and a RealmTask, carrying more display data
 * than WKMobTask: Field_ labels, a colour split into R, G and B, and a category ID. toRealmObject
 * builds a fresh RealmTask rather than merging into a stored one. fromRealmObject rebuilds an
 * instance from storage and clears the ID for the agenda flow.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.google.gson.annotations.Expose;

import java.util.Date;

public class WKMobTaskDO implements CacheableResponse<RealmTask> {
    @Expose
    public Long CaseID;

    @Expose
    public String CaseName;

    @Expose
    public Long OwnerGroupID;

    @Expose
    public String Type;

    @Expose
    public Long TypeID;

    @Expose
    public Long ID;

    @Expose
    public String CaseReference;

    @Expose
    public Integer BackColorR;

    @Expose
    public Integer BackColorB;

    @Expose
    public String Description;

    @Expose
    public Long CategoryID;

    @Expose
    public String OwnerFirstName;

    @Expose
    public String Field_Title;

    @Expose
    public String Field_Description;

    @Expose
    public Date DueDate;

    @Expose
    public String OwnerLastName;

    @Expose
    public String OwnerMiddleName;

    @Expose
    public Integer BackColorG;

    @Expose
    public String Owner;

    @Expose
    public String OwnerGroupName;

    @Expose
    public Long OwnerID;

    @Expose
    public Long ColorID;

    @Expose
    public String Field_Details;

    @Expose
    public String Subject;

    @Expose
    public String Status;

    @Expose
    public Long StatusID;

    @Expose
    public String Location;

    @Expose
    public String Field_Type;

    @Expose
    public String Field_Info;

    @Expose
    public String Field_RG;


    /**
     * Creates a new RealmTask on each call. Long, Integer and Field_ values are passed only when
     * non-null, so the RealmTask keeps its own value for any that are missing. ID and the
     * remaining String and Date values are passed as they are, nulls included.
     */
    @Override
    public RealmTask toRealmObject() {
        RealmTask task = new RealmTask();
        task.setId (ID);
        task.setCaseReference (CaseReference);
        if(ColorID!=null) {
            task.setColorId (ColorID);
        }
        task.setCaseName (CaseName);
        task.setDescription (Description);

        if(Field_Title!=null) {
            task.setFieldTitle (Field_Title);
        }
        if(Field_Description!=null) {
            task.setFieldDescription (Field_Description);
        }
        if(Field_Type!=null) {
            task.setFieldType (Field_Type);
        }
        if(Field_Details!=null) {
            task.setFieldDetails (Field_Details);
        }
        if(Field_Info!=null) {
            task.setFieldInfo (Field_Info);
        }
        // Each colour channel is set on its own. A response with BackColorR and BackColorG but no
        // BackColorB therefore sets only the first two.
        if(BackColorR!=null) {
            task.setBackColorR(BackColorR);
        }
        if(BackColorG!=null) {
            task.setBackColorG(BackColorG);
        }
        if(BackColorB!=null) {
            task.setBackColorB(BackColorB);
        }
        if(CaseID!=null) {
            task.setCaseId (CaseID);
        }
        task.setDueDate(DueDate);
        task.setOwner(Owner);
        task.setOwnerFirstName(OwnerFirstName);
        task.setOwnerGroupName(OwnerGroupName);
        if(OwnerID!=null) {
            task.setOwnerId(OwnerID);
        }
        task.setOwnerLastName(OwnerLastName);
        task.setOwnerMiddleName(OwnerMiddleName);
        task.setStatus(Status);
        task.setSubject(Subject);
        task.setType(Type);
        if(TypeID!=null)
        {
            task.setTypeId(TypeID);
        }
        if(StatusID!=null) {
            task.setStatusId(StatusID);
        }
        task.setLocation(Location);
        if(OwnerGroupID!=null)
        {
            task.setOwnerGroupId(OwnerGroupID);
        }
        if(Field_RG!=null){
            task.setFieldRG(Field_RG);
        }






        return task;
    }

    /**
     * ID is null when fromAgendaFlow is true and the stored ID otherwise. The reverse copy covers
     * the identity, case, owner, status, type, subject, location and due date values. It skips the
     * Field_ labels, colour channels and CategoryID, so these are null in the rebuilt instance.
     */
    public static WKMobTaskDO fromRealmObject(RealmTask realmTask, boolean fromAgendaFlow){
        WKMobTaskDO wkMobTaskDO = new WKMobTaskDO();

        if(!fromAgendaFlow){
            wkMobTaskDO.ID = realmTask.getId ();
        } else {
            wkMobTaskDO.ID = null;
        }
        wkMobTaskDO.Type = realmTask.getType ();
        wkMobTaskDO.TypeID = realmTask.getTypeId ();

        wkMobTaskDO.CaseID = realmTask.getCaseId ();
        wkMobTaskDO.CaseName = realmTask.getCaseName ();
        wkMobTaskDO.CaseReference = realmTask.getCaseReference ();

        wkMobTaskDO.Description = realmTask.getDescription ();
        wkMobTaskDO.Status = realmTask.getStatus ();
        wkMobTaskDO.StatusID = realmTask.getStatusId ();
        wkMobTaskDO.ColorID = realmTask.getColorId ();
        wkMobTaskDO.DueDate = realmTask.getDueDate ();
        wkMobTaskDO.Owner = realmTask.getOwner ();
        wkMobTaskDO.OwnerFirstName = realmTask.getOwnerFirstName ();
        wkMobTaskDO.OwnerLastName = realmTask.getOwnerLastName ();
        wkMobTaskDO.OwnerMiddleName = realmTask.getOwnerMiddleName ();
        wkMobTaskDO.OwnerGroupName = realmTask.getOwnerGroupName ();
        wkMobTaskDO.OwnerGroupID = realmTask.getOwnerGroupId ();

        wkMobTaskDO.OwnerID = realmTask.getOwnerId ();
        wkMobTaskDO.Subject = realmTask.getSubject ();
        wkMobTaskDO.Location = realmTask.getLocation ();

        return wkMobTaskDO;
    }
}
