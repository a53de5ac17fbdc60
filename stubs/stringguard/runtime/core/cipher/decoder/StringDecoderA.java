// Stand-in for the string-protection runtime: returns the given bytes as UTF-8 text and decodes nothing.
package stringguard.runtime.core.cipher.decoder;

import java.nio.charset.StandardCharsets;

public class StringDecoderA {
    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
