package solnerel;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
* The TnkKktDirectRemote interface is the remote interface to the TnkKktDirect class.
*/
public interface TnkKktDirectRemote extends Poolable
{
    /**
    * Frees native resources associated with this remote object
    */
    void dispose() throws RemoteException;

    /**
    * @param nargout Number of outputs for the MATLAB function.
    * @param rhs Inputs to the MATLAB function.
    * @return  Array of length nargout containing the function outputs
    * @exception RemoteException An error has occurred during the function call or in communication with the server.
    */
    public Object[] kkt_error_single_generation_direct(int nargout, Object... rhs) throws RemoteException;

}
