// Stand-in for the key-handling interface that base/BaseFragment implements: every key is left unhandled.
package ru.noties.scrollable;

/**
 * Fragments override the one they use and return true when they consumed the key.
 */
public interface a_2 {
    default boolean consumeKey(int keyCode) {
        return false;
    }

    default boolean handleKeyEvent(int keyCode) {
        return false;
    }

    default boolean handleBack(int keyCode) {
        return false;
    }

    default boolean handleBackKey(int keyCode) {
        return false;
    }
}
