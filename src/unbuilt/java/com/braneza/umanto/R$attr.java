/*
 * Holds integer IDs for attribute resources under the 0x7f01 prefix: 46 constants covering 0x0000
 * to 0x002d with no gaps. Names are listed alphabetically but values are not in that order, so an
 * ID says nothing about where its name sorts.
 */
package com.braneza.umanto;

public final class R$attr {
    /**
     * bubble_angle is 0x7f01000c while the next line, bubble_arrowHeight, is 0x7f01000a; to find
     * neighbours by value, read the numbers, not the order of lines.
     */
    public static final int bubble_angle=0x7f01000c;
    public static final int bubble_arrowHeight=0x7f01000a;
    public static final int bubble_arrowLocation=0x7f01000d;
    public static final int bubble_arrowOffset=0x7f01000b;
    public static final int bubble_arrowTop=0x7f010008;
    public static final int bubble_arrowWidth=0x7f010009;
    /**
     * centered, color, icon, selectedColor, strokeWidth, text, text_size and unselectedColor take
     * the eight lowest values, 0x7f010000 to 0x7f010007.
     */
    public static final int centered=0x7f010000;
    public static final int clipPadding=0x7f01001a;
    public static final int color=0x7f010001;
    public static final int fadeDelay=0x7f010026;
    public static final int fadeLength=0x7f010027;
    public static final int fades=0x7f010025;
    public static final int fillColor=0x7f01000e;
    public static final int footerColor=0x7f01001b;
    public static final int footerIndicatorHeight=0x7f01001e;
    public static final int footerIndicatorStyle=0x7f01001d;
    public static final int footerIndicatorUnderlinePadding=0x7f01001f;
    public static final int footerLineHeight=0x7f01001c;
    public static final int footerPadding=0x7f010020;
    public static final int fromDeg=0x7f010016;
    public static final int gapWidth=0x7f010014;
    public static final int icon=0x7f010002;
    public static final int linePosition=0x7f010021;
    public static final int lineWidth=0x7f010013;
    public static final int pageColor=0x7f01000f;
    public static final int pivotX=0x7f010018;
    public static final int pivotY=0x7f010019;
    public static final int radius=0x7f010010;
    public static final int rollType=0x7f010015;
    public static final int selectedBold=0x7f010022;
    public static final int selectedColor=0x7f010003;
    public static final int snap=0x7f010011;
    public static final int strokeColor=0x7f010012;
    public static final int strokeWidth=0x7f010004;
    public static final int text=0x7f010005;
    public static final int text_size=0x7f010006;
    public static final int titlePadding=0x7f010023;
    public static final int toDeg=0x7f010017;
    public static final int topPadding=0x7f010024;
    public static final int unselectedColor=0x7f010007;
    /**
     * The six vpi...Style attributes hold 0x7f010028 to 0x7f01002d, the top of the range.
     * vpiTitlePageIndicatorStyle is 0x2b and vpiTabPageIndicatorStyle is 0x2c, the reverse of
     * their line order.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010028;
    public static final int vpiIconPageIndicatorStyle=0x7f010029;
    public static final int vpiLinePageIndicatorStyle=0x7f01002a;
    public static final int vpiTabPageIndicatorStyle=0x7f01002c;
    public static final int vpiTitlePageIndicatorStyle=0x7f01002b;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f01002d;
}
