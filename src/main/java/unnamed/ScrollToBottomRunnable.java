/*
 * Smooth-scrolls the chat list to its last message when run. It does nothing on an empty list,
 * where the last index would be -1.
 */
package unnamed;

class ScrollToBottomRunnable implements Runnable {

    final SoftKeyboardListener outer;

    ScrollToBottomRunnable(SoftKeyboardListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.activity.messages.isEmpty()) {
            outer.activity.recyclerView.smoothScrollToPosition(outer.activity.messages.size() - 1);
        }
    }
}
