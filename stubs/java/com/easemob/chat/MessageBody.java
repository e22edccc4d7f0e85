package com.easemob.chat;

/**
 * Stand-in for EaseMob's message content.
 */
public abstract class MessageBody {
}
