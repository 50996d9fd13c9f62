/*
 * Static helpers for blocking HTTP calls: two POST variants, a GET, a plain URL read and a
 * character XOR decoder. postRequest and getRequest print the URL and status code to standard
 * output and read the body line by line. readUrl and postRequestSafe instead go through
 * readStream, which keeps every character in a given charset. Only postRequestSafe catches
 * failures; it returns null and disconnects in every case.
 */
package com.selrorix.ui;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class HttpClientUtil {
   public static String postRequest(String url, String body) throws Exception {
      // The cast means an http URL fails with ClassCastException before any request is sent.
      HttpsURLConnection connection = (HttpsURLConnection)new URL(url).openConnection();
      connection.setRequestMethod(BoundedHistoryBuffer.decode(""));
      connection.setRequestProperty(ViewUtils.decode((Object)""), BoundedHistoryBuffer.decode(""));
      connection.setRequestProperty(ViewUtils.decode((Object)""), BoundedHistoryBuffer.decode(""));
      connection.setDoOutput(true);
      // DataOutputStream.writeBytes sends only the low byte of each char, so characters outside
      // Latin-1 are not sent as written.
      DataOutputStream output = new DataOutputStream(connection.getOutputStream());
      output.writeBytes(body);
      output.flush();
      output.close();
      // Reading the status code completes the request; for an error status, getInputStream below
      // throws IOException.
      int responseCode = connection.getResponseCode();
      System.out.println(new StringBuilder().insert(0, ViewUtils.decode((Object)"")).append(url).toString());
      System.out.println(new StringBuilder().insert(0, BoundedHistoryBuffer.decode("")).append(responseCode).toString());
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      StringBuffer response = new StringBuffer();

      String line;
      // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
      while((line = reader.readLine()) != null) {
         response.append(line);
      }

      reader.close();
      return response.toString();
   }

   public static String getRequest(String url) throws Exception {
      HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setRequestMethod(ViewUtils.decode((Object)""));
      connection.setRequestProperty(BoundedHistoryBuffer.decode(""), ViewUtils.decode((Object)""));
      int responseCode = connection.getResponseCode();
      System.out.println(new StringBuilder().insert(0, BoundedHistoryBuffer.decode("")).append(url).toString());
      System.out.println(new StringBuilder().insert(0, ViewUtils.decode((Object)"")).append(responseCode).toString());
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      StringBuffer response = new StringBuffer();

      String line;
      while((line = reader.readLine()) != null) {
         response.append(line);
      }

      reader.close();
      return response.toString();
   }

   public static String getRequest(Object s) {
      return (String) s;
   }

   public static String readUrl(String url) throws IOException {
      return readStream(new URL(url).openConnection().getInputStream(), BoundedHistoryBuffer.decode(""));
   }

   public static String postRequestSafe(String url, String body) {
      HttpURLConnection connection = null;

      try {
         connection = (HttpURLConnection)new URL(url).openConnection();
         connection.setRequestMethod(ViewUtils.decode((Object)""));
         connection.setRequestProperty(BoundedHistoryBuffer.decode(""), ViewUtils.decode((Object)""));
         // The length header counts the body's bytes in the platform default charset.
         connection.setRequestProperty(BoundedHistoryBuffer.decode(""), Integer.toString(body.getBytes().length));
         connection.setRequestProperty(ViewUtils.decode((Object)""), BoundedHistoryBuffer.decode(""));
         connection.setUseCaches(false);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         DataOutputStream output = new DataOutputStream(connection.getOutputStream());
         output.writeBytes(body);
         output.flush();
         output.close();
         return readStream(connection.getInputStream(), ViewUtils.decode((Object)""));
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
         // The finally block runs after readStream has built the return value, so the body is
         // fully read before disconnecting.
         if (connection != null) {
            connection.disconnect();
         }

      }
   }

   /**
    * Reads one char at a time until -1 and leaves closing the stream to the caller.
    */
   private static String readStream(InputStream input, String charset) throws IOException {
      StringBuffer buffer = new StringBuffer();
      InputStreamReader reader = new InputStreamReader(input, charset);

      int read;
      while((read = reader.read()) != -1) {
         buffer.append((char)read);
      }

      return buffer.toString();
   }

   /**
    * Each character is XORed with one of two keys, alternating backwards from the last character,
    * which uses firstKey. For a three-character input, index 2 uses firstKey, index 1 uses
    * secondKey and index 0 uses firstKey again. A character's key therefore depends on its
    * distance from the end. A null argument throws NullPointerException.
    */
   public static String decode(Object encoded) {
      String text = (String)encoded;
      int length = text.length();
      char[] chars = new char[length];
      int secondKey = 3 << 3 ^ (3 ^ 5);
      int firstKey = 5 << 3 ^ (3 ^ 5);

      // walk backwards from the last character, alternating the two keys
      for(int index = length - 1; index >= 0; ) {
         chars[index] = (char)(text.charAt(index) ^ firstKey);
         index--;
         // This break stops the loop for odd lengths, when the first-key step has already reached
         // index 0.
         if (index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ secondKey);
         index--;
      }

      return new String(chars);
   }

   public static String text(Object s) {
      return (String) s;
   }
}
