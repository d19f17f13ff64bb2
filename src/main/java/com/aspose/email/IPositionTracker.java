/*
 * Declares getters for start and end plus a position setter.
 */
package com.aspose.email;

interface IPositionTracker
{
    int getEnd();

    void setPosition(int value);

    int getStart();
}
