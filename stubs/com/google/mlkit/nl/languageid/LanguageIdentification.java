package com.google.mlkit.nl.languageid;

/**
 * Stand-in for ML Kit's language identification entry point (com.google.mlkit:language-id, not
 * served, and its model is native code). See LanguageIdentifier for how languages are told.
 */
public class LanguageIdentification {

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
