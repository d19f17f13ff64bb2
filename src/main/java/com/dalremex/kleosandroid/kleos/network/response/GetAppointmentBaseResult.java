package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for get Appointment basic data request.
 */
public class GetAppointmentBaseResult {
    /**
     * Unwraps the GetAppointmentBaseDataResult key; result is null if that key is missing.
     */
    @Expose
    @SerializedName("GetAppointmentBaseDataResult")
    public GetAppointmentBaseDataResult result;
}
