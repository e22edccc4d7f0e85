/*
 * Holds the ID 0x7f080000 of a single array resource, kuaidi.
 */
package com.braneza.umanto;

public final class R$array {
    public static final int kuaidi=0x7f080000;
}
