/*
 * A javax.sound.sampled AudioFileWriter that writes float PCM streams as WAVE. Both write methods
 * check the requested type and the encoding, and they convert big-endian input to little-endian
 * through AudioSystem. They then pass the stream to writeData together with a SegmentOutputStream
 * opened on a file or on the caller's stream. writeData writes two blocks in order: a format
 * block, then a data block copied in 1024-byte reads. Each write returns the position the
 * SegmentOutputStream reports once writeData has finished.
 */
package ru.dalravik;

import com.selrorix.ui.ProjectTools;
import com.selrorix.ui.RangeModel;
import com.selrorix.ui.SegmentOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.spi.AudioFileWriter;

final class WaveFileWriter extends AudioFileWriter
{
  public WaveFileWriter()
  {
  };

  @Override
  public AudioFileFormat.Type[] getAudioFileTypes(AudioInputStream stream)
  {
    // Streams that are not float report no types, so callers that ask which types this stream
    // supports get none.
    if(!stream.getFormat().getEncoding().equals(AudioFormat.Encoding.PCM_FLOAT))
    {
      return new AudioFileFormat.Type[0];
    }

    return new AudioFileFormat.Type[]
      {
        AudioFileFormat.Type.WAVE
      };
  }

  private AudioInputStream toLittleEndian(AudioInputStream stream)
  {
    AudioFormat format = stream.getFormat();
    // Every format value is kept except bigEndian, which becomes false.
    // AudioSystem.getAudioInputStream throws IllegalArgumentException if no installed converter
    // supports the change.
    format = new AudioFormat(format.getEncoding(),format.getSampleRate(),format.getSampleSizeInBits(),format.getChannels(),format.getFrameSize(),format.getFrameRate(),false);
    
    return AudioSystem.getAudioInputStream(format,stream);
  }

  @Override
  public int write(AudioInputStream stream, AudioFileFormat.Type type, File file) throws IOException
  {
    // The check runs before any conversion or output, so an unsupported request fails before the
    // file is opened.
    checkSupported(type,stream);

    if(stream.getFormat().isBigEndian())
    {
      stream = toLittleEndian(stream);
    }

    SegmentOutputStream out = new SegmentOutputStream(file,ProjectTools.decodeString(""));
    writeData(stream,out);
    int length = (int)out.getPosition();
    out.close();
    return length;
  }

  @Override
  public int write(AudioInputStream stream, AudioFileFormat.Type type, OutputStream output) throws IOException
  {
    checkSupported(type,stream);

    if(stream.getFormat().isBigEndian())
    {
      stream = toLittleEndian(stream);
    }

    // Wrapping keeps the caller's stream open when out is closed below, because the wrapper does
    // not forward close.
    output = new DelegatingOutputStream(output);
    SegmentOutputStream out = new SegmentOutputStream(output,RangeModel.decodeString(""));
    writeData(stream,out);
    int length = (int)out.getPosition();
    out.close();

    return length;
  }

  public void writeData(AudioInputStream stream, SegmentOutputStream out) throws IOException
  {
    SegmentOutputStream root = out;

    // The format block is closed before the data block is begun, so the two are written one after
    // the other.
    out = root.beginBlock(ProjectTools.decodeString(""));

    AudioFormat format = stream.getFormat();
    // Format tag 3 is the WAVE code for IEEE float samples, which matches the PCM_FLOAT encoding
    // checked earlier.
    out.writeShortValue(3);
    out.writeShortValue(format.getChannels());
    out.writeIntValue((int)format.getSampleRate());
    // This is the byte rate. The cast applies to the frame rate before the multiply, so stereo
    // 32-bit float at 44100 gives 44100 * 8 = 352800.
    out.writeIntValue((int)format.getFrameRate()*format.getFrameSize());
    out.writeShortValue(format.getFrameSize());
    out.writeShortValue(format.getSampleSizeInBits());
    out.close();

    out = root.beginBlock(RangeModel.decodeString(""));

    // Each chunk is written with the count that read returned, so a short final read adds no
    // padding, and copying stops when read returns -1.
    byte[] bytes = new byte[1024];
    int len;

    while((len = stream.read(bytes,0,bytes.length))!=-1)
    {
      out.write(bytes,0,len);
    }

    out.close();
  }

  /**
   * Without a stream, WAVE is always listed, and the float check happens only in the stream
   * overload and in checkSupported.
   */
  @Override
  public AudioFileFormat.Type[] getAudioFileTypes()
  {
    return new AudioFileFormat.Type[]
      {
        AudioFileFormat.Type.WAVE
      };
  }

  private void checkSupported(AudioFileFormat.Type type, AudioInputStream stream)
  {
    // Any type other than WAVE is rejected with an IllegalArgumentException whose message includes
    // the type.
    if(!AudioFileFormat.Type.WAVE.equals(type))
    {
      throw new IllegalArgumentException(ProjectTools.decodeString("")+type+RangeModel.decodeString(""));
    }

    // Only PCM_FLOAT passes this check, and the exception message carries the whole format.
    if(!stream.getFormat().getEncoding().equals(AudioFormat.Encoding.PCM_FLOAT))
    {
      throw new IllegalArgumentException(ProjectTools.decodeString("")+stream.getFormat()+RangeModel.decodeString(""));
    }
  }
}
