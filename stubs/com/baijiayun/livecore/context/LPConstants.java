package com.baijiayun.livecore.context;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Plain stand-in for the live-class SDK's constants: the room layout and award icon kinds, and a placeholder award icon. */
public class LPConstants {
    public enum RoomLayoutMode { GALLERY }

    public enum AwardTypeDrawable { Logo }

    /** A solid circle whose hue comes from the award type, so types look apart. */
    public static Drawable getAwardTypeDrawable(String key, AwardTypeDrawable type) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.HSVToColor(new float[]{Math.abs(key.hashCode() % 360), 0.7f, 0.9f}));
        return drawable;
    }
}
