/*
 * Accumulates URL-encoded key and value pairs in a string buffer and returns itself from add for
 * chaining; toString gives the text built so far.
 */
package com.selrorix.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ru.es.SelrorixStudio.ProjectFiles;

public final class UrlFormBuilder
{
    public final HttpClientUtil client;
    private StringBuffer buffer;

    public UrlFormBuilder(HttpClientUtil client)
    {
        this.client = client;
        this.buffer = new StringBuffer();
    }

    /**
     * Synchronized, so concurrent callers cannot interleave the pieces of their pairs.
     */
    public synchronized UrlFormBuilder add(Object key, Object value) throws UnsupportedEncodingException
    {
        // The ProjectFiles string between pairs is appended only once the buffer holds non-blank
        // text, so the first pair has none before it.
        if(!buffer.toString().trim().equals("")){
            buffer.append(ProjectFiles.decodeString(""));
        }
        // Key and value both go through toString, so a null argument throws NullPointerException,
        // and both are encoded with the charset name from FormStrings.
        buffer.append(URLEncoder.encode(key.toString(), FormStrings.decodeString("")));
        buffer.append(ProjectFiles.decodeString(""));
        buffer.append(URLEncoder.encode(value.toString(), FormStrings.decodeString("")));


        return this;
    }

    @Override
    public String toString()
    {
        return this.buffer.toString();
    }



}
