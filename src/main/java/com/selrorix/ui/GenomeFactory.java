package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Creates genomes.
 */
public final class GenomeFactory {
	public static void removeWithinRange(
			Collection col, int value, int offset1, int offset2) {
		final int range1 = value - offset1, range2 = value + offset2;
		List destroy = new ArrayList();
		for(Iterator iterator = col.iterator(); iterator.hasNext(); ){
			Integer instanceValue = (Integer) iterator.next();
			if(instanceValue >= range1 && instanceValue <= range2)
				destroy.add(instanceValue);
		}
		
		col.removeAll(destroy);
	}
	
	/**
	 * Create a new population.
	 * @param size Size of population
	 * @param newPop Construct a brand new population (true).
	 * @param p2 Replaced by the new population array.
	 * @param subGenomes Genomes whose genes are excluded when not building a new population.
	 * @param t Population tension factor
	 * @param e Population entropy factor
	 * @return Set of new genomes for a new population.
	 */
	public static Genome[] evolve(int size, boolean newPop,
			Genome[] p2, Genome[] subGenomes, float t, float e){
		List set;
		if(newPop){
			set = CollectionUtils.unionOf(new Collection[]{});
		}
		else{
			set = GenomeFactory.collectFromRange(0, 16, 
					subGenomes[0].genes(), subGenomes[1].genes());
		}
		
		p2 = new Genome[size];
		if(t > 0){
			for(int i = 0; i < size; i++){
				Genome next = new Genome();
				p2[i] = next;
				
				Set added = pickRemaining(RandomUtil.nextInt(MathUtils.randomIntRange(1, (int)(t * 3)), (int)(t * 6) ), next.genes(),
						(int)(e * 3), set);
				set.removeAll(added);
			}
		}
		
		return p2;
	}
	
	/**
	 * Split a population of genes into subsets of 16.
	 * @param pop
	 */
	public static Genome[] splitIntoGenomes(Collection pop){
		int max = 0;
		for(Iterator iterator = pop.iterator(); iterator.hasNext();){
			int num = (Integer) iterator.next();
			if(num > max)
				max = num;
		}
		
		int size = 1;
		while(size * 16 <= max)
			size *= 2;
		
		Genome[] out = new Genome[size];
		for(int i = 0; i < out.length;){
			out[i] = new Genome();
			i++;
		}
			
		
		for(Iterator iterator = pop.iterator(); iterator.hasNext();){
			int num = (Integer) iterator.next();
			
            int i = (num) / 16;
            int num2 = num % 16;
            
            out[i].addValues(num2);
		}

		
		return out;
	}
	
	/**
	 * Remove a related range of values from a set.
	 * @param col
	 * @param valueRangeMin how far below the value 
	 * @param valueRangeMax how far above the value
	 * @param sets
	 */
	public static void removeFromSets(
			Collection col, int valueRangeMin, int valueRangeMax,
			Collection... sets){
		if(sets != null){
			for(Collection set : sets){
				for(Iterator iterator = set.iterator(); iterator.hasNext();){
					Integer value = (Integer)iterator.next();
					GenomeFactory.removeWithinRange(col, value, valueRangeMin, valueRangeMax);
				}
			}
		}
	}
	
	/**
	 * Get a set of elements from possible elements from range low + high that
	 * doesn't contain any elements of some sets.
	 * @param low
	 * @param high
	 * @param sets
	 * @return
	 */
	public static List collectFromRange(int low, int high, Collection... sets){
		List set = MathUtils.rangeExclusive(low, high);
		for(Collection s : sets)
			removeFromSets(set, 0, 0, s);
		return set;
	}
	
