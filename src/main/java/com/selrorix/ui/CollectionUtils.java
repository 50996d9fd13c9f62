/*
 * Static collection helpers, mostly building Javolution FastTable or FastSet results, for copying,
 * joining, parsing delimited text into typed lists, sets and tables, syncing one collection to
 * another, random trimming and small ordering tasks. The parsers and joiners get their separators
 * and log text from MapUtils.decode and HttpClientUtil.decode, so the text format is set by those
 * calls and not by this class. The row parsers (parseTable, parseTypedSets) split text into rows
 * and then hand each row to a token parser, and joinListRows and joinSetRows build the same
 * row-of-fields shape back into text. None of the methods accept null collections.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastSet;
import javolution.util.FastTable;

/**
 * CollectionUtils: compact Set/List helpers.
 *
 * The class provides a mixture of collection conversion, parsing, joining and
 * small ordering utilities.
 */
public final class CollectionUtils {

    /**
     * This is a shallow copy: the new FastTable holds the same element references, so changing the
     * copy's structure leaves the input unchanged.
     */
    public static List copyList(List list) {
        List copy = new FastTable();
        for (Object obj : list) {
            copy.add(obj);
        }
        return copy;
    }

    public static List copyOf(List list) {
        return copyList(list);
    }

    /**
     * Delegates to joinWithSeparator, which puts the separator after every element, including the
     * last: ["a","b"] with "," gives "a,b,".
     */
    public static String join(List fields, String sep) {
        return joinWithSeparator(fields, sep);
    }

    public static ObservableList observableListOf(Object... objs) {
        // The FastTable becomes the backing store, so adds through the returned list notify JavaFX
        // listeners.
        ObservableList list = (ObservableList)FXCollections.observableList(new FastTable());
        for (Object obj : objs) {
            list.add(obj);
        }
        return list;
    }

    /**
     * Returns null for an empty list, and on ties it keeps the first maximum. A null element after
     * a non-null maximum throws NullPointerException when the comparison unboxes it.
     */
    public static Integer findMax(List<Integer> list) {
        Integer max = null;
        for (Integer next : list) {
            if (max == null) {
                max = next;
            } else if (next > max) {
                max = next;
            }
        }
        return max;
    }

    /**
     * Varargs factory returning a List.
     */
    public static List listOf(Object... objs) {
        List result = new FastTable();
        for (Object obj : objs) {
            result.add(obj);
        }
        return result;
    }

    /**
     * Make the target map hold exactly the entries of the source map.
     */
    public static void syncMap(Map target, Map source) {
        // putAll runs first so that keys in both maps take the source's values. Stale keys are
        // then gathered in a separate list and removed afterwards, because removing while
        // iterating keySet would throw ConcurrentModificationException.
        target.putAll(source);
        List stale = new FastTable();
        for (Object key : target.keySet()) {
            if (!source.containsKey(key)) {
                stale.add(key);
            }
        }
        for (Object key : stale) {
            target.remove(key);
        }
    }

    public static List intListOf(int... values) {
        List result = new FastTable();
        for (int value : values) {
            result.add(Integer.valueOf(value));
        }
        return result;
    }

    /**
     * Join a Set into a single string, putting the separator between
     * elements.
     */
    public static String joinSet(Set set, String sep) {
        StringBuilder sb = new StringBuilder();
        // The separator is left off the element whose index equals size - 1, so {1,2} with ","
        // gives "1,2". The order follows the set's own iterator.
        int size = set.size();
        int index = 0;
        for (Object obj : set) {
            if (index != size - 1) {
                sb.append(obj + sep);
            } else {
                sb.append(obj);
            }
            index++;
        }
        return sb.toString();
    }

    public static List arrayListOf(Object... objs) {
        // Same as listOf except that the result is a java.util.ArrayList.
        List result = new ArrayList();
        for (Object obj : objs) {
            result.add(obj);
        }
        return result;
    }

    public static List arrayToList(Object... elements) {
        List result = new FastTable();
        for (Object obj : elements) {
            result.add(obj);
        }
        return result;
    }

