/*
 * Renders a block-based reverb. Each call to process takes a mono bus from the caller's output
 * channels, band-limits and shapes it, and passes it through the allpassLeft/allpassRight and
 * combsLeft/combsRight delay lines. The resulting two wet rows are added back into the output.
 * initFilters builds the delay lines for the stored mode and sample rate, and updateDecay and
 * updateDamping push comb feedback and damping into them; process decides which of these to call
 * by comparing the stored mode, rate, block size, decay and damping with its arguments. Buffers
 * live in fields and are reallocated only when their length no longer matches the block size. A
 * counter of quiet blocks lets process return early once the tail has died out, and markDirty
 * forces the next call to rebuild everything.
 */
package com.selrorix.ui;

import com.renmenia.*;
import ru.dalravik.TimeContext;

/**
 * Each instance carries state between calls: delay-line contents, the polarity flag, the
 * quiet-block counter and the cached buffers. Feeding blocks of two unrelated signals through one
 * instance would therefore mix their tails.
 */
public final class Reverb {

    /**
     * Flipped once per rendered block; chooses the sign of the tiny offset added to the network
     * input.
     */
    private boolean polarity;
    /**
     * earlyEnvelope weights the signal entering the delay network and lateEnvelope weights the dry
     * output; both are rewritten every rendered block from the input via the static curves.
     */
    public final SampleBuffer earlyStage;
    public final Signal earlyEnvelope;
    public final SampleBuffer lateStage;
    public final Signal lateEnvelope;
    /**
     * Both shapers are public and replaceable; process runs at most one of them per block, chosen
     * by mix.
     */
    public BiquadFilter earlyShaper;
    public float delta;
    /**
     * Set by the constructor and by markDirty, and cleared by process once it has rebuilt filters
     * and coefficients.
     */
    public boolean needsRebuild;
    public FilterBank2 highCutFilter;
    public FilterBank2 lowCutFilter;
    public BiquadFilter lateShaper;
    /**
     * mode, sampleRate and blockSize record what the delay lines were last built for; process
     * rebuilds when any of them differs from the current call. initFilters and updateDamping read
     * sampleRate from here.
     */
    public ReverbType mode;
    public float sampleRate;
    public float blockSize;
    /**
     * The clamped decay and damping last applied to the combs; process compares them with each
     * call's values to pick which coefficient update to run.
     */
    public float decay;
    public float damping;
    public float wet;
    public float level;
    /**
     * Selects the mid/side comb grouping in process when true (the default) and the per-side
     * chains when false.
     */
    public boolean stereo;
    public Reverb() {
        polarity = false;
        stereo = true;
        earlyShaper = new LowBandFilter();
        lateShaper = new SecondOrderFilter();
        frameCounter = 0;
        earlyStage = new SampleBuffer();
        earlyEnvelope = new Signal(0.0f);
        lateStage = new SampleBuffer();
        lateEnvelope = new Signal(0.0f);
        // Band-limiting processors for the bus that feeds the delay network: a LOW_PASS one built
        // with 15000 and a HIGH_PASS one built with 100 as their second setting.
        highCutFilter = ProcessorFactory.create (CurveKind.LOW_PASS, new BoundFloatProperty
            (0.3f), new BoundFloatProperty (15000.0f), new BoundFloatProperty (1.0f));
        lowCutFilter = ProcessorFactory.create (CurveKind.HIGH_PASS,
            new BoundFloatProperty (0.3f), new BoundFloatProperty (100.0f), new BoundFloatProperty
            (1.0f));
        needsRebuild = true;
    }

    /**
     * Two-row wet accumulator; process indexes rows 0 and 1 unconditionally and zeroes both at the
     * end of every rendered call.
     */
    public float[][] wetChannels;
    /**
     * Per-block network input: mixBuffer times earlyEnvelope plus the alternating offset.
     */
    private float[] inputBuffer;
    public float[] mixBuffer;
    public float[] tmpBuffer;
    /**
     * Value from tuningScale with the random jitter applied, recomputed every rendered block.
     */
    public float gain;
    /**
     * Stereo-path group sums: scratchA minus scratchB forms the side signal and scratchC the mid.
     */
    private float[] scratchA;
    private float[] scratchB;
    private float[] scratchC;
    /**
     * Mono-path working buffer for the all-pass chains, used by the right side and then the left
     * side in turn.
     */
    private float[] scratchD;
    /**
     * Receives every rendered block before the delay lines; markDirty sets its dirty flag.
     */
    public SampleInterpolator limiter = new SampleInterpolator();
    /**
     * Number of consecutive quiet blocks; values above 15 enable the early exits in process.
     */
    public int frameCounter;

