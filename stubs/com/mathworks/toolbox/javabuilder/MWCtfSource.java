/* Stand-in for the MATLAB Runtime's javabuilder.jar: where the files of a component's CTF archive come from. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    /** The archive's file of that name, or null where the archive has none */
    InputStream getFile(String name) throws IOException;
}
