/*
 * Loads resources bundled next to this class.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.DataSource;

class ResourceLoader
{

  public static DataSource openResource(String name)
  {
    return ResourceStreams.readResource(ResourceLoader.class, name);
  }

  /**
   * Reads the whole resource in a single readBytes call sized to the stream length, cast to int,
   * and always flushes the reader, even when the read throws.
   */
  public static byte[] readResourceBytes(String name)
  {
    DataSource stream = openResource(name);
    BinaryReader reader = new BinaryReader(stream);
    try
    {
      return reader.readBytes((int) stream.getLength());
    }
    finally
    {
      reader.flush();
    }
  }
}
