/* Stand-in for the MATLAB Runtime's javabuilder.jar: base of a component's remote interface, served over RMI. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}
