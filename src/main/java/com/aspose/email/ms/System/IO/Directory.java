package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.ArgumentNullException;
import com.aspose.email.ms.System.StringUtil;

import java.io.File;

/**
 * This class exposes static methods for creating, moving and enumerating
 * through directories and subdirectories.
 */
public class Directory
{
    /**
     * Creates all directories and subdirectories as specified by path.
     *
     * @param path A fully qualified pathname; 
     * either absolute or relative to the working directory.
     * @return An object that represents the directory at the specified path.
     * This object could be an existing directory or a newly created directory.
     * @throws ArgumentNullException if path is {@code null}.
     * @throws ArgumentException if path is empty or contains only blank characters.
     * @throws IOException if the directory was not created.
     */
    public static DirectoryInfo create(String path)
    {        
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        if (path.length() == 0)
        {
            throw new ArgumentException("Path is empty");
        }
        
        // Tested after the empty check so the two cases get distinct messages.
        if (StringUtil.trim(path).length() == 0)
        {
            throw new ArgumentException("Only blank characters in path");
        }

        // Direcotry creation  
        File direcotry = new File(path);
        // mkdirs also returns false when the directory already exists, so that case is told apart
        // from a real failure before throwing.
        if (!direcotry.mkdirs())
        {
            if (direcotry.isDirectory() && direcotry.exists())
            {
                // Direcotry already exist                
                return new DirectoryInfo(path, true);
            }
            throw new IOException("DirectoryInfo was not created");
        }

        return new DirectoryInfo(path, true);
    }

    /**
     * Returns the path of current directory.
     *
     * @return current directory
     */
    public static String getCurrentDirectory()
    {
        // The absolute form of "." ends in a "." element, so its parent is the working directory
        // itself.
        File currentDir = new File(".");

        File dir = new File(currentDir.getAbsolutePath());

        return dir.getParent();
    }

    /**
     * Checks whether the given filename is really a directory or not.
     *
     * @param path theName of the directory you would like to check.
     * @return {@code true} if the given pathname if a directory.
     */
    public static boolean exists(String path)
    {
        // Null or empty paths give false instead of throwing; a path naming a file rather than a
        // directory also gives false.
        if ((path == null) || (path.length() == 0))
        {
            return false;
        }        

        File file = new File(path);

        return file.isDirectory();
    }
}
