package com.velvano.eve.pojo;

/**
 * A guestbook entry being written; nothing reads a field of it yet.
 */
public class NewGuestBook {
}
