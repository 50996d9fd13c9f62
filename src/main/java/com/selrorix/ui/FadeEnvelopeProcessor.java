package com.selrorix.ui;

import ru.dalravik.TimeContext;

/**
 * Processor that applies fade-in and fade-out envelopes to audio signals.
 * This processor extends {@link ChannelRenderer} and modifies audio data by applying fade effects
 * based on the settings in the associated {@link ProcessingHandler}.
 */
public final class FadeEnvelopeProcessor extends ChannelRenderer {

    public final ProcessingHandler context;  // Reference to the parent processing handler
    public float fadeInLength;  // Length of the fade-in effect
    public float fadeOutLength;  // Length of the fade-out effect
    public long fadeInStart;  // Start time of the fade-in
    public long fadeInEnd;  // End time of the fade-in
    public long fadeOutStart;  // Start time of the fade-out
    public long fadeOutEnd;  // End time of the fade-out
    public boolean needsPrepare = true;  // Flag indicating if the processor needs preparation

    /**
     * Constructor for FadeEnvelopeProcessor.
     * Initializes the processor with the given context and other parameters.
     *
     * @param context The parent processing handler.
     * @param arg1 The first argument to pass to the parent constructor.
     * @param arg2 The second argument to pass to the parent constructor.
     * @param arg3 The third argument to pass to the parent constructor.
     */
    public FadeEnvelopeProcessor(ProcessingHandler context, SampleSlot arg1, int arg2, MidiNoteEvent arg3) {
        // Call the superclass constructor with the given arguments
        super(context, arg1, arg2, arg3, 0);
        this.context = context;  // Store a reference to the parent processing handler
    }

    /**
     * Process method that applies the fade-in and fade-out effects to the audio input and output.
     * The audio is modified only when the fade effects are enabled, and the playback is not bypassed.
     *
     * @param input The input audio data.
     * @param output The output audio data.
     * @param length The length of the audio data.
     * @param context The time context for the playback.
     */
    @Override
    public void renderBlock(float[] input, float[] output, int length, TimeContext context) {
        // Call the superclass's process method to handle basic audio processing
        super.renderBlock(input, output, length, context);

        // Only apply fades if not bypassed and fade is enabled
        if (!this.bypassed && this.context.fadeEnabled) {
            // Apply fade-in if the fade-in node is enabled
            if (((AudioNode2) this.context.fadeInNode).parameter.getValue() != 0.0F) {
                ProcessingHandler.applyFade(
                        context.length,  // Length of the audio data
                        input,  // Input audio data
                        output,  // Output audio data
                        context.channels,  // Number of channels
                        this.fadeInStart,  // Start time for fade-in
                        this.fadeInLength,  // Fade-in length
                        this.fadeInEnd  // End time for fade-in
                );
            }

            // Apply fade-out if the fade-out node is enabled
            if (((AudioNode2) this.context.fadeOutNode).parameter.getValue() != 0.0F) {
                ProcessingHandler.applyFade(
                        context.length,  // Length of the audio data
                        input,  // Input audio data
                        output,  // Output audio data
                        context.channels,  // Number of channels
                        this.fadeOutStart,  // Start time for fade-out
                        this.fadeOutEnd,  // End time for fade-out
                        this.fadeOutLength  // Fade-out length
                );
            }
        }
    }

    /**
     * The renderBlock method is called to render a block of audio data.
     * It prepares the fade effects if needed, then calls the superclass method to render the audio block.
     *
     * @param blockSize The size of the block to render.
     * @param blockIndex The index of the block to render.
     * @param channels The number of audio channels.
     * @param sampleRate The time context of the audio.
     * @return The rendered audio block.
     */
    @Override
    public float[][] renderBlock(int blockSize, long blockIndex, int channels, TimeContext sampleRate) {
        // If the processor needs preparation (e.g., setting up the fade times), update the fade settings
        if (this.needsPrepare) {
            this.updateFades(this.context.window.getStart(), this.context.window.getEnd(), sampleRate);
            this.needsPrepare = false;  // Mark the preparation as done
        }

        // Call the superclass method to render the block of audio
        return super.renderBlock(blockSize, blockIndex, channels, sampleRate);
    }

    /**
     * Updates the fade settings (fade-in and fade-out times and lengths) based on the given start, end, and time context.
     *
     * @param start The start time for the fade-in.
     * @param end The end time for the fade-out.
     * @param sampleRate The time context containing the audio sample rate.
     */
    public void updateFades(int start, int end, TimeContext sampleRate) {
        // Calculate the start time for the fade-in
        this.fadeInStart = sampleRate.length - this.context.timeline.computeOffset(
                start, (int) sampleRate.position, sampleRate.getSampleRate(), false
        );

        // Calculate the end time for the fade-out
        this.fadeOutEnd = sampleRate.length + this.context.timeline.computeOffset(
                (int) sampleRate.position, end, sampleRate.getSampleRate(), false
        );

        // Calculate the end time for the fade-in
        this.fadeInEnd = this.fadeInStart + (long) (
                ((AudioNode2) this.context.fadeInNode).parameter.getValue() * sampleRate.getSampleRate()
        );

        // Ensure the fade-in length is at least 1
        this.fadeInLength = Math.max(1L, this.fadeInEnd - this.fadeInStart);

        // Calculate the start time for the fade-out
        this.fadeOutStart = this.fadeOutEnd - (long) (
                ((AudioNode2) this.context.fadeOutNode).parameter.getValue() * sampleRate.getSampleRate()
        );

        // Ensure the fade-out length is at least 1
        this.fadeOutLength = Math.max(1L, this.fadeOutEnd - this.fadeOutStart);
    }
}
