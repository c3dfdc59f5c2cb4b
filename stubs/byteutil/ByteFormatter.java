// Stand-in for the ads SDK's internal type byteutil.ByteFormatter: bytes as lower-case hex.
package byteutil;

public final class ByteFormatter {
    public static String format(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return text.toString();
    }
}
