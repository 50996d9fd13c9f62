package com.selrorix.ui;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import javolution.util.FastTable;

/**
 * Утилитные функции для работы с массивами.
 */
public final class ArrayUtil {

    /**
     * @param array  массив для проверки
     * @param toFind объект для поиска
     * @return был ли найден объект в массиве
     */
    public static boolean contains(Object[] array, Object toFind) {
        if (array == null) return false;
        for (int i = 0; i < array.length; i++)
            if (toFind == array[i]) return true;
        return false;
    }

    public static long checksum(byte[] data) {
        Checksum csum = new CRC32();
        csum.update(data, 0, data.length);
        return csum.getValue();
    }

    public static String decode(byte[] input) {
        try {
            return new String(input, CharsetNames.charset(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param array  массив для проверки
     * @param toFind объект для поиска
     * @return был ли найден объект в массиве
     */
    public static boolean contains(int[] array, int toFind) {
        if (array == null) return false;
        for (int i = 0; i < array.length; i++)
            if (toFind == array[i]) return true;
        return false;
    }

    /**
     * Копировать часть массива
     *
     * @param original оригинальный массив
     * @param from     указатель начала
     * @param to       указатель окончания.
     * @return новый массив с копированными данными
     */
    public static byte[] copyOfRange(byte[] original, int from, int to) {
        int newLength = to - from;
        byte[] copy = new byte[newLength];
        int j = 0;
        for (int i = from; i < to; i++, j++)
            copy[j] = original[i];
        return copy;
    }

    /**
     * Преобразует массив байтов в строку.
     *
     * @param data        данные для преобразования
     * @param charsAmount ограничение на количество символов строки
     * @param fromEnd     должны ли остаться последние charsAmount символов, а не первые
     * @return строку
     */
    public static String truncate(byte[] data, int charsAmount, boolean fromEnd) {
        try {
            String str = new String(data, Pair.charset(""));
            if (str.length() <= charsAmount) return str;
            if (!fromEnd) return str.substring(0, charsAmount);
            else return str.substring(str.length() - charsAmount);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param src     массив для поиска
     * @param subject искомый объект
     * @return индекс объекта в массиве или -1, если он не найден
     */
    public static int indexOf(Object[] src, Object subject) {
        for (int i = 0; i < src.length; i++)
            if (src[i] == subject) return i;
        return -1;
    }

    public static List toList(Object[] array) {
        List result = new FastTable();
        for (Object o : array)
            result.add(o);
        return result;
    }

    public static byte[] toBytes(float[] floats) {
        ByteBuffer buffer = ByteBuffer.allocate(Float.BYTES * floats.length);
        for (float value : floats)
            buffer.putFloat(value);
        return buffer.array();
    }

    public static int indexOfBytes(byte[] target, byte[] data) {
        int targetLength = target.length;
        int dataLength = data.length;
        for (int i = 0; i < dataLength; i++) {
            if (data[i] == target[0]) {
                boolean match = true;
                for (int j = 1; j < targetLength; j++) {
                    if (i + j >= dataLength || target[j] != data[i + j]) {
                        match = false;
                        break;
                    }
                    match = true;
                }
                if (match) return i;
            }
        }
        return -1;
    }

}
