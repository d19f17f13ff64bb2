/*
 * Accumulates property values in buckets ordered by ascending bucket key, then drains them as one
 * list sorted by the low 16 bits of each entry key. setAt, merge and mergeFrom each pick or create
 * a bucket with allocateSlot and store values through putProperty. extract produces the combined
 * result and then resets the table. A non-direct key is kept in the lowest-keyed bucket that
 * received it and nowhere else. merge and mergeFrom retain reference values through the owning
 * PieceTable, and putProperty releases them when they are dropped or replaced.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * Collects property entries in buckets that are kept sorted by key.
 */
class SparseValueTable extends Struct
{
	/**
	 * Union of the non-direct keys stored in any bucket; a clear bit lets putProperty and extract
	 * skip the bucket search, and extract copies it to the output flags.
	 */
	ParaFlags bits = new ParaFlags();
	
	/**
	 * Supplies the styles for mergeFrom and takes the retain and release calls for reference
	 * values.
	 */
	PieceTable owner;
	
	/**
	 * Buckets of entries; the first count of them are in use.
	 */
	private Bucket[] entries;
	
	/**
	 * Count of buckets in use.
	 */
	private int count;
	
	/**
	 * Index of the most recently used bucket, or -1.
	 */
	private int current;
	
	/**
	 * Total number of entries over all buckets.
	 */
	private int total;

	public SparseValueTable() {
	}
	
	/**
	 * current = -1 marks that no bucket exists yet, which allocateSlot relies on.
	 */
	SparseValueTable(PieceTable owner) {
		{
			this.owner = owner;
			bits = new ParaFlags();
			entries = null;
			count = 0;
			current = -1;
			total = 0;
		}
	}
	
	/**
	 * Returns the index of the bucket for key, creating it if needed so that buckets stay sorted
	 * by key, and records it in current. Example: with bucket keys [1, 5] and key 3, the backward
	 * scan stops at key 1, so slot becomes 1. A new bucket is built at index 2 and rotated into
	 * index 1, giving [1, 3, 5].
	 */
	private int allocateSlot(int key) {
		int slot = this.current;
		// This holds only for an empty table, because every call sets current and only reset
		// clears it, together with count.
		if (slot == -1) {
			slot = count;
			count++;
			growEntry(slot, key);
		} else if (entries[slot].key != key) {
			// find the first bucket whose key is not below the requested one
			for (slot = count - 1; slot >= 0; slot--) {
				if (entries[slot].key < key) 
					break;
			}
			slot++;
			if (slot == count || entries[slot].key != key) {
				// The new bucket is made at the end, possibly reusing a bucket object left by
				// reset, and then moved down into slot.
				growEntry(count, key);
				if (slot < count) {
					Bucket bucket = entries[count];
					for (int i = count - 1; i >= slot; i--) 
						entries[i + 1] = entries[i];
					entries[slot] = bucket;
				}
				count++;
			}
		}
		this.current = slot;
		return slot;
	}
	
	/**
	 * Searches the buckets in ascending order, only those whose flags hold key, and reports the
	 * first hit through bucketIndex and position. Each bucket's cursor remembers the spot after
	 * its last hit, so lookups in rising key order, as extract performs them, usually hit on the
	 * first try. On a miss position is -1 and bucketIndex equals count.
	 */
	private boolean findProperty(int key, int[] bucketIndex, int[] position) {
		bucketIndex[0] = 0;
		while (bucketIndex[0] < this.count) {
			Bucket bucket = entries[bucketIndex[0]];
			if (bucket.flags.get(key)) {
				int size = bucket.size;
				NodeChild[] items = bucket.items;
				position[0] = bucket.cursor;
				// try the position after the last hit first
				if (position[0] < size) {
					if (items[position[0]].getKey() == key) {
						bucket.cursor++;
						return true;
					}
					// If the item at the cursor sorts before key, the search resumes just past it;
					// otherwise it restarts at the beginning of the bucket.
					if ((items[position[0]].getKey() & 0xffff) < (key & 0xffff)) {
						position[0]++;
					} else {
						position[0] = 0;
					}
				} else {
					position[0] = 0;
				}
				while (position[0] < size) {
					if (items[position[0]].getKey() == key) {
						bucket.cursor = position[0] + 1;
						return true;
					}
					// Items are ordered by their low 16 bits, so once one is larger than key's the
					// key is absent here; the match test above compares the full key.
					if ((items[position[0]].getKey() & 0xffff) > (key & 0xffff)) {
						break;
					}
					position[0]++;
				}
			}
			bucketIndex[0]++;
		}
		position[0] = -1;
		return false;
	}
	
