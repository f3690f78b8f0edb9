/*
 * Stand-in for the TextDrawable library's ColorGenerator, which no registry serves.
 * ScoreCardFragment only keeps ColorGenerator.MATERIAL in a field and calls nothing on it.
 */
package com.amulyakhare.textdrawable.util;

/**
 * Unlike the library's, this stub has no getColor or getRandomColor.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator();

    private ColorGenerator() {
    }
}
