/*
 * Reads a stream fully into a String and opens resources relative to an object's class.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/** A set of utilites to read streams. */
public final class StreamUtils
{
    public static String readAll(InputStream stream, String encoding) throws IOException
    {
       int n;
       char[] buffer = new char[1024];
       StringBuilder out = new StringBuilder();
       // An unknown encoding name throws UnsupportedEncodingException, which is an IOException.
       Reader input = new InputStreamReader(stream, encoding);
       // Loops until read returns -1, taking at most 1024 chars per pass.
       while ((n = input.read(buffer, 0, buffer.length)) >= 0) 
           out.append(buffer, 0, n);
       return out.toString();
    }    
    /**
     * Resolves name relative to the runtime class of obj; a leading slash makes it absolute, and a
     * missing resource gives null.
     */
    public static InputStream getResource(Object obj, String name) { return obj.getClass().getResourceAsStream(name); }
}
