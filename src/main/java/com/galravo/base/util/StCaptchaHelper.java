/*
 * Generates a local image captcha and remembers its text. createBitmap makes a new four-character
 * code from CHARS, draws each character with random color, weight, skew and height, adds random
 * noise lines, and stores the code for getCode. Both methods are synchronized on the single shared
 * instance, so the stored code always belongs to the latest bitmap handed out.
 */
package com.galravo.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 本地图形验证码：生成随机字符并绘制成图片，getCode返回最近一次生成的字符
 */
public class StCaptchaHelper {

    /**
     * The alphabet leaves out the digits 0 and 1 and the letters i, j, l and o in both cases;
     * createCode picks from it uniformly by index.
     */
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'K', 'M', 'N', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z'
    };
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 3;
    private static final int WIDTH = 240;
    private static final int HEIGHT = 90;
    private static final int FONT_SIZE = 56;
    private static final int PADDING_LEFT = 30;
    private static final int PADDING_TOP = 65;

    /**
     * SecureRandom provides every random choice here: characters, colors, skew, offsets and line
     * ends.
     */
    private final Random random = new SecureRandom();
    /**
     * Empty until the first createBitmap call, so getCode before that returns an empty string.
     */
    private String code = "";

    /**
     * The holder class is loaded on the first getInstance call, which creates the instance lazily
     * and only once.
     */
    private static class SingleHolder {
        private static final StCaptchaHelper INSTANCE = new StCaptchaHelper();
    }

    public static StCaptchaHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    private StCaptchaHelper() {
    }

    /**
     * 生成新的验证码并返回其图片
     */
    public synchronized Bitmap createBitmap() {
        // The code is replaced before drawing, so a concurrent getCode waits on the lock and then
        // sees the new value.
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xF2, 0xF2, 0xF2));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        int x = PADDING_LEFT;
        // Example: (240 − 2 × 30) / 4 = 45, so the characters start at x = 30, 75, 120 and 165.
        int step = (WIDTH - PADDING_LEFT * 2) / CODE_LENGTH;
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) − 5 gives −5 to 5, so the skew ranges from −0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX((random.nextInt(11) - 5) / 10f);
            // The baseline moves between 60 and 70 around PADDING_TOP = 65.
            int y = PADDING_TOP + random.nextInt(11) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            x += step;
        }
        // The stroke width is set after the text loop, so it affects only the noise lines.
        paint.setStrokeWidth(3);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            // Each line joins two random points anywhere inside the 240 × 90 image.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次生成的验证码
     */
    public synchronized String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    private int randomColor() {
        // Each channel stays between 0 and 159, well below the 0xF2 background, so text and lines
        // keep some contrast.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