	public static Genome[] createPair(float e, float t, Set... p2){
		List set = CollectionUtils.arrayToList(1, 3, 5, 7, 9, 11, 13, 15);
		List set1 = CollectionUtils.arrayToList(0, 2, 4, 6, 8, 10, 12, 14);
		List set2 = CollectionUtils.arrayToList(1, 3, 5, 7, 9, 11, 13, 15);
		
		
		if(e < 1.0f){
			//Random swaps between the two sides.
			int numSplit = RandomUtil.nextInt(2, 4);
			numSplit = (int)MathUtils.minFloat(numSplit, 6f * e);
			AppLog.logError(MapUtils.separator("") + numSplit);
			
			for(int i = 0; i < numSplit; i++){
				int val = (Integer)RandomUtil.pickOne(set1);
				set1.remove((Integer)val);
				set2.add(val);
				val = (Integer)RandomUtil.pickOne(set2);
				set2.remove((Integer)val);
				set1.add(val);
			}
		}
		
		/**
		 * remove from all lists
		 */
		int numForceConserve = (int)(e * (1.0f - t) * 8);
		AppLog.logError(TextCodec.decode("") + numForceConserve);
		for(int i = 0; i < numForceConserve; i++){
			int val = (Integer)RandomUtil.pickOne(set);
			set.remove((Integer)val);
			set1.remove((Integer)val);
			set2.remove((Integer)val);
		}
		
		AppLog.logError(MapUtils.separator("") +
				TextUtils.join((Collection)set1, TextCodec.decode("")));
		
		/**
		 * Remove any other segments
		 */
		for(Set s : p2)
			if(s != null){
				AppLog.logError(MapUtils.separator("") + TextUtils.join(s, TextCodec.decode("")));
				removeFromSets(set1, 0, 0, s);
				removeFromSets(set2, 0, 0, s);
			}
		
		AppLog.logError(MapUtils.separator("") +
				TextUtils.join((Collection)set1, TextCodec.decode("")));
		
		int size = (int)(8.0f * t);
		Genome[] out = new Genome[]{
				new Genome(), new Genome()
		};
		
		pickRemaining(
				size, out[0].genes(), 1, set1);
		pickRemaining(
				size, out[1].genes(), 1, set2);
		return out;
	}
	
	/**
	 * Add genes to a genome and score them.
	 * @param genome Genome to add to
	 * @param size Number of genes to pick
	 * @param e Entropy
	 * @param t Score for the picked genes
	 * @param col Collections whose values are excluded
	 * @return The new gene index values
	 */
	public static Collection mutateGenome(
			Genome genome,
			int size,
			float e, 
			int t,
			Collection... col
			){
		List set = CollectionUtils.arrayToList(2, 4, 6, 8, 10, 12, 14);
		List set1 = CollectionUtils.arrayToList(1, 3, 5, 7, 9, 11, 13, 15);
		if(e > 0.2f)
			set1.remove(new Integer(1));
		boolean k = false;
		if(e > 0.5f)
			k = true;
		
		/**
		 * sample the odd values, then add the even ones
		 */
		set1 = RandomUtil.sample(set1, MathUtils.minInt(8, (int)((1.0f - e) * 9)));
		set1.addAll(set);
		
		for(Collection s : col)
			removeFromSets(set1, k ? 1 : 0, k ? 1 : 0, s);
		
		Set set2 = pickRemaining(size, genome.genes(), k ? 1 : 0, set1);
		for(Object i : set2)
			genome.setScore((Integer) i, t);
		
		return set2;
	}
	
	/**
	 * Remove the values around each flagged index
	 * @param values
	 * @param mask
	 * @param valueRangeMin
	 * @param valueRangeMax
	 */
	public static void removeFlagged(List values, int[] mask,
			int valueRangeMin, int valueRangeMax){
		if(mask != null){
			for(int i = 0; i < mask.length; i++)
				if(mask[i] == 1){
					GenomeFactory.removeWithinRange(values, i, valueRangeMin, valueRangeMax);
				}
		}
	}
	
	public static void pickAndFlag(
			int max,
			int[] mask,
			int valueRangeMax,
			List values){
		removeFlagged(values, mask, valueRangeMax, valueRangeMax);
		int loops = 0;
		while(values.size() > 0 && max > 0){
			Integer val = (Integer)RandomUtil.pickOne(values);
			values.remove((Integer)val);
			mask[val] = 1;
			max--;
			GenomeFactory.removeWithinRange(values, val, valueRangeMax, valueRangeMax);
			if(++loops > 150)
				break;
		}
	}
	
