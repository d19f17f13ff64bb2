/*
 * Refers to one style in the owner's target by its index and moves values between the owner's
 * SparseValueTable and that style. writeValue queues single values in the table, and finish drains
 * the table into the style. Because extract resets the table, writes made after finish start a new
 * collection. Copies and equality use only the owner reference and the index.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class ItemRef extends Struct {

    private BaseProcessor owner;
    private int index;

    ItemRef(BaseProcessor owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private boolean sameAs(ItemRef y) {
        return ObjectUtils.areEqual(y.owner, owner)
                && y.index == index;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((ItemRef) o);
    }

    /**
     * Moves the values collected in the owner's table into the referenced style.
     */
    void finish() {
        // The single-element arrays act as out parameters for extract, which may put new objects
        // in them.
        NodeChild[][] entries = {owner.target().styles[index].children};
        CharFlags[] properties = {owner.target().styles[index].content};
        ParaFlags[] flags = {owner.target().styles[index].info};
        owner.valueTable.extract(entries, properties, flags);
        // The new children array replaces the old one, while content and info are copied into the
        // style's existing objects.
        owner.target().styles[index].children = entries[0];
        properties[0].copyTo(owner.target().styles[index].content);
        flags[0].copyTo(owner.target().styles[index].info);
    }

    /**
     * Write value
     */
    void writeValue(int sprm, Attributes val) {
        // Every write goes to the bucket with key 0, where the table sums a numeric value already
        // stored for the same sprm.
        owner.valueTable.setAt(0, sprm, val.copy());
    }

    /**
     * Shallow: the copy refers to the same owner object.
     */
    public void copyTo(ItemRef y) {
        y.owner = owner;
        y.index = index;
    }

    public ItemRef copy() {
        ItemRef y = new ItemRef();
        copyTo(y);
        return y;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object o) {
        if (ObjectUtils.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof ItemRef)) {
            return false;
        }
        return this.sameAs((ItemRef) o);
    }

    /**
     * Default constructor for structure ItemRef.
     */
    public ItemRef() {
    }


}
