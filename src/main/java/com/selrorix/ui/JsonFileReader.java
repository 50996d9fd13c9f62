/*
 * Parses a whole file with Gson's JsonParser and returns the top-level value as a JsonObject.
 */
package com.selrorix.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

public final class JsonFileReader
{
    public JsonFileReader()
    {
    }

     public static JsonObject read(File file) throws FileNotFoundException
    {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(reader);
        // getAsJsonObject throws IllegalStateException when the top level is an array, a primitive
        // or JSON null rather than an object.
        return element.getAsJsonObject();
    }
}
