// Stand-in for the maker's library: null-safe helpers for values, lists and LiveData.
package com.belmetra.lib.commons.deviceutil;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ValueUtil {
    private ValueUtil() {
    }

    /** A test on an item and its position. */
    public interface IndexPredicate<T> {
        boolean test(int index, T item);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(LiveData<? extends List<?>> data) {
        return data == null || isListEmpty(data.getValue());
    }

    /** A null value counts as false. */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean isTrue(LiveData<Boolean> data) {
        return data != null && isTrue(data.getValue());
    }

    /** A null value counts as false, so this is true for it. */
    public static boolean isFalse(LiveData<Boolean> data) {
        return !isTrue(data);
    }

    public static boolean isEmpty(LiveData<String> data) {
        return data == null || data.getValue() == null || data.getValue().isEmpty();
    }

    public static <T> T getValue(T value, T def) {
        return value != null ? value : def;
    }

    public static <T> T getValue(LiveData<T> data, T def) {
        return data == null ? def : getValue(data.getValue(), def);
    }

    /** Null when the list is null or the index is out of range. */
    public static <T> T getListValue(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getListValue(LiveData<List<T>> data, int index) {
        return data == null ? null : getListValue(data.getValue(), index);
    }

    /** Position of the first item that passes, or -1. */
    public static <T> int index(List<T> list, IndexPredicate<T> predicate) {
        return index(list, predicate, -1);
    }

    public static <T> int index(List<T> list, IndexPredicate<T> predicate, int def) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (predicate.test(i, list.get(i))) return i;
            }
        }
        return def;
    }

    /** First item that passes, or null. */
    public static <T> T find(List<T> list, IndexPredicate<T> predicate) {
        return getListValue(list, index(list, predicate));
    }

    public static <T> T find(T[] array, IndexPredicate<T> predicate) {
        return array == null ? null : find(Arrays.asList(array), predicate);
    }

    /** Inclusive at both ends. */
    public static boolean isInRange(int value, int min, int max) {
        return value >= min && value <= max;
    }

    public static long getLimitValue(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Milliseconds as H:MM:SS, or MM:SS under an hour. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
