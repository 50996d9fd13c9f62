/*
 * Checks that GenomeFactory scores the genes it adds, and splits a list of values into enough
 * genomes to hold the largest one.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class GenomeFactoryTest {

    @Test
    void mutatedGenesCarryTheGivenScore() {
        Genome genome = new Genome();
        // Every gene that mutateGenome reports as added must appear in the genome's scores with
        // the given score, 50.
        Collection added = GenomeFactory.mutateGenome(genome, 2, 0f, 50);
        assertFalse(added.isEmpty());
        for (Object gene : added) {
            assertEquals(50, genome.scores.get(gene));
        }
    }

    @Test
    void splitMakesRoomForTheLargestGene() {
        // The expected positions match genome value / 16 and gene value % 16; 16 gives genome 1,
        // gene 0, and 70 gives genome 4, gene 6.
        Genome[] two = GenomeFactory.splitIntoGenomes(List.of(3, 16));
        assertEquals(2, two.length);
        assertTrue(two[1].hasGene(0));

        // Index 4 needs five genomes, yet eight are expected, so the count goes up to a power of
        // two.
        Genome[] eight = GenomeFactory.splitIntoGenomes(List.of(3, 32, 70));
        assertEquals(8, eight.length);
        assertTrue(eight[2].hasGene(0));
        assertTrue(eight[4].hasGene(6));
    }
}
