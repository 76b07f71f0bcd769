/*
 * Stand-in for the MATLAB Runtime's javabuilder.jar: runs a component's MATLAB functions in GNU Octave
 * (octave-cli), with the directory that the component's archive is extracted to on its path.
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class MWMCR
{
    /* Starts each output in what Octave prints */
    private static final String sOutputMark = "#MWMCR-OUTPUT# ";

    private final MWCtfSource fCtfSource;
    private final File fExtractDir;
    private volatile boolean fDisposed;

    private MWMCR(MWCtfSource ctfSource, File extractDir)
    {
        fCtfSource = ctfSource;
        fExtractDir = extractDir;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        String path = options.getExtractLocation().getPath();
        File dir = null != path ? new File(path) : new File(System.getProperty("java.io.tmpdir"), componentId);
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new MWException("Cannot make " + dir);
        return new MWMCR(options.getCtfSource(), dir);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        String[] printed = run(signature, rhs, lhs.size(), ";").split(sOutputMark);
        System.out.print(printed[0]);
        for (int k = 0; k < lhs.size(); k++)
        {
            Scanner values = new Scanner(printed[k + 1]);
            double[][] output = new double[values.nextInt()][values.nextInt()];
            for (double[] row : output)
                for (int j = 0; j < row.length; j++)
                    row[j] = Double.parseDouble(values.next().replace("Inf", "Infinity"));
            lhs.set(k, output);
        }
    }

    /* As a compiled executable: the arguments as char arrays, the result displayed */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(signature, Arrays.asList((Object[]) args), 0, ""));
    }

    /* Calls the function in Octave, in the working directory, and returns what Octave printed */
    private String run(MWFunctionSignature signature, List<?> rhs, int nargout, String end) throws MWException
    {
        String name = signature.fName;
        if (fDisposed)
            throw new MWException("The MCR instance is disposed");
        if ((!signature.fVarargin && rhs.size() > signature.fNargin) || (!signature.fVarargout && nargout > signature.fNargout))
            throw new MWException("Too many inputs or outputs for " + name);
        StringJoiner inputs = new StringJoiner(", ", name + "(", ")" + end + "\n");
        for (Object value : rhs)
            inputs.add(toOctave(value));
        StringBuilder script = new StringBuilder("addpath(" + toOctave(fExtractDir.getAbsolutePath()) + ");\n");
        StringBuilder show = new StringBuilder();
        for (int k = 1; k <= nargout; k++)
        {
            script.append(k > 1 ? ", o" : "[o").append(k).append(k < nargout ? "" : "] = ");
            show.append("printf('" + sOutputMark + "%d %d\\n', size(o" + k + "));"
                        + " printf('%.17g\\n', double(o" + k + ").');\n");
        }
        script.append(inputs).append(show);
        File errors = null;
        try (InputStream in = fCtfSource.getFile(name + ".m"))
        {
            if (null == in)
                throw new MWException("The CTF archive has no " + name + ".m");
            Files.write(new File(fExtractDir, name + ".m").toPath(), in.readAllBytes());
            errors = File.createTempFile("octave", ".err");
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc").redirectError(errors).start();
            try (OutputStream stdin = octave.getOutputStream())
            {
                stdin.write(script.toString().getBytes());
            }
            String printed = new String(octave.getInputStream().readAllBytes());
            if (0 != octave.waitFor())
                throw new MWException(Files.readAllLines(errors.toPath()).stream()
                    .filter(line -> !line.contains("ignoring const execution_exception")).collect(Collectors.joining("\n")));
            return printed;
        }
        catch (IOException | InterruptedException e)
        {
            throw new MWException("Cannot run " + name + " in Octave: " + e);
        }
        finally
        {
            if (null != errors)
                errors.delete();
        }
    }

    private static String toOctave(Object value) throws MWException
    {
        if (value instanceof String)
            return "'" + ((String) value).replace("'", "''") + "'";
        if (value instanceof Number)
            return toOctaveNumber(((Number) value).doubleValue());
        if (value instanceof double[])
            return "[" + toOctaveRow((double[]) value) + "]";
        if (value instanceof double[][])
            return Arrays.stream((double[][]) value).map(MWMCR::toOctaveRow).collect(Collectors.joining("; ", "[", "]"));
        throw new MWException("Cannot pass " + value + " to MATLAB");
    }

    private static String toOctaveRow(double[] row)
    {
        return Arrays.stream(row).mapToObj(MWMCR::toOctaveNumber).collect(Collectors.joining(", "));
    }

    private static String toOctaveNumber(double value)
    {
        return Double.toString(value).replace("Infinity", "Inf");
    }

    public void dispose()
    {
        fDisposed = true;
    }
}
