// Replacement servers (stubs/server, test scope): draws the captcha of the sign-in stand-in, a
// real PNG of digits made of filled bars (seven-segment style), so no fonts are needed.
package com.baidu.waimai.stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * A PNG image of the answer's digits.
 */
final class CaptchaImage {

    /** Segments a..g lit for each digit. */
    private static final String[] SEGMENTS = {
            "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"
    };
    private static final int DIGIT_WIDTH = 18;
    private static final int DIGIT_HEIGHT = 30;
    private static final int BAR = 4;

    private CaptchaImage() {
    }

    /**
     * Each call draws fresh noise and vertical jitter, so the same answer gives a different PNG
     * each time. Every character of the answer must be a digit '0'..'9', since it indexes
     * SEGMENTS; an empty answer gives a 12 by 44 image of background and noise only.
     */
    static byte[] png(String answer) {
        Random random = new Random();
        // Each digit takes 18 pixels plus an 8-pixel gap: for "1234", width is 12 + 4 * 26 = 116,
        // and the last digit ends at x = 8 + 3 * 26 + 18 = 104.
        int width = 12 + answer.length() * (DIGIT_WIDTH + 8);
        // Digits start at y 5 to 9, so with 30 rows the lowest digit ends at row 39, inside the 44
        // rows.
        int height = DIGIT_HEIGHT + 14;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, width, height, 0xF2F2E6);
        for (int i = 0; i < 60; i++) {
            fill(image, random.nextInt(width), random.nextInt(height), 2, 2, 0xB0B0B0);
        }
        for (int i = 0; i < answer.length(); i++) {
            int x = 8 + i * (DIGIT_WIDTH + 8);
            int y = 5 + random.nextInt(5);
            // Alternating colours: digits 0, 2, … are blue, 1, 3, … are red.
            drawDigit(image, answer.charAt(i) - '0', x, y, i % 2 == 0 ? 0x203080 : 0x802020);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void drawDigit(BufferedImage image, int digit, int x, int y, int color) {
        String lit = SEGMENTS[digit];
        // Vertical bars b, c, e and f each cover half the digit's height (15 pixels).
        int half = DIGIT_HEIGHT / 2;
        for (char segment : lit.toCharArray()) {
            switch (segment) {
                case 'a': fill(image, x, y, DIGIT_WIDTH, BAR, color); break;
                case 'b': fill(image, x + DIGIT_WIDTH - BAR, y, BAR, half, color); break;
                case 'c': fill(image, x + DIGIT_WIDTH - BAR, y + half, BAR, half, color); break;
                case 'd': fill(image, x, y + DIGIT_HEIGHT - BAR, DIGIT_WIDTH, BAR, color); break;
                case 'e': fill(image, x, y + half, BAR, half, color); break;
                case 'f': fill(image, x, y, BAR, half, color); break;
                // Only 'g' reaches here: the middle bar, centred on the half line, rows y + 13 to
                // y + 16.
                default: fill(image, x, y + half - BAR / 2, DIGIT_WIDTH, BAR, color); break;
            }
        }
    }

    /**
     * Clips the rectangle to the image, so a 2x2 noise dot placed at the last column or row draws
     * only its visible pixels instead of failing in setRGB.
     */
    private static void fill(BufferedImage image, int x, int y, int w, int h, int color) {
        for (int i = Math.max(0, x); i < Math.min(image.getWidth(), x + w); i++) {
            for (int j = Math.max(0, y); j < Math.min(image.getHeight(), y + h); j++) {
                image.setRGB(i, j, color);
            }
        }
    }
}
