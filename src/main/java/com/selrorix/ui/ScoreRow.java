/*
 * One scored row of count, title, values, level and kind, whose toString joins level, title and
 * values with separator texts. Static helpers: text reverses a character-wise XOR, while style and
 * unscramble return their argument unchanged.
 */
package com.selrorix.ui;

 public final class ScoreRow {

    // XOR-decodes the string from its end, alternating between two keys
    public static String text(Object input)
    {
        int seed = 5 << 4 ^ 2 << 1;
        // A null input throws NullPointerException; a non-String throws ClassCastException.
        String arg = (String) input;
        input = arg;
        int count = arg.length();
        char[] chars = new char[count];
        int evenKey = 1;
        int pos;
        int next = pos = count - 1;
        // Going back from the last index, positions alternate oddKey, evenKey: for three
        // characters, indexes 2 and 0 use oddKey and index 1 uses evenKey.
        int oddKey = 5 << 3 ^ 1;
        for (; next >= 0; next = pos) {
            int first = pos;
            char character = ((String) input).charAt(first);
            pos--;
            chars[first] = (char) (character ^ oddKey);
            // Odd lengths leave via this break after index 0; even lengths end at the loop test.
            if (pos < 0) {
                break;
            }
            int second = pos;
            pos--;
            chars[second] = (char) (((String) input).charAt(second) ^ evenKey);
        }
        return new String(chars);
    }

    
    
    
    /**
     * The first argument fills count; argument order differs from the field order.
     */
    public ScoreRow(final int i, final String string, final Integer[] values, final int level, final Priority2 kind) {
        super();
        this.count = i;
        this.title = string;
        this.values = values;
        this.level = level;
        this.kind = kind;
    } 


  
  
  

    
    @Override
    public String toString() {
    	// The values are joined by TextUtils.joinObjects, using the same separator text that
    	// follows the level.
    	final String arg = TextValue.text("") 
    			+ this.level + HttpClientUtil.text((Object) "") + title + TextValue.text("") + TextUtils.joinObjects(values, HttpClientUtil.text((Object) "") );
    	return arg;
    }




    public String title;
    
    public int count;
    
    public int level;
    public Priority2 kind;
    public Integer[] values;

 public static String style(String s) {
  return s;
 }

 public static String unscramble(String s) {
  return s;
 }
}
