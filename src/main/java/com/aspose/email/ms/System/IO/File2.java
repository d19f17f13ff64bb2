/*
 * Static helpers that open, create or append to files by building FileStream objects with fixed
 * mode and access codes, and that test for or delete plain files through java.io.File.
 */
package com.aspose.email.ms.System.IO;

import java.io.File;

/**
 * Методы для работы с файлами.
 */
public final class File2
{
    public static FileStream open(String sFileName)
    {
        return new FileStream(sFileName, 2, 3);
    }

    public static FileStream openWithMode(String sFileName, int openMode, int access)
    {
        return new FileStream(sFileName, openMode, access);
    }

    public static FileStream create(String sFileName)
    {
        return new FileStream(sFileName, 3, 1);
    }

    public static FileStream append(String sFileName)
    {
        return new FileStream(sFileName, 4, 2);
    }

    public static boolean exists(String sFileName)
    {
        boolean bRet = false;
        // Null, empty, missing and directory paths all give false.
        if (sFileName != null && !("".equals(sFileName)))
        {
            File file = new File(sFileName);
            if (file.exists() && !file.isDirectory())
            {
                bRet = true;
            }
        }
        return bRet;
    }

    public static void delete(String sFileName)
    {
        File file = new File(sFileName);
        // A missing file is not an error; only a failed deletion of an existing file throws.
        if (file.exists())
        {
            if (!file.delete())
            {
                throw new IOException("Can't delete " + sFileName + ".");
            }
        }
    }

}
