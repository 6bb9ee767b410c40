package com.gallevo.sdk.detection;

/**
 * A predicate that always evaluates to {@code false}.
 */
enum AlwaysFalsePredicate implements Filter<Object> {
    /**
     * Single-constant enum used as a singleton.
     */
    ALWAYS_FALSE;

    @Override
    public boolean accept(Object o) {
        // Rejects every input, including null.
        return false;
    }

    @Override
    public String toString() {
        return "Predicates.alwaysFalse()";
    }

}
