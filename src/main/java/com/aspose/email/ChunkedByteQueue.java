/*
 * Buffers bytes in a FIFO linked list of chunks, with a free list that recycles emptied chunks
 * instead of allocating new ones. Writing takes two steps: requestBuffer fills buffers[0] and
 * offsets[0] with room in the tail chunk, the caller copies bytes there, then commitWrite records
 * how many were written. Reading either copies bytes out with read, or peeks at the head chunk
 * through getReadBuffer and then drops bytes with skip. size counts committed bytes not yet read.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;

class ChunkedByteQueue
{
	/**
	 * Bytes from offset to offset+available are unread; bytes after them are free for writing.
	 */
	static class Chunk
	{
		private byte[] data;

		private int offset;

		private int available;

		private Chunk next;

		public Chunk(int size)
		{
			allocate(size);
		}

		private void allocate(int size)
		{
			// Small requests are raised to 2048, then doubled and rounded up to a multiple of
			// 1024. A request of 3000 becomes 6000, then 6144; anything up to 2048 gets 4096.
			if (size < 2048)
			{
				size = 2048;
			}
			// double the size
			size = size * 2;

			// round up to 1K
			size = (size + 1023) / 1024 * 1024;

			data = new byte[size];
		}

		public int read(byte[] buffer, int startAt, int size)
		{
			size = Math.min(size, available);
			Buffer.blockCopy(data, offset, buffer, startAt, size);
			available -= size;
			offset += size;

			return size;
		}

		public void reset()
		{
			this.available = 0;
		}
		
		public void commit(int size)
		{
			this.available += size;
		}

		public void setNext(Chunk value)
		{
			this.next = value;
		}

		public void getReadable(byte[][] buffer, int[] offsets, int[] sizes)
		{
			buffer[0] = this.data;
			offsets[0] = this.offset;
			sizes[0] = this.available;
		}

		public boolean getWritable(int size, byte[][] buffers, int[] offsets)
		{
			// An empty chunk restarts at offset 0 and is regrown if too small, so it can take the
			// request whole.
			if (this.available == 0)
			{
				this.offset = 0;
				if (this.data.length < size)
				{
					this.allocate(size);
				}
			}

			// may fit in current buffer
			if (this.data.length - (this.offset + this.available) >= size)
			{
				buffers[0] = this.data;
				offsets[0] = this.offset + this.available;

				return true;
			}

			// don't want to waste too much space
			if (this.available < 64 && this.data.length - this.available >= size)
			{
				// copy to begin of buffer
				Buffer.blockCopy(this.data, this.offset, this.data, 0, this.available);
				this.offset = 0;
				buffers[0] = this.data;
				offsets[0] = this.offset + this.available;
				return true;
			}

			// Returning false makes requestBuffer append a new chunk.
			buffers[0] = null;
			offsets[0] = 0;
			return false;
		}

		public int getAvailable()
		{
			return this.available;
		}

		public void consume(int size)
		{
			this.offset += size;
			this.available -= size;
		}

		public Chunk getNext()
		{
			return this.next;
		}
	}

	// singly linked list
	private Chunk head;

	private Chunk tail;
	
	private Chunk freeList;
	
	private int size; 


	/**
	 * Takes a chunk from the free list when there is one, ignoring size; getWritable resizes that
	 * recycled chunk later if it is too small.
	 */
	private void addChunk(int size)
	{
		Chunk c = freeList;
		if (c != null)
		{
			freeList = c.getNext();
			c.setNext(null);
		}
		else
		{
			c = new Chunk(size);
		}

		if (this.tail != null)
		{
			this.tail.setNext(c);
		}
		else
		{
			this.head = c;
		}
		this.tail = c;
	}

	public int read(byte[] buffer, int startAt, int size)
	{
		int result = 0;

		// may need to read from multiple chunks
		while (size != 0)
		{
			// Needs a head chunk whenever size is nonzero. The loop stops when the queue empties,
			// so the result can be less than the size requested.
			int n = this.head.read(buffer, startAt, size);
			startAt += n;
			size -= n;
			result += n;
			this.size -= n;
			// fully consumed
			if (this.head.getAvailable() == 0)
			{
				// remove queue head
				Chunk c = this.head;
				this.head = this.head.getNext();
				if (this.head == null)
				{
					this.tail = null;
				}
				// return c to the free list
				c.setNext(freeList);
				freeList = c;
			}
			if (size == 0 || this.head == null)
			{
				break;
			}
		}
		return result;
	}

	public void clear()
	{
		while (this.head != null)
		{
			// Zeroing available lets getWritable treat the recycled chunk as empty.
			this.head.reset();
			// remove queue head
			Chunk c = this.head;
			this.head = this.head.getNext();
			if (this.head == null)
			{
				this.tail = null;
			}
			// return c to the free list
			c.setNext(freeList);
			freeList = c;
		}
		this.size = 0;
	}

	public void commitWrite(int size)
	{
		// Relies on a preceding requestBuffer having left a tail chunk with room for size bytes.
		this.tail.commit(size);
		this.size += size;
	}

	public void requestBuffer(int size, byte[][] buffers, int[] offsets)
	{
		if (this.tail == null || !this.tail.getWritable(size, buffers, offsets))
		{
			this.addChunk(size);
			// A new or recycled chunk is empty and sized to fit, so this second call succeeds.
			this.tail.getWritable(size, buffers, offsets);
		}
	}

	public void getReadBuffer(byte[][] buffers, int[] offsets, int[] sizes)
	{
		// Exposes only the head chunk; bytes in later chunks become visible once skip empties it.
		this.head.getReadable(buffers, offsets, sizes);
	}

	public int size()
	{
		return this.size;
	}

	public void skip(int size)
	{
		// consume does no bounds check, so size must not exceed the head chunk's available bytes.
		this.head.consume(size);
		this.size -= size;
		if (this.head.getAvailable() == 0)
		{
			// remove queue head
			Chunk c = this.head;
			this.head = this.head.getNext();
			if (this.head == null)
			{
				this.tail = null;
			}
			// return c to the free list
			c.setNext(freeList);
			freeList = c;
		}
	}

}
