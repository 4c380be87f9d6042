/*
 * Stand-in for the Schryption library's exception: a cipher could not be made.
 */
package com.ibm.schryption;

public class SchryptionCreateException extends Exception {

    public SchryptionCreateException(Throwable cause) {
        super(cause.toString(), cause);
    }
}
