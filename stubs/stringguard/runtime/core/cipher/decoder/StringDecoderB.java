// Stand-in for the string-protection runtime: returns the given bytes as UTF-8 text and decodes nothing.
package stringguard.runtime.core.cipher.decoder;

public class StringDecoderB {
    public static String decode(byte[] data, int key) {
        return StringDecoderA.decode(data, key);
    }
}
