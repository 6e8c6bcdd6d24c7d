package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): how many past rounds of a
 * chat an LLM keeps.
 */
public class Memory {
    private final int rounds;

    private Memory(int rounds) {
        this.rounds = rounds;
    }

    public static Memory windowMemory(int rounds) {
        return new Memory(rounds);
    }

    int getRounds() {
        return rounds;
    }
}
