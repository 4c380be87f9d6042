/*
 * Stand-in for the Schryption library, which can't be had here: AES-GCM from javax.crypto, with
 * the AES key made from the SHA-256 of the key string it is given. enschrypt returns Base64 of a
 * random nonce followed by the cipher text.
 */
package com.ibm.schryption;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Schryption {

    private final SecretKeySpec key;
    private final Cipher cipher;

    public Schryption(String keyString) throws SchryptionCreateException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyString.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new SchryptionCreateException(e);
        }
    }

    public String enschrypt(String text) throws SchryptionException {
        try {
            // strict encoding: text that is not valid UTF-16 (a lone surrogate) is refused
            ByteBuffer plain = StandardCharsets.UTF_8.newEncoder().encode(CharBuffer.wrap(text));
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            ByteBuffer out = ByteBuffer.allocate(nonce.length + cipher.getOutputSize(plain.remaining()));
            out.put(nonce);
            cipher.doFinal(plain, out);
            return Base64.getEncoder().encodeToString(out.array());
        } catch (CharacterCodingException | GeneralSecurityException e) {
            throw new SchryptionException(e);
        }
    }
}
