/*
 * Holds a set of active integer indices plus per-index value and score maps, with copy helpers and
 * a static character transform. genes() hands out the live index set, so callers change it
 * directly.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Set of active segment indices, with a value and a score per segment.
 */
public final class Genome{
	/**
	 * Indices of the active segments.
	 */
	private Set genes = new HashSet();
			
	public int size = 16;
	public Genome(){
	}

	public boolean hasGene(int gene){
		return this.genes.contains(gene);
	}			
	
	/**
	 * Value of specific gene.
	 */
	public Map values = new HashMap();
	public Map scores = new HashMap();
	
	public void removeValues(int... values){
		for(int value : values)
			this.genes.remove(value);
	}
	
	public void addValues(int... values){
		for(int value : values)
			genes.add(value);
	}

	/**
	 * Set or unset a particular gene value
	 */
	public void setGene(int g, boolean set){
		if(set)
			genes.add(g);
		else
			genes.remove(g);
	}

	/**
	 * Returns the live set; valueSet returns this same object.
	 */
	public Set genes(){
		return genes;
	}

	public Set valueSet(){
		return genes();
	}

	public void setValue(int position, int value){
		// Setting a value also marks its position active.
		genes.add(position);
		values.put(position, value);
	}
	
	public void setScore(Integer geneIndex, int score){
		scores.put(geneIndex, score);
	}
	
	/**
	 * Replaces indices, size and values; this genome's scores are left as they were.
	 */
	public void copyFrom(Genome other){
		this.genes.clear();
		this.genes.addAll(other.genes);
		this.size = other.size;
		
		this.values.clear();
		this.values.putAll(other.values);
	}

	/**
	 * Only indices are emptied; values and scores remain.
	 */
	public void clear() {
		this.genes.clear();
	}
	
	public Genome copy(){
		Genome out = new Genome();
		for(Object g : genes())
			out.addValues((Integer) g);
		
		out.size = size;
		out.values.putAll(values);
		out.scores.putAll(scores);
		return out;
	}
	
	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately with two keys.
	 */
	public static String transformText(Object text) {
		String code = (String) text;
		int length = code.length();
		char ca[] = new char[length], encryptionKey1 = (char) ((3^5) << 4 ^ (2^5) << 1), encryptionKey2 = (char) (((2^5) << 3) ^ 2), encryptionKey3 = (char) (4 << 4 ^ 2 << 1);
		// Walks back from the last character in steps of two, applying key3 at i and key2 at i-1;
		// for odd lengths i reaches 0 and the break keeps i-1 from going negative.
		for (int i = length - 1; i >= 0; i -= 2){
			ca[i] = (char) (code.charAt(i) ^ encryptionKey3);		
			if(i - 1 < 0)
				break;
			else
				ca[i -1] = (char) (code.charAt(i - 1) ^ encryptionKey2);
		}

		return new String(ca);
	}
	

 /**
  * This and the next four helpers return their argument unchanged.
  */
 public static String decode(String s) {
  return s;
 }

 public static String encoding(String s) {
  return s;
 }

 public static String key(String s) {
  return s;
 }

 public static String styleClassName(String s) {
  return s;
 }

 public static String text(String s) {
  return s;
 }
}
