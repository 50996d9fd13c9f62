/*
 * Translates a text into a language; readTranslation may throw IOException.
 */
package ru.es.SelrorixStudio;

import java.io.IOException;

public interface TextResolver {
   String translate(String text, String language);

   String readTranslation(String text, String language) throws IOException;
}