    public static void removeAllEqual(Collection collection, Object matchable) {
        List tmp = new FastTable();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // A null element in the collection throws NullPointerException here. removeAll then
            // uses the collection's own equality test.
            if (next.equals(matchable)) {
                tmp.add(next);
            }
        }
        collection.removeAll((Collection)tmp);
    }

    public static boolean containsAny(Collection collection, Collection collection2) {
        // Returns true at the first element of the first collection that the second contains. An
        // empty first collection gives false.
        for (Object next : collection) {
            if (!collection2.contains(next)) {
                continue;
            }
            return true;
        }
        return false;
    }

    public static Object elementBefore(List list, Object ref) {
        // Wraps around: if ref is at index 0 or absent (index -1), the last element is returned.
        // For [a,b,c], b gives a and a gives c. An empty list throws IndexOutOfBoundsException.
        int index = list.indexOf(ref);
        if (index > 0) {
            return list.get(index - 1);
        }
        return list.get(list.size() - 1);
    }

    /**
     * True if both collections contain equal elements (pairwise). Returns
     * false when sizes differ or either collection is null.
     */
    public static boolean equalAsSets(Collection a, Collection b) {
        if (a == null || b == null) {
            return false;
        }
        if (a == b) {
            return true;
        }
        if (a.size() != b.size()) {
            return false;
        }
        // The check only asks whether each element of a has some equal in b, so duplicate counts
        // are ignored: [x,x,y] and [x,y,y] compare as true.
        for (Object aa : a) {
            boolean found = false;
            for (Object bb : b) {
                if (aa.equals(bb)) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each step either raises the lowest value by 12 (positive octaves) or lowers the highest
     * value by 12 (negative octaves), one step per unit. For example, [60,64,67] with 1 becomes
     * [64,67,72]. On an empty list with a nonzero count, findMin or findMax returns null and the
     * arithmetic throws NullPointerException.
     */
    public static void transposeByOctaves(List<Integer> list, int octaves) {
        if (octaves == 0) {
            return;
        }
        int oct = octaves;
        while (oct != 0) {
            if (octaves > 0) {
                Integer min = findMin(list);
                oct--;
                // min is an Integer, so this calls remove(Object) and drops the first equal
                // element, not an index.
                list.remove(min);
                list.add(min + 12);
                continue;
            }
            oct++;
            Integer max = findMax(list);
            list.remove(max);
            list.add(max - 12);
        }
    }

    public static Set toFastSet(List list) {
        // Duplicate elements in the list collapse into one entry.
        Set fastSet = new FastSet();
        for (Object obj : list) {
            fastSet.add(obj);
        }
        return fastSet;
    }

    public static List concatCopy(List list, Object... elements) {
        List copy = new FastTable();
        // Gives the same result as copyWithAll: the list's elements, then the extra elements in
        // order.
        copy.addAll((Collection)list);
        for (Object e : elements) {
            copy.add(e);
        }
        return copy;
    }

    public static List copyWithAll(List list, Object... elements) {
        List copy = new FastTable();
        copy.addAll(list);
        copy.addAll(Arrays.asList(elements));
        return copy;
    }

    public static List toList(Collection set) {
        List list = new FastTable();
        for (Object obj : set) {
            list.add(obj);
        }
        return list;
    }

    public static List sortedIntegers(Collection values) {
        // Sorts a copy by natural order, so the input is untouched and the elements must be
        // mutually Comparable.
        List list = new ArrayList(values);
        list.sort(null);
        return list;
    }

    /**
     * Removes random elements until the collection holds at most count. Elements not listed as
     * exceptions go first. Only when those run out does it pick from the whole collection,
     * exceptions included. For size 5, count 2 and one exception, all three removals come from the
     * other four. A negative count does nothing.
     */
    public static void trimRandomly(int count, Collection collection, Object... exceptions) {
        if (count < 0) {
            return;
        }
        List<Object> tmp = new ArrayList<Object>();
        tmp.addAll(collection);
        for (Object obj : exceptions) {
            // Each exception removes only one occurrence from the pool of candidates.
            tmp.remove(obj);
        }
        while (collection.size() - count > 0) {
            if (tmp.size() > 0) {
                Object reject = RandomUtil.pickOne(tmp);
                tmp.remove(reject);
                collection.remove(reject);
                continue;
            }
            Object peek = RandomUtil.pickFromCollection(collection);
            collection.remove(peek);
        }
    }

    public static List toFastList(Collection collection) {
        List subset = new FastTable();
        subset.addAll(collection);
        return subset;
    }

    /**
     * StringTokenizer treats every character of delimiter as a separator and skips empty tokens.
     * Tokens that are only whitespace are dropped after trimming. parseValue can throw
     * NumberFormatException, which propagates, or return null for an unsupported class, and that
     * null is added to the list.
     */
    public static List parseTypedTokens(String theString, String delimiter, Class clazz) {
        List list = new FastTable();
        StringTokenizer st = new StringTokenizer(theString, delimiter);
        while (st.hasMoreTokens()) {
            String tok = st.nextToken().trim();
            if (tok.isEmpty()) continue;
            list.add(parseValue(tok, clazz));
        }
        return list;
    }

    public static List parseTypedSets(String strlist, Class clazz) {
        // The string is split into rows, and each row is then tokenized into one set.
        String[] tok = strlist.split(MapUtils.decode(""));
        List<Set> result = new FastTable<Set>();
        // The number of sets is the separator count plus one, not the number of split pieces. Rows
        // that split drops, such as trailing empty ones, still get an empty set.
        int tableSize = TextUtils.countChar(strlist, HttpClientUtil.decode("")) + 1;
        for (int i = 0; i < tableSize; ++i) {
            result.add(new FastSet());
        }
        int index = 0;
        for (String toke : tok) {
            String row = toke.trim();
            Set set = result.get(index);
            index++;
            set.addAll(CollectionUtils.parseTypedTokens(row, MapUtils.decode(""), clazz));
        }
        return result;
    }

    /**
     * Make the first collection hold the same elements as the second:
     * elements missing from the second are removed, elements missing from
     * the first are added.
     */
    public static void syncContents(Collection colA, Collection colB) {
        // Both differences are computed before anything changes, so each contains check sees the
        // original contents. colB is never modified. Missing elements are appended to colA, one
        // for each occurrence in colB.
        List<Object> removeA = new ArrayList<Object>();
        List<Object> removeB = new ArrayList<Object>();
        for (Object objA : colA) {
            if (colB.contains(objA)) continue;
            removeA.add(objA);
        }
        for (Object objB : colB) {
            if (colA.contains(objB)) continue;
            removeB.add(objB);
        }
        if (!removeA.isEmpty()) {
            colA.removeAll(removeA);
        }
        if (!removeB.isEmpty()) {
            colA.addAll(removeB);
        }
    }

    /**
     * Prepend the given elements to the second list, then make the first
     * list hold the same elements as the second.
     */
    public static void syncWithPrefix(List listA, List listB, Object... prefix) {
        // Each prefix element is inserted at index 0, so the prefix ends up reversed: prefix (x,y)
        // on [a] gives [y,x,a]. listB itself is changed. listA only has missing elements appended
        // at its end, so its order does not follow listB.
        for (Object obj : prefix) {
            listB.add(0, obj);
        }
        List<Object> removeA = new ArrayList<Object>();
        List<Object> removeB = new ArrayList<Object>();
        for (Object objA : listA) {
            if (listB.contains(objA)) continue;
            removeA.add(objA);
        }
        for (Object objB : listB) {
            if (listA.contains(objB)) continue;
            removeB.add(objB);
        }
        listA.removeAll(removeA);
        listA.addAll(removeB);
    }

    /**
     * Unlike trimRandomly, this removes count elements instead of trimming down to count, and it
     * stops early when the collection empties. For size 5, count 2, two elements go.
     */
    public static void trimRandomlyCounted(int count, Collection collection, Object... exceptions) {
        if (count < 0) {
            return;
        }
        List<Object> tmp = new ArrayList<Object>();
        tmp.addAll(collection);
        for (Object obj : exceptions) {
            tmp.remove(obj);
        }
        for (int i = 0; i < count; ++i) {
            if (tmp.size() > 0 && collection.size() > 0) {
                Object reject = RandomUtil.pickOne(tmp);
                tmp.remove(reject);
                collection.remove(reject);
                continue;
            }
            if (collection.size() <= 0) continue;
            Object peek = RandomUtil.pickFromCollection(collection);
            collection.remove(peek);
        }
    }

    public static boolean containsAllElements(List listA, List listB) {
        // True when every element of listB is in listA. An empty listB gives true.
        for (Object obj : listB) {
            if (listA.contains(obj)) continue;
            return false;
        }
        return true;
    }

    public static void addAllVarargs(Collection collection, Object... objs) {
        for (Object obj : objs) {
            collection.add(obj);
        }
    }

    public static boolean containsEqual(Collection collection, Object obj) {
        for (Object o : collection) {
            // Calls equals on the element, not on obj, so a null element throws
            // NullPointerException. This differs from Collection.contains.
            if (!o.equals(obj)) continue;
            return true;
        }
        return false;
    }

    /**
     * Returns null for an empty list, and on ties it keeps the first minimum.
     */
    public static Integer findMin(List<Integer> list) {
        Integer min = null;
        for (Integer next : list) {
            if (min == null) {
                min = next;
                continue;
            }
            if (next >= min) continue;
            min = next;
        }
        return min;
    }

    public static void addAllTo(Collection collection, Collection collection2) {
        Iterator it = collection2.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            collection.add(next);
        }
    }

    /**
     * true moves the element one index toward the end and false toward the front. The target is
     * clamped to the list's bounds. For [a,b,c], moving b with true gives [a,c,b]. An absent
     * element has index -1, so it gets inserted at the front.
     */
    public static void moveElement(List list, Object element, boolean direction) {
        boolean goUp = direction;
        int down = 0;
        int up = list.size() - 1;
        int moveInt = list.indexOf(element);
        int incr = 1;
        if (!goUp) {
            incr = -1;
        }
        int posDst = MathUtils.clampInt(moveInt + incr, down, up);
        list.remove(element);
        list.add(posDst, element);
    }

    public static List parseFloatList(String theString) {
        List list = new FastTable();
        String delimiter = MapUtils.decode("");
        StringTokenizer st = new StringTokenizer(theString, delimiter);
        // The try surrounds the whole loop, so a bad token logs the input and returns only the
        // values parsed before it.
        try {
            while (st.hasMoreTokens()) {
                float floatVal = Float.parseFloat(st.nextToken());
                list.add(Float.valueOf(floatVal));
            }
        }
        catch (Exception e) {
            AppLog.logError(String.valueOf(HttpClientUtil.decode("")) + theString);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Tokens are not trimmed, and Boolean.parseBoolean is true only for "true" in any case. So "
     * true" and any other text become false.
     */
    public static List parseBooleans(String theString, String delimiter) {
        List list = new FastTable();
        StringTokenizer st = new StringTokenizer(theString, delimiter);
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.trim().isEmpty()) continue;
            boolean boolVal = Boolean.parseBoolean(tok);
            list.add(boolVal);
        }
        return list;
    }

    /**
     * On a bad token, the values parsed before it are kept and the rest are dropped after logging.
     */
    public static List parseIntList(String theString) {
        List list = new FastTable();
        String delimiter = HttpClientUtil.decode("");
        StringTokenizer st = new StringTokenizer(theString, delimiter);
        try {
            while (st.hasMoreTokens()) {
                int intval = Integer.parseInt(st.nextToken());
                list.add(intval);
            }
        }
        catch (Exception e) {
            AppLog.logError(String.valueOf(MapUtils.decode("")) + theString);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * There is no catch here, so a bad or untrimmed numeric token throws NumberFormatException to
     * the caller.
     */
    public static List parseLongList(String theString, String delimiter) {
        List longList = new FastTable();
        StringTokenizer tokenizer = new StringTokenizer(theString, delimiter);
        while (tokenizer.hasMoreTokens()) {
            String next = tokenizer.nextToken();
            if (next.trim().isEmpty()) continue;
            long longVal = Long.parseLong(next);
            longList.add(Long.valueOf(longVal));
        }
        return longList;
    }

    /**
     * Same partial-result behaviour as parseFloatList.
     */
    public static List parseDoubleList(String theString) {
        List list = new FastTable();
        String delimiter = MapUtils.decode("");
        StringTokenizer st = new StringTokenizer(theString, delimiter);
        try {
            while (st.hasMoreTokens()) {
                double v = Double.parseDouble(st.nextToken());
                list.add(v);
            }
        }
        catch (Exception e) {
            AppLog.logError(String.valueOf(HttpClientUtil.decode("")) + theString);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the same row layout as parseTypedSets, but each row is a list of longs. A bad number
     * propagates from parseLongList instead of being logged.
     */
    public static List parseTable(String strlist) {
        String[] tok = strlist.split(HttpClientUtil.decode(""));
        List<List> result = new FastTable<List>();
        int tableSize = TextUtils.countChar(strlist, MapUtils.decode("")) + 1;
        for (int i = 0; i < tableSize; ++i) {
            result.add(new FastTable());
        }
        int index = 0;
        for (String toke : tok) {
            String row = toke.trim();
            List list = (List)result.get(index);
            ++index;
            list.addAll(CollectionUtils.parseLongList(row, HttpClientUtil.decode("")));
        }
        return result;
    }

    public static String joinWithSeparator(List fields, String sep) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : fields) {
            // A null element throws NullPointerException from toString.
            sb.append(obj.toString() + sep);
        }
        return sb.toString();
    }

    public static List stringArrayToList(String[] arr) {
        List result = new FastTable();
        for (String obj : arr) {
            result.add(obj);
        }
        return result;
    }

    public static Set parseIntSet(String theString) {
        // Duplicates collapse, the iteration order of the HashSet is not defined, and a bad token
        // ends parsing with a partial set.
        Set set = new HashSet();
        String delimiter = MapUtils.decode("");
        StringTokenizer st = new StringTokenizer(theString, delimiter);
        try {
            while (st.hasMoreTokens()) {
                int intval = Integer.parseInt(st.nextToken());
                set.add(intval);
            }
        }
        catch (Exception e) {
            AppLog.logError(String.valueOf(HttpClientUtil.decode("")) + theString);
            e.printStackTrace();
        }
        return set;
    }

    /**
     * Matches exact classes with ==, so primitive types such as int.class or any other class log
     * an error and give null. Parse failures throw.
     */
    public static Object parseValue(String obj, Class clazz) {
        if (clazz == Boolean.class) {
            return Boolean.parseBoolean(obj);
        }
        if (clazz == Integer.class) {
            return Integer.parseInt(obj);
        }
        if (clazz == Double.class) {
            return Double.parseDouble(obj);
        }
        if (clazz == Long.class) {
            return Long.parseLong(obj);
        }
        if (clazz == String.class) {
            return obj;
        }
        AppLog.logError(String.valueOf(HttpClientUtil.decode("")) + obj + MapUtils.decode("") + clazz.getName());
        return null;
    }

    /**
     * Keeps the order in which elements are first seen and drops duplicates, even within one
     * collection. Each add calls contains on the growing list.
     */
    public static List unionOf(Collection ... collections) {
        List list = new ArrayList();
        for (Collection collection : collections) {
            for (Object obj : collection) {
                if (list.contains(obj)) continue;
                list.add(obj);
            }
        }
        return list;
    }

    public static List concatLists(List ... lists) {
        List list = new FastTable();
        for (List subList : lists) {
            list.addAll(subList);
        }
        return list;
    }

    /**
     * The separator goes only between elements, so ["a","b","c"] with "-" gives "a-b-c" and an
     * empty list gives "". The loop calls get(i), which walks a LinkedList on every call.
     */
    public static String joinIndexed(List fields, String sep) {
        StringBuilder sb = new StringBuilder();
        int length = fields.size();
        for (int i = 0; i < length; ++i) {
            if (i != length - 1) {
                sb.append(fields.get(i) + sep);
                continue;
            }
            sb.append(fields.get(i));
        }
        return sb.toString();
    }

    /**
     * Uses the same alternating scheme as ByteBufferInputStream.decodeString, with a different
     * pair of keys. The character at the last index and every second one before it use the first
     * key. A non-String argument throws ClassCastException.
     */
    public static String decodeString(Object obj) {
        String pwd = (String)obj;
        char[] ca = new char[pwd.length()];
        // two XOR keys alternate, starting from the last character
        int x = 3 ^ 5;
        int y = (3 ^ 5) << 4 ^ 5;
        int i = pwd.length() - 1;
        while (i >= 0) {
            ca[i] = (char)(pwd.charAt(i) ^ x);
            i--;
            if (i < 0) break;
            ca[i] = (char)(pwd.charAt(i) ^ y);
            i--;
        }
        return new String(ca);
    }

    public static List toLinkedList(int[] values) {
        List result = new LinkedList();
        for (int value : values) {
            result.add(Integer.valueOf(value));
        }
        return result;
    }

    public static String joinArray(Object[] fields) {
        // Passing an Object[] to the varargs listOf spreads its elements, so each array entry
        // becomes one field.
        return CollectionUtils.joinIndexed(CollectionUtils.listOf(fields), HttpClientUtil.decode(""));
    }

    /**
     * Does the reverse of the table parsers: fields within a row are joined with one separator,
     * and the rows with another.
     */
    public static String joinListRows(List rows) {
        List tmp = new FastTable();
        for (Object row : rows) {
            String joined = CollectionUtils.joinIndexed((List)row, HttpClientUtil.decode(""));
            tmp.add(joined);
        }
        return CollectionUtils.joinIndexed((List<Object>)tmp, MapUtils.decode(""));
    }

    /**
     * Tokens that are only whitespace are dropped, but the tokens that are kept are not trimmed.
     */
    public static List<String> tokenizeNonEmpty(String string, String delimeters) {
        List<String> result = new FastTable<String>();
        StringTokenizer st = new StringTokenizer(string, delimeters);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.trim().isEmpty()) continue;
            result.add(token);
        }
        return result;
    }

    public static String joinCollectionRows(Collection rows) {
        List<String> tmp = new FastTable<String>();
        for (Object row : rows) {
            // Each row is cast to Set, so a row that is not a Set throws ClassCastException.
            String joined = CollectionUtils.joinSet((Set)row, HttpClientUtil.decode(""));
            tmp.add(joined);
        }
        return CollectionUtils.joinIndexed(tmp, MapUtils.decode(""));
    }

    public static String joinSetRows(List rows) {
        List tmp = new FastTable();
        for (Object row : rows) {
            String joined = CollectionUtils.joinSet((Set)row, HttpClientUtil.decode(""));
            tmp.add(joined);
        }
        return CollectionUtils.joinIndexed((List<Object>)tmp, MapUtils.decode(""));
    }

    /**
     * Fills dest from index 0 and drops elements past its length. Slots beyond the collection's
     * size keep their old contents.
     */
    public static Object[] copyIntoArray(Collection set, Object[] dest) {
        int counter = 0;
        for (Object obj : set) {
            if (counter >= dest.length) continue;
            dest[counter++] = obj;
        }
        return dest;
    }

    public static boolean sameElements(Set setA, Set setB) {
        if (setA == setB) {
            return true;
        }
        if (setA.size() != setB.size()) {
            return false;
        }
        // Counts the elements of setA that setB contains. With equal sizes, this reaches setB's
        // size only when every element of setA is in setB.
        int counter = 0;
        for (Object a : setA) {
            if (!setB.contains(a)) continue;
            ++counter;
        }
        if (setB.size() == counter) {
            return true;
        }
        return false;
    }

    public static int sumAbsDiff(List list, int shift) {
        int result = 0;
        for (Object listElem : list) {
            // Each element is unboxed as an Integer, so other types throw ClassCastException. For
            // [3,7] with shift 5 the result is 2 + 2 = 4. The int sum can overflow and wrap.
            result += Math.abs((int)listElem - shift);
        }
        return result;
    }

 public static String decode(String s) {
  return s;
 }

 public static String reveal(String s) {
  return s;
 }

 /**
  * The cast throws ClassCastException for anything other than a String or null.
  */
 public static String text(Object s) {
  return (String) s;
 }
}
