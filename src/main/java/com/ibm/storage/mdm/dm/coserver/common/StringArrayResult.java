package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;

/**
 * A String array carried as one result.
 */
public class StringArrayResult implements Serializable {

    private String[] value;

    public StringArrayResult(String[] value) {
        this.value = value;
    }

    public String[] getValue() {
        return value;
    }
}