    /**
     * Renders one block and returns the array holding dry plus wet signal. That is the passed
     * output when it is non-null, or a newly allocated channel array when it is null. The early
     * exits hand back output untouched, which may be null. decay and size are clamped to 0..127.
     * mix is compared with 64, mixLevel is divided by 127 and damping is used as 127 - damping, so
     * all three are read on the same 0..127 scale.
     */
    public float[][] process(float[][] output, TimeContext ctx, Signal input, float mix, float feedback, float size, final 
        ReverbType mode, float mixLevel, float decay, float damping, Signal outputEnvelope) {
        // On a fresh object, mode, sampleRate and blockSize still hold their defaults here, so the
        // lines built now follow those values. The comparison below rebuilds again as soon as the
        // stored values differ from the block's.
        if (needsRebuild) {
            initFilters ();
            updateDamping ();
            updateDecay ();
            // Setting the stored decay to 1.0 makes the comparison below treat any requested decay
            // other than 1.0 as a change, so coefficients are recomputed from this call's
            // arguments.
            this.decay = 1.0f;
            needsRebuild = false;
        }
        // The clamps write to the parameters, not the fields; the fields change only in the
        // branches below.
        decay = MathUtils.clampFloat (decay, 0.0f, 127.0f);
        size = MathUtils.clampFloat (size, 0.0f, 127.0f);
        int blockSize = ctx.getBlockSize ();
        float sr = ctx.getSampleRate ();
        if (wetChannels == null || wetChannels[0].length != blockSize)
            wetChannels = ctx.encoding.buffers.allocateChannels ();
        // Same mode, rate and block size keep the existing delay lines and only refresh
        // coefficients. A decay change also reapplies damping, while a damping-only change leaves
        // comb feedback alone. If neither changed, nothing is recomputed.
        if (this.mode == mode && this.sampleRate == sr && this.blockSize == blockSize) {
            if (this.decay != decay) {
                this.decay = decay;
                this.damping = damping;
                updateDecay ();
                updateDamping ();
            } else if (this.damping != damping) {
                this.decay = decay;
                this.damping = damping;
                updateDamping ();
            }
        } else {
            // Any change of mode, rate or block size replaces every delay line with a new object,
            // so the tail held in the old lines is dropped.
            this.blockSize = blockSize;
            this.sampleRate = sr;
            this.mode = mode;
            this.decay = decay;
            this.damping = damping;
            initFilters ();
            this.updateDecay ();
            this.updateDamping ();
        }
        // nothing left to render once the tail has settled and no input arrives
        if ((output == null || output.length == 0) && frameCounter > 15)
            return output;
        // A constant input at or below zero also skips the block, but only after at least 16 calls
        // without a counter reset.
        if (frameCounter > 15 && input.constant && input.value <= 0.0f)
            return output;
        // tmpBuffer is read only by the mixLevel stage. It is reallocated, with a warning logged
        // through AppLog, whenever its length differs from the block size, and that includes the
        // first rendered block.
        if (tmpBuffer == null || tmpBuffer.length != blockSize) {
            AppLog.logWarning(BoundedHistoryBuffer.describe(""));
            tmpBuffer = ctx.encoding.buffers.allocateFrames ();
        }
        // wet maps feedback linearly: 0 gives 0.5, 1 gives 1.0 and -1 gives 0.0. It is passed to
        // whichever shaper runs below.
        wet = 0.5f + feedback / 2.0f;
        // Both stages are reset and rescheduled from the input every block before being copied
        // into their envelopes, so neither envelope carries over from the previous block.
        earlyStage.reset (true);
        earlyStage.scheduleCurve (input, earlyCurve, 16);
        earlyStage.copyTo (earlyEnvelope, ctx);
        lateStage.reset (true);
        lateStage.scheduleCurve (input, lateCurve, 16);
        lateStage.copyTo (lateEnvelope, ctx);
        double randomness = 0.05D;
        // size is already clamped to 0..127, so tuningScale receives a fraction from 0.0 to 1.0;
        // for example, size 63.5 gives 0.5.
        gain = tuningScale (this.mode, size / 127.0f);
        // Jitters the gain every block. For a nextDouble result in [0, 1) the factor lies in
        // [0.975, 1.025): a result of 0.5 gives exactly 1.0 and 0.0 gives 0.975.
        gain = (float) ((double) gain * (1.0D + (RandomUtil
            .nextDouble () * randomness - randomness / 2.0D)));
        if (mixBuffer == null || mixBuffer.length != blockSize)
            mixBuffer = ctx.encoding.buffers.allocateFrames ();
        if (output != null) {
            // mixBuffer is filled from all output channels before anything below touches output.
            FloatArrayUtils.assignSum (mixBuffer, output);
            // Both processors run in place on mixBuffer over the whole block, LOW_PASS first and
            // then HIGH_PASS; output itself is not filtered.
            highCutFilter.process (mixBuffer, mixBuffer, 0, blockSize, ctx);
            lowCutFilter.process (mixBuffer, mixBuffer, 0, blockSize, ctx);
            // Below 64, the earlyShaper gets 0.3 + mix * 0.7 / 64, so mix 0 gives 0.3 and mix 32
            // gives 0.65. Above 64, the lateShaper gets (mix - 64) * 0.7 / 64, so mix 96 gives
            // 0.35. At exactly 64 neither runs.
            if (mix < 64.0f)
                earlyShaper.process (mixBuffer, mixBuffer, (float) FrequencyScale.toRatio (0.3f + mix * 0.7f / 64.0f), 1.0f, wet, ctx);
            else if (mix > 64.0f)
                lateShaper.process (mixBuffer, mixBuffer, (float) FrequencyScale.toRatio ((mix - 64.0f) * 0.7f / 64.0f), 1.0f, wet, ctx);
            // The dry channels are scaled by lateEnvelope only after mixBuffer was filled, so this
            // scaling does not reach the network input.
            FloatArrayUtils.scaleMatrixBySignal (output, lateEnvelope);
        } else {
            // With no output given, a fresh channel array is allocated and mixBuffer is filled
            // from its first row. The wet result is later added into this array, which is then
            // returned.
            output = ctx.encoding.buffers.allocateChannels ();
            FloatArrayUtils.assignSum (mixBuffer, new float[][] {
                output[0]
            });
        }
        if (inputBuffer == null || inputBuffer.length != blockSize)
            inputBuffer = ctx.encoding.buffers.allocateFrames ();
        // alternate a tiny offset to keep the delay lines out of the denormal range
        polarity = !polarity;
        // The flag is flipped before it is read, so consecutive blocks alternate the sign of the
        // offset; earlyEnvelope is applied here sample by sample.
        if (polarity)
            for (int i = 0; i < blockSize; i++)
                inputBuffer[i] = mixBuffer[i] * earlyEnvelope.valueAt (i) + 1.0E-20F;
        else
            for (int i = 0; i < blockSize; i++)
                inputBuffer[i] = mixBuffer[i] * earlyEnvelope.valueAt (i) - 1.0E-20F;
        // The limiter receives the block first and then processes inputBuffer with the jittered
        // gain; the delay lines below read inputBuffer only after both calls.
        limiter.pushBlock (inputBuffer, ctx);
        limiter.processBlockScaled (inputBuffer, gain, false, ctx);
        // Stereo path: the left all-pass chain works on inputBuffer in place, then the left combs
        // are split into groups whose sums form a mid/side pair.
        if (stereo) {
            // Only scratchA is checked because the three scratch arrays are only ever allocated
            // together, right here.
            if (scratchA == null || scratchA.length != blockSize) {
                scratchA = ctx.encoding.buffers.allocateFrames ();
                scratchB = ctx.encoding.buffers.allocateFrames ();
                scratchC = ctx.encoding.buffers.allocateFrames ();
            }
            for (int i = 0; i < allpassLeft.length; i++)
                allpassLeft[i].process (inputBuffer);
            // Each group's buffer is started with processReplace, and later combs use process on
            // the same buffer. With 8 combs, combs 0 and 1 go into scratchC, 3 and 5 into
            // scratchB, and 2 and 4 into scratchA. With 12 combs, scratchB gets 3, 5, 7 and 9, and
            // scratchA gets 2, 4, 6 and 8.
            combsLeft[0].processReplace (inputBuffer, scratchC);
            combsLeft[1].process (inputBuffer, scratchC);
            combsLeft[3].processReplace (inputBuffer, scratchB);
            for (int i = 5; i < combsLeft.length - 2; i += 2)
                combsLeft[i].process (inputBuffer, scratchB);
            combsLeft[2].processReplace (inputBuffer, scratchA);
            for (int i = 4; i < combsLeft.length - 2; i += 2)
                combsLeft[i].process (inputBuffer, scratchA);
            // The last two combs of each side write straight into the wet rows (indices 6 and 7
            // with 8 combs, 10 and 11 with 12), ahead of the mid/side sum added below.
            for (int i = combsRight.length - 2; i < combsRight.length; i++)
                combsRight[i].process (inputBuffer, wetChannels[1]);
            for (int i = combsLeft.length - 2; i < combsLeft.length; i++)
                combsLeft[i].process (inputBuffer, wetChannels[0]);
            // Left gets mid + side and right gets mid - side, each added on top of what the last
            // combs wrote. For example, A = 0.3, B = 0.1 and C = 0.2 give delta 0.2, adding 0.4 to
            // left and 0.0 to right.
            for (int i = 0; i < blockSize; i++) {
                delta = scratchA[i] - scratchB[i];
                tapMid = scratchC[i];
                leftOut = tapMid + delta;
                rightOut = tapMid - delta;
                wetChannels[0][i] += leftOut;
                wetChannels[1][i] += rightOut;
            }

        } else {
            // scratchD is allocated with new rather than through the context allocator.
            if (scratchD == null || scratchD.length != blockSize)
                scratchD = new float[blockSize];
            // The right side is rendered first because the left all-pass chain then overwrites
            // scratchD. With a single output channel, the right wet row gets nothing from the
            // network.
            if (output.length > 1) {
                allpassRight[0].process (inputBuffer, scratchD);
                for (int i = 1; i < allpassRight.length; i++)
                    allpassRight[i].process (scratchD);
                for (int i = 0; i < combsRight.length; i++)
                    combsRight[i].process (scratchD, wetChannels[1]);
            }
            // On this path inputBuffer is not altered by the all-passes: the first one writes into
            // scratchD and the rest work on scratchD in place. Every left comb then processes
            // scratchD into wetChannels[0].
            allpassLeft[0].process (inputBuffer, scratchD);
            for (int i = 1; i < allpassLeft.length; i++)
                allpassLeft[i].process (scratchD);
            for (int i = 0; i < combsLeft.length; i++)
                combsLeft[i].process (scratchD, wetChannels[0]);
        }
        // With m = mixLevel / 127, each wet row becomes m*row + (1 - 0.65m)(L + R). mixLevel 0
        // makes both rows L + R, and mixLevel 63.5 gives 0.5L + 0.675(L + R) on the left. At
        // exactly 127 the step is skipped and the rows stay unchanged.
        if (mixLevel != 127.0F) {
            float mix2 = mixLevel / 127.0F;
            FloatArrayUtils.assignSum (tmpBuffer, new float[][] {
                wetChannels[0]
            });
            FloatArrayUtils.addArrays (tmpBuffer, new float[][] {
                wetChannels[1]
            });
            FloatArrayUtils.scale (tmpBuffer, (float) (1.0D - (double) mix2 * 0.65D));
            FloatArrayUtils.scaleMatrix (wetChannels, mix2);
            FloatArrayUtils.addArrays (wetChannels[0], new float[][] {
                tmpBuffer
            });
            FloatArrayUtils.addArrays (wetChannels[1], new float[][] {
                tmpBuffer
            });
        }
        // Counts consecutive blocks whose wet rows pass the tolerance check. Any block that fails
        // it resets the counter to 0, which turns the early exits above off again.
        frameCounter++;
        if (!FloatArrayUtils.allBelowToleranceRows (wetChannels, blockSize, 16))
            frameCounter = 0;
        // outputEnvelope is doubled before it scales the wet rows, so the wet signal reaches
        // output at twice the envelope value.
        FloatArrayUtils.scaleSignal (outputEnvelope, 2.0F);
        FloatArrayUtils.scaleMatrixBySignal (wetChannels, outputEnvelope);
        // Wet is added to output rather than replacing it, so the returned block carries both the
        // lateEnvelope-scaled dry signal and the reverb.
        FloatArrayUtils.addMatrices (output, new float[][][] {
            wetChannels
        });
        // Clearing both rows leaves wetChannels zeroed for the next call, where the combs and the
        // mid/side sums accumulate into it.
        FloatArrayUtils.fill (wetChannels[0], 0.0F);
        FloatArrayUtils.fill (wetChannels[1], 0.0F);
        return output;
    }

