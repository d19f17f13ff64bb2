/*
 * Contact search by a single name string, with last-name and first-name sort orders plus inherited
 * paging.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.google.gson.annotations.Expose;

public class PojoGetContactParams extends BaseParams {

    @Expose
    public String nameOrLastname;
    @Expose
    public KleoService.WKSortOrder lastNameSort;
    @Expose
    public KleoService.WKSortOrder firstNameSort;


    public PojoGetContactParams() {

    }

    /**
     * Neither constructor sets paging, so pageNumber and itemsPerPage stay 0 until they are
     * assigned directly.
     */
    public PojoGetContactParams(String nameOrLastname, KleoService.WKSortOrder lastNameSort, KleoService.WKSortOrder firstNameSort) {
        this.nameOrLastname = nameOrLastname;
        this.lastNameSort = lastNameSort;
        this.firstNameSort = firstNameSort;
    }


}   // End of "PojoGetContactParams" class
