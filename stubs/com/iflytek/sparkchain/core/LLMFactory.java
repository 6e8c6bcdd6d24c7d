package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): builds the LLMs of special
 * kinds.
 */
public class LLMFactory {

    private LLMFactory() {
    }

    /** An LLM that answers about the image sent along with a question, keeping the given rounds. */
    public static LLM imageUnderstanding(LLMConfig config, Memory memory) {
        return new LLM(config, memory.getRounds());
    }
}
