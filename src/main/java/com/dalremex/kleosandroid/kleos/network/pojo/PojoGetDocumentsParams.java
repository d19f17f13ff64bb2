/*
 * Document query with no constructor, and its paging comes from BaseParams. The id filters are
 * boxed Longs, so an unset filter stays null and can be left out of the JSON.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.google.gson.annotations.Expose;

public class PojoGetDocumentsParams extends BaseParams{

    @Expose public Long caseID;
    @Expose public Long assignedToID;
    @Expose public Long createdByID;
    @Expose public KleoService.WKSortOrder docNameSort;
    @Expose public KleoService.WKSortOrder lastModDateSort;
    @Expose public String nameOrDescription;


}
