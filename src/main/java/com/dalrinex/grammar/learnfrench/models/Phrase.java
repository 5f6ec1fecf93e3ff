/*
 * Plain data for one phrase; PhraseFragment shows french with a translation and writes favorite
 * back as 1 or 0.
 */
package com.dalrinex.grammar.learnfrench.models;

/**
 * One row of the phrase table, with the French text already decrypted.
 */
public class Phrase {
    public int id;
    public int categoryId;
    public String french;
    public String english;
    public String vietnamese;
    public String voice;
    public String search;
    public int favorite;
}
