/*
 * Serialises up to four string fields as tag-length-value bytes and returns them as upper-case
 * hex, two characters per byte. Fields always go in the order of tags 01, 02 or 03, 04, 05;
 * createTLVPayData owns the buffer and putField appends one field to it.
 */
package com.chinaums.pppay.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class TPOSCommand {

    /**
     * 构建 TLV 支付数据: type (tag 01), data (tag 02, or 03 for a pay code), usrsysid (tag 04) and
     * obfuscatedId (tag 05); an empty field is left out. Returns upper-case hex.
     */
    public static String createTLVPayData(String type, String data, boolean isPayCode, String usrsysid, String obfuscatedId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putField(out, 0x01, type);
        putField(out, isPayCode ? 0x03 : 0x02, data);
        putField(out, 0x04, usrsysid);
        putField(out, 0x05, obfuscatedId);
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            // A negative byte formats as its unsigned two digits, so every byte gives exactly two
            // characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    // Tag byte, two length bytes (big-endian), then the value's ASCII bytes.
    private static void putField(ByteArrayOutputStream out, int tag, String value) {
        // A null or empty value drops the tag and the length as well, so the field is absent
        // rather than zero-length.
        if (Common.isNullOrEmpty(value)) {
            return;
        }
        // Characters outside ASCII become '?', one byte each, so the length counts characters.
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        out.write(tag);
        // write(int) keeps only the low 8 bits, so this writes the high byte and the next line the
        // low byte: 300 gives 01 2C. Only the low 16 bits of the length are written.
        out.write(bytes.length >> 8);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
