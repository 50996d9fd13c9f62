/*
 * Throughput benchmarks for several DSP paths; main runs only the oscillator one. Each benchmark
 * loops forever calling one routine on a 1024-sample buffer. Every fixed number of calls it logs
 * the milliseconds since the last report and restarts the timer. Runs end only when the process is
 * stopped.
 */
package com.selrorix.ui;

import ru.dalravik.Chorus;
import ru.dalravik.DefaultConfig;
import ru.dalravik.TimeContext;

public final class PerfBench {

    public static void main(String[] args) {
        benchmarkOscillator();
    }

    private static void benchmarkSpectrum(){

        SpectrumEngine spec=new SpectrumEngine(true);
        float[][] acc=new float[2][1024];

        for (int i=0;i<1024;i++) {
            acc[0][i]=(float) RandomUtil.nextDouble();
            acc[1][i]=(float) RandomUtil.nextDouble();
        }

        int count=0;
        long start=System.currentTimeMillis();
        while (true) {
            spec.process( acc,null,new Signal(0.5f),64f,0.5f,0.5f, DefaultConfig.ga,new Signal(0.5f), CvMode.NORMAL,64f,0.5f,0.5f,5,0.1f);
            count++;
            // Reports once every 1024 spectrum-engine calls on the 2 x 1024 random buffer.
            if ((count %1024)==0) {
                AppLog.logError(""+(System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
            }
        }
    }

    private static void benchmarkAudioEngine() {
        float[][] buffer = new float[2][1024];

        for(int i = 0; i < 1024; ++i) {
            buffer[0][i] = (float)RandomUtil.nextDouble();
            buffer[1][i] = (float)RandomUtil.nextDouble();
        }

        long samples = 0L;
        Chorus chorus = new Chorus(null, new NullDevice());
        SettingsHub h=new SettingsHub();
        TimeContext db= new TimeContext(0L, 0, 0.0f, 0.0f, true, 0L, 0, h);


        int count = 0;
        long start = System.currentTimeMillis();

        while(true) {
            chorus.processBuffer(buffer, db);
            ++count;
            samples += 1024L;
            // 5120 calls of 1024 samples each means one report per 5,242,880 samples per channel.
            if (count % 5120 == 0) {
                AppLog.logError("" + (System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
            }
        }
    }

    private static void benchmarkOscillator() {
        // DefaultConfig.g yields a LoudnessCompensator through createProcessor.
        FilterProcessor osc = DspHelper.createProcessor(DefaultConfig.g, Constants.DEFAULT);

        WrappedValue wrappedValue=new WrappedValue(0, false);

        float[] acc = new float[1024];

        Signal modImp = new Signal(440.0f);
        Signal pulseWidth = new Signal(1.0f);
        Signal fmIn = new Signal(0.0f);
        new Signal(1.0f);

        float scale = 1.0f / 22050;
        int count = 0;

        long start = System.currentTimeMillis();

        while (true) {

            osc.render(wrappedValue,acc, acc.length, modImp, pulseWidth, 0, null,null, 0, false, 1.0f, fmIn,  true,null,null);
            count++;
            // Reports every 1024 * 50 = 51200 renders, each over the full 1024-sample buffer.
            if ((count % (1024*50))==0) {
                AppLog.logError(""+(System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
            }
        }
    }

    private static void benchmarkRandomFill() {

        new Reverb();

        float[][] acc=new float[2][1024];
        for (int i=0;i<1024;i++) {
            // Random values are shifted down by 0.5 before use.
            acc[0][i]=(float) RandomUtil.nextDouble() -0.5f;
            acc[1][i]=(float) RandomUtil.nextDouble() -0.5f;
        }

        int count=0;
        long start=System.currentTimeMillis();
        while (true) {

            count++;
            // Reports every 1024 * 20 = 20480 iterations.
            if ((count % (1024*20))==0) {
                AppLog.logError("" + (System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
            }
        }
    }

    /**
     * Same scheme as GainProcessor.decode with its own key pair: XOR from the last character back,
     * alternating firstKey and secondKey.
     */
    public static String decode(Object encoded) {
        char[] chars = new char[((String)encoded).length()];
        int unusedMask = 5 << 4 ^ 2 << 1;
        int secondKey = 4 << 3;
        int firstKey = 4 << 3 ^ 5;

        for(int i = chars.length - 1; i >= 0; --i) {
            chars[i] = (char) (((String)encoded).charAt(i) ^ firstKey);
            --i;
            if (i < 0) {
                break;
            }

            chars[i] = (char) (((String)encoded).charAt(i) ^ secondKey);
        }

        return new String(chars);
    }

    /**
     * colorText, describe, text and unscramble each return their argument unchanged.
     */
    public static String colorText(String s) {
        return s;
    }

    public static String describe(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
