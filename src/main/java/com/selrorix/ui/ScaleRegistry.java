/*
 * Lazily built singleton holding sixteen base scales as offset arrays and, for each of twelve
 * roots, one ScaleDefinition per base scale. The constructor fills scales first and then derives
 * every definition from it. Each definition is stored both in a per-root list and in a map keyed
 * by its index. findByName looks up base scales by name, and the static helpers convert stored
 * strings.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScaleRegistry
{

    /**
     * Sixteen ParamHolder entries numbered 0 to 15 in insertion order; findByName and the per-root
     * lists follow this order.
     */
    public List scales;
    /**
     * Maps each root from 0 to 11 to its sixteen definitions, in the same order as scales.
     */
    public Map<Integer, List<ScaleDefinition>> scalesByIndex = new HashMap();
    /**
     * Maps each definition's index to the definition, 192 entries in all.
     */
    public Map scaleByKey = new HashMap();
    private static ScaleRegistry instance;

    public static ScaleRegistry getInstance()
    {
        // The instance is created on the first call and returned on every later call.
        if ( ScaleRegistry.instance == null )
        {
            ScaleRegistry.instance = new ScaleRegistry();
        }

        return ScaleRegistry.instance;
    }

    // Undoes the XOR on obfuscated strings, working from the last character
    // and alternating between two keys
    public static String decode( Object encoded )
    {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[ length ];
        int secondKey = 3;
        // firstKey works out to 54, since 3^5 is 6, 6<<3 is 48 and 48^6 is 54. The last character
        // always gets firstKey, so for length 3 indices 2, 1 and 0 use firstKey, secondKey,
        // firstKey. An empty string gives an empty string, and a non-String argument throws
        // ClassCastException.
        int firstKey = (3 ^ 5) << 3 ^ (3 ^ 5);
        int index = length - 1;
        while ( index >= 0 )
        {
            chars[ index ] = (char) ( text.charAt( index ) ^ firstKey );
            index--;
            // The break stops an odd-length string from writing at index -1.
            if ( index < 0 )
            {
                break;
            }
            chars[ index ] = (char) ( text.charAt( index ) ^ secondKey );
            index--;
        }
        return new String( chars );
    }

    private ScaleRegistry()
    {
        scales = new ArrayList();
        scales.add( new ParamHolder( 0,
                ItemPool.decode( "" ),
                new int[]
                { 0, 2, 4, 5, 7, 9, 11 } ) );
        scales.add( new ParamHolder( 1,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 2, 4, 5, 7, 8, 11 } ) );
        scales.add( new ParamHolder( 2,
                ItemPool.decode( "" ),
                new int[]
                { 0, 2, 4, 5, 7, 8, 10 } ) );
        scales.add( new ParamHolder( 3,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 2, 4, 7, 9 } ) );
        scales.add( new ParamHolder( 4,
                ItemPool.decode( "" ),
                new int[]
                { 0, 2, 3, 4, 7, 9 } ) );
        scales.add( new ParamHolder( 5,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 2, 3, 5, 7, 8, 10 } ) );
        scales.add( new ParamHolder( 6,
                ItemPool.decode( "" ),
                new int[]
                { 0, 2, 3, 5, 7, 8, 11 } ) );
        scales.add( new ParamHolder( 7,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 2, 3, 5, 7, 9, 11 } ) );
        scales.add( new ParamHolder( 8,
                ItemPool.decode( "" ),
                new int[]
                { 0, 3, 5, 7, 10 } ) );
        scales.add( new ParamHolder( 9,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 3, 5, 6, 7, 10 } ) );
        scales.add( new ParamHolder( 10,
                ItemPool.decode( "" ),
                new int[]
                { 0, 2, 3, 5, 7, 9, 10 } ) );
        scales.add( new ParamHolder( 11,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 1, 3, 5, 7, 8, 10 } ) );
        scales.add( new ParamHolder( 12,
                ItemPool.decode( "" ),
                new int[]
                { 0, 1, 4, 5, 7, 8, 10 } ) );
        scales.add( new ParamHolder( 13,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 2, 4, 6, 7, 9, 11 } ) );
        scales.add( new ParamHolder( 14,
                ItemPool.decode( "" ),
                new int[]
                { 0, 2, 4, 5, 7, 9, 10 } ) );
        scales.add( new ParamHolder( 15,
                WrappedValue.decode( "" ),
                new int[]
                { 0, 1, 3, 5, 6, 8, 10 } ) );

        // Each pass builds one root, shifting every offset by the root: root 3 turns 0, 2, 4 into
        // 3, 5, 7, so shifted offsets can reach 22.
        for ( int index = 0; index < 12; index++ )
        {
            List items = new ArrayList();
            String letter = NoteNames.noteName( index, false );

            for ( Iterator iterator = scales.iterator(); iterator.hasNext();)
            {
                ParamHolder entry = (ParamHolder) iterator.next();
                int[] intervals = new int[ entry.values.length ];
                int i = 0;
                for ( int value : entry.values )
                {
                    intervals[ i++ ] = value + index;
                }

                // The key is root times 10000 plus the base scale's number, so root 3 with scale 5
                // gives 30005; the name is the note name, a fixed separator and then the base
                // name.
                ScaleDefinition definition = new ScaleDefinition( index * 10000 + entry.index,
                        new StringBuilder().insert( 0, letter )
                                .append( ItemPool.decode( "" ) )
                                .append( entry.name ).toString(),
                        index,
                        intervals,
                        entry );
                this.scaleByKey.put( definition.index, definition );
                items.add( definition );
            }

            this.scalesByIndex.put( Integer.valueOf( index ), items );
        }
    }

    /**
     * Linear search over the base scales that returns the first entry with an equal name, or null
     * when none matches.
     */
    public ParamHolder findByName(String name) {
        for(ParamHolder entry : (List<ParamHolder>) scales) {
            if(entry.name.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * of, separator and text only return their argument, and the first two cast it to String.
     */
    public static String of(Object s) {
        return (String) s;
    }

    public static String separator(Object s) {
        return (String) s;
    }

    public static String text(String s) {
        return s;
    }
}
