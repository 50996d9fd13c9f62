/*
 * Static helpers for reading and writing files: XML documents (plain or gzip-compressed) through
 * JDOM, Properties in their XML form, raw bytes and text, plus directory listing and a recursive
 * search by exact file name. Each method stands alone and none of them share state. Failures are
 * handled per method: some log through AppLog and return null or an empty string, some only print
 * the stack trace, and some let IOException propagate or wrap it in RuntimeException. Log messages
 * and several lookup strings come from decode helpers in other classes.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javolution.util.FastTable;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public final class FileHelper{

/**
 * Saves the element as pretty-printed xml to a gzipped file.
 */

    public static void saveXmlGz(final Element el, final File file){
        // Missing parent directories are created first, because FileOutputStream cannot create a
        // file inside a directory that does not exist.
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fis = new FileOutputStream(file);
            GZIPOutputStream gzis = new GZIPOutputStream(fis);
            // detach removes the element from its current parent so it can become the root of a
            // new Document, which JDOM requires; the caller's original tree loses this element.
            el.detach();

            final Document doc = new Document(el);
            XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
            xout.output(doc, gzis);
            // Closing the gzip stream finishes the compressed data and writes its trailer; without
            // it the file would not be a complete gzip file.
            gzis.close();
            fis.close();

        }catch (Exception e) {
            // Any failure, including a NullPointerException when the file has no parent path, is
            // logged with the absolute path and then swallowed.
            AppLog.logError(DateTimeUtils.decode("" ) + file.getAbsolutePath());
            e.printStackTrace();
        }
    }

    /**
     * Stores the properties in the Properties XML format with an empty comment, creating the
     * parent directory when the file does not exist yet; errors only print a stack trace.
     */
    public static void saveProperties(Properties properties, String filepath) {
        try {
            File file = new File(filepath);
            if (!file.exists()) {
                File configdir = new File(file.getParent());
                configdir.mkdirs();
            }

            properties.storeToXML(new FileOutputStream(filepath), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the absolute path at the last occurrence of a decoded marker and returns the text
     * before it; when the marker is absent, the whole absolute path is returned.
     */
    public static String getParentPath(File file) {
        String path = file.getAbsolutePath();
        int index = path.lastIndexOf(ItemCollector.decode(""));
        if (index == -1) {

            return path;
        }
        path = path.substring(0, index);

        return path;
    }

    /**
     * Copies in 1024-byte chunks until read signals the end of the stream; Thread.yield after each
     * chunk lets other threads run during a long copy. IOException reaches the caller.
     */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);

        // Buffer size can be adjusted here
        byte[] buf = new byte[1024];

        int len;

        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
            Thread.yield();
        }

        in.close();

        out.close();
    }

    /**
     * Returns bare names, not paths, of the entries that SuffixFilenameFilter accepts; when
     * dir.list returns null (not a directory, or an I/O error) the result is an empty list rather
     * than null.
     */
    public static List listFileNames(File dir, String suffix) {
        String[] filenames = dir.list(new SuffixFilenameFilter(suffix));
        List<String> result = new FastTable();
        if (filenames == null) {
            return result;
        }
        String[] names = filenames;
        int count = filenames.length;

        for (int i = 0; i < count; ++i) {
            String s = names[i];
            result.add(s);
        }

        return result;
    }

    /**
     * Reads given file as text in the default charset.
     */
    public static String readText(File file) {
        FileInputStream fis = null;
        String content = "";
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call, then decoded
            // with the platform default charset.
            byte[] data = new byte[fis.available()];
            fis.read(data, 0, data.length);
            content = new String(data);
        } catch (Exception e) {
            // On failure the error is logged and the empty string set above is returned.
            AppLog.logError(DateTimeUtils.decode("") + file);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Reads given file as text in an explicitly named charset.
     */
    @Deprecated
    public static String readTextLegacy(File file) {
        FileInputStream fis = null;
        String content = "";
        try {
            fis = new FileInputStream(file);
            byte[] data = new byte[fis.available()];
            fis.read(data, 0, data.length);
            // Works like readText except that the charset name comes from ItemCollector.decode; an
            // unknown name throws UnsupportedEncodingException, which lands in the catch and
            // yields the empty string.
            content = new String(data, ItemCollector.decode(""));
        } catch (Exception e) {
            AppLog.logError(DateTimeUtils.decode("") + file);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Reads gzipped xml content from given file and returns its root element.
     */
    public static Element readXmlGz(File file) {
        Element configElement;
        try {
            FileInputStream fis = new FileInputStream(file);
            GZIPInputStream gzis = new GZIPInputStream(fis);
            final SAXBuilder builder = new SAXBuilder();
            // External general and parameter entities and external DTD loading are switched off,
            // so the parser reads only the bytes of this stream.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            final Document doc = builder.build(gzis);
            configElement = doc.getRootElement();
            return configElement;
        } catch (Exception e) {
            // Any I/O or parse failure is logged and printed, and the method returns null, so
            // callers must check for null.
            AppLog.logError(ItemCollector.decode("") + file);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Searches each existing directory recursively and collects every File whose name equals an
     * entry of filenames; directories that do not exist are skipped. A name listed twice adds a
     * match twice, and overlapping search directories also collect the same file more than once.
     */
    public static List findFiles(List filenames, List searchDirs) {
        List files = new FastTable();
        Iterator searchDirsIter = searchDirs.iterator();
        while (searchDirsIter.hasNext()) {
            File dir = (File) searchDirsIter.next();
            if (dir.exists()) {
                collectMatching(dir, filenames, files);
            }
        }
        return files;
    }

    /**
     * Turns each directory path string into a File and delegates to findFiles.
     */
    public static List compareNames(List filenames, List searchDirNames) {
        List searchDirs = new FastTable();
        Iterator namesIter = searchDirNames.iterator();
        while (namesIter.hasNext()) {
            searchDirs.add(new File((String) namesIter.next()));
        }
        return findFiles(filenames, searchDirs);
    }

    public static List listFilesWithSuffix(File dir, String ending) {
        List result = new FastTable();
        // The same result list is handed to the SuffixFileCollector filter and is also filled from
        // the array that listFiles returns.
        result.addAll(
                CollectionUtils.listOf(
                        dir.listFiles(new SuffixFileCollector(ending, result))));
        return result;
    }

    public static void writeBytes(File file, byte[] data) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            file.mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data, 0, data.length);
        } catch (IOException e) {
            // IOException is wrapped in RuntimeException, so callers need no checked handling.
            throw new RuntimeException(e);
        }
    }

    public static void writeText(File file, String text) throws IOException {
        if (!file.exists()) {
            file.createNewFile();
        }
        file.mkdirs();
        FileOutputStream fos = new FileOutputStream(file);
        // Text is encoded with the platform default charset; IOException reaches the caller.
        fos.write(text.getBytes());

    }

    /**
     * Reads xml content from given file and returns its root element.
     */
    public static Element readXml(File file) {

        Element configElement;
        try {
            // FileReader decodes the file with the platform default charset before parsing;
            // failures are logged and null is returned.
            FileReader fis = new FileReader(file);
            final SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            final Document doc = builder.build(fis);
            configElement = doc.getRootElement();
            return configElement;
        } catch (Exception e) {
            AppLog.logError(DateTimeUtils.decode("") + file);
        }
        return null;
    }

    public static byte[] readBytes(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        // The array length comes from available() and a single read fills it; IOException reaches
        // the caller.
        byte[] data = new byte[fis.available()];
        fis.read(data);
        fis.close();
        return data;
    }

    /**
     * Depth-first walk: subdirectories recurse, and each plain file is compared by exact,
     * case-sensitive name with every entry of filenames.
     */
    private static void collectMatching(File dir, List filenames, List collector) {
        File[] files = dir.listFiles();
        File[] entries = files;
        int count = files.length;

        for (int i = 0; i < count; ++i) {
            File f = entries[i];
            if (f.isDirectory()) {
                collectMatching(f, filenames, collector);
            } else {
                Iterator iter = filenames.iterator();

                while (iter.hasNext()) {
                    String filename = (String) iter.next();
                    if (f.getName().equals(filename)) {
                        collector.add(f);
                    }
                }
            }
        }

    }

    /**
     * Returns an empty Properties when the file is missing, the loaded values when it exists, and
     * null if reading or XML parsing fails.
     */
    public static Properties loadProperties(String filePath) {
        try {
            Properties properties = new Properties();
            File file = new File(filePath);
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                properties.loadFromXML(in);
                in.close();
            }
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes a string masked by XOR with two keys that alternate from its end.
    public static String decode(Object obj) {
        final String encoded = (String) obj;
        final int key1 = 33;
        final int key2 = 125;
        final int len = encoded.length();
        char[] output = new char[len];

        // Walks from the last index down in steps of two, so key1 goes to index len-1, len-3 and
        // so on, and key2 to len-2, len-4. For length 4, indices 3 and 1 use key1 and indices 2
        // and 0 use key2; for length 3, indices 2 and 0 use key1.
        for (int i = len - 1; i >= 0; i -= 2) {
            output[i] = (char) (encoded.charAt(i) ^ key1);
            // For odd lengths the loop reaches index 0 on key1 and stops here, since no character
            // comes before it.
            if (i - 1 < 0) {
                break;
            }
            output[i - 1] = (char) (encoded.charAt(i - 1) ^ key2);
        }
        return new String(output);
    }

    public static void saveXml(Element configElement, File file) throws IOException {
        // configElement must not already have a parent, because it is not detached before it
        // becomes the root of the new Document; output is pretty-printed through a FileWriter in
        // the default charset.
        file.getParentFile().mkdirs();
        if (!file.exists()) {
            file.createNewFile();
        }
        final Document doc = new Document(configElement);
        XMLOutputter xout = new XMLOutputter();

        xout.setFormat(Format.getPrettyFormat());

        final FileWriter fileWriter = new FileWriter(file);
        xout.output(doc, fileWriter);
        fileWriter.close();
    }


    /**
     * Returns the file name without its path; when the name contains the ItemCollector-decoded
     * marker, it is cut at the last index of the DateTimeUtils-decoded string.
     */
    public static String stripExtension(File file) {
        String res = file.getName();
        if (res.contains(ItemCollector.decode(""))) {
            res = res.substring(0, res.lastIndexOf(DateTimeUtils.decode("")));
        }

        return res;
    }

    public static void renameFile(File oldFile, File newFile) {
        // The boolean result of renameTo is discarded, so whether the rename happened is not
        // reported.
        oldFile.renameTo(newFile);
    }

    /**
     * Picks the default directory from the value of a system property.
     */
    public static File getDefaultDirectory() {
        // Reads one system property, upper-cases it and picks among three branches by substring
        // match: the first returns another property's value as the directory, the second appends a
        // decoded child name to a property's value, and any other value is logged and gets a
        // decoded child name under a further property.
        final Properties props = System.getProperties();
        // The property has to be set: getProperty returns null for an unset key, and toUpperCase
        // on null throws NullPointerException.
        String propertyValue = props.getProperty(ItemCollector.decode("")).toUpperCase();
        if (propertyValue.contains(DateTimeUtils.decode(""))) {
            return new File(props.getProperty(ItemCollector.decode("")));
        } else if (propertyValue.contains(DateTimeUtils.decode(""))) {
            return new File(props.getProperty(ItemCollector.decode("")) + File.separator + DateTimeUtils.decode(""));
        } else {
            AppLog.logInfo(ItemCollector.decode("") + propertyValue);
            return new File(props.getProperty(DateTimeUtils.decode("")) + File.separator + ItemCollector.decode(""));
        }
    }

    public static String readAsString(String file) {
        String result = "";
        try {
            FileInputStream is = new FileInputStream(file);
            while (is.available() > 0) {
                // Each byte becomes one char from 0 to 255, with no charset decoding; on an error,
                // whatever was read so far is returned after the log entry.
                result += (char) is.read();
            }
            is.close();
        } catch (Exception e) {
            AppLog.logError(DateTimeUtils.decode("") + file);
        }
        return result;
    }

 /**
  * decodeText, key, label and text return their argument unchanged, only cast to String; a
  * non-String argument throws ClassCastException.
  */
 public static String decodeText(Object s) {
  return (String) s;
 }

 public static String key(String s) {
  return s;
 }

 public static String label(Object s) {
  return (String) s;
 }

 public static String text(Object s) {
  return (String) s;
 }
}
