/*
 * Builds the value sequences that fill a SlotBank and hands them to ProjectTools. setup is driven
 * by the RandomParams given at construction. It makes second from one genome, derives first from
 * second's values, and builds a pair of side sequences and n evolved group sequences. It then
 * varies them by LayoutMode, pads each group to four genomes and fills each group lane with values
 * not used elsewhere. fill sends first to the header, second to the footer, sides to lead slots
 * and groups to body slots. setup or layout must run before fill, since these fields stay null
 * until then.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CellLayout {
    /**
     * Source of every tuning value read by setup; fixed at construction.
     */
    public final RandomParams settings;
    /**
     * One sequence per group, built in setup with the length n passed there; fill indexes it by
     * body slot.
     */
    public VariationSequence[] groups;
    /**
     * Holds exactly two sequences after setup; fill indexes it by lead slot, so at most two lead
     * slots can be filled.
     */
    public VariationSequence[] sides;
    /**
     * Header sequence; its first genome is built from the values of second's first genome.
     */
    public VariationSequence first;
    /**
     * Footer sequence, built first in setup because first and the sides are derived from its
     * values.
     */
    public VariationSequence second;

    // Walks the string from its last character, alternating between two XOR keys.
    public static String decode(final Object object) {
        // Any argument that is not a String fails this cast with a ClassCastException.
        final String str = (String)object;
        final int length = str.length();
        final char[] chars = new char[length];
        final int a = 3 << 3 ^ 4;
        final int b = (3 ^ 5) << 3;
        // The last index always takes key b and the one before it key a, so a position's key
        // depends on its distance from the end; the mid-loop break stops odd-length strings right
        // after index 0.
        int n2 = length - 1;
        while (n2 >= 0) {
            chars[n2] = (char)(str.charAt(n2) ^ b);
            --n2;
            if (n2 < 0) {
                break;
            }
            chars[n2] = (char)(str.charAt(n2) ^ a);
            --n2;
        }
        return new String(chars);
    }
    
    /**
     * Header and footer pass fixed 60, 60 arguments, while lead and body slots pass cellSize as
     * the first size argument instead.
     */
    public void fill(final ItemGroup itemGroup, final ProjectTools drawing, final SlotBank slotGroup, final int cellSize) {
        drawing.fillFromGroup(slotGroup.header, itemGroup, this.first, 60, 60);
        drawing.fillFromGroup(slotGroup.footer, itemGroup, this.second, 60, 60);
        // Lead slot i reads sides[i], so this fails if slotGroup has more lead slots than sides
        // holds.
        for (int i = 0; i < slotGroup.leadSlots.size(); ++i) {
            final SequencerTrack sequencer = (SequencerTrack)slotGroup.leadSlots.get(i);
            final VariationSequence cellGrid = this.sides[i];
            drawing.fillFromGroup(sequencer, itemGroup, cellGrid, cellSize, 60);
        }
        // Body slot i reads groups[i], so more body slots than the n groups made by setup would go
        // out of range.
        for (int i = 0; i < slotGroup.bodySlots.size(); ++i) {
            final VariationSequence[] groups = this.groups;
            final int length = groups.length;
            for (int i2 = 0; i2 < length; ++i2) {
                final SequencerTrack sequencer2 = (SequencerTrack)slotGroup.bodySlots.get(i);
                final VariationSequence cellGrid3 = this.groups[i];
                drawing.fillFromGroup(sequencer2, itemGroup, cellGrid3, cellSize, 60);
            }
        }
    }
    
    /**
     * n sets how many group sequences are built; set and list only choose how the side pair is
     * made, and list is read just for its size.
     */
    public void setup(final int n, final Set set, final List list) {
        LayoutMode layoutMode = this.settings.shape;
        this.second = new VariationSequence();
        this.second.addGenome(GenomeFactory.createSingle(this.settings.tilt, this.settings.variantCount, this.settings.hasExtra));
        this.first = new VariationSequence();
        this.first.addGenome(GenomeFactory.createFromSet(this.settings.skew, this.settings.count, ((Genome)this.second.genomes.get(0)).valueSet()));
        Genome[] pair;
        // Unless list has exactly one element and set is non-empty, the sides come from createPair
        // using first's and second's values plus set, which may be null on this path.
        if (list == null || list.size() != 1 || set == null || set.size() <= 0) {
            pair = GenomeFactory.createPair(this.settings.thickness, this.settings.sizeBias, ((Genome)this.first.genomes.get(0)).valueSet(), ((Genome)this.second.genomes.get(0)).valueSet(), set);
            this.sides = new VariationSequence[] { new VariationSequence(pair[0]), new VariationSequence(pair[1]) };
            // A first side with zero or one value is rebuilt without set, so set is dropped
            // whenever it leaves that side nearly empty.
            if (pair[0].valueSet().size() == 0 || pair[0].valueSet().size() == 1) {
                AppLog.logError(FileDownloader.decode(""));
                pair = GenomeFactory.createPair(this.settings.thickness, this.settings.sizeBias, ((Genome)this.first.genomes.get(0)).valueSet(), ((Genome)this.second.genomes.get(0)).valueSet(), null);
                this.sides = new VariationSequence[] { new VariationSequence(pair[0]), new VariationSequence(pair[1]) };
            }
        }
        else {
            AppLog.logError(ByteBufferInputStream.decode(""));
            // Here both sides wrap the same genomes split from set, and layoutMode is forced to
            // FIXED, which matches none of the branches below and so skips the mode-specific
            // variation.
            pair = GenomeFactory.splitIntoGenomes(set);
            this.sides = new VariationSequence[] { new VariationSequence(pair), new VariationSequence(pair) };
            layoutMode = LayoutMode.FIXED;
        }
        final Genome[] evolve = GenomeFactory.evolve(n, this.settings.mirrored, pair, new Genome[] { (Genome)this.first.genomes.get(0), (Genome)this.second.genomes.get(0) }, this.settings.density, this.settings.skew);
        this.groups = new VariationSequence[n];
        // i and j advance together, so this wraps evolve[i] into groups[i] for each i below n;
        // evolve must return at least n genomes.
        for (int i = 0, j = 0; i < n; i = j) {
            this.groups[j] = new VariationSequence(evolve[i]);
            ++j;
        }
        // RANDOM becomes the constant at whatever ordinal randomBetween(1, 3) returns, so the
        // outcome depends on LayoutMode's declaration order.
        if (layoutMode == LayoutMode.RANDOM) {
            layoutMode = LayoutMode.values()[RandomUtil.randomBetween(1, 3)];
        }
        final float roughness = this.settings.roughness;
        final float offset = this.settings.offset;
        final float spread = this.settings.spread;
        final float jitter = this.settings.jitter;
        // Passed unchanged to every mutateGenome call in the MIRRORED branch.
        final int n2 = 50;
        if (layoutMode == LayoutMode.MIRRORED) {
            final Genome cloneChunkAt = this.second.cloneChunkAt(0);
            this.second.cloneChunkAt(0);
            final Genome cloneChunkAt2 = this.second.cloneChunkAt(0);
            final Genome cloneChunkAt3 = this.first.cloneChunkAt(0);
            this.first.cloneChunkAt(0);
            final Genome cloneChunkAt4 = this.first.cloneChunkAt(0);
            if (offset > 0.0f) {
                // Mutation budget, e.g. offset 0.1 gives (int)1.4 = 1 and offset 0.5 gives 3;
                // list2 holds only two pairs, so at most two mutations run.
                int a = (int)(offset * 4.0f + 1.0f);
                final List<Genome[]> list2 = new ArrayList<>();
                // Each pair mutates a genome taken from second, passing the matching genome from
                // first as the collection argument.
                list2.add(new Genome[] { cloneChunkAt, cloneChunkAt3 });
                list2.add(new Genome[] { cloneChunkAt2, cloneChunkAt4 });
                while (a > 0 && list2.size() > 0) {
                    final Genome[] pickOne = (Genome[])RandomUtil.pickOne(list2);
                    list2.remove(pickOne);
                    int n4;
                    float n5;
                    // An offset of 0.9 or more passes 2 to mutateGenome instead of 1; jitter is
                    // passed either way.
                    if (offset >= 0.9f) {
                        n4 = 2;
                        n5 = jitter;
                    }
                    else {
                        n4 = 1;
                        n5 = jitter;
                    }
                    GenomeFactory.mutateGenome(pickOne[0], n4, n5, n2, new Collection[] { pickOne[1].valueSet() });
                    --a;
                }
            }
            if (roughness > 0.0f) {
                // Same budget rule as offset, e.g. roughness 0.3 gives (int)2.2 = 2, but the pairs
                // are reversed so first's genomes are mutated against second's.
                int a2 = (int)(roughness * 4.0f + 1.0f);
                final List<Genome[]> list3 = new ArrayList<>();
                list3.add(new Genome[] { cloneChunkAt3, cloneChunkAt });
                list3.add(new Genome[] { cloneChunkAt4, cloneChunkAt2 });
                while (a2 > 0 && list3.size() > 0) {
                    final Genome[] pickOne2 = (Genome[])RandomUtil.pickOne(list3);
                    list3.remove(pickOne2);
                    int n6;
                    float n7;
                    if (roughness >= 0.9f) {
                        n6 = 2;
                        n7 = spread;
                    }
                    else {
                        n6 = 1;
                        n7 = spread;
                    }
                    GenomeFactory.mutateGenome(pickOne2[0], n6, n7, n2, new Collection[] { pickOne2[1].valueSet() });
                    --a2;
                }
            }
            // For indices 1 to 3, the values of second's and first's genome at that index are
            // passed with each side's and each group's set to removeFromSets.
            for (int n8 = 1; n8 < 4; ++n8) {
                final VariationSequence[] sides = this.sides;
                final int length = sides.length;
                for (int n9 = 0; n9 < length; ++n9) {
                    final VariationSequence leftCellGrid = sides[n9];
                    final Set valueSet = leftCellGrid.cloneChunkAt(0).valueSet();
                    final Collection[] array = new Collection[2];
                    array[0] = this.second.genome(n8).valueSet();
                    array[1] = this.first.genome(n8).valueSet();
                    GenomeFactory.removeFromSets(valueSet, 0, 0, array);
                }
                final VariationSequence[] groups = this.groups;
                final int length2 = groups.length;
                for (int n13 = 0; n13 < length2; ++n13) {
                    final VariationSequence leftCellGrid3 = groups[n13];
                    final Set valueSet2 = leftCellGrid3.cloneChunkAt(0).valueSet();
                    final Collection[] array2 = new Collection[2];
                    array2[0] = this.second.genome(n8).valueSet();
                    array2[1] = this.first.genome(n8).valueSet();
                    GenomeFactory.removeFromSets(valueSet2, 0, 0, array2);
                }
            }
        }
        else if (layoutMode == LayoutMode.TRIMMED) {
            final Genome cloneChunkAt5 = this.first.cloneChunkAt(0);
            final Genome cloneChunkAt6 = this.second.cloneChunkAt(0);
            // Skew at most 0.5 with positive roughness trims one random value from first's genome;
            // tilt below 0.3 with positive offset does the same for second's.
            if (this.settings.skew <= 0.5f && roughness > 0.0f) {
                CollectionUtils.trimRandomly(1, cloneChunkAt5.valueSet(), new Integer[0]);
            }
            if (this.settings.tilt < 0.3f && offset > 0.0f) {
                CollectionUtils.trimRandomly(1, cloneChunkAt6.valueSet(), new Integer[0]);
            }
        }
        else if (layoutMode == LayoutMode.LINKED) {
            Genome genome;
            // Offset above 0.5 appends a fresh single genome to second and uses it as the base;
            // otherwise the genome from second.cloneChunkAt(0) is the base.
            if (offset > 0.5f) {
                final Genome singleSide = GenomeFactory.createSingle(this.settings.tilt, this.settings.variantCount, this.settings.hasExtra);
                this.second.addGenome(singleSide);
                genome = singleSide;
            }
            else {
                genome = this.second.cloneChunkAt(0);
            }
            final Genome evolved = GenomeFactory.createFromSet(this.settings.skew, this.settings.count, genome.valueSet());
            // first's genome from cloneChunkAt(0) takes over the values derived from the base
            // genome.
            this.first.cloneChunkAt(0).copyFrom(evolved);
            // The new side pair and group genomes come from index 1 of first and second, so both
            // need a second genome by this point.
            final Genome[] evolveSingle = GenomeFactory.createPair(this.settings.thickness, this.settings.sizeBias, new Set[] { ((Genome)this.first.genomes.get(1)).valueSet(), ((Genome)this.second.genomes.get(1)).valueSet() });
            // sides[k] receives evolveSingle[k], so createPair must return at least two genomes.
            for (int k = 0; k < this.sides.length; ++k) {
                this.sides[k].addGenome(evolveSingle[k]);
            }
            final Genome[] evolve2 = GenomeFactory.evolve(this.groups.length, this.settings.mirrored, evolveSingle, new Genome[] { (Genome)this.first.genomes.get(1), (Genome)this.second.genomes.get(1) }, this.settings.density, this.settings.skew);
            // evolve2 is indexed into groups, so it must not return more genomes than groups
            // holds.
            for (int l = 0; l < evolve2.length; ++l) {
                this.groups[l].addGenome(evolve2[l]);
            }
        }
        final VariationSequence[] groups = this.groups;
        for (int length3 = groups.length, n18 = 0; n18 < length3; ++n18) {
            final VariationSequence leftCellGrid4 = groups[n18];
            // This loop ends only once genomes.size() reaches 4, so it relies on each
            // cloneChunkAt(0) call adding a genome to the sequence.
            while (leftCellGrid4.genomes.size() < 4) {
                leftCellGrid4.cloneChunkAt(0);
            }
        }
        // Fills lanes 0 to 3 of each group; settings.levels and settings.weights must each have at
        // least four entries.
        final VariationSequence[] groups2 = this.groups;
        for (int length4 = groups2.length, i3 = 0; i3 < length4; ++i3) {
            final VariationSequence leftCellGrid5 = groups2[i3];
            for (int n20 = 0; n20 < 4; ++n20) {
                final float level = this.settings.levels[n20];
                // level sets how many values are picked, e.g. level 0.6 gives (int)2.4 = 2 with
                // flag 0, and level 0.3 gives 1 with flag 1.
                final int a3 = (int)(4.0f * level);
                // The cutoff is 16 times (1 - weight), clamped to 0..14, and values from
                // rangeExclusive(0, cutoff) are removed; e.g. weight 0.75 gives cutoff 4, and
                // weight 0 gives 16, clamped to 14.
                final List rangeExclusive = MathUtils.rangeExclusive(0, MathUtils.clampInt((int)(16.0f * (1.0f - this.settings.weights[n20])), 0, 14));
                final List rangeExclusive2 = MathUtils.rangeExclusive(0, 16);
                rangeExclusive2.removeAll(rangeExclusive);
                // Values already used by first, second or any group in this lane are removed too;
                // the modulo wraps the lane index past a sequence's genome count.
                rangeExclusive2.removeAll((Collection<?>)this.first.genome(n20 % this.first.genomes.size()).valueSet());
                rangeExclusive2.removeAll((Collection<?>)this.second.genome(n20 % this.second.genomes.size()).valueSet());
                final VariationSequence[] groups3 = this.groups;
                for (int length5 = groups3.length, n23 = 0; n23 < length5; ++n23) {
                    rangeExclusive2.removeAll((Collection<?>)groups3[n23].genome(n20 % leftCellGrid5.genomes.size()).valueSet());
                }
                // The candidate list may be empty by now if the earlier removals took every value.
                GenomeFactory.pickRemaining(a3, leftCellGrid5.genome(n20).valueSet(), level < 0.5f ? 1 : 0, rangeExclusive2);
            }
        }
    }
    
    /**
     * Delegates straight to setup with the same arguments.
     */
    public void layout(final int n, final Set set, final List list) {
        setup(n, set, list);
    }

    /**
     * Only settings is set here; the sequence fields stay null until setup runs.
     */
    public CellLayout(final RandomParams settings) {
        this.settings = settings;
    }

    /**
     * Returns its argument unchanged, as do reveal and text below.
     */
    public static String label(String s) {
        return s;
    }

    public static String reveal(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