	/**
	 * Capacity starts at 4 buckets and doubles when index reaches the array length. An existing
	 * bucket object at index is reset and reused instead of being reallocated.
	 */
	private void growEntry(int index, int key) {
		Bucket[] grown;
		if (entries == null) {
			grown = new Bucket[4];
			entries = grown;
		} else if (index == entries.length) {
			grown = new Bucket[entries.length * 2];
			ArrayHelper.copy(entries, 0, grown, 0, entries.length);
			entries = grown;
		}
		if (entries[index] == null) {
			entries[index] = new Bucket(key);
		} else {
			entries[index].reset(key);
		}
	}
	
	/**
	 * Inserts after any items with equal or smaller low 16 bits, so equal keys keep their arrival
	 * order. Example: items [17, 20] plus 18 give [17, 18, 20].
	 */
	private void insertProperty(int index, int key, Attributes value) {
		int position;
		// shift entries with larger keys up to keep the bucket sorted
		for (position = entries[index].size - 1; position >= 0 && (entries[index].items[position].getKey() & 0xffff) > (0xffff & key); position--) {
			entries[index].items[position].copyTo(entries[index].items[position + 1]);
		}
		entries[index].size++;
		position++;
		entries[index].items[position].set(key, value.copy());
		entries[index].flags.set(key);
		// The key is recorded both in the bucket's flags and in the table-wide bits, and total
		// counts the new entry.
		bits.set(key);
		total++;
	}
	
	private boolean sameAs(SparseValueTable other) {
		return ObjectUtils.areEqual(other.owner, owner) && ObjectUtils.areEqual(other.bits, bits)
				&& ObjectUtils.areEqual(other.entries, entries) && other.count == count && other.current == current
				&& other.total == total;
	}
	
	/**
	 * The table-wide bit stays set because the only caller, putProperty, reinserts the same key
	 * immediately afterwards.
	 */
	private void removeProperty(int index, int position) {
		entries[index].flags.unset(entries[index].items[position].getKey());
		// A reference value that is being dropped is released through the owner.
		if (entries[index].items[position].getValue().isReference()) {
			owner.releaseProperty(entries[index].items[position].getValue().copy());
		}
		entries[index].size--;
		for (; position < entries[index].size; position++) {
			entries[index].items[position + 1].copyTo(entries[index].items[position]);
		}
		total--;
	}
	
	/**
	 * Direct keys only set an enabled flag in the bucket's CharFlags. For other keys, a match in a
	 * lower-keyed bucket wins and the new value is discarded, and released if it is a reference.
	 * In the same bucket, an old reference is released and replaced, two numeric values are summed
	 * (3 then 2 stores 5), and anything else is replaced. A match in a higher-keyed bucket is
	 * removed so the key moves here, and a key not found anywhere is inserted.
	 */
	private void putProperty(int index, int key, Attributes value) {
		if (CharFlags.isDirect(key)) {
			entries[index].properties.set(key, value.isEnabled());
		} else {
			int[] bucketIndex = {0};
			int[] position = {0};
			// The bits check avoids scanning buckets for keys that were never stored.
			boolean found = bits.get(key) && findProperty(key, bucketIndex, position);
			int foundBucket = bucketIndex[0];
			int foundPosition = position[0];
			if (found) {
				// keep the value found in an earlier bucket
				if (foundBucket < index) {
					if (value.isReference()) {
						owner.releaseProperty(value.copy());
					}
					return;
				}
				if (foundBucket == index) {
					Attributes merged;
					if (entries[index].items[foundPosition].getValue().isReference()) {
						owner.releaseProperty(entries[index].items[foundPosition].getValue().copy());
						merged = value;
					} else if (entries[index].items[foundPosition].getValue().isNumeric() && value.isNumeric()) {
						merged = new Attributes((byte) 16, entries[index].items[foundPosition].getValue().getNumber() + value.getNumber());
					} else {
						merged = value;
					}
					entries[index].items[foundPosition].setValue(merged.copy());
					return;
				}
				removeProperty(foundBucket, foundPosition);
			}
			insertProperty(index, key, value.copy());
		}
	}
	
	@Override
	public Object Clone() {
		return copy();
	}
	
	@Override
	public void CloneTo(Object o) {
		copyTo((SparseValueTable) o);
	}
	
	/**
	 * Clears the counters but keeps the bucket array and bucket objects for growEntry to reuse;
	 * each bucket's own state is cleared only when it is reused.
	 */
	void reset() {
		bits.clear();
		count = 0;
		current = -1;
		total = 0;
	}
	
