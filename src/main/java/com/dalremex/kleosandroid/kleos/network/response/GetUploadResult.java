package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO used for parsing server response.
 */
public class GetUploadResult {

    /**
     * Reads the "Content" key as a plain string, with no wrapper object around it.
     */
    @Expose
    @SerializedName("Content")
    public String result;
}
