/*
 * Stand-in for the HW server behind HWConnect, which can't be had here: it keeps the set of mapped
 * CIMOMs and logs it after each change.
 */
package com.ibm.storage.connect.server;

import com.ibm.storage.connect.HWConnect;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class HWServer implements HWConnect {

    private final Set<DMCIMOM> mappings = new LinkedHashSet<>();

    public synchronized void addHWMappings(DMCIMOM[] cimoms) {
        mappings.addAll(Arrays.asList(cimoms));
        System.out.println("HW mappings: " + mappings);
    }

    public synchronized void removeHWMappings(DMCIMOM[] cimoms) {
        mappings.removeAll(Arrays.asList(cimoms));
        System.out.println("HW mappings: " + mappings);
    }

    public synchronized Set<DMCIMOM> getMappings() {
        return new LinkedHashSet<>(mappings);
    }
}
