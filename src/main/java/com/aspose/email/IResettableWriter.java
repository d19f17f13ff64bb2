/*
 * Declares push, dispatch and pending-walk operations for resettable writers.
 */
package com.aspose.email;

interface IResettableWriter
{
    void pushCurrent();

    void dispatchEvent();

    boolean pendingWalk();
}
