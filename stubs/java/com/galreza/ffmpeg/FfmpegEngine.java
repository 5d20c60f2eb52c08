package com.galreza.ffmpeg;

import com.galreza.ffmpeg.cmd.FfmpegCmdUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's native ffmpeg library "myffmpeg" (libmyffmpeg.so), which is not served
 * and can't be loaded here. It backs com.galreza.ffmpeg.cmd.FfmpegCmdUtil.exec and the native
 * methods of com.galreza.ffmpeg.resample.AudioResampleUtil. It decodes and encodes NOTHING.
 * <ul>
 * <li>exec(argc, argv) reads an ffmpeg command line: every "-i" names an input, options take one
 * value (except the few value-less flags below), and the last argument is the output. The output
 * is the inputs' bytes one after the other: the first input (the app's screen video) whole, then
 * the others (the app's separately recorded sound) appended as trailing data, NOT muxed in as a
 * track, as there is no muxer or AAC encoder here; so the output is larger than the screen video,
 * as a real merge's is, and plays as the screen video alone. Progress is reported to
 * FfmpegCmdUtil.onProgress as the KB of all inputs read so far (every MB and at the end). A
 * missing input, an unwritable output or a command without input or output is reported to
 * FfmpegCmdUtil.onFailed and returns 1, as ffmpeg prints an error and exits non-zero; success
 * returns 0.</li>
 * <li>resampleAudioData turns 48 kHz mono 16-bit little-endian PCM (the call audio frames the app
 * passes) into 16 kHz (what the speech engine takes) by averaging each run of 3 samples. Each
 * call stands alone: a trailing run of fewer than 3 samples is dropped. Nothing is kept between
 * calls, so init and stop have nothing to do.</li>
 * </ul>
 * load() is where the real library would be loaded; nothing is loaded.
 */
public final class FfmpegEngine {
    private static final Set<String> FLAGS_WITHOUT_VALUE = new HashSet<>(Arrays.asList(
            "-y", "-n", "-an", "-vn", "-sn", "-dn", "-shortest", "-nostdin", "-hide_banner", "-re"));
    private static final int CHUNK = 64 * 1024;
    private static final int RESAMPLE_FACTOR = 3;

    private FfmpegEngine() {
    }

    public static void load() {
    }

    public static int exec(int argc, String[] argv) {
        List<String> inputs = new ArrayList<>();
        String output = null;
        int count = Math.min(argc, argv == null ? 0 : argv.length);
        for (int i = 1; i < count; i++) {
            String arg = argv[i];
            if ("-i".equals(arg) && i + 1 < count) {
                inputs.add(argv[++i]);
            } else if (arg.startsWith("-") && arg.length() > 1) {
                if (!FLAGS_WITHOUT_VALUE.contains(arg)) {
                    i++;
                }
            } else if (i == count - 1) {
                output = arg;
            }
        }
        if (inputs.isEmpty() || output == null) {
            return fail("Invalid command: no input or no output file");
        }
        for (String input : inputs) {
            File file = new File(input);
            if (!file.isFile() || !file.canRead()) {
                return fail(input + ": No such file or directory");
            }
            if (file.getAbsoluteFile().equals(new File(output).getAbsoluteFile())) {
                return fail("Output " + output + " is the same as input");
            }
        }
        long[] done = {0};
        try {
            try (OutputStream out = new FileOutputStream(output)) {
                for (String input : inputs) {
                    try (InputStream in = new FileInputStream(input)) {
                        pump(in, out, done);
                    }
                }
            }
        } catch (IOException e) {
            return fail(output + ": " + e.getMessage());
        }
        FfmpegCmdUtil.onProgress((int) (done[0] / 1024));
        return 0;
    }

    private static void pump(InputStream in, OutputStream out, long[] done) throws IOException {
        byte[] buffer = new byte[CHUNK];
        int len;
        while ((len = in.read(buffer)) != -1) {
            if (out != null) {
                out.write(buffer, 0, len);
            }
            long before = done[0];
            done[0] += len;
            if (done[0] / (1024 * 1024) != before / (1024 * 1024)) {
                FfmpegCmdUtil.onProgress((int) (done[0] / 1024));
            }
        }
    }

    private static int fail(String reason) {
        FfmpegCmdUtil.onFailed(reason);
        return 1;
    }

    public static void initResampleEngine() {
    }

    public static byte[] resampleAudioData(byte[] data, int size) {
        int samples = Math.min(size, data == null ? 0 : data.length) / 2;
        int outSamples = samples / RESAMPLE_FACTOR;
        byte[] out = new byte[outSamples * 2];
        for (int i = 0; i < outSamples; i++) {
            int sum = 0;
            for (int j = 0; j < RESAMPLE_FACTOR; j++) {
                int k = (i * RESAMPLE_FACTOR + j) * 2;
                sum += (short) ((data[k] & 0xff) | (data[k + 1] << 8));
            }
            int value = sum / RESAMPLE_FACTOR;
            out[i * 2] = (byte) value;
            out[i * 2 + 1] = (byte) (value >> 8);
        }
        return out;
    }

    public static void stopResample() {
    }
}
