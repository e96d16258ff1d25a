// Stand-in for LWJGL 2 (stubs/), not LWJGL: holds the keys the launcher or a test presses.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Unlike LWJGL, this class needs no create() and never reads a real keyboard; it sees only keys
 * queued through press and release.
 */
public class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_TAB = 15;
    public static final int KEY_T = 20;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_H = 35;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_SLASH = 53;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_F3 = 61;
    public static final int KEY_F4 = 62;
    public static final int KEY_NUMPADENTER = 156;
    public static final int KEY_RCONTROL = 157;
    public static final int KEY_UP = 200;
    public static final int KEY_DOWN = 208;

    private static final boolean[] DOWN = new boolean[256];
    private static final Queue<int[]> EVENTS = new ArrayDeque<>();
    private static int[] event;

    public static boolean isKeyDown(int key) {
        return DOWN[key];
    }

    public static boolean next() {
        event = EVENTS.poll();
        return event != null;
    }

    public static int getEventKey() {
        return event[0];
    }

    public static char getEventCharacter() {
        return (char) event[1];
    }

    public static boolean getEventKeyState() {
        return event[2] != 0;
    }

    /**
     * Not in LWJGL: marks the key down and queues a press event for next() to hand out.
     */
    public static void press(int key, char character) {
        DOWN[key] = true;
        EVENTS.add(new int[]{key, character, 1});
    }

    public static void release(int key) {
        DOWN[key] = false;
        EVENTS.add(new int[]{key, 0, 0});
    }

    /** Presses and releases a key. */
    public static void tap(int key, char character) {
        press(key, character);
        release(key);
    }

    /** Types each character of the text. */
    public static void type(String text) {
        for (char c : text.toCharArray()) tap(KEY_NONE, c);
    }
}
