package com.selrorix.ui;

import java.awt.Toolkit;

/** Helpful desktop-related functions. */  
public final class DesktopUtils
{
    /** Decodes text by XOR-ing its characters from the end, alternating the keys 12 and 74. */
    public static String decode(Object encoded)
    {
        String text = (String)encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0)
        {
            chars[index] = (char)(text.charAt(index) ^ 12);
            index--;
            if (index < 0)
                break;
            chars[index] = (char)(text.charAt(index) ^ 74);
            index--;
        }
        return new String(chars);
    }

    /** Runs the task stored in a desktop property, if the property exists. */
    public static void runDesktopProperty()
    {
        Runnable task = (Runnable)Toolkit.getDefaultToolkit().getDesktopProperty(TrainingSetBuilder.decode(""));
        if (task != null)
            task.run();
    }
}
