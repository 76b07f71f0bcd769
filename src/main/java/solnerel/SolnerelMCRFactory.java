/*
 * Builds MATLAB runtime instances for the solnerel component by passing the component's name, id
 * and a fixed version triple to MWMCR.newInstance. The default options extract the CTF archive to
 * the cache and read it through this class's class loader. Callers whose options lack a CTF source
 * get that default source.
 */
package solnerel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class SolnerelMCRFactory
{
    
    /** Component id */
    private static final String sComponentId = "tnk_kkt_dire_41383040EC4BF423414700C26D0CBFF9";
    
    /** Component name */
    private static final String sComponentName = "solnerel";
    
    /** Default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(SolnerelMCRFactory.class)
        );
    
    
    private SolnerelMCRFactory()
    {
        //Prevent creation of class
    }
    
    /**
     * componentOptions must not be null, since getCtfSource is called on it first.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        if (null == componentOptions.getCtfSource()) {
            // Sets the source on a new options object built from the caller's, not on the caller's
            // own object.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, SolnerelMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{8,0,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
