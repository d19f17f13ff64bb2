/*
 * Holds the lookup lists the task base data call returns: owners, task types, statuses, colours
 * and groups, each keyed by its field name.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * POJO used for parsing server response.
 */
public class GetTaskBaseDataResult {

    @Expose
    public List<Owner> Owners;

    @Expose
    public List<TaskType> TaskTypes;

    @Expose
    public List<TaskStatus> Statuses;

    @Expose
    public List<Color> Colors;

    @Expose
    public List<Group> Groups;
}
