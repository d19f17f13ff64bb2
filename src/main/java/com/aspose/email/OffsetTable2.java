/*
 * A list of unsigned 32-bit entries, each boxed as a Long, read from a DataSource and written back
 * out in list order by serialize.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.text.CodePage;
import java.util.ArrayList;

class OffsetTable2 extends ArrayList
{
	OffsetTable2()
	{
	}

	/**
	 * Reads from position 0 and takes length / 4 entries, so a 10-byte source gives 2 entries and
	 * its last 2 bytes are ignored.
	 */
	OffsetTable2(DataSource src)
	{
		src.seek(0L);
		readEntries(src, ((int)src.getLength()) / 4);
	}

	/**
	 * The index is masked to its low 32 bits before the int cast.
	 */
	long getEntry(long i)
	{
		return (Long)super.get((int)(i & 0xffffffffL));
	}

	void readEntries(DataSource src, int n)
	{
		BinaryReader bin = new BinaryReader(src, CodePage.defaultEncoding);
		for (int i = 0; i < n; ++i)
		{
			CollectionHelper.addItem(this, Long.valueOf(bin.readUInt32()));
		}
	}

	MemoryStream serialize()
	{
		MemoryStream dst = new MemoryStream();
		BinaryWriter bw = new BinaryWriter(dst, CodePage.defaultEncoding);
		for (long i = 0; (i & 0xffffffffL) < size(); ++i)
		{
			bw.writeLong(0xffffffffL & getEntry(i));
		}
		return dst;
	}
}
