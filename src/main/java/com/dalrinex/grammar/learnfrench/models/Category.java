/*
 * Plain data for one category row, read by PhraseDatabase.getCategories and shown with its phrase
 * and favourite counts.
 */
package com.dalrinex.grammar.learnfrench.models;

/**
 * One row of the category table. Type 0 is a phrase category; any other type is the grammar entry.
 */
public class Category {
    public int id;
    public String english;
    public String vietnamese;
    public String chinese;
    public String thumbnail;
    public int total;
    public int favorite;
    public int type;
}
