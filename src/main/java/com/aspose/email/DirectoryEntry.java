package com.aspose.email;

/**
 * One 128-byte entry of a compound file directory (MS-CFB 2.6): a storage (the root entry, type
 * 5, or type 1) or a stream (type 2), with its siblings, first child, class id, start sector and
 * size. Entry links are indexes in the directory; -1 (NOSTREAM) means none.
 */
class DirectoryEntry
{
	static final int NO_STREAM = -1;

	private final String name;
	private final int type;
	private final com.aspose.email.ms.System.Guid classId;
	int leftSibling = NO_STREAM;
	int rightSibling = NO_STREAM;
	int child = NO_STREAM;
	long startSector;
	long size;

	/**
	 * A storage entry; the root entry's start sector and size are those of the mini stream, none
	 * until one is written.
	 */
	DirectoryEntry(String name, boolean isRoot, com.aspose.email.ms.System.Guid classId)
	{
		this.name = name;
		this.type = isRoot ? 5 : 1;
		this.classId = classId;
		this.startSector = isRoot ? AllocationTable.END_OF_CHAIN : 0L;
	}

	/**
	 * An entry of the given type without a class id, as a stream (type 2) of size bytes.
	 */
	DirectoryEntry(String name, int type, long size)
	{
		this.name = name;
		this.type = type;
		this.classId = com.aspose.email.ms.System.Guid.EMPTY;
		this.size = size;
	}

	/**
	 * The unused entry that fills a directory sector (type 0).
	 */
	static DirectoryEntry unused()
	{
		return new DirectoryEntry("", 0, 0L);
	}

	/**
	 * The 128 bytes of the entry; every entry is black, as the tree is a chain of right siblings.
	 */
	void writeTo(com.aspose.email.ms.System.IO.BinaryWriter writer)
	{
		byte[] nameBytes = new byte[64];
		int nameLength = 0;
		if (name.length() > 0)
		{
			byte[] chars = com.aspose.email.private_.text.CodePage.UNICODE.getBytes(name.length() > 31 ? name.substring(0, 31) : name);
			System.arraycopy(chars, 0, nameBytes, 0, chars.length);
			nameLength = chars.length + 2;
		}
		writer.writeBytes(nameBytes);
		writer.writeInt16((short)nameLength);
		writer.writeByte((byte)type);
		writer.writeByte((byte)(type == 0 ? 0 : 1));
		writer.writeInt32(leftSibling);
		writer.writeInt32(rightSibling);
		writer.writeInt32(child);
		writer.writeBytes(classId == null ? new byte[16] : classId.toByteArray());
		writer.writeInt32(0);
		writer.writeBytes(new byte[16]);
		writer.writeInt32((int)startSector);
		writer.writeInt32((int)size);
		writer.writeInt32(0);
	}
}
