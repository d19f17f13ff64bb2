/*
 * Base state shared by file and directory wrappers: the path as given, the resolved full path, and
 * a null-or-blank check that subclasses call before storing either.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.ArgumentNullException;
import com.aspose.email.ms.System.StringUtil;

/**
 * An abstract class that provides methods common to files and directories.
 */
public abstract class FileSystemInfo
{
    protected String originalPath;
    
    boolean normalized = false;
    
    protected String fullPath = null;
    
    protected FileSystemInfo()
    {
    }
    
    protected void validatePath(String path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }        

        // Whitespace-only paths are rejected as well as empty ones.
        if (StringUtil.trim(path).length() == 0)
        {
            throw new ArgumentException("An empty file name is not valid.");
        }
    } 
}
