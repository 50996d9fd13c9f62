/*
 * Unpacks every entry of a zip file into a target folder, checking each entry name before anything
 * is written for it. extract reads entries in order, rejects names that resolve outside the
 * folder, and creates directories for directory entries and for the parents of file entries. It
 * then copies each file's bytes through writeEntry.
 */
package com.selrorix.ui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    private static final int BUFFER_SIZE = 4096;

    private static void ensureDirectory(File base, String dir) {
        File f = new File(base,dir);
        if (f.exists()) return;
        f.mkdirs();
    }

    private static void checkInside(File base, String name) throws IOException {
        String basePath = new File(base,".").getCanonicalPath();
        String targetPath = new File(base,name).getCanonicalPath();
        // The separator is added so a base of /out does not accept /outside/x; a name resolving to
        // the base itself is allowed.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target folder: " + name);
        }
    }

    private static String parentPath(String path) {
        // Zip entry names use '/', so the platform separator is not used here; a name with no '/'
        // has no parent.
        int last = path.lastIndexOf('/');
        return last == -1 ? null : path.substring(0,last);
    }

    public static void extract(File sourceZipFile, File outputDestinationFolder) throws IOException {
        ZipInputStream zipFile = new ZipInputStream(new FileInputStream(sourceZipFile), Charset.forName(
                VoiceEnvelope.decode("")));
        for (ZipEntry entry; (entry = zipFile.getNextEntry()) != null;) {
            String entryName = entry.getName();
            try {
                checkInside(outputDestinationFolder,entryName);
            } catch (IOException ex) {
                // The stream is closed before rethrowing; entries extracted before the rejected
                // one stay on disk.
                zipFile.close();
                throw ex;
            }
            if (entry.isDirectory()) {
                ensureDirectory(outputDestinationFolder,entryName);
                continue;
            }
            String parent = parentPath(entryName);
            if (parent != null) ensureDirectory(outputDestinationFolder,parent);
            writeEntry(zipFile,outputDestinationFolder,entryName);
        }
        zipFile.close();
    }

    private static void writeEntry(ZipInputStream in, File base, String entryName) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        File file = new File(base,entryName);
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
        // ZipInputStream.read returns -1 at the end of the current entry, not of the archive, so
        // only this entry is copied; an existing file is overwritten.
        for (int len = -1; (len = in.read(buffer)) != -1; output.write(buffer,0,len));
        output.close();
    }
}
