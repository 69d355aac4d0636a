package com.tbuonomo.tapitap.injection.component

import java.util.SortedMap
import java.util.TreeMap

/**
 * Copies the map into a TreeMap sorted by the comparator, and keys the comparator deems equal
 * merge into one entry.
 */
fun <K, V> Map<out K, V>.a(comparator: Comparator<in K>): SortedMap<K, V> =
        TreeMap<K, V>(comparator).also { it.putAll(this) }
