/*
 * Paging fields shared by request subclasses; both ints stay 0 unless they are set.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public abstract class BaseParams {
    @Expose
    public int pageNumber;
    @Expose
    public int itemsPerPage;
}
