/*
 * Decodes an audio file into one float sample source per channel, and encodes such sources back to
 * a WAVE file, as an Encoder. readSettings may first swap in a converted sibling file and may pass
 * the raw bytes through a Scaler from the supplier. It then de-interleaves the stream in chunks
 * and returns the sources with rate and format in EqualizerSettings, or null after reporting an
 * error. encode wraps the sources in an AudioBufferStream and writes them with WaveFileWriter for
 * 32-bit float or with AudioSystem for 16- and 24-bit signed PCM.
 */
package ru.dalravik;

import com.selrorix.ui.Adjustable;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.BoundedHistoryBuffer;
import com.selrorix.ui.DeviceInfo;
import com.selrorix.ui.Encoder;
import com.selrorix.ui.EqualizerSettings;
import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FloatSampleSource;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.PluginScanner;
import com.selrorix.ui.ProcessRunner;
import com.shared.SampleConverter;
import com.selrorix.ui.Scaler;
import com.selrorix.ui.ValueSupplier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class AudioFileCodec implements Encoder {
   /**
    * Supplies the Scaler applied to every raw byte when readSettings takes the in-memory path; it
    * is fetched again on each read.
    */
   public final ValueSupplier scalerSupplier;

   public AudioFileCodec(ValueSupplier scalerSupplier) {
      this.scalerSupplier = scalerSupplier;
   }

   /**
    * Result is i times 1000 divided by v truncated to an int: for i = 44100 and v = 2.5 the
    * divisor is 2, giving 22050000. A v below 1 truncates to 0, and the long division then throws
    * ArithmeticException.
    */
   @Override
   public long estimateSize(int i, float v) {
      return (long)i * 1000L / (long)((int) v);
   }

   /**
    * Same as the two-argument form with i and i1 multiplied first, in long arithmetic so the
    * product does not overflow int.
    */
   @Override
   public long estimateSize(int i, int i1, float v) {
      return (long)i * (long)i1 * 1000L / (long)((int) v);
   }

   /**
    * Returns null when the file does not exist, when the in-memory read fails, or on an
    * unsupported format or I/O error; the last three are also shown through deviceInfo.
    */
   @Override
   public EqualizerSettings readSettings(DeviceInfo deviceInfo, File file) {
      if (!file.exists()) {
         return null;
      } else {
         try {
            String fileName = file.getName();
            // A name with the decoded suffix is redirected to a sibling path built from the parent
            // path. If that file is missing, ProcessRunner.launch gets both files, and the sibling
            // is used only if it exists afterwards; otherwise the original file is read.
            if (fileName.endsWith(BoundedHistoryBuffer.decode(""))) {
               File convertedFile = new File(FileHelper.getParentPath(file) + PluginScanner.decode(""));
               if (convertedFile.exists()) {
                  file = convertedFile;
               } else {
                  AppLog.logError(
                     BoundedHistoryBuffer.decode("")
                        + convertedFile.getAbsolutePath()
                  );
                  ProcessRunner.launch(file, convertedFile);
                  if (convertedFile.exists()) {
                     file = convertedFile;
                  }
               }
            }

            AudioInputStream audioStream = null;
            if (file.getName().endsWith("")) {
               InputStream bytesInputStream = null;

               try {
                  // The whole file is loaded into memory so each byte can be rewritten before
                  // AudioSystem parses header and data.
                  byte[] bytes = FileHelper.readBytes(file);
                  Scaler atteunatorPercent = (Scaler)this.scalerSupplier.get();

                  // The scaleUp result is cast back to byte, keeping only its low 8 bits, and
                  // overwrites the original byte in place.
                  for (int i = 0; i < bytes.length; i++) {
                     bytes[i] = (byte)atteunatorPercent.scaleUp(bytes[i]);
                  }

                  audioStream = AudioSystem.getAudioInputStream(new ByteArrayInputStream(bytes));
               } catch (Exception e) {
                  deviceInfo.showError(PluginScanner.decode(""), e.getMessage());
                  e.printStackTrace();
                  return null;
               }
            } else {
               AppLog.logError(BoundedHistoryBuffer.decode(""));
               audioStream = AudioSystem.getAudioInputStream(file);
            }

            AudioFormat audioFormat = audioStream.getFormat();
            int numChannels = audioFormat.getChannels();
            // Frame size in bytes: 16-bit stereo gives 16 / 8 * 2 = 4.
            int sampleSizeMultipliedWithNumChannels = audioFormat.getSampleSizeInBits() / 8 * numChannels;
            float sampleRate = audioFormat.getSampleRate();
            // The stream's available() count is taken as the total number of bytes to decode; the
            // chunk buffer is capped at 2097152 bytes so long files are read in pieces.
            int bufferSize = audioStream.available();
            int chunkSize = MathUtils.minInt(bufferSize, 2097152);
            byte[] chunkBuffer = new byte[chunkSize];
            // Bytes per channel; divided by bytesPerSample below it gives samples per source. For
            // example, 400000 bytes of 16-bit stereo gives 200000 / 2 = 100000.
            int numSamples = bufferSize / numChannels;
            int bytesPerSample = sampleSizeMultipliedWithNumChannels / numChannels;
            int[] index = new int[numChannels];
            Adjustable[] outputSamples = new Adjustable[numChannels];

            for (int i = 0; i < numChannels; i++) {
               outputSamples[i] = new FloatSampleSource(numSamples / bytesPerSample);
            }

            // One sample's bytes are gathered here for SampleConverter, with shift and scale
            // computed once from the bit depth instead of per sample.
            ByteBuffer sampleBuffer = ByteBuffer.allocateDirect(bytesPerSample);
            int bitsPerSample = audioFormat.getSampleSizeInBits();
            int bitShift = SampleConverter.bitShift(bitsPerSample);
            double scale = SampleConverter.scaleFor(bitsPerSample);
            int channelIndex = 0;
            int block = 0;
            int bytesAvailable = 0;

            // Interleaved samples are spread over one sample source per channel.
            for (int j = 0; j < bufferSize; j += bytesPerSample) {
               // The chunk is refilled whenever the last read is used up, both before a sample and
               // between its bytes, so a sample split across two reads is still assembled in
               // order.
               if (bytesAvailable == 0) {
                  bytesAvailable = audioStream.read(chunkBuffer);
                  block = 0;
               }

               // The channel index wraps to 0 after the last channel, following the interleaved
               // order left, right, left, right for stereo.
               channelIndex %= numChannels;
               sampleBuffer.position(0);

               for (int k = 0; k < bytesPerSample; k++) {
                  byte result = chunkBuffer[block];
                  sampleBuffer.put(result);
                  block++;
                  bytesAvailable--;
                  if (bytesAvailable == 0) {
                     bytesAvailable = audioStream.read(chunkBuffer);
                     block = 0;
                  }
               }

               outputSamples[channelIndex].append(
                  SampleConverter.decodeSamples(sampleBuffer, audioFormat, bitsPerSample, bitShift, scale)
               );
               index[channelIndex] += bytesPerSample;
               channelIndex++;
            }

            // Rewinds channel 0 and, with two or more channels, channel 1, so readers start from
            // the first decoded sample.
            outputSamples[0].seek(0);
            if (numChannels > 1) {
               outputSamples[1].seek(0);
            }

            audioStream.close();
            AppLog.logError(PluginScanner.decode("") + file.getName());
            return new EqualizerSettings(outputSamples, sampleRate, audioFormat);
         } catch (UnsupportedAudioFileException e) {
            e.printStackTrace();
            deviceInfo.showError(BoundedHistoryBuffer.decode(""), PluginScanner.decode(""));
            return null;
         } catch (IOException e) {
            e.printStackTrace();
            deviceInfo.showError(BoundedHistoryBuffer.decode(""), PluginScanner.decode(""));
            return null;
         }
      }
   }

   @Override
   public void encode(Adjustable[] outputSamples, float sampleRate, int bitsPerSample, File file) throws IOException {
      if (outputSamples[0] == null) {
         AppLog.logError(BoundedHistoryBuffer.decode(""));
      }

      int numChannels = outputSamples.length;
      int bytesPerSample = bitsPerSample / 8;
      // Frames are counted as the first source's limit divided by 4, and that count is used for
      // every channel: a limit of 400000 gives 100000 frames.
      int sampleCount = outputSamples[0].limit() / 4;
      AppLog.logError(PluginScanner.decode("") + numChannels + BoundedHistoryBuffer.decode("") + sampleCount);
      AudioFormat.Encoding resultEncoding = null;
      // 32 bits selects float PCM, and 24 or 16 select signed PCM; for any other depth the
      // encoding stays null and matches neither write branch at the end.
      if (bitsPerSample == 32) {
         resultEncoding = AudioFormat.Encoding.PCM_FLOAT;
      } else if (bitsPerSample == 24) {
         resultEncoding = AudioFormat.Encoding.PCM_SIGNED;
      } else if (bitsPerSample == 16) {
         resultEncoding = AudioFormat.Encoding.PCM_SIGNED;
      }

      // Little-endian format whose frame rate equals the sample rate and whose frame size is
      // bytesPerSample times the channel count.
      AudioFormat audioFormat = new AudioFormat(resultEncoding, sampleRate, bitsPerSample, numChannels, bytesPerSample * numChannels, sampleRate, false);
      int i = sampleCount * bytesPerSample;
      if (numChannels == 2) {
         i *= 2;
      }

      int bitsPerSample0 = audioFormat.getSampleSizeInBits();
      int bitShift = SampleConverter.bitShift(bitsPerSample0);
      double scale = SampleConverter.scaleFor(bitsPerSample0);
      // Byte length of the interleaved data the AudioBufferStream produces: 100000 frames of
      // 16-bit stereo give 100000 * 2 * 2 = 400000. The AudioInputStream below takes the length in
      // frames instead.
      int totalLength = sampleCount * bytesPerSample * numChannels;
      AudioBufferStream bufferStream = new AudioBufferStream(this,totalLength, bytesPerSample, outputSamples, audioFormat, scale, bitShift, bitsPerSample0, numChannels);
      AudioInputStream audioStream = new AudioInputStream(bufferStream, audioFormat, sampleCount);
      // Float data goes through WaveFileWriter, signed PCM through AudioSystem.write.
      if (resultEncoding == AudioFormat.Encoding.PCM_FLOAT) {
         WaveFileWriter waveFileWriter = new WaveFileWriter();
         waveFileWriter.write(audioStream, AudioFileFormat.Type.WAVE, file);
      } else if (resultEncoding == AudioFormat.Encoding.PCM_SIGNED) {
         AudioSystem.write(audioStream, AudioFileFormat.Type.WAVE, file);
      }
   }
}
