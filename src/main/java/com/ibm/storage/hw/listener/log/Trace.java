package com.ibm.storage.hw.listener.log;

import com.ibm.ras.RASTraceLogger;

/**
 * Holds the module's one trace logger.
 */
public class Trace {

    private static final RASTraceLogger traceLog = new RASTraceLogger("com.ibm.storage.hw.listener");

    public static RASTraceLogger getTraceLog() {
        return traceLog;
    }
}
