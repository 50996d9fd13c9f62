/*
 * Builds pattern entries for each root value in the ParamHolder. Every ChordVoicingGenerator
 * template is laid over the root as pitch classes, and a template is kept when its notes share a
 * value with the roots. For each kept template, the voicing with the lowest CollectionUtils score
 * among octave shifts from -4 to 0 is stored as an ItemEntry. findPatterns later filters these
 * entries by priority and depth.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class PatternFinder
{
    public final List patterns = new ArrayList();
    public final ParamHolder params;

    public List findPatterns(Priority2 priority, RuleKind kind)
    {
        List result = new ArrayList();

        for (ItemEntry entry : (List<ItemEntry>) this.patterns)
        {
            // Priority is compared by identity, and the entry's depth must appear in kind.allowed.
            if (entry.style.priority == priority && ArrayUtil.contains(kind.allowed, entry.depth))
            {
                result.add(entry);
            }
        }

        return result;
    }

    public PatternFinder(ParamHolder params)
    {
        this.params = params;
        List roots = CollectionUtils.toLinkedList(this.params.values);

        for (Integer root : (List<Integer>) roots)
        {
            for (ScaleSpec spec : (List<ScaleSpec>) ChordVoicingGenerator.getInstance().templates)
            {
                List notes = new ArrayList();
                for (int interval : spec.intervals)
                {
                    // Reduces each interval above the root to a pitch class 0..11; e.g. root 7
                    // with interval 7 gives 14 % 12 = 2.
                    notes.add((interval + root.intValue()) % 12);
                }

                if (CollectionUtils.containsAny(roots, notes))
                {
                    int bestScore = Integer.MAX_VALUE;
                    List bestVoicing = null;

                    // Try each rotation and keep the lowest-scoring one.
                    for (int shift = -4; shift <= 0; shift++)
                    {
                        List voicing = CollectionUtils.copyOf(notes);
                        CollectionUtils.transposeByOctaves(voicing, shift);
                        int score = CollectionUtils.sumAbsDiff(voicing, 3);
                        // The strict less-than keeps the earliest shift when scores tie, so -4
                        // beats any later shift with an equal score.
                        if (score < bestScore)
                        {
                            bestScore = score;
                            bestVoicing = voicing;
                        }
                    }

                    ItemEntry entry = new ItemEntry(bestVoicing, spec, root);
                    this.patterns.add(entry);
                }
            }
        }
    }
}
