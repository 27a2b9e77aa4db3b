/*
 * Accepts a file when its lower-cased name ends with any listed extension, so directories pass
 * only if their names match too. The "3gpp" entry has no leading dot, so any name ending in those
 * letters matches.
 */
package com.pelrabex.video;

import java.io.File;
import java.io.FileFilter;

public class videofilter implements FileFilter {

    

    private final String[] okFileExtensions = 
        new String[] {".rmvb",".m1v",".mp2",".mpe",".mpg",".mpeg",".mp4", ".m4v", ".3gp", "3gpp", ".3g2", ".3gpp2", ".mkv", ".webm", ".mts", ".ts", ".tp", ".wmv", ".asf", ".asx", ".flv", ".mov", ".qt", ".rm", ".rmvb", ".vob", ".dat", ".avi", ".ogv", ".ogg",".viv",".vivo",".wtv",".avs", ".swf"};

    public boolean accept(File file)
    {
        for (String extension : okFileExtensions)
        {
            if (file.getName().toLowerCase().endsWith(extension))
            {
                return true;
            }
        }
        return false;

    }

}