    /**
     * tapMid, leftOut, rightOut and delta are per-sample temporaries of the stereo mid/side loop;
     * after process they hold the values of the block's last sample.
     */
    public float tapMid;
    public float leftOut;
    public float rightOut;

    /**
     * Replaces every comb and all-pass delay line for the stored mode and sampleRate, scaling each
     * length by sampleRate / 44100 and truncating to int. SMALL, MEDIUM, ALT, SPARSE and LONG each
     * build 8 combs per side and return. Any other mode, including DOUBLED and null, falls through
     * to the 12-comb layout at the end. Every all-pass gets feedback 0.5; comb feedback and
     * damping come from updateDecay and updateDamping, which process calls right after this.
     */
    public void initFilters () {
        double cfg;
        float r;
        // Defaults for the 12-comb layout: spread is the right-side length offset, cfg the length
        // multiplier, and r the base of the per-comb stretch factor.
        int spread = 103;
        cfg = 1.0D;
        r = 1000F;
        // At 44100 Hz, SMALL comb 0 is (int)(-100 + 1116 * 0.6) = 569 on the left and (int)(-100 +
        // 80 + 1117 * 0.6) = 650 on the right. At 48000 Hz the left one becomes (int)(569.6 *
        // 1.0884) = 619.
        if (mode == ReverbType.SMALL) {
            double rate = (double) sampleRate / 44100D;
            int stereoTuning = 80;
            float combOffset = -100F;
            float combScale = 0.6F;
            float allpassScale = 0.2F;
            float allpassOffset = 150F;
            float allpassStereo = 50F;
            combsLeft = new FeedbackDelayLine[8];
            combsRight = new FeedbackDelayLine[8];
            combsLeft[0] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1116F * combScale)));
            combsRight[0] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1117F * combScale)));
            combsLeft[1] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1188F * combScale)));
            combsRight[1] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1189F * combScale)));
            combsLeft[2] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1277F * combScale)));
            combsRight[2] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1278F * combScale)));
            combsLeft[3] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1356F * combScale)));
            combsRight[3] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1357F * combScale)));
            combsLeft[4] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1422F * combScale)));
            combsRight[4] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1424F * combScale)));
            combsLeft[5] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1491F * combScale)));
            combsRight[5] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1493F * combScale)));
            combsLeft[6] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1557F * combScale)));
            combsRight[6] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1559F * combScale)));
            combsLeft[7] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1617F * combScale)));
            combsRight[7] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1619F * combScale)));
            allpassLeft = new DelayLine2[4];
            allpassRight = new DelayLine2[4];
            // SMALL all-pass 0 is 150 + 501 * 0.2 = 250.2, so 250 samples on the left and 300 on
            // the right at 44100 Hz.
            allpassLeft[0] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 501F * allpassScale)));
            allpassRight[0] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 501F * allpassScale + allpassStereo)));
            allpassLeft[1] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 407F * allpassScale)));
            allpassRight[1] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 407F * allpassScale + allpassStereo)));
            allpassLeft[2] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 301F * allpassScale)));
            allpassRight[2] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 301F * allpassScale + allpassStereo)));
            allpassLeft[3] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 206F * allpassScale)));
            allpassRight[3] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 206F * allpassScale + allpassStereo)));
            for (int i = 0; i < allpassLeft.length; i++) {
                allpassLeft[i].setFeedback (0.5F);
                allpassRight[i].setFeedback (0.5F);
            }
            return;

        } else
        if (mode == ReverbType.MEDIUM) {
            double rate = (double) sampleRate / 44100D;
            int stereoTuning = 50;
            float combOffset = -100F;
            float combScale = 0.6F;
            float allpassScale = 1.0F;
            float allpassOffset = 200F;
            float allpassStereo = 100F;
            combsLeft = new FeedbackDelayLine[8];
            combsRight = new FeedbackDelayLine[8];
            combsLeft[0] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1116F * combScale)));
            combsRight[0] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1116F * combScale)));
            combsLeft[1] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1188F * combScale)));
            combsRight[1] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1188F * combScale)));
            combsLeft[2] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1277F * combScale)));
            combsRight[2] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1277F * combScale)));
            combsLeft[3] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1356F * combScale)));
            combsRight[3] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1356F * combScale)));
            combsLeft[4] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1422F * combScale)));
            combsRight[4] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1422F * combScale)));
            combsLeft[5] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1491F * combScale)));
            combsRight[5] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1491F * combScale)));
            combsLeft[6] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1557F * combScale)));
            combsRight[6] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1557F * combScale)));
            combsLeft[7] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1617F * combScale)));
            combsRight[7] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1617F * combScale)));
            allpassLeft = new DelayLine2[4];
            allpassRight = new DelayLine2[4];
            allpassLeft[0] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 501F * allpassScale)));
            allpassRight[0] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 501F * allpassScale + allpassStereo)));
            allpassLeft[1] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 407F * allpassScale)));
            allpassRight[1] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 407F * allpassScale + allpassStereo)));
            allpassLeft[2] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 301F * allpassScale)));
            allpassRight[2] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 301F * allpassScale + allpassStereo)));
            allpassLeft[3] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 206F * allpassScale)));
            allpassRight[3] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 206F * allpassScale + allpassStereo)));
            for (int i = 0; i < allpassLeft.length; i++) {
                allpassLeft[i].setFeedback (0.5F);
                allpassRight[i].setFeedback (0.5F);
            }
            return;

        } else
        if (mode == ReverbType.ALT) {
            double rate = (double) sampleRate / 44100D;
            int stereoTuning = 100;
            float combOffset = 0.0F;
            float combScale = 1.0F;
            float allpassScale = 1.0F;
            float allpassOffset = 0.0F;
            float allpassStereo = 85F;
            combsLeft = new FeedbackDelayLine[8];
            combsRight = new FeedbackDelayLine[8];
            combsLeft[0] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1116F * combScale)));
            combsRight[0] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1116F * combScale)));
            combsLeft[1] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1188F * combScale)));
            combsRight[1] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1188F * combScale)));
            combsLeft[2] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1277F * combScale)));
            combsRight[2] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1277F * combScale)));
            combsLeft[3] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1356F * combScale)));
            combsRight[3] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1356F * combScale)));
            combsLeft[4] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1422F * combScale)));
            combsRight[4] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1422F * combScale)));
            combsLeft[5] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1491F * combScale)));
            combsRight[5] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1491F * combScale)));
            combsLeft[6] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1557F * combScale)));
            combsRight[6] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1557F * combScale)));
            combsLeft[7] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + 1617F * combScale)));
            combsRight[7] = new FeedbackDelayLine ((int) (rate * (double) (combOffset + stereoTuning + 1617F * combScale)));
            allpassLeft = new DelayLine2[4];
            allpassRight = new DelayLine2[4];
            allpassLeft[0] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 500F * allpassScale)));
            allpassRight[0] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 500F * allpassScale + allpassStereo)));
            allpassLeft[1] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 407F * allpassScale)));
            allpassRight[1] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 407F * allpassScale + allpassStereo)));
            allpassLeft[2] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 301F * allpassScale)));
            allpassRight[2] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 301F * allpassScale + allpassStereo)));
            allpassLeft[3] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 205F * allpassScale)));
            allpassRight[3] = new DelayLine2 ((int) (rate * (double) (allpassOffset + 205F * allpassScale + allpassStereo)));
            for (int i = 0; i < allpassLeft.length; i++) {
                allpassLeft[i].setFeedback (0.5F);
                allpassRight[i].setFeedback (0.5F);
            }
            return;

        } else
        if (mode == ReverbType.SPARSE) {
            double rate = (double) sampleRate / 44100D;
            int stereoTuning = 100;
            float combBase = 0.0F;
            combsLeft = new FeedbackDelayLine[8];
            combsRight = new FeedbackDelayLine[8];
            combsLeft[0] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 600F)));
            combsRight[0] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 600F)));
            combsLeft[1] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 800F)));
            combsRight[1] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 800F)));
            combsLeft[2] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 1200F)));
            combsRight[2] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 1200F)));
            combsLeft[3] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 1700F)));
            combsRight[3] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 1700F)));
            combsLeft[4] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 2500F)));
            combsRight[4] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 2500F)));
            combsLeft[5] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 2700F)));
            combsRight[5] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 2700F)));
            combsLeft[6] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 2900F)));
            combsRight[6] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 2900F)));
            combsLeft[7] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 3100F)));
            combsRight[7] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 3100F)));
            int allpassStereo = 85;
            float allpassScale = 1.0F;
            allpassLeft = new DelayLine2[4];
            allpassRight = new DelayLine2[4];
            allpassLeft[0] = new DelayLine2 ((int) (rate * (double) (combBase + 1000F * allpassScale)));
            allpassRight[0] = new DelayLine2 ((int) (rate * (double) (combBase + 1000F * allpassScale + allpassStereo)));
            allpassLeft[1] = new DelayLine2 ((int) (rate * (double) (combBase + 707F * allpassScale)));
            allpassRight[1] = new DelayLine2 ((int) (rate * (double) (combBase + 707F * allpassScale + allpassStereo)));
            allpassLeft[2] = new DelayLine2 ((int) (rate * (double) (combBase + 401F * allpassScale)));
            allpassRight[2] = new DelayLine2 ((int) (rate * (double) (combBase + 401F * allpassScale + allpassStereo)));
            allpassLeft[3] = new DelayLine2 ((int) (rate * (double) (combBase + 225F * allpassScale)));
            allpassRight[3] = new DelayLine2 ((int) (rate * (double) (combBase + 225F * allpassScale + allpassStereo)));
            for (int i = 0; i < allpassLeft.length; i++) {
                allpassLeft[i].setFeedback (0.5F);
                allpassRight[i].setFeedback (0.5F);
            }
            return;

        } else
        if (mode == ReverbType.LONG) {
            double rate = (double) sampleRate / 44100D;
            int stereoTuning = 100;
            float combBase = 0.0F;
            combsLeft = new FeedbackDelayLine[8];
            combsRight = new FeedbackDelayLine[8];
            combsLeft[0] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 1600F)));
            combsRight[0] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 1600F)));
            combsLeft[1] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 1704F)));
            combsRight[1] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 1704F)));
            combsLeft[2] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 1831F)));
            combsRight[2] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 1831F)));
            combsLeft[3] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 1941F)));
            combsRight[3] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 1941F)));
            combsLeft[4] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 2001F)));
            combsRight[4] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 2001F)));
            combsLeft[5] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 2109F)));
            combsRight[5] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 2109F)));
            combsLeft[6] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 2201F)));
            combsRight[6] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 2201F)));
            combsLeft[7] = new FeedbackDelayLine ((int) (rate * (double) (combBase + 4101F)));
            combsRight[7] = new FeedbackDelayLine ((int) (rate * (double) (combBase + stereoTuning + 4101F)));
            int allpassStereo = 85;
            float allpassScale = 1.0F;
            allpassLeft = new DelayLine2[4];
            allpassRight = new DelayLine2[4];
            allpassLeft[0] = new DelayLine2 ((int) (rate * (double) (combBase + 2000F * allpassScale)));
            allpassRight[0] = new DelayLine2 ((int) (rate * (double) (combBase + 2000F * allpassScale + allpassStereo)));
            allpassLeft[1] = new DelayLine2 ((int) (rate * (double) (combBase + 1407F * allpassScale)));
            allpassRight[1] = new DelayLine2 ((int) (rate * (double) (combBase + 1407F * allpassScale + allpassStereo)));
            allpassLeft[2] = new DelayLine2 ((int) (rate * (double) (combBase + 1001F * allpassScale)));
            allpassRight[2] = new DelayLine2 ((int) (rate * (double) (combBase + 1001F * allpassScale + allpassStereo)));
            allpassLeft[3] = new DelayLine2 ((int) (rate * (double) (combBase + 425F * allpassScale)));
            allpassRight[3] = new DelayLine2 ((int) (rate * (double) (combBase + 425F * allpassScale + allpassStereo)));
            for (int i = 0; i < allpassLeft.length; i++) {
                allpassLeft[i].setFeedback (0.5F);
                allpassRight[i].setFeedback (0.5F);
            }
            return;

        } else
        if (mode == ReverbType.DOUBLED) {
            cfg = 2.0D;
            spread = 0;
        }
        // Length multiplier for the 12-comb layout: 1.0 at 44100 Hz, or 2.0 for DOUBLED at the
        // same rate.
        double cr = ((double) sampleRate * cfg) / 44100D;
        combsLeft = new FeedbackDelayLine[12];
        combsRight = new FeedbackDelayLine[12];
        int i = 0;
        do {
            if (i >= 12)
                break;
            // Comb i has length cr * (25i * d + 1050) with d = 1 + 0.05i, and the right comb adds
            // d * spread before the multiply. At 44100 Hz outside DOUBLED, i = 0 gives 1050 left
            // and 1153 right. i = 11 gives d = 1.55 and base 426.25, so 1476 left and 1635 right.
            float d = (r + (float) (i * 50)) / 1000F;
            float base = (float) (i * 25) * d;
            combsLeft[i] = new FeedbackDelayLine ((int) (cr * (double) (base + 1050F)));
            combsRight[i] = new FeedbackDelayLine ((int) (cr * (double) (base + 1050F + d * (float) spread)));
            i++;
        } while (true);
        float apOffset = 0.0F;
        allpassLeft = new DelayLine2[4];
        allpassRight = new DelayLine2[4];
        // Left all-pass lengths are cr times 556, 441, 341 and 225; the right ones are cr times
        // the same values plus spread.
        allpassLeft[0] = new DelayLine2 ((int) (cr * (double) (apOffset + 556F)));
        allpassRight[0] = new DelayLine2 ((int) (cr * (double) (apOffset + 556F + (float) spread)));
        allpassLeft[1] = new DelayLine2 ((int) (cr * (double) (apOffset + 441F)));
        allpassRight[1] = new DelayLine2 ((int) (cr * (double) (apOffset + 441F + (float) spread)));
        allpassLeft[2] = new DelayLine2 ((int) (cr * (double) (apOffset + 341F)));
        allpassRight[2] = new DelayLine2 ((int) (cr * (double) (apOffset + 341F + (float) spread)));
        allpassLeft[3] = new DelayLine2 ((int) (cr * (double) (apOffset + 225F)));
        allpassRight[3] = new DelayLine2 ((int) (cr * (double) (apOffset + 225F + (float) spread)));
        for (i = 0; i < allpassLeft.length; i++) {
            allpassLeft[i].setFeedback (0.5F);
            allpassRight[i].setFeedback (0.5F);
        }

    }

    /**
     * Static curves shared by every instance, used each block to schedule earlyStage and lateStage
     * from the input.
     */
    public static final Curve earlyCurve = new QuadraticCurve ();
    public static final Curve lateCurve = new VelocityMappingCurve ();
    /**
     * Rebuilt by initFilters. The stereo path in process picks comb groups by index, so which
     * combs land in which group depends on the array length, 8 or 12.
     */
    private FeedbackDelayLine[] combsLeft;
    private FeedbackDelayLine[] combsRight;
    private DelayLine2[] allpassLeft;
    private DelayLine2[] allpassRight;

    /**
     * Turns damping into one coefficient set on every comb of both sides. A value d = 1000 + dd *
     * 200 is divided by sampleRate, and the coefficient is c - sqrt(c*c - 1) with c = 2 -
     * cos(2*pi*d/sampleRate), clamped to [0, 1]. For example, d = 1000 at 44100 Hz gives c ≈
     * 1.0101 and a coefficient ≈ 0.867, and a larger d gives a smaller coefficient.
     */
    private void updateDamping () {
        // The mapped input is 127 - damping, so damping 127 passes 0 and damping 0 passes 127.
        float dd = MathUtils.mapRangeClamped (0.0F, 95F, 0.0F, 127F, 127F - damping, 2.0F);
        float d = 1000F + dd * 200F;
        float r = d / sampleRate;
        double patientCount = 2D - Math.cos (6.2831853071795862D * (double) r);
        // c is at least 1 because cos never exceeds 1, so f2 is non-negative in exact arithmetic.
        // The guard and the clamps below bound the root argument and the result regardless.
        double f2 = patientCount * patientCount - 1.0D;
        if (f2 < 0.0D)
            f2 = 0.0D;
        float fres = (float) (patientCount - Math.sqrt (f2));
        if (fres > 1.0F)
            fres = 1.0F;
        if (fres < 0.0F)
            fres = 0.0F;
        // Skipped while either comb array is still null.
        if (combsLeft != null && combsRight != null)
            for (int i = 0; i < combsLeft.length; i++) {
                combsLeft[i].setDamping (fres);
                combsRight[i].setDamping (fres);
            }

    }

    /**
     * Sets the same feedback on every comb of both sides from the stored decay. With e being the
     * mapped decay divided by 4, feedback = 1 - 0.17 / (0.17 + e). e = 0 gives 0, e = 0.17 gives
     * 0.5, e = 0.51 gives 0.75, and larger e approaches 1 without reaching it. A NaN result falls
     * back to feedback 0. It needs combsLeft and combsRight already built by initFilters.
     */
    private void updateDecay () {
        double e = (double) MathUtils.mapRangeClamped
            (0.0F, 127F, 0.0F, 127F, decay, 4F) / 4D;
        float tar = 0.17F + (float) e;
        if (Float.isNaN (tar))
            tar = 0.17F;
        float f = 1.0F - 0.17F / tar;
        for (int i = 0; i < combsLeft.length; i++) {
            combsLeft[i].feedback = f;
            combsRight[i].feedback = f;
        }

    }

    /**
     * Returns the size-dependent gain used by process. It picks a per-mode base, in thousandths
     * after the division below: 0.5 for SMALL and any unlisted mode, 0.4 for MEDIUM, 0.3 for ALT,
     * and 0.152 for DOUBLED, SPARSE and LONG. The size fraction, the base and the constant 1.13
     * are then passed to MathUtils.scaledPow.
     */
    public static float tuningScale (ReverbType mode, float size) {
        // 500 is the fallback for any mode the checks below do not match; the SMALL branch sets
        // the same value.
        float sizeBase = 500F;
        if (mode == ReverbType.SMALL) {
            sizeBase = 500F;
        }
        if (mode == ReverbType.MEDIUM) {
            sizeBase = 400F;
        }
        if (mode == ReverbType.ALT) {
            sizeBase = 300F;
        }
        if (mode == ReverbType.DOUBLED) {
            sizeBase = 152F;
        }
        if (mode == ReverbType.SPARSE) {
            sizeBase = 152F;
        }
        if (mode == ReverbType.LONG) {
            sizeBase = 152F;
        }
        sizeBase /= 1000F;
        return MathUtils.scaledPow (size, sizeBase, 1.13F);
    }

    /**
     * Requests a full rebuild on the next process call and sets the limiter's dirty flag. The
     * rebuild replaces every delay line, so the current tail is dropped.
     */
    public void markDirty () {
        limiter.dirty = true;
        needsRebuild = true;
    }

}
