/*
 * File filter that accepts regular files whose path ends with the suffix. For a directory, it
 * lists the directory's children through a SourceFileFilter built from itself, appends them to the
 * shared collected list and rejects the directory itself.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class SuffixFileCollector implements FileFilter {
   public final String suffix;
   public final List collected;

   @Override
   public boolean accept(File file) {
      if (file.toString().endsWith(this.suffix) && file.isFile()) {
         return true;
      } else {
         if (file.isDirectory()) {
            File[] files = file.listFiles(new SourceFileFilter(this));
            this.collected.addAll(CollectionUtils.listOf(files));
         }

         return false;
      }
   }

   public SuffixFileCollector(String suffix, List collected) {
      this.suffix = suffix;
      this.collected = collected;
   }
}
