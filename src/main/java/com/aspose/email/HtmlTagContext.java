/*
 * Holds state for one HTML element and lets its attributes be enumerated through
 * AttributeCollection. Each open and push call bumps an 8-bit generation counter. Enumerator
 * positions pack that generation together with an attribute index, so every HtmlTagLocation
 * carries both. push records the attribute count and character range, and open resets the flags
 * for a new element.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

import java.util.Iterator;

abstract class HtmlTagContext
{
    // Nested types
    static class AttributeCollection extends Struct implements java.lang.Iterable
    {
        public static class Enumerator extends Struct implements IDisposable, java.util.Iterator
        {

            private HtmlTagContext owner;

            private int index;
            public Enumerator()
            {
            }

            Enumerator(HtmlTagContext owner)
            {
                this.owner = owner;
                // Starts before the first attribute, tagged with the owner's current generation.
                this.index = HtmlTagContext.packIndex(this.owner.generation, -1);
            }

            private boolean sameAs(Enumerator obj)
            {
                return ObjectUtils.areEqual(obj.owner, this.owner) && obj.index == this.index;
            }

            public static boolean equals(Enumerator a, Enumerator b)
            {
                return a.equals(b);
            }

            @Override
            public Enumerator Clone()
            {
                Enumerator vs = new Enumerator();
                this.CloneTo(vs);
                return vs;
            }

            @Override
            public void CloneTo(Object dest)
            {
                CloneTo((Enumerator)dest);
            }

            public void CloneTo(Enumerator dest)
            {
                dest.owner = this.owner;
                dest.index = this.index;
            }

            @Override
            public Object clone()
            {
                return Clone();
            }

            @Override
            public void dispose()
            {
            }

            @Override
            public boolean equals(Object obj)
            {
                if (ObjectUtils.referenceEquals(null, obj))
                    return false;
                if (ObjectUtils.referenceEquals(this, obj))
                    return true;
                if (!(obj instanceof Enumerator))
                    return false;
                return this.sameAs((Enumerator)obj);
            }

            /**
             * Advances on its own: each call that finds the index below count moves one step and
             * reports whether the new index is in range, so next only reads it. Example: with
             * count 2, calls return true, true, then false, and later calls stay false without
             * moving.
             */
            @Override
            public boolean hasNext()
            {
                int t = unpackIndex(this.index);
                if (t < this.owner.count)
                {
                    this.index++;
                    return unpackIndex(this.index) < this.owner.count;
                }
                return false;
            }

            @Override
            public HtmlTagLocation next()
            {
                // The packed index still carries the generation taken at construction or reset.
                return new HtmlTagLocation(this.owner, this.index);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            /**
             * Reads the owner's generation again, picking up any open or push since construction.
             */
            public void reset()
            {
                this.index = HtmlTagContext.packIndex(this.owner.generation, -1);
            }
        }


        private HtmlTagContext owner;

        public AttributeCollection()
        {
        }

        private void checkOwner()
        {
            // A default-constructed collection has no owner and cannot be iterated.
            if (this.owner == null)
                throw new IllegalStateException();
        }

        private boolean sameOwner(AttributeCollection obj)
        {
            return ObjectUtils.areEqual(obj.owner, this.owner);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            copyTo((AttributeCollection)dest);
        }

        public AttributeCollection copy()
        {
            AttributeCollection result = new AttributeCollection();
            this.copyTo(result);
            return result;
        }

        public void copyTo(AttributeCollection dest)
        {
            dest.owner = this.owner;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;
            if (ObjectUtils.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof AttributeCollection))
                return false;
            return this.sameOwner((AttributeCollection)obj);
        }

        @Override
        public Iterator iterator() {
            this.checkOwner();
            return new AttributeCollection.Enumerator(this.owner);
        }

    }

    // Packs the generation into the top byte and index + 1 into the lower bytes.
    static int packIndex(byte generation, int index)
    {
        // Example: generation 3 and index 5 give 0x03000006; index -1 leaves only the generation
        // bits, so unpackIndex returns -1. Generation 255 makes the result negative, which the
        // mask in unpackIndex still handles.
        return ((generation & 0xff) << 24) + (index + 1);
    }
    static int unpackIndex(int val)
    {
        // Drops the generation byte and undoes the + 1.
        return (val & 0x00ffffff)-1;
    }
    // Fields
    private byte generation;
    private int count;
    private boolean flagged;

    private HtmlElement info = new HtmlElement();
    private boolean selfClosing;
    private boolean endPending;
    private boolean hasContent;

    private boolean root;

    private CharRange attributes = new CharRange();

    private int depth;

    private boolean dirty;

    // Methods
    void clearDirty()
    {
        this.dirty = false;
    }

    void push(boolean flagged, int index, CharRange attributes)
    {
        // The limit keeps index + 1 within the 24 low bits used by packIndex.
        if (index >= 0xffffff)
            throw new EmailRuntimeException();

        this.flagged = flagged;
        attributes.copyTo(this.attributes);
        this.count = index;
        // The byte cast wraps generation 255 back to 0.
        this.generation = (byte)((generation & 0xff) + 1);
        this.dirty = true;
    }

    void open(boolean root, HtmlElement element, boolean isBlock)
    {
        this.root = root;
        this.flagged = false;
        this.info = element;
        // Block elements start at depth 2 and others at 0; only non-root elements start with an
        // end pending.
        this.depth = isBlock ? 2 : 0;
        this.hasContent = false;
        this.selfClosing = false;
        this.endPending = !this.root;
        this.generation = (byte)((generation & 0xff) + 1);
    }

    // Properties
    boolean isEndPending()
    {
        return this.endPending;
    }

    boolean isSelfClosing()
    {
        return this.selfClosing;
    }

    boolean hasContentFlag()
    {
        return this.hasContent;
    }
}
