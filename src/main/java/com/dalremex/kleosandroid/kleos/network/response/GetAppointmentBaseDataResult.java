/*
 * Holds the reference data sent with appointment base data: statuses, types, colors, groups,
 * owners, reminders, a hearing-details switch and the working-day start and end values.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Structure of serialized response.
 */
public class GetAppointmentBaseDataResult {
    @Expose
    public Boolean ActivateHearingDetails;
    /**
     * The lists start out empty. When Gson builds the object through the no-argument constructor,
     * a missing key leaves an empty list rather than null, while an explicit JSON null still sets
     * the field to null.
     */
    @Expose
    public List<ActivityStatus> ActivityStatuses = new ArrayList<ActivityStatus>();
    @Expose
    public List<AppointmentType> AppointmentTypes = new ArrayList<AppointmentType>();
    @Expose
    public List<Color> Colors = new ArrayList<Color>();
    @Expose
    public List<Group> Groups = new ArrayList<Group>();
    @Expose
    public Integer ID;
    @Expose
    public List<Owner> Owners = new ArrayList<Owner>();
    @Expose
    public List<Reminder> Reminders = new ArrayList<Reminder>();
    @Expose
    public Integer WorkingDateEndTime;
    @Expose
    public Integer WorkingDateStartTime;
}
