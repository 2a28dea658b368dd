/*
 * Gathers styleable attribute entries under a single holder so view code refers to them through
 * ChameleonResources. Every field mirrors the entry of the same name and adds no logic.
 */
package com.norretro;

import com.lorbenix.fascinated.res.R;

/**
 * Resource ids read through ChameleonResources, taken from the generated R under the same names.
 */
public final class ChameleonResources {
    /**
     * Each array is a group, and the ints that take its name as a prefix belong to it, e.g.
     * wave_color and wave_speed belong with wave. Add a new attribute beside its group.
     */
    public static final class StyleableIds {
        public static final int[] RoundImageView = R.styleable.RoundImageView;
        public static final int RoundImageView_extraColor = R.styleable.RoundImageView_extraColor;
        public static final int RoundImageView_radius = R.styleable.RoundImageView_radius;
        public static final int RoundImageView_radiusType = R.styleable.RoundImageView_radiusType;
        public static final int[] SizeFitImageView = R.styleable.SizeFitImageView;
        public static final int SizeFitImageView_radioWh = R.styleable.SizeFitImageView_radioWh;
        public static final int[] wave = R.styleable.wave;
        public static final int wave_color = R.styleable.wave_color;
        public static final int wave_fill_mode = R.styleable.wave_fill_mode;
        public static final int wave_omega = R.styleable.wave_omega;
        public static final int wave_phi = R.styleable.wave_phi;
        public static final int wave_speed = R.styleable.wave_speed;
    }
}
