package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer). The real backend hands TTS, OCR and face
 * comparison to AI services; the stand-in does plain computations from the request instead:
 *  - OCR: a 64-bit average hash of the picture is looked up among the known card pictures (seeded
 *    ones and those uploaded with their holder's data); ID-card facts (birthday, gender, checksum)
 *    are computed from the ID number.
 *  - Face comparison: similarity = share of equal bits of the two pictures' average hashes.
 *  - TTS: a WAV tone whose length follows the text and the speech rate (served under .mp3 names,
 *    as the app names its audio files).
 * Plus the merged signature picture (signatures drawn at their positions on a page), CRC-64 (the
 * checksum the OSS protocol reports) and zip packing.
 */

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Compute {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Compute() {
    }

    static BufferedImage decode(byte[] img) {
        try {
            return img == null || img.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(img));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Base64 text (with or without a data: prefix) to bytes; empty on bad input. */
    static byte[] base64(String s) {
        if (s == null) return new byte[0];
        int comma = s.startsWith("data:") ? s.indexOf(',') : -1;
        try {
            return Base64.getMimeDecoder().decode(s.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** Average hash: the picture scaled to 8x8 grey, one bit per cell brighter than the mean. */
    static long imageHash(byte[] img) {
        BufferedImage src = decode(img);
        if (src == null) {
            throw new IllegalArgumentException("not a picture");
        }
        BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = small.createGraphics();
        g.drawImage(src, 0, 0, 8, 8, null);
        g.dispose();
        int[] px = new int[64];
        long sum = 0;
        for (int i = 0; i < 64; i++) {
            px[i] = small.getRaster().getSample(i % 8, i / 8, 0);
            sum += px[i];
        }
        long mean = sum / 64, h = 0;
        for (int i = 0; i < 64; i++) {
            if (px[i] > mean) h |= 1L << i;
        }
        return h;
    }

    static Long tryHash(byte[] img) {
        try {
            return imageHash(img);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 0..100: the share of equal hash bits. */
    static int similarity(long a, long b) {
        return 100 - Long.bitCount(a ^ b) * 100 / 64;
    }

    /** The known card picture closest to this one (at most 8 of 64 bits apart), or null. */
    static Store.CardFile matchCard(List<Store.CardFile> cards, byte[] img, Predicate<Store.CardFile> which) {
        Long h = tryHash(img);
        if (h == null) return null;
        Store.CardFile best = null;
        int bestDist = 9;
        for (int i = cards.size() - 1; i >= 0; i--) {
            Store.CardFile c = cards.get(i);
            int d = Long.bitCount(c.hash ^ h);
            if (which.test(c) && d < bestDist) {
                best = c;
                bestDist = d;
            }
        }
        return best;
    }

    /** GB 11643 check digit of an 18-digit ID number. */
    static boolean idNumberValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** yyyy-MM-dd from an 18-digit ID number, or "". */
    static String birthday(String id) {
        return id != null && id.length() == 18 ? id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14) : "";
    }

    static String gender(String id) {
        return id != null && id.length() == 18 ? ((id.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "";
    }

    /** Whole years from a yyyy-MM-dd birthday to today. */
    static int age(String birthday) {
        if (birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) return 0;
        String t = Store.today();
        int age = Integer.parseInt(t.substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
        return t.substring(5, 10).compareTo(birthday.substring(5, 10)) < 0 ? age - 1 : age;
    }

    /** Speech stand-in: 8 kHz 16-bit mono WAV, one short tone per character, 220 ms each at rate 100. */
    static byte[] speech(String text, int rate) {
        int chars = Math.max(1, text.codePointCount(0, text.length()));
        int perChar = 8000 * 220 / 1000 * 100 / Math.max(25, rate);
        int samples = chars * perChar;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 8000);
        writeInt(out, 16000);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            int inChar = i % perChar;
            double env = Math.sin(Math.PI * inChar / perChar);
            writeShort(out, (int) (2000 * env * Math.sin(2 * Math.PI * 300 * i / 8000.0)));
        }
        return out.toByteArray();
    }

    /** A JPEG page (the given picture, or a blank A4-shaped one) with each signature drawn at its offset. */
    static byte[] mergedPicture(BufferedImage page, List<Map.Entry<BufferedImage, int[]>> placements) throws IOException {
        BufferedImage out = new BufferedImage(page == null ? 595 : page.getWidth(), page == null ? 842 : page.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        if (page != null) g.drawImage(page, 0, 0, null);
        for (Map.Entry<BufferedImage, int[]> p : placements) {
            int[] r = p.getValue(); // x, y, width, height
            g.drawImage(p.getKey(), r[0], r[1], Math.max(1, r[2]), Math.max(1, r[3]), null);
        }
        g.dispose();
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpg);
        return jpg.toByteArray();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, init and xor-out all ones). */
    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue());
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream o, String s) {
        o.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream o, int v) {
        o.write(v);
        o.write(v >> 8);
        o.write(v >> 16);
        o.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream o, int v) {
        o.write(v);
        o.write(v >> 8);
    }
}
