/*
 * Checks each hashing method against the well-known digest of "abc" for MD5, SHA-1, SHA-256 and
 * SHA-512. This also confirms lowercase hex output of full length, 32 to 128 characters.
 */
package com.xiaomi.onetrack.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoUtilTest {

    @Test
    public void hashesAreLowerCaseHexDigestsOfTheirAlgorithms() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.hashC("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CryptoUtil.hashD("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CryptoUtil.hashE("abc"));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", CryptoUtil.hashH("abc"));
    }
}
