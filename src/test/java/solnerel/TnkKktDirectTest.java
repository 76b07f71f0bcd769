/*
 * Tests the TnkKktDirect component from every side: its command-line main, its two Java call
 * forms, construction from a directory or from MWComponentOptions, disposal, the error messages of
 * bad inputs, and a TnkKktDirectRemote proxy exported over RMI. All tests but the first pass the
 * shared three-member population sPop and check the result with assertErrors.
 */
package solnerel;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TnkKktDirectTest
{
    /* On the front (g1 = 0), feasible inside, infeasible (g1 = 1.08) */
    private static final double[][] sPop = {{Math.sqrt(0.55), Math.sqrt(0.55)}, {0.9, 0.8}, {0.1, 0.1}};

    @Rule
    public TemporaryFolder fTemp = new TemporaryFolder();

    /**
     * Checks the first column of each of the three result rows to within 1e-12. The last expected
     * value works out as follows: 16·atan(1) is 4π, so its cosine is 1 and the value is 1 + 1.08²
     * = 2.1664.
     */
    private static void assertErrors(Object err)
    {
        // Throws ClassCastException, not an assertion failure, if the output is not a double[][].
        double[][] e = (double[][]) err;
        assertEquals(3, e.length);
        assertEquals(0, e[0][0], 1e-12);
        assertEquals(0.01783396027057638, e[1][0], 1e-12);
        assertEquals(1 + Math.pow(0.98 + 0.1 * Math.cos(16 * Math.atan(1)), 2), e[2][0], 1e-12);
    }

    @Test
    public void mainPrintsOneErrorPerMember() throws Exception
    {
        File pop = fTemp.newFile("pop.txt");
        // The file has two members, so exactly two error values are expected in the output.
        Files.writeString(pop.toPath(), "0.9 0.8\n0.1 0.1\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output; the finally block restores it so that later tests still print
        // even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            TnkKktDirect.main(new String[]{pop.getPath()});
        } finally {
            System.setOut(out);
        }
        // (?s) lets \s match newlines; exactly two non-blank tokens must follow "ans =".
        assertTrue(printed.toString().matches("(?s)ans =\\s+\\S+\\s+\\S+\\s*"));
    }

    @Test
    public void javaCallGivesErrorPerMember() throws Exception
    {
        // The cast keeps sPop as one varargs argument. A double[][] is also an Object[], so
        // without the cast it would be spread into three arguments.
        assertErrors(new TnkKktDirect().kkt_error_single_generation_direct(1, (Object) sPop)[0]);
    }

    @Test
    public void objectArrayFormFillsCallersLhs() throws Exception
    {
        Object[] lhs = new Object[1];
        // The one-slot lhs array asks for a single output, which the call stores in place.
        new TnkKktDirect().kkt_error_single_generation_direct(lhs, new Object[]{sPop});
        assertErrors(lhs[0]);
    }

    @Test
    public void customOptions() throws Exception
    {
        File dir = fTemp.newFolder();
        // Puts the function's .m file into a fresh directory, and the component is then built from
        // that directory's path.
        try (InputStream m = TnkKktDirect.class.getResourceAsStream("kkt_error_single_generation_direct.m")) {
            Files.copy(m, new File(dir, "kkt_error_single_generation_direct.m").toPath());
        }
        assertErrors(new TnkKktDirect(dir.getPath()).kkt_error_single_generation_direct(1, (Object) sPop)[0]);
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(fTemp.newFolder().getPath()));
        assertErrors(new TnkKktDirect(options).kkt_error_single_generation_direct(1, (Object) sPop)[0]);
        // The caller's options object must still have no CTF source after the component has been
        // built from it.
        assertNull(options.getCtfSource());
    }

    @Test(expected = MWException.class)
    public void callAfterDisposeAllInstancesFails() throws Exception
    {
        TnkKktDirect kkt = new TnkKktDirect();
        // Disposes every instance, including kkt made just above, so the next call must throw
        // MWException.
        TnkKktDirect.disposeAllInstances();
        kkt.kkt_error_single_generation_direct(1, (Object) sPop);
    }

    @Test
    public void badPopulationsFailWithFunctionsMessage() throws Exception
    {
        TnkKktDirect kkt = new TnkKktDirect();
        // Each case pairs a bad input (a three-column matrix, or the name of a file that does not
        // exist) with text that the error message must contain.
        Object[][] cases = {{new double[][]{{1, 2, 3}}, "kkt_error_single_generation_direct: pop must have two columns"},
                            {"no_such_pop.txt", "unable to find file no_such_pop.txt"}};
        for (Object[] c : cases) {
            try {
                kkt.kkt_error_single_generation_direct(1, c[0]);
                fail();
            } catch (MWException e) {
                // The message is given as the assertion text, so a mismatch shows what was
                // actually reported.
                assertTrue(e.getMessage(), e.getMessage().contains((String) c[1]));
            }
        }
    }

    @Test
    public void remoteInterfaceServedOverRmi() throws Exception
    {
        TnkKktDirect kkt = new TnkKktDirect();
        // The dynamic proxy forwards each interface method by reflection to the method of kkt with
        // the same name and parameter types, so no separate remote implementation is needed.
        TnkKktDirectRemote remote = (TnkKktDirectRemote) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{TnkKktDirectRemote.class}, (proxy, method, args) -> TnkKktDirect.class
                .getMethod(method.getName(), method.getParameterTypes()).invoke(kkt, args));
        // Port 0 lets RMI pick any free port. The call below goes through the returned stub, so
        // its arguments and result cross RMI serialization.
        TnkKktDirectRemote stub = (TnkKktDirectRemote) UnicastRemoteObject.exportObject(remote, 0);
        try {
            assertErrors(stub.kkt_error_single_generation_direct(1, (Object) sPop)[0]);
        } finally {
            // Unexports with force=true even if the call failed, so the export does not outlive
            // the test.
            UnicastRemoteObject.unexportObject(remote, true);
        }
    }
}
