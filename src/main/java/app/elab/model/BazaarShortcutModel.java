/*
 * Shortcut entry that keeps all ShortcutModel fields unchanged.
 */
package app.elab.model;

public class BazaarShortcutModel extends ShortcutModel {
}
