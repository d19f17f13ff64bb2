package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.Environment;
import com.aspose.email.ms.System.StringUtil;

/**
 * Provides methods and properties for navigating the Windows/Unix directory structure.
 */
public final class DirectoryInfo extends FileSystemInfo
{
    private String name;
    private String parentPath;   
    
    /**
     * With fullCheck, originalPath is the result of Path.checkPath; otherwise the path is kept
     * as given.
     */
    DirectoryInfo(String path, boolean fullCheck)
    {
        validatePath(path);
        
        fullPath = Path.getFullPath(path);
        
        if (fullCheck)
        {
            originalPath = Path.checkPath(path);
        }
        else
        {
            originalPath = path;
        }        
                            
        parsePath();
    }    
    
    private void parsePath()
    {
        // Index of the last char; a trailing separator is skipped unless the path has at most two
        // chars, so a root keeps its separator.
        int absLength = fullPath.length() - 1;

        if (absLength > 1 && fullPath.charAt(absLength) == Path.directorySeparatorChar)//if not root ('d:\' or '/')
        {
            absLength--;
        }

        int lastIndex = StringUtil.lastIndexOf(fullPath, Path.directorySeparatorChar, absLength);

        // Means: path is root. That's because path is already
        // normalized, so having lastIndex == 0 means there are no
        // slashes except the first char.
        if (lastIndex == -1 || (lastIndex == 0 && absLength == 0))
        {
            name = fullPath;
            parentPath = null;
        }
        else
        {
            // The third argument is a length: for "/a/b/" lastIndex is 2 and absLength 3, giving
            // name "b" and parent "/a".
            name = StringUtil.substring(fullPath, lastIndex + 1, absLength - lastIndex);

            // On Unix a separator at index 0 makes the parent the root "/".
            if (lastIndex == 0 && !Environment.isWindows)
            {
                parentPath = StringUtil.concat(Character.valueOf(Path.directorySeparatorChar));
            }
            else
            {
                parentPath = StringUtil.substring(fullPath, 0, lastIndex);

                if (Environment.isWindows)
                {
                    // A bare drive such as "C:" gets its separator back so the parent names the
                    // drive root.
                    if ((parentPath.length() == 2)
                            && (parentPath.charAt(1) == ':')
                            && Character.isLetter(parentPath.charAt(0)))
                    {
                        parentPath = StringUtil.append(parentPath, Path.directorySeparatorChar);
                    }
                }
            }
        }
    }  
    
    @Override
    public String toString()
    {
        return originalPath;
    } 
}
