/*
 * Serializable value naming a CIMOM; equality, hashing and toString all use only its service URL.
 */
package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;

/**
 * A CIMOM known to DM, identified by its service URL.
 */
public class DMCIMOM implements Serializable {

    private String serviceURL;

    public DMCIMOM(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    /**
     * A null URL makes equals and hashCode throw NullPointerException.
     */
    public boolean equals(Object o) {
        return (o instanceof DMCIMOM) && serviceURL.equals(((DMCIMOM) o).serviceURL);
    }

    public int hashCode() {
        return serviceURL.hashCode();
    }

    public String toString() {
        return serviceURL;
    }
}
