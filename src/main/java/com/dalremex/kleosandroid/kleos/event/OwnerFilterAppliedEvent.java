/*
 * Carries one owner id, as a long in a mutable public field.
 */
package com.dalremex.kleosandroid.kleos.event;

public class OwnerFilterAppliedEvent {

    public long ownerId;

    public OwnerFilterAppliedEvent(long ownerId) {
        this.ownerId = ownerId;
    }
}
