// Stand-in for com.gx.common.collect.Lists (a relocated Guava Lists); hands on to Guava's Lists.
package com.gx.common.collect;

import java.util.ArrayList;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    public static <E> ArrayList<E> newArrayList(E... elements) {
        return com.google.common.collect.Lists.newArrayList(elements);
    }
}
