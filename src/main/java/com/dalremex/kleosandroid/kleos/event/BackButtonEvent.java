/*
 * Empty event type with no data, so subscribers can tell it apart only by its type.
 */
package com.dalremex.kleosandroid.kleos.event;

public class BackButtonEvent {
    public BackButtonEvent(){

    }
}
