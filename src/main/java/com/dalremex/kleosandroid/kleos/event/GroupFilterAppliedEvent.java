/*
 * Carries one group id, as a long in a mutable public field.
 */
package com.dalremex.kleosandroid.kleos.event;

public class GroupFilterAppliedEvent {

    public long groupId;

    public GroupFilterAppliedEvent(long groupId) {
        this.groupId = groupId;
    }
}
