/*
 * Static helpers that copy a URL's content into a local file, either by NIO channel transfer or by
 * a 16 KB buffered read loop, and that probe a resource's content length. The listener variants
 * hand the open FileOutputStream to a ValueSetter before any bytes are written. decodeString
 * reverses a character XOR, and the three one-argument string methods return their input
 * unchanged.
 */
package com.selrorix.ui;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public final class FileDownloader
{

    public FileDownloader()
    {
    }

    public static void downloadChannel(String fileURL, File outFile) throws IOException {
        File saveFile = outFile;
        ReadableByteChannel rbc = Channels.newChannel(new URL(fileURL).openStream());
        FileOutputStream fos;
        (fos = new FileOutputStream(saveFile)).getChannel().transferFrom(rbc, 0L, Long.MAX_VALUE);
        fos.close();
        rbc.close();
    }

    public static void downloadBuffered(String fileURL, File outFile, ValueSetter listener) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new URL(fileURL).openStream());
        FileOutputStream fos = new FileOutputStream(outFile);
        // The listener receives the output stream before copying begins, so it can hold a
        // reference to the file being written.
        listener.set(fos);
        int count = 0;
        byte[] data = new byte[16384];
        // read returns -1 at end of stream, and each chunk writes only the count actually read, so
        // a short final read writes no stale bytes.
        while ((count = in.read(data, 0, 16384)) != -1) {
            fos.write(data, 0, count);
        }
        fos.close();
        in.close();
    }

    public static void downloadChannel(String fileURL, File outFile, ValueSetter listener) throws IOException {
        ReadableByteChannel rbc = Channels.newChannel(new URL(fileURL).openStream());
        FileOutputStream fos = new FileOutputStream(outFile);
        // Same hand-off as downloadBuffered, done before the transfer starts.
        listener.set(fos);
        fos.getChannel().transferFrom(rbc, 0L, Long.MAX_VALUE);
        fos.close();
        rbc.close();
    }

    /**
     * Walks from the last character to the first, XORing characters alternately with xor and xor2,
     * starting with xor on the last one; an empty string yields an empty result.
     */
    public static String decodeString(Object encoded){
        String text = (String) encoded;
        char[] strChars = new char[text.length()];
        int index = strChars.length - 1;
        int xor = 4;
        int xor2 = (((2 ^ 5) << 4) ^ 4 << 1);

        while (index >= 0)
        {
            {
                strChars[index] = (char) (text.charAt(index) ^ xor);
                index--;
                if (index < 0)
                    break;
                strChars[index] = (char) (text.charAt(index) ^ xor2);
                index--;
                continue;
            }
        }

        return new String(strChars);
    }

    public static int fetchLength(URL url) {
        int length = 0;


        URLConnection connection = null;

        try {
            connection = url.openConnection();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection)connection).setRequestMethod(RequestStrings.decodeString(""));
            }

            // Opening the input stream sends the request, so the length is then read from the
            // response headers; getContentLength returns -1 when the length is unknown or too
            // large for an int.
            connection.getInputStream();
            length = connection.getContentLength();
            return length;
        } catch (IOException e) {
            // Checked I/O failures surface as an unchecked RuntimeException.
            throw new RuntimeException(e);
        } finally {
            // HTTP connections are disconnected on every exit path, including the exceptional one.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection)connection).disconnect();
            }

        }

    }

    public static String decode(String s) {
        return s;
    }

    public static String resolve(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
