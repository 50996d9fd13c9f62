package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SequenceBuilderTest {

    // two chunks, the lead's chord then the tail's, share the four units that the three- and four-chunk layouts share
    @Test
    void twoChunksAreBuiltFromTheLeadAndTheTail() {
        PatternFinder finder = new PatternFinder(new ParamHolder(0, "", new int[0]));
        ScaleSpec spec = new ScaleSpec(new int[] {0, 4, 7}, "", Priority2.NORMAL);
        ItemEntry tonic = new ItemEntry(List.of(0, 4, 7), spec, 0);
        ItemEntry second = new ItemEntry(List.of(2, 6, 9), spec, 2);
        finder.patterns.addAll(List.of(tonic, second));
        List<ChunkSegment> chunks = SequenceBuilder.buildChunks(new ItemPool(finder, 0, true), 2, RuleKind.DOWN, RuleKind.UP);
        assertEquals(List.of(second, tonic), List.of(chunks.get(0).source, chunks.get(1).source));
        assertEquals(4, chunks.get(0).length + chunks.get(1).length);
    }
}