	public static Genome createFromSet (
			float e, int size, Set base) {
		Genome g = new Genome() ;

		float p = e ;
		if(p >= 0.78f )
			g.addValues(0, 4, 8, 12);
		else{
			g.addValues(0);
			AppLog.logError(MapUtils.separator("") + p + TextCodec.decode(""));
			p = 1.0f - p;
			AppLog.logError(MapUtils.separator("") + p);
			int rules = MathUtils.randomIntRange(1, 4 + (int)(-4.0f * p));
			AppLog.logError(TextCodec.decode("") + rules);
			int min = 3 + (int)(RandomUtil.nextInt(-2, 1) * p);
			if(e < 0.4)
				min += RandomUtil.nextInt(0, 1);
			else if(e < 0.2) 
				min += RandomUtil.nextInt(0, 1);
			min = MathUtils.minInt(min, size - 1);
			AppLog.logError(MapUtils.separator("") + min);

			// No sensible anchor below a certain point.
			int maxAnchor; 
			{
				float num = ((float)Math.pow(e, 3));
				maxAnchor = (int)(num * 100);
			}
			if(maxAnchor < 30) {
				maxAnchor = 0;
			}
			AppLog.logError(TextCodec.decode("") +
			maxAnchor);
			
			if(maxAnchor > 0){
				/**
				 * Up to 3 anchors.
				 * Don't pick anything in the base set.
				 */
				int segments = (int)(4.0f * maxAnchor / 100);
				AppLog.logError(MapUtils.separator("")
						+ segments + TextCodec.decode(""));
				if(segments > 3)
					segments = 3;
				List set = CollectionUtils.arrayToList(2, 6, 8, 10, 14);
				set.removeAll(base);
				for(int i = segments; i > 0; i--){
					Integer val = (Integer)RandomUtil.pickOne(set);
					set.remove((Integer)val);
					min--;
					g.setGene(val, true);
				}
			}		
			
			AppLog.logError(MapUtils.separator("") + min);
			/**
			 * Generate middle candidates.
			 */
			List set = MathUtils.rangeExclusive(1, 15);
			set.removeAll(base);
			pickRemaining(min, g.genes(), rules, set);
		}
		
		if(g.genes().size() > size){
			CollectionUtils.trimRandomly(
					size, g.genes(), new Integer[]{
							new Integer(0)
					});
		}
		
		
		return g;
	}
	
	public static Genome createSingle(
			float e, int size, boolean protect
			){
		Genome g = new Genome();
		
		List terminals = new ArrayList();
		if(!protect)
		if(e <= 1.0f)
			terminals.add(new Integer[]{
					4, 12
			});

		if(!protect)
		if(e <= 0.9f){
			terminals.add(new Integer[]{
				4, 10
			});
			terminals.add(new Integer[]{
					6, 12
			});
		}
		if(!protect){
		if(e <= 0.8f)
			terminals.add(new Integer[]{
				3, 12
			});
		else if(e <= 0.5f){
			terminals.add(new Integer[]{
					3, 10
			});
			terminals.remove(0);
		}
		}else{
			if(e <= 1.0f)
				terminals.add(new Integer[]{
						8
				});

			if(e <= 0.6f){
				terminals.add(new Integer[]{
					6
				});
				
			}
		}
		boolean install = false;
		for(int i = size; i > 0; ){
			if(e >= 0.4f && !install){
				/**
				 * Install one randomly chosen template
				 */
				List r = CollectionUtils.arrayToList((Object[]) 
						RandomUtil.pickOne(terminals));
				while(r.size() > 0){
					int v = (Integer)RandomUtil.pickOne(r);
					r.remove((Integer)v);
					g.addValues(v);
					size--;
					if(size == 0)
						break;
				}
				
				install = true;
				i = size;
				continue;
			}
			
			int min = e >= 0.2 ? 3 : 2,
					max = e >= 0.2 ? 15 : 16,
					rules = 3;
			List set = MathUtils.rangeExclusive(
					min, max
			);
			
			if(g.genes().contains(4) && g.genes().contains(12))
				set.remove((Integer)8);
			
			pickRemaining(size, g.genes(), rules, set);
			break;
		}
		
		return g;
	}
	
	/**
	 * Fill a genome of remaining genes.
	 * @param max Number of values to add
	 * @param values Values set to add to
	 * @param valueRangeMax number of values to exclude on each side of selection
	 * @param set List set to pick from, will be modified
	 * @return The values added
	 */
	public static Set pickRemaining(int max, Set values, int valueRangeMax, Collection set){
		int loops = 0;
		removeFromSets(set, valueRangeMax, valueRangeMax, values);
		Set added = new HashSet();
		while(set.size() > 0 && max > 0){
			Integer val = (Integer)RandomUtil.pickFromCollection(set);
			set.remove((Integer)val);

			values.add(val);
			added.add(val);
			max--;
			GenomeFactory.removeWithinRange(set, val, valueRangeMax, valueRangeMax);
			if(++loops > 150){
				break;
			}
		}
		
		return added;
	}
}
