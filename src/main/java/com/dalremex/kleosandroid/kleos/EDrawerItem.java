/*
 * Lists the drawer entries with integer positions 0 to 6, and converts between positions and items
 * through two switch statements rather than through the value field.
 */
package com.dalremex.kleosandroid.kleos;

public enum EDrawerItem
{
    HOME(0),
    CASES(1),
    CALENDAR(2),
    TASKS(3),
    ACTIVITIES(4),
    DOCUMENTS(5),
    CONTACTS(6);

    /**
     * Set by the constructor but read by neither conversion, so a new constant needs a case in
     * both switches as well as its value.
     */
    private int value;

    // private since this is an enum
    private EDrawerItem(int value)
    {
        this.value = value;
    }


    /**
     * Any int without a case, such as -1 or 7, returns HOME.
     */
    public static EDrawerItem valueFromInt(int value) {
        EDrawerItem result = HOME;

        switch (value)
        {
            case 0:
                result = HOME;
                break;
            case 1:
                result = CASES;
                break;
            case 2:
                result = CALENDAR;
                break;
            case 3:
                result = TASKS;
                break;
            case 4:
                result = ACTIVITIES;
                break;
            case 5:
                result = DOCUMENTS;
                break;
            case 6:
                result = CONTACTS;
                break;
        }

        return result;
    }

    public static int valueFromItem(EDrawerItem item) {

        int result = 0;

        // A null item makes this switch throw NullPointerException; the initial 0 is kept only for
        // a constant with no case.
        switch (item) {
            case HOME:
                result = 0;
                break;
            case CASES:
                result = 1;
                break;
            case CALENDAR:
                result = 2;
                break;
            case TASKS:
                result = 3;
                break;
            case ACTIVITIES:
                result = 4;
                break;
            case DOCUMENTS:
                result = 5;
                break;
            case CONTACTS:
                result = 6;
                break;
        }

        return result;
    }
}
