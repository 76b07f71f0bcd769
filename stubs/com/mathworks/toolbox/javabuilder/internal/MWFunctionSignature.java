/* Stand-in for the MATLAB Runtime's javabuilder.jar: the name and argument counts of a MATLAB function. */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final int fNargout;
    final boolean fVarargout;
    final String fName;
    final int fNargin;
    final boolean fVarargin;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin, boolean varargin)
    {
        fNargout = nargout;
        fVarargout = varargout;
        fName = name;
        fNargin = nargin;
        fVarargin = varargin;
    }
}
