// Small replacement for the Tray preferences library (not served): no value under a key.
package net.grandcentrix.tray.core;

public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String key) {
        super("no item for key " + key);
    }
}
