package com.ibm.storage.mdm.common;

import java.io.Serializable;

/**
 * Result of a command: a message id and the parameters of its message.
 */
public class CmdResult implements Serializable {

    private String messageId;
    private String[] parameters;

    public CmdResult(String messageId, String[] parameters) {
        this.messageId = messageId;
        this.parameters = parameters;
    }

    public String getMessageId() {
        return messageId;
    }

    public String[] getParameters() {
        return parameters;
    }
}
