/*
 * Stand-in for the RAS trace logger, which can't be had here: it writes each trace entry as one
 * line on standard error.
 */
package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;

public class RASTraceLogger {

    private final String name;

    public RASTraceLogger(String name) {
        this.name = name;
    }

    public void trace(long type, String className, String methodName, String text) {
        System.err.println("TRACE " + name + " [" + type + "] " + className + "." + methodName + ": " + text);
    }

    public void exception(long type, String className, String methodName, Throwable t) {
        StringWriter stack = new StringWriter();
        t.printStackTrace(new PrintWriter(stack));
        trace(type, className, methodName, stack.toString());
    }
}
