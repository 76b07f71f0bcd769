/* Stand-in for the MATLAB Runtime's javabuilder.jar: the directory that a CTF archive is extracted to. */
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation
{
    /** A directory named after the component id under java.io.tmpdir */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /** The directory, or null for the cache */
    public String getPath()
    {
        return fPath;
    }
}
