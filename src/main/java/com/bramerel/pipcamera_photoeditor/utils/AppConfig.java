/*
 * Holds app-wide constants: the folder name used under Pictures, and a jagged table of emoji
 * string resource ids indexed as emojis[page][position], whose ids are resolved with getString or
 * setText(int) wherever the emoji pages are built.
 */
package com.bramerel.pipcamera_photoeditor.utils;

import com.bramerel.pipcamera_photoeditor.R;

/**
 * Rows differ in length: 10 ids in rows 0 to 2 and 5 to 7, 22 in row 3, 11 in row 4 and 13 in row
 * 8, so a position must be bounded by emojis[page].length, not by a fixed 10. CameraActivityTest
 * expects tab i to be labelled with emojis[i][0], except rows 3, 4 and 8, which use their last
 * entry, and expects captured photos under Pictures/PIPCamera/CAM named IMG_, 8 digits, an
 * underscore, 6 digits and .png.
 */
public class AppConfig {
    /** The app's folder under Pictures. */
    public static final String FOLDER_NAME = "PIPCamera";

    /** One row of emoji string ids a category, one emoji a string; row i is emoji page i. */
    public static final int[][] emojis = {
            {R.string.emoji_0_0, R.string.emoji_0_1, R.string.emoji_0_2, R.string.emoji_0_3,
             R.string.emoji_0_4, R.string.emoji_0_5, R.string.emoji_0_6, R.string.emoji_0_7,
             R.string.emoji_0_8, R.string.emoji_0_9},
            {R.string.emoji_1_0, R.string.emoji_1_1, R.string.emoji_1_2, R.string.emoji_1_3,
             R.string.emoji_1_4, R.string.emoji_1_5, R.string.emoji_1_6, R.string.emoji_1_7,
             R.string.emoji_1_8, R.string.emoji_1_9},
            {R.string.emoji_2_0, R.string.emoji_2_1, R.string.emoji_2_2, R.string.emoji_2_3,
             R.string.emoji_2_4, R.string.emoji_2_5, R.string.emoji_2_6, R.string.emoji_2_7,
             R.string.emoji_2_8, R.string.emoji_2_9},
            {R.string.emoji_3_0, R.string.emoji_3_1, R.string.emoji_3_2, R.string.emoji_3_3,
             R.string.emoji_3_4, R.string.emoji_3_5, R.string.emoji_3_6, R.string.emoji_3_7,
             R.string.emoji_3_8, R.string.emoji_3_9, R.string.emoji_3_10, R.string.emoji_3_11,
             R.string.emoji_3_12, R.string.emoji_3_13, R.string.emoji_3_14, R.string.emoji_3_15,
             R.string.emoji_3_16, R.string.emoji_3_17, R.string.emoji_3_18, R.string.emoji_3_19,
             R.string.emoji_3_20, R.string.emoji_3_21},
            {R.string.emoji_4_0, R.string.emoji_4_1, R.string.emoji_4_2, R.string.emoji_4_3,
             R.string.emoji_4_4, R.string.emoji_4_5, R.string.emoji_4_6, R.string.emoji_4_7,
             R.string.emoji_4_8, R.string.emoji_4_9, R.string.emoji_4_10},
            {R.string.emoji_5_0, R.string.emoji_5_1, R.string.emoji_5_2, R.string.emoji_5_3,
             R.string.emoji_5_4, R.string.emoji_5_5, R.string.emoji_5_6, R.string.emoji_5_7,
             R.string.emoji_5_8, R.string.emoji_5_9},
            {R.string.emoji_6_0, R.string.emoji_6_1, R.string.emoji_6_2, R.string.emoji_6_3,
             R.string.emoji_6_4, R.string.emoji_6_5, R.string.emoji_6_6, R.string.emoji_6_7,
             R.string.emoji_6_8, R.string.emoji_6_9},
            {R.string.emoji_7_0, R.string.emoji_7_1, R.string.emoji_7_2, R.string.emoji_7_3,
             R.string.emoji_7_4, R.string.emoji_7_5, R.string.emoji_7_6, R.string.emoji_7_7,
             R.string.emoji_7_8, R.string.emoji_7_9},
            {R.string.emoji_8_0, R.string.emoji_8_1, R.string.emoji_8_2, R.string.emoji_8_3,
             R.string.emoji_8_4, R.string.emoji_8_5, R.string.emoji_8_6, R.string.emoji_8_7,
             R.string.emoji_8_8, R.string.emoji_8_9, R.string.emoji_8_10, R.string.emoji_8_11,
             R.string.emoji_8_12}
    };
}
