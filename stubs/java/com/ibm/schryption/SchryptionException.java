/*
 * Stand-in for the Schryption library's exception: a text could not be encrypted.
 */
package com.ibm.schryption;

public class SchryptionException extends Exception {

    public SchryptionException(Throwable cause) {
        super(cause.toString(), cause);
    }
}
