/*
 * A copyable handle that pairs a PieceTable with an index into its lists array. Its accessors read
 * that list's entries, and addRef and release maintain the list's reference count. Copies share
 * the same table. Two handles are equal when they hold an equal table and the same index, so two
 * handles to one list compare equal.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class DirectoryEntryHandle extends Struct
{

    public DirectoryEntryHandle()
    {
    }

    DirectoryEntryHandle(PieceTable table, int index)
    {
        this.table = table;
        this.index = index;
    }

    private boolean sameTarget(DirectoryEntryHandle d)
    {
        return com.aspose.email.ms.System.ObjectUtils.areEqual(d.table, this.table) && d.index == this.index;

    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object onto)
    {
        this.copyTo((DirectoryEntryHandle) onto);
    }

    Attributes getEntry()
    {
        // Builds a fresh Attributes from the constant 4 and the handle's own index instead of
        // reading the table.
        return new Attributes((byte) 4, index);
    }

    Attributes getEntryAt(int index)
    {
        return table.lists[this.index].entries[index];
    }

    public void copyTo(DirectoryEntryHandle d)
    {
        d.table = this.table;
        d.index = this.index;
    }

    int getIndex()
    {
        return index;
    }

    FontHandle getValueAt(int index)
    {
        // Looks up the entry at the given position in this list, then asks the table for its font.
        return table.fontOf(table.lists[this.index].entries[index]);
    }

    int getEntryCount()
    {
        return table.lists[index].entries.length;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * Increases the reference counter unless it is pinned at {@code Integer.MAX_VALUE}.
     */
    void addRef()
    {
        // A count of Integer.MAX_VALUE marks a pinned list whose count never changes.
        if (table.lists[index].refCount != Integer.MAX_VALUE)
        {
            table.lists[index].refCount++;
        }
    }

    /**
     * Decreases the reference counter; when it reaches zero the table receives
     * a copy of this handle. The handle is invalidated afterwards.
     */
    void release()
    {
        // The short-circuit keeps pinned lists from being decremented. The copy is taken before
        // index is cleared, so the table receives the live index.
        if ((table.lists[this.index].refCount != Integer.MAX_VALUE) && --table.lists[this.index].refCount == 0)
        {
            table.restoreList(this.copy());
        }

        // After this, any accessor that indexes table.lists uses -1 and throws, so a released
        // handle must not be reused.
        index = -1;
    }

    @Override
    public boolean equals(Object o)
    {
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o))
        {
            return false;
        }
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o))
        {
            return true;
        }
        if (!(o instanceof DirectoryEntryHandle))
        {
            return false;
        }
        return sameTarget((DirectoryEntryHandle) o);
    }

    PieceTable table;
    int index;

    public DirectoryEntryHandle copy()
    {
        DirectoryEntryHandle a = new DirectoryEntryHandle();
        copyTo(a);
        return a;
    }
}
