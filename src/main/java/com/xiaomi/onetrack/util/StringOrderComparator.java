/*
 * Orders strings by String.compareTo, so "B" sorts before "a"; a null argument throws.
 */
package com.xiaomi.onetrack.util;

import java.util.Comparator;

/**
 * 按字符串自然顺序比较
 */
public class StringOrderComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        return first.compareTo(second);
    }
}
