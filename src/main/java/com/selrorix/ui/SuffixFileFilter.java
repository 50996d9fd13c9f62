/*
 * Accepts only regular files whose path string ends with the suffix held by the collector that the
 * given SourceFileFilter refers to.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileFilter;

public final class SuffixFileFilter implements FileFilter {
   public final SourceFileFilter source;

   @Override
   public boolean accept(File file) {
      return file.toString().endsWith(this.source.collector.suffix) && file.isFile();
   }

   public SuffixFileFilter(SourceFileFilter source) {
      this.source = source;
   }
}
