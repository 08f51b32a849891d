// Stand-in for Forge's Event (net.minecraftforge.eventbus.api), written for the nortarex mod.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on an IEventBus. */
public class Event {
    private boolean canceled;

    /** Cancelable events override this to return true. */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: "
                    + getClass().getName());
        }
        canceled = cancel;
    }
}
