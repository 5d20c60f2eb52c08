/*
 * Runs the system ping command against the host in ip and turns its text output into an average
 * round-trip time and a packet-loss fraction. ping() clears the timing fields, starts the process,
 * feeds each output line to both parsers, and then waits for the exit status to set success.
 * Results live in fields of one lazily built shared instance, so a caller calls ping() first and
 * then reads the getters. Each ping() overwrites what the previous run left. The call blocks until
 * the command ends.
 */
package com.galravo.base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class StNetworkQualityTestingUtil {

    private String ip = "www.baidu.com";
    /**
     ping请求数量
     ping count
     */
    private int pingCount = 15;
    /**
     * 超时时间（秒）
     * send time out (seconds)
     */
    private int pingWtime = 5;
    private boolean success;
    /**
     * 平均响应时间
     * average response time
     */
    private double averageTime = 0;
    private double totalTime = 0;
    private int replyCount = 0;
    /**
     * 丢包率
     * packet loss
     */
    private double packetLoss = 0;


    /**
     * 使用静态内部类实现单例模式
     * Single example
     *
     */
    private static class SingleHolder {
        /**
         * Built on the first access to SingleHolder, which happens inside getInstance().
         */
        private static final StNetworkQualityTestingUtil INSTANCE = new StNetworkQualityTestingUtil();
    }

    private StNetworkQualityTestingUtil() {
    }

    public static synchronized StNetworkQualityTestingUtil getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 纪录源Ping命令每次平均延迟执行的时间
     * @param line 当前读到的内容
     */
    private void calculateAverageTime(String line) {
        // Only per-reply lines carry "time=", e.g. "... ttl=52 time=20.3 ms". The text between
        // "time=" and "ms" is "20.3 ", and parseDouble ignores the trailing space.
        if (line.contains("time=")) {
            String value = line.substring(line.indexOf("time=") + 5, line.indexOf("ms"));
            if (!TextUtils.isEmpty(value)) {
                double currentTime = Double.parseDouble(value);
                totalTime += currentTime;
                replyCount++;
                // Divides by the replies seen so far, so lost packets do not lower the value.
                // Example: 12 replies totalling 240 ms give 20 ms.
                averageTime = totalTime / replyCount;
            }
        }
    }


    /**
     * 计算丢包率
     * @param line 当前读到的内容
     */
    private void calculatePacketLoss(String line) {
        if (line.contains("packets transmitted,") && line.contains("received,") && line.contains("packet loss")) {
            // Parses the summary line, e.g. "15 packets transmitted, 12 received, 20% packet
            // loss": the text between the last comma before "packet loss" and "packet loss" is
            // " 20% ", which becomes 0.2.
            String value = line.substring(line.lastIndexOf(",", line.indexOf("packet loss")) + 1, line.indexOf("packet loss"));
            value = value.replace("%", "").trim();
            try {
                // If parsing fails, the error is logged and packetLoss keeps its earlier value.
                packetLoss = Double.parseDouble(value) / 100;
            } catch (Exception e) {
                CLog.e("exception:" + e);
            }
        }
    }


    /**
     * Clears only the three timing fields, so the average is built from this run's replies alone.
     */
    private void reset() {
        averageTime = 0;
        totalTime = 0;
        replyCount = 0;
    }

    public StNetworkQualityTestingUtil ping() {
        Process process = null;
        BufferedReader bufferedReader = null;
        reset();
        // ping -c 3 -w 100 中 ，-c 是指ping的次数 3是指ping 3次 ，-w 是指超时时间，单位为秒
        String pingCommand = "ping -c " + pingCount + " -i " + 0.2 + " -w " + pingWtime + " " + ip; //ping的命令
        try {
            // The command string is split on spaces into arguments. -i spaces the 15 packets 0.2 s
            // apart, about 2.8 s of sending, which fits inside the 5 s -w limit.
            process = Runtime.getRuntime().exec(pingCommand);
            if (process == null) {
                success = false;
                CLog.e("ping fail:process is null.");
                return this;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Reading to end of stream drains the output before waitFor(). Every line goes to both
            // parsers, and only the one whose markers match acts on it.
            while ((line = bufferedReader.readLine()) != null) {
                calculateAverageTime(line);
                calculatePacketLoss(line);
            }
            CLog.e("averageTime : " + averageTime + " ms");
            // success follows the exit status alone: zero sets it true and any other value sets it
            // false, whatever the parsed numbers show.
            int status = process.waitFor();
            if (status == 0) {
                success = true;
                CLog.e("exec cmd success : " + pingCommand);
            } else {
                success = false;
                CLog.e("exec cmd fail");
            }
        } catch (IOException | InterruptedException e) {
            success = false;
            CLog.e(String.valueOf(e));
        } finally {
            // destroy() also ends the process when an exception cut the read loop short.
            if (process != null) {
                process.destroy();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    CLog.e(String.valueOf(e));
                }
            }
        }
        return this;
    }

    public double getAverageTime() {
        return averageTime;
    }

    public double getPacketLoss() {
        return packetLoss;
    }

    public boolean isSuccess(){
        return success;
    }

}
