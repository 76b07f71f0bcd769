package solnerel;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* The TnkKktDirect class wraps the MATLAB components contained in the
* CTF archive solnerel.ctf.
*/
public class TnkKktDirect extends MWComponentInstance<TnkKktDirect>
{
    /**
    * keep track of all the component instances created in this session.
    */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
    * MATLAB signature of the MATLAB function kkt_error_single_generation_direct
    */
    private static final MWFunctionSignature sKkt_error_single_generation_directSignature = 
        new MWFunctionSignature(1, /* The number of return arguments */
                                false, /* Does the function have varargout? */
                                "kkt_error_single_generation_direct", /* Function name */
                                1, /* Number of input arguments */
                                false); /* Does the function have varargin? */
    
    /**
    * Internal constructor called with an MCR instance to create a component
    * instance.
    * 
    * @param mcr MCR instance that the constructed component will use
    * @throws MWException An error has occurred during construction.
    */
    private TnkKktDirect(MWMCR mcr) throws MWException
    {
        // Registration runs only after the superclass constructor returns, so a construction that
        // throws leaves no entry in sInstances.
        super(mcr);
        //Keep track of all instances
        synchronized(TnkKktDirect.class) 
        {
            // HashSet is not thread-safe, so every access to sInstances holds the same class lock
            // as dispose and disposeAllInstances.
            sInstances.add(this);
        }
    }
    
    /**
    * Constructs a new instance of the TnkKktDirect class. Use this constructor
    * when you do not want a custom component configuration; the default
    * component options are used.
    * @throws MWException An error has occurred during the function call.
    */
    public TnkKktDirect() throws MWException
    {
        this(SolnerelMCRFactory.newInstance());
    }
    
    /* Options that extract the CTF archive to and read it from the given directory */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves as both the extraction target and the archive source.
        return new MWComponentOptions(new Object[]{new MWCtfExtractLocation(path), new MWCtfDirectorySource(path)});
    }
    
    /**
    * Constructs a new instance of the TnkKktDirect class using the given
    * directory as CTF extraction location and CTF source.
    * @throws MWException An error has occurred during the function call.
    */
    public TnkKktDirect(String pathToComponent) throws MWException
    {
        this(SolnerelMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }
    
    /**
    * Constructs a new instance of the TnkKktDirect class. Use this constructor
    * when you want a custom component configuration, such as the desired CTF
    * archive extraction cache location.
    * @throws MWException An error has occurred during the function call.
    */
    public TnkKktDirect(final MWComponentOptions componentOptions) throws MWException
    {
        this(SolnerelMCRFactory.newInstance(componentOptions));
    }
    
    /* Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        try {
            // The finally block removes this instance from sInstances even if the native release
            // throws, so disposeAllInstances never visits it again.
            super.dispose();
        } finally {
            synchronized(TnkKktDirect.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Main entry point supports the ability to run compiled executable or runnable jar
     * from the command line.
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = SolnerelMCRFactory.newInstance();
            mcr.runMain( sKkt_error_single_generation_directSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Any Throwable, including Errors, is printed here rather than propagated out of main.
            t.printStackTrace();
        }
    }
    
    /**
    * Calls dispose method for each outstanding instance of this class.
    */
    public static void disposeAllInstances()
    {
        // Intrinsic locks are reentrant, so each dispose() call below can take this class lock
        // again without deadlocking.
        synchronized(TnkKktDirect.class)
        {
            // dispose() removes the instance from sInstances, so iterate over a copy
            for (Disposable disposable : new ArrayList<Disposable>(sInstances))
            {
                disposable.dispose();
            }
            // This drops any entries still left after the loop.
            sInstances.clear();
        }
    }
    
    /**
    * @param lhs List to put result of MATLAB function in, size of this vector is nargout
    * @param rhs List containing inputs to MATLAB function, the number of inputs is nargin
    * @exception MWException An error has occurred during the function call.
    */
    public void kkt_error_single_generation_direct(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sKkt_error_single_generation_directSignature);
    }
    
    /**
    * @param lhs array to put result of MATLAB function in, size of this array is nargout
    * @param rhs array containing inputs to MATLAB function, the number of inputs is nargin
    * @exception MWException An error has occurred during the function call.
    */
    public void kkt_error_single_generation_direct(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList wraps both arrays without copying, so results placed in the list appear in
        // the caller's lhs array. The list cannot grow, so lhs must already have one slot per
        // output.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sKkt_error_single_generation_directSignature);
    }
    
    /**
    * @param nargout Number of outputs for the MATLAB function.
    * @param rhs Inputs to the MATLAB function.
    * @return Array of length nargout containing the function outputs
    * @exception MWException An error has occurred during the function call.
    */
    public Object[] kkt_error_single_generation_direct(int nargout, Object... rhs) throws MWException
    {
        // One slot per requested output; nargout 0 gives an empty array, and a negative nargout
        // throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sKkt_error_single_generation_directSignature),
                    sKkt_error_single_generation_directSignature);
        return lhs;
    }
}
