package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;

/**
 * Reads a compound file (MS-CFB) into a tree of {@link Storage}s and writes such a tree back.
 * The sector and directory work is done by Apache POI's POIFS; this class copies between
 * POIFS entries and the library's storages.
 */
class MsgReader
{
	///#region Fields
	private final Storage rootStorage;
	///#endregion

	///#region Constructors
	/**
	 * An empty compound file whose root storage has the given class id.
	 */
	public MsgReader(Guid classId)
	{
		this.rootStorage = new Storage(classId);
	}

	/**
	 * Wraps an existing storage tree, to write it out.
	 */
	public MsgReader(Storage root)
	{
		this.rootStorage = root == null ? new Storage() : root;
	}

	public MsgReader(String fileName)
	{
		java.io.InputStream in = null;
		try
		{
			in = new java.io.FileInputStream(fileName);
			this.rootStorage = read(in);
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
		}
		finally
		{
			closeQuietly(in);
		}
	}

	/**
	 * Reads the compound file from the current position of the stream to its end.
	 */
	public MsgReader(DataSource stream)
	{
		try
		{
			this.rootStorage = read(stream.toInputStream());
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
		}
	}
	///#endregion

	///#region Properties
	public Storage getRootStorage()
	{
		return rootStorage;
	}

	public Storage getRoot()
	{
		return rootStorage;
	}
	///#endregion

	///#region Methods
	/**
	 * Writes the storage tree as a compound file to the stream, at its current position.
	 */
	public void writeTo(DataSource stream)
	{
		byte[] data = toBytes();
		stream.write(data, 0, data.length);
		stream.flush();
	}

	public void save(DataSource stream)
	{
		writeTo(stream);
	}

	public void save(String fileName)
	{
		java.io.OutputStream out = null;
		try
		{
			out = new java.io.FileOutputStream(fileName);
			out.write(toBytes());
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
		}
		finally
		{
			closeQuietly(out);
		}
	}

	byte[] toBytes()
	{
		org.apache.poi.poifs.filesystem.POIFSFileSystem fs = new org.apache.poi.poifs.filesystem.POIFSFileSystem();
		try
		{
			writeStorage(rootStorage, fs.getRoot());
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			fs.writeFilesystem(out);
			return out.toByteArray();
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
		}
		finally
		{
			closeQuietly(fs);
		}
	}

	private static Storage read(java.io.InputStream in) throws java.io.IOException
	{
		org.apache.poi.poifs.filesystem.POIFSFileSystem fs;
		try
		{
			fs = new org.apache.poi.poifs.filesystem.POIFSFileSystem(in);
		}
		catch (org.apache.poi.poifs.filesystem.NotOLE2FileException e)
		{
			throw new FileCorruptedException("The data is not a compound file", e);
		}
		catch (RuntimeException e)
		{
			throw new FileCorruptedException("The compound file is corrupt", e);
		}
		try
		{
			return readStorage(fs.getRoot());
		}
		finally
		{
			fs.close();
		}
	}

	private static Storage readStorage(org.apache.poi.poifs.filesystem.DirectoryEntry dir) throws java.io.IOException
	{
		Storage storage = new Storage(toGuid(dir.getStorageClsid()));
		storage.setName(dir.getName());
		java.util.Iterator<org.apache.poi.poifs.filesystem.Entry> it = dir.getEntries();
		while (it.hasNext())
		{
			org.apache.poi.poifs.filesystem.Entry entry = it.next();
			if (entry instanceof org.apache.poi.poifs.filesystem.DirectoryEntry)
			{
				storage.add(entry.getName(), readStorage((org.apache.poi.poifs.filesystem.DirectoryEntry)entry));
			}
			else if (entry instanceof org.apache.poi.poifs.filesystem.DocumentEntry)
			{
				org.apache.poi.poifs.filesystem.DocumentEntry doc = (org.apache.poi.poifs.filesystem.DocumentEntry)entry;
				byte[] data = new byte[doc.getSize()];
				org.apache.poi.poifs.filesystem.DocumentInputStream in = new org.apache.poi.poifs.filesystem.DocumentInputStream(doc);
				try
				{
					in.readFully(data);
				}
				finally
				{
					in.close();
				}
				storage.add(entry.getName(), new MemoryStream(data));
			}
		}
		return storage;
	}

	private static void writeStorage(Storage storage, org.apache.poi.poifs.filesystem.DirectoryEntry dir) throws java.io.IOException
	{
		Guid classId = storage.getClassId();
		if (classId != null && !Guid.EMPTY.equals(classId))
			dir.setStorageClsid(new org.apache.poi.hpsf.ClassID(classId.toByteArray(), 0));
		for (String name : storage.getKeys())
		{
			Object value = storage.get(name);
			if (value instanceof Storage)
			{
				writeStorage((Storage)value, dir.createDirectory(name));
			}
			else
			{
				byte[] data = ((MemoryStream)value).toArray();
				dir.createDocument(name, new java.io.ByteArrayInputStream(data));
			}
		}
	}

	private static Guid toGuid(org.apache.poi.hpsf.ClassID classId)
	{
		if (classId == null)
			return Guid.EMPTY;
		byte[] bytes = new byte[16];
		classId.write(bytes, 0);
		return new Guid(bytes);
	}

	private static void closeQuietly(java.io.Closeable c)
	{
		if (c == null)
			return;
		try
		{
			c.close();
		}
		catch (java.io.IOException e)
		{
			// nothing more to release
		}
	}
	///#endregion
}
