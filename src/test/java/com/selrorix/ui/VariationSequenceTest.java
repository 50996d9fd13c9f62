package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class VariationSequenceTest {

    @Test
    void eachSegmentTransposesByTheOffsetAtThePositionInsideIt() {
        VariationSequence sequence = new VariationSequence();
        for (int i = 0; i < 2; i++) {
            ChunkSegment segment = new ChunkSegment(new ItemEntry(List.of(60), null, 0), 4, 0);
            segment.offsets.add(1);
            sequence.segments.add(segment);
        }
        // the end of the first segment takes its last offset, the start of the second its first
        assertEquals(List.of(72), sequence.sample(3, 0, 0));
        assertEquals(List.of(60), sequence.sample(4, 0, 0));
    }
}
