/*
 * Keeps a list of genomes and a list of chunk segments. length() takes the larger of the summed
 * segment lengths and the summed genome sizes. sample() wraps an index by that length, finds the
 * segment covering it and returns that segment's source items shifted by a context and transposed
 * by one of its offsets. record() forwards to an optional sink, and duplicate() appends a copy of
 * a genome.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class VariationSequence {
  public List<ChunkSegment> segments;
  public List<Genome> genomes;
  public SampleSink sink;

  public VariationSequence() {
    genomes = new LinkedList<>();
    segments = new LinkedList<>();
  }

  public VariationSequence(Genome[] haplotypes) {
    genomes = new LinkedList<>();
    segments = new LinkedList<>();
    for (Genome haplotype : haplotypes) {
      addGenome(haplotype);
    }
  }

  public VariationSequence(Genome haplotype) {
    genomes = new LinkedList<>();
    segments = new LinkedList<>();
    addGenome(haplotype);
  }

  public Genome genome(int index) {
    return (Genome) this.genomes.get(index);
  }

  public void addGenome(Genome haplotype) {
    this.genomes.add(haplotype);
  }

  /**
   * Example: segments of lengths 4 and 6 sum to 10, genomes of sizes 3 and 5 sum to 8, so the
   * result is 10.
   */
  public int length() {
    int segmentLength = 0;
    for (ChunkSegment snippet : this.segments) {
      segmentLength += snippet.length;
    }
    int genomeSize = 0;
    for (Genome haplotype : this.genomes) {
      genomeSize += haplotype.size;
    }
    return MathUtils.maxInt(segmentLength, genomeSize);
  }

  public Genome newGenome() {
    Genome genome = new Genome();
    this.genomes.add(genome);
    return genome;
  }

  public List sample(int index, int organism, int context) {
    // With no segments it returns a one-element list holding organism without calling length().
    if (this.segments.isEmpty()) return CollectionUtils.arrayToList(new Integer[]{Integer.valueOf(organism)});

    // Java's % keeps the sign, so a negative index stays negative, matches no segment and reaches
    // the organism fallback at the end.
    index %= length();

    int currentIndex = 0;
    // Segments are checked in list order, and each covers the half-open range from currentIndex to
    // currentIndex + length.
    for (ChunkSegment segment : this.segments) {
      if ((index >= currentIndex) && (index < (currentIndex + segment.length))) {

        // The position inside the segment becomes an offset index. With length 8, three offsets
        // and a position of 6, the value is 6 / 8 * 2 = 1.5, which rounds to 2, the last offset.
        int offset = Math.round((float) (index - currentIndex) / segment.length * (segment.offsets.size() - 1));

        List tempList = new ArrayList<Integer>();
        Iterator<Integer> it = segment.source.items.iterator();
        Integer i, i2;
        while (it.hasNext()) {
          // Each source item is increased by context before the transposition.
          i2 = (i = it.next()) + context;
          tempList.add(i2);
        }

        AppLog.logError(CtrlTools.decode("") + segment.offsets.size());
        CollectionUtils.transposeByOctaves(tempList, ((Integer) segment.offsets.get(offset)).intValue());

        return tempList;
      }
      currentIndex += segment.length;

    }
    // Reached when no segment covers the index, for example with a negative index.
    return CollectionUtils.arrayToList(new Integer[]{Integer.valueOf(organism)});
  }

  /**
   * Without a sink the call does nothing.
   */
  public void record(List collection, Integer var, int count) {
    if (this.sink == null) {
      return;
    }

    this.sink.sample(collection, var, count);

  }

  /**
   * The copy is appended at the end, and the original stays at index.
   */
  public Genome duplicate(int index) {
    Genome haplotype = (Genome) this.genomes.get(index);
    Genome newHaplotype = haplotype.copy();
    this.genomes.add(newHaplotype);
    return newHaplotype;
  }

  /**
   * Same result as duplicate.
   */
  public Genome cloneChunkAt(int index) {
    return duplicate(index);
  }

  // XOR-decodes the string from its end, alternating between two keys.
  public static String decode(Object object) {
    byte key1 = 3 ^ 5;
    key1 = (byte) (key1 << 4);
    key1 = (byte) (key1 ^ (3 << 2 ^ 1));
    String input = (String) object;
    Object object2 = input;
    int inputLength = input.length();
    char[] charStream = new char[inputLength];
    byte encKey = 2 ^ 5;
    encKey = (byte) (encKey << 4);
    encKey = (byte) (encKey ^ (2 << 2 ^ 1));
    int counter = inputLength - 1;
    byte decKey = 4 << 3;
    decKey = (byte) (decKey ^ (2 ^ 5));

    // The first slot filled, at the last index, uses decKey. With an odd length the loop ends on
    // index 0, and the break skips the second read.
    while (counter >= 0) {
      charStream[counter] = (char) (((String) object2).charAt(counter) ^ decKey);
      --counter;
      if (counter < 0) break;

      charStream[counter] = (char) (((String) object2).charAt(counter) ^ encKey);
      --counter;
    }

    return new String(charStream);
  }

  /**
   * Returns its argument unchanged.
   */
  public static String unmask(String s) {
    return s;
  }
}