	/**
	 * Adds the style at index in the owner's styles to the bucket for key. Its CharFlags merge
	 * into the bucket's, and each child goes through putProperty after any reference value is
	 * retained, so a later release by putProperty balances it.
	 */
	void mergeFrom(int key, int index) {
		int slot = allocateSlot(key);
		PieceTable.StyleDef group = owner.styles[index];
		entries[slot].properties.merge(group.content.copy());
		NodeChild[] items = group.children;
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				NodeChild entry = items[i].copy();
				if (entry.getValue().isReference()) {
					owner.retainProperty(entry.getValue().copy());
				}
				putProperty(slot, entry.getKey(), entry.getValue().copy());
			}
		}
	}
	
	/**
	 * Stores one value for sprm in the bucket for key; unlike merge, it retains nothing itself.
	 */
	void setAt(int key, int sprm, Attributes value) {
		putProperty(allocateSlot(key), sprm, value.copy());
	}
	
	/**
	 * Works like mergeFrom with the flags and children passed in directly; a null items array adds
	 * only the flags.
	 */
	void merge(int key, CharFlags properties, NodeChild[] items) {
		int slot = allocateSlot(key);
		entries[slot].properties.merge(properties.copy());
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				NodeChild entry = items[i].copy();
				if (entry.getValue().isReference()) {
					owner.retainProperty(entry.getValue().copy());
				}
				putProperty(slot, entry.getKey(), entry.getValue().copy());
			}
		}
	}
	
	/**
	 * The bucket array is shared, not duplicated, so the copy and this table see the same buckets;
	 * bits is copied into the target's own object.
	 */
	public void copyTo(SparseValueTable other) {
		other.owner = owner;
		bits.copyTo(other.bits);
		other.entries = entries;
		other.count = count;
		other.current = current;
		other.total = total;
	}
	
	/**
	 * Moves all entries into the output arrays ordered by key and resets the table.
	 */
	void extract(NodeChild[][] entriesOut, CharFlags[] propertiesOut, ParaFlags[] flagsOut) {
		// The direct properties of all buckets are combined into a new CharFlags.
		propertiesOut[0] = new CharFlags();
		bits.copyTo(flagsOut[0]);
		for (int i = 0; i < this.count; i++) {
			propertiesOut[0].merge(entries[i].properties.copy());
		}
		if (total != 0) {
			entriesOut[0] = ArrayHelper.newArray(NodeChild.class, total);
			// A single bucket is already in order and is copied directly below; two buckets are
			// merged here, and three or more are gathered key by key.
			if (this.count != 1) {
				if (this.count == 2) {
					// merge both sorted buckets
					NodeChild[] first = entries[0].items;
					NodeChild[] second = entries[1].items;
					int firstSize = entries[0].size;
					int secondSize = entries[1].size;
					int i = 0;
					int j = 0;
					int next = 0;
					while (true) {
						if (i < firstSize) {
							// Ties on the low 16 bits take the first bucket's item first; the loop
							// stops once both buckets are used up, after writing total entries.
							if (j == secondSize || (first[i].getKey() & 0xffff) <= (second[j].getKey() & 0xffff)) {
								first[i].copyTo(entriesOut[0][next]);
								i++;
							} else {
								second[j].copyTo(entriesOut[0][next]);
								j++;
							}
						} else {
							if (j >= secondSize) {
								reset();
								return;
							}
							second[j].copyTo(entriesOut[0][next]);
							j++;
						}
						next++;
					}
				}
				// collect the entries key by key
				int next = 0;
				// Each non-direct key lives in only one bucket, so looking up keys 17 to 51 in
				// rising order yields them sorted, and the cursor hint in findProperty serves
				// these consecutive lookups.
				for (int key = 17; key <= 51; key++) {
					int[] bucketIndex = {0};
					int[] position = {0};
					boolean found = bits.get(key) && findProperty(key, bucketIndex, position);
					if (found) {
						entries[bucketIndex[0]].items[position[0]].copyTo(entriesOut[0][next]);
						next++;
					}
				}
				reset();
				return;
			}
			// copied item by item: the bucket's items are reused, so the output keeps its own
			for (int i = 0; i < total; i++)
				entries[0].items[i].copyTo(entriesOut[0][i]);
		} else {
			// An empty table yields null, not an empty array.
			entriesOut[0] = null;
		}
		reset();
	}
	
	public SparseValueTable copy() {
		SparseValueTable table = new SparseValueTable();
		copyTo(table);
		return table;
	}
	
	@Override
	public Object clone() {
		return copy();
	}
	
	@Override
	public boolean equals(Object o) {
		if (ObjectUtils.referenceEquals(null, o)) {
			return false;
		}
		if (ObjectUtils.referenceEquals(this, o)) {
			return true;
		}
		if (!(o instanceof SparseValueTable)) {
			return false;
		}
		return sameAs((SparseValueTable) o);
	}
	
	/**
	 * A bucket keeps its items sorted by their low 16 bits, with size counting the items in use.
	 * flags names the keys of those items, properties holds the direct keys, and cursor is the
	 * search hint used by findProperty.
	 */
	private static class Bucket
	{
		int size;
		int cursor;
		CharFlags properties = new CharFlags();
		ParaFlags flags = new ParaFlags();
		int key;
		NodeChild[] items;
		
		Bucket(int key) {
			this.key = key;
			// Item capacity is fixed at 50 per bucket.
			items = ArrayHelper.newArray(NodeChild.class, 50);
		}
		
		void reset(int key) {
			this.key = key;
			properties.clear();
			flags.clear();
			size = 0;
			cursor = 0;
		}
	}
}
