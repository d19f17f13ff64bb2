/*
 * Adds version numbers, file name and stream id, mapped from capitalized JSON keys by
 * @SerializedName; toRealmObject is inherited, so these four fields never reach the cache.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WKDocument extends WKDocumentDO {

    @Expose @SerializedName("MajorVersion")
    public long majorVersion;
    @Expose @SerializedName("MinorVersion")
    public long minorVersion;
    @Expose @SerializedName("FileName")
    public String fileName;
    @Expose @SerializedName("StreamGuid")
    public String streamGuid;
}
