/*
 * Holds lookup tables indexed by the ordinal of two chat-library enums: notifier events and
 * message types. Each slot holds the case number for that constant, or 0 for constants that are
 * not listed. Each assignment sits in its own NoSuchFieldError catch. A library build that lacks
 * one constant therefore leaves that slot at 0 and does not fail the class's static
 * initialisation.
 */
package com.braneza.umanto.activity;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

// Maps enum ordinals to switch case indexes.
class ChatEventSwitchMap {
    /**
     * Event cases: new message 1, delivery ack 2, read ack 3, offline message 4.
     */
    static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];
    /**
     * Message type cases: TXT 1, IMAGE 2. Every other type stays 0.
     */
    static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type;

    static {
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // This array is sized from the Type enum before any slot is filled, so each unlisted type
        // keeps Java's default of 0.
        $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
