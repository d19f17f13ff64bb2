/*
 * Case search with text filters, three sort orders and inherited paging, built through one of
 * three constructors.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.google.gson.annotations.Expose;

public class PojoGetCasesParams extends BaseParams{

    @Expose public String referenceDescription;
    @Expose public int typeID;
    @Expose public String partyName;
    @Expose public boolean includeArchived;
    @Expose public KleoService.WKSortOrder referenceSort;
    @Expose public KleoService.WKSortOrder nameSort;
    @Expose public KleoService.WKSortOrder descriptionSort;
    @Expose public String courtCaseNumber;



    /**
     * Leaves every field null, 0 or false, paging included.
     */
    public PojoGetCasesParams() {

    }

    /**
     * Sets only the text filters, the type and the paging; the sort orders stay null,
     * includeArchived stays false, and empty strings are kept as given.
     */
    public PojoGetCasesParams(String referenceDescription, int typeID, String partyName, int pageNumber, int itemsPerPage) {
        this.referenceDescription = referenceDescription;
        this.typeID = typeID;
        this.partyName = partyName;
        this.pageNumber = pageNumber;
        this.itemsPerPage = itemsPerPage;
    }

    public PojoGetCasesParams(String reference, int typeID, String party, boolean includeArchived, KleoService.WKSortOrder referenceSort,
                              KleoService.WKSortOrder nameSort, KleoService.WKSortOrder descriptionSort, String courtCaseNo,
                              int pageNumber, int itemsPerPage) {
        // Turns an empty string into null so the key can be dropped when Gson skips nulls; for
        // example, reference "" becomes null, " " is sent as is, and null stays null.
        this.referenceDescription = "".equals(reference) ? null : reference;
        this.typeID = typeID;
        this.partyName = "".equals(party) ? null : party;
        this.includeArchived = includeArchived;
        this.referenceSort = referenceSort;
        this.nameSort = nameSort;
        this.descriptionSort = descriptionSort;
        // courtCaseNo follows the same empty-to-null rule as reference and party.
        this.courtCaseNumber = "".equals(courtCaseNo) ? null : courtCaseNo;
        this.pageNumber = pageNumber;
        this.itemsPerPage = itemsPerPage;
    }

}   // End of "PojoGetCasesParams" class
