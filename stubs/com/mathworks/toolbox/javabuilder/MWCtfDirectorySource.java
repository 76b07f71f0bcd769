/* Stand-in for the MATLAB Runtime's javabuilder.jar: archive files that lie in a directory. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    public InputStream getFile(String name) throws IOException
    {
        File file = new File(fPath, name);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
