/* Stand-in for the MATLAB Runtime's javabuilder.jar: archive files that are resources beside a class. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> componentClass)
    {
        fClass = componentClass;
    }

    public InputStream getFile(String name)
    {
        return fClass.getResourceAsStream(name);
    }
}
